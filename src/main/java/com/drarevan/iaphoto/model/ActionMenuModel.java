/*
 * Holds the position, size and action rows of a popup action menu. The JSON constructor reads only
 * geometry, from the keys x, y, w and h. Rows are added afterwards through addAction, and each
 * becomes an object with icon, text and action keys appended to actions.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 模态数据模型 ActionMenuModel
 */
public class ActionMenuModel implements Serializable {

    private static final long serialVersionUID = 9205569973070156298L;

    public float x = 0, y = 0;

    public int width = 0;

    public int height = 0;

    public JSONArray actions = new JSONArray();

    private JSONObject object = new JSONObject();

    public ActionMenuModel() {

    }

    /**
     * A null object leaves every field at its zero default. Neither the actions array nor the
     * extra object is touched here.
     */
    public ActionMenuModel(JSONObject object) {
        if (null != object) {
            this.x = object.getFloatValue("x");
            this.y = object.getFloatValue("y");
            this.width = object.getIntValue("w");
            this.height = object.getIntValue("h");
        }
    }

    public void addAction(int icon, String text, String action) {
        JSONObject row = new JSONObject();
        row.put("icon", icon);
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
