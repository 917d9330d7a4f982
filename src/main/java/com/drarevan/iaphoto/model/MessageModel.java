/*
 * Holds one message parsed from a fastjson object, copying its keys into public fields and turning
 * missing strings into empty strings.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class MessageModel implements Serializable {
	private static final long serialVersionUID = 954281933415531695L;

	public int msgId = 0;
	public String targetId = "";		// 目标ID
	public String title = "";			// 标题
	public String content = "";			// 内容
	public String type = "";			// 消息类型
	public String time = "";			// 时间
	/**
	 * The true default only survives when the constructor gets null. With a JSON object, a missing
	 * isRead key reads as false.
	 */
	public boolean isRead = true;		// 是否已读
	
	public MessageModel(JSONObject json) {
		if (json != null) {
			msgId = json.getIntValue("id");
			targetId = json.getString("targetBusiId") != null ?
					json.getString("targetBusiId") : "";
			title = json.getString("title") != null ?
					json.getString("title") : "";
			content = json.getString("content") != null ?
					json.getString("content") : "";
			type = json.getString("busiType") != null ?
					json.getString("busiType") : "";
			// Unlike the other strings, a missing time falls back to a fixed placeholder text
			// rather than an empty string.
			time = json.getString("time") != null ?
					json.getString("time") : "未知";
			isRead = json.getBooleanValue("isRead");
		}
	}
}
