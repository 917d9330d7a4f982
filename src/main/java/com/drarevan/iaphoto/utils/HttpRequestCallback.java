/*
 * Base OkGo callback that keeps a Context for subclasses and reads the whole response body into a
 * String. That String is logged and passed to onSuccess, whose default body does nothing.
 */
package com.drarevan.iaphoto.utils;

import android.content.Context;

import com.lzy.okgo.callback.AbsCallbackWrapper;
import com.orhanobut.logger.Logger;

import okhttp3.Call;
import okhttp3.Response;

public abstract class HttpRequestCallback<T> extends AbsCallbackWrapper<T> {

    Context context;
    public HttpRequestCallback(Context context){
        this.context = context;
    }
    //该方法是子线程处理，不能做ui相关的工作，主要作用是解析网络返回的 response 对象，生产onSuccess回调中需要的数据对象
//onSuccess方法的第一个参数即为这个方法的返回值
    @Override
    public T convertSuccess(Response response) throws Exception {
        String data = (response.body().string());
        Logger.d("Http Request Response Data :\n" + data);
        // The cast is unchecked, so it only works when subclasses use String or Object as T.
        return (T) data;
    }
    @Override
    public void onSuccess(T t, Call call, Response response) {}
}
