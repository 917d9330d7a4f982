/*
 * Shows a paged list of private circle activities from the photo gallery list endpoint. Pull-down
 * reloads the list and pull-up loads the next page. Both gestures go through loadData, which posts
 * pageIndex, pageSize and optional keywords. A non-null Block marks a reload, so the response
 * replaces listData instead of being appended. reloadData asks for page 1 with a page size big
 * enough to cover every row already shown, and its callback then maps paging back to normal-size
 * pages.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.CircleActivityListViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrivateCircleActivity extends BaseActivity {
    private CircleActivityListViewAdapter listViewAdapter;

    /**
     * Rows shown by the adapter: appended on load-more, replaced by a new array on reload.
     */
    private JSONArray listData = new JSONArray();
    /**
     * Next page number to request, starting at 1; it advances only when the server reports
     * hasNextPage.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Running row count summed from each response's pageInfo size and reset on reload; reloadData
     * sizes the reload request from it.
     */
    private int dataSize = 0;
    public String keywords = "";
    private boolean dataNeedToBeRefreshed = false;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_activity_v2;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Logger.d("InitView " + this.getClass().toString());

        setNavTitle("私密活动圈");

        listViewAdapter = new CircleActivityListViewAdapter(mContext, listData);
        listView.setAdapter(listViewAdapter);
    }

    @Override
    protected void setListener() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            reloadData();
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(null);
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // An empty list goes through autoRefresh so the spinner shows; otherwise the rows are
        // reloaded without it. Both are skipped while a refresh is already running, so no second
        // request starts.
        if (listData.size() == 0 && !refreshLayout.isRefreshing())
            refreshLayout.autoRefresh();
        else if (!refreshLayout.isRefreshing())
            reloadData();

        // onResume runs on every return to the screen, so this check keeps the subscriber from
        // being registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    private void reloadData() {
        int tmpPageSize = pageSize;
        int tmpPageIndex = pageIndex;
        pageIndex = 1;
        // Rounds dataSize up to a multiple of the normal page size so one page covers every row
        // shown: 45 rows with size 20 gives (45+19)/20*20 = 60, and fewer than 20 rows keeps 20.
        pageSize = dataSize < tmpPageSize ? tmpPageSize : (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;
        // The shown rows and dataSize stay in place until the response arrives; loadData then
        // replaces them for a successful reload.

        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();
                // Example: a reload returning 60 rows with page size 20 gives pageIndex 3, which
                // the hasNextPage step makes 4, so the next pull-up requests page 4 of 20.
                pageIndex = Math.max(1, dataSize / tmpPageSize);
                pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    private void loadData(Block callback) {
        Log.d("TAG keywords", keywords);

        HashMap<String, Object> postData = new HashMap<>();
        postData.put("searchType", 3);
        postData.put("pageIndex", pageIndex);
        postData.put("pageSize", pageSize);
        if (!StringUtils.equals(keywords, ""))
            postData.put("searchKeywords", keywords);

        HttpRequest.request(mContext, "post", ApiConstant.GET_PHOTO_GALLERY_LIST, true, postData, new Block() {
            @Override
            public void callback() {
                super.callback();
                // Ends both the refresh and load-more indicators with no delay, whichever gesture
                // started the request.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject json) {
                super.callbackWithJSONObject(json);

                try {
                    JSONObject pageInfo = json.getJSONObject("data").getJSONObject("pageInfo");
                    JSONArray arr = pageInfo.getJSONArray("list");
                    // A reload drops the old rows and count only here, once a response has been
                    // parsed.
                    if (callback != null) {
                        dataSize = 0;
                        listData = new JSONArray();
                    }
                    dataSize = dataSize + pageInfo.getIntValue("size");

                    if (arr.size() > 0) {
                        listData.addAll(arr);
                        layoutNoData.setVisibility(View.GONE);
                    } else if (pageIndex == 1 || callback != null) {
                        layoutNoData.setVisibility(View.VISIBLE);
                    }

                    listViewAdapter.setData(listData);
                    dataNeedToBeRefreshed = false;

                    // The reload callback runs before the hasNextPage step, so pageIndex is set to
                    // the last normal-size page covered and then advances when more pages remain.
                    if (callback != null)
                        callback.callback();

                    // With no next page the footer is set to no-more-data and pageIndex stays put.
                    if (!pageInfo.getBooleanValue("hasNextPage")) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        pageIndex += 1;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }
                } catch (Exception e) {
                    // A response without data or pageInfo fails here before any state changes and
                    // is only logged.
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        Logger.d(msg);
        // A list-refresh message takes the same path as a pull-down, spinner included.
        if (StringUtils.equals(msg, Constant.MSG_EVENT_LIST_REFRESH)) {
            refreshLayout.autoRefresh();
        }
    }

    @OnItemClick(R.id.listview)
    void listViewItemOnClick(int position) {
        try {
            // The clicked position indexes listData directly; the row is wrapped in a model and
            // sent as the "data" extra, and any failure is only logged.
            MyPhotoGalleryModel model = new MyPhotoGalleryModel(listData.getJSONObject(position));
            IntentUtils.showIntent(mContext, CircleActivityDetailActivity.class, "data", model);
        } catch (Exception e) {
            Logger.d(e.toString());
        }
    }
}
