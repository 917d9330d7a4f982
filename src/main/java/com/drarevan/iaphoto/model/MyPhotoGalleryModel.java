/*
 * Describes one photo library for a list, built from a fastjson object into public fields that
 * default to 0, false, an empty string or an empty array. The constructor reads keys in order, and
 * some later fields depend on earlier ones. images must be read before libPoster and shareImage,
 * which fall back to its first entry. Creator name and avatar try the createXxx keys first and
 * then the ownerXxx keys, so both payload shapes fill the same fields. A null argument leaves
 * every default in place.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class MyPhotoGalleryModel implements Serializable{
	private static final long serialVersionUID = -4064024746076923254L;

	public long gid = 0;
	public String name = "";
	/**
	 * Never null after construction, because a missing recent3PhotoList becomes a new empty array.
	 */
	public JSONArray images = new JSONArray();
	public String createTime = "";
	public int type = 0;
	public boolean canModify = false;
	public boolean isOwner = false;
	public String category = "";
	public String creator = "";
	public String creatorAvatar = "";
	public int peopleCount = 0;
	public int photoCount = 0;
	public String message = "";
	public String userAvatar0 = "";
	public String userAvatar1 = "";
	public String libCate = "";
	public int projectId = 0;
	public boolean isSticky = false;
	public boolean hasNewMsg = false;
	public int newMsgCount = 0;
	public String msgAvatar = "";
	public String libPoster = "";
	public int userId = 0;
	public String userNick = "";

	public String shareTitle = "";
	public String shareDesc = "";
	public String shareLink = "";
	public String shareImage = "";

	public MyPhotoGalleryModel(JSONObject json) {
		if (json != null) {
			gid = json.getLongValue("phLibId");
			name = json.getString("libName") != null ?
					json.getString("libName") : "";
			images = json.getJSONArray("recent3PhotoList") != null ?
					json.getJSONArray("recent3PhotoList") : new JSONArray();
			createTime = json.getString("createDate") != null ?
					json.getString("createDate") : "";
			type = json.getIntValue("libType");
			canModify = json.getBooleanValue("canBeModified");
			isOwner = json.getBooleanValue("isLibOwner");
			category = json.getString("category") != null ?
					json.getString("category") : "";
			creator = json.getString("createNickname") != null ?
					json.getString("createNickname") : "";
			// This runs after the createNickname read. An empty name, such as from a payload that
			// only carries ownerName, is replaced by ownerName when present. The avatar below uses
			// the same fallback.
			creator = StringUtils.equals(creator, "") && json.getString("ownerName") != null ?
					json.getString("ownerName") : creator;
			creatorAvatar = json.getString("createHeadImg") != null ?
					json.getString("createHeadImg") : "";
			creatorAvatar = StringUtils.equals(creatorAvatar, "") && json.getString("ownerHeadimg") != null ?
					json.getString("ownerHeadimg") : creatorAvatar;
			peopleCount = json.getIntValue("vipCount");
			photoCount = json.getIntValue("photoCount");
			message = json.getString("latestTips") != null ?
					json.getString("latestTips") : "";
			// The two avatar fields map to keys numbered 1 and 2, so userAvatar0 holds the first
			// one.
			userAvatar0 = json.getString("latestUploadHeadimgUrl1") != null ?
					json.getString("latestUploadHeadimgUrl1") : "";
			userAvatar1 = json.getString("latestUploadHeadimgUrl2") != null ?
					json.getString("latestUploadHeadimgUrl2") : "";
			isSticky = json.getBooleanValue("onTop");
			libPoster = json.getString("libPoster") != null ?
					json.getString("libPoster") : "";
			// When libPoster is missing or empty and at least one recent photo exists, the first
			// entry of images becomes the poster. With no photos it stays empty.
			libPoster = StringUtils.equals(libPoster, "") && images.size() > 0
					? images.getString(0) : libPoster;
			libCate = json.getString("libCate") != null ?
					json.getString("libCate") : "";
			projectId = json.getIntValue("projectInfoId");
			hasNewMsg = json.getBooleanValue("hasNewMoments");
			newMsgCount = json.getIntValue("unreadCommentsCnt");
			msgAvatar = json.getString("unreadCommentsHeadImg") != null ?
					json.getString("unreadCommentsHeadImg") : "";
			userId = json.getIntValue("phVipId");
			userNick = json.getString("grpNick") != null ?
					json.getString("grpNick") : "";
			shareTitle = json.getString("inviteTitle") != null ?
					json.getString("inviteTitle") : "";
			shareDesc = json.getString("inviteSubTitle") != null ?
					json.getString("inviteSubTitle") : "";
			shareLink = json.getString("inviteLink") != null ?
					json.getString("inviteLink") : "";
			// shareImage does not look at libPoster. It always takes the first recent photo, or an
			// empty string when the list is empty.
			shareImage = images.size() > 0 ? images.getString(0) : "";
		}
	}
}
