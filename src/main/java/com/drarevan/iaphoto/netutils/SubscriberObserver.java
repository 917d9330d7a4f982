/*
 * An abstract RxJava observer for server responses wrapped in BaseBean that sorts each response
 * into subclass callbacks. onSubscribe first keeps the Disposable and checks the network, showing
 * a toast when it is down. onNext treats code "200" as success and passes the data and message to
 * onSuccess. Message code "S12" clears the saved token and default mobile and opens LoginActivity,
 * and anything else goes to onFailure. onError passes the throwable and a readable text from
 * RxExceptionUtil to onFailure.
 */
package com.drarevan.iaphoto.netutils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.drarevan.iaphoto.activity.LoginActivity;
import com.drarevan.iaphoto.application.MyApplication;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.netutils.bean.BaseBean;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class SubscriberObserver<T> implements Observer<BaseBean<T>> {
    private Context context;
    private Dialog dialog;
    /**
     * Starts true and only the two-argument constructor can change it.
     */
    private boolean isShowDialog = true;
    /**
     * Set in onSubscribe and read by onError and onComplete, which relies on RxJava calling
     * onSubscribe before any other callback.
     */
    private Disposable d;

    public SubscriberObserver(Context context) {
        this.context = context;
    }

    public SubscriberObserver(Context context, boolean isShowDialog) {
        this.context = context;
        this.isShowDialog = isShowDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
        if (!isNetWorking(context)) {
            if (d.isDisposed()) {
                d.dispose();
            }
            return;
        }

        if (isShowDialog) {
        }
    }

    @Override
    public void onNext(BaseBean<T> t) {
        // Logs every response code under the tag "ERROR", successes included.
        Log.d("ERROR", t.getCode());
        if (t.getCode().equals("200")) {
            onSuccess(t.getData(), t.getMessage());
        } else if (t.getMsgCode().equals("S12") || t.getMsgCode().equals("S12")) {
            //token失效
            SharedPreferencesUtils.getInstance(MyApplication.getInstance()).setObject(Constant.SP_KEY_USER_TOKEN, "");
            SharedPreferencesUtils.getInstance(MyApplication.getInstance()).setObject(Constant.SP_KEY_USER_MOBILE_DEFAULT, "");
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            // A null throwable here marks a response that arrived but was rejected, as opposed to
            // the transport failures passed in by onError.
            onFailure(null, t.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (d.isDisposed()) {
            d.dispose();
        }

        // RxExceptionUtil turns the throwable into the message text, so subclasses get both the
        // cause and a displayable string.
        onFailure(e, RxExceptionUtil.exceptionHandler(e));
    }


    @Override
    public void onComplete() {
        if (d.isDisposed()) {
            d.dispose();
        }

    }

    public abstract void onSuccess(T t, String msg);

    public abstract void onFailure(Throwable e, String errorMsg);


    /**
     * 判断网络是否可用
     *
     * @param context 上下文
     */
    public static boolean isNetWorking(Context context) {

        boolean hasNet = NetworkUtils.isAvailable(context);
        if (!hasNet) {
            try {
                // Toast.makeText throws when called on a thread without a Looper, and the catch
                // keeps that from hiding the result.
                Toast.makeText(context, "当前设备网络异常，请检查后再重试！", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return hasNet;
    }


}
