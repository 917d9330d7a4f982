/*
 * Lists albums fetched with the myFav flag in a pull-to-refresh list, filtered by a tag chosen
 * from a row of radio buttons and by the public keywords string. initView sets up the adapter and
 * requests the tags, which are then built into buttons. Tag clicks, pull refresh and the
 * list-refresh event call reloadData, while load-more calls loadData directly to append the next
 * page. Both methods share pageIndex, pageSize, dataSize, tagId and listData. Tapping a row opens
 * the album detail screen with that row's model.
 */
package com.drarevan.iaphoto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import com.drarevan.iaphoto.activity.AlbumDetailActivity;
import com.drarevan.iaphoto.adapter.AlbumFavoriteListViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.AlbumModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumFavoriteFragment extends BaseFragment {

    @BindView(R.id.layout_tag_list)
    RadioGroup layoutTagList;

    @BindView(R.id.btn_tag_all)
    RadioButton btnTagAll;

    @BindView(R.id.btn_sort)
    ImageButton btnSort;

    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    private AlbumFavoriteListViewAdapter listViewAdapter;
    /**
     * Rows loaded so far: loadData appends pages to this array, and a reload swaps in a new array.
     * The adapter must therefore be handed the current array after each response.
     */
    private JSONArray listData = new JSONArray();
    /**
     * Array the adapter was last given, used for click lookups; it starts as the same array as
     * listData and is reassigned after each successful response.
     */
    private JSONArray shownData = listData;
    /**
     * pageIndex is the next page to request; loadData moves it forward only when the response
     * reports hasNextPage.
     */
    private int pageIndex = 1, pageSize = 20;
    /**
     * Sum of the size values reported by responses since the last reload; reloadData derives its
     * enlarged page size from it.
     */
    private int dataSize = 0;
    /**
     * Selected tag filter; 0 means no tagIds parameter is sent.
     */
    private long tagId = 0;
    /**
     * Sent as searchKeywords whenever it differs from the empty string.
     */
    public String keywords = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        Logger.d("InitView " + this.getClass().toString());
        btnSort.setVisibility(View.GONE);
        // The adapter starts on listData; later responses replace its data through setData.
        listViewAdapter = new AlbumFavoriteListViewAdapter(mActivity, listData);
        listView.setAdapter(listViewAdapter);
        // No album request is made here, only the tag request.
        this.loadTags();
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh refetches every row loaded so far rather than only the first
                // page.
                reloadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A null callback marks this as a plain next-page request that appends rows.
                loadData(null);
            }
        });
    }

    @Override
    protected void onVisible() {
        Logger.d(this.getClass().toString() + " Visible");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_favorite;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload while a pull refresh is already running. Passing the all-tags button to
        // the tag handler also resets tagId and the highlight.
        if (dataNeedToBeRefreshed && !refreshLayout.isRefreshing()) {
            // 刷新数据
            handleTagsClickEvent(btnTagAll);
        }
        // The isRegistered check matters because EventBus throws when the same subscriber
        // registers twice, and onResume runs on every return to the fragment.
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
     * Refetches all loaded rows in one request: page 1 with a page size rounded up to a multiple
     * of the normal size. The callback restores normal paging once the response arrives.
     */
    private void reloadData() {
        final int tmpPageSize = pageSize;
        final int tmpPageIndex = pageIndex;
        pageIndex = 1;
        // With pageSize 20, a dataSize of 45 gives (45+19)/20*20 = 60, so one page covers all 45
        // rows. A dataSize of 10 keeps the size at 20.
        pageSize = dataSize < pageSize ? pageSize : (dataSize + pageSize - 1) / pageSize * pageSize;
        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();
                // Runs before the hasNextPage check below, so pageIndex may still be advanced from
                // the last page this reload covered afterwards.
                pageIndex = Math.max(1, dataSize / tmpPageSize);
                // Example: normal size 20 and a reported size of 60 give pageIndex 3, which
                // becomes 4 when hasNextPage is true. The normal size is restored here for later
                // load-more requests.
                pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    /**
     * Posts the album query built from the current paging, tag and keyword fields. A non-null
     * callback marks a reload, which replaces rows instead of appending and runs the callback
     * before paging advances.
     */
    private void loadData(Block callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("myFav", 1);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        if (tagId > 0) {
            params.put("tagIds", tagId);
        }
        if (!StringUtils.equals(keywords, "")) {
            params.put("searchKeywords", keywords);
        }
        HttpRequest.request(mActivity, "post", ApiConstant.GET_USER_ALBUM_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                // Stops both indicators with no delay, whichever of refresh or load-more started
                // the request.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject data) {
                super.callbackWithJSONObject(data);
                try {
                    // A missing data object or list ends in an exception that is only logged, so
                    // the adapter keeps its previous data.
                    JSONObject vipPhAlbumPage = data.getJSONObject("data").getJSONObject("vipPhAlbumPage");
                    JSONArray list = vipPhAlbumPage.getJSONArray("list");
                    // Accumulates the server's reported size across pages; reloadData uses it as
                    // the refetch page size. A reload starts over with a fresh array, not a cleared
                    // one.
                    if (callback != null) {
                        dataSize = 0;
                        listData = new JSONArray();
                    }
                    dataSize += vipPhAlbumPage.getIntValue("size");
                    if (list.size() > 0) {
                        for (int i=0; i<list.size(); i++) {
                            listData.add(list.get(i));
                        }
                        layoutNoData.setVisibility(View.GONE);
                    } else {
                        // An empty later page keeps the existing rows, so the empty view is shown
                        // only for page 1 or a reload.
                        if (pageIndex == 1 || callback != null) {
                            layoutNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    // The adapter must get the current array because a reload replaced listData
                    // with a new one.
                    listViewAdapter.setData(listData);
                    shownData = listData;
                    // Clears the inherited flag so a later onResume does not reload again.
                    dataNeedToBeRefreshed = false;
                    if (callback != null) {
                        callback.callback();
                    }

                    // Without a next page, load-more is marked finished. Otherwise pageIndex moves
                    // past the page just loaded and load-more is re-enabled.
                    if (!vipPhAlbumPage.getBooleanValue("hasNextPage")) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        pageIndex += 1;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }
                } catch (Exception ex) {
                    Logger.d(ex.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * 加载标签列表
     */
    private void loadTags() {
        HashMap<String, Object> params = new HashMap<>();
        HttpRequest.request(mActivity, "post", ApiConstant.GET_ALBUM_TPL_TAG_LIST, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject data) {
                super.callbackWithJSONObject(data);
                try {
                    JSONArray tagList = data.getJSONObject("data").getJSONArray("tagList");
                    AlbumFavoriteFragment.this.tagsUIBuild(tagList);
                } catch (Exception ex) {
                    Logger.d(ex.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * 标签UI构建
     */
    private void tagsUIBuild(JSONArray tagList) {
        // Each tag becomes a radio button whose id and tag both hold the tagId, added after any
        // buttons already in the group.
        for (Object tmp : tagList) {
            JSONObject tag = (JSONObject) tmp;
            // This local shadows the tagId field; the field changes only when a button is clicked.
            int tagId = tag.getIntValue("tagId");
            RadioButton radioButton = (RadioButton) LayoutInflater.from(mActivity).inflate(R.layout.item_album_tpl_tag, layoutTagList, false);
            radioButton.setTag(tagId);
            radioButton.setId(tagId);
            radioButton.setText(String.format("%s", tag.getString("tagName")));
            layoutTagList.addView(radioButton);
        }

        // Listeners go on every child, including buttons that were already in the group, so all of
        // them route to the tag handler.
        for (int i=0; i<layoutTagList.getChildCount(); i++) {
            layoutTagList.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleTagsClickEvent((RadioButton) view);
                }
            });
        }
    }

    /**
     * Resets every button to size 14, then enlarges and checks the matching one, reads its tag as
     * the filter and reloads. If no child matches, nothing reloads.
     */
    private void handleTagsClickEvent(RadioButton radioButton) {
        for (int i=0; i<layoutTagList.getChildCount(); i++) {
            RadioButton rbButton = (RadioButton) layoutTagList.getChildAt(i);
            rbButton.setTextSize(14);
            if (rbButton.equals(radioButton)) {
                rbButton.setTextSize(18);
                rbButton.setChecked(true);
                // A button without a tag gives 0, meaning no tag filter. Built buttons hold an
                // Integer, so toString and valueOf give the tagId back.
                tagId = rbButton.getTag() == null ? 0 : Integer.valueOf(rbButton.getTag().toString());
                reloadData();
            }
        }
    }

    @OnItemClick(R.id.listview)
    void listViewOnItemClick(int position) {
        // The position indexes shownData, the array last handed to the adapter.
        AlbumModel albumModel = new AlbumModel(shownData.getJSONObject(position));
        IntentUtils.showIntent(mActivity, AlbumDetailActivity.class, "data", albumModel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onMessageEvent(MessageEvent event){
        String message = event.getMessage();
        Logger.d(message);
        if(StringUtils.equals(message, Constant.MSG_EVENT_LIST_REFRESH)) {
            reloadData();
        }
    }
}
