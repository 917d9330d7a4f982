/*
 * Turns a server album record into flat fields, mapping keys such as vipPhAlbumId, albumName,
 * publishDateYmd and authorHeadimgurl to shorter names. Every string field ends non-null by
 * falling back to an empty string, and numeric fields read as 0 when their key is missing. The
 * cover comes from one of two keys, chosen by the rule at that step.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * 影集数据模型
 */
public class AlbumModel implements Serializable {

    private static final long serialVersionUID = 8002832283672824265L;
    /**
     * 影集 id
     */
    public long albumId = 0;

    /**
     * 影集名称
     */
    public String name = "";

    /**
     * 影集封面
     */
    public String cover = "";

    /**
     * 影集照片数
     */
    public int photoCount = 0;

    /**
     * 念影集内容页数
     */
    public int pageCount = 0;

    /**
     * 发布时间
     */
    public String createTime = "";

    /**
     * 是否公开,默认非公开
     */
    public boolean isPublic = false;

    /**
     * 念影集用户昵称
     */
    public String userNickName = "";

    /**
     * 念影集用户头像
     */
    public String userAvatar = "";

    /**
     * 最低售价
     */
    public double minPrice = 0;

    /**
     * 模板 id
     */
    public long tplId = 0;

    /**
     * 指定落地页 id
     */
    public long targetPageId = 0;

    /**
     * 分享标题
     */
    public String shareTitle = "";

    /**
     * 分享描述
     */

    public String shareDesc = "";

    /**
     * 分享链接
     */
    public String shareLink = "";

    /**
     * 内容页类型
     */
    public int type;

    /**
     * A null dataObj leaves every field at its declared default, including albumId 0 and type 0.
     */
    public AlbumModel(JSONObject dataObj) {
        if (dataObj != null) {
            albumId = dataObj.getLongValue("vipPhAlbumId");

            name = dataObj.getString("albumName") != null ? dataObj.getString("albumName") : "";
            cover = dataObj.getString("coverImgUrl") != null ? dataObj.getString("coverImgUrl") : "";
            // Takes albumCoverImg only when coverImgUrl gave an empty string and albumCoverImg
            // exists; && binds tighter than ?:, so both tests form the condition. Example:
            // coverImgUrl missing and albumCoverImg "a.jpg" gives "a.jpg", while coverImgUrl
            // "b.jpg" keeps "b.jpg" whatever albumCoverImg holds.
            cover = (StringUtils.equals(cover, ""))
                    && (dataObj.getString("albumCoverImg") != null) ? dataObj.getString("albumCoverImg") : cover;
            photoCount = dataObj.getIntValue("photoCount");
            pageCount = dataObj.getIntValue("pageCount");
            createTime = dataObj.getString("publishDateYmd") != null ? dataObj.getString("publishDateYmd") : "";
            userNickName = dataObj.getString("authorName") != null ? dataObj.getString("authorName") : "";
            userAvatar = dataObj.getString("authorHeadimgurl") != null ? dataObj.getString("authorHeadimgurl") : "";
            isPublic = dataObj.getBooleanValue("isPublic");
            tplId = dataObj.getLongValue("phTmplId");
            targetPageId = dataObj.getLongValue("targetPageId");
            minPrice = dataObj.getDoubleValue("minPrice");

            shareTitle = dataObj.getString("shareTitle") != null ? dataObj.getString("shareTitle") : "";
            // shareDesc is read from shareSubTitle and shareLink from h5Link, so the keys do not
            // match the field names.
            shareDesc = dataObj.getString("shareSubTitle") != null ? dataObj.getString("shareSubTitle") : "";
            shareLink = dataObj.getString("h5Link") != null ? dataObj.getString("h5Link") : "";
            type = dataObj.getIntValue("type");
        }
    }
}
