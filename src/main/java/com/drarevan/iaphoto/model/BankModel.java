/*
 * Holds one bank card entry parsed from JSON, with private fields behind getters and setters. The
 * constructor copies the two ids directly and copies each text field only when the JSON value is
 * non-empty, so blank or missing entries keep the empty-string default. position is not read from
 * JSON; it starts at -1 and changes only through setPosition.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class BankModel implements Serializable {
    private static final long serialVersionUID = 8500428510546401340L;
    private int bankId = 0;
    private int bankCardId = 0;
    private String bankCode = "";
    private String bankLogo = "";
    private String bankName = "";
    private int position = -1;
    private String accountNo = "";
    private String bankBg = "";

    /**
     * Ids read as 0 when their keys are missing. A null dataObj leaves every default in place.
     */
    public BankModel(JSONObject dataObj) {
        if (dataObj != null) {
            setBankId(dataObj.getIntValue("bankInfoId"));
            setBankCardId(dataObj.getIntValue("subAgencyBankCardId"));

            // StringUtils.isEmpty treats null and "" alike, so a text field is written only when
            // the server sends at least one character. Example: bankName "" keeps the default "",
            // and bankName "X" sets "X".
            if (!StringUtils.isEmpty(dataObj.getString("bankCode"))) {
                setBankCode(dataObj.getString("bankCode"));
            }
            if (!StringUtils.isEmpty(dataObj.getString("bankName"))) {
                setBankName(dataObj.getString("bankName"));
            }
            // The logo is read from bankIconPath, so key and field names differ.
            if (!StringUtils.isEmpty(dataObj.getString("bankIconPath"))) {
                setBankLogo(dataObj.getString("bankIconPath"));
            }
            if (!StringUtils.isEmpty(dataObj.getString("bankAccountNo"))) {
                setAccountNo(dataObj.getString("bankAccountNo"));
            }
            // The background key is spelled bankBackgroudPath and has to match the server key
            // exactly as written.
            if (!StringUtils.isEmpty(dataObj.getString("bankBackgroudPath"))) {
                setBankBg(dataObj.getString("bankBackgroudPath"));
            }
        }
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(int bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getBankBg() {
        return bankBg;
    }

    public void setBankBg(String bankBg) {
        this.bankBg = bankBg;
    }
}
