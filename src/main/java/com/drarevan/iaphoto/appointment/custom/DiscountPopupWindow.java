/*
 * Shows a list of coupons in a popup three quarters of the screen high and lets the user claim one
 * by tapping it. The constructor inflates the layout, binds the views, builds the adapter over the
 * shared couponBeans list and wires the item click. setDiscountData later refills that same list
 * and refreshes the adapter. A tap builds a signed JSON body with the coupon's id and limit and
 * sends it through RequestUtil.getCoupon. The server message is shown in a dialog on success and
 * on failure.
 */
package com.drarevan.iaphoto.appointment.custom;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.ProdCouponBean;
import com.drarevan.iaphoto.appointment.goodsdetail.adapter.DiscountAdapter;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

//放优惠券
public class DiscountPopupWindow extends PopupWindow {
    private Context context;
    private View contentView;
    @BindView(R.id.rv_discount_layout)
    RecyclerView mContent;
    @BindView(R.id.tv_discount_source)
    TextView mSource;

    private DiscountAdapter discountAdapter;
    private List<ProdCouponBean> couponBeans;

    public DiscountPopupWindow(Context context) {
        this.context = context;
        // The context is cast to Activity to read screen metrics, so a non-Activity context makes
        // the constructor throw ClassCastException.
        DisplayMetrics metric = ToolUtils.getMetric((Activity) context);
        couponBeans = new ArrayList<>();
        contentView = LayoutInflater.from(context).inflate(R.layout.discount_pp_layout, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Integer arithmetic: with heightPixels 1920 the popup is 1920 * 3 / 4 = 1440 px tall.
        setHeight(metric.heightPixels * 3 / 4);
        setAnimationStyle(R.style.share_popupwindow_anim);
        // setData must run before setListener, because setListener dereferences the
        // discountAdapter that setData creates.
        setData();
        setListener();
    }

    private void setListener() {
        discountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes couponBeans directly, which works because the adapter was built
                // on this same list instance.
                ProdCouponBean pb = couponBeans.get(position);
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("couponId", pb.getId());
                jsonObject.addProperty("maxCoupon", pb.getCoup_limit_num());
                RequestBody json = ToolUtils.dataSign(jsonObject, ApiConstant.COUPON_VIP_GET);
                RequestUtil.getCoupon(context, json, new SubscriberObserver<String>(context) {
                    @Override
                    public void onSuccess(String data, String message) {
                        DialogUtils.msg(context, message);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        DialogUtils.doneMsg(context, message);
                    }
                });
            }
        });
    }

    private void setData() {
        // The adapter receives the couponBeans reference itself, so later clear and addAll calls
        // in setDiscountData change what it shows once it is notified.
        discountAdapter = new DiscountAdapter(R.layout.item_discount_layout, couponBeans);
        mContent.setAdapter(discountAdapter);
    }

    @OnClick({R.id.tv_discount_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_discount_cancle:
                DiscountPopupWindow.this.dismiss();
                break;

        }
    }

    /**
     * Replaces the shown coupons with datas. "plat".equals(source) sends a null or any other
     * source to the shop label branch.
     */
    public void setDiscountData(List<ProdCouponBean> datas, String source) {
        couponBeans.clear();
        if ("plat".equals(source)) {
            mSource.setText("平台优惠券");
        } else {
            mSource.setText("店铺优惠券");
        }
        couponBeans.addAll(datas);
        // Without this notify the list would keep drawing the old rows even though couponBeans has
        // already changed.
        discountAdapter.notifyDataSetChanged();
    }

}
