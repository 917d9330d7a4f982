/*
 * Confirms and pays for a store package opened from its detail page: the user sets a count, enters
 * a contact, may pick a coupon, then chooses WeChat or Alipay. The package arrives in the intent,
 * oriAmount and payAmount recompute the price on every change, and the coupon pick, the pay
 * popup's answer and the WeChat result all come back as EventBus posts. A pay choice creates the
 * order and keeps its number in orderNo; either payment route then ends in quertOrderResult, which
 * asks the server for the order status and shows the completion popup once the order is paid.
 * Closing that popup closes the page.
 */
package com.drarevan.iaphoto.appointment.goodsdetail;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.shootorder.OrderDetailsPackageActivity;
import com.drarevan.iaphoto.appointment.bean.MealDetailBean;
import com.drarevan.iaphoto.appointment.bean.OrderRequestBean;
import com.drarevan.iaphoto.appointment.bean.OrderResponseBean;
import com.drarevan.iaphoto.appointment.custom.OrderCompletePopupWindow;
import com.drarevan.iaphoto.appointment.custom.OrderPayPopupWindow;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.netutils.bean.OrderDiscountBean;
import com.drarevan.iaphoto.pay.AliPayUtil;
import com.drarevan.iaphoto.pay.PayResult;
import com.drarevan.iaphoto.pay.WXPayUtil;
import com.drarevan.iaphoto.square.bean.PayResultBean;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.math.BigDecimal;
import java.util.Map;

import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @function 购买套餐: count, contact, an optional coupon, then a store order (orderType 2) paid by
 * WeChat or Alipay. GoodDetailActivity passes the package as "goodsInfo".
 */
public class BuyMealActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_buyMeal_num, tv_buyMeal_coupon, tv_buyMeal_total;
    private EditText et_buyMeal_name, et_buyMeal_mobile, et_buyMeal_memo;
    private View ll_buyMeal_layout;

    /**
     * The package being bought, read once in initData; every request below takes its product id,
     * store id, price and phone from it.
     */
    private MealDetailBean detailBean;
    /**
     * Never below 1, because the minus button stops at 1; the plus button has no upper bound.
     */
    private int buyNum = 1;
    // coupons usable for this order, from the last query
    private OrderDiscountBean discountBean;
    /**
     * The picked coupon, or null for none. It stays picked when the count changes later, and
     * payAmount checks its threshold again each time.
     */
    private OrderDiscountBean.NouseListBean coupon;
    /**
     * Set when createOrder succeeds; quertOrderResult and the order-detail jump both read it, so
     * they only work after an order has been created.
     */
    private String orderNo;

    /**
     * Created anew by each payOrder call; quertOrderResult dismisses the latest one.
     */
    private OrderPayPopupWindow popupWindow;
    /**
     * Created only in orderComplete; the DDXQ event dismisses it.
     */
    private OrderCompletePopupWindow completePopupWindow;

    /**
     * Passed to AliPayUtil in createOrder. Only messages with what 1 are read, and their obj is
     * taken as the Alipay result map: 9000 goes on to ask the server, 6001 shows a cancel toast,
     * and any other status shows a failure toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 判断resultStatus 为“9000”则代表支付成功，结果以服务端为准
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    quertOrderResult();
                } else if (TextUtils.equals(payResult.getResultStatus(), "6001")) {
                    Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "支付失敗", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_meal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the page's whole life so that the coupon pick, the popups' answers and
        // the WeChat success event can reach it; onDestroy undoes this.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // Null if the extra is missing, in which case initView closes the page.
        detailBean = (MealDetailBean) getIntent().getSerializableExtra("goodsInfo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The detail page lets one buy before its request has answered.
        if (detailBean == null) {
            finish();
            return;
        }
        setNavTitle("确认订单");
        ll_buyMeal_layout = findViewById(R.id.ll_buyMeal_layout);
        tv_buyMeal_num = findViewById(R.id.tv_buyMeal_num);
        tv_buyMeal_coupon = findViewById(R.id.tv_buyMeal_coupon);
        tv_buyMeal_total = findViewById(R.id.tv_buyMeal_total);
        et_buyMeal_name = findViewById(R.id.et_buyMeal_name);
        et_buyMeal_mobile = findViewById(R.id.et_buyMeal_mobile);
        et_buyMeal_memo = findViewById(R.id.et_buyMeal_memo);

        ImageUtils.loadRoundImage(mContext, detailBean.getStore_logo(), (ImageView) findViewById(R.id.iv_buyMeal_storeLogo));
        ((TextView) findViewById(R.id.tv_buyMeal_storeName)).setText(detailBean.getStore_name());
        // Only the first banner image is used as the cover; a null or empty list leaves the cover
        // view as the layout sets it.
        if (detailBean.getProd_banner() != null && detailBean.getProd_banner().size() > 0) {
            ImageUtils.loadImage(mContext, detailBean.getProd_banner().get(0), (ImageView) findViewById(R.id.iv_buyMeal_cover));
        }
        ((TextView) findViewById(R.id.tv_buyMeal_name)).setText(detailBean.getProd_name());
        ((TextView) findViewById(R.id.tv_buyMeal_price)).setText("¥ " + detailBean.getProd_price());
        TextView oriPrice = findViewById(R.id.tv_buyMeal_oriPrice);
        // setFlags replaces every paint flag, so anti-aliasing must be set again together with the
        // strike-through.
        oriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        oriPrice.setText("¥ " + detailBean.getProd_original_price());

        findViewById(R.id.tv_buyMeal_reduce).setOnClickListener(this);
        findViewById(R.id.tv_buyMeal_add).setOnClickListener(this);
        findViewById(R.id.rl_buyMeal_coupon).setOnClickListener(this);
        findViewById(R.id.tv_buyMeal_buy).setOnClickListener(this);
        // First draw: count 1, no coupon, full price.
        showPrice();
    }

    /**
     * Unit price times count, or 0 when the package has no price; for example, 99.9 × 2 gives
     * 199.8, as a double that may carry a tiny binary error. The coupon query and the order's
     * oriPrice and orderPrice use this undiscounted sum.
     */
    private double oriAmount() {
        return detailBean.getProd_price() == null ? 0 : detailBean.getProd_price() * buyNum;
    }

    /**
     * 应付金额: a 满减 coupon (type 1) takes coup_subtract_lines off once the amount reaches
     * coup_lines; the other coupon types add services and leave the price.
     */
    private double payAmount() {
        double amount = oriAmount();
        // The threshold is checked against the current sum, so lowering the count below coup_lines
        // drops the discount while the coupon stays picked.
        if (coupon != null && coupon.getCoup_type() == 1 && amount >= coupon.getCoup_lines()) {
            // Clamped at 0: a sum of 50 with coup_lines 50 and coup_subtract_lines 80 pays 0, not
            // -30.
            amount = Math.max(0, amount - coupon.getCoup_subtract_lines());
        }
        // Rounds binary noise to cents: 99.9 × 3 = 299.70000000000005, and minus 30 that is
        // 269.70000000000005, shown and charged as 269.7.
        return new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Refreshes all three texts that depend on the price; it runs after every change of count or
     * coupon.
     */
    private void showPrice() {
        tv_buyMeal_num.setText("" + buyNum);
        tv_buyMeal_coupon.setText(coupon == null ? "选择优惠券" : coupon.getCoup_name());
        tv_buyMeal_total.setText("合计：¥ " + payAmount());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buyMeal_reduce:
                if (buyNum > 1) {
                    buyNum--;
                    showPrice();
                }
                break;
            case R.id.tv_buyMeal_add:
                buyNum++;
                showPrice();
                break;
            case R.id.rl_buyMeal_coupon:
                // Ignores a second quick tap, so the query and the coupon screen are not opened
                // twice.
                if (!IntentUtils.isFastDoubleClick()) {
                    getOrderDiscount();
                }
                break;
            case R.id.tv_buyMeal_buy:
                // The contact name must be non-blank after trimming and the mobile must pass
                // ToolUtils.phoneLegal; only then does the pay popup open.
                hideKeyboard(view);
                if (TextUtils.isEmpty(et_buyMeal_name.getText().toString().trim())) {
                    DialogUtils.doneMsg(mContext, "请输入联系人姓名");
                } else if (!ToolUtils.phoneLegal(et_buyMeal_mobile.getText().toString().trim())) {
                    DialogUtils.doneMsg(mContext, "请输入正确格式手机号");
                } else {
                    payOrder();
                }
                break;
        }
    }

    /**
     * 查询可用优惠券, then lets the user pick one on the coupon screen.
     */
    private void getOrderDiscount() {
        JsonObject jsonObject = new JsonObject();
        // isPay is sent as the text "true"; orderPrice is the undiscounted sum for the current
        // count, so the server judges coupon thresholds against that amount.
        jsonObject.addProperty("isPay", "true");
        jsonObject.addProperty("prodId", detailBean.getId());
        jsonObject.addProperty("storeId", detailBean.getStore_id());
        jsonObject.addProperty("orderPrice", oriAmount());
        RequestUtil.getOrderDiscount(mContext, ToolUtils.dataSign(jsonObject, ApiConstant.COUPON_PAY_USE), new SubscriberObserver<OrderDiscountBean>(mContext) {
            @Override
            public void onSuccess(OrderDiscountBean bean, String msg) {
                // A null reply means there are no usable coupons: a message is shown, and the
                // previous discountBean and coupon stay as they were.
                if (bean == null) {
                    DialogUtils.doneMsg(mContext, "暂无可用优惠券");
                    return;
                }
                // Kept so that onMessage(NouseListBean) can check a returned pick against this
                // reply's usable list.
                discountBean = bean;
                IntentUtils.showIntent(mContext, QuertOrderDiscountActivity.class, "discountBean", bean);
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.doneMsg(mContext, msg);
            }
        });
    }

    /**
     * The coupon tapped on the coupon screen. Only one of the usable list is taken.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(OrderDiscountBean.NouseListBean bean) {
        // Nothing is taken before a coupon query has answered.
        if (discountBean == null || discountBean.getUseList() == null) {
            return;
        }
        for (OrderDiscountBean.NouseListBean useBean : discountBean.getUseList()) {
            // A pick whose id is not in the usable list is ignored, and the previous coupon stays
            // in place.
            if (useBean.getId() == bean.getId()) {
                coupon = bean;
                showPrice();
                return;
            }
        }
    }

    /**
     * 支付订单: the popup answers with the pay type through onMessage(String).
     */
    private void payOrder() {
        // Dims the page while the popup is up; the dismiss listener restores full opacity.
        ToolUtils.setBackgroundAlpha(mContext, 0.5f);
        // The popup shows the amount after the coupon, the same value createOrder sends as
        // payOrderPrice.
        popupWindow = new OrderPayPopupWindow(mContext, payAmount());
        popupWindow.showAtLocation(ll_buyMeal_layout, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ToolUtils.setBackgroundAlpha(mContext, 1f);
            }
        });
    }

    /**
     * "WECHAT" or "ALIPAY" from the pay popup, "DDXQ" from the completion popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String event) {
        // Any String posted on the bus arrives here; only these three values are acted on.
        if ("DDXQ".equals(event)) {
            // Relies on orderComplete having created completePopupWindow; dismissing it runs its
            // listener, which finishes this page while the order detail page opens for orderNo.
            completePopupWindow.dismiss();
            IntentUtils.showIntent(mContext, OrderDetailsPackageActivity.class, new String[]{"orderid"}, new String[]{orderNo});
        } else if ("WECHAT".equals(event) || "ALIPAY".equals(event)) {
            createOrder(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // WeChat success arrives as this event rather than through the handler, and ends in the
        // same server check as Alipay.
        if (StringUtils.equals(event.getMessage(), Constant.MSG_EVENT_WXPAY_SUCCESS)) {
            quertOrderResult();
        }
    }

    /**
     * 创建订单
     */
    private void createOrder(final String payType) {
        // Built from the screen's state at the moment the pay type is chosen.
        OrderRequestBean requestBean = new OrderRequestBean();
        requestBean.setOrderType(ApiConstant.PROD_STORE);
        requestBean.setBuyNum(buyNum);
        requestBean.setProdId(detailBean.getId());
        requestBean.setStoreId(detailBean.getStore_id());
        requestBean.setContactName(et_buyMeal_name.getText().toString().trim());
        requestBean.setContactMobile(et_buyMeal_mobile.getText().toString().trim());
        // The memo is sent as typed, without trimming, unlike the name and mobile.
        requestBean.setStoreMemo(et_buyMeal_memo.getText().toString());
        // oriPrice and orderPrice are both the undiscounted sum; only payOrderPrice carries the
        // coupon.
        requestBean.setOriPrice(oriAmount());
        requestBean.setOrderPrice(oriAmount());
        requestBean.setPayOrderPrice(payAmount());
        // isCoupon is 1 with the coupon id when a coupon is picked, and 0 otherwise.
        if (coupon != null) {
            requestBean.setIsCoupon(1);
            requestBean.setCouponId(coupon.getId());
        } else {
            requestBean.setIsCoupon(0);
        }
        // Pay type 2 for WeChat, 1 for Alipay.
        requestBean.setPayType("WECHAT".equals(payType) ? 2 : 1);
        RequestBody requestBody = ToolUtils.dataSign(requestBean, ApiConstant.PLACE_AN_ORDER);
        RequestUtil.createOrder(mContext, requestBody, new SubscriberObserver<OrderResponseBean>(mContext) {
            @Override
            public void onSuccess(OrderResponseBean responseBean, String msg) {
                // Stored before payment starts, because the later status check and the detail jump
                // need it.
                orderNo = responseBean.getOrder_no();
                if ("WECHAT".equals(payType)) {
                    WXPayUtil payUtil = new WXPayUtil(mContext);
                    // A successful WeChat payment comes back as MSG_EVENT_WXPAY_SUCCESS.
                    if (payUtil.isWxAppInstalled(mContext)) {
                        payUtil.sendwxpay(responseBean.getWx_pay_data());
                    }
                } else {
                    // Alipay reports back through handler with what 1.
                    new AliPayUtil(mContext, handler).aliPay(responseBean.getPay_data());
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 查询支付结果
     */
    private void quertOrderResult() {
        JsonObject jsonObject = new JsonObject();
        // Relies on the orderNo set in createOrder.
        jsonObject.addProperty("order_no", orderNo);
        RequestUtil.getPayResult(mContext, ToolUtils.dataSign(jsonObject, ApiConstant.PAY_RESULT), new SubscriberObserver<PayResultBean>(mContext) {
            @Override
            public void onSuccess(PayResultBean resultBean, String msg) {
                // The pay popup closes on any successful reply, whether or not the order is paid.
                popupWindow.dismiss();
                // Status 1 is the paid, to-shoot state in OrderListBean's scale; any other status
                // leaves the page open with no message.
                if (resultBean.getOrder_status() == 1) {
                    orderComplete();
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.doneMsg(mContext, msg);
            }
        });
    }

    /**
     * 订单完成支付: closing the popup closes this page too.
     */
    private void orderComplete() {
        // Shows the store's phone taken from the package.
        completePopupWindow = new OrderCompletePopupWindow(mContext, detailBean.getStore_phone());
        completePopupWindow.showAtLocation(ll_buyMeal_layout, Gravity.CENTER, 0, 0);
        ToolUtils.setBackgroundAlpha(mContext, 0.5f);
        completePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ToolUtils.setBackgroundAlpha(mContext, 1.0f);
                // Every way of closing this popup, including the DDXQ jump, also ends this page.
                finish();
            }
        });
    }
}
