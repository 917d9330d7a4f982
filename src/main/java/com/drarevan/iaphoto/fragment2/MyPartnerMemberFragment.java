/*
 * Shows a paged list of members, from the registration list or the paid list depending on type,
 * with a count line above it. Refresh and load-more both run loadData, which picks the endpoint
 * from type, posts the paging fields and type, adds rows to listData, the array the adapter also
 * holds, and writes the reported total into txtMemberCount. reloadData asks for enough rows in one
 * page-1 request to cover everything counted so far, then puts normal paging back in a callback.
 * pageIndex, pageSize, dataSize and listData are the state these methods share.
 */
package com.drarevan.iaphoto.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.drarevan.iaphoto.adapter.MyPartnerMemberRecyclerViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HttpRequest;

import java.util.HashMap;

public class MyPartnerMemberFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_member_count)
    TextView txtMemberCount;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    /**
     * Rows loaded so far; a successful reload clears it and load-more appends to it.
     */
    private JSONArray listData = new JSONArray();

    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Sum of the size values reported since the last reload; reloadData sizes its request from it.
     */
    private int dataSize = 0;
    private MyPartnerMemberRecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * 1 selects the registration list and its count message; any other value selects the paid
     * list, but only 2 also updates the count text.
     */
    private int type = 1; //1:已邀请好友注册 2：已邀请好友付费

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_partner_member;
    }

    @Override
    protected void initView(View view) {
        Logger.d("InitView " + getClass().toString());
        mRecyclerViewAdapter = new MyPartnerMemberRecyclerViewAdapter(mActivity, listData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        // Pull-to-refresh replaces the rows from page 1 in one request.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadData();
            }
        });
        // Load-more asks for the current pageIndex at the normal size and appends.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(null);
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
        // A set refresh flag starts a refresh through the layout so the indicator shows; it is
        // skipped while a refresh is already running.
        if (dataNeedToBeRefreshed) {
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Changes the endpoint, the type parameter and the count message from the next loadData call
     * on.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Example: with 45 rows loaded, reload fetches page 1 with pageSize 60, whole pages of 20. The
     * page size and index are then restored, and the index is advanced past the pages covered if
     * hasNextPage is set.
     */
    private void reloadData() {
        // Saved so the callback and the lines after loadData can put normal paging back.
        final int tmpPageSize = pageSize;
        final int tmpPageIndex = pageIndex;
        pageIndex = 1;
        // Below one page the size stays the default: 12 rows with size 20 gives 20. At one page or
        // more it rounds up to whole pages: 20 rows gives (20 + 19) / 20 * 20 = 20.
        pageSize = dataSize < tmpPageSize ? tmpPageSize : (dataSize + tmpPageSize - 1) / tmpPageSize * tmpPageSize;
        loadData(new Block() {
            @Override
            public void callback() {
                super.callback();
                // Integer division drops a partial page: with size 20, a reload reporting 59 rows
                // sets the index to 2, and 60 rows sets it to 3, before hasNextPage may add one.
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
        // type is sent as a parameter even though it also picks the endpoint below.
        map.put("type", type);

        // type 1 goes to the registration list; 2 or any other value goes to the paid list.
        HttpRequest.request(mActivity,
                "post",
                type == 1 ? ApiConstant.GET_PARTNER_REG_MEMBER_LIST : ApiConstant.GET_PARTNER_PAID_MEMBER_LIST,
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
                            // If data is absent this throws before any state changes; the catch
                            // only logs it.
                            JSONObject data = result.getJSONObject("data");
                            JSONArray list = data.getJSONArray("list");
                            // A successful reload replaces the rows rather than appending.
                            if (callback != null) {
                                dataSize = 0;
                                listData.clear();
                            }
                            // Added, not assigned, so after load-more calls it is the sum of the
                            // page sizes reported.
                            dataSize += data.getIntValue("size");

                            if (list.size() > 0) {
                                for (int i = 0; i< list.size(); i++) {
                                    listData.add(list.get(i));
                                }
                                layoutNoData.setVisibility(View.GONE);
                            } else if (pageIndex == 1 || callback != null){
                                layoutNoData.setVisibility(View.VISIBLE);
                            }
                            mRecyclerViewAdapter.setData(listData);
                            // Cleared so onResume does not start another refresh until the flag is
                            // set again.
                            dataNeedToBeRefreshed = false;

                            if (callback != null) {
                                callback.callback();
                            }

                            // The count comes from the response's total, not from the length of
                            // listData; for a type other than 1 or 2 the text is left unchanged.
                            if (type == 1) {
                                txtMemberCount.setText(String.format("您已成功邀请%d位好友注册", data.getIntValue("total")));
                            } else if (type == 2) {
                                txtMemberCount.setText(String.format("您已成功邀请%d位好友付费", data.getIntValue("total")));
                            }

                            // No next page marks the footer as done; otherwise the index moves on
                            // and load-more is enabled and reset.
                            if (!data.getBooleanValue("hasNextPage")) {
                                refreshLayout.setNoMoreData(true);
                            } else {
                                pageIndex++;
                                refreshLayout.setEnableLoadMore(true);
                                refreshLayout.setNoMoreData(false);
                            }
                        } catch (Exception e) {
                            // Any error is only logged; whatever steps ran before it keep their
                            // effect.
                            Logger.d(e.getMessage());
                        }
                    }
                },
                null,
                null
        );
    }
}
