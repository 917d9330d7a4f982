/*
 * Shows the user's albums as a paged list backed by one JSONArray shared with
 * AlbumListViewAdapter. Pull-to-refresh resets pageIndex to 1 and replaces the rows, while
 * load-more appends the next page. A refresh also starts on resume when the base fragment's
 * dataNeedToBeRefreshed flag is set, on a list-refresh EventBus message, and after a delete. A
 * delete goes from the adapter through albumDeleteBlock's confirmation dialog to albumDelete.
 */
package com.drarevan.iaphoto.fragment;

import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.AlbumListViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的相册：分页列出用户的相册，可按关键词搜索；行内可编辑、打印、删除
 */
public class AlbumMyFragment extends BaseFragment {
    /**
     * Read at each request, so a new value only affects the next one; without a refresh, a
     * load-more would fetch a later page of the new search.
     */
    public String keywords = "";

    private SmartRefreshLayout refreshLayout;
    private View layoutNoData;
    private AlbumListViewAdapter listViewAdapter;
    private JSONArray listData = new JSONArray();
    /**
     * Number of the next page to request: 1 after a refresh, raised by one after each page that
     * reports hasNextPage, e.g. 3 once pages 1 and 2 have loaded and more exist.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_my;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        layoutNoData = view.findViewById(R.id.layout_no_data);
        listViewAdapter = new AlbumListViewAdapter(mActivity, listData);
        listViewAdapter.albumDeleteBlock = albumDeleteBlock;
        ((ListView) view.findViewById(R.id.listview)).setAdapter(listViewAdapter);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Reset before loading so the success handler takes the first-page branch and
                // clears the old rows instead of appending to them.
                pageIndex = 1;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                loadData();
            }
        });
    }

    @Override
    protected void onVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRefreshing guard keeps a resume during a running refresh from starting a second
        // one.
        if (dataNeedToBeRefreshed && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
        // onResume runs on every return, and EventBus rejects a second register of the same
        // subscriber, so this check is required.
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

    private void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        if (!StringUtils.equals(keywords, "")) {
            params.put("searchKeywords", keywords);
        }
        // The first Block only stops both indicators at once; the second receives the parsed
        // response.
        HttpRequest.request(mActivity, "post", ApiConstant.GET_USER_ALBUM_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject rs) {
                super.callbackWithJSONObject(rs);
                // The page object under data.vipPhAlbumPage supplies both the rows in list and the
                // hasNextPage flag.
                JSONObject page = rs.getJSONObject("data").getJSONObject("vipPhAlbumPage");
                if (pageIndex == 1) {
                    listData.clear();
                }
                // Rows go into the same array the adapter holds, and setData then redraws it.
                listData.addAll(page.getJSONArray("list"));
                listViewAdapter.setData(listData);
                layoutNoData.setVisibility(listData.size() > 0 ? View.GONE : View.VISIBLE);
                // Cleared only after a successful load, so if the flag was set, a failed request
                // is tried again on the next resume.
                dataNeedToBeRefreshed = false;
                // Without a next page, setNoMoreData(true) stops further load-more calls until a
                // refresh, which re-enables them here when the first page has more.
                if (page.getBooleanValue("hasNextPage")) {
                    pageIndex++;
                    refreshLayout.setNoMoreData(false);
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }
        }, null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (StringUtils.equals(event.getMessage(), Constant.MSG_EVENT_LIST_REFRESH)) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * The row's delete button hands over the albumId; the album is deleted after confirmation.
     */
    private Block albumDeleteBlock = new Block() {
        @Override
        public void callbackWithJSONObject(JSONObject json) {
            super.callbackWithJSONObject(json);
            // Read as a long and captured by the dialog callback, so the request uses the id from
            // the tapped row.
            long albumId = json.getLongValue("albumId");
            new MaterialDialog.Builder(mActivity)
                    .content("是否删除该相册？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            albumDelete(albumId);
                        }
                    })
                    .show();
        }
    };

    /**
     * No first Block is passed. On success the server's msg is shown, then autoRefresh reloads
     * from page 1, which drops the deleted row.
     */
    private void albumDelete(long albumId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("vipPhAlbumId", albumId);
        HttpRequest.request(mActivity, "post", ApiConstant.DELETE_USER_ALBUM, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject rs) {
                super.callbackWithJSONObject(rs);
                DialogUtils.doneMsg(mActivity, rs.getString("msg"));
                refreshLayout.autoRefresh();
            }
        }, null, null);
    }
}
