/*
 * Shows the user's coupons in a pull-to-refresh list, filled by two chained requests. A refresh or
 * load-more first posts the signed isPay flag for the discount lists. On success, page 1 takes the
 * use or no-use list according to status. Then loadData posts status and page to the coupon list
 * endpoint, converts each coupon to the same bean type and appends it. Both requests share
 * listBean, currentPage and totalPage, and the totalPage that loadData sets decides whether the
 * next load-more runs.
 */
package com.drarevan.iaphoto.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.CouponAdapter;
import com.drarevan.iaphoto.appointment.bean.OldCouponBean;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.netutils.bean.OrderDiscountBean;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCouponFragment extends BaseFragment {
    private CouponAdapter couponAdapter;
    /**
     * Backing list shared with the adapter; it is cleared only when a page-1 request succeeds, so
     * later pages append to it.
     */
    private List<OrderDiscountBean.NouseListBean> listBean = new ArrayList<>();
    /**
     * Picks which discount list page 1 shows and is sent as the coupon list status; only the exact
     * string CAN_USE selects the use list.
     */
    public String status = "CAN_USE";
    @BindView(R.id.listview)
    RecyclerView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    @BindView(R.id.img_no_data)
    ImageView img_no_data;
    @BindView(R.id.txt_no_data)
    TextView txt_no_data;

    /**
     * pageIndex is not read here; pageSize is both the request page size and the divisor for
     * totalPage.
     */
    private int pageIndex = 1, pageSize = 20;
    /**
     * 1-based page of the coupon list; refresh resets it and load-more raises it before the
     * request is sent.
     */
    private int currentPage = 1;
    /**
     * Set only from the coupon list total in loadData; while it is still 0, load-more finds no
     * page above 1 and reports no more data.
     */
    private int totalPage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_coupon;
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        Logger.d("InitView "+getClass().toString());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        listView.setLayoutManager(linearLayoutManager);
        // The adapter is built over listBean itself, so notifyDataSetChanged shows whatever the
        // callbacks put in that list.
        couponAdapter = new CouponAdapter(listBean);
        listView.setAdapter(couponAdapter);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the success callback clear the list and add the
                // discount lists again; the no-more-data flag is reset too, so load-more works
                // after a refresh.
                currentPage = 1;
                refreshLayout.setNoMoreData(false);
                if (status.equals("CAN_USE")) {
                    getOrderDiscount("false");
                } else {
                    getOrderDiscount("false");
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with total 45 and pageSize 20, totalPage is 3, so load-more runs for
                // pages 2 and 3 and the next attempt marks no more data.
                if (currentPage < totalPage) {
                    currentPage++;
                    if (status.equals("CAN_USE")) {
                        // currentPage is above 1 here, so the success callback skips the discount
                        // lists and only loadData adds the next page.
                        getOrderDiscount("true");
                    } else {
                        getOrderDiscount("false");
                    }
                } else {
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void getOrderDiscount(String isPay) {
        // Each call shows its own loading dialog; every path of both callbacks dismisses it.
        final LoadingUtils loadingUtils =  LoadingUtils.create(mActivity).show();
        //准备数据
        JsonObject map = new JsonObject();
        map.addProperty("isPay", isPay);
        // ToolUtils.dataSign combines the isPay map with the COUPON_PAY_USE constant before it is
        // sent.
        RequestUtil.getOrderDiscount(mActivity, ToolUtils.dataSign(map, ApiConstant.COUPON_PAY_USE), new SubscriberObserver<OrderDiscountBean>(mActivity) {
            @Override
            public void onSuccess(OrderDiscountBean orderDiscountBean, String msg) {
                if (orderDiscountBean != null) {
                    loadingUtils.dismiss();
                    // Clears the inherited flag so onResume does not start another auto refresh.
                    dataNeedToBeRefreshed = false;
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    if (currentPage == 1) {
                        listBean.clear();
                    }
                    // The discount lists come whole, so only the first page adds them; later
                    // pages add just the next page of the coupon list.
                    if (currentPage == 1 && status.equals("CAN_USE")) {
                        for (int i = 0; i < orderDiscountBean.getUseList().size(); i++) {
                            listBean.add(orderDiscountBean.getUseList().get(i));
                        }
                    } else if (currentPage == 1) {
                        for (int i = 0; i < orderDiscountBean.getNouseList().size(); i++) {
                            listBean.add(orderDiscountBean.getNouseList().get(i));
                        }
                    }
                    couponAdapter.notifyDataSetChanged();
                    // The coupon list request always follows, with no block, so its callbacks end
                    // the refresh state and add the rest of the list.
                    loadData(null);
                } else {
                    loadingUtils.dismiss();
                    // A null body on page 1 still empties the list; on later pages the items
                    // already shown stay.
                    if (currentPage == 1) {
                        listBean.clear();
                        couponAdapter.notifyDataSetChanged();
                    }
                    loadData(null);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                loadingUtils.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                DialogUtils.msg(mActivity, errorMsg);
            }
        });
    }

    @Override
    protected void onVisible() {
        Logger.d(getClass().toString()+" Visible");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on return only while the shared flag is still set, and never while a refresh
        // is already running.
        if (dataNeedToBeRefreshed && !refreshLayout.isRefreshing())
            refreshLayout.autoRefresh();
    }



    /**
     * Posts status with currentPage as pageIndex, and pageSize. The first callback block closes
     * both refresh animations at once; the second parses the result.
     */
    private void loadData(final Block block) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("pageIndex", currentPage);
        map.put("pageSize", pageSize);
        HttpRequest.request(mActivity, "post", ApiConstant.GET_USER_COUPON_LIST, true, map, new Block() {
            @Override
            public void callback() {
                super.callback();
                // Zero delay; the last argument false to finishLoadMore leaves the no-more-data
                // state unset.
                refreshLayout.finishRefresh(0, true);
                refreshLayout.finishLoadMore(0, true, false);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);
                try {
                    JSONObject data = result.getJSONObject("data");
                    JSONObject couponPage = data.getJSONObject("couponPage");
                    Log.d("TAG", new Gson().toJson(couponPage));
                    OldCouponBean oldCouponBean = new Gson().fromJson(String.valueOf(couponPage), OldCouponBean.class);
                    // Ceiling division: a total of 41 with pageSize 20 gives (41 + 19) / 20 = 3
                    // pages, and a total of 0 gives 0.
                    totalPage = (couponPage.getIntValue("total") + pageSize - 1) / pageSize;
                    layoutNoData.setVisibility(View.GONE);
                    // Each coupon is mapped to a NouseListBean so the same adapter can show it
                    // beside the discount items.
                    if (oldCouponBean.getList() != null && oldCouponBean.getList().size() != 0) {
                        for (int i = 0; i < oldCouponBean.getList().size(); i++) {
                            OrderDiscountBean.NouseListBean nouseBean = new OrderDiscountBean.NouseListBean();
                            nouseBean.setPrice("" + oldCouponBean.getList().get(i).getFaceAmt());
                            nouseBean.setUseAmountLimit(oldCouponBean.getList().get(i).getUseAmountLimit().toString());
                            nouseBean.setCoup_name(oldCouponBean.getList().get(i).getCouponName());
                            nouseBean.setEnd_time(oldCouponBean.getList().get(i).getEffectiveEndDate());
                            // Every coupon from this endpoint gets use type 4 and is marked not
                            // permanent.
                            nouseBean.setUse_type(4);
                            nouseBean.setDesc(oldCouponBean.getList().get(i).getDescription());
                            nouseBean.setEnd_time(oldCouponBean.getList().get(i).getEffectiveEndDate());
                            nouseBean.setIs_permanent(0);
                            //判断状态。
                            if (oldCouponBean.getList().get(i).getStatus() == 4) {
                                nouseBean.setIsExpired("false");
                            } else {
                                nouseBean.setIsExpired("true");
                            }

                            listBean.add(nouseBean);
                        }
                        // A new adapter over the same list is set, so this path needs no separate
                        // notify.
                        couponAdapter = new CouponAdapter(listBean);
                        listView.setAdapter(couponAdapter);
                    }else if (listBean.size() == 0) {
                        layoutNoData.setVisibility(View.VISIBLE);
                        img_no_data.setImageResource(R.mipmap.empty_discount);
                        txt_no_data.setText(getString(R.string.empty_discount));
                    }
                    dataNeedToBeRefreshed = false;
                    // Optional caller hook, run only after a parse that did not throw; the call
                    // from getOrderDiscount passes null.
                    if (block != null) {
                        block.callback();
                    }
                } catch (Exception e) {
                    Logger.d(e.toString());
                    couponAdapter.notifyDataSetChanged();
                    layoutNoData.setVisibility(listBean.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        }, null, null);
    }
}
