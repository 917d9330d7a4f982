/*
 * Lists circle trends in one of three modes chosen by public fields set before the view is built:
 * a single trend when trendId is positive, otherwise pages of circle gid, limited to member uid
 * when that is positive. loadData sends the request and either appends a page or, when given a
 * callback, replaces every row. reloadData uses that to fetch all loaded rows again in one larger
 * page. refreshData and remove edit listData in place and hand it back to the adapter, so likes,
 * comments and deletions show without reloading the list. Leaving the page marks the data stale,
 * so resuming runs reloadData through autoRefresh.
 */
package com.drarevan.iaphoto.fragment2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.CircleTrendsListViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Trends (moments) of the circle gid, of one member when uid is set, or the single trend trendId.
 * Likes and comments made by the host come in through refreshData; the list reloads whenever the
 * page comes back, so replies written on the comment screen show up too.
 */
public class CircleTrendsFragment extends BaseFragment {

    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout layoutNoData;

    private JSONArray listData = new JSONArray();
    private CircleTrendsListViewAdapter listViewAdapter;

    /**
     * Next page for load-more; after a reload it is worked out again from dataSize.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Rows received in list mode, summed from each page's size field; reloadData uses it to size
     * its single request.
     */
    private int dataSize = 0;

    // 从其他页面传入的参数
    public long gid = 0;
    /**
     * A positive value makes the adapter show one member and limits the request to that member's
     * trends.
     */
    public long uid = 0;
    /**
     * A positive value selects detail mode: one request by phMomentId, with no paging and no
     * load-more.
     */
    public long trendId = 0;
    /**
     * Passed to the adapter as it is, so it must be set before initView to have any effect.
     */
    public Block blockMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_trends_v2;
    }

    @Override
    protected void initView(View contentView) {
        listView = contentView.findViewById(R.id.listview);
        refreshLayout = contentView.findViewById(R.id.refresh_layout);
        layoutNoData = contentView.findViewById(R.id.layout_no_data);

        listViewAdapter = new CircleTrendsListViewAdapter(mActivity, listData);
        // trendId and uid are read here only once, so they must be set before the view is created.
        listViewAdapter.showAllPhotos = trendId > 0;
        listViewAdapter.singleUser = uid > 0;
        // On a member's page a tap on that member does not open the page again.
        listViewAdapter.userId = uid;
        listViewAdapter.blockMore = blockMore;
        listViewAdapter.blockRemove = blockRemove;
        listView.setAdapter(listViewAdapter);

        // Room below the last row for the host's floating buttons.
        View footerView = new View(mActivity);
        // 68 dp converted to pixels for the spacer's height.
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, HelperUtils.dip2px(mActivity, 68)));
        // isSelectable false keeps taps on the spacer from acting as a row click.
        listView.addFooterView(footerView, null, false);
        // Detail mode returns one trend, so load-more is on only in list mode.
        refreshLayout.setEnableLoadMore(trendId == 0);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh keeps all loaded rows rather than dropping back to one page.
                reloadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A null callback makes loadData append instead of replacing.
                loadData(null);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataNeedToBeRefreshed && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Other screens post this message to have the trends reloaded.
        if (StringUtils.equals(event.getMessage(), Constant.MSG_EVENT_RELOAD_CIRCLE_TRENDS)) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Comments are written on another screen that reports nothing back.
        dataNeedToBeRefreshed = true;
    }

    /**
     * Reloads every row loaded so far in one request, keeping the list position.
     */
    public void reloadData() {
        final int tmpPageSize = pageSize;
        final int tmpPageIndex = pageIndex;
        pageIndex = 1;
        // Rounds dataSize up to a multiple of the page size, e.g. 45 rows at 20 per page give one
        // request of 60; with fewer than 20 rows it stays 20.
        pageSize = dataSize < tmpPageSize ? tmpPageSize : (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;
        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();
                // Turns the reloaded row count back into pages: 45 rows give 45/20 = 2, and the
                // hasNextPage step that follows adds one if the server reports more; fewer than 20
                // rows give 1.
                pageIndex = Math.max(1, dataSize / tmpPageSize);
                pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    private void loadData(final Block callback) {
        HashMap<String, Object> params = new HashMap<>();
        String action;
        // Detail mode sends only phMomentId, so the paging values are not used.
        if (trendId > 0) {
            action = ApiConstant.GET_CIRCLE_TREND_DETAIL;
            params.put("phMomentId", trendId);
        } else {
            action = ApiConstant.GET_CIRCLE_TRENDS;
            params.put("phLibId", gid);
            if (uid > 0) {
                params.put("phVipId", uid);
            }
            params.put("pageIndex", pageIndex);
            params.put("pageSize", pageSize);
        }
        HttpRequest.request(mActivity, "post", action, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                refreshLayout.finishRefresh(0, true);
                refreshLayout.finishLoadMore(0, true, false);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject eventObj) {
                super.callbackWithJSONObject(eventObj);
                // Any exception while reading the response is only logged, and the remaining
                // steps, including the paging update, are skipped.
                try {
                    JSONObject data = eventObj.getJSONObject("data");
                    boolean hasNextPage = false;
                    // A successful reload replaces the count and the rows.
                    if (callback != null) {
                        dataSize = 0;
                        // The new array reaches the adapter only through the setData call below.
                        listData = new JSONArray();
                    }
                    if (trendId > 0) {
                        // A missing phMoment leaves the list empty and shows the no-data view.
                        if (data.getJSONObject("phMoment") != null) {
                            listData.add(data.getJSONObject("phMoment"));
                        }
                    } else {
                        JSONObject pageObj = data.getJSONObject("phMomentPage");
                        listData.addAll(pageObj.getJSONArray("list"));
                        dataSize += pageObj.getIntValue("size");
                        hasNextPage = pageObj.getBooleanValue("hasNextPage");
                    }
                    layoutNoData.setVisibility(listData.size() > 0 ? View.GONE : View.VISIBLE);
                    listViewAdapter.setData(listData);
                    dataNeedToBeRefreshed = false;
                    // Runs before the hasNextPage step, so the page it computes is the last one
                    // loaded and the increment then points at the next one.
                    if (callback != null) {
                        callback.callback();
                    }
                    // In detail mode hasNextPage stays false, so no-more-data is set.
                    if (hasNextPage) {
                        pageIndex += 1;
                        refreshLayout.setNoMoreData(false);
                    } else {
                        refreshLayout.setNoMoreData(true);
                    }
                } catch (Exception error) {
                    Logger.d(error.toString());
                }
            }
        }, null, null);
    }

    /**
     * Applies a like ("like", with myLikeId and comment), an unlike ("unlike", with commentsId) or
     * a comment ("comment", with comment) to the trend phMomentId, without a reload.
     */
    public void refreshData(String type, JSONObject obj) {
        // Every trend with a matching phMomentId is patched, not just the first.
        for (int i = 0; i < listData.size(); i++) {
            JSONObject trend = listData.getJSONObject(i);
            if (trend.getLongValue("phMomentId") != obj.getLongValue("phMomentId")) {
                continue;
            }
            // A missing or non-array commentsList is replaced by a new array, which is stored back
            // on the trend below.
            JSONArray comments = trend.get("commentsList") instanceof JSONArray ? trend.getJSONArray("commentsList") : new JSONArray();
            if ("unlike".equals(type)) {
                trend.put("myLikeId", 0);
                // Walks backwards so that removing an index does not skip the next entry; every
                // comment with the given commentsId is removed.
                for (int j = comments.size() - 1; j >= 0; j--) {
                    if (comments.getJSONObject(j).getLongValue("commentsId") == obj.getLongValue("commentsId")) {
                        comments.remove(j);
                    }
                }
            } else {
                // Any type other than unlike appends obj.comment; a like also sets myLikeId first,
                // so a like is added to commentsList too.
                if ("like".equals(type)) {
                    trend.put("myLikeId", obj.getIntValue("myLikeId"));
                }
                comments.add(obj.getJSONObject("comment"));
            }
            trend.put("commentsList", comments);
        }
        // One setData after the loop redraws the list even when no trend matched.
        listViewAdapter.setData(listData);
    }

    // Removes a trend ("trend", trendId) or a comment ("comment", trendId, commentId) after asking
    private Block blockRemove = new Block() {
        @Override
        public void callbackWithJSONObject(final JSONObject obj) {
            super.callbackWithJSONObject(obj);
            // Any type other than trend is handled as a comment.
            final boolean isTrend = "trend".equals(obj.getString("type"));
            new MaterialDialog.Builder(mActivity)
                    .content(isTrend ? "是否删除这条动态？" : "是否删除这条评论？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .positiveColor(getResources().getColor(R.color.color_dialog_highlight))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            remove(isTrend, obj);
                        }
                    })
                    .show();
        }
    };

    private void remove(final boolean isTrend, final JSONObject obj) {
        HashMap<String, Object> params = new HashMap<>();
        if (isTrend) {
            // A trend delete sends only trendId; a comment delete sends only commentId, and
            // trendId is used afterwards to find the row.
            params.put("phMomentId", obj.getLongValue("trendId"));
        } else {
            params.put("commentsId", obj.getLongValue("commentId"));
        }
        HttpRequest.request(mActivity, "post", isTrend ? ApiConstant.REMOVE_CIRCLE_TREND : ApiConstant.DELETE_USER_COMMENT, true, params, null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject eventObj) {
                super.callbackWithJSONObject(eventObj);
                // In detail mode the removed trend is the only one shown, so the screen is closed
                // instead of updating the list.
                if (isTrend && trendId > 0) {
                    // The trend of a detail page is gone.
                    mActivity.finish();
                    return;
                }
                // Iterates from the end so that removing a trend by index keeps the remaining
                // indexes valid.
                for (int i = listData.size() - 1; i >= 0; i--) {
                    JSONObject trend = listData.getJSONObject(i);
                    if (trend.getLongValue("phMomentId") != obj.getLongValue("trendId")) {
                        continue;
                    }
                    if (isTrend) {
                        listData.remove(i);
                    } else if (trend.get("commentsList") instanceof JSONArray) {
                        JSONArray comments = trend.getJSONArray("commentsList");
                        for (int j = comments.size() - 1; j >= 0; j--) {
                            if (comments.getJSONObject(j).getLongValue("commentsId") == obj.getLongValue("commentId")) {
                                comments.remove(j);
                            }
                        }
                    }
                }
                // Removing the last trend shows the no-data view.
                layoutNoData.setVisibility(listData.size() > 0 ? View.GONE : View.VISIBLE);
                listViewAdapter.setData(listData);
            }
        }, null, null);
    }
}
