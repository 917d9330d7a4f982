// Stand-in for OkGo 2.x's AbsCallbackWrapper: an AbsCallback that ignores the response.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public class AbsCallbackWrapper<T> extends AbsCallback<T> {

    @Override
    public T convertSuccess(Response response) throws Exception {
        response.close();
        return (T) response;
    }

    @Override
    public void onSuccess(T t, Call call, Response response) {
    }
}
