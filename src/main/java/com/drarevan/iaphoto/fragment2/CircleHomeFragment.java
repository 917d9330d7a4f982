/*
 * Shows a paged, pull-to-refresh list of circles from the gallery list API (search type 2, plus an
 * optional keyword), and lets the user open a circle or create a new one. A pull-down refresh goes
 * through reloadData, which passes a callback to loadData. A load-more passes none, so loadData
 * tells the two apart by whether the callback is null. pageIndex, pageSize, dataSize and listData
 * are shared between these methods and their network callbacks. Creating a circle runs in steps:
 * the nav button opens a prompt whose action matches an event name, onMessageEvent receives that
 * event, photoGalleryCreate sends the name, and gotoPhotoGalleryDetail fetches the new circle and
 * opens its detail screen.
 */
package com.drarevan.iaphoto.fragment2;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PromptDialogActivity;
import com.drarevan.iaphoto.activity2.CircleDetailActivity;
import com.drarevan.iaphoto.adapter.CircleListViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.bean.PromptDialogBean;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The matching _ViewBinding class assigns listView, refreshLayout and layoutNoData by name from
 * the same package, so these fields must stay non-private and keep their names.
 */
@Deprecated
public class CircleHomeFragment extends BaseFragment {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    private CircleListViewAdapter listViewAdapter;
    /**
     * Rows shown by the adapter. A successful reload assigns a new array here, and the adapter
     * receives it only through the setData call made after every successful load.
     */
    private JSONArray listData = new JSONArray();

    // 列表API
    private int pageIndex = 1;
    /**
     * Normal page size. reloadData raises it for one request and restores it once that request is
     * sent.
     */
    private int pageSize = 20;
    /**
     * Running total of the server's "size" values for all pages loaded since the last reload.
     * A successful reload resets it to 0.
     */
    private int dataSize = 0;

    // 从其他页面传入的参数
    public String keywords = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_home_v2;
    }

    @Override
    protected void initView(View contentView) {
        Logger.d("InitView " + getClass().toString());
        // listView init
        listViewAdapter = new CircleListViewAdapter(mActivity, listData);
        listView.setAdapter(listViewAdapter);

        // footer view
        View footerView = new View(mActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, HelperUtils.dip2px(mActivity, 62));
        footerView.setLayoutParams(params);
        // The footer is added as not selectable and puts 62dp of blank space after the last row;
        // it never becomes an entry in listData.
        listView.addFooterView(footerView, null, false);
    }

    @Override
    protected void setListener() {
        // refresh & load more
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every pull-down refresh, including one started by autoRefresh, re-fetches from
                // page 1 in a single request.
                reloadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more fetches the page at the current pageIndex and appends its rows.
                loadData(null);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onVisible() {
        Logger.d(getClass().toString() + " Visible");
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no rows and no refresh running, autoRefresh shows the indicator and goes through
        // the refresh listener. Otherwise, including when the list is empty but a refresh is
        // already running, reloadData is called directly.
        if (listData.size() == 0 && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        } else {
            reloadData();
        }
        // EventBus throws if the same subscriber registers twice, and onResume runs on every
        // return, so the check is needed. Unregistering only in onDestroy keeps events arriving
        // while the fragment is paused.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Re-fetches every row loaded so far in one request for page 1, with the size rounded up to a
     * multiple of the normal page size.
     */
    private void reloadData() {
        final int tmpPageSize = pageSize;
        final int tmpPageIndex = pageIndex;
        pageIndex = 1;
        // Example: with pageSize 20 and dataSize 45, the request asks for (45 + 19) / 20 * 20 = 60
        // rows; with dataSize 12 it stays at 20.
        pageSize = dataSize < tmpPageSize ? tmpPageSize : (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;
        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();
                // This callback runs before the hasNextPage check in loadData. If more pages
                // exist, pageIndex still advances past the pages covered afterwards.
                pageIndex = Math.max(1, dataSize / tmpPageSize);
                pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    private void loadData(final Block callback) {
        Log.d("TAG keywords", keywords);

        HashMap<String, Object> params = new HashMap<>();
        // 搜索类型
        params.put("searchType", 2);
        // 分页index
        params.put("pageIndex", pageIndex);
        // 每页条数
        params.put("pageSize", pageSize);
        // 搜索关键字
        if(!StringUtils.equals(keywords, "")) {
            // An empty keyword sends no searchKeywords field, so no keyword filter is applied.
            params.put("searchKeywords", keywords);
        }
        // The first Block ends both the refresh and the load-more indicator with no delay,
        // whichever one started this request. The second Block parses a successful response.
        HttpRequest.request(mActivity, "post", ApiConstant.GET_PHOTO_GALLERY_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject eventObj) {
                super.callbackWithJSONObject(eventObj);
                try {
                    // A missing data or pageInfo object throws here, before any state changes, and
                    // the catch below only logs it.
                    JSONObject phSearchListPageObj = eventObj.getJSONObject("data").getJSONObject("pageInfo");
                    JSONArray list = phSearchListPageObj.getJSONArray("list");
                    // Adds the server's count for this page, which later sizes the single request
                    // made by reloadData. A successful reload starts it afresh, and a new array
                    // replaces the old rows.
                    if (callback != null) {
                        dataSize = 0;
                        listData = new JSONArray();
                    }
                    dataSize += phSearchListPageObj.getIntValue("size");
                    if (list.size() > 0) {
                        listData.addAll(list);
                        layoutNoData.setVisibility(View.GONE);
                    } else {
                        // A later load-more that returns no rows keeps the rows already shown. The
                        // empty view appears only for an empty first page or an empty reload.
                        if (pageIndex == 1 || callback != null) {
                            layoutNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    listViewAdapter.setData(listData);
                    // 设置不需要刷新
                    dataNeedToBeRefreshed = false;
                    if(callback != null) {
                        callback.callback();
                    }
                    // 设置加载
                    if (!phSearchListPageObj.getBooleanValue("hasNextPage")) {
                        // With no further page, the layout is put into its no-more-data state and
                        // pageIndex is left unchanged.
                        refreshLayout.setNoMoreData(true);
                    } else {
                        pageIndex += 1;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }
                } catch (Exception error) {
                    // Errors are only logged; nothing is shown to the user.
                    Logger.d(error.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Creates a circle (libType 2) named by the event object's "value" string. A null or empty
     * name returns at once, with no request and no loading dialog.
     */
    private void photoGalleryCreate(final JSONObject valueObj) {
        if(valueObj.getString("value") == null || valueObj.getString("value").length() == 0) {
            return;
        }
        // The loading dialog is dismissed by the first Block below, not by the success path.
        final LoadingUtils loading1 = LoadingUtils.create(mActivity).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("libName", valueObj.getString("value"));
        params.put("libType", 2);
        HttpRequest.request(mActivity, "post", ApiConstant.PHOTO_GALLERY_CREATE, true, params,
                new Block() {
                    @Override
                    public void callback() {
                        super.callback();
                        loading1.dismiss();
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject jsonObject) {
                        super.callbackWithJSONObject(jsonObject);
                        try {
                            DialogUtils.doneMsg(mActivity, jsonObject.getString("msg"));
                            // After a successful create, the list is refreshed and the new
                            // circle's record is fetched by the phLibId the server returned.
                            refreshLayout.autoRefresh();
                            gotoPhotoGalleryDetail(jsonObject.getJSONObject("data").getString("phLibId"));
                        } catch (Exception error) {
                            Logger.d(error.toString());
                        }
                    }
                }, null, null);
    }

    /**
     * Fetches one circle's info and opens CircleDetailActivity with it, wrapped in a
     * MyPhotoGalleryModel under the key "data". The first Block is null, so no finishing step
     * runs, and a failed parse is only logged.
     */
    private void gotoPhotoGalleryDetail(String phLibId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId",phLibId);
        HttpRequest.request(mActivity, "post", ApiConstant.GET_PHOTO_GALLERY_INFO, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);
                try {
                    MyPhotoGalleryModel model = new MyPhotoGalleryModel(jsonObject.getJSONObject("data"));
                    IntentUtils.showIntent(mActivity, CircleDetailActivity.class, "data", model);
                } catch (Exception error) {
                    Logger.d(error.getMessage());
                }
            }
        }, null, null);
    }

    // 接收Pub
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String msg = event.getMessage();
        Logger.d(msg);
        // Runs on the main thread, so it can drive the refresh layout directly. A create message
        // carries the JSONObject that photoGalleryCreate reads its name from.
        if(StringUtils.equals(msg, Constant.MSG_EVENT_LIST_REFRESH)) {
            // 刷新内容
            refreshLayout.autoRefresh();
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_CREATE)) {
            photoGalleryCreate(event.getObject());
        }
    }

    @OnClick(R.id.btn_nav_create)
    void btnCreateGalleryOnClick() {
        // create photo_galley
        PromptDialogBean bean = new PromptDialogBean("新建圈子","输入圈子名称");
        // The action equals the create event name handled in onMessageEvent, and names are capped
        // at 16 characters.
        bean.setAction(Constant.MSG_EVENT_PHOTO_GALLERY_CREATE);
        bean.setMaxLength(16);
        IntentUtils.showIntent(mActivity, PromptDialogActivity.class, "data", bean);
    }

    @OnItemClick(R.id.listview)
    void listViewItemOnClick(int position) {
        try {
            // position indexes listData directly. A bad index or a malformed row throws and is
            // only logged.
            MyPhotoGalleryModel model = new MyPhotoGalleryModel(listData.getJSONObject(position));
            IntentUtils.showIntent(mActivity, CircleDetailActivity.class, "data", model);
        } catch (Exception error) {
            Logger.d(error.toString());
        }
    }
}
