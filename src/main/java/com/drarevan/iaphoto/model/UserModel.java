/*
 * Maps a user profile JSON object onto public fields covering identity, VIP status, location,
 * photo storage usage, coin balance and counts of coupons and orders. Several fields read keys
 * with different names, so a renamed server key must be changed here rather than in the field
 * name.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class UserModel implements Serializable {
	private static final long serialVersionUID = 7483566459230152586L;
	public long uid = 0;
	public String nickname = "";
	public String mobile = "";
	public boolean isVip = false;
	public String headimgurl = "";
	public String vipEffectiveStartDate = "";
	public String vipEffectiveEndDate = "";
	public String country = "";
	public String province = "";
	public String city = "";
	public String openId = "";
	public String inviteTips = "";  //邀请返利文案
	public long photoCurCount = 0;
	public double photoCurSizeSum = 0;
	public long photoCount = 0;
	public long photoSizeSum = 0;
	public double coinAmt = 0;//总金币余额
	public boolean hasUnreadMsg = false;
	public boolean isPartner = false;
	public int couponCount = 0;
	public int orderCount = 0;

	/**
	 * A null object leaves all defaults. Otherwise most strings fall back to an empty string when
	 * their key is absent, while numbers and flags fall back to 0 or false through fastjson's
	 * value getters.
	 */
	public UserModel(JSONObject jsonObject){
		if(jsonObject != null){
			// uid comes from the vipInfoId key, not from a uid key.
			this.uid = jsonObject.getLongValue("vipInfoId");
			this.nickname = jsonObject.getString("nickname") != null ? jsonObject.getString("nickname") : "";
			this.mobile = jsonObject.getString("mobile");
			this.isVip = jsonObject.getBooleanValue("isVip");
			this.headimgurl = jsonObject.getString("headimgurl") != null ? jsonObject.getString("headimgurl") : "";
			this.vipEffectiveStartDate = jsonObject.getString("vipEffectiveStartDate") != null ? jsonObject.getString("vipEffectiveStartDate") : "";
			this.vipEffectiveEndDate = jsonObject.getString("vipEffectiveEndDate") != null ? jsonObject.getString("vipEffectiveEndDate") : "";
			this.country = jsonObject.getString("country") != null ? jsonObject.getString("country") : "";
			this.province = jsonObject.getString("province") != null ? jsonObject.getString("province") : "";
			this.city = jsonObject.getString("city") != null ? jsonObject.getString("city") : "";
			this.openId = jsonObject.getString("openId") != null ? jsonObject.getString("openId") : "";
			// inviteTips is read from the inviteNewTips key.
			this.inviteTips = jsonObject.getString("inviteNewTips") != null ? jsonObject.getString("inviteNewTips") : "";
			this.photoCurCount = jsonObject.getLongValue("photoCurCount");
			// photoCurSizeSum keeps a fractional value, whereas photoSizeSum below is read as a
			// long, so a fractional size there is cut to its whole part.
			this.photoCurSizeSum = jsonObject.getDoubleValue("photoCurSizeSum");
			this.photoCount = jsonObject.getLongValue("photoCount");
			this.photoSizeSum = jsonObject.getLongValue("photoSizeSum");
			this.coinAmt = jsonObject.getDoubleValue("coinAmt");
			this.hasUnreadMsg = jsonObject.getBooleanValue("hasUnreadMsg");
			// isPartner is read from subAgencyFlag, and couponCount on the next line from
			// validCouponCnt.
			this.isPartner = jsonObject.getBooleanValue("subAgencyFlag");
			this.couponCount = jsonObject.getIntValue("validCouponCnt");
			this.orderCount = jsonObject.getIntValue("orderCount");
		}
	}

}
