/*
 * Shows a paged list of photo galleries fetched with a POST to the gallery-list endpoint, with
 * pull-to-refresh, load-more and buttons that open dialogs or post EventBus messages. Load-more
 * calls loadData with no callback and appends the next page. Every refresh, whether from a swipe,
 * from onResume with dataNeedToBeRefreshed set, or from a list-refresh message, goes through
 * reloadData. reloadData swaps pageIndex and pageSize for one request and passes a callback, which
 * makes the success handler replace the rows instead of appending them. pageIndex, pageSize,
 * dataSize and listData are shared by both paths, and the adapter is given the current listData
 * after each successful parse.
 */
package com.drarevan.iaphoto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.ActionSheetDialogActivity;
import com.drarevan.iaphoto.activity.PhotoGalleryCreateDialogActivity;
import com.drarevan.iaphoto.adapter.PhotoGalleryListViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.ActionSheetModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the user's photo galleries one page at a time. A pull-to-refresh reloads every row loaded
 * so far in a single request, so the list keeps at least its length.
 */
public class PhotoMyFragment extends BaseFragment  {

    /**
     * Created in initView over the first listData; because a reload replaces listData with a new
     * array, the adapter only sees later arrays through setData.
     */
    private PhotoGalleryListViewAdapter listViewAdapter;
    private JSONArray listData = new JSONArray();
    /**
     * Next page to request, starting at 1; it is advanced after each parsed page that reports
     * hasNextPage, and recomputed after a reload.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Unlike pageSize, this counts rows the server reported, so reloadData can round it up to
     * whole pages to size one reload request.
     */
    private int dataSize = 0;
    /**
     * Sent as searchKeywords only when not empty; it is also the entry dropped from stored search
     * history when a SECRET gallery is returned.
     */
    public String keywords = "";

    /**
     * Pull-to-refresh and load-more container; every loadData call in this class starts from one
     * of its two listeners.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    /**
     * Empty-state view, shown when a first page or a reload returns no rows and hidden whenever a
     * page has rows.
     */
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_my;
    }


    @Override
    protected void initData() {

    }


    @Override
    protected void initView(View view) {
        Logger.d("InitView " + getClass().toString());

        this.listViewAdapter = new PhotoGalleryListViewAdapter(this.mActivity, listData);
        listView.setAdapter(listViewAdapter);

        // 设置尾巴
        View footerView = new View(this.mActivity);
        // Adds a blank footer 65dp tall, converted to pixels for the screen density, so the list
        // ends with that much empty space after its last row.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HelperUtils.dip2px(this.mActivity, 65));
        footerView.setLayoutParams(params);
        listView.addFooterView(footerView);
    }


    @Override
    protected void setListener() {

        // 监听刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Reloads every row loaded so far rather than just the first page, including when
                // autoRefresh starts the refresh.
                reloadData();
            }
        });


        // 监听加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // No callback, so the success handler appends rows for the current pageIndex.
                loadData(null);
            }
        });
    }


    @Override
    protected void onVisible() {
        Logger.d(getClass().toString() + " Visible");
    }


    @Override
    public void onResume() {
        super.onResume();


        // dataNeedToBeRefreshed is cleared only after a successful parse; the isRefreshing check
        // avoids starting a second reload while one is running.
        if (dataNeedToBeRefreshed && !refreshLayout.isRefreshing()) {

            // 触发刷新
            refreshLayout.autoRefresh();
        }


        // 事件处理
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus rejects registering the same subscriber twice, hence the check on every
            // resume; it is unregistered only in onDestroy, so list-refresh messages still arrive
            // while the fragment is paused.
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


    /**
     * Asks for page 1 with a page size of the rows loaded, rounded up to whole normal-size pages.
     * Example: 45 rows loaded with pageSize 20 gives one request of 60 rows; 5 rows loaded gives
     * a request of 20.
     */
    private void reloadData() {

        // Saved so the normal page size and position survive the temporary swap below.
        int tmpPageSize = this.pageSize;
        int tmpPageIndex = this.pageIndex;

        // 重新加载已加载的全部数据，之后恢复原分页大小
        this.pageIndex = 1;
        // A dataSize that is already a whole multiple, such as 40 with pageSize 20, stays 40; a
        // dataSize of 0 takes the first branch and gives 20.
        this.pageSize = this.dataSize < tmpPageSize ? tmpPageSize : (this.dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;

        // Runs inside the success handler, before the hasNextPage check. So the page index set
        // there to the last normal-size page covered is then advanced when more pages exist.
        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();

                // Reached only after a successful parse. If the request fails, pageIndex and
                // pageSize keep the values they had before the reload.
                pageIndex = Math.max(1, dataSize / tmpPageSize);
                pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        this.pageIndex = tmpPageIndex;
        this.pageSize = tmpPageSize;
    }


    /**
     * callbackBlock is non-null only for a reload; it switches the success handler from appending
     * to replacing, lets an empty result show the empty state whatever pageIndex is, and runs once
     * the rows are set.
     */
    private void loadData(Block callbackBlock) {

        // 参数
        HashMap<String, Object> params = new HashMap<>();
        params.put("searchType", 1);
        params.put("pageIndex", this.pageIndex);
        params.put("pageSize", this.pageSize);
        if (!StringUtils.equals(this.keywords, "")) params.put("searchKeywords", this.keywords);

        // The first block only closes the refresh and load-more indicators; the second handles the
        // parsed response body.
        HttpRequest.request(this.mActivity, "post", ApiConstant.GET_PHOTO_GALLERY_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();

                // Both are closed because loadData serves both refresh and load-more.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);

            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject resultJSONObject) {
                super.callbackWithJSONObject(resultJSONObject);

                try {

                    // Expects data.pageInfo holding a list array, a size count and a hasNextPage
                    // flag; a missing object throws here and ends in the catch below.
                    JSONObject pageInfo = resultJSONObject.getJSONObject("data").getJSONObject("pageInfo");
                    JSONArray list = pageInfo.getJSONArray("list");

                    // Adds up the server's per-page size. reloadData uses this total as its reload
                    // page size. A successful reload resets it to 0 and drops the old rows.
                    if (callbackBlock != null) {
                        dataSize = 0;
                        // A new array rather than a cleared one, so the adapter still holds the
                        // old rows until setData below.
                        listData = new JSONArray();
                    }
                    dataSize += pageInfo.getIntValue("size");

                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {

                            JSONObject entity = list.getJSONObject(i);
                            listData.add(entity);

                            // For each row whose libCate is SECRET, the current keywords entry is
                            // removed from the saved gallery search history, which is kept as a
                            // JSON string in shared preferences.
                            if (StringUtils.equals(entity.getString("libCate"), "SECRET")) {

                                // 从搜索关键词列表中删除
                                JSONArray searchHistoryJSONArray = JSONArray.parseArray(SharedPreferencesUtils.getInstance(mActivity).objectForKey(Constant.SP_KEY_USER_SEARCH_HISTORY_PHOTO_GALLERY, "").toString());
                                // Each SECRET row removes at most one matching entry, and the
                                // history is written back only when something was removed.
                                if (searchHistoryJSONArray != null && searchHistoryJSONArray.contains(keywords)) {
                                    searchHistoryJSONArray.remove(keywords);
                                    SharedPreferencesUtils.getInstance(mActivity).setObject(Constant.SP_KEY_USER_SEARCH_HISTORY_PHOTO_GALLERY, searchHistoryJSONArray.toJSONString());
                                }

                            }
                        }

                        // 隐藏暂无数据
                        layoutNoData.setVisibility(View.GONE);
                    } else {

                        // 显示暂无数据
                        if (pageIndex == 1 || callbackBlock != null) {
                            layoutNoData.setVisibility(View.VISIBLE);
                        }
                    }


                    // Given the current array each time, since a reload has just replaced it.
                    listViewAdapter.setData(listData);

                    // 已刷新数据
                    dataNeedToBeRefreshed = false;

                    if (callbackBlock != null) {
                        callbackBlock.callback();
                    }

                    // With no next page, load-more is marked finished and pageIndex stays on the
                    // last page fetched.
                    if (!pageInfo.getBooleanValue("hasNextPage")) {

                        // 没有更多数据了
                        refreshLayout.setNoMoreData(true);
                    } else {

                        // Outside a reload, pageIndex moves forward only here, so a load-more
                        // whose response fails to parse asks for the same page again next time.
                        pageIndex += 1;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }


                } catch (Exception e) {
                    // Parse failures are only logged; rows added before the failure stay in
                    // listData, and the adapter, flags and pageIndex are not updated.
                    Logger.d(e.getMessage());
                }
            }


        }, null, null);
    }


    /**
     * Delivered on the main thread, so the refresh layout can be used directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        String action = event.getMessage();
        Logger.d(action);

        if (StringUtils.equals(action, Constant.MSG_EVENT_LIST_REFRESH)) {
            // Starts the same path as a swipe, ending in reloadData.
            refreshLayout.autoRefresh();
        }
    }


    @Optional
    @OnClick(R.id.btn_make_album)
    void btnMakeAlbumOnClick() {

        // Each action pairs a visible label with the EventBus message constant for that choice;
        // the model goes to the dialog activity under the actions extra.
        ActionSheetModel actionSheetModel = new ActionSheetModel();
        actionSheetModel.addAction("制作电子相册", Constant.MSG_EVENT_MAKE_ALBUM_E_ALBUM);
        actionSheetModel.addAction("制作纸质相册", Constant.MSG_EVENT_MAKE_ALBUM_CUSTOMIZE);

        IntentUtils.showIntent(this.mActivity, ActionSheetDialogActivity.class, "actions", actionSheetModel);
    }


    @OnClick(R.id.btn_nav_create_gallery)
    void btnNavCreateGalleryOnClick() {

        // Extra names and values are parallel arrays matched by position: title gets the label
        // text and action the create-gallery message constant.
        IntentUtils.showIntent(this.mActivity, PhotoGalleryCreateDialogActivity.class, new String[] {"title", "action"}, new String[] {"新建私有照片库", Constant.MSG_EVENT_PHOTO_GALLERY_CREATE});
    }


    @OnClick(R.id.btn_nav_photo_add)
    void btnNavPhotoAddOnClick() {

        // Posted to every MessageEvent subscriber on the default bus; onMessageEvent here acts
        // only on the list-refresh message.
        MessageEvent messageEvent = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_UPLOAD);
        JSONObject object = new JSONObject();
        object.put("targetId", "");
        messageEvent.setObject(object);
        EventBus.getDefault().post(messageEvent);
    }

}
