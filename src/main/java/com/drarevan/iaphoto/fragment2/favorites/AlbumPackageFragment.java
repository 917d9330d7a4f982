/*
 * Lists the user's favourite albums and packages in a two-column staggered grid with paged
 * pull-to-refresh and load-more. currentPage and totalPage drive paging: a refresh resets to page
 * 1, load-more steps forward until totalPage, and each response sets both values from the server.
 * getAlbumPackage appends pages to listBean, clears it when page 1 arrives, and shows an empty
 * view when nothing is left. onResume triggers an automatic refresh while dataNeedToBeRefreshed is
 * true, and a tapped item opens one of two detail screens chosen by its prod_type.
 */
package com.drarevan.iaphoto.fragment2.favorites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.favorites.AlbumPackageAdapter;
import com.drarevan.iaphoto.appointment.bean.AlbumPackageBean;
import com.drarevan.iaphoto.appointment.camerist.CameristWorksDetailActivity;
import com.drarevan.iaphoto.appointment.goodsdetail.GoodDetailActivity;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.interfaces.RecyclerViewOnItemClickListener;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class AlbumPackageFragment extends BaseFragment {
    private StaggeredGridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private List<AlbumPackageBean.ListBean> listBean = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private LinearLayout layoutNoData;
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * One-based page to request. It is replaced by the response's pageNum and rolled back after a
     * failed load-more.
     */
    private int currentPage = 1;
    /**
     * The response's page count. It stays 0 until the first success, so a load-more before then
     * only marks that there is no more data.
     */
    private int totalPage;
    private TextView txt_no_data;
    private ImageView img_no_data;
    private AlbumPackageAdapter adapter;
    /**
     * Because it is public, it can be set from outside to get a refresh on the next onResume. Each
     * successful response clears it.
     */
    public boolean dataNeedToBeRefreshed = true;
    private JSONArray listData = new JSONArray();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_package;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        layoutNoData = rootView.findViewById(R.id.layout_no_data);
        txt_no_data = rootView.findViewById(R.id.txt_no_data);
        img_no_data = rootView.findViewById(R.id.img_no_data);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // GAP_HANDLING_NONE keeps items where they are placed rather than moving them to fill gaps
        // between the two columns.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AlbumPackageAdapter(mActivity);
        recyclerView.setAdapter(adapter);
        // The first page is requested here, before the adapter is handed listBean. The response
        // sets the list on the adapter again.
        getAlbumPackage();
        adapter.setAlbumPackage(listBean);

        adapter.setOnItemClickListener(new RecyclerViewOnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                if (data instanceof AlbumPackageBean.ListBean) {
                    AlbumPackageBean.ListBean bean = (AlbumPackageBean.ListBean) data;
                    // Only data of type AlbumPackageBean.ListBean is handled. A prod_type of 1
                    // opens CameristWorksDetailActivity and any other value opens
                    // GoodDetailActivity, both with the id passed as a string extra named id.
                    if (bean.getProd_type() == 1) {
                        IntentUtils.showIntent(mActivity, CameristWorksDetailActivity.class, new String[]{"id"}, new String[]{"" + String.valueOf(bean.getId())});
                    } else {
                        IntentUtils.showIntent(mActivity, GoodDetailActivity.class, new String[]{"id"}, new String[]{"" + String.valueOf(bean.getId())});
                    }
                }
            }
        });
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing no-more-data lets load-more work again after the last page was reached.
                currentPage = 1;
                refreshLayout.setNoMoreData(false);
                getAlbumPackage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with currentPage 2 and totalPage 3, page 3 is requested. At page 3 of
                // 3, the footer is marked as having no more data instead.
                if (currentPage < totalPage) {
                    currentPage++;
                    getAlbumPackage();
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
        // Skipped while a refresh is already running, so a second request for page 1 is not
        // started.
        if (dataNeedToBeRefreshed && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
    }


    //相册、套餐
    public void getAlbumPackage() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", currentPage);
        jsonObject.addProperty("pageSize", pageSize);
        // The paging JSON and the endpoint constant go through ToolUtils.dataSign, which builds
        // the request body.
        RequestBody body = ToolUtils.dataSign(jsonObject, ApiConstant.VIP_COLLEC_PROD);
        RequestUtil.getAlbumPackage(mActivity, body, new SubscriberObserver<AlbumPackageBean>(mActivity) {
            @Override
            public void onSuccess(AlbumPackageBean albumPackageBean, String msg) {
                dataNeedToBeRefreshed = false;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list; later pages append to it.
                if (currentPage == 1) {
                    listBean.clear();
                }
                if (albumPackageBean != null && albumPackageBean.getList() != null) {
                    // The server's pageNum and pages overwrite the local values, so the next
                    // load-more continues from what the server returned.
                    currentPage = albumPackageBean.getPageNum();
                    totalPage = albumPackageBean.getPages();
                    for (int i = 0; i < albumPackageBean.getList().size(); i++) {
                        listBean.add(albumPackageBean.getList().get(i));
                    }
                    adapter.setAlbumPackage(listBean);
                    adapter.notifyDataSetChanged();
                    if (listBean.isEmpty()) {
                        layoutNoData.setVisibility(View.VISIBLE);
                        img_no_data.setImageResource(R.mipmap.empty_favorites);
                        txt_no_data.setText(getString(R.string.empty_favorites));
                    } else {
                        layoutNoData.setVisibility(View.GONE);
                    }
                } else {
                    adapter.notifyDataSetChanged();
                    layoutNoData.setVisibility(View.VISIBLE);
                    img_no_data.setImageResource(R.mipmap.empty_favorites);
                    txt_no_data.setText(getString(R.string.empty_favorites));
                }
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }

            @Override
            public void onFailure(Throwable ex, String msg) {
                // Shows the message, rolls back a failed load-more page and ends both states.
                if (refreshLayout.isLoading() && currentPage > 1) {
                    // Example: a load-more for page 3 fails, so currentPage returns to 2 and the
                    // next load-more asks for page 3 again. A failed pull refresh leaves it at 1.
                    currentPage--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
                DialogUtils.doneMsg(mActivity, msg);
            }
        });
    }

}
