/*
 * Shows a paged, server-filtered list of album templates with a row of tag radio buttons above it.
 * Tags are fetched once when the view is set up and inflated as buttons whose tag id drives the
 * tagIds request parameter. Picking a tag, a sort or list-refresh event, and pull-to-refresh all
 * go through reloadData, while load-more calls loadData to append the next page. loadData reads
 * pageIndex, pageSize and dataSize to build each request and updates them only after a response
 * parses. The fragment listens on the default EventBus from onResume until onDestroy.
 */
package com.drarevan.iaphoto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import com.drarevan.iaphoto.activity.AlbumTplSampleActivity;
import com.drarevan.iaphoto.activity.PhotoMenuDialogActivity;
import com.drarevan.iaphoto.adapter.AlbumTplListViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.ActionMenuModel;
import com.drarevan.iaphoto.model.AlbumTplModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumTplFragment extends BaseFragment {
    @BindView(R.id.layout_tag_list)
    RadioGroup layoutTagList;
    @BindView(R.id.btn_tag_all)
    RadioButton btnTagAll;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    private AlbumTplListViewAdapter listViewAdapter;
    /**
     * Rows shown by the adapter and indexed by item clicks; load-more appends to it and a reload
     * replaces it with a new array.
     */
    private JSONArray listData = new JSONArray();
    /**
     * One-based page number of the next request; it is advanced after each response that reports
     * another page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Running total of the size field over the pages loaded since the last reload; reloadData uses
     * it to size one request that covers them all.
     */
    private int dataSize = 0;

    /**
     * Zero means no tag filter, because loadData sends tagIds only when this is positive.
     */
    private long tagId = 0;
    /**
     * Only CREATE_TIME or HOT are ever assigned; onMessageEvent switches between them.
     */
    private String sortType = "CREATE_TIME";

    /**
     * Any value other than the empty string is sent as searchKeywords with every list request.
     */
    public String keywords = "";
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_tpl;
    }

    @Override
    protected void initView(View view) {
        Logger.d("InitView "+ getClass().toString());
        // The adapter starts on the same array object as listData; each parsed response hands it
        // the current array again through setData.
        listViewAdapter = new AlbumTplListViewAdapter(mActivity, listData);
        listView.setAdapter(listViewAdapter);

        // Only the tags are requested here; the list is first fetched by a tag click, a pull, a
        // load-more, an event or onResume.
        loadTags();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull re-fetches every row loaded so far, not just the first page.
                reloadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Passing null makes loadData append the next page instead of replacing the list.
                loadData(null);
            }
        });
    }

    @Override
    protected void onVisible() {
        Logger.d(getClass().toString()+ " Visible");
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the inherited flag is set, the all-tags button is reselected, which sets tagId from
        // that button and reloads; nothing starts while a pull refresh is already running.
        if (dataNeedToBeRefreshed && !refreshLayout.isRefreshing()) {
            handleTagsClickEvent(btnTagAll);
        }
        // onResume runs on every return to the fragment, so the check keeps this to one
        // registration, which lasts until onDestroy.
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


    // Reloads everything loaded so far as a single page, then restores the normal page size
    private void reloadData() {
        int tmpPageSize = pageSize;
        int tmpPageIndex = pageIndex;
        pageIndex = 1;
        // With 45 rows loaded and a page size of 20, the reload asks for page 1 with size (45 +
        // 19) / 20 * 20 = 60; with fewer than 20 rows it just asks for 20.
        pageSize = dataSize < tmpPageSize? tmpPageSize : (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;
        // The adapter and item clicks keep the old array until a parsed response replaces it.

        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();

                // This runs before loadData advances pageIndex, so when another page exists it
                // moves to the first page after the reloaded rows at the restored size.
                pageIndex = dataSize / tmpPageSize;
                pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    private void loadData(final Block callback) {
        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("sortType",sortType);
        map.put("pageIndex",pageIndex);
        map.put("pageSize",pageSize);
        if (tagId > 0) {
            map.put("tagIds",tagId);
        }
        if (!StringUtils.equals(keywords, "")) {
            map.put("searchKeywords",keywords);
        }

        // The first Block stops both the refresh and load-more indicators with zero delay; the
        // second parses a successful response.
        HttpRequest.request(mActivity, "post", ApiConstant.GET_ALBUM_TPL_LIST, true, map, new Block(){
            @Override
            public void callback() {
                super.callback();
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        }, new Block(){
            @Override
            public void callbackWithJSONObject(JSONObject resp) {
                super.callbackWithJSONObject(resp);
                try{
                    JSONObject json = resp.getJSONObject("data").getJSONObject("phTmplPage");
                    JSONArray array = json.getJSONArray("list");
                    // A non-null callback marks a reload, so the count and rows start over; a
                    // plain load-more keeps both and appends.
                    if (callback != null) {
                        dataSize = 0;
                        listData = new JSONArray();
                    }
                    // getIntValue yields 0 when the size field is missing, leaving the total
                    // unchanged.
                    dataSize = dataSize + json.getIntValue("size");

                    // An empty page shows the no-data view only on the first page or on a reload;
                    // an empty later page leaves the view as it was.
                    if (array.size() > 0) {
                        for (int i =0;i<array.size();i++){
                            listData.add(array.get(i));
                        }
                        layoutNoData.setVisibility(View.GONE);
                    }
                    else if (pageIndex==1 || callback != null) {
                        layoutNoData.setVisibility(View.VISIBLE);
                    }
                    listViewAdapter.setData(listData);
                    // Every parsed response clears the flag, so onResume will not reload again
                    // until something sets it.
                    dataNeedToBeRefreshed = false;

                    // The reload callback runs after the new rows are in place but before
                    // pageIndex is advanced below.
                    if (callback != null) callback.callback();

                    // With no next page, pageIndex stays put and load-more switches to its
                    // no-more-data state.
                    if (!json.getBooleanValue("hasNextPage")) {
                        refreshLayout.setNoMoreData(true);
                    }
                    else {
                        pageIndex++;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }
                }catch (Exception e) {
                    // A missing data or phTmplPage object throws before any field changes, so that
                    // case is only logged.
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    private void loadTags() {
        HashMap<String,Object> map = new HashMap<String,Object>();
        // Passing null in place of a finish block leaves the refresh indicators untouched for the
        // tag request.
        HttpRequest.request(mActivity, "post", ApiConstant.GET_ALBUM_TPL_TAG_LIST, true, map, null, new Block(){
            @Override
            public void callbackWithJSONObject(JSONObject resp) {
                super.callbackWithJSONObject(resp);
                try{
                    JSONObject json = resp.getJSONObject("data");
                    JSONArray array = json.getJSONArray("tagList");
                    tagsUIBuild(array);
                }catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    private void tagsUIBuild(JSONArray array) {
        for (Object object: array) {
            JSONObject json = (JSONObject) object;
            // getIntValue gives 0 for a missing tagId; this local hides the tagId field.
            int tagId = json.getIntValue("tagId");
            RadioButton rBtn = (RadioButton) LayoutInflater.from(mActivity).inflate(R.layout.item_album_tpl_tag, layoutTagList, false);
            // The id is stored both as the view tag, which handleTagsClickEvent reads back as the
            // filter, and as the view id.
            rBtn.setTag(tagId);
            rBtn.setId(tagId);
            rBtn.setText(String.format("%s",json.getString("tagName")));
            layoutTagList.addView(rBtn);
        }

        // Every child of the group gets the listener, including any buttons placed there by the
        // layout, so all of them route clicks to handleTagsClickEvent.
        for (int i=0;i<layoutTagList.getChildCount();i++) {
            Logger.d(layoutTagList.getChildAt(i));
            layoutTagList.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleTagsClickEvent((RadioButton) view);
                }
            });
        }
    }

    private void handleTagsClickEvent(RadioButton rBtnSelected) {
        // Every button is reset to size 14; only the one equal to the selection is enlarged to 18,
        // checked and used to reload, so a button outside the group triggers nothing.
        for (int i=0;i<layoutTagList.getChildCount();i++) {
            RadioButton rBtn = (RadioButton) layoutTagList.getChildAt(i);
            rBtn.setTextSize(14);

            if (rBtn.equals(rBtnSelected)) {
                rBtn.setTextSize(18);
                rBtn.setChecked(true);
                // A button without a view tag yields 0, meaning no filter; a button built in
                // tagsUIBuild yields its tag id.
                tagId = rBtn.getTag() == null ? 0 : Integer.valueOf(rBtn.getTag().toString());

                reloadData();
            }
        }
    }

    /**
     * Delivery on the main thread lets the handlers touch views and the paging fields directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String msg = event.getMessage();
        Logger.d(msg);

        if (StringUtils.equals(msg,Constant.MSG_EVENT_LIST_REFRESH)) {
            // Each case reloads all loaded rows; the sort cases set sortType first so the reload
            // uses the new order.
            reloadData();
        }
        else if (StringUtils.equals(msg,Constant.MSG_EVENT_ALBUM_SORT_BY_TIME)) {
            sortType = "CREATE_TIME";
            reloadData();
        }
        else if (StringUtils.equals(msg,Constant.MSG_EVENT_ALBUM_SORT_BY_HOT)) {
            sortType = "HOT";
            reloadData();
        }
    }



    @OnClick(R.id.btn_sort)
    void btnSortOnClick(View v) {
        // The button's window position and size are copied into the menu model passed to
        // PhotoMenuDialogActivity.
        int[] location = new int[2];
        v.getLocationInWindow(location);

        ActionMenuModel menuModel = new ActionMenuModel();
        menuModel.x = location[0];
        menuModel.y = location[1];
        menuModel.width = v.getWidth();
        menuModel.height = v.getHeight();
        // The two actions, labelled sort by popularity and sort by time, carry the same message
        // constants that onMessageEvent handles.
        menuModel.addAction(0,"按热度排序", Constant.MSG_EVENT_ALBUM_SORT_BY_HOT);
        menuModel.addAction(0,"按时间排序", Constant.MSG_EVENT_ALBUM_SORT_BY_TIME);
        IntentUtils.showIntent(mActivity, PhotoMenuDialogActivity.class, "data", menuModel);
    }

    @OnItemClick(R.id.listview)
    void listViewItemOnClick(int position) {
        // position indexes listData directly, which matches the rows on screen because every
        // response passes the current listData to the adapter.
        AlbumTplModel model = new AlbumTplModel(listData.getJSONObject(position));
        IntentUtils.showIntent(mActivity, AlbumTplSampleActivity.class,"data",model);
    }


}
