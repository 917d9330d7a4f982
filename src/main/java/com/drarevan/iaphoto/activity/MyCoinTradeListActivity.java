/*
 * Lists the user's coin transactions page by page inside a pull-to-refresh layout. Pull-to-refresh
 * calls reloadData and load-more calls loadData(null). autoRefresh at the end of setListener
 * triggers the first reload. Both paths share the fields pageIndex, pageSize and dataSize:
 * loadData sends the current pageIndex and pageSize, appends the returned rows to listData, adds
 * to dataSize and advances pageIndex while the server reports more pages.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.CoinTradeListViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;

import java.util.HashMap;

public class MyCoinTradeListActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    private CoinTradeListViewAdapter listViewAdapter;
    private JSONArray listData = new JSONArray();

    /**
     * One-based index of the next page to request.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Running total of each received page's size field; reloadData uses it to fetch again as many
     * rows as are now shown.
     */
    private int dataSize = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coin_trade_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_my_coin_trade_list);

        listViewAdapter = new CoinTradeListViewAdapter(mContext, listData);
        listView.setAdapter(listViewAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();

        MyCoinTradeListActivity _this = this;

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                _this.reloadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                _this.loadData(null);
            }
        });

        refreshLayout.autoRefresh();
    }

    /**
     * Fetches again from page 1 in one request sized to cover everything already loaded, so the
     * list keeps its length. Example: with dataSize 40 and pageSize 20, the request asks for page
     * 1 with size 40. On success the block sets pageIndex to 40 / 20 = 2 and pageSize back to 20,
     * and loadData then advances pageIndex to 3 if another page exists.
     */
    private void reloadData() {
        int tmpPageSize = pageSize;
        int size = dataSize;
        int tmpPageIndex = pageIndex;
        pageIndex = 1;
        pageSize = size >= tmpPageSize ? size : tmpPageSize;

        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();

                // Uses size and tmpPageSize captured before the request, not dataSize, which
                // loadData has already reset by the time this runs.
                pageIndex = Math.max(size, tmpPageSize) / tmpPageSize;
                pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    private void loadData(Block block) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        HttpRequest.request(mContext, "post", ApiConstant.GET_COIN_TRADE_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();

                // Ends both the refresh and the load-more indicators with no delay.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);

                try {
                    JSONObject data = obj.getJSONObject("data");
                    JSONObject page = data.getJSONObject("vipCoinLogPage");
                    JSONArray list = page.getJSONArray("list");

                    // A non-null block marks a reload, so the old rows and count are dropped
                    // before the new page is added.
                    if (block != null) {
                        dataSize = 0;
                        listData = new JSONArray();
                    }
                    dataSize += page.getIntValue("size");
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            listData.add(list.get(i));
                        }
                        layoutNoData.setVisibility(View.GONE);
                    }
                    else if (pageIndex == 1 || block != null) {
                        layoutNoData.setVisibility(View.VISIBLE);
                    }
                    listViewAdapter.setData(listData);

                    if (block != null) {
                        // Runs before the hasNextPage check below, so the pageIndex it sets is the
                        // one that gets incremented.
                        block.callback();
                    }

                    boolean hasNext = page.getBooleanValue("hasNextPage");
                    // The last page turns off further load-more; otherwise incrementing pageIndex
                    // queues the next page.
                    if (!hasNext) {
                        refreshLayout.setNoMoreData(true);
                    }
                    else {
                        pageIndex++;
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.setNoMoreData(false);
                    }
                }
                catch (Exception e) {
                    // A malformed response is only logged; steps already done above, such as
                    // resetting listData, are not undone.
                    Logger.d(e.getMessage());
                }
            }
        },null, null);
    }
}
