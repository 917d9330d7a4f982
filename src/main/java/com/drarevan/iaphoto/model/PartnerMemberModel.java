/*
 * Copies an invited member's nickname, avatar URL, mobile and join date from a fastjson object
 * into read-only strings. A null object keeps the empty-string defaults.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A member invited by the partner, as listed by the registered and paid member pages.
 */
public class PartnerMemberModel implements Serializable {
    private static final long serialVersionUID = -6041829377518263114L;

    private String nickName = "";
    private String avatar = "";
    private String mobile = "";
    private String date = "";

    public PartnerMemberModel(JSONObject json) {
        if (json != null) {
            // A key missing from a non-null object gives null, which replaces the empty default.
            nickName = json.getString("nickname");
            avatar = json.getString("headimgurl");
            mobile = json.getString("mobile");
            date = json.getString("createDate");
        }
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDate() {
        return date;
    }
}
