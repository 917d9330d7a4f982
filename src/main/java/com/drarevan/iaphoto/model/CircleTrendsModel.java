/*
 * Holds one post in a group feed, parsed from JSON: ids, author avatar and nickname, content,
 * time, delete permission, comment and photo arrays, and the current user's like id. The source
 * object is kept in rawData, so keys not mapped here can still be read.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 念小圈动态数据
 */
public class CircleTrendsModel implements Serializable {
    private static final long serialVersionUID = -6550541591390262095L;

    /**
     * 动态 id
     */
    public long trendId = 0;

    /**
     * 群组id
     */
    public long gid = 0;

    /**
     * 用户 id
     */
    public int userId = 0;

    /**
     * 用户头像
     */
    public String headImg = "";

    /**
     * 用户昵称
     */
    public String nickname = "";

    /**
     * 动态内容
     */
    public String content = "";

    /**
     * 发布动态时间
     */
    public String time = "";

    /**
     * 是否可删除自己的动态
     */
    public boolean canRemove = false;

    /**
     * 评论内容
     */
    public JSONArray comments = new JSONArray();

    /**
     * 动态照片
     */
    public JSONArray photos = new JSONArray();

    /**
     * 我的点赞 id
     */
    public int myLikeId = 0;

    /**
     * 原始数据
     */
    public JSONObject rawData;

    public CircleTrendsModel(JSONObject dataObj) {
        if (dataObj != null) {
            // rawData holds the same object that was passed in, not a copy, so later edits to
            // either one show in both. With a null dataObj, rawData stays null.
            this.rawData = dataObj;

            trendId = dataObj.getLongValue("phMomentId");
            gid = dataObj.getLongValue("phLibId");
            userId = dataObj.getIntValue("phVipId");
            headImg = dataObj.getString("headimgurl") != null ? dataObj.getString("headimgurl") : "";
            nickname = dataObj.getString("nickname") != null ? dataObj.getString("nickname") : "";
            content = dataObj.getString("content") != null ? dataObj.getString("content") : "";
            time = dataObj.getString("createDate") != null ? dataObj.getString("createDate") : "";
            canRemove = dataObj.getBooleanValue("canDelete");
            // The instanceof test accepts only a real JSONArray. A missing key, a null, or a value
            // of another type such as a string gives a new empty array, so comments and photos are
            // never null.
            comments = dataObj.get("commentsList") instanceof JSONArray ? dataObj.getJSONArray("commentsList") : new JSONArray();
            photos = dataObj.get("grpPhotoList") instanceof JSONArray ? dataObj.getJSONArray("grpPhotoList") : new JSONArray();
            // myLikeId reads as 0 when the key is absent.
            myLikeId = dataObj.getIntValue("myLikeId");
        }
    }
}
