/*
 * Sends form-encoded calls to the API host and turns each reply into calls on the caller's Block
 * callbacks. request and uploadImage both copy the data map into form parameters and add the
 * stored user token. They log only the parameter names, attach the registration-id header from
 * buildHeaders and tag the call with the context. The anonymous HttpRequestCallback receives the
 * body as a string, parses it as JSON and branches on its "success" field. Only request signs the
 * parameters with buildSign; uploadImage sends the token unsigned. cancelAll stops every pending
 * OkGo call.
 */
package com.drarevan.iaphoto.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.codec.digest.DigestUtils;

public final class HttpRequest {

    /**
     * The caller's data map is changed in place: any old "sign" is dropped, the token is added
     * when isLogin is set, and a new "sign" is put back. A null map sends no parameters at all,
     * not even a token.
     */
    public static void request(Context context, String method, String action, Boolean isLogin, Map<String, Object> data, Block finish, Block success, Block error, Block fail) {
        final HttpParams httpParams = new HttpParams();
        if(data != null) {
            // An old sign would otherwise be hashed into the new one, because buildSign reads
            // every entry in the map.
            data.remove("sign");
            if(isLogin) {
                // The token goes in before signing so that it is covered by the hash. An empty
                // string is passed as the fallback when nothing is stored.
                data.put("token", String.valueOf(SharedPreferencesUtils.getInstance(context).objectForKey(Constant.SP_KEY_USER_TOKEN,"")));
            }
            // The sign is computed last, over every other entry, and the server receives it as an
            // ordinary parameter.
            data.put("sign", buildSign(data));
            for (Map.Entry<String,Object> item :data.entrySet()) {
                // toString is called on every value, so values must be non-null by this point.
                httpParams.put(item.getKey(), item.getValue().toString());
            }
        }
        // only the parameter names are logged so the token does not end up in the log
        Logger.d("POST => " + ApiConstant.API_HOST + "/" + action + "\nDATA => " + (data == null ? null : data.keySet()));
        // This callback is raw-typed, so result holds the String built by
        // HttpRequestCallback.convertSuccess.
        HttpRequestCallback callback = new HttpRequestCallback(context) {
            @Override
            public void onSuccess(Object result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    Logger.json(result.toString());
                    // A body that is not JSON makes parseObject throw, and the catch below handles
                    // it.
                    JSONObject ret = JSONObject.parseObject(result.toString());
                    // getBooleanValue returns false when the key is missing, so a reply without
                    // "success" takes the error path. With no error block the server's "msg" is
                    // shown in a dialog.
                    if (!ret.getBooleanValue("success")) {
                        if(error!=null) {
                            error.callbackWithJSONObject(ret);
                        } else {
                            DialogUtils.msg(context, ret.getString("msg"));
                        }
                    } else {
                        // A successful reply with no success block is dropped without any notice.
                        if(success!=null) {
                            success.callbackWithJSONObject(ret);
                        }
                    }
                } catch (Exception e) {
                    // Failures thrown from the success or error block also land here, and then
                    // error is called a second time with the raw body.
                    if(error!=null) {
                        error.callbackWithString(result.toString());
                    } else {
                        DialogUtils.msg(context, e.getMessage());
                    }
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if(fail!=null) {
                    fail.callbackWithString(e.toString());
                }
                DialogUtils.msg(context.getApplicationContext(), e.getMessage());
            }
            @Override
            public void onAfter(Object result,Exception e) {
                if (finish!=null){
                    finish.callback();
                }
            }
        };
        // "get" and "Get" both select GET; any other method string is sent as POST.
        if(method.toUpperCase().equals("GET")) {
            // Tagging with the context lets a screen's calls be cancelled by tag.
            OkGo.<String>get(ApiConstant.API_HOST + "/" + action).params(httpParams).tag(context).headers(buildHeaders(context)).execute(callback);
        }else{
            OkGo.<String>post(ApiConstant.API_HOST + "/" + action).params(httpParams).tag(context).headers(buildHeaders(context)).execute(callback);
        }
    }

    public static void cancelAll() {
        OkGo.getInstance().cancelAll();
    }

    /**
     * Always sends a multipart POST with the file under the form field name. The token is added
     * only when data is non-null, and no sign is computed.
     */
    public static void uploadImage(Context context, String action, Map<String, Object> data, String name, File file, Block finish, Block success, Block error, Block fail) {
        final HttpParams httpParams = new HttpParams();
        if (data != null) {
            data.put("token", String.valueOf(SharedPreferencesUtils.getInstance(context).objectForKey(Constant.SP_KEY_USER_TOKEN,"")));
            for (Map.Entry<String,Object> item :data.entrySet()) {
                httpParams.put(item.getKey(), item.getValue().toString());
            }
        }
        // only the parameter names are logged so the token does not end up in the log
        Logger.d("POST => " + ApiConstant.API_HOST + "/" + action + "\nDATA => " + (data == null ? null : data.keySet()));
        HttpRequestCallback callback = new HttpRequestCallback(context) {
            @Override
            public void onSuccess(Object result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    Logger.json(result.toString());
                    JSONObject ret = JSONObject.parseObject(result.toString());
                    if (!ret.getBooleanValue("success")) {
                        if(error!=null) {
                            error.callbackWithJSONObject(ret);
                        } else {
                            DialogUtils.msg(context, ret.getString("msg"));
                        }
                    } else {
                        if(success!= null) {
                            success.callbackWithJSONObject(ret);
                        }
                    }
                } catch (Exception e) {
                    if(error!=null) {
                        error.callbackWithString(result.toString());
                    } else {
                        DialogUtils.msg(context, e.getMessage());
                    }
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if(fail!=null) {
                    fail.callbackWithString(e.toString());
                }
                DialogUtils.msg(context, e.getMessage());
            }
            @Override
            public void onAfter(Object result,Exception e) {
                if (finish!=null){
                    finish.callback();
                }
            }
        };
        // buildHeaders returns a new HttpHeaders each time, so adding Content-Type here does not
        // change the headers of other calls.
        HttpHeaders headers = buildHeaders(context);
        headers.put("Content-Type", "multipart/form-data");
        OkGo.<String>post(ApiConstant.API_HOST + "/" + action).tag(context).headers(headers).params(httpParams).params(name, file).execute(callback);
    }

    /**
     * Keys are sorted in natural order and each pair is joined as key=value with no separator; the
     * secret is then appended and the MD5 is taken as 32 lowercase hex characters. For example,
     * {b=2, a=1} gives "a=1b=2" plus the key before hashing. An empty map returns "" without
     * hashing.
     */
    private static String buildSign(Map<String, Object> data) {
        String sign = "";
        if(data.size() > 0) {
            Object[] keys = data.keySet().toArray();
            Arrays.sort(keys);
            for (Object key : keys) {
                sign += key.toString()+"="+ data.get(key);
            }
            sign = DigestUtils.md5Hex(sign + ApiConstant.API_SIGN_KEY);
        }
        return sign;
    }

    private static HttpHeaders buildHeaders(Context context) {
        HttpHeaders headers = new HttpHeaders();
        // The stored registration id is sent on every call, with an empty string as the fallback
        // argument.
        headers.put("x-app-registration-id", String.valueOf(SharedPreferencesUtils.getInstance(context).objectForKey(Constant.SP_KEY_REGISTRATION_ID,"")));
        return headers;
    }

}
