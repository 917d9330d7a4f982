/*
 * Describes one coin top-up package from JSON: its id, coin amount, bonus amount, price and
 * whether it starts selected.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 念币充值套餐数据模型
 */
public class CoinModel implements Serializable {

    private static final long serialVersionUID = 1747227399684837711L;

    /**
     * 念币充值方案 id
     */
    public int coinId = 0;

    /**
     * 念币数量
     */
    public double coinAmt = 0;

    /**
     * 赠送的念币数量
     */
    public double giftAmt = 0;

    /**
     * 价格
     */
    public double price = 0;

    /**
     * 是否被选中
     */
    public boolean isSelected = false;

    public CoinModel(JSONObject dataObj) {

        if (dataObj != null) {
            coinId = dataObj.getIntValue("coinId");
            coinAmt = dataObj.getDoubleValue("coinAmt");
            // The bonus and price come from the androidGiftAmt and androidPrice keys, and missing
            // keys read as 0.
            giftAmt = dataObj.getDoubleValue("androidGiftAmt");
            price = dataObj.getDoubleValue("androidPrice");
            isSelected = dataObj.getBooleanValue("isSelected");
        }
    }
}
