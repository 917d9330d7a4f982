/*
 * Lets the user pay for an order passed in through the intent's "data" extra, using either Alipay
 * or WeChat Pay. payNow posts the order number to the server endpoint for the selected method. The
 * WeChat branch builds a PayReq from the returned payMap and hands it to the WeChat SDK; this
 * screen learns of success only through an EventBus MessageEvent. The Alipay branch runs
 * PayTask.payV2 on a worker thread and passes the result map back to mHandler with what = 1. Both
 * success paths open MyPartnerPayResultActivity and then finish this screen, and paymentType is
 * the state the two selector buttons write and payNow reads.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.AlipayResultModel;
import com.drarevan.iaphoto.model.OrderModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPartnerPayActivity extends BaseActivity {

    @BindView(R.id.txt_amount) TextView txtAmount;
    @BindView(R.id.img_alipay_checkbox) ImageView imgAlipayCheckbox;
    @BindView(R.id.img_wxpay_checkbox) ImageView imgWxpayCheckbox;

    /**
     * Starts as "alipay" to match the initially checked option; payNow compares it against the
     * exact strings "alipay" and "wxpay".
     */
    private String paymentType = "alipay";
    private OrderModel orderModel;

    /**
     * Receives the Alipay result that the payment thread in payNow sends. It is built with the
     * no-argument Handler constructor, so it runs on the looper of the thread that creates the
     * activity, which lets handleMessage update the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // payNow only ever sends what = 1; any other message is ignored.
            if (msg.what == 1) {
                Logger.d(msg.obj);
                AlipayResultModel alipayResultModel = new AlipayResultModel((Map<String, String>) msg.obj);
                alipayResultModel.getResult();
                String resultStatus = alipayResultModel.getResultStatus();
                // This code treats the status "9000" as a successful payment. Any other status
                // shows the SDK's memo text in a dialog and leaves the user on this screen so they
                // can try again.
                if (TextUtils.equals(resultStatus, "9000")) {
                    IntentUtils.showIntent(mContext, MyPartnerPayResultActivity.class,
                            new String[]{"title", "success"},
                            new String[]{"支付成功", "恭喜您，支付成功"});
                    // finish is posted rather than called inline, so it runs after this message
                    // has been handled and the result screen has already been requested.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                } else {
                    DialogUtils.msg(mContext, alipayResultModel.getMemo());
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_partner_pay;
    }

    @Override
    protected void initData() {
        // The instanceof check leaves orderModel null when the extra is missing or has another
        // type, and initView then closes the screen.
        if (getIntent().getSerializableExtra("data") instanceof OrderModel) {
            orderModel = (OrderModel) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Closing here protects payNow, which reads orderModel.orderNo without a null check.
        if (orderModel == null) {
            finish();
            return;
        }
        setNavTitle(R.string.nav_title_my_partner_pay);
        // Shows ¥ followed by whatever HelperUtils.coinFormat returns for totalAmount.
        txtAmount.setText(String.format("¥%s", HelperUtils.coinFormat(orderModel.totalAmount)));
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs each time the screen comes back, so the isRegistered check prevents a
        // second registration. The subscription lasts until onDestroy, so a success event posted
        // while this activity is paused is still delivered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN thread mode delivers on the UI thread, so the result screen can be started directly.
     * Only the WeChat success message is acted on; every other message is just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        Logger.d(msg);

        if (StringUtils.equals(msg, Constant.MSG_EVENT_WXPAY_SUCCESS)) {
            IntentUtils.showIntent(mContext, MyPartnerPayResultActivity.class,
                    new String[]{"title", "success"},
                    new String[]{"支付成功", "恭喜您，支付成功"});
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    /**
     * Both branches send the same params map, which holds only orderNo. In each
     * HttpRequest.request call, the first Block dismisses the loading dialog and the second
     * receives the parsed JSON response.
     */
    private void payNow() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", orderModel.orderNo);

        final LoadingUtils loading = LoadingUtils.create(mContext).show();

        if (paymentType.equals("wxpay")) {
            // The API object is created and registered with the app id before the request goes
            // out, and the success callback captures it to send the PayReq.
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
            msgApi.registerApp(Constant.WECHAT_APP_ID);

            HttpRequest.request(mContext, "post",
                    ApiConstant.CREATE_WXPAY_REQUEST,
                    true, params,
                    new Block() {
                        @Override
                        public void callback() {
                            super.callback();
                            loading.dismiss();
                        }
                    },
                    new Block() {
                        @Override
                        public void callbackWithJSONObject(JSONObject json) {
                            super.callbackWithJSONObject(json);

                            // A missing data or payMap object throws inside this try and is shown
                            // as a retry message instead of reaching sendReq.
                            try {
                                JSONObject d = json.getJSONObject("data").getJSONObject("payMap");

                                PayReq request = new PayReq();
                                request.appId = d.getString("appid");
                                request.partnerId = d.getString("partnerid");
                                request.prepayId = d.getString("prepayid");
                                request.packageValue = d.getString("package");
                                request.nonceStr = d.getString("noncestr");
                                request.timeStamp = d.getString("timestamp");
                                request.sign = d.getString("sign");

                                // sendReq only hands the request over to WeChat. Nothing is
                                // returned here; this screen reacts to the outcome only in
                                // onMessageEvent.
                                msgApi.sendReq(request);
                            } catch (Exception e) {
                                DialogUtils.msg(mContext, "微信支付失败，请重试");
                            }
                        }
                    },
                    null, null
            );
        } else if (paymentType.equals("alipay")) {
            HttpRequest.request(mContext, "post",
                    ApiConstant.CREATE_ALIPAY_REQUEST,
                    true, params,
                    new Block() {
                        @Override
                        public void callback() {
                            super.callback();
                            loading.dismiss();
                        }
                    },
                    new Block() {
                        @Override
                        public void callbackWithJSONObject(JSONObject json) {
                            super.callbackWithJSONObject(json);

                            try {
                                String orderInfo = json.getJSONObject("data").getString("orderStr");

                                // payV2 blocks until the Alipay flow ends, so it runs on its own
                                // thread. Its result map is forwarded to mHandler because the
                                // follow-up UI work must run on the main thread.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(mContext);
                                        Map<String, String> result = alipay.payV2(orderInfo, true);
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } catch (Exception e) {
                                DialogUtils.msg(mContext, "支付失败，请重试");
                            }
                        }
                    },
                    null, null
            );
        }
    }

    /**
     * Each tap sends a new server request and starts a new payment attempt for the same orderNo.
     */
    @OnClick(R.id.btn_pay)
    void btnPayOnClick() {
        payNow();
    }

    /**
     * The checkbox images only show the choice; the actual selection is paymentType, which is what
     * payNow reads.
     */
    @OnClick(R.id.btn_payment_alipay)
    void btnPaymentAlipayOnClick() {
        paymentType = "alipay";
        imgAlipayCheckbox.setImageResource(R.mipmap.icon_checked_green);
        imgWxpayCheckbox.setImageResource(R.mipmap.icon_unchecked_gray);
    }

    /**
     * Mirrors the Alipay selector: it sets paymentType and swaps which checkbox image is shown as
     * checked.
     */
    @OnClick(R.id.btn_payment_wxpay)
    void btnPaymentWxpayOnClick() {
        paymentType = "wxpay";
        imgAlipayCheckbox.setImageResource(R.mipmap.icon_unchecked_gray);
        imgWxpayCheckbox.setImageResource(R.mipmap.icon_checked_green);
    }

}
