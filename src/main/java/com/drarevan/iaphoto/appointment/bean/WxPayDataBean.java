/*
 * Holds the fields of a WeChat app payment request as an order reply delivers them; every field is
 * text and read-only.
 */
package com.drarevan.iaphoto.appointment.bean;

/**
 * The WeChat pay request an order reply carries in wx_pay_data.
 */
public class WxPayDataBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * The timestamp is kept as text, the form the WeChat request takes it in.
     */
    private String timestamp;
    // WeChat's "package" value, e.g. "Sign=WXPay"
    private String package_sign;
    /**
     * Read as given; nothing here computes or checks it.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackage_sign() {
        return package_sign;
    }

    public String getSign() {
        return sign;
    }
}
