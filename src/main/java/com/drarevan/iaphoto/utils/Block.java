package com.drarevan.iaphoto.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Callback passed to requests, dialogs and adapters. Every method does nothing here; callers
 * override only the ones they are called back on.
 */
public class Block {

    public void callback() {
    }

    public void callbackWithJSONObject(JSONObject json) {
    }

    public void callbackWithJSONArray(JSONArray array) {
    }

    public void callbackWithString(String str) {
    }

    public void callbackWithObject(Object obj) {
    }
}
