/*
 * Pairs a photo's JSON data with its image width and height, all set once at construction and
 * exposed by getters.
 */
package com.drarevan.iaphoto.bean;

import com.alibaba.fastjson.JSONObject;

public class PhotoCardItem {
    private JSONObject data;
    /**
     * The only constructor always overwrites these zero defaults.
     */
    private int imgWidth = 0;
    private int imgHeight = 0;

    public PhotoCardItem(JSONObject data, int imgWidth, int imgHeight) {
        this.data = data;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
    }

    public int getWidth() {
        return imgWidth;
    }

    public int getHeight() {
        return imgHeight;
    }

    public JSONObject getData() {
        return data;
    }
}
