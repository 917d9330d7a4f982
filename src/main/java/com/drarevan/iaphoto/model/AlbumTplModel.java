/*
 * Maps a server album template record into fields for display and purchase: ids, name, cover,
 * photo and page counts, usage count with recent users, original pixel size, original and VIP
 * prices, bought and VIP flags, main tag and the count of replaceable photo elements. A
 * MessageEvent can be attached after construction through setMsgEvent; the JSON constructor never
 * sets it.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.bean.MessageEvent;

import java.io.Serializable;

/**
 * 影集模板数据模型
 */
public class AlbumTplModel implements Serializable {

    private static final long serialVersionUID = -6773435640030489876L;

    /**
     * 影集模板 id
     */
    public long tplId = 0;

    /**
     * 影集模板名称
     */
    public String name = "";

    /**
     * 影集模板封面
     */
    public String cover = "";

    /**
     * 影集模板照片数
     */
    public int photoCount = 0;

    /**
     * 影集模板页数
     */
    public int pageCount = 0;

    /**
     * 进入该模板制作影集的用户数
     */
    public int userCount = 0;

    /**
     * 影集模板的原始像素宽
     */
    public int width = 0;

    /**
     * 影集模板的原始像素高
     */
    public int height = 0;

    /**
     * 模板价格,不考虑vip
     */
    public double price = 0;

    /**
     * vip价格
     */
    public double priceVip = 0;

    /**
     * 最近进入该模板制作影集的用户头像列表
     */
    public JSONArray users = new JSONArray();

    /**
     * 是否已购买
     */
    public boolean hasBought = false;

    /**
     * 是否 vip
     */
    public boolean isVip = false;

    /**
     * 主体标签
     */
    public String mainTag = "";

    /**
     * 可替换照片模版元素个数
     */
    public int replacePhotoCnt = 0;

    /**
     * 消息通知数据
     */
    private MessageEvent msgEvent;

    /**
     * Strings fall back to empty, and numbers and flags to 0 or false, when their keys are absent.
     * A null dataObj leaves every field at its default.
     */
    public AlbumTplModel(JSONObject dataObj) {
        if (dataObj != null) {
            tplId = dataObj.getLongValue("phTmplId");
            name = dataObj.getString("name") != null ? dataObj.getString("name") : "";
            cover = dataObj.getString("coverImgUrl") != null ? dataObj.getString("coverImgUrl") : "";
            photoCount = dataObj.getIntValue("photoCount");
            pageCount = dataObj.getIntValue("pageCount");
            userCount = dataObj.getIntValue("userCount");
            // When recentUserList is absent, users becomes a new empty array, so callers can
            // iterate without a null check.
            users = dataObj.getJSONArray("recentUserList") != null ? dataObj.getJSONArray("recentUserList") : new JSONArray();
            // price is read from tmplOriPrice and priceVip from tmplVipPrice. Both are kept, and
            // choosing between them is left to the caller.
            price = dataObj.getDoubleValue("tmplOriPrice");
            priceVip = dataObj.getDoubleValue("tmplVipPrice");
            width = dataObj.getIntValue("width");
            height = dataObj.getIntValue("height");
            hasBought = dataObj.getBooleanValue("hasBought");
            isVip = dataObj.getBooleanValue("isVip");
            mainTag = dataObj.getString("mainTagName") != null ? dataObj.getString("mainTagName") : "";
            replacePhotoCnt = dataObj.getIntValue("replacePhotoCnt");
        }
    }

    public MessageEvent getMsgEvent() {
        return msgEvent;
    }

    public void setMsgEvent(MessageEvent msgEvent) {
        this.msgEvent = msgEvent;
    }
}
