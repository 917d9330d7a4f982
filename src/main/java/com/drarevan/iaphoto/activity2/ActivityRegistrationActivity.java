/*
 * Runs the sign-up form for one event. It shows the event taken from the launching Intent, sends
 * an SMS code with a 60-second resend countdown, and submits the name, phone and code. When the
 * join price is null or zero, the sign-up alone ends in a success popup. Otherwise a successful
 * sign-up places an order and hands it to WeChat Pay or Alipay. Both payment paths return through
 * quertOrderResult, WeChat by an EventBus MessageEvent and Alipay by the Handler, and orderNo
 * links the placed order to that query.
 */
package com.drarevan.iaphoto.activity2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.application.MyApplication;
import com.drarevan.iaphoto.appointment.bean.OrderRequestBean;
import com.drarevan.iaphoto.appointment.bean.OrderResponseBean;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.circle.ActivityDetailActivity;
import com.drarevan.iaphoto.circle.ActivityDetailUnResigterActivity;
import com.drarevan.iaphoto.circle.bean.ActivityDetailBean;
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
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityRegistrationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_registration_payPrice)
    TextView mPayPrice;
    @BindView(R.id.ll_registration_payInfo)
    LinearLayout mPayInfo;
    @BindView(R.id.tv_registration_wxSelect)
    TextView mWxSelect;
    @BindView(R.id.tv_registration_alipaySelect)
    TextView mAlipaySelect;
    @BindView(R.id.ll_registration_layout)
    LinearLayout mLayout;

    private TextView mLocation;
    private ImageView mActivityImage;
    private TextView mDate;
    private TextView mManyPeople;
    private TextView mTitle;
    private EditText mName;
    private EditText mPhone;
    private EditText mSmsCode;
    private Button btnSend;
    private Button btn_confirm;
    /**
     * The event being shown and signed up for. It is set only when the "activityDetail" extra is
     * an ActivityDetailBean, and initView, the sign-up and the order all read it.
     */
    private ActivityDetailBean detailBean;
    private Timer timer;
    /**
     * Seconds left before a new SMS code can be sent. timerTask counts it down and puts it back to
     * 60 when it reaches zero.
     */
    private Integer timeout = 60;
    private String activityId;
    private String activityPerson;
    /**
     * Created only after a free sign-up succeeds or a paid order is confirmed; onMessage dismisses
     * it.
     */
    private JoinClubSuccessPopupWindow successPopupWindow;
    /**
     * The join price as text, copied from detailBean. Double.parseDouble reads it, so a
     * non-numeric value throws NumberFormatException wherever it is parsed.
     */
    private String price;

    /**
     * The chosen payment method. It defaults to "WECHAT" to match the option preselected in
     * initData, the two option taps change it, and createJoinClubOrder maps it to a numeric pay
     * type.
     */
    private String payType = "WECHAT";
    /**
     * The number of the last order placed; quertOrderResult sends it to ask whether that order is
     * paid.
     */
    private String orderNo;


    /**
     * WeChat Pay reports success through this event, and the server is then asked by order number
     * whether the order is paid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (StringUtils.equals(event.getMessage(), Constant.MSG_EVENT_WXPAY_SUCCESS)) {
            quertOrderResult();
        }
    }

    /**
     * Handles the "joinClubClose" string event. It closes the popup and one open
     * ActivityDetailUnResigterActivity, notifies other screens with a MessageContent of type
     * "activity", then opens ActivityDetailActivity for this event and finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String str) {
        if ( "joinClubClose".equals(str) ) {
            //俱乐部
            successPopupWindow.dismiss();
            // The break stops at the first match, so only one such screen is closed even if
            // several are open.
            for ( Activity activity : MyApplication.activityList ) {
                if ( activity instanceof ActivityDetailUnResigterActivity ) {
                    mApp.quitActivity(activity, true);
                    break;
                }
            }

            MessageContent messageContent = new MessageContent();
            messageContent.setType("activity");
            messageContent.setString(str);
            EventBus.getDefault().post(messageContent);
            //跳转
            Intent intent = new Intent(mContext, ActivityDetailActivity.class);
            // Appending "" passes the id as a String extra.
            intent.putExtra("id", detailBean.getId() + "");

            startActivity(intent);
            finish();

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps both event handlers live for the
        // whole life of the screen, including while the payment app is in front.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A timer exists only after a code has been sent. Cancelling it stops the countdown from
        // posting updates to a destroyed screen.
        if ( timer != null ) {
            timer.cancel();
        }
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle("活动报名");
        mLocation = (TextView) findViewById(R.id.t_location);
        mDate = (TextView) findViewById(R.id.t_date);
        mManyPeople = (TextView) findViewById(R.id.t_many_people);
        mTitle = (TextView) findViewById(R.id.t_title);

        mName = (EditText) findViewById(R.id.edit_name);
        mPhone = (EditText) findViewById(R.id.edit_phone);
        mSmsCode = (EditText) findViewById(R.id.edit_sms);
        btnSend = (Button) findViewById(R.id.btnSend);
        mActivityImage = (ImageView) findViewById(R.id.img_showplan);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btnSend.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        mTitle.setText(detailBean.getActivity_name());
        mLocation.setText(detailBean.getActivity_addr());
        mManyPeople.setText(detailBean.getPart_num() + " 人参与");
        mDate.setText(detailBean.getActivity_start_time() + "-" + detailBean.getActivity_end_time());
        mPayPrice.setText("¥ " + detailBean.getJoin_price());
        price = detailBean.getJoin_price();
        // Payment info is shown only for a non-null price that parses to a non-zero number: "0" or
        // "0.00" hides it and "30" shows it. The null check comes first, so parseDouble never sees
        // null.
        if ( null != detailBean.getJoin_price() && Double.parseDouble(detailBean.getJoin_price()) != 0 ) {
            mPayInfo.setVisibility(View.VISIBLE);
        } else {
            mPayInfo.setVisibility(View.GONE);
        }
        ImageUtils.loadImage(mContext, detailBean.getActivity_img(), mActivityImage);
    }



    /**
     * Asks the server for the status of orderNo. An order_status of 1 counts as paid and shows the
     * success popup, any other status shows nothing, and a failed request shows its error message.
     */
    private void quertOrderResult() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("order_no", orderNo);
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.PAY_RESULT);
        RequestUtil.getPayResult(mContext, requestBody, new SubscriberObserver<PayResultBean>(mContext) {
            @Override
            public void onSuccess(PayResultBean bean, String msg) {
                if ( bean.getOrder_status() == 1 ) {//支付成功
                    successPopupWindow = new JoinClubSuccessPopupWindow(mContext);
                    // The popup is centred over mLayout, and its dismiss listener sets the window
                    // background alpha back to 1f.
                    successPopupWindow.showAtLocation(mLayout, Gravity.CENTER, 0, 0);
                    successPopupWindow.setTime(detailBean.getActivity_start_time());
                    successPopupWindow.setSource("activity");
                    successPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            ToolUtils.setBackgroundAlpha(mContext, 1f);
                        }
                    });

                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        btn_confirm.setOnClickListener(this);
    }

    /**
     * 发送手机验证码
     */
    private void sendSMSCode() {
        // The user cannot cancel the HUD, so both callbacks must dismiss it.
        KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(" 发送中 ")
                .setCancellable(false)
                .show();
        JsonObject jsonObject = new JsonObject();
        // The number is sent as typed; onClick has already checked that it is non-empty and passes
        // HelperUtils.isMobile.
        jsonObject.addProperty("phoneNumber", mPhone.getText().toString());
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.APP_ACTIVITY_PHONE_CODE);
        RequestUtil.sendSmsCode(mContext, requestBody, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String bean, String msg) {
                loading.dismiss();
                DialogUtils.doneMsg(mContext, "发送成功");
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button usable.
                setTimer();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                loading.dismiss();
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });
    }

    /**
     * 报名
     * 1 : 需要支付
     * 0 : 不需要支付
     */
    private void registrationActivity(int isPay) {
        // On the paid path this loading dialog stays open into createJoinClubOrder, which
        // dismisses it, so the user sees one wait from sign-up to order.
        LoadingUtils loadingUtils = LoadingUtils.create(mContext).show();
        JsonObject jsonObject = new JsonObject();
        // The event id and organiser field come from detailBean, while the name, phone and code
        // are read from the form at the moment of the tap.
        jsonObject.addProperty("activityId", detailBean.getId());
        jsonObject.addProperty("activityPerson", detailBean.getActivity_person());
        jsonObject.addProperty("partMobile", mPhone.getText().toString());
        jsonObject.addProperty("partName", mName.getText().toString());
        jsonObject.addProperty("phoneCode", mSmsCode.getText().toString());
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.APP_ACTIVITY_PART);
        RequestUtil.registrationActivity(mContext, requestBody, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String bean, String msg) {
                // An isPay of 1 goes on to order creation. Any other value, as with 0, ends here
                // with the success popup.
                if ( isPay == 1 ) {
                    createJoinClubOrder(loadingUtils);
                } else {
                    loadingUtils.dismiss();

                    successPopupWindow = new JoinClubSuccessPopupWindow(mContext);
                    successPopupWindow.showAtLocation(mLayout, Gravity.CENTER, 0, 0);
                    successPopupWindow.setTime(detailBean.getActivity_start_time());
                    successPopupWindow.setSource("activity");
                    successPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            ToolUtils.setBackgroundAlpha(mContext, 1f);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                loadingUtils.dismiss();
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });
    }

    /**
     * 下单
     *
     * @param loadingUtils
     */
    private void createJoinClubOrder(LoadingUtils loadingUtils) {

        // Builds an order for one unit at the join price with the coupon flag at 0. The order,
        // original and payable prices all use the same parsed price, so "30" gives 30.0 for each.
        // detailBean's id fills both the product and store ids.
        OrderRequestBean bean = new OrderRequestBean();
        bean.setOrderType(6);    // 活动订单
        bean.setBuyNum(1); // 购买数量
        bean.setContactMobile(getText(mPhone));
        bean.setContactName(getText(mName));
        bean.setOrderPrice(Double.parseDouble(price));
        bean.setOriPrice(Double.parseDouble(price));
        bean.setProdId(detailBean.getId());
        bean.setStoreId(detailBean.getId());
        bean.setIsCoupon(0);
        // "WECHAT" maps to pay type 2 and "ALIPAY" to 1; any other value leaves the pay type
        // unset.
        if ( "WECHAT".equals(payType) ) {
            bean.setPayType(2);
        } else if ( "ALIPAY".equals(payType) ) {
            bean.setPayType(1);
        }
        bean.setPayOrderPrice(Double.parseDouble(price));
        RequestBody requestBody = ToolUtils.dataSign(bean, ApiConstant.PLACE_AN_ORDER);
        RequestUtil.createOrder(mContext, requestBody, new SubscriberObserver<OrderResponseBean>(mContext) {
            @Override
            public void onSuccess(OrderResponseBean bean, String msg) {
                loadingUtils.dismiss();
                /**
                 * WECHAT：微信支付
                 * ALIPAY：支付宝支付
                 */
                orderNo = bean.getOrder_no();
                // orderNo is stored before the branch so that quertOrderResult can query this
                // order whichever payment reports back.
                if ( "WECHAT".equals(payType) ) {
                    WXPayUtil wxPayUtil = new WXPayUtil(mContext);
                    // If WeChat is not installed or not supported, no payment starts and the
                    // screen stays as it is.
                    boolean isWXappInstalledAndSupported = wxPayUtil.isWxAppInstalled(mContext);
                    if ( isWXappInstalledAndSupported ) {
                        wxPayUtil.sendwxpay(bean.getWx_pay_data());
                    }
                } else if ( "ALIPAY".equals(payType) ) {
                    String str = bean.getPay_data();
                    // Alipay reports back through handler, with a msg.what of 1 carrying the
                    // result map.
                    AliPayUtil aliPayUtil = new AliPayUtil(mContext, handler);
                    aliPayUtil.aliPay(str);
                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                loadingUtils.dismiss();
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Created on the thread that builds the activity, so its toasts and the query it starts run on
     * the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch ( msg.what ) {
                case 1: {
                    // The message object is cast to a map without a check, so it must arrive from
                    // AliPayUtil in that form.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if ( TextUtils.equals(resultStatus, "9000") ) {
                        Log.d("AAAAAA", "handleMessage: "+"支付宝支付成功");
                        quertOrderResult();
                    } else {
                        // Status "6001" shows a cancel message and any other non-success status
                        // shows a failure message; neither queries the server.
                        if ( TextUtils.equals(resultStatus, "6001") ) {
                            Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "支付失敗", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * 设置定时器
     */
    private void setTimer() {
        // Disabling the button greys it and also makes onClick ignore further send taps until the
        // countdown ends.
        btnSend.setEnabled(false);
        btnSend.setBackgroundResource(R.drawable.bg_grey);
        timer = new Timer();
        // The first tick comes after one second and then one each second. With timeout at 60, the
        // label first shows 59秒 and reaches 0 on the 60th tick, about a minute later.
        timer.schedule(new timerTask(), 1000, 1000);
    }

    @Override
    protected void initData() {
        super.initData();
        // The instanceof check leaves detailBean null, rather than throwing ClassCastException,
        // when the extra is missing or of another type.
        if (getIntent().getSerializableExtra("activityDetail") instanceof ActivityDetailBean){
            detailBean = (ActivityDetailBean) getIntent().getSerializableExtra("activityDetail");
        }
        // Preselects WeChat so the highlighted option matches payType's default.
        mWxSelect.setSelected(true);
    }

    @OnClick({R.id.btnSend, R.id.btn_confirm, R.id.tv_registration_wxSelect, R.id.tv_registration_alipaySelect})
    @Override
    public void onClick(View view) {
        // Butter Knife routes all four ids here, and btnSend and btn_confirm also reach it through
        // the listeners set in initView.
        switch ( view.getId() ) {
            case R.id.btnSend:
                // Taps during the countdown are ignored because setTimer has disabled the button.
                if ( btnSend.isEnabled() ) {
                    String phone = mPhone.getText().toString();
                    if ( StringUtils.equals(phone, "") ) {
                        DialogUtils.doneMsg(mContext, "请输入您的手机号码");
                    } else {
                        if ( !HelperUtils.isMobile(phone) ) {
                            DialogUtils.doneMsg(mContext, "手机号码格式不正确");
                        } else {
                            sendSMSCode();
                        }
                    }
                }
                break;
            case R.id.btn_confirm:
                // Name, phone and SMS code are checked in that order, and only the first empty one
                // is reported. The phone format is checked only when a code is sent.
                if ( TextUtils.isEmpty(mName.getText().toString()) ) {
                    DialogUtils.doneMsg(mContext, getResources().getString(R.string.hint_name));
                } else if ( TextUtils.isEmpty(mPhone.getText().toString()) ) {
                    DialogUtils.doneMsg(mContext, getResources().getString(R.string.hint_phone_number));
                } else if ( TextUtils.isEmpty(mSmsCode.getText().toString()) ) {
                    DialogUtils.doneMsg(mContext, getResources().getString(R.string.hint_sms_code));
                } else {
                    // A null or zero price signs up without payment: "0" gives
                    // registrationActivity(0) and "30" gives registrationActivity(1). This matches
                    // the condition that hides the payment info in initView.
                    if ( null == price || Double.parseDouble(price) == 0 ) {
                        //不用支付
                        registrationActivity(0);
                    } else {
                        //需要支付
                        registrationActivity(1);
                    }

                }
                break;
            case R.id.tv_registration_wxSelect:
                // The two options act as a radio pair: selecting one clears the other and sets
                // payType.
                mWxSelect.setSelected(true);
                mAlipaySelect.setSelected(false);
                payType = "WECHAT";
                break;
            case R.id.tv_registration_alipaySelect:
                mWxSelect.setSelected(false);
                mAlipaySelect.setSelected(true);
                payType = "ALIPAY";
                break;
        }
    }

    /**
     * TimerTask.run executes on the timer's background thread, so the view changes are posted to
     * the UI thread.
     */
    private class timerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The pre-decrement shows the new value. When it hits 0, the counter resets to
                    // 60 for the next send, the timer stops, and the button is re-enabled with its
                    // resend label and normal background.
                    btnSend.setText(String.format("%d秒", --timeout));
                    if ( timeout <= 0 ) {
                        timeout = 60;
                        timer.cancel();
                        btnSend.setEnabled(true);
                        btnSend.setText("重新发送");
                        btnSend.setBackgroundResource(R.drawable.border_button_vcode);
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must hold every id that this class and its binding look up.
        return R.layout.activity_registration_activity;
    }
}
