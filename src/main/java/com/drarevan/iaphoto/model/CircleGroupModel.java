/*
 * Maps one group record from JSON into id, name, cover image, type, photo count and view count,
 * reading keys such as phGrpId, posterImg, grpPhotoCnt and grpPv.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 圈子组数据
 */
public class CircleGroupModel implements Serializable {

    private static final long serialVersionUID = 2926929966877665483L;

    public long gid = 0;

    /**
     * 组 id
     */
    public int groupId = 0;

    /**
     * 组名称
     */
    public String name = "";

    /**
     * 组封面
     */
    public String cover = "";

    /**
     * 组类型
     */
    public String type = "";

    /**
     * 组内照片总数
     */
    public int photoCount = 0;

    /**
     * 组浏览次数
     */
    public int viewCount = 0;

    /**
     * Text fields fall back to empty strings and counts to 0 when their keys are missing. A null
     * dataObj leaves every default, and gid is not read here.
     */
    public CircleGroupModel(JSONObject dataObj) {
        if (dataObj != null) {
            groupId = dataObj.getIntValue("phGrpId");

            name = dataObj.getString("grpName") != null ? dataObj.getString("grpName") : "";
            cover = dataObj.getString("posterImg") != null ? dataObj.getString("posterImg") : "";
            type = dataObj.getString("grpType") != null ? dataObj.getString("grpType") : "";
            photoCount = dataObj.getIntValue("grpPhotoCnt");
            viewCount = dataObj.getIntValue("grpPv");
        }
    }
}
