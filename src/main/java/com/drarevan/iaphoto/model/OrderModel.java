/*
 * Holds one order parsed from a fastjson object and adds display labels for its numeric type and
 * status. The constructor copies each key into a public field, reading missing numbers as 0 and
 * missing strings as empty. It then maps orderType and orderStatus through two switches to fixed
 * text labels.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class OrderModel implements Serializable{
	private static final long serialVersionUID = -4354927936302854378L;

	public int orderId = 0;
	public String orderNo = "";
	public int buyCount = 0;
	public long createDate = 0;
	public String orderItemName = "";
	public int orderStatus = 0;
	public String orderStatusStr = "";
	public long orderTime = 0;
	public int orderType = 0;
	public String orderTypeStr = "";
	public double oriAmount = 0;
	public String skuAttr = "";
	public int skuId = 0;
	public double totalAmount = 0;
	public long updateDate = 0;
	public int userId = 0;
	public String itemImgUrl = "";

	public OrderModel(JSONObject json) {
		if (json != null) {
			orderId = json.getIntValue("orderInfoId");
			orderNo = json.getString("orderNo") != null ?
					json.getString("orderNo") : "";
			buyCount = json.getIntValue("buyCount");
			createDate = json.getLongValue("createDate");
			orderItemName = json.getString("orderItemName") != null ?
					json.getString("orderItemName") : "";
			// Falls back to itemName only when orderItemName is missing or empty, so either key
			// fills the name.
			orderItemName = StringUtils.equals(orderItemName, "") && json.getString("itemName") != null ?
					json.getString("itemName") : orderItemName;
			orderStatus = json.getIntValue("orderStatus");
			orderTime = json.getLongValue("orderTime");
			orderType = json.getIntValue("orderType");
			oriAmount = json.getDoubleValue("oriAmount");
			skuAttr = json.getString("skuAttr") != null ?
					json.getString("skuAttr") : "";
			skuId = json.getIntValue("skuId");
			totalAmount = json.getDoubleValue("totalAmount");
			updateDate = json.getLongValue("updateDate");
			userId = json.getIntValue("vipInfoId");
			itemImgUrl = json.getString("itemImgUrl") != null ?
					json.getString("itemImgUrl") : "";

			// 订单类型
			switch (orderType) {
				// Only codes 1 to 8 get a label. Any other orderType, including 0 from a missing
				// key, leaves orderTypeStr empty. For example, orderType 3 selects the third case.
				case 1 : orderTypeStr = "会员"; break;
				case 2 : orderTypeStr = "相册模板"; break;
				case 3 : orderTypeStr = "冲印相册"; break;
				case 4 : orderTypeStr = "时光币"; break;
				case 5 : orderTypeStr = "私人定制"; break;
				case 6 : orderTypeStr = "DIY印制"; break;
				case 7 : orderTypeStr = "合伙人礼包"; break;
				case 8 : orderTypeStr = "实体卡"; break;
			}

			// 订单状态
			switch (orderStatus) {
				// Status labels exist only for codes 60 to 64. For example, orderStatus 62 picks
				// the third label, and any other code keeps an empty string.
				case 60 : orderStatusStr = "待支付"; break;
				case 61 : orderStatusStr = "待发货"; break;
				case 62 : orderStatusStr = "待收货"; break;
				case 63 : orderStatusStr = "交易成功"; break;
				case 64 : orderStatusStr = "交易失败"; break;
			}
		}
	}
}
