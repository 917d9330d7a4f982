/*
 * Shows the amount of an order passed in the launching Intent, lets the user pick one of three
 * payment channels, and then asks the server to start a payment for that order through the chosen
 * channel. The chosen channel is kept in paymentType: the three row click handlers set it and
 * paymentConfirm reads it. Success arrives by a different route for each channel. WeChat success
 * comes later as a MessageEvent, the Alipay result comes back from a worker thread through
 * mHandler, and coin payment finishes on the server response. Each success opens SuccessActivity
 * and then finishes this screen; initView closes the screen at once if initData found no
 * OrderModel.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.kaopiz.kprogresshud.KProgressHUD;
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

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentActivity extends BaseActivity {

    @BindView(R.id.txt_order_amount) TextView txtOrderAmount;
    @BindView(R.id.img_check_wxpay) ImageView imgCheckWxpay;
    @BindView(R.id.img_check_alipay) ImageView imgCheckAlipay;
    @BindView(R.id.img_check_coinpay) ImageView imgCheckCoinPay;
    @BindView(R.id.layout_coinpay) RelativeLayout layoutCoinPay;

    /**
     * Read from the "data" extra; stays null when that extra is missing or of another type, which
     * makes initView close the screen.
     */
    private OrderModel orderModel;
    /**
     * Holds one of "wxpay", "alipay" or "coinpay", the only values paymentConfirm branches on; it
     * starts as "wxpay", so confirming without touching a row takes the WeChat branch.
     */
    private String paymentType = "wxpay";

    /**
     * The no-argument Handler uses the Looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread even though the Alipay result is sent from a worker
     * thread.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // 1 is the only code sent, by the Alipay runnable in paymentConfirm; any other message
            // is ignored.
            if (msg.what == 1) {
                Logger.d(msg.obj);
                // msg.obj is the Map returned by PayTask.payV2; the cast is unchecked.
                AlipayResultModel alipayResultModel = new AlipayResultModel((Map<String,String>)msg.obj);
                alipayResultModel.getResult(); //支付结果详情
                String payResultStatus = alipayResultModel.getResultStatus(); //支付结果状态码 如9000为支付成功
                // TextUtils.equals accepts a null status, which then falls to the else branch.
                if(TextUtils.equals(payResultStatus, "9000")) {
                    IntentUtils.showIntent(mContext, SuccessActivity.class, new String[] {"title", "success"}, new String[] {"支付成功", "恭喜您，支付成功"});
                    // finish is posted so that it runs on a later pass of the main loop, after the
                    // SuccessActivity launch call has returned.
                    new Handler().post(new Runnable() {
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
        return R.layout.activity_payment;
    }

    @Override
    protected void initData() {
        // The instanceof check also covers the absent extra, because getSerializableExtra then
        // returns null.
        if(getIntent().getSerializableExtra("data") instanceof OrderModel) {
            this.orderModel = (OrderModel) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Returning here keeps the code below from reading fields of a null order.
        if(orderModel == null) {
            finish();
            return;
        }
        setNavTitle(R.string.nav_title_payment);
        txtOrderAmount.setText(HelperUtils.priceFormat(orderModel.totalAmount));

        // Coin payment is not offered for order types 4 and 8
        if(orderModel.orderType == 4 || orderModel.orderType == 8) {
            layoutCoinPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered guard stops repeated resumes from registering twice, and registration
        // lasts until onDestroy, so events posted while paused are still delivered.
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
     * MAIN mode delivers on the UI thread, so an activity can be started here; messages other than
     * MSG_EVENT_WXPAY_SUCCESS are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        Logger.d(message);
        if(StringUtils.equals(message, Constant.MSG_EVENT_WXPAY_SUCCESS)) {
            IntentUtils.showIntent(mContext, SuccessActivity.class, new String[] {"title", "success"}, new String[] {"支付成功", "恭喜您，支付成功"});
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    /**
     * Sends only orderNo to the endpoint of the chosen channel while a cancellable spinner shows.
     * In each HttpRequest.request call, the first Block dismisses the spinner in callback() and
     * the second Block handles the JSON response.
     */
    private void paymentConfirm() {
        HashMap<String, Object> parameter = new HashMap<String, Object>();
        parameter.put("orderNo", orderModel.orderNo);
        final KProgressHUD loading = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).show();

        if(paymentType.equals("wxpay")) {
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
            // The app id is registered before any request goes out; sendReq is called only after
            // the server answers.
            msgApi.registerApp(Constant.WECHAT_APP_ID);
            HttpRequest.request(mContext, "post", ApiConstant.CREATE_WXPAY_REQUEST, true, parameter, new Block() {
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            }, new Block() {

                @Override
                public void callbackWithJSONObject(JSONObject jsonObject) {
                    super.callbackWithJSONObject(jsonObject);
                    try {
                        // If data or payMap is absent, the chained call throws and the catch shows
                        // the retry message.
                        JSONObject data = jsonObject.getJSONObject("data").getJSONObject("payMap");
                        // Every PayReq field, the signature included, is copied from payMap as the
                        // server sent it; nothing is computed on the client.
                        PayReq  payReq  =  new  PayReq();
                        payReq.appId    =  data.getString("appid");
                        payReq.partnerId  =  data.getString("partnerid");
                        payReq.prepayId  =  data.getString("prepayid");
                        payReq.packageValue  =  data.getString("package");
                        payReq.nonceStr  =  data.getString("noncestr");
                        payReq.timeStamp  =  data.getString("timestamp");
                        payReq.sign  =  data.getString("sign");
                        // sendReq only hands the request over; success is reported later through
                        // onMessageEvent, not here.
                        msgApi.sendReq(payReq);
                    } catch (Exception e) {
                        DialogUtils.msg(mContext, "微信支付失败，请重试");
                    }
                }
            }, null, null);
        } else if (paymentType.equals("alipay")) {
            HttpRequest.request(mContext, "post", ApiConstant.CREATE_ALIPAY_REQUEST, true, parameter, new Block() {
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            }, new Block() {

                @Override
                public void callbackWithJSONObject(JSONObject jsonObject) {
                    super.callbackWithJSONObject(jsonObject);
                    try {
                        // The server-built order string is passed to payV2 unchanged.
                        final String orderStr = jsonObject.getJSONObject("data").getString("orderStr");
                        // payV2 blocks until the payment flow ends, so it runs on a new thread and
                        // returns its result Map to the UI thread through mHandler with what = 1.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(mContext);
                                Map<String, String> result = alipay.payV2(orderStr, true);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread alipayThread = new Thread(payRunnable);
                        alipayThread.start();
                    } catch (Exception e) {
                        DialogUtils.msg(mContext, "支付失败，请重试");
                    }
                }
            }, null, null);
        } else if (paymentType.equals("coinpay")) {
            HttpRequest.request(mContext, "post", ApiConstant.CREATE_COINPAY_REQUEST, true, parameter, new Block() {
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            }, new Block() {

                @Override
                public void callbackWithJSONObject(JSONObject jsonObject) {
                    super.callbackWithJSONObject(jsonObject);
                    try {
                        // No client-side payment step exists for coins: reaching this callback
                        // counts as success, and the response body is not read.
                        IntentUtils.showIntent(mContext, SuccessActivity.class, new String[] {"title", "success"}, new String[] {"支付成功", "恭喜您，支付成功"});
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    } catch (Exception e) {
                        DialogUtils.msg(mContext, "时光币支付失败，请重试");
                    }
                }
            }, null, null);
        }
    }

    @OnClick(R.id.layout_wxpay)
    void layoutWxpayOnClick() {
        // Each row handler sets paymentType and then checks its own icon and unchecks the other
        // two, so exactly one icon shows as checked.
        this.paymentType = "wxpay";
        imgCheckAlipay.setImageResource(R.mipmap.icon_unchecked_o);
        imgCheckCoinPay.setImageResource(R.mipmap.icon_unchecked_o);
        imgCheckWxpay.setImageResource(R.mipmap.icon_checked);
    }

    @OnClick(R.id.layout_alipay)
    void layoutAlipayOnClick() {
        this.paymentType = "alipay";
        imgCheckAlipay.setImageResource(R.mipmap.icon_checked);
        imgCheckWxpay.setImageResource(R.mipmap.icon_unchecked_o);
        imgCheckCoinPay.setImageResource(R.mipmap.icon_unchecked_o);
    }

    @OnClick(R.id.layout_coinpay)
    void layoutCoinpayOnClick() {
        this.paymentType = "coinpay";
        imgCheckAlipay.setImageResource(R.mipmap.icon_unchecked_o);
        imgCheckWxpay.setImageResource(R.mipmap.icon_unchecked_o);
        imgCheckCoinPay.setImageResource(R.mipmap.icon_checked);
    }

    @OnClick(R.id.btn_confirm)
    void btnConfirmOnClick() {
        this.paymentConfirm();
    }

}
