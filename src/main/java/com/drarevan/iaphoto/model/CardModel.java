/*
 * Describes a membership card offer parsed from JSON: id, benefit and background images, name,
 * creation time, validity length with its unit, and the standard and agency prices. quantity is
 * not read from JSON; it starts at 0 and is set only through setQuantity.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 念影集会员模型
 */
public class CardModel implements Serializable {
    private static final long serialVersionUID = 631726666633041397L;

    /**
     * 念影集会员卡 id
     */
    public int cardId = 0;

    /**
     * 会员卡权益图片
     */
    public String cardBenifitImg = "";

    /**
     * 会员卡背景图
     */
    public String cardImg = "";

    /**
     * 会员卡名称
     */
    public String cardName = "";

    /**
     * 会员卡创建时间
     */
    public long createDate = 0;

    /**
     * 会员卡有效时长,单位见 effectiveUnit
     */
    public int effectiveLength = 0;

    /**
     * 有效单位
     */
    public String effectiveUnit = "";

    /**
     * 价格
     */
    public double price = 0;

    /**
     * 代理商该会员卡价格
     */
    public double agencyPrice = 0;

    /**
     * 购买数量
     */
    private int quantity = 0;

    /**
     * String fields fall back to empty and numeric fields to 0 when their keys are absent, and
     * cardId comes from vipCardDefId. A null dataObj keeps every default.
     */
    public CardModel(JSONObject dataObj) {
        if (dataObj != null) {
            cardId = dataObj.getIntValue("vipCardDefId");
            cardBenifitImg = dataObj.getString("cardBenifitImg") != null ? dataObj.getString("cardBenifitImg") : "";
            cardImg = dataObj.getString("cardImg") != null ? dataObj.getString("cardImg") : "";
            cardName = dataObj.getString("cardName") != null ? dataObj.getString("cardName") : "";
            createDate = dataObj.getLongValue("createDate");
            // effectiveLength carries no unit of its own, so it has to be paired with
            // effectiveUnit wherever validity is shown or computed.
            effectiveLength = dataObj.getIntValue("effectiveLength");
            effectiveUnit = dataObj.getString("effectiveUnit") != null ? dataObj.getString("effectiveUnit") : "";
            price = dataObj.getDoubleValue("price");
            agencyPrice = dataObj.getDoubleValue("agencyPrice");
        }
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
