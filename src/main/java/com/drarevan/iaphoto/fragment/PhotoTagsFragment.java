/*
 * Shows a list of photos grouped by their "sortGrpName" value, filtered by selectable tags and
 * sorted by upload or shot time, with pull-to-refresh and load-more paging. Every list load goes
 * through the refresh layout's listeners: a refresh calls reloadData, which refetches everything
 * already shown in one request, and load-more calls loadData for the next page. loadData parses
 * each response into two shared lists: a flat list in load order that is handed to the detail
 * screen, and a grouped list that dataRecombine rebuilds for the adapter. Tag buttons, EventBus
 * messages and the tag chooser change sortType or tagSelected and then trigger a refresh.
 */
package com.drarevan.iaphoto.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.PhotoDetailPublicActivity;
import com.drarevan.iaphoto.activity.PhotoTagForSearchActivity;
import com.drarevan.iaphoto.adapter.PhotoGalleryDetailListViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.PhotoModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoTagsFragment extends BaseFragment {

    @BindView(R.id.layout_tags_filter)
    RelativeLayout layoutTagsFilter;

    @BindView(R.id.layout_tag_list)
    LinearLayout layoutTagList;

    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoImages;

    /**
     * Built over listData, but listData is replaced by dataRecombine, so every successful load
     * must pass the new array in again through setData.
     */
    private PhotoGalleryDetailListViewAdapter listViewAdapter;

    /**
     * Grouped rows for the adapter, each shaped as {"date": sortGrpName, "items": [...]}.
     */
    private JSONArray listData = new JSONArray();
    /**
     * Flat copy of every loaded photo item, in load order; it is serialized into the detail
     * screen's intent on click.
     */
    private JSONArray dataListArr = new JSONArray();
    /**
     * After a successful load, pageIndex is the next page to request; dataSize is the running sum
     * of the responses' "size" fields; total is the server's last reported total.
     */
    private int pageIndex = 1, pageSize = 40, dataSize = 0, total = 0;
    private boolean hasNextPage = true;

    private String sortType = "UPLOAD_TIME";
    /**
     * Holds selected tag ids as strings; it is sent as a comma-joined "tagIds" parameter.
     */
    private JSONArray tagSelected = new JSONArray();
    /**
     * Replaced on every loadData call, so it always describes the most recent request;
     * itemClickBlock passes it to the detail screen.
     */
    private HashMap<String, Object> listDataParams;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_tags;
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View rootView) {
        Logger.d("InitView " + getClass().toString());

        // 列表相关初始化
        listViewAdapter = new PhotoGalleryDetailListViewAdapter(mActivity, listData);
        // Item clicks reach itemClickBlock, which casts the clicked object to PhotoModel.
        listViewAdapter.itemClickBlock = itemClickBlock;
        listView.setAdapter(listViewAdapter);

        // Only the tag bar is requested here.
        loadTags();
    }

    @Override
    protected void setListener() {
        // Both pull-to-refresh and autoRefresh() land here. Load-more passes no callback, so its
        // results are appended to what is already shown rather than replacing it.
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
    protected void onVisible() {
        Logger.d(getClass().toString() + " Visible");
    }

    @Override
    public void onResume() {
        super.onResume();

        // dataNeedToBeRefreshed comes from BaseFragment and is cleared only by a successfully
        // parsed load; the check stops a second refresh from starting while one is already
        // running.
        if(dataNeedToBeRefreshed && !refreshLayout.isRefreshing()){
            refreshLayout.autoRefresh();
        }

        // The guard is needed because onResume runs on every return to the screen, and EventBus
        // rejects registering the same subscriber twice.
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

    /**
     * Refetches everything already shown, rounded up to whole pages, in one request. Example: 100
     * items loaded with pageSize 40 gives page 1 of size 120, then the callback restores 40.
     */
    private void reloadData(){
        // Kept in final locals so that both the restore below and the success callback can see the
        // caller's original paging.
        final int tmpPageSize = pageSize;
        final int tmpPageIndex = pageIndex;
        pageIndex = 1;
        // Example: with 25 items loaded and a pageSize of 40, dataSize is below the page size, so
        // a single page of 40 is requested.
        pageSize = dataSize < tmpPageSize ? tmpPageSize : (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;
        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();
                // Example: after a reload that returns 120 items, dataSize is 120, so pageIndex
                // becomes 120/40 = 3; loadData then increments it to 4 if more pages exist. With
                // 25 items, 25/40 is 0, so Math.max keeps the page at 1.
                pageIndex = Math.max(1, dataSize / tmpPageSize);
                pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    /**
     * 列表加载数据
     */
    private void loadData(final Block callback) {

        // The map is filled synchronously, before the request is sent. The restore that reloadData
        // performs right after this call therefore does not change what this request asks for.
        listDataParams = new HashMap<>();
        listDataParams.put("pageIndex", pageIndex);
        listDataParams.put("pageSize", pageSize);
        listDataParams.put("sortType", sortType);
        // With no tags selected, the key is omitted entirely rather than sent empty.
        if (tagSelected.size() > 0) {
            listDataParams.put("tagIds", HelperUtils.arrayJoin(tagSelected,","));
        }

        // The first block ends both the refresh and load-more spinners immediately, with a 0 ms
        // delay, whichever of the two started this load.
        HttpRequest.request(mActivity, "post", ApiConstant.GET_PHOTO_LIST, true, listDataParams, new Block() {
            @Override
            public void callback() {
                super.callback();
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject resRet) {
                super.callbackWithJSONObject(resRet);
                try {
                    // The expected response shape is data.photoPage, carrying list, total,
                    // hasNextPage and size; any missing part throws and lands in the catch below.
                    JSONObject photoPage = resRet.getJSONObject("data").getJSONObject("photoPage");
                    JSONArray dataList = photoPage.getJSONArray("list");

                    total = photoPage.getIntValue("total");
                    hasNextPage = photoPage.getBooleanValue("hasNextPage");
                    // reloadData reads this total to size its single refetch. A successful reload
                    // starts it and both lists afresh.
                    if (callback != null) {
                        dataSize = 0;
                        listData.clear();
                        dataListArr.clear();
                    }
                    // The count comes from the page's "size" field, not from dataList.size().
                    dataSize += photoPage.getIntValue("size");
                    if (dataList.size() > 0) {
                        dataListArr.addAll(dataList);
                        //日期归类
                        dataRecombine(dataList);
                        layoutNoImages.setVisibility(View.GONE);
                    } else {
                        // An empty page shows the no-data view only on a first page or on a
                        // reload; an empty load-more leaves the existing items visible.
                        if (pageIndex == 1 || callback != null) {
                            layoutNoImages.setVisibility(View.VISIBLE);
                        }
                    }

                    // This must follow dataRecombine, because that method assigns a new array to
                    // listData and the adapter would otherwise keep the old one.
                    listViewAdapter.setData(listData);

                    dataNeedToBeRefreshed = false;

                    // Runs before the paging step below. A reload's pageIndex, set to the last page
                    // covered, is therefore incremented when more pages exist.
                    if (callback != null) {
                        callback.callback();
                    }

                    // 分页标识控制
                    if (!photoPage.getBooleanValue("hasNextPage")) {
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

    /**
     * Fetches all tags with an empty parameter map and rebuilds the tag bar from the
     * "data.tagList" array; no completion block is passed.
     */
    private void loadTags() {
        HttpRequest.request(mActivity, "post", ApiConstant.GET_ALL_TAG_LIST, true, new HashMap<String, Object>(), null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                try {
                    JSONObject dataObj = result.getJSONObject("data");
                    JSONArray tagList = dataObj.getJSONArray("tagList");
                    tagsUIBuild(tagList);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * 列表分组数据处理
     */
    private void dataRecombine(JSONArray dataList) {
        // Flattens the current groups, appends the new items, then regroups them by sortGrpName in
        // first-seen order. Example: if group A holds 2 items and the new items are tagged A and
        // B, the result is A with 3 items followed by B with 1.
        JSONArray listDataTmp = new JSONArray();
        JSONArray listDataGrpByDate = new JSONArray();
        JSONArray dates = new JSONArray();

        for (Object o : listData) {
            JSONObject item = (JSONObject) o;
            JSONArray items = item.getJSONArray("items");

            for (Object oo : items) {
                listDataTmp.add(oo);
            }
        }

        if (dataList.size() > 0) {
            for (Object o : dataList) {
                listDataTmp.add(o);
            }

            // dates collects each distinct sortGrpName once, so every group appears once, in the
            // order its name is first met.
            for (Object o : listDataTmp) {
                JSONObject item = (JSONObject) o;
                String sortGrpName = item.getString("sortGrpName");
                if (!dates.contains(sortGrpName)) {
                    dates.add(sortGrpName);

                    JSONObject itemGrpByDate = new JSONObject();
                    itemGrpByDate.put("date", sortGrpName);
                    itemGrpByDate.put("items", new JSONArray());
                    listDataGrpByDate.add(itemGrpByDate);
                }
            }

            JSONArray listDataTmpData = new JSONArray();
            // The second pass scans the whole flat list once per group, so the cost grows with
            // groups × items.
            for (Object datesItem : listDataGrpByDate) {
                JSONObject itemDate = (JSONObject) datesItem;
                JSONArray itemsTmp = new JSONArray();
                for (Object item : listDataTmp) {
                    JSONObject itemTmp = (JSONObject) item;
                    if (itemTmp.getString("sortGrpName").equals(itemDate.getString("date"))) {
                        itemsTmp.add(item);
                    }
                }
                itemDate.put("items", itemsTmp);
                listDataTmpData.add(itemDate);
            }
            listDataGrpByDate = listDataTmpData;
        }

        // If nothing was grouped, listData is left as it was.
        if (listDataGrpByDate.size() > 0) {
            listData = listDataGrpByDate;
        }
    }

    /**
     * 标签UI构建
     */
    private void tagsUIBuild(JSONArray tagList) {
        // Clearing the bar first lets the method be called again, for example after the chooser
        // confirms, without duplicating buttons.
        layoutTagList.removeAllViews();
        if (tagList.size() > 0) {
            for (Object o : tagList) {
                final JSONObject item = (JSONObject) o;
                final String tagId = item.getString("phTagId");
                View tagView = View.inflate(mActivity, R.layout.item_tag, null);
                final Button btnTag = tagView.findViewById(R.id.btn_tag);

                //标签未激活样式
                btnTag.setBackgroundResource(R.drawable.button_tag_inactive);
                btnTag.setTextColor(Color.parseColor("#999999"));
                btnTag.setText(item.getString("tagName"));
                // Already-selected tags get the active style, so a rebuilt bar matches
                // tagSelected.
                if(tagSelected.contains(tagId)){
                    //标签激活样式
                    btnTag.setBackgroundResource(R.drawable.button_tag_active);
                    btnTag.setTextColor(Color.parseColor("#FFFFFF"));
                }
                btnTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Toggles this id in tagSelected and the button's style together; the
                        // refresh below then reloads the list with the new tagIds.
                        if (tagSelected.contains(tagId)) {
                            //标签未激活样式
                            btnTag.setBackgroundResource(R.drawable.button_tag_inactive);
                            btnTag.setTextColor(Color.parseColor("#999999"));
                            tagSelected.remove(tagId);
                        } else {
                            //标签激活样式
                            btnTag.setBackgroundResource(R.drawable.button_tag_active);
                            btnTag.setTextColor(Color.parseColor("#FFFFFF"));
                            tagSelected.add(tagId);
                        }
                        //重新加载
                        refreshLayout.autoRefresh();
                    }
                });
                layoutTagList.addView(tagView);
            }
            layoutTagsFilter.setVisibility(View.VISIBLE);
        } else {
            // With no tags returned, the whole filter bar is hidden.
            layoutTagsFilter.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the detail screen with the flat item list as a JSON string, the clicked PhotoModel,
     * the paging state and the parameters of the last request.
     */
    private Block itemClickBlock = new Block() {
        @Override
        public void callbackWithObject(Object object) {
            super.callbackWithObject(object);

            PhotoModel photoModel = (PhotoModel) object;
            Intent intent = new Intent(mActivity, PhotoDetailPublicActivity.class);

            intent.putExtra("dataList", dataListArr.toJSONString());
            intent.putExtra("photoModel", photoModel);
            // After a successful load this is already the next page to fetch, not the last one
            // shown.
            intent.putExtra("pageIndex", pageIndex);
            intent.putExtra("pageSize", pageSize);
            intent.putExtra("total", total);
            intent.putExtra("hasNextPage", hasNextPage);
            intent.putExtra("listDataParams", listDataParams);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    };

    /**
     * Delivered on the main thread because the handlers touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        // 收到eventbus消息
        Logger.d(message);
        if (StringUtils.equals(message, Constant.MSG_EVENT_LIST_REFRESH)) {
            refreshLayout.autoRefresh();
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GALLERY_SORT_BY_SHOT)) {
            sortType = "SHOT_TIME";
            refreshLayout.autoRefresh();
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_GALLERY_SORT_BY_UPLOAD)) {
            sortType = "UPLOAD_TIME";
            refreshLayout.autoRefresh();
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_LIST_REFRESH_AFTER_REMOVE)) {
            // Reposts a plain list-refresh message, which this same subscriber receives and
            // answers with autoRefresh().
            EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_LIST_REFRESH));
        } else if (StringUtils.equals(message, Constant.MSG_EVENT_PHOTO_TAGS_CHOOSE_CONFIRM)) {
            // Replaces the whole selection with the event's array; loadTags then rebuilds the
            // buttons so their active state matches it.
            tagSelected = event.getObject().getJSONArray("tagSelected");
            loadTags();
            refreshLayout.autoRefresh();
        }
    }

    @OnClick(R.id.btn_tag_list)
    void btnTagListOnClick() {
        // Passes the current selection to the chooser as one comma-joined string under the key
        // "tagSelected".
        IntentUtils.showIntent(mActivity, PhotoTagForSearchActivity.class, new String[]{"tagSelected"}, new String[]{HelperUtils.arrayJoin(tagSelected,",")});
    }
}
