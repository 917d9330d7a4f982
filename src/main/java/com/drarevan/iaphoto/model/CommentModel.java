/*
 * Holds one comment parsed from a fastjson object whose keys follow the server's commentsXxx and
 * replyXxx naming. The constructor copies each key into a public field. Missing numeric or boolean
 * keys become 0 or false through fastjson's getXxxValue accessors, and missing strings become an
 * empty string, so no string field is left null. A null argument leaves every field at its
 * declared default.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class CommentModel implements Serializable {
	private static final long serialVersionUID = 9083409351099490441L;

	public long commentId = 0;
	public long userId = 0;
	public String nickname = "";
	public String avatar = "";
	public String time = "";
	public String content = "";
	public int replyCount = 0;			// 回复数量
	public int likeCount = 0;			// 点赞数量
	public int type = 0;
	public boolean canDelete = false;	// 是否可删除
	public int replyUserId = 0;
	public String replyUserNickName = "";
	public int sourceType = 0;
	public int commentsType = 0;	// 评论类型
	public long sourceId = 0;
	public long parentSourceId = 0;
	public String sourceImg = "";

	public CommentModel(JSONObject json) {
		if (json != null) {
			commentId = json.getLongValue("commentsId");
			userId = json.getLongValue("commentsVipInfoId");
			nickname = json.getString("commentsVipNickname") != null ?
					json.getString("commentsVipNickname") : "";
			avatar = json.getString("commentsVipHeadimgurl") != null ?
					json.getString("commentsVipHeadimgurl") : "";
			time = json.getString("commentsTime") != null ?
					json.getString("commentsTime") : "";
			content = json.getString("commentsContent") != null ?
					json.getString("commentsContent") : "";
			replyCount = json.getIntValue("replyTextCount");
			// The counts come from the replyTextCount and replyLikeCount keys, not from keys with
			// the comments prefix.
			likeCount = json.getIntValue("replyLikeCount");
			// Both type and commentsType take the value of the same commentsType key.
			type = json.getIntValue("commentsType");
			canDelete = json.getBooleanValue("canDelete");
			sourceType = json.getIntValue("sourceType");
			commentsType = json.getIntValue("commentsType");
			sourceId = json.getLongValue("sourceId");
			parentSourceId = json.getLongValue("parentSourceId");
			sourceImg = json.getString("sourceImgUrl") != null ?
					json.getString("sourceImgUrl") : "";
			replyUserId = json.getIntValue("replyVipInfoId");
			replyUserNickName = json.getString("replyVipNickname") != null ?
					json.getString("replyVipNickname") : "";
		}
	}
}
