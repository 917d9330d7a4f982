// Stand-in for OkGo 2.x's AbsCallback: convertSuccess runs on the OkHttp thread, the rest on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Turns a 2xx response into the value handed to onSuccess. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** A non-2xx status, an IO failure or a failed convertSuccess; response is null when none came. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Called last, after onSuccess (e null) or onError (t null). */
    public void onAfter(T t, Exception e) {
    }
}
