/*
 * Pages through the gallery list from GET_PHOTO_GALLERY_LIST into one JSONArray shared with its
 * adapter, with searchType fixed at 2 and the optional keyword added to each request. Refresh
 * restarts at page 1 and replaces the rows, and load-more appends to them. pageIndex advances only
 * after a successful page that reports hasNextPage. Refreshes also start on resume when the base
 * fragment flags stale data, and on a MSG_EVENT_LIST_REFRESH event handled on the main thread.
 */
package com.drarevan.iaphoto.fragment;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.PhotoRelationshipCircleViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 亲友圈：分页列出共享照片库（searchType 2），可按关键词搜索
 */
public class PhotoRelationshipCircleFragment extends BaseFragment {
    /**
     * Read at each request; after a change a refresh is needed, or load-more would continue the
     * old pageIndex under the new search.
     */
    public String keywords = "";

    private SmartRefreshLayout refreshLayout;
    private View layoutNoData;
    private PhotoRelationshipCircleViewAdapter listViewAdapter;
    private JSONArray listData = new JSONArray();
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_relationship_circle;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        layoutNoData = view.findViewById(R.id.layout_no_data);
        listViewAdapter = new PhotoRelationshipCircleViewAdapter(mActivity, listData);
        ((ListView) view.findViewById(R.id.listview)).setAdapter(listViewAdapter);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Resetting here makes the success handler clear listData before adding page 1.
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
        // Skips autoRefresh when one is already running.
        if (dataNeedToBeRefreshed && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
        // Registered once and kept until onDestroy, so list-refresh events are still handled while
        // the fragment is paused.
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
        params.put("searchType", 2);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        if (!StringUtils.equals(keywords, "")) {
            params.put("searchKeywords", keywords);
        }
        // The first Block only stops both indicators; the second gets the parsed response.
        HttpRequest.request(mActivity, "post", ApiConstant.GET_PHOTO_GALLERY_LIST, true, params, new Block() {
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
                // Rows and hasNextPage both come from data.pageInfo.
                JSONObject page = rs.getJSONObject("data").getJSONObject("pageInfo");
                if (pageIndex == 1) {
                    listData.clear();
                }
                listData.addAll(page.getJSONArray("list"));
                listViewAdapter.setData(listData);
                // The no-data view shows whenever the accumulated list is empty, e.g. a search
                // with no match on page 1.
                layoutNoData.setVisibility(listData.size() > 0 ? View.GONE : View.VISIBLE);
                // Cleared only after success, so a failed load is tried again on the next resume.
                dataNeedToBeRefreshed = false;
                // E.g. after page 2 with more pages to come, pageIndex becomes 3; on the last
                // page, no-more-data turns load-more off until the next refresh.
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
}
