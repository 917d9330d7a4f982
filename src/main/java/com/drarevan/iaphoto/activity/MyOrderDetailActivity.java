/*
 * Shows one order fetched by its id and lets the user pay, cancel or confirm receipt, depending on
 * its status. initData takes orderId from the intent; initView rejects an empty id and otherwise
 * calls loadOrderInfo. loadOrderInfo posts the id to the order-info endpoint, stores the returned
 * orderInfo object in orderData and hands off to showOrderInfo. showOrderInfo fills the sections
 * from an OrderModel built from orderData and from raw keys read straight from orderData, then
 * wires the footer buttons by status. Cancelling and confirming each post the same id, show the
 * server's msg, close the screen and broadcast MSG_EVENT_PAYMENT_SUCCESS so the order list can
 * reload.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.MyPartnerPayActivity;
import com.drarevan.iaphoto.activity2.MyVipRenewActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.OrderModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class MyOrderDetailActivity extends BaseActivity {

    @BindView(R.id.layout_top_info)
    RelativeLayout layoutTopInfo;
    @BindView(R.id.txt_order_status)
    TextView txtOrderStatus;
    @BindView(R.id.txt_order_intro)
    TextView txtOrderIntro;
    @BindView(R.id.txt_order_amount)
    TextView txtOrderAmount;
    @BindView(R.id.layout_receiver_info)
    LinearLayout layoutReceiverInfo;
    @BindView(R.id.txt_receiver_name)
    TextView txtReceiverName;
    @BindView(R.id.txt_receiver_mobile)
    TextView txtReceiverMobile;
    @BindView(R.id.txt_receiver_address)
    TextView txtReceiverAddress;
    @BindView(R.id.layout_order_amount)
    LinearLayout layoutOrderAmount;
    @BindView(R.id.img_goods_cover)
    ImageView imgGoodsCover;
    @BindView(R.id.txt_goods_name)
    TextView txtGoodsName;
    @BindView(R.id.txt_goods_intro)
    TextView txtGoodsIntro;
    @BindView(R.id.txt_goods_quantity)
    TextView txtGoodsQuantity;
    @BindView(R.id.layout_extra_amount)
    LinearLayout layoutExtraAmount;
    @BindView(R.id.txt_goods_type)
    TextView txtGoodsType;
    @BindView(R.id.txt_goods_price)
    TextView txtGoodsPrice;
    @BindView(R.id.txt_payment_amount)
    TextView txtPaymentAmount;
    @BindView(R.id.layout_order_info)
    LinearLayout layoutOrderInfo;
    @BindView(R.id.txt_order_no)
    TextView txtOrderNo;
    @BindView(R.id.txt_order_time)
    TextView txtOrderTime;
    @BindView(R.id.txt_order_payment)
    TextView txtOrderPayment;
    @BindView(R.id.txt_order_delivery_time)
    TextView txtOrderDeliveryTime;
    @BindView(R.id.layout_footer)
    LinearLayout layoutFooter;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_action)
    Button btnAction;

    /**
     * Stays empty when the intent carries no orderId extra, and initView closes the screen on that
     * empty value.
     */
    private String orderId = "";
    /**
     * Replaced on each successful load; showOrderInfo reads optional keys such as deliverTime or
     * otherPaymentList directly from it rather than through OrderModel.
     */
    private JSONObject orderData = new JSONObject();

    @Override
    protected void initData() {

        //订单ID
        if (getIntent().getStringExtra("orderId") != null) {
            // The null check keeps the empty-string default, so a missing extra reaches initView
            // as "", which is the value its check compares against.
            orderId = getIntent().getStringExtra("orderId");
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Returning right after finish() keeps the title and the request from running for an order
        // with no id.
        if (StringUtils.equals(orderId, "")) {
            DialogUtils.msg(mContext, "订单号为空");
            finish();
            return;
        }

        setNavTitle(R.string.nav_title_order_detail);

        loadOrderInfo();

    }

    /**
     * Shows a cancellable spinner, posts orderInfoId, and on a JSON response pulls data.orderInfo
     * into orderData before rendering.
     */
    private void loadOrderInfo() {

        //加载提示动画
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        //请求接口
        Map<String, Object> params = new HashMap<>();
        params.put("orderInfoId", orderId);
        // The first Block overrides callback() only to dismiss the spinner; the second overrides
        // callbackWithJSONObject to handle the parsed body, and the two trailing nulls leave the
        // remaining callback slots unset.
        HttpRequest.request(mContext, "post", ApiConstant.GET_USER_ORDER_INFO, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);

                // If the response lacks data or orderInfo, fastjson's getJSONObject returns null
                // and the chained call throws; that, and any exception raised while rendering in
                // showOrderInfo, ends in the message dialog instead of escaping the callback.
                try {
                    //获取返回数据
                    orderData = result.getJSONObject("data").getJSONObject("orderInfo");

                    //显示数据
                    showOrderInfo();
                } catch (Exception e) {
                    DialogUtils.msg(mContext, e.getMessage());
                }

            }
        }, null, null);

    }

    /**
     * Each section is made visible and filled in turn, and optional rows are shown only when their
     * key is present in orderData.
     */
    private void showOrderInfo() {

        //JSON转实体类
        OrderModel orderModel = new OrderModel(orderData);

        //顶部
        layoutTopInfo.setVisibility(View.VISIBLE);
        txtOrderStatus.setText(orderModel.orderStatusStr);
        txtOrderAmount.setText(HelperUtils.priceFormat(orderModel.totalAmount));
        // Testing with get() means a missing countdown leaves the intro text untouched; the
        // courier branch further down may overwrite it.
        if (orderData.get("cancelTimeLeftString") != null) {
            txtOrderIntro.setText(String.format("%s", orderData.getString("cancelTimeLeftString")));
        }

        //收货人
        if (orderData.get("recieveAddress") != null) {
            // The whole receiver block depends only on recieveAddress being present; name and
            // mobile are read without checks of their own.
            layoutReceiverInfo.setVisibility(View.VISIBLE);
            txtReceiverName.setText(String.format("收货人：%s", orderData.getString("recieveName")));
            txtReceiverMobile.setText(String.format("手机号：%s", orderData.getString("recieveMobile")));
            txtReceiverAddress.setText(String.format("收货地址：%s", orderData.getString("recieveAddress")));
        }

        //金额明细
        layoutOrderAmount.setVisibility(View.VISIBLE);
        txtGoodsName.setText(orderModel.orderItemName);
        txtGoodsIntro.setText(orderModel.skuAttr);
        txtGoodsQuantity.setText(String.format("X %d", orderModel.buyCount));
        // The same square placeholder is shown while the image loads and if the load fails.
        Glide.with(mContext).load(orderModel.itemImgUrl)
                .error(R.mipmap.img_placeholder_square)
                .placeholder(R.mipmap.img_placeholder_square)
                .into(imgGoodsCover);
        txtGoodsType.setText(orderModel.orderTypeStr);
        // The original amount goes beside the type, while the paid line reuses totalAmount, the
        // same value shown in the top section.
        txtGoodsPrice.setText(HelperUtils.priceFormat(orderModel.oriAmount));
        txtPaymentAmount.setText(HelperUtils.priceFormat(orderModel.totalAmount));

        //订单信息
        layoutOrderInfo.setVisibility(View.VISIBLE);
        txtOrderNo.setText(String.format("订单编号：%s", orderModel.orderNo));
        txtOrderTime.setText(String.format("下单时间：%s", ToolUtils.dateToStringhms(orderModel.orderTime)));
        // The payment-method row appears only when the name is both present and non-empty;
        // otherwise its visibility is left as the layout set it.
        if (orderData.get("finalPaymentTypeName") != null &&
                !StringUtils.equals(orderData.getString("finalPaymentTypeName"), "")) {
            txtOrderPayment.setVisibility(View.VISIBLE);
            txtOrderPayment.setText(String.format("交易方式：%s", orderData.getString("finalPaymentTypeName")));
        }
        // Status 62 always shows the delivery row; status 63 shows it only when deliverTime
        // exists. For example, status 63 without deliverTime skips both the delivery row and the
        // courier line, so the intro keeps any countdown text.
        if (orderModel.orderStatus == 62
                || (orderModel.orderStatus == 63 && orderData.get("deliverTime") != null)) {
            //发货订单显示发货时间
            txtOrderDeliveryTime.setVisibility(View.VISIBLE);
            txtOrderDeliveryTime.setText(String.format("发货时间：%s", orderData.getString("deliverTime")));

            //物流公司、快递号
            if (orderData.get("expressName") != null && orderData.get("expressNo") != null) {
                // Replaces whatever the countdown put in txtOrderIntro, so for these statuses the
                // courier name and number take precedence.
                txtOrderIntro.setText(String.format("%s：%s", orderData.getString("expressName"), orderData.getString("expressNo")));
            }
        }

        //其它收费项目
        if (orderData.get("otherPaymentList") != null) {
            // Each entry inflates one row without attaching it during inflation, and the rows are
            // appended to whatever layoutExtraAmount already holds.
            JSONArray otherPaymentList = orderData.getJSONArray("otherPaymentList");
            for (int i = 0; i < otherPaymentList.size(); i++) {
                //解析数据
                JSONObject otherPayment = otherPaymentList.getJSONObject(i);
                //渲染模板
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_extra_price, layoutExtraAmount, false);
                TextView txtName = view.findViewById(R.id.txt_name);
                TextView txtAmount = view.findViewById(R.id.txt_amount);
                txtName.setText(String.format("%s", otherPayment.getString("paymentTypeName")));
                // An actionType of 1 prints the amount as is. Any other value, including the 0
                // that getIntValue returns when the key is missing, adds a minus sign. For
                // example, actionType 2 with paymentAmount 5 shows "-" followed by priceFormat(5).
                txtAmount.setText(String.format("%s%s",
                        (otherPayment.getIntValue("actionType") == 1) ? "" : "-",
                        HelperUtils.priceFormat(otherPayment.getDoubleValue("paymentAmount"))));
                //插入视图
                layoutExtraAmount.addView(view);
            }
        }

        //底部功能菜单
        if (orderModel.orderStatus == 60 ||
                orderModel.orderStatus == 62) {
            // The footer shows only for statuses 60 and 62; for 62 the cancel button is not made
            // visible here, so only the action button gets a handler.
            layoutFooter.setVisibility(View.VISIBLE);
            if (orderModel.orderStatus == 60) {
                btnAction.setText("去支付");
                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The payment screen is chosen by orderType: 1 goes to MyVipRenewActivity,
                        // 7 to MyPartnerPayActivity and anything else to PaymentActivity, each
                        // receiving the OrderModel under the "data" key.
                        if (orderModel.orderType == 1) {
                            //续费
                            IntentUtils.showIntent(mContext, MyVipRenewActivity.class, "data", orderModel);
                        } else if (orderModel.orderType == 7) {
                            //合伙人
                            IntentUtils.showIntent(mContext, MyPartnerPayActivity.class, "data", orderModel);
                        } else {
                            IntentUtils.showIntent(mContext, PaymentActivity.class, "data", orderModel);
                        }
                    }
                });
                btnCancel.setVisibility(View.VISIBLE);
                btnCancel.setText("取消订单");
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling asks for confirmation first; the request runs only from the
                        // dialog's positive button.
                        orderRemove();
                    }
                });
            } else if (orderModel.orderStatus == 62) {
                btnAction.setText("确认收货");
                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmReceived();
                    }
                });
            }
        }


    }

    /**
     * 取消订单
     */
    private void orderRemove() {

        //提示弹窗
        new MaterialDialog.Builder(mContext)
                .title("取消订单")
                .content("确定要取消此订单么？")
                .positiveText("确定")
                .negativeText("算了")
                .negativeColor(getResources().getColor(R.color.color_dialog_highlight))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    // Only the positive button has a callback, so choosing the negative one sends
                    // no request.
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        //加载提示动画
                        final KProgressHUD loading = KProgressHUD.create(mContext)
                                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                .setCancellable(true)
                                .show();

                        //请求接口
                        Map<String, Object> params = new HashMap<>();
                        params.put("orderInfoId", orderId);
                        // Uses the same two-Block pattern as loadOrderInfo: the spinner is
                        // dismissed in callback(), and the server msg is read from the JSON body.
                        HttpRequest.request(mContext, "post", ApiConstant.REMOVE_USER_ORDER, true, params, new Block() {
                            @Override
                            public void callback() {
                                super.callback();
                                loading.dismiss();
                            }
                        }, new Block() {
                            @Override
                            public void callbackWithJSONObject(JSONObject result) {
                                super.callbackWithJSONObject(result);

                                //提示
                                DialogUtils.doneMsg(mContext, result.getString("msg"));

                                //刷新页面
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {

                                        //返回上一页
                                        finish();

                                        //刷新前一页
                                        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PAYMENT_SUCCESS));
                                    }
                                });

                            }
                        }, null, null);

                    }
                })
                .show();

    }

    /**
     * Marks the order received with the same flow as cancelling, minus the confirmation dialog,
     * and broadcasts the same MSG_EVENT_PAYMENT_SUCCESS, which is the only event MyOrdersActivity
     * reacts to.
     */
    private void confirmReceived() {

        //加载提示动画
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        //请求接口
        Map<String, Object> params = new HashMap<>();
        params.put("orderInfoId", orderId);
        HttpRequest.request(mContext, "post", ApiConstant.UPDATE_USER_ORDER_TO_RECEIVED, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);

                //提示
                DialogUtils.doneMsg(mContext, result.getString("msg"));

                //刷新页面
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {

                        //返回上一页
                        finish();

                        //刷新前一页
                        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PAYMENT_SUCCESS));
                    }
                });

            }
        }, null, null);

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that MyOrderDetailActivity_ViewBinding looks up.
        return R.layout.activity_my_order_detail;
    }
}
