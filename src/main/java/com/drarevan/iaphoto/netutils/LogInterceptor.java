/*
 * Interceptor that adds the stored user token as a header on every request, sends the request down
 * the chain, then logs the round-trip time, headers and full body of the response. Reading the
 * body consumes it, so the response is rebuilt with the read text before it is returned to the
 * caller.
 */
package com.drarevan.iaphoto.netutils;

import android.util.Log;

import com.drarevan.iaphoto.application.MyApplication;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;

public class LogInterceptor implements Interceptor {
    private String token = "";
    private boolean isFirst = true;

    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl.Builder httpBuilder = request
                .url()
                .newBuilder()
                .scheme(request.url().scheme())
                .host(request.url().host());

        // token is a field, so if reading the preference throws, the value from the previous
        // request is sent, or an empty string on the first call.
        try {
            token = (String) SharedPreferencesUtils.getInstance(MyApplication.getInstance()).objectForKey(Constant.SP_KEY_USER_TOKEN,"");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // addHeader appends, so a request that already carries a token header ends up with two.
        Request newRequest = request.newBuilder()
                .method(request.method(), request.body())
                .url(httpBuilder.build())
                .addHeader("token",token)
                .build();

        // Elapsed time is measured around proceed only. Dividing nanoseconds by 1e6 gives
        // milliseconds, e.g. 12,345,678 ns logs as 12.3ms.
        long t1 = System.nanoTime();
        Response response = chain.proceed(newRequest);
        long t2 = System.nanoTime();

        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm:ss:sss");
        Date curDate = new Date(System.currentTimeMillis());
        String time1 = formatter.format(curDate);

        Log.d("XS", String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()));

        // The content type is taken before the body is read so that the rebuilt body keeps it.
        MediaType mediaType = response.body().contentType();

        // string() buffers the whole body in memory.
        String content = response.body().string();

        Log.d("XS","response  code:"+response.code()+"body:"+content);

        Log.d("TAG",content);

        // The body has been consumed, so rebuild the response with the read content
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    }

    /**
     * Treats only HTTP 400 as an expired token; every other code returns false.
     */
    private boolean isTokenExpired(Response response) throws IOException, JSONException {
        if(response.code() == 400)
            return true;
        return false;
    }



}
