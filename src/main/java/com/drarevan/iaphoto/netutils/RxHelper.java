/*
 * Supplies a transformer for BaseBean-wrapped replies that subscribes on the io scheduler and
 * delivers results on the Android main thread.
 */
package com.drarevan.iaphoto.netutils;

import android.content.Context;

import com.drarevan.iaphoto.netutils.bean.BaseBean;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在io线程执行，结果回到主线程
 */
public class RxHelper {

    /**
     * Apply it with compose. Each call builds a new transformer, and the stream passes through
     * unchanged except for its threads.
     */
    public static <T> ObservableTransformer<BaseBean<T>, BaseBean<T>> observableIO2Main(Context context) {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
