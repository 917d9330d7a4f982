/*
 * Shows a paged list of the user's orders, filtered by the tab's type string, fetched through a
 * signed request and drawn in a RecyclerView inside a pull-to-refresh layout. Refresh resets
 * currentPage to 1 and load-more advances it while it is below totalPage; both go through
 * loadData, which builds the request, and getOrder, whose success callback merges rows into
 * listBeans and recomputes totalPage. onResume starts a refresh when the inherited
 * dataNeedToBeRefreshed flag is set, and a successful reply clears that flag. Two Block callbacks
 * post an order id to a cancel endpoint or a mark-received endpoint and show the server's message.
 */
package com.drarevan.iaphoto.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.shootorder.OrderDetailsActivity;
import com.drarevan.iaphoto.activity2.shootorder.OrderDetailsPackageActivity;
import com.drarevan.iaphoto.adapter.pictureorder.MyPicOrderAdapter;
import com.drarevan.iaphoto.appointment.bean.OrderListBean;
import com.drarevan.iaphoto.appointment.bean.PictureRequestBean;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class MyPictureOrdersFragment extends BaseFragment {

    /**
     * Filled in by MyPictureOrdersFragment_ViewBinding, like the other bound views here, and set
     * back to null by its unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyPicOrderAdapter listViewAdapter;
    private int pageIndex = 1;
    /**
     * Rows asked for per page, and also the count getOrder compares each reply against to decide
     * whether another page may follow.
     */
    private int pageSize = 20;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    @BindView(R.id.img_no_data)
    ImageView img_no_data;
    @BindView(R.id.txt_no_data)
    TextView txt_no_data;
    /**
     * One-based page that the next request asks for; refresh resets it, load-more increments it,
     * and getOrder reads it to decide whether to clear listBeans first.
     */
    private int currentPage = 1;
    /**
     * Starts at 0, so a load-more before any reply finds 1 < 0 false and marks the list as having
     * no more data.
     */
    private int totalPage;
    /**
     * Read by loadData as the tab filter, so it must be set before a load; a value other than the
     * five handled strings sends the request with no status list.
     */
    public String type = "";
    /**
     * Each successful response adds its rows to this list, which a first-page load clears first,
     * and the row click handler reads it at click time, so click positions index the rows shown.
     */
    private List<OrderListBean.ListBean> listBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_picture_orders;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter wraps listBeans itself, so rows added to the list appear after
        // notifyDataSetChanged.
        listViewAdapter = new MyPicOrderAdapter(listBeans);
        recyclerView.setAdapter(listViewAdapter);
        Log.d("TAG fragment", type);

    }

    /**
     * Builds the request for whatever currentPage holds, so callers set the page before calling
     * this.
     */
    private void loadData() {
        PictureRequestBean pictureRequestBean = new PictureRequestBean();
        pictureRequestBean.setPageNum(currentPage);
        pictureRequestBean.setPageSize(pageSize);
        // Map the tab type to the order status codes it shows
        if (type.equals("NOT_PAY")) {
            List<Integer> list = new ArrayList<>();
            list.add(0);
            pictureRequestBean.setOrderStatusList(list);

        } else if (type.equals("WAIT_SHOT")) {
            List<Integer> list = new ArrayList<>();
            list.add(1);
            pictureRequestBean.setOrderStatusList(list);


        } else if (type.equals("WAIT_EVALUATION")) {

            List<Integer> list = new ArrayList<>();
            list.add(3);
            pictureRequestBean.setOrderStatusList(list);

        } else if (type.equals("FINISH")) {
            List<Integer> list = new ArrayList<>();
            list.add(4);
            pictureRequestBean.setOrderStatusList(list);

        } else if (type.equals("CANCELLED")) {
            // CANCELLED is the one tab that asks for several status codes at once, 10 through 13.
            List<Integer> list = new ArrayList<>();
            list.add(10);
            list.add(11);
            list.add(12);
            list.add(13);
            pictureRequestBean.setOrderStatusList(list);
        }
        getOrder(pictureRequestBean);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        // Pull to refresh: start again from the first page
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes getOrder clear the list before adding the reply's
                // rows.
                currentPage = 1;
                // Re-enables load-more in case an earlier load reached the end of the data.
                refreshLayout.setNoMoreData(false);
                loadData();

            }
        });
        // Load more: fetch the next page while pages remain
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: page 1 returns 20 rows, so totalPage is 2 and this fetches page 2; if
                // that returns 7 rows totalPage stays 2 and the next pull takes the else branch.
                if (currentPage < totalPage) {
                    currentPage++;
                    loadData();

                } else {
                    refreshLayout.setNoMoreData(true);
                    // No request is sent on this branch, so the load-more animation has to be
                    // ended here.
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    @Override
    protected void onVisible() {
        Logger.d(getClass().toString() + " Visible");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRefreshing check keeps a second list request from starting while a refresh is
        // already running.
        if (dataNeedToBeRefreshed && !refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Signs the request body for the order-list endpoint and posts it; both the success and
     * failure callbacks finish the refresh and load-more animations, so neither is left running.
     */
    public void getOrder(PictureRequestBean pictureRequestBean) {
        RequestBody requestBody = ToolUtils.dataSign(pictureRequestBean, ApiConstant.VIP_ORDER_LIST);
        RequestUtil.getOrderList(mActivity, requestBody, new SubscriberObserver<OrderListBean>(mActivity) {
            @Override
            public void onSuccess(OrderListBean orderListBean, String message) {
                // Clearing the flag stops onResume from refreshing again until something sets it
                // once more.
                dataNeedToBeRefreshed = false;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A first page replaces the list and any later page appends to it.
                if (currentPage == 1) {
                    listBeans.clear();
                }
                if (orderListBean != null && orderListBean.getList() != null) {
                    listBeans.addAll(orderListBean.getList());
                    // The reply carries no page count: a full page may have one more after it.
                    totalPage = orderListBean.getList().size() < pageSize ? currentPage : currentPage + 1;
                    // A new adapter over the same listBeans replaces the one from initView, so the
                    // click listener below is attached to it after each successful reply.
                    listViewAdapter = new MyPicOrderAdapter(listBeans);
                    recyclerView.setAdapter(listViewAdapter);
                    layoutNoData.setVisibility(View.GONE);

                } else {
                    // On page 1 the list was cleared above; on a later page the earlier rows stay
                    // in listBeans while the empty view is shown.
                    layoutNoData.setVisibility(View.VISIBLE);
                    img_no_data.setImageResource(R.mipmap.empty_order);
                    txt_no_data.setText(getString(R.string.empty_order));
                }
                listViewAdapter.notifyDataSetChanged();
                listViewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position indexes listBeans directly, which lines up with the adapter
                        // because both use the same list.
                        String orderID = listBeans.get(position).getOrder_no();
                        int orderStatus = listBeans.get(position).getOrder_status();
                        int orderType = listBeans.get(position).getOrder_type();
                        // Photography orders and store orders open different detail screens, each
                        // given the order number under the key orderid; any other order type does
                        // nothing.
                        if (orderType == ApiConstant.PROD_PHOTOGRAPH) {
                            IntentUtils.showIntent(mActivity, OrderDetailsActivity.class, new String[]{"orderid"},
                                    new String[]{orderID});

                        } else if (orderType == ApiConstant.PROD_STORE) {
                            IntentUtils.showIntent(mActivity, OrderDetailsPackageActivity.class, new String[]{"orderid"},
                                    new String[]{orderID});
                        }
                    }
                });

            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Shows the failure message in a dialog; listBeans and currentPage are left as
                // they were.
                DialogUtils.doneMsg(mActivity, msg);
            }
        });
    }

    /**
     * Given a JSON object holding orderId, asks for confirmation and, on the positive button,
     * posts that id as orderInfoId to the remove-order endpoint, then shows the reply's msg field.
     */
    private Block orderRemoveBlock = new Block() {
        @Override
        public void callbackWithJSONObject(final JSONObject data) {
            super.callbackWithJSONObject(data);
            // Ask for confirmation before cancelling the order
            new MaterialDialog.Builder(mActivity)
                    .title("\u53d6\u6d88\u8ba2\u5355")
                    .content("\u786e\u5b9a\u8981\u53d6\u6d88\u6b64\u8ba2\u5355\u4e48\uff1f")
                    .positiveText("\u786e\u5b9a")
                    .negativeText("\u7b97\u4e86")
                    .negativeColor(getResources().getColor(R.color.color_dialog_highlight))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // The spinner can be cancelled by the user and is dismissed in the
                            // first Block handed to HttpRequest.request.
                            KProgressHUD hud = KProgressHUD.create(mActivity)
                                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                    .setCancellable(true)
                                    .show();
                            HashMap<String, Object> params = new HashMap<>();
                            // fastjson's getLongValue returns 0 when orderId is absent, so the
                            // request is still sent in that case.
                            params.put("orderInfoId", data.getLongValue("orderId"));
                            HttpRequest.request(mActivity, "post", ApiConstant.REMOVE_USER_ORDER, true, params, new Block() {
                                @Override
                                public void callback() {
                                    super.callback();
                                    hud.dismiss();
                                }
                            }, new Block() {
                                @Override
                                public void callbackWithJSONObject(JSONObject result) {
                                    super.callbackWithJSONObject(result);
                                    DialogUtils.doneMsg(mActivity, result.getString("msg"));
                                }
                            }, null, null);
                        }
                    })
                    .show();

        }
    };

    /**
     * Same request flow as orderRemoveBlock, but it posts straight to the mark-received endpoint
     * with no confirmation dialog.
     */
    private Block confirmReceivedBlock = new Block() {
        @Override
        public void callbackWithJSONObject(final JSONObject data) {
            super.callbackWithJSONObject(data);
            // Shown before the request starts and dismissed from the first Block passed to
            // HttpRequest.request.
            KProgressHUD hud = KProgressHUD.create(mActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .show();
            HashMap<String, Object> params = new HashMap<>();
            params.put("orderInfoId", data.getLongValue("orderId"));
            HttpRequest.request(mActivity, "post", ApiConstant.UPDATE_USER_ORDER_TO_RECEIVED, true, params, new Block() {
                @Override
                public void callback() {
                    super.callback();
                    hud.dismiss();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject result) {
                    super.callbackWithJSONObject(result);
                    DialogUtils.doneMsg(mActivity, result.getString("msg"));
                }
            }, null, null);
        }
    };

}
