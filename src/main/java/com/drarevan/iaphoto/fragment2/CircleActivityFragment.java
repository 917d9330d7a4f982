/*
 * Lists photo galleries fetched page by page from the gallery list endpoint, always with
 * searchType 3 and optionally narrowed by the public keywords field. Pull-to-refresh runs
 * reloadData and load-more runs loadData with no callback. Both share pageIndex, pageSize,
 * dataSize and listData. The fragment registers with the default EventBus on resume and
 * unregisters on destroy, and a list-refresh message starts the same refresh as a pull. Tapping a
 * row opens the gallery detail screen for that row.
 */
package com.drarevan.iaphoto.fragment2;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.CircleActivityDetailActivity;
import com.drarevan.iaphoto.adapter.CircleActivityListViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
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

@Deprecated
public class CircleActivityFragment extends BaseFragment {
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    private CircleActivityListViewAdapter listViewAdapter;
    private JSONArray listData = new JSONArray();

    /**
     * The next page load-more will request. A parsed response moves it on only when the server
     * reports another page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Sum of the server-reported page sizes since the last successful reload; it decides how large
     * the reload request is.
     */
    private int dataSize = 0;

    /**
     * Read on every load, so a change takes effect at the next refresh or load-more. An empty
     * string sends no keyword filter.
     */
    public String keywords = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_activity_v2;
    }

    @Override
    protected void initView(View view) {
        Logger.d("InitView " + this.getClass().toString());
        listViewAdapter = new CircleActivityListViewAdapter(mActivity, listData);
        listView.setAdapter(listViewAdapter);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(null);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onVisible() {
        Logger.d(this.getClass().toString() + " Visible");
    }

    @Override
    public void onResume() {
        super.onResume();
        // If nothing is loaded and no refresh is running, autoRefresh reaches reloadData through
        // the refresh listener. Otherwise reloadData is called directly, so each resume fetches
        // the shown rows again.
        if (listData.size() == 0 && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        } else {
            reloadData();
        }

        // The isRegistered check keeps repeated resumes from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts from the first resume until destroy, so events still arrive while the
        // fragment is paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void reloadData() {
        int tmpPageSize = pageSize;
        int tmpPageIndex = pageIndex;
        pageIndex = 1;
        // Rounds the loaded count up to whole normal pages. dataSize 41 with pageSize 20 gives
        // (41+19)/20*20 = 60. Any dataSize below 20 keeps the size at 20.
        pageSize = dataSize < tmpPageSize ? tmpPageSize : (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;
        // Runs on success before the hasNextPage check, so the normal page size is restored and
        // pageIndex moves past the pages covered when more pages exist.
        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();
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
        HashMap<String, Object> params = new HashMap<>();
        params.put("searchType", 3);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // searchKeywords is left out only when keywords equals the empty string.
        if (!StringUtils.equals(keywords, "")) {
            params.put("searchKeywords", keywords);
        }
        HttpRequest.request(mActivity, "post", ApiConstant.GET_PHOTO_GALLERY_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);
                try {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject pageInfo = data.getJSONObject("pageInfo");
                    JSONArray array = pageInfo.getJSONArray("list");
                    // dataSize adds up the server's size per page. It is reset to 0, and the rows
                    // replaced, when a reload succeeds.
                    if (callback != null) {
                        dataSize = 0;
                        listData = new JSONArray();
                    }
                    dataSize += pageInfo.getIntValue("size");
                    if (array.size() > 0) {
                        listData.addAll(array);
                        layoutNoData.setVisibility(View.GONE);
                    } else {
                        // An empty page keeps the current rows. The no-data view appears only for
                        // page 1 or a reload, so an empty later page leaves the list as it is.
                        if (pageIndex == 1 || callback != null) {
                            layoutNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    listViewAdapter.setData(listData);
                    dataNeedToBeRefreshed = false;
                    if (callback != null) {
                        callback.callback();
                    }

                    // Without a further page, pageIndex stays put and the footer shows no more
                    // data. Otherwise pageIndex moves on and load-more is enabled again.
                    if (!pageInfo.getBooleanValue("hasNextPage")) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        pageIndex++;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        Logger.d(message);
        // Only MSG_EVENT_LIST_REFRESH acts; any other message is just logged. The subscriber runs
        // on the main thread, so it can drive the refresh layout directly.
        if (StringUtils.equals(message, Constant.MSG_EVENT_LIST_REFRESH)) {
            refreshLayout.autoRefresh();
        }
    }

    @OnItemClick(R.id.listview)
    void listViewItemOnClick(int position) {
        try {
            // The position indexes listData directly. The row is wrapped in a MyPhotoGalleryModel
            // and passed under the "data" key; a bad position or row is only logged.
            MyPhotoGalleryModel model = new MyPhotoGalleryModel(listData.getJSONObject(position));
            IntentUtils.showIntent(mActivity, CircleActivityDetailActivity.class, "data", model);
        } catch (Exception e) {
            Logger.d(e.toString());
        }
    }
}
