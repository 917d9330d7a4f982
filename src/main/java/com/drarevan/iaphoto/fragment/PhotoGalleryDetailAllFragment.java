/*
 * Shows one gallery's photos, identified by model.gid, as a list of date groups that pages in from
 * the photo-list API and can be filtered by tags and re-sorted. Pull-to-refresh runs reloadData,
 * which refetches everything loaded so far in one request, while load-more runs loadData(null) to
 * append the next page. Both go through loadData, which parses the response, merges it into
 * listData through dataRecombine and hands listData to the adapter. pageIndex, pageSize, dataSize,
 * listData and dataListArr are shared by these paths, and a non-null callback is what tells
 * loadData that a reload is under way. EventBus messages and tag buttons change sortType or
 * tagSelected and then start an auto-refresh, and tapping a photo opens a detail activity with the
 * current paging state.
 */
package com.drarevan.iaphoto.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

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
import com.drarevan.iaphoto.activity.ActionSheetDialogActivity;
import com.drarevan.iaphoto.activity.PhotoDetailActivity;
import com.drarevan.iaphoto.activity.PhotoDetailPublicActivity;
import com.drarevan.iaphoto.activity.PhotoTagForSearchActivity;
import com.drarevan.iaphoto.adapter.PhotoGalleryDetailListViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.ActionSheetModel;
import com.drarevan.iaphoto.model.MyPhotoGalleryModel;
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

public class PhotoGalleryDetailAllFragment extends BaseFragment  {

    @BindView(R.id.layout_tags_filter) RelativeLayout layoutTagsFilter;
    @BindView(R.id.layout_tag_list) LinearLayout layoutTagList;
    @BindView(R.id.listview) ListView listView;
    @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_images) LinearLayout layoutNoImages;
    @BindView(R.id.layout_bottom_bar) LinearLayout layoutBottomBar;

    /**
     * Must be set before the view is created, because initView calls loadTags, which reads its
     * gid; loadData and the button handlers read gid as well, and the item click reads its type.
     */
    public MyPhotoGalleryModel model; // 相册详情数据模型

    /**
     * Date groups shown by the adapter, each an object with a date and its items array.
     * dataRecombine and removeImage can replace it with a new array, so after each change it is
     * handed to the adapter again through setData.
     */
    private JSONArray listData = new JSONArray(); // listview列表数据
    private PhotoGalleryDetailListViewAdapter listViewAdapter; // listview adapter
    /**
     * Flat list of the raw photo objects fetched since the last reload, in arrival order; it goes
     * to the detail page as a JSON string.
     */
    private JSONArray dataListArr = new JSONArray(); // 传入下级页面的图片数据列表
    /**
     * Next page to request; loadData advances it only after a successful response that reports
     * another page.
     */
    private int pageIndex = 1;
    private int pageSize = 40;
    /**
     * The sum of the server's "size" over all pages since the last reload. reloadData uses it to
     * refetch that many, rounded up to whole pages, in one request.
     */
    private int dataSize = 0; // 已获取的图片数量
    private int total = 0; // 服务器返回的图片总数
    private boolean hasNextPage = true;
    /**
     * Rebuilt on every loadData call, so it holds the parameters of the latest request, which the
     * detail page receives.
     */
    private HashMap<String, Object> listDataParams; // 获取列表数据接口请求的参数

    /* 是否显示底部菜单栏 */
    public boolean showNavMenu = true;

    private String sortType = "UPLOAD_TIME";
    /**
     * Selected tag ids; a non-empty array adds a comma-joined tagIds parameter to the list
     * request.
     */
    private JSONArray tagSelected = new JSONArray();

    /* 列表项点击后执行的方法 Block */
    private Block itemClickBlock = new Block(){
        @Override
        public void callbackWithObject(Object obj) {
            super.callbackWithObject(obj);
            // The local model is the tapped photo, and it hides the field, so the gallery model
            // has to be reached through the outer this.
            PhotoModel model = (PhotoModel) obj;
            Intent intent;
            // Gallery type 1 opens PhotoDetailActivity, and every other type opens
            // PhotoDetailPublicActivity.
            if(PhotoGalleryDetailAllFragment.this.model.type == 1) {
                intent = new Intent(mActivity, PhotoDetailActivity.class);
            } else {
                intent = new Intent(mActivity, PhotoDetailPublicActivity.class);
            }
            intent.putExtra("dataList", dataListArr.toJSONString()); // 传入下级页面的图片数据列表, JSONArray对象
            intent.putExtra("photoModel", model);
            // The paging state and the latest request parameters are sent as they stand at the
            // moment of the tap.
            intent.putExtra("pageIndex", pageIndex);
            intent.putExtra("pageSize", pageSize);
            intent.putExtra("total", total);
            intent.putExtra("hasNextPage", hasNextPage);
            intent.putExtra("listDataParams", listDataParams); // 列表数据接口请求的参数
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_gallery_detail_all;
    }

    @Override
    protected void initView(View view) {
        Logger.d("InitView " + this.getClass().toString());
        // 隐藏底部菜单栏
        if (!showNavMenu) {
            layoutBottomBar.setVisibility(View.GONE);
        }
        ViewCompat.setNestedScrollingEnabled(listView, true); // 开启嵌套滚动

        // 初始化列表, 数组 listData作为数据源
        listViewAdapter = new PhotoGalleryDetailListViewAdapter(mActivity, listData);
        // The block casts whatever the adapter passes it to PhotoModel.
        listViewAdapter.itemClickBlock = itemClickBlock;
        listView.setAdapter(listViewAdapter);

        /**
         * 在列表项最后追加一个 高度为 68dp, 内容为空的 FooterView
         */
        View footerView = new View(mActivity);
        footerView.setTag("FooterView");
        // The empty 68dp footer adds blank space after the last row.
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, HelperUtils.dip2px(mActivity, 68.0F)));
        listView.addFooterView(footerView);

        // Only the tag bar is fetched while the view is built; the photo list is loaded through
        // the refresh layout's callbacks.
        loadTags();
    }

    @Override
    protected void setListener() {
        // 注册刷新控件回调事件
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull refetches everything loaded so far in one request and replaces the list.
                reloadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A null callback marks this as an append of the next page rather than a reload.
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
        // Every successful loadData clears dataNeedToBeRefreshed, so a resume refetches only when
        // the flag has been set again. The isRefreshing check keeps a second refresh from starting
        // on top of one that is running.
        if (dataNeedToBeRefreshed && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
        // Registration happens on resume and removal only in onDestroy, so messages still arrive
        // while the fragment is paused.
        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /* 重新拉取数据 */
    private void reloadData() {
        // Saved so the default page size and the current page can be restored both right after the
        // request is built and again in the success callback. With the rounding below, a dataSize
        // from 0 to 40 keeps 40, and 41 gives 80.
        final int tmpPageSize = pageSize;
        final int tmpPageIndex = pageIndex;
        pageIndex = 1; // 页码初始化
        // The first page is requested large enough to cover everything already loaded, rounded up
        // to whole default pages. For example, with 95 photos loaded and a default of 40, a single
        // request of 120 is made.
        pageSize = dataSize < tmpPageSize ? tmpPageSize : (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize; // 页容量取已获取数量与默认值中的较大者

        // The non-null block makes loadData clear dataSize, listData and dataListArr before it
        // adds the response.
        loadData(new Block(){
            @Override
            public void callback() {
                super.callback();
                // Runs after dataSize holds the reloaded count and before loadData's own pageIndex
                // increment. For example, a reload that returns 120 photos with a default of 40
                // sets pageIndex to 3, and if the server reports another page loadData raises it
                // to 4, so the next load-more asks for photos 121 to 160. With 25 photos the
                // division gives 0, and the floor of 1 applies.
                pageIndex = Math.max(1, dataSize / tmpPageSize); // 页码初始化
                pageSize = tmpPageSize; // 恢复页容量 = 默认值
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    /* 从列表中移除图片 */
    private void removeImage(long photoId) {
        // Rebuilds each date group without the photo whose phGrpPhotoId matches and drops any
        // group left empty. Only listData and the adapter change; dataListArr, dataSize and total
        // stay as they were.
        JSONArray newList = new JSONArray();

        for (Object obj: listData) {
            JSONObject item = new JSONObject();
            JSONObject o = (JSONObject) obj;
            item.put("date", o.getString("date"));
            JSONArray items =new JSONArray();

            for (Object i: o.getJSONArray("items")) {
                if (photoId != ((JSONObject) i).getLongValue("phGrpPhotoId")) {
                    items.add(i);
                }
            }
            item.put("items", items);
            if (items.size() > 0) {
                newList.add(item);
            }
        }
        listData = newList;

        listViewAdapter.setData(listData);
    }

    /**
     * 从服务器拉取数据
     * @param callback 在拉取数据完成执行的方法体
     */
    private void loadData(final Block callback) {
        // The paging values are read here, synchronously, which is why reloadData can change them
        // just before this call and restore them right after it.
        listDataParams = new HashMap<>(); // 请求参数保存为成员变量, 也传入下级页面使用
        listDataParams.put("phLibId", model.gid);
        listDataParams.put("pageIndex", pageIndex);
        listDataParams.put("pageSize", pageSize);
        listDataParams.put("sortType", sortType);
        if (tagSelected.size() > 0) {
            listDataParams.put("tagIds", HelperUtils.arrayJoin(tagSelected, ","));
        }

        HttpRequest.request(mActivity, "post", ApiConstant.GET_PHOTO_LIST, true, listDataParams, new Block(){
            // 结束刷新和加载状态
            @Override
            public void callback() {
                super.callback();
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        }, new Block(){
            // 接口请求成功时执行的方法体, 从服务器获取的数据, 解析后放入到列表数据 listData
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);
                try {
                    // A missing key or wrong type from here on throws into the catch, which only
                    // logs, so the remaining steps for that response are skipped.
                    jsonObject = jsonObject.getJSONObject("data").getJSONObject("photoPage");
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    total = jsonObject.getIntValue("total");
                    hasNextPage = jsonObject.getBooleanValue("hasNextPage");

                    // A successful reload empties the count and both lists first, so
                    // dataRecombine starts from nothing instead of appending to the old data.
                    if (callback != null) {
                        dataSize = 0; // 数据容量初始化
                        listData.clear(); // 清空列表数据
                        dataListArr.clear();
                    }
                    // 累加已获取的数据数量
                    dataSize += jsonObject.getIntValue("size");

                    // 判断列表数据是否为空
                    if (jsonArray.size() > 0) {
                        // Raw items go to dataListArr exactly as received, while dataRecombine
                        // merges the same items into the date groups.
                        dataListArr.addAll(jsonArray); // 传入下级页面的图片数据列表累积
                        dataRecombine(jsonArray);
                        layoutNoImages.setVisibility(View.GONE);
                    } else {
                        // An empty later page leaves the list and the empty view as they are; only
                        // an empty first page or an empty reload shows the empty view.
                        if (pageIndex == 1 || callback != null) {
                            layoutNoImages.setVisibility(View.VISIBLE);
                        }
                    }

                    // 设置列表数据
                    listViewAdapter.setData(listData);

                    // Cleared after each parse that gets this far, so the next onResume does not
                    // refresh again on its own.
                    dataNeedToBeRefreshed = false;
                    // 执行数据拉取完成后的回调方法体
                    if (callback != null) {
                        callback.callback();
                    }
                    // 更新 refreshLayout 视图状态
                    if (jsonObject.getBooleanValue("hasNextPage")) {
                        // pageIndex moves on only when the server reports another page, and
                        // load-more is switched back on at the same time.
                        pageIndex++;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    } else {
                        // Marks the end of the data so the refresh layout stops offering
                        // load-more; a later response that reports another page clears this again.
                        refreshLayout.setNoMoreData(true);
                    }
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Fetches the gallery's tags and rebuilds the tag bar. It runs when the view is built and
     * again after a tag choice arrives through the event bus.
     */
    private void loadTags() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phLibId", model.gid);

        HttpRequest.request(mActivity, "post", ApiConstant.GET_TAG_LIST, true, params, null, new Block(){
            @Override
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);
                try {
                    JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("tagList");
                    tagsUIBuild(jsonArray);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    private void tagsUIBuild(JSONArray jsonArray) {
        // The old buttons are removed first so repeated calls do not stack duplicates, and each
        // new button's starting look follows tagSelected.
        layoutTagList.removeAllViews();

        if (jsonArray.size() > 0) {
            for (Object e: jsonArray) {
                final JSONObject item = (JSONObject) e;
                final String tagId = item.getString("phTagId");
                View tagView = View.inflate(mActivity, R.layout.item_tag, null);
                final Button btnTag = tagView.findViewById(R.id.btn_tag);

                btnTag.setBackgroundResource(R.drawable.button_tag_inactive);
                btnTag.setTextColor(Color.parseColor("#999999"));
                btnTag.setText(item.getString("tagName"));
                if (tagSelected.contains(tagId)) {
                    btnTag.setBackgroundResource(R.drawable.button_tag_active);
                    btnTag.setTextColor(Color.parseColor("#FFFFFF"));
                }
                btnTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap toggles the tag in tagSelected and flips the button's look. The
                        // auto-refresh then runs reloadData, so the list is refetched with the new
                        // tagIds filter.
                        if (tagSelected.contains(tagId)) {
                            btnTag.setBackgroundResource(R.drawable.button_tag_inactive);
                            btnTag.setTextColor(Color.parseColor("#999999"));
                            tagSelected.remove(tagId);
                        } else {
                            btnTag.setBackgroundResource(R.drawable.button_tag_active);
                            btnTag.setTextColor(Color.parseColor("#FFFFFF"));
                            tagSelected.add(tagId);
                        }
                        refreshLayout.autoRefresh();
                    }
                });
                layoutTagList.addView(tagView);
            }
            layoutTagsFilter.setVisibility(View.VISIBLE);
        } else {
            // With no tags the whole filter bar is hidden.
            layoutTagsFilter.setVisibility(View.GONE);
        }
    }

    /* 列表数据重组, jsonArray: 新拉取到的数据, 类型为 JSONArray */
    private void dataRecombine(JSONArray jsonArray) {
        // Flattens the existing groups, appends the new photos, then regroups all of them by
        // sortGrpName in order of first appearance. For example, groups A:[1,2] and B:[3] plus new
        // items 4 in B and 5 in C give A:[1,2], B:[3,4], C:[5]. Each pass scans every photo once
        // per date, so the cost grows with everything loaded so far, not only with the new page.
        JSONArray dataAll = new JSONArray(); // 所有数据集合
        JSONArray listDestine = new JSONArray(); // list每个节点都包含 日期 及 日期下的图片集合
        JSONArray dates = new JSONArray(); // 包含所有日期, 用于遍历

        for (Object o: listData) {
            for (Object item: ((JSONObject) o).getJSONArray("items")) {
                dataAll.add(item);
            }
        }

        if (jsonArray.size() > 0) {
            for (Object item: jsonArray) {
                dataAll.add(item);
            }

            // 按照日期生成列表
            for (Object o: dataAll) {
                JSONObject item = (JSONObject) o;
                String d = item.getString("sortGrpName");
                if (!dates.contains(d)) {
                    dates.add(d);

                    JSONObject destine = new JSONObject();
                    destine.put("date", d);
                    destine.put("items", new JSONArray());
                    listDestine.add(destine);
                }
            }

            // 将同一天的图片放入到同一个list节点下的列表中
            JSONArray tmpList2 = new JSONArray();
            for (Object o: listDestine) {
                JSONObject di = (JSONObject) o;
                JSONArray tmpList1 = new JSONArray();

                for (Object item: dataAll) {
                    JSONObject j = (JSONObject) item;
                    if (j.getString("sortGrpName").equals(di.getString("date"))) {
                        tmpList1.add(item);
                    }
                }
                di.put("items", tmpList1);
                tmpList2.add(di);
            }
            listDestine = tmpList2;
        }

        // With nothing to group, listData is left as it was, so an empty page never clears the
        // list here.
        if (listDestine.size() > 0) {
            listData = listDestine;
        }
    }

    /* 设置列表多选状态 */
    public void setSelect(boolean bool) {
        listViewAdapter.setSelect(bool);
    }

    /* 获取选中图片的id列表 */
    public JSONArray getSelectedIds() {
        // Returns the adapter's own selectedIds array, not a copy, so changes the caller makes to
        // it reach the adapter.
        return listViewAdapter.selectedIds;
    }

    /**
     * 接收event事件总线, 执行接口刷新列表
     * @param event 接收到的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String msg = event.getMessage();
        Logger.d(msg);
        // A message that matches none of these cases is only logged.
        if (StringUtils.equals(msg, Constant.MSG_EVENT_LIST_REFRESH)) {
            // 刷新相册详情页列表
            refreshLayout.autoRefresh();
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_SORT_BY_SHOT)) {
            // 列表排序 "按拍摄时间"
            sortType = "SHOT_TIME";
            // A sort change only sets sortType; the refresh picks it up when loadData builds the
            // next request.
            refreshLayout.autoRefresh();
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_GALLERY_SORT_BY_UPLOAD)) {
            // 列表排序 "按上传时间"
            sortType = "UPLOAD_TIME";
            refreshLayout.autoRefresh();
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_PHOTO_TAGS_CHOOSE_CONFIRM)) {
            // 筛选图片Tags确认后, 刷新相册详情页
            tagSelected = event.getObject().getJSONArray("tagSelected");
            loadTags();
            refreshLayout.autoRefresh();
        }
    }

    @OnClick(R.id.btn_add)
    void btnAddOnClick() {
        // Only the gallery id travels with this message; the upload is left to whichever
        // subscriber handles it.
        JSONObject object = new JSONObject();
        object.put("gid", model.gid);
        MessageEvent event = new MessageEvent(Constant.MSG_EVENT_PHOTO_GALLERY_GROUP_UPLOAD);
        event.setObject(object);
        EventBus.getDefault().post(event);
    }
    @OnClick(R.id.btn_tag_list)
    void btnTagListOnClick() {
        // Sends the selection as one comma-joined string and the gallery id as text.
        IntentUtils.showIntent(mActivity, PhotoTagForSearchActivity.class, new String[]{"tagSelected", "gid"}, new String[]{HelperUtils.arrayJoin(tagSelected, ","), String.valueOf(model.gid)});
    }
    @OnClick(R.id.btn_nav_photo_add)
    void btnPhotoAddOnClick() {
        // Builds a two-entry action sheet, take a photo or choose one from the local album, each
        // tied to a message constant. The attached object carries the gallery id and an
        // afterAction message constant.
        ActionSheetModel actionSheetModel = new ActionSheetModel();
        actionSheetModel.addAction("拍照", Constant.MSG_EVENT_PHOTOGRAPH);
        actionSheetModel.addAction("从本地相册中选择", Constant.MSG_EVENT_CHOOSE_PHOTO);
        JSONObject object = new JSONObject();
        object.put("gid", model.gid);
        object.put("afterAction", Constant.MSG_EVENT_UPLOAD_PHOTO_FOR_PHOTO_GALLERY_GROUP);
        actionSheetModel.setObject(object);
        IntentUtils.showIntent(mActivity, ActionSheetDialogActivity.class, "actions", actionSheetModel);
    }
}
