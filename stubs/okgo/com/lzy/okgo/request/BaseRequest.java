// Stand-in for OkGo 2.x's GetRequest/PostRequest: builds the OkHttp call and delivers the outcome on the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseRequest<T> {

    private final String method;
    private final String url;
    private final HttpParams params = new HttpParams();
    private final HttpHeaders headers = new HttpHeaders();
    private Object tag;

    public BaseRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public BaseRequest<T> params(HttpParams params) {
        this.params.put(params);
        return this;
    }

    public BaseRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public BaseRequest<T> headers(HttpHeaders headers) {
        this.headers.put(headers);
        return this;
    }

    public BaseRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** GET sends the text parameters in the query; POST sends a form, or multipart when there are files. */
    public void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        Request.Builder builder = new Request.Builder().tag(tag);
        HttpHeaders all = new HttpHeaders();
        all.put(okGo.getCommonHeaders());
        all.put(headers);
        for (Map.Entry<String, String> header : all.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (method.equals("GET")) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(query.build()).get();
        } else {
            builder.url(url).post(body());
        }
        okGo.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, call, null, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Any status outside 200–299 goes to onError here. OkGo 2.x treats only 404
                    // and codes of 500 and above as errors and passes other codes to
                    // convertSuccess.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    deliver(callback, call, response, callback.convertSuccess(response), null);
                } catch (Exception e) {
                    deliver(callback, call, response, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private RequestBody body() {
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
            multipart.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, File> param : params.fileParamsMap.entrySet()) {
            File file = param.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            multipart.addFormDataPart(param.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
        }
        return multipart.build();
    }

    private static <T> void deliver(final AbsCallback<T> callback, final Call call, final Response response, final T t, final Exception e) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                if (e == null) {
                    callback.onSuccess(t, call, response);
                } else {
                    callback.onError(call, response, e);
                }
                callback.onAfter(t, e);
            }
        });
    }
}
