/*
 * Holds a partner's account summary parsed from a fastjson object, with private fields reached
 * through plain getters and setters. The constructor fills the fields through the setters. The id
 * and the two amounts are always set, with missing keys read as 0, while each string is only set
 * when its key holds a non-empty value. A null argument leaves the declared defaults.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class PartnerInfoModel implements Serializable {
    private static final long serialVersionUID = -163518600381395311L;

    private long partnerId = 0;
    private String nickName = "";
    private String avatar = "";
    private String inviteCode = "";
    private double addUpAmt = 0;    // 累积金额
    private double balance = 0;    // 当前余额
    private String contractEndDate = ""; // 合作结束日期

    public PartnerInfoModel(JSONObject json) {
        if (json != null) {
            setPartnerId(json.getLongValue("subAgencyInfoId"));
            // StringUtils.isEmpty treats null and an empty string alike, so a missing or empty key
            // leaves the field at its empty default rather than null.
            if (!StringUtils.isEmpty(json.getString("nickName"))) {
                setNickName(json.getString("nickName"));
            }

            if (!StringUtils.isEmpty(json.getString("headimgurl"))) {
                setAvatar(json.getString("headimgurl"));
            }

            if (!StringUtils.isEmpty(json.getString("agencyInviteCode"))) {
                setInviteCode(json.getString("agencyInviteCode"));
            }

            if (!StringUtils.isEmpty(json.getString("contractEndDate"))) {
                setContractEndDate(json.getString("contractEndDate"));
            }

            setAddUpAmt(json.getDoubleValue("addUpAmt"));
            // The current balance is read from agencyAmt, while the accumulated total comes from
            // addUpAmt.
            setBalance(json.getDoubleValue("agencyAmt"));
        }
    }

    public long getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(long partnerId) {
        this.partnerId = partnerId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public double getAddUpAmt() {
        return addUpAmt;
    }

    public void setAddUpAmt(double addUpAmt) {
        this.addUpAmt = addUpAmt;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getContractEndDate() {
        return contractEndDate;
    }

    /**
     * The setters store the argument as given with no null check, unlike the constructor's guarded
     * reads.
     */
    public void setContractEndDate(String contractEndDate) {
        this.contractEndDate = contractEndDate;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
