/*
 * Lazily builds one RetrofitService proxy for the whole process using double-checked locking. The
 * proxy sits on an OkHttp client with a direct connection, fixed timeouts, a logging interceptor
 * and connection retries. Retrofit parses JSON with Gson and returns RxJava 2 Observables.
 */
package com.drarevan.iaphoto.netutils;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 获取RetrofitService.class实例
 */

@SuppressWarnings("all")
public class RetrofitUtil {
    /**
     * volatile, so a thread that sees a non-null value also sees the fully built proxy.
     */
    private static volatile RetrofitService instance;

    private RetrofitUtil() {
    }

    public static RetrofitService getInstance() {
        // The unlocked check skips locking after the first build. The second check inside the lock
        // stops two racing threads from each building a client.
        if (instance == null) {
            synchronized (RetrofitUtil.class) {
                if (instance == null)
                    instance = new RetrofitUtil().getRetrofitService();
            }
        }

        return instance;
    }

    protected RetrofitService getRetrofitService() {
        return initRetrofit(initOkHttp()).create(RetrofitService.class);
    }

    /**
     * 初始化Retrofit
     */
    private Retrofit initRetrofit(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(ApiConstant.BASEURL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 初始化OKHTTP，设置超时时间，失败自动重连
     */
    private OkHttpClient initOkHttp() {
        // NO_PROXY bypasses any system proxy; the read, connect and write timeouts all use
        // Constant.DEFAULT_TIME seconds.
        return new OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .readTimeout(Constant.DEFAULT_TIME, TimeUnit.SECONDS)
                .connectTimeout(Constant.DEFAULT_TIME, TimeUnit.SECONDS)
                .writeTimeout(Constant.DEFAULT_TIME, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())
                .retryOnConnectionFailure(true)
                .build();
    }
}
