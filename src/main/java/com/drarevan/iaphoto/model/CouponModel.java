/*
 * Builds a coupon from a fastjson object into public fields that default to 0 or an empty string.
 * The face amount and the validity start and end each have two possible keys. Each is read from a
 * primary key first and, when that gives 0 or an empty string, from an alternate key, so either
 * payload shape fills the same fields. Missing numbers read as 0 through fastjson's getXxxValue,
 * and a null argument leaves all defaults.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class CouponModel implements Serializable {
	private static final long serialVersionUID = 7047469839849989200L;

	public int couponId = 0;
	public String couponName = "";
	public double faceAmount = 0;	// 优惠券面额
	public int personLimit = 0;
	public double useAmountLimit = 0;	// 使用限制金额
	public int effectiveType = 0;		// 有效日期类型
	public String effectiveStartTime = "";	// 有效期开始时间
	public String effectiveEndTime = "";	// 有效期结束时间
	public int effectiveDays = 0;			// 优惠券有效天数
	public String couponDescription = "";	// 优惠券描述
	public int vipReceiveCnt = 0;
	public String couponNo = "";				// 卡券编码
	public int status = 0;	// 状态

	public CouponModel(JSONObject json) {
		if (json != null) {
			couponId = json.getIntValue("couponInfoId");
			couponName = json.getString("couponName") != null ? json.getString("couponName") : "";
			faceAmount = json.getDoubleValue("faceAmount");
			// The faceAmt fallback is tried only when faceAmount is 0, so a real zero amount also
			// triggers the lookup. For example, {faceAmt: 10} with no faceAmount gives 10.
			faceAmount = faceAmount == 0 ? json.getDoubleValue("faceAmt") : faceAmount;
			personLimit = json.getIntValue("personLimit");
			useAmountLimit = json.getDoubleValue("useAmountLimit");
			effectiveType = json.getIntValue("effectiveType");
			effectiveStartTime = json.getString("effectiveStartTime") != null ?
					json.getString("effectiveStartTime") : "";
			effectiveEndTime = json.getString("effectiveEndTime") != null ?
					json.getString("effectiveEndTime") : "";
			// This must run after the effectiveStartTime read above. An empty result, whether the
			// key was missing or held an empty string, is replaced by effectiveStartDate when that
			// key exists. The end date below follows the same rule.
			effectiveStartTime = StringUtils.equals(effectiveStartTime, "")
					&& json.getString("effectiveStartDate") != null ?
					json.getString("effectiveStartDate") : effectiveStartTime;
			effectiveEndTime = StringUtils.equals(effectiveEndTime, "")
					&& json.getString("effectiveEndDate") != null ?
					json.getString("effectiveEndDate") : effectiveEndTime;
			effectiveDays = json.getIntValue("effectiveDays");
			couponDescription = json.getString("description") != null ?
					json.getString("description") : "";
			vipReceiveCnt = json.getIntValue("vipReceiveCnt");
			couponNo = json.getString("couponNo") != null ?
					json.getString("couponNo") : "";
			status = json.getIntValue("status");
		}
	}
}
