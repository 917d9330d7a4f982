/*
 * Shows a pageable list of album templates fetched from GET_ALBUM_TPL_LIST, filtered by at most
 * one tag and sorted by creation time or popularity. Tag radio buttons come from
 * GET_ALBUM_TPL_TAG_LIST, and choosing one sets tagId and reloads from the first page.
 * Pull-to-refresh calls reloadData, while load-more calls loadData with no callback to append the
 * next page; both share pageIndex, pageSize, dataSize and listData. EventBus messages trigger
 * refreshes and sort changes. Tapping a row opens AlbumTplSampleActivity with that template plus
 * any MessageEvent the screen was started with.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.AlbumTplListViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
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

public class AlbumTplChooseActivity extends BaseActivity {
    @BindView(R.id.listview) ListView listView;
    @BindView(R.id.layout_tag_list) RadioGroup layoutTagList;
    @BindView(R.id.btn_tag_all) RadioButton btnTagAll;
    @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_data) LinearLayout layoutNoData;

    /**
     * Rows shown by the adapter. Load-more appends to this array, and a reload swaps in a fresh
     * one.
     */
    private JSONArray listData = new JSONArray();
    private AlbumTplListViewAdapter listViewAdapter;
    /**
     * Optional event from the intent, forwarded into every template opened from the list.
     */
    private MessageEvent msgEvent;

    /**
     * Next page to request, counted from 1. It advances after each response that reports a next
     * page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Running row count built from the server's size fields; reloadData uses it to size one
     * request that covers everything already shown.
     */
    private int dataSize = 0;

    /**
     * A value of 0 means no tag filter, so tagIds is left out of the request.
     */
    private long tagId = 0L;
    private String sortType = "CREATE_TIME";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_tpl_choose;
    }

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void initData() {
        // The instanceof check skips a missing or differently typed extra, leaving msgEvent null.
        if (getIntent().getSerializableExtra("data") instanceof MessageEvent) {
            msgEvent = (MessageEvent) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_album_tpl_choose);
        listViewAdapter = new AlbumTplListViewAdapter(mContext, listData);
        listView.setAdapter(listViewAdapter);
        // The tag request runs on its own. Selecting btnTagAll sets tagId from its tag and issues
        // the first list load.
        loadTags();
        handleTagsClickEvent(btnTagAll);
    }

    @Override
    protected void setListener() {
        super.setListener();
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
    public void onResume() {
        super.onResume();
        // The guard keeps repeated resumes from registering twice. Registration lasts until
        // onDestroy, so events are received while paused too.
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
     * Refetches everything already shown in one request: page 1, with pageSize rounded up to a
     * multiple of the normal size. With dataSize 45 and pageSize 20, (45 + 19) / 20 * 20 = 60.
     * With dataSize under 20, 0 included, the size stays 20.
     */
    private void reloadData() {
        final int tmpPageSize = pageSize;
        final int tmpPageIndex = pageIndex;
        pageIndex = 1;
        pageSize = dataSize < tmpPageSize ? tmpPageSize : (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;
        loadData(new Block(){
            @Override
            public void callback() {
                super.callback();
                // Runs after dataSize has been rebuilt from the reload and restores normal paging.
                // With 45 rows and size 20, pageIndex becomes 2 and the size 20, and the
                // hasNextPage branch below may then increment it. With fewer than 20 rows it
                // becomes 1.
                pageIndex = Math.max(1, dataSize / tmpPageSize);
                pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    /**
     * A non-null callback marks a reload. The response then replaces listData and dataSize instead
     * of appending, and the callback runs before the paging update below.
     */
    private void loadData(final Block callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sortType", sortType);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        if (tagId > 0) {
            params.put("tagIds", tagId);
        }
        // A cancellable spinner is shown for each request. The first Block closes it and ends both
        // the refresh and load-more animations.
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        HttpRequest.request(
                mContext,
                "post",
                ApiConstant.GET_ALBUM_TPL_LIST,
                true,
                params,
                new Block(){
                    @Override
                    public void callback() {
                        super.callback();
                        loading.dismiss();
                        refreshLayout.finishRefresh(0);
                        refreshLayout.finishLoadMore(0);
                    }
                },
                new Block() {
                    @Override
                    public void callbackWithJSONObject(JSONObject jsonObject) {
                        super.callbackWithJSONObject(jsonObject);
                        try {
                            // A missing key or an unexpected shape in the response throws; the
                            // exception is only logged and the remaining steps are skipped.
                            JSONObject listObject = jsonObject.getJSONObject("data").getJSONObject("phTmplPage");
                            JSONArray listArray = listObject.getJSONArray("list");
                            // Adds the server's size field for this page. Only a successful reload
                            // resets the count, with a fresh array that replaces the old rows.
                            if (callback != null) {
                                dataSize = 0;
                                listData = new JSONArray();
                            }
                            dataSize = dataSize + listObject.getIntValue("size");
                            if (listArray.size() > 0) {
                                for (int i = 0; i < listArray.size(); i++) {
                                    listData.add(listArray.get(i));
                                }
                                layoutNoData.setVisibility(View.GONE);
                            } else if (pageIndex == 1 || callback != null) {
                                layoutNoData.setVisibility(View.VISIBLE);
                            }
                            // Gives the adapter the current array, which is needed after a reload
                            // because listData is then a new object.
                            listViewAdapter.setData(listData);
                            if (callback != null) {
                                callback.callback();
                            }
                            // When hasNextPage is false, load-more is switched off. Otherwise
                            // pageIndex moves past this page and load-more is enabled again.
                            if (listObject.getBooleanValue("hasNextPage") == false) {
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
                },
                null,
                null
        );
    }

    /**
     * Sent with no parameters. Only a successful response is handled, and its buttons are added
     * after any already in the group.
     */
    private void loadTags() {
        HashMap<String, Object> params = new HashMap<>();
        HttpRequest.request(
                mContext,
                "post",
                ApiConstant.GET_ALBUM_TPL_TAG_LIST,
                true,
                params,
                null,
                new Block() {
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
                },
                null,
                null
        );
    }

    private void tagsUIBuild(JSONArray tagList) {
        for (Object obj : tagList) {
            JSONObject jsonObject = (JSONObject) obj;

            // The server's tagId becomes both the view tag, which handleTagsClickEvent reads back,
            // and the view ID, which the RadioGroup uses to track the checked button.
            final int id = jsonObject.getIntValue("tagId");
            RadioButton rb = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.item_album_tpl_tag, layoutTagList, false);
            rb.setTag(id);
            rb.setId(id);
            rb.setText(String.format("%s", jsonObject.getString("tagName")));
            layoutTagList.addView(rb);
        }
        // Listeners go on every child, the buttons already in the layout as well as the new ones,
        // so each click goes through handleTagsClickEvent.
        for (int i = 0; i < layoutTagList.getChildCount(); i++) {
            Logger.d(layoutTagList.getChildAt(i));
            layoutTagList.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleTagsClickEvent(((RadioButton) v));
                }
            });
        }
    }

    /**
     * Resets every button to 14 sp and enlarges the clicked one to 18 sp. Only that match sets
     * tagId and reloads. A child with no tag maps to tagId 0, meaning no filter.
     */
    private void handleTagsClickEvent(RadioButton btnClicked) {
        for (int i = 0; i < layoutTagList.getChildCount(); i++) {
            RadioButton tmpButton = (RadioButton) layoutTagList.getChildAt(i);
            tmpButton.setTextSize(14);
            if (tmpButton.equals(btnClicked)) {
                tmpButton.setTextSize(18);
                tmpButton.setChecked(true);
                tagId = (tmpButton.getTag() == null) ? 0 : Integer.valueOf(tmpButton.getTag().toString());
                reloadData();
            }
        }
    }

    /**
     * Runs on the main thread. A list refresh keeps the current sort, while each sort key sets
     * sortType before reloading from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msgEvent) {
        String key = msgEvent.getMessage();
        Logger.d(key);
        if (StringUtils.equals(key, Constant.MSG_EVENT_LIST_REFRESH)) {
            reloadData();
        } else if (StringUtils.equals(key, Constant.MSG_EVENT_ALBUM_SORT_BY_TIME)) {
            sortType = "CREATE_TIME";
            reloadData();
        } else if (StringUtils.equals(key, Constant.MSG_EVENT_ALBUM_SORT_BY_HOT)) {
            sortType = "HOT";
            reloadData();
        }
    }

    @OnItemClick(R.id.listview)
    void listViewOnItemClick(int position) {
        // The position indexes listData directly, so it must line up with the adapter's rows.
        AlbumTplModel model = new AlbumTplModel(listData.getJSONObject(position));
        if (msgEvent != null) {
            model.setMsgEvent(msgEvent);
        }
        IntentUtils.showIntent(mContext, AlbumTplSampleActivity.class, "data", model);
    }

    @OnClick(R.id.btn_sort)
    void btnSortOnClick(View v) {
        int[] location = new int[2];
        v.getLocationInWindow(location);
        ActionMenuModel actionMenuModel = new ActionMenuModel();
        actionMenuModel.x = location[0];
        actionMenuModel.y = location[1];
        actionMenuModel.width = v.getWidth();
        actionMenuModel.height = v.getHeight();
        actionMenuModel.addAction(0, "按热度排序", Constant.MSG_EVENT_ALBUM_SORT_BY_HOT);
        actionMenuModel.addAction(0, "按时间排序", Constant.MSG_EVENT_ALBUM_SORT_BY_TIME);
        IntentUtils.showIntent(mContext, PhotoMenuDialogActivity.class, "data", actionMenuModel);
    }
}
