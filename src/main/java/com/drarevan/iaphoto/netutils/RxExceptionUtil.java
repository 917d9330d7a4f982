/*
 * Maps a failed request to a Chinese message, testing the exception type in order. An HTTP error
 * gets a message by its status code, and any other type gets the unknown-error text.
 */
package com.drarevan.iaphoto.netutils;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 网络请求异常转成给用户看的提示
 */
public class RxExceptionUtil {

    public static String exceptionHandler(Throwable e) {
        if (e instanceof UnknownHostException) {
            return "网络不可用，请检查网络设置";
        } else if (e instanceof SocketTimeoutException) {
            return "请求网络超时，请稍后重试";
        } else if (e instanceof ConnectException) {
            return "网络连接失败，请稍后重试";
        } else if (e instanceof HttpException) {
            return convertStatusCode((HttpException) e);
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            // Gson reports a reply of the wrong shape as an IllegalStateException.
            return "数据解析错误";
        }
        return "未知错误";
    }

    private static String convertStatusCode(HttpException e) {
        // Any code of 500 or more gives the server-error text. A code not listed, such as 401,
        // falls through to the generic text with the code added: 网络请求出错（401）.
        int code = e.code();
        if (code >= 500) {
            return "服务器处理请求出错";
        } else if (code == 404) {
            return "服务器无法找到请求的资源";
        } else if (code == 403) {
            return "请求被服务器拒绝";
        }
        return "网络请求出错（" + code + "）";
    }
}
