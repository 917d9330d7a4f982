/*
 * Turns one print-package object from fastjson into public fields, with empty strings and zeros as
 * defaults, and keeps the whole object in rawData. A null object leaves every field at its
 * default. The setters then let callers fill or change single fields.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * 冲印套餐数据模型 (lazySku/getList.json)
 */
public class AlbumCustomizeModel implements Serializable {

    private static final long serialVersionUID = -3184409287635194421L;

    /**
     * 套餐 id (sent back as phLazySkuId)
     */
    public int cid = 0;

    public String name = "";

    public String cover = "";

    public double price = 0;

    /**
     * 轮播图 URL
     */
    public JSONArray images = new JSONArray();

    public String description = "";

    /**
     * 详情 HTML
     */
    public String detail = "";

    /**
     * 规格
     */
    public String attr = "";

    /**
     * 照片张数范围
     */
    public int minCount = 0;
    public int maxCount = 0;

    /**
     * 1 为 DIY 相册印制，2 为私人定制
     */
    public int type = 0;

    public JSONObject rawData = new JSONObject();

    public AlbumCustomizeModel() {
    }

    public AlbumCustomizeModel(JSONObject dict) {
        if (dict != null) {
            // getIntValue and getDoubleValue give 0 for a missing key, so absent numbers keep the
            // same values as the defaults.
            cid = dict.getIntValue("phLazySkuId");
            // defaultString turns a missing string into "", so after this constructor the text
            // fields are never null.
            name = StringUtils.defaultString(dict.getString("skuName"));
            cover = StringUtils.defaultString(dict.getString("coverImgUrl"));
            price = dict.getDoubleValue("price");
            // A missing imgList becomes a new empty array, so images is not null here.
            images = dict.getJSONArray("imgList") != null ? dict.getJSONArray("imgList") : new JSONArray();
            description = StringUtils.defaultString(dict.getString("description"));
            // The detail is a picture; it is shown in a web view.
            String detailUrl = dict.getString("detailUrl");
            // For example, detailUrl "a.png" gives <img src="a.png"/>, and a null or empty
            // detailUrl gives "".
            detail = StringUtils.isEmpty(detailUrl) ? "" : "<img src=\"" + detailUrl + "\"/>";
            attr = StringUtils.defaultString(dict.getString("attrDesc"));
            minCount = dict.getIntValue("minPhotoCnt");
            maxCount = dict.getIntValue("maxPhotoCnt");
            type = dict.getIntValue("type");
            // rawData points at the passed object itself, so later changes to dict show through
            // it.
            rawData = dict;
        }
    }

    /**
     * The setters store values as given, null included, without the constructor's defaults.
     */
    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
