/*
 * Starts an Alipay payment with a prepared order string on a new thread, because PayTask blocks.
 * The raw result map is posted back through the caller's Handler as a message whose what is 1.
 */
package com.drarevan.iaphoto.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayUtil {


    private Context context;
    private static final int SDK_PAY_FLAG = 1;
    private Handler handler;

    public AliPayUtil(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void aliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The cast needs context to be an Activity, or it throws on the worker thread.
                PayTask aliPay = new PayTask((Activity) context);
                // Blocks until the payment flow ends; true asks the SDK to show its loading view.
                Map<String, String> result = aliPay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }




}
