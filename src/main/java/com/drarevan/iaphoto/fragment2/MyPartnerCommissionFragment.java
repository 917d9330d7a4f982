/*
 * Shows a paged list of partner commission records in a RecyclerView with pull-to-refresh and
 * load-more. Both gestures go through loadData, which posts pageIndex, pageSize and an optional
 * actionType to the commission list endpoint and, on success, adds the returned rows to listData,
 * the array the adapter was built with. reloadData widens its page-1 request to cover every row
 * counted so far, so a refresh replaces the list in one request, and its callback then sets the
 * paging fields again. pageIndex, pageSize, dataSize and listData are the state these methods
 * share; tapping a row opens the detail screen with its model.
 */
package com.drarevan.iaphoto.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.MyPartnerCommissionDetailActivity;
import com.drarevan.iaphoto.adapter.MyPartnerCommissionRecyclerViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;
import com.drarevan.iaphoto.model.PartnerCommissionModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

public class MyPartnerCommissionFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    /**
     * Rows loaded so far across all pages; a successful reload clears it, while a load-more only
     * appends to it.
     */
    private JSONArray listData = new JSONArray();

    /**
     * Next page to request, starting at 1; moved on by one after each response that reports
     * hasNextPage, and set again by a successful reload.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Running total of the size values reported by responses since the last reload; reloadData
     * sizes its single request from it.
     */
    private int dataSize = 0;
    private MyPartnerCommissionRecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * A value of 0 or below leaves actionType out of the request; only positive values are sent.
     */
    private int type = 0; //0 全部

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_partner_commssion;
    }

    @Override
    protected void initView(View view) {
        Logger.d("InitView " + getClass().toString());
        mRecyclerViewAdapter = new MyPartnerCommissionRecyclerViewAdapter(mActivity, listData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * Uses the adapter created in initView, so initView must already have run or the click
     * listener line throws.
     */
    @Override
    protected void setListener() {
        // Pull-to-refresh reloads from page 1 and replaces the rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadData();
            }
        });
        // Load-more requests the current pageIndex at the normal size and appends the result.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(null);
            }
        });
        mRecyclerViewAdapter.setOnItemClickListener(new RecyclerViewOnItemClickListener(){
            @Override
            public void onItemClick(View view, Object data) {
                // Only PartnerCommissionModel items open the detail screen, passed under the key
                // "data"; any other object from the adapter is ignored.
                if (data instanceof PartnerCommissionModel) {
                    PartnerCommissionModel model = (PartnerCommissionModel)data;
                    IntentUtils.showIntent(mActivity, MyPartnerCommissionDetailActivity.class, "data", model);
                }
            }
        });
    }

    @Override
    protected void onVisible() {
        Logger.d(getClass().toString() + " Visible");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the shared refresh flag is set, start a refresh through the layout so its indicator
        // shows; this is skipped while a refresh is already running. The flag is cleared only by a
        // successful response.
        if (dataNeedToBeRefreshed) {
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Takes effect on the next request built by loadData; rows already loaded are not fetched
     * again.
     */
    public void setType(int type) {
        this.type = type;
    }

    private void reloadData() {
        // Normal paging is saved so the callback and the lines after loadData can put it back.
        final int tmpPageSize = pageSize;
        final int tmpPageIndex = pageIndex;
        pageIndex = 1;
        // Rounds dataSize up to whole pages so one page-1 request covers every row loaded. With 20
        // per page, 50 rows gives (50 + 19) / 20 * 20 = 60; 12 rows is below 20, so the size stays
        // 20.
        pageSize = dataSize < tmpPageSize ? tmpPageSize : (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;
        // This callback runs before the hasNextPage check. pageIndex, set to the last page covered,
        // is therefore advanced when more pages exist.
        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();
                // Example with size 20: a reload reporting 60 rows sets the index to 3, and
                // hasNextPage then moves it to 4; with 0 rows Math.max keeps it at 1.
                pageIndex = Math.max(1, dataSize / tmpPageSize);
                pageSize = tmpPageSize;
            }
        });
        // The request is built, so paging stays as it was until the reload succeeds.
        pageIndex = tmpPageIndex;
        pageSize = tmpPageSize;
    }

    private void loadData(Block callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        if (type > 0){
            map.put("actionType", type);
        }

        // The first Block's callback stops both the refresh and the load-more indicators with no
        // delay; the second Block handles the parsed JSON response.
        HttpRequest.request(mActivity,
                "post",
                ApiConstant.GET_PARTNER_COMMISSION_LIST,
                true,
                map,
                new Block(){
                    @Override
                    public void callback() {
                        super.callback();
                        refreshLayout.finishRefresh(0);
                        refreshLayout.finishLoadMore(0);
                    }
                },
                new Block(){
                    @Override
                    public void callbackWithJSONObject(JSONObject result) {
                        super.callbackWithJSONObject(result);
                        try {
                            // If data is absent this line throws before anything has changed, and
                            // the catch below only logs it.
                            JSONObject data = result.getJSONObject("data");
                            JSONArray list = data.getJSONArray("list");
                            // A successful reload replaces the rows and the count instead of
                            // adding to them.
                            if (callback != null) {
                                dataSize = 0;
                                listData.clear();
                            }
                            // Added, not assigned, so after several load-more calls dataSize is
                            // the sum of the sizes each page reported.
                            dataSize += data.getIntValue("size");

                            if (list.size() > 0) {
                                listData.addAll(list);
                                layoutNoData.setVisibility(View.GONE);
                            } else if (pageIndex == 1 || callback != null){
                                layoutNoData.setVisibility(View.VISIBLE);
                            }
                            mRecyclerViewAdapter.setData(listData);
                            // Clearing the shared flag means onResume will not start another
                            // refresh until something sets it again.
                            dataNeedToBeRefreshed = false;

                            if (callback != null) {
                                callback.callback();
                            }

                            // With no next page the footer is marked as having no more data;
                            // otherwise the index moves on and load-more is re-enabled, which also
                            // undoes an earlier no-more-data state.
                            if (!data.getBooleanValue("hasNextPage")) {
                                refreshLayout.setNoMoreData(true);
                            } else {
                                pageIndex++;
                                refreshLayout.setEnableLoadMore(true);
                                refreshLayout.setNoMoreData(false);
                            }
                        } catch (Exception e) {
                            // Any parsing or view error is only logged; the indicators are handled
                            // by the first Block, not here.
                            Logger.d(e.getMessage());
                        }
                    }
                },
                null,
                null
        );
    }
}
