/*
 * Describes one SKU dimension of a product from JSON: its name, image, dimension and template ids,
 * a type and the list of its values.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 商品 sku 数据模型
 */
public class AlbumSKUDimensModel implements Serializable {

    /**
     * 维度名称
     */
    public String name = "";

    /**
     * 维度图片
     */
    public String image = "";

    /**
     * 维度 id
     */
    public int dimenId = 0;

    /**
     * 模板 id
     */
    public int tplId = 0;

    /**
     * 维度类型，缺省为 1
     */
    public int type = 1;

    /**
     * 值集合
     */
    public JSONArray valList = new JSONArray();

    public AlbumSKUDimensModel(JSONObject dataObj) {

        if (dataObj != null) {
            name = dataObj.getString("dimenName") != null ? dataObj.getString("dimenName") : "";
            image = dataObj.getString("dimenImgUrl") != null ? dataObj.getString("dimenImgUrl") : "";
            dimenId = dataObj.getIntValue("skuDimenId");
            tplId = dataObj.getIntValue("phTmplId");
            // A missing or zero type becomes 1, matching the field default. For example, type 2
            // stays 2 and type 0 becomes 1.
            type = dataObj.getIntValue("type") != 0 ? dataObj.getIntValue("type") : 1;
            // Presence is tested with get before the array is read, so an absent key yields a
            // fresh empty array rather than null.
            valList = dataObj.get("dimenValList") != null ? dataObj.getJSONArray("dimenValList") : new JSONArray();
        }
    }
}
