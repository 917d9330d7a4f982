/*
 * Shows the items a user has liked as a two-column staggered grid, loaded page by page from the
 * server for userId. Pull-to-refresh sets currentPage to 1 and calls getLikes, and load-more moves
 * currentPage forward while it is below totalPage. Each successful response either replaces or
 * extends listBean, then passes it to MyLikesAdapter and toggles the empty-state view. initData
 * sends no request, so loading starts with a refresh, including the automatic one onResume starts
 * while dataNeedToBeRefreshed is set.
 */
package com.drarevan.iaphoto.fragment2.userhomepage;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.MyLikesAdapter;
import com.drarevan.iaphoto.appointment.bean.LikesBean;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class MyPraiseFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Sent as the userId field of every likes request; this class never assigns it, so whoever
     * creates the fragment has to set it before a load.
     */
    public String userId;
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * One-based number of the page last requested. A successful response overwrites it with the
     * server's pageNum, and a failed load-more steps it back.
     */
    private int currentPage = 1;
    /**
     * Page count taken from the last successful response. It stays 0 until then, so a load-more
     * before any success goes straight to the no-more-data state.
     */
    private int totalPage;

    private MyLikesAdapter adapter;
    /**
     * Holds every page loaded since the last page-1 response, in arrival order.
     */
    private List<LikesBean.ListBean> listBean = new ArrayList<>();
    private StaggeredGridLayoutManager layoutManager;

    private LinearLayout layoutNoData;
    private TextView txt_no_data;
    private ImageView img_no_data;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        Log.d("TAG", userId);

        refreshLayout = rootView.findViewById(R.id.refresh_layout);

        layoutNoData = rootView.findViewById(R.id.layout_no_data);
        txt_no_data = rootView.findViewById(R.id.txt_no_data);
        img_no_data = rootView.findViewById(R.id.img_no_data);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        Log.d("TAG", listBean.size() + "");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        // Two vertical columns; GAP_HANDLING_NONE keeps each item in its column instead of moving
        // items to close gaps.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyLikesAdapter(mActivity);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the paging JSON from currentPage, pageSize and userId and signs it into a request
     * body with the praise-info endpoint constant. Both callbacks end the refresh and load-more
     * animations.
     */
    public void getLikes() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", currentPage);
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("userId", userId);

        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.USER_PRAISE_INFO);

        RequestUtil.getLikes(mActivity, body, new SubscriberObserver<LikesBean>(mActivity) {
            @Override
            public void onSuccess(LikesBean likesBean, String msg) {
                // Cleared so onResume does not start another automatic refresh once data has
                // arrived.
                dataNeedToBeRefreshed = false;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 means a refresh or the first load, so its items replace the list; any
                // other page is appended. For example, pages 1 and 2 of size 10 give 20 items, and
                // a later refresh brings it back to 10.
                if (currentPage == 1) {
                    listBean.clear();
                }
                if (likesBean != null && likesBean.getList() != null) {
                    currentPage = likesBean.getPageNum();
                    totalPage = likesBean.getPages();
                    for (int i = 0; i < likesBean.getList().size(); i++) {
                        listBean.add(likesBean.getList().get(i));

                    }
                    adapter.setLikesBeans(listBean);
                    adapter.setOnItemClickListener(new RecyclerViewOnItemClickListener() {
                        @Override
                        public void onItemClick(View v, Object data) {
                            if (data instanceof LikesBean.ListBean) {
                                LikesBean.ListBean info = (LikesBean.ListBean) data;
                            }
                        }
                    });
                    // The empty view depends on the whole accumulated list, so an empty page 2
                    // still leaves page 1 visible.
                    layoutNoData.setVisibility(listBean.isEmpty() ? View.VISIBLE : View.GONE);
                    img_no_data.setImageResource(R.mipmap.empty_favorites);
                    txt_no_data.setText(getString(R.string.empty_favorites));
                    refreshLayout.finishRefresh(0);
                    refreshLayout.finishLoadMore(0);
                } else {
                    // A null body or list shows the empty view here; an empty list shows it in the
                    // branch above. The counters stay as they were.
                    adapter.notifyDataSetChanged();
                    layoutNoData.setVisibility(View.VISIBLE);
                    img_no_data.setImageResource(R.mipmap.empty_favorites);
                    txt_no_data.setText(getString(R.string.empty_favorites));
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                // Undoes the increment from load-more so the same page is asked for next time,
                // e.g. 3 falls back to 2; page 1 stays at 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                DialogUtils.doneMsg(mActivity, msg);
            }
        });
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts at page 1 and clears no-more-data, so load-more works again after the
                // end was reached earlier.
                currentPage = 1;
                refreshLayout.setNoMoreData(false);
                getLikes();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With currentPage 2 and totalPage 2 no request is sent; the footer is marked as
                // having no more data instead.
                if (currentPage < totalPage) {
                    currentPage++;
                    getLikes();
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the automatic refresh while a refresh is already running, so two page-1 requests
        // do not overlap.
        if (dataNeedToBeRefreshed && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
    }


    @Override
    protected void onVisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store;
    }
}
