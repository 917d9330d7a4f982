/*
 * Holds the rows of an action sheet as a JSON array, either supplied whole or built up by
 * addAction, each row an object with text and action keys.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 操作菜单数据模型
 */
public class ActionSheetModel implements Serializable {

    private static final long serialVersionUID = -6493627928541760779L;

    public JSONArray actions = new JSONArray();

    private JSONObject object = new JSONObject();

    public ActionSheetModel() {

    }

    /**
     * Keeps the given array itself rather than a copy, so later addAction calls append to the
     * caller's array.
     */
    public ActionSheetModel(JSONArray actions) {
        this.actions = actions;
    }

    public void addAction(String text, String action) {
        JSONObject row = new JSONObject();
        row.put("text", text);
        row.put("action", action);
        actions.add(row);
    }

    public JSONObject getObject() {
        return object;
    }

    public void setObject(JSONObject object) {
        this.object = object;
    }

}
