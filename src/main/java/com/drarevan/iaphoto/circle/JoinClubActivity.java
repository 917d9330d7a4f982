/*
 * Lets a user join a club: initData fills the screen from Intent extras, and the add button checks
 * name and phone, then posts a signed participation request. When the price is non-zero, that
 * request is followed by an order whose payment data goes to the chosen payment helper. Payment
 * completion comes back two ways: a MessageEvent through EventBus for WECHAT, or a Handler message
 * for ALIPAY. Both lead to quertOrderResult, which asks the server for the order status and shows
 * the success popup. orderNo, price, id and payType are shared across these steps, and orderNo is
 * only set once createJoinClubOrder succeeds. A "joinClubClose" String event closes the popup,
 * posts a club MessageContent and finishes the activity.
 */
package com.drarevan.iaphoto.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.appointment.bean.OrderRequestBean;
import com.drarevan.iaphoto.appointment.bean.OrderResponseBean;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.circle.bean.MessageContent;
import com.drarevan.iaphoto.circle.custom.JoinClubSuccessPopupWindow;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.pay.AliPayUtil;
import com.drarevan.iaphoto.pay.PayResult;
import com.drarevan.iaphoto.pay.WXPayUtil;
import com.drarevan.iaphoto.square.bean.PayResultBean;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.Map;

import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加入俱乐部
 */
public class JoinClubActivity extends BaseActivity {


    @BindView(R.id.txt_nav_title) TextView mTitle;
    @BindView(R.id.iv_addClub_logo) ImageView mLogo;
    @BindView(R.id.tv_addClub_clubName) TextView mClubName;
    @BindView(R.id.tv_addClub_clubIntroduction) TextView mClubIntrofuction;
    @BindView(R.id.tv_addClub_attentionSum) TextView mAttentionSum;
    @BindView(R.id.tv_addClub_info) TextView mInfo;
    @BindView(R.id.tv_addClub_wxSelect) TextView mWxSelect;
    @BindView(R.id.tv_addClub_alipaySelect) TextView mAlipaySelect;
    @BindView(R.id.tv_addClub_payInfo) TextView mPayInfo;
    @BindView(R.id.et_addClub_name) EditText mName;
    @BindView(R.id.et_addClub_phone) EditText mPhone;
    @BindView(R.id.ll_addClub_layout) LinearLayout mLayout;
    @BindView(R.id.tv_addClub_payPrice) TextView mPayPrice;
    @BindView(R.id.ll_addClub_payInfo) LinearLayout mPayInfoLayout;
    /**
     * Starts as "WECHAT" to match the WeChat option preselected in initData; the two select clicks
     * keep view and field in step. createJoinClubOrder reads it both for the numeric pay type and
     * for which payment helper to call.
     */
    private String payType = "WECHAT";
    /**
     * Assigned only in createJoinClubOrder's onSuccess and sent as order_no by quertOrderResult,
     * so a status query made before an order exists sends null.
     */
    private String orderNo;
    /**
     * Raw string extra. Null, or text that parses to 0, means a free join. Otherwise it is parsed
     * to a double for every price on the order.
     */
    private String price;
    /**
     * Extra "id", 0 when absent; sent as activityId and reused as both prodId and storeId on the
     * order.
     */
    private int id;
    /**
     * Assigned whenever a join succeeds (free path, or paid order with status 1) and dismissed by
     * onMessage.
     */
    private JoinClubSuccessPopupWindow successPopupWindow;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        Logger.d(message);
        // StringUtils.equals is null-safe, so a MessageEvent with a null message just falls
        // through.
        if (StringUtils.equals(message , Constant.MSG_EVENT_WXPAY_SUCCESS)) {
            //微信客户端支付成功回调
            quertOrderResult();
        }
    }


    /**
     * Signs {order_no} for PAY_RESULT and shows the success popup only when order_status is 1. Any
     * other status is ignored silently, and a failed request shows errorMsg in a dialog.
     */
    private void quertOrderResult() {
        JsonObject params = new JsonObject();
        params.addProperty("order_no", orderNo);
        RequestBody requestBody = ToolUtils.dataSign(params, ApiConstant.PAY_RESULT);
        RequestUtil.getPayResult(mContext, requestBody, new SubscriberObserver<PayResultBean>(mContext) {
            @Override
            public void onSuccess(PayResultBean data, String msg) {
                if (data.getOrder_status() == 1){
                    successPopupWindow = new JoinClubSuccessPopupWindow(mContext);
                    successPopupWindow.showAtLocation(mLayout, Gravity.CENTER, 0, 0);
                    successPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            // popupWindow隐藏时恢复屏幕正常透明度
                            ToolUtils.setBackgroundAlpha(mContext, 1.0f);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable throwable, String errorMsg) {
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });
    }

    /**
     * Receives plain String events on the main thread and acts only on "joinClubClose". The club
     * MessageContent is posted before finish so that its subscribers learn of the join.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String message){
        if ("joinClubClose".equals(message)){
            successPopupWindow.dismiss();
            MessageContent messageContent = new MessageContent();
            messageContent.setType("club");
            EventBus.getDefault().post(messageContent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; both subscriber methods get events only between
        // these calls, which spans the time spent in an external payment app.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitle.setText("加入俱乐部");
        // Bolds the text through its Paint, without needing a bold typeface.
        mInfo.getPaint().setFakeBoldText(true);
        mPayInfo.getPaint().setFakeBoldText(true);
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = this.getIntent();

        // Missing int extras fall back to 0 and missing string extras are null.
        int attentionSum = intent.getIntExtra("partNum", 0);
        String clubName = intent.getStringExtra("name");
        price= intent.getStringExtra("price");
        String clubIntrofuction = intent.getStringExtra("memo");
        String logo = intent.getStringExtra("logo");

        id = intent.getIntExtra("id", 0);

        mClubName.getPaint().setFakeBoldText(true);
        mWxSelect.setSelected(true);
        mAttentionSum.setText(attentionSum+"已关注");
        mClubName.setText(clubName);
        mClubIntrofuction.setText(clubIntrofuction);
        mPayPrice.setText("¥ "+price);

        ImageUtils.loadImage(mContext, logo, mLogo);

        // The null test short-circuits before parseDouble. For example, "0.00" parses to 0.0 and
        // hides the payment section, while "29.9" shows it; onClick applies the same test to
        // choose isPay.
        if (price == null || Double.parseDouble(price) == 0){
            mPayInfoLayout.setVisibility(View.GONE);
        }else {
            mPayInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_club;
    }


    @OnClick({R.id.btn_nav_back, R.id.tv_addClub_wxSelect, R.id.tv_addClub_alipaySelect, R.id.tv_addClub_add})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.tv_addClub_add:
                // Checks run in order (empty name, empty phone, phone format), and each failure
                // shows a message and returns before any request. The emptiness checks use the
                // untrimmed text; only phoneLegal sees the trimmed number.
                if (getText(mName).length() == 0){
                    DialogUtils.msg(mContext, "请输入姓名");
                    return;
                }

                if (getText(mPhone).length() == 0){
                    DialogUtils.msg(mContext, "请输入手机号");
                    return;
                }

                if (!ToolUtils.phoneLegal(getText(mPhone).trim())){
                    DialogUtils.msg(mContext, "请格式正确的手机号");
                    return;
                }

                // isPay is 0 for a free club and 1 for a paid one, matching the rule that hides
                // the payment section.
                if (price == null || Double.parseDouble(price) == 0){
                    joinClub(0);
                }else {
                    joinClub(1);
                }

                break;
            case R.id.tv_addClub_wxSelect:
                mWxSelect.setSelected(true);
                mAlipaySelect.setSelected(false);
                payType = "WECHAT";
                break;
            case R.id.tv_addClub_alipaySelect:
                mWxSelect.setSelected(false);
                mAlipaySelect.setSelected(true);
                payType = "ALIPAY";
                break;
        }
    }

    /**
     * Shows a loading dialog and posts a signed participation request with partType 1. On the paid
     * path the dialog is handed to createJoinClubOrder, which dismisses it. Otherwise it is
     * dismissed here, so each outcome closes it once.
     */
    private void joinClub(int isPay) {
        LoadingUtils loadingUtils = LoadingUtils.create(mContext).show();

        JsonObject params = new JsonObject();
        params.addProperty("activityId",id);
        params.addProperty("isPay",isPay);
        params.addProperty("partMobile",getText(mPhone).trim());
        params.addProperty("partName",getText(mName).trim());
        params.addProperty("partType",1);

        RequestBody requestBody= ToolUtils.dataSign(params, ApiConstant.APP_ACTIVITY_PART);
        RequestUtil.registrationActivity(mContext, requestBody, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String data, String msg) {
                // A paid join is only registered here; payment starts once the order is created.
                if (isPay == 1){
                    createJoinClubOrder(loadingUtils);
                }else {
                    loadingUtils.dismiss();
                    successPopupWindow = new JoinClubSuccessPopupWindow(mContext);
                    successPopupWindow.showAtLocation(mLayout, Gravity.CENTER, 0, 0);
                    successPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            // popupWindow隐藏时恢复屏幕正常透明度
                            ToolUtils.setBackgroundAlpha(mContext, 1.0f);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable throwable, String msg) {
                loadingUtils.dismiss();
                DialogUtils.msg(mContext, msg);
            }
        });
    }

    /**
     * Builds a one-unit order (orderType 5) whose order, original and pay prices all equal the
     * parsed price, with no coupon. payType maps to code 2 for WECHAT and 1 for ALIPAY; in this
     * class payType only ever holds those two values.
     */
    private void createJoinClubOrder(LoadingUtils loadingUtils){
        OrderRequestBean orderRequestBean = new OrderRequestBean();
        orderRequestBean.setOrderType(5);
        orderRequestBean.setBuyNum(1);
        orderRequestBean.setContactMobile(getText(mPhone));
        orderRequestBean.setContactName(getText(mName));
        orderRequestBean.setOrderPrice(Double.parseDouble(price));
        orderRequestBean.setOriPrice(Double.parseDouble(price));
        orderRequestBean.setProdId(id);
        orderRequestBean.setStoreId(id);
        orderRequestBean.setIsCoupon(0);
        if ("WECHAT".equals(payType)){
            orderRequestBean.setPayType(2);
        }else if ("ALIPAY".equals(payType)){
            orderRequestBean.setPayType(1);
        }
        orderRequestBean.setPayOrderPrice(Double.parseDouble(price));

        RequestBody requestBody = ToolUtils.dataSign(orderRequestBean, ApiConstant.PLACE_AN_ORDER);
        RequestUtil.createOrder(mContext, requestBody, new SubscriberObserver<OrderResponseBean>(mContext) {
            @Override
            public void onSuccess(OrderResponseBean data, String msg) {
                loadingUtils.dismiss();
                // Stored before payment starts so that the later status query from either payment
                // path refers to this order.
                orderNo = data.getOrder_no();
                if ("WECHAT".equals(payType)){
                    WXPayUtil wxPayUtil = new WXPayUtil(mContext);
                    // The WECHAT payment data is sent only when isWxAppInstalled returns true; a
                    // success event is then handled by onMessageEvent.
                    if(wxPayUtil.isWxAppInstalled(mContext)){
                        wxPayUtil.sendwxpay(data.getWx_pay_data());
                    }
                }else if ("ALIPAY".equals(payType)){
                    String orderInfo = data.getPay_data();
                    // The handler is passed along so the ALIPAY outcome comes back to
                    // handleMessage below.
                    new AliPayUtil(mContext, handler).aliPay(orderInfo);
                }
            }

            @Override
            public void onFailure(Throwable throwable, String errorMsg) {
                loadingUtils.dismiss();
                Toast.makeText(mContext,errorMsg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * activity. Only what == 1 is handled, with msg.obj read as the result Map. Status "9000"
     * triggers the order query, "6001" shows a cancel toast, and any other status shows a failure
     * toast.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.d("AAAAAA", "handleMessage: 支付宝支付成功");
                        //调用服务端接口来查询订单状态
                        quertOrderResult();

                    } else {
                        if(TextUtils.equals(resultStatus, "6001")){
                            Toast.makeText(mContext,"取消支付", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(mContext,"支付失敗", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
            }
        }
    };
}
