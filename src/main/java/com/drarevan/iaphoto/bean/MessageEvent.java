package com.drarevan.iaphoto.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * EventBus event. message names what happened (mostly a Constant.MSG_EVENT_* string, compared
 * with equals); object carries the data, or is null when there is none.
 */
public class MessageEvent implements Serializable {
    private String message;
    private JSONObject object;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getObject() {
        return object;
    }

    public void setObject(JSONObject object) {
        this.object = object;
    }
}
