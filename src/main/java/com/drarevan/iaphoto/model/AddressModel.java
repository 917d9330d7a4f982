/*
 * Builds a shipping address from a server JSON object: region ids and names, recipient name,
 * mobile, street address and the default flag. Missing numeric keys read as 0 and missing text
 * keys fall back to an empty string, so no string field is ever null.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 收件地址数据化模型
 */
public class AddressModel implements Serializable {
    private static final long serialVersionUID = 408605762118231778L;
    /**
     * 收件地址 id
     */
    public int addressId = 0;

    /**
     * 所在省份 id
     */
    public int provinceId = 0;

    /**
     * 所在城市 id
     */
    public int cityId = 0;

    /**
     * 所在地区/县 id
     */
    public int areaId = 0;

    /**
     * 所在省份名称
     */
    public String provinceName = "";

    /**
     * 所在城市名称
     */
    public String cityName = "";

    /**
     * 所在地区/县 名称
     */
    public String areaName = "";

    /**
     * 收件人手机号
     */
    public String mobile = "";

    /**
     * 收件人名称
     */
    public String name = "";

    /**
     * 收件地址
     */
    public String address = "";

    /**
     * 是否是默认地址
     */
    public boolean isDefault = false;

    /**
     * Each getString is called twice, once to test for null and once to take the value. A null
     * dataObj keeps every declared default.
     */
    public AddressModel(JSONObject dataObj) {
        if (dataObj != null) {
            addressId = dataObj.getIntValue("addressId");
            provinceId = dataObj.getIntValue("provinceId");
            cityId = dataObj.getIntValue("cityId");
            areaId = dataObj.getIntValue("areaId");

            name = dataObj.getString("name") != null ? dataObj.getString("name") : "";
            mobile = dataObj.getString("mobile") != null ? dataObj.getString("mobile") : "";
            provinceName = dataObj.getString("provinceName") != null ? dataObj.getString("provinceName") : "";
            cityName = dataObj.getString("cityName") != null ? dataObj.getString("cityName") : "";
            areaName = dataObj.getString("areaName") != null ? dataObj.getString("areaName") : "";
            address = dataObj.getString("address") != null ? dataObj.getString("address") : "";
            // getBooleanValue gives false when the isDefault key is absent, matching the field
            // default.
            isDefault = dataObj.getBooleanValue("isDefault");
        }
    }
}
