package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Parsed view of one photo entry from a JSON dictionary. Every field keeps its declared
 * initializer when the dictionary is null or lacks that key.
 */
public class PhotoModel implements Serializable {

    /** 照片ID   photoId   否     long */
    public long photoId = 0;

    /** 图集列表第几组ID  phGrpId       long */
    public long groupId= 0;

    /** 照片所在组相册ID phGrpPhotoId       long */
    public long photoGroupId= 0;

    /** 图集列表第几页ID  phLibId     long */
    public long gid= 0;

    /** 图片链接 photoUrl   否     string */
    public String photoUrl= "";

    /** 原图链接 origPhotoUrl   否     string */
    public String origPhotoUrl= "";

    /** 照片标签 tagList-否 数组 */
    public JSONArray tagsArr = new JSONArray();

    /** 是否可以删除 canBeRemoved   否   boolean */
    public boolean canRemove = false;

    /** 是否是拥有者 isOwner   否   boolean */
    public boolean isOwner = false;

    /** 拍摄时间 shotTime   否   string */
    public String shotTime = "";

    /** 拍摄时间 shotTimeYmd   否   string */
    public String shotTimeYmd = "";

    /** 上传时间 uploadTimeYmd   否   string */
    public String uploadTimeYmd = "";

    /** 他们的记忆 feeling     string */
    public String feeling = "";

    /** 上传者昵称 uploaderNickname   否   string */
    public String uploaderNickname = "";

    /** 上传者头像 uploaderHeadImg    否   string */
    public String uploaderAvatar = "";

    /** 照片尺寸 size   否    int */
    public int photoSize = 0;

    /** 喜欢的人数 likeCount   否 int */
    public int likeCount = 0;

    /** 分享的人数 shareCount   否 int */
    public int shareCount = 0;

    /** 评论的人数 textCount   否  int */
    public int commentCount = 0;

    /** 当前用户的点赞ID CurrentUserLikeId  否 int */
    public int userLikeId = 0;

    /** 照片宽度 width  否 int */
    public int width = 0;

    /** 照片高度 height  否 int */
    public int height = 0;

    /** 分享标题 shareTitle   否      string */
    public String shareTitle = "";

    /** 分享副标题 shareSubTitle     string */
    public String shareDesc = "";

    /** 分享链接 h5Link   否      string */
    public String shareLink = "";

    /** 源JSON数据 */
    public JSONObject rawData = new JSONObject();

    private static final long serialVersionUID = 6524687245678917311L;

    /** 图集标识 */
    private String from = "";

    /**
     * A null dict leaves every field at its initializer, including an empty rawData. Missing
     * numeric keys read as 0 and missing boolean keys as false through fastjson's getXxxValue
     * accessors, so a missing key and an explicit zero or false look the same.
     */
    public PhotoModel(JSONObject dict) {
        if (dict != null) {
            this.photoId = dict.getLongValue("photoId");
            this.photoUrl = dict.getString("photoUrl") != null ? dict.getString("photoUrl") : "";
            this.origPhotoUrl = dict.getString("origPhotoUrl") != null ? dict.getString("origPhotoUrl") : "";
            this.tagsArr = dict.getJSONArray("tagList") != null ? dict.getJSONArray("tagList") : new JSONArray();
            this.groupId = dict.getLongValue("phGrpId");
            this.photoGroupId = dict.getLongValue("phGrpPhotoId");
            this.gid = dict.getLongValue("phLibId");
            this.canRemove = dict.getBooleanValue("canBeRemoved");
            this.isOwner = dict.getBooleanValue("isOwner");
            // Unlike the other strings, a missing shotTime becomes "未知" rather than "". Callers
            // checking for an empty string will not see one here. uploaderNickname below does the
            // same.
            this.shotTime = dict.getString("shotTime") != null ? dict.getString("shotTime") : "未知";
            this.shotTimeYmd = dict.getString("shotTimeYmd") != null ? dict.getString("shotTimeYmd") : "";
            this.uploadTimeYmd = dict.getString("uploadTimeYmd") != null ? dict.getString("uploadTimeYmd") : "";
            this.uploaderAvatar = dict.getString("uploaderHeadImg") != null ? dict.getString("uploaderHeadImg") : "";
            this.uploaderNickname = dict.getString("uploaderNickname") != null ? dict.getString("uploaderNickname") : "未知";
            this.feeling = dict.getString("feeling") != null ? dict.getString("feeling") : "";
            this.photoSize = dict.getIntValue("size");
            this.likeCount = dict.getIntValue("likeCount");
            this.shareCount = dict.getIntValue("shareCount");
            // The JSON key is textCount, not commentCount. Several fields are filled from keys
            // with other names, so check the key named in each field's comment.
            this.commentCount = dict.getIntValue("textCount");
            this.userLikeId = dict.getIntValue("CurrentUserLikeId");
            this.width = dict.getIntValue("width");
            this.height = dict.getIntValue("height");
            this.shareTitle = dict.getString("shareTitle") != null ? dict.getString("shareTitle") : "";
            this.shareDesc = dict.getString("shareSubTitle") != null ? dict.getString("shareSubTitle") : "";
            this.shareLink = dict.getString("h5Link") != null ? dict.getString("h5Link") : "";

            // Keeps a reference to the caller's dict, not a copy, so later edits to that object
            // show through rawData. It is set only when dict is non-null.
            this.rawData = dict;
        }
    }

    /**
     * The constructor never fills from. It stays "" until set here, and a null argument is stored
     * as given.
     */
    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return this.from;
    }

}
