/*
 * Lists the user's favourite stores in a vertical RecyclerView with paged pull-to-refresh and
 * load-more, using the same currentPage and totalPage scheme as the album list. The adapter is
 * created over listBean only on the first response that carries a list, and later responses notify
 * it instead. Each success also installs a child-click listener: the unfavourite button sends the
 * row's id to worksCollect, whose success reloads from page 1, and the store row opens
 * StoreActivity. onResume triggers an automatic refresh while dataNeedToBeRefreshed is true.
 */
package com.drarevan.iaphoto.fragment2.favorites;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.favorites.StoreAdapter;
import com.drarevan.iaphoto.appointment.bean.FavoriteStoreBean;
import com.drarevan.iaphoto.appointment.store.StoreActivity;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class StoreFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout layoutNoData;
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * One-based page to request. It is replaced by the response's pageNum and stepped back on any
     * failure above page 1.
     */
    private int currentPage = 1;
    /**
     * Page count from the last response. It is 0 before the first success, so an early load-more
     * only marks that there is no more data.
     */
    private int totalPage;
    private TextView txt_no_data;
    private ImageView img_no_data;
    /**
     * Null until the first successful response with a list; the RecyclerView has no adapter before
     * that.
     */
    private StoreAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        layoutNoData = rootView.findViewById(R.id.layout_no_data);
        txt_no_data = rootView.findViewById(R.id.txt_no_data);
        img_no_data = rootView.findViewById(R.id.img_no_data);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        Log.d("TAG", "" + listBean.size());
        // Only the layout manager is set here; the adapter is attached when the first page
        // arrives.
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);

    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging and re-enables load-more, then requests page 1.
                currentPage = 1;
                refreshLayout.setNoMoreData(false);
                getFavoriteStore();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: on page 1 of 2, this requests page 2. On page 2 of 2, it stops and
                // marks that there is no more data.
                if (currentPage < totalPage) {
                    currentPage++;
                    getFavoriteStore();
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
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
        // Auto-refreshes only when flagged and no refresh is running. onSuccess clears the flag,
        // so later resumes keep the loaded list.
        if (dataNeedToBeRefreshed && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Accumulated rows of all loaded pages; positions from child clicks index into it.
     */
    List<FavoriteStoreBean.ListBean> listBean = new ArrayList<>();

    public void getFavoriteStore() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", currentPage);
        jsonObject.addProperty("pageSize", pageSize);
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.VIP_COLLEC_STORE);
        RequestUtil.getFavoriteStore(mActivity, body, new SubscriberObserver<FavoriteStoreBean>(mActivity) {
            @Override
            public void onSuccess(FavoriteStoreBean favoriteStoreBean, String msg) {
                dataNeedToBeRefreshed = false;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list; later pages append to it.
                if (currentPage == 1) {
                    listBean.clear();
                }
                if (favoriteStoreBean != null && favoriteStoreBean.getList() != null) {
                    // Server values overwrite the local paging state.
                    currentPage = favoriteStoreBean.getPageNum();
                    totalPage = favoriteStoreBean.getPages();
                    for (int i = 0; i < favoriteStoreBean.getList().size(); i++) {
                        listBean.add(favoriteStoreBean.getList().get(i));
                    }
                    layoutNoData.setVisibility(listBean.isEmpty() ? View.VISIBLE : View.GONE);
                    img_no_data.setImageResource(R.mipmap.empty_favorites);
                    txt_no_data.setText(getString(R.string.empty_favorites));
                    // The adapter is created on the first success and refreshed after that; the
                    // listener is set on every success. It shows the whole accumulated list.
                    if (adapter == null) {
                        adapter = new StoreAdapter(listBean);
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // A new listener replaces the previous one on every success. Its adapter
                    // parameter hides the field of the same name.
                    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                case R.id.btn_unfavirite://取消收藏
                                    // The id at the tapped position is the one sent to
                                    // worksCollect.
                                    int id = listBean.get(position).getId();
                                    worksCollect(id);
                                    break;
                                case R.id.ll_store:
                                    // The row's id is passed as a string extra named storeId.
                                    IntentUtils.showIntent(mActivity, StoreActivity.class, new String[]{"storeId"}, new String[]{"" + String.valueOf(listBean.get(position).getId())});

                                    break;
                            }

                        }
                    });

                } else {
                    // A null list shows the empty state here; an empty list shows it in the
                    // branch above.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    layoutNoData.setVisibility(View.VISIBLE);
                    img_no_data.setImageResource(R.mipmap.empty_favorites);
                    txt_no_data.setText(getString(R.string.empty_favorites));
                }
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }


            @Override
            public void onFailure(Throwable ex, String msg) {
                // Example: a failed load-more of page 3 leaves currentPage at 2, so the next
                // load-more requests page 3 again. At page 1, nothing is stepped back.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                if (currentPage > 1) {
                    currentPage--;
                }
                DialogUtils.doneMsg(mActivity, msg);
            }
        });
    }

    /**
     * Sends collecStatus as the number 2 and collecType as the string "2". On success the list is
     * fetched again from page 1.
     */
    private void worksCollect(int id) {
        JsonObject jsonObject = new JsonObject();
        // collecId carries the store id from the tapped row.
        jsonObject.addProperty("collecId", id);
        jsonObject.addProperty("collecStatus", 2);
        jsonObject.addProperty("collecType", "2");
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.PROD_INFO_COLLEC);
        RequestUtil.worksCollect(mActivity, body, new SubscriberObserver<String>(mActivity) {
            @Override
            public void onSuccess(String s, String msg) {
                // Resets paging as the pull-refresh handler does, but calls getFavoriteStore
                // directly without autoRefresh.
                currentPage = 1;
                refreshLayout.setNoMoreData(false);
                getFavoriteStore();
            }


            @Override
            public void onFailure(Throwable ex, String msg) {
                // On failure, only the message is shown and the list is left as it was.
                DialogUtils.doneMsg(mActivity, msg);
            }
        });
    }
}
