/*
 * Holds one day of a weekly sign-in strip, filled from a JSON object: a day label plus flags for
 * whether the day is today and whether it is rewarded.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * 签到信息时间类
 */
public class SignInWeekInfoModel implements Serializable {
    private static final long serialVersionUID = -2384666153886376188L;
    private String dayNum = "";
    private boolean isToday = false;
    private boolean isReward = false;

    public SignInWeekInfoModel(JSONObject json) {
        if (json != null) {
            // A missing or empty dayNum keeps the default empty string rather than storing null.
            if (!StringUtils.isEmpty(json.getString("dayNum"))) {
                setDayNum(json.getString("dayNum"));
            }
            // getBooleanValue yields false for an absent key, so both flags default to false.
            setToday(json.getBooleanValue("isToday"));
            setReward(json.getBooleanValue("isReward"));
        }
    }

    public String getDayNum() {
        return dayNum;
    }

    public void setDayNum(String dayNum) {
        this.dayNum = dayNum;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public boolean isReward() {
        return isReward;
    }

    public void setReward(boolean reward) {
        isReward = reward;
    }
}
