// Stand-in for OkGo 2.x's OkGo: one OkHttp client, the common headers, and cancelling by tag.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;

    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final Handler delivery = new Handler(Looper.getMainLooper());

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /** The client needs no context; this only makes sure the instance exists. */
    public static void init(Application app) {
        getInstance();
    }

    public static <T> BaseRequest<T> get(String url) {
        return new BaseRequest<>("GET", url);
    }

    public static <T> BaseRequest<T> post(String url) {
        return new BaseRequest<>("POST", url);
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    /** Callbacks run through this handler, on the main thread. */
    public Handler getDelivery() {
        return delivery;
    }

    /** A cancelled call delivers no callback. */
    public void cancelTag(Object tag) {
        Dispatcher dispatcher = okHttpClient.dispatcher();
        List<Call> calls = new ArrayList<>(dispatcher.queuedCalls());
        calls.addAll(dispatcher.runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void cancelAll() {
        okHttpClient.dispatcher().cancelAll();
    }
}
