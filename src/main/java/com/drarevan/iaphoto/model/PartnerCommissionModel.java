/*
 * Reads one commission log row from a fastjson object into read-only fields. A null object keeps
 * the defaults: empty strings, a zero amount and actionType 0, which is neither income nor
 * withdrawal.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * One partner commission log row. actionType 1 is income, 2 is a withdrawal.
 */
public class PartnerCommissionModel implements Serializable {
    private static final long serialVersionUID = 3285174920461753018L;

    private String title = "";
    private String time = "";
    private double amount = 0;
    private int actionType = 0;

    public PartnerCommissionModel(JSONObject json) {
        if (json != null) {
            // For a missing key getString gives null, which replaces the empty default, so title
            // and time can be null.
            title = json.getString("title");
            time = json.getString("createDate");
            // A missing amount or actionType reads as 0.
            amount = json.getDoubleValue("amount");
            actionType = json.getIntValue("actionType");
        }
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public double getAmount() {
        return amount;
    }

    public int getActionType() {
        return actionType;
    }
}
