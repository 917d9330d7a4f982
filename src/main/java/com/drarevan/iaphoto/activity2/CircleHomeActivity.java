/*
 * Shows a pull-to-refresh list of galleries fetched page by page from GET_PHOTO_GALLERY_LIST with
 * searchType 2, opens a gallery's detail screen, and creates new galleries. Pull-to-refresh calls
 * reloadData. It temporarily widens pageSize so one request re-fetches every row loaded so far,
 * then restores paging. Load-more calls loadData(null), which appends the next page. listData,
 * dataSize, pageIndex and pageSize are shared between these paths and the response handler.
 * MessageEvents received on the main thread either trigger a refresh or route an entered name to
 * photoGalleryCreate. That method creates the gallery, refreshes the list, fetches the new
 * gallery's info and opens CircleDetailActivity.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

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
import com.drarevan.iaphoto.adapter.CircleListViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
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
 * 亲密圈首页
 */

public class CircleHomeActivity extends BaseActivity {

    /**
     * Built over the first listData. Because a reload replaces listData with a new array, every
     * successful load calls setData to re-point the adapter.
     */
    private CircleListViewAdapter listViewAdapter;
    private JSONArray listData = new JSONArray();
    /**
     * The 1-based page that the next load-more requests. It is advanced only when the server
     * reports a next page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Running total of the "size" values returned since the last successful reload. reloadData
     * uses it to size one request that covers every loaded row.
     */
    private int dataSize = 0;
    /**
     * An empty string means no searchKeywords parameter is sent.
     */
    public String keywords = "";
    private boolean dataNeedToBeRefreshed = false;

    @BindView(R.id.listview) ListView listView;
    @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_data) LinearLayout layoutNoData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_home_v2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Logger.d("InitView " + this.getClass().toString());

        this.setNavTitle("亲密圈");

        this.listViewAdapter = new CircleListViewAdapter(this.mContext, this.listData);
        this.listView.setAdapter(this.listViewAdapter);

        // Adds a blank footer 62 dp high. Its selectable flag is false, so tapping it does not
        // reach listViewItemOnClick.
        View v = new View(this.mContext);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, HelperUtils.dip2px(this.mContext, 62));
        v.setLayoutParams(lp);
        this.listView.addFooterView(v, null, false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        // Pull-to-refresh replaces the whole list, by way of reloadData.
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                CircleHomeActivity.this.reloadData();
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshLayout) {
                // A null callback marks append mode, so the next page is added below the existing
                // rows.
                CircleHomeActivity.this.loadData(null);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // On first show with an empty list, autoRefresh() drives onRefresh, which calls
        // reloadData. Every other resume reloads directly unless a refresh is already running.
        if (this.listData.size() == 0 && !this.refreshLayout.isRefreshing()) {
            this.refreshLayout.autoRefresh();
        }
        else if (!this.refreshLayout.isRefreshing()) {
            this.reloadData();
        }

        // onResume runs on every return to the screen, so registration is checked first.
        // Unregistering happens only in onDestroy, which means events still arrive while the
        // activity is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void reloadData() {
        final int tmpPageSize = this.pageSize;
        final int tmpPageIndex = this.pageIndex;
        this.pageIndex = 1;
        // Rounds dataSize up to a multiple of the page size. For example, with pageSize 20 and
        // dataSize 45, (45+19)/20*20 = 60, so one request of 60 rows covers all 45. A dataSize
        // below 20 just uses 20.
        this.pageSize = this.dataSize < tmpPageSize ? tmpPageSize : (this.dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;

        // Runs only after a successful response has replaced the rows. It maps the row count back
        // to a page: for example, a dataSize of 40 gives pageIndex 40/20 = 2, which the
        // hasNextPage branch then advances to 3 for the next load-more.
        this.loadData(new Block()
        {
            @Override
            public void callback() {
                super.callback();
                CircleHomeActivity.this.pageIndex = Math.max(1, CircleHomeActivity.this.dataSize / tmpPageSize);
                CircleHomeActivity.this.pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        this.pageIndex = tmpPageIndex;
        this.pageSize = tmpPageSize;
    }

    /**
     * A non-null callback means reload, which resets the rows and count before adding the
     * response. A null callback appends. The first Block ends both the refresh and load-more
     * indicators, whichever one is active.
     */
    private void loadData(final Block callback) {

        Log.d("TAG keywords", this.keywords);

        HashMap params = new HashMap();
        params.put("searchType", 2);
        params.put("pageIndex", this.pageIndex);
        params.put("pageSize", this.pageSize);
        if (!StringUtils.equals(this.keywords, ""))
            params.put("searchKeywords", this.keywords);

        HttpRequest.request(this.mContext, "post", ApiConstant.GET_PHOTO_GALLERY_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                CircleHomeActivity.this.refreshLayout.finishRefresh(0);
                CircleHomeActivity.this.refreshLayout.finishLoadMore(0);
            }
        }, new Block() {
            @Override public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);

                try {
                    // A response without data.pageInfo throws here, before any state changes. The
                    // exception is only logged.
                    JSONObject pageInfo = obj.getJSONObject("data").getJSONObject("pageInfo");
                    JSONArray data = pageInfo.getJSONArray("list");
                    // "size" is this page's count. It is added to the total that reloadData uses
                    // to size its single request. A successful reload starts it afresh, and a new
                    // array replaces the old rows.
                    if (callback != null) {
                        CircleHomeActivity.this.dataSize = 0;
                        CircleHomeActivity.this.listData = new JSONArray();
                    }
                    CircleHomeActivity.this.dataSize = CircleHomeActivity.this.dataSize + pageInfo.getIntValue("size");

                    // An empty page shows the no-data layout only on the first page or on a
                    // reload. An empty later page leaves the existing rows visible.
                    if (data.size() > 0) {
                        CircleHomeActivity.this.listData.addAll(data);
                        CircleHomeActivity.this.layoutNoData.setVisibility(View.GONE);
                    }
                    else {
                        if (CircleHomeActivity.this.pageIndex == 1 || callback != null) {
                            CircleHomeActivity.this.layoutNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    // Needed on every load, because listData may now be a different array from the
                    // one the adapter holds.
                    CircleHomeActivity.this.listViewAdapter.setData(CircleHomeActivity.this.listData);
                    CircleHomeActivity.this.dataNeedToBeRefreshed = false;

                    if (callback != null) callback.callback();

                    // With no further page, load-more is switched off. Otherwise pageIndex moves
                    // on so the next load-more fetches the following page.
                    if (!pageInfo.getBooleanValue("hasNextPage")) {
                        CircleHomeActivity.this.refreshLayout.setNoMoreData(true);
                    }
                    else {
                        CircleHomeActivity.this.pageIndex++;
                        CircleHomeActivity.this.refreshLayout.setEnableLoadMore(true);
                        CircleHomeActivity.this.refreshLayout.setNoMoreData(false);
                    }
                }
                catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Ignores a missing or empty "value", which is the entered name. The loading indicator is
     * dismissed by the first Block.
     */
    private void photoGalleryCreate(JSONObject obj) {
        if (obj.getString("value") == null ||
                obj.getString("value").length() == 0) { return; }

        final LoadingUtils loading = LoadingUtils.create(this.mContext).show();
        HashMap params = new HashMap();
        params.put("libName", obj.getString("value"));
        params.put("libType", 2);
        HttpRequest.request(this.mContext, "post", ApiConstant.PHOTO_GALLERY_CREATE, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);

                try {
                    DialogUtils.doneMsg(CircleHomeActivity.this.mContext, obj.getString("msg"));
                    // autoRefresh re-fetches the list through onRefresh. Meanwhile, the new
                    // gallery's phLibId is used to fetch its full info.
                    CircleHomeActivity.this.refreshLayout.autoRefresh();

                    CircleHomeActivity.this.gotoPhotoGalleryDetail(obj.getJSONObject("data").getString("phLibId"));
                }
                catch (Exception e) {
                    Logger.d(e.toString());
                }
            }
        }, null, null);
    }

    /**
     * Shows no loading indicator, because its first Block is null. The info in "data" becomes the
     * model passed to CircleDetailActivity under the "data" extra.
     */
    private void gotoPhotoGalleryDetail(String phLibId) {
        HashMap params = new HashMap();
        params.put("phLibId", phLibId);
        HttpRequest.request(this.mContext, "post", ApiConstant.GET_PHOTO_GALLERY_INFO, true, params, null, new Block() {
            @Override public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);

                try {
                    MyPhotoGalleryModel photoGallery = new MyPhotoGalleryModel(obj.getJSONObject("data"));
                    IntentUtils.showIntent(CircleHomeActivity.this.mContext, CircleDetailActivity.class, "data", photoGallery);
                }
                catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Delivered on the main thread, so the handlers can update views directly. Messages other than
     * the two checked are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String msg = event.getMessage();
        Logger.d(msg);

        if (StringUtils.equals(msg, Constant.MSG_EVENT_LIST_REFRESH)) {
            this.refreshLayout.autoRefresh();
        }
        else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_CREATE)) {
            this.photoGalleryCreate(event.getObject());
        }
    }

    @OnClick(R.id.btn_nav_create) void btnCreateGalleryOnClick() {
        // The prompt is tagged with the same constant that onMessageEvent routes to
        // photoGalleryCreate, and it limits the name to 16 characters.
        PromptDialogBean promptDialog = new PromptDialogBean("新建圈子", "输入圈子名称");
        promptDialog.setAction(Constant.MSG_EVENT_PHOTO_GALLERY_CREATE);
        promptDialog.setMaxLength(16);

        IntentUtils.showIntent(this.mContext, PromptDialogActivity.class, "data", promptDialog);
    }

    /**
     * The position indexes listData directly, because the list has no header. An out-of-range
     * index or an unparseable row is caught and only logged.
     */
    @OnItemClick(R.id.listview) void listViewItemOnClick(int position) {
        try {
            MyPhotoGalleryModel photoGallery = new MyPhotoGalleryModel(this.listData.getJSONObject(position));
            IntentUtils.showIntent(this.mContext, CircleDetailActivity.class, "data", photoGallery);
        }
        catch (Exception e) {
            Logger.d(e.toString());
        }
    }
}
