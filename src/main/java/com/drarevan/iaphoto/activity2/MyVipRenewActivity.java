/*
 * Shows the amount of an order passed in the intent and pays it through the Alipay or WeChat SDK,
 * then opens a result screen on success. initData reads the OrderModel from the "data" extra and
 * initView closes the screen when none was found, so later steps can use orderModel. Pressing pay
 * posts the order number to a server endpoint chosen by paymentType. The reply feeds either
 * PayTask on a background thread, whose result returns to the main thread through mHandler, or the
 * WeChat API, whose success arrives later as an EventBus message. Both success paths open
 * MyVipPayResultActivity and then finish this screen.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.drarevan.iaphoto.activity.WebviewActivity;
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

/*
 * @ 说明: 立即续费
 */
public class MyVipRenewActivity extends BaseActivity {
    /**
     * Set only in initData; stays null when the extra is missing or of another type, and initView
     * then closes the screen.
     */
    private OrderModel orderModel;
    /**
     * Holds "alipay" or "wxpay"; it starts as alipay and only the two payment buttons change it,
     * and payNow picks its branch by comparing against these exact strings.
     */
    private String paymentType = "alipay";

    /**
     * Filled by MyVipRenewActivity_ViewBinding and set back to null by its unbind, so they are
     * only usable between those two calls.
     */
    @BindView(R.id.txt_amount) TextView txtAmount;
    @BindView(R.id.img_alipay_checkbox) ImageView imgAlipayCheckbox;
    @BindView(R.id.img_wxpay_checkbox) ImageView imgWxpayCheckbox;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_vip_renew;
    }

    @Override
    protected void initData() {
        // The instanceof test is false for null as well, so a missing extra leaves orderModel null
        // instead of failing the cast.
        if (getIntent().getSerializableExtra("data") instanceof OrderModel) {
            orderModel = (OrderModel) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without an order there is no amount to show or order number to pay; the return keeps the
        // line below from reading a null orderModel.
        if (orderModel == null) {
            finish();
            return;
        }

        setNavTitle(R.string.nav_title_my_vip_renew);
        txtAmount.setText(String.format("¥%s", HelperUtils.coinFormat(orderModel.totalAmount)));
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs every time the screen comes back to the front, and registering the same
        // subscriber twice makes EventBus throw, so registration is done only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Registration lasts until destroy, not pause, so a WeChat success posted while another
        // app or screen is in front is still delivered here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it starts an activity; every message other than the WeChat
     * success constant is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();

        Logger.d(message);

        if (StringUtils.equals(message, Constant.MSG_EVENT_WXPAY_SUCCESS)) {
            IntentUtils.showIntent(mContext, MyVipPayResultActivity.class, new String[] { "title", "success" }, new String[] { "支付成功", "恭喜您，支付成功" });

            // Posting finish to the main looper defers it until this callback has returned, so the
            // result screen is launched before this one closes.
            new Handler().post(new Runnable() {
                public void run() {
                    finish();
                }
            });
        }
    }

    /**
     * Bridges the Alipay result from the payment thread back to the main thread; created as a
     * field, it uses the main looper, and only messages with what == 1 are handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Logger.d(msg.obj);

                AlipayResultModel alipayResult = new AlipayResultModel((Map<String, String>) msg.obj);
                String resultInfo = alipayResult.getResult();
                String resultStatus = alipayResult.getResultStatus();

                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    IntentUtils.showIntent(mContext, MyVipPayResultActivity.class, new String[] { "title", "success" }, new String[] { "支付成功", "恭喜您，支付成功" });

                    new Handler().post(new Runnable() {
                        public void run() {
                            finish();
                        }
                    });
                } else {
                    // Any status other than the success code shows the memo text from the result
                    // in a dialog and keeps the screen open so the user can try again.
                    DialogUtils.msg(mContext, alipayResult.getMemo());
                }
            }
        }
    };

    /**
     * The first Block's callback dismisses the loading dialog and the second receives the server
     * reply as a JSONObject; the request body carries only the order number.
     */
    private void payNow() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", orderModel.orderNo);

        LoadingUtils loading = LoadingUtils.create(mContext).show();

        if (paymentType.equals("wxpay")) {
            // registerApp binds msgApi to the configured app id before the request is sent, since
            // sendReq runs later inside the reply callback.
            final IWXAPI msgApi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
            msgApi.registerApp(Constant.WECHAT_APP_ID);

            HttpRequest.request(mContext, "post", ApiConstant.CREATE_WXPAY_REQUEST, true, params, new Block() {
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject object) {
                    super.callbackWithJSONObject(object);

                    try {
                        // Expects the reply as data.payMap with the seven fields copied one to one
                        // into PayReq; if data or payMap is absent the chained call throws and the
                        // catch shows the retry dialog.
                        JSONObject payMap = object.getJSONObject("data").getJSONObject("payMap");

                        PayReq req = new PayReq();
                        req.appId = payMap.getString("appid");
                        req.partnerId = payMap.getString("partnerid");
                        req.prepayId = payMap.getString("prepayid");
                        req.packageValue = payMap.getString("package");
                        req.nonceStr = payMap.getString("noncestr");
                        req.timeStamp = payMap.getString("timestamp");
                        req.sign = payMap.getString("sign");
                        // Success is not reported here; it comes back through onMessageEvent as
                        // MSG_EVENT_WXPAY_SUCCESS.
                        msgApi.sendReq(req);
                    } catch (Exception e) {
                        DialogUtils.msg(mContext, "微信支付失败，请重试");
                    }
                }
            }, null, null);
        } else if (paymentType.equals("alipay")) {
            HttpRequest.request(mContext, "post", ApiConstant.CREATE_ALIPAY_REQUEST, true, params, new Block() {
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject object) {
                    super.callbackWithJSONObject(object);

                    try {
                        // The server-signed order string from data.orderStr is handed to payV2
                        // unchanged.
                        final String orderInfo = object.getJSONObject("data").getString("orderStr");

                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(mContext);
                                // payV2 blocks until the user finishes in the Alipay flow, which
                                // is why it runs on its own thread rather than the main thread.
                                Map<String, String> result = alipay.payV2(orderInfo, true);

                                Message msg = new Message();
                                // The value 1 must match the check in mHandler.handleMessage, or
                                // the result is dropped.
                                msg.what = 1;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 在子线程中调起支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } catch (Exception e) {
                        DialogUtils.msg(mContext, "支付失败，请重试");
                    }
                }
            }, null, null);
        }

    }

    //region 监听
    @OnClick(R.id.btn_pay)
    void btnPayOnClick() {
        payNow();
    }

    @OnClick(R.id.btn_payment_alipay)
    void btnPaymentAlipayOnClick() {
        // The two checkbox images are always set opposite each other, so exactly one method
        // appears selected.
        paymentType = "alipay";
        imgAlipayCheckbox.setImageResource(R.mipmap.icon_checked_green);
        imgWxpayCheckbox.setImageResource(R.mipmap.icon_unchecked_gray);
    }

    @OnClick(R.id.btn_payment_wxpay)
    void btnPaymentWxpayOnClick() {
        paymentType = "wxpay";
        imgAlipayCheckbox.setImageResource(R.mipmap.icon_unchecked_gray);
        imgWxpayCheckbox.setImageResource(R.mipmap.icon_checked_green);
    }

    @OnClick({
            R.id.btn_vip_equity_0,
            R.id.btn_vip_equity_1,
            R.id.btn_vip_equity_2,
            R.id.btn_vip_equity_3,
            R.id.btn_vip_equity_4
    })
    void layoutEquityOnClick(View view) {
        // Maps each equity button to a page index from 0 to 4; btn_vip_equity_0 falls through to
        // the default case.
        int page;

        switch (view.getId()) {
            case R.id.btn_vip_equity_1:
                page = 1;
                break;
            case R.id.btn_vip_equity_2:
                page = 2;
                break;
            case R.id.btn_vip_equity_3:
                page = 3;
                break;
            case R.id.btn_vip_equity_4:
                page = 4;
                break;
            default:
                page = 0;
                break;
        }

        // For example, tapping btn_vip_equity_3 gives page = 3 and opens URL_PAGE_EQUITY_DETAIL
        // followed by "?page=3" in WebviewActivity.
        String url = String.format("%s?page=%d", Constant.URL_PAGE_EQUITY_DETAIL, page);
        IntentUtils.showIntent(mContext, WebviewActivity.class, new String[]{"url"}, new String[]{url});
    }
    //endregion
}
