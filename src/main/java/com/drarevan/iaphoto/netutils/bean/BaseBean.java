package com.drarevan.iaphoto.netutils.bean;

/**
 * Envelope of every Retrofit reply: code "200" is success and data is then the result; otherwise
 * msgCode says why ("S12": the token is no longer valid) and message is shown.
 */
public class BaseBean<T> {
    private String code;
    private String msgCode;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
