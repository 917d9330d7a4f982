/*
 * Maps one coin transaction record from JSON and derives a short label for its source type. Text
 * fields fall back to empty strings and numbers to 0 when their keys are missing.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 念币交易数据模型
 */
public class CoinTradeModel implements Serializable {

    private static final long serialVersionUID = 6869163520705714840L;
    /**
     * 交易记录 id
     */
    public int tradeId = 0;

    /**
     * 交易动作类型
     */
    public int actionType = 0;

    /**
     * 变化数量
     */
    public double changeAmt = 0;

    /**
     * 交易记录来源 id
     */
    public int sourceId = 0;

    /**
     * 交易类型 1:充值 2:消费 3:赠送
     */
    public int sourceType = 0;

    /**
     * 交易类型描述
     */
    public String sourceTypeStr = "";

    /**
     * 交易类型详细描述
     */
    public String sourceText = "";

    /**
     * 交易时间
     */
    public String tradeTime = "";

    /**
     * 交易备注
     */
    public String remarks = "";

    public CoinTradeModel(JSONObject dataObj) {
        if (dataObj != null) {
            // tradeId is read from the key id and tradeTime from busiTime.
            tradeId = dataObj.getIntValue("id");
            actionType = dataObj.getIntValue("actionType");
            changeAmt = dataObj.getDoubleValue("changeAmt");
            sourceId = dataObj.getIntValue("sourceId");
            sourceType = dataObj.getIntValue("sourceType");
            sourceText = dataObj.getString("sourceText") != null ? dataObj.getString("sourceText") : "";
            tradeTime = dataObj.getString("busiTime") != null ? dataObj.getString("busiTime") : "";
            remarks = dataObj.getString("remarks") != null ? dataObj.getString("remarks") : "";

            // Only source types 1, 2 and 3 get a label: top-up, spending and gift. Any other
            // value, including 0 from a missing key, leaves sourceTypeStr empty. Example:
            // sourceType 2 gives the spending label.
            switch (sourceType) {
                case 1:
                    sourceTypeStr = "充值";
                    break;
                case 2:
                    sourceTypeStr = "消费";
                    break;
                case 3:
                    sourceTypeStr = "赠送";
                    break;
            }
        }
    }
}
