/*
 * Summarises one photo library's details from a fastjson object: id, name, category, counts,
 * ownership and creator data. Missing numeric keys read as 0, missing booleans as false and
 * missing strings as an empty string, so no string field is null. A null argument keeps the
 * defaults.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class PhotoGalleryInfoModel implements Serializable {
	private static final long serialVersionUID = 2908362017971985538L;

	public long gid = 0;
	public String name = "";
	public String category = "";
	public int photoCount = 0;
	public int groupCount = 0;
	public int userCount = 0;
	public boolean isOwner = false;
	public String ownerName = "";
	public String createDate = "";	// 创建时间
	public String ownerHeadimg = ""; // 创建者头像

	public PhotoGalleryInfoModel(JSONObject json) {
		if (json != null) {
			gid = json.getLongValue("phLibId");
			name = json.getString("libName") != null ?
					json.getString("libName") : "";
			category = json.getString("libCate") != null ?
					json.getString("libCate") : "";
			photoCount = json.getIntValue("photoCount");
			// The group and member counts come from the phGrpCount and phVipCount keys.
			groupCount = json.getIntValue("phGrpCount");
			userCount = json.getIntValue("phVipCount");
			isOwner = json.getBooleanValue("isLibOwner");
			ownerName = json.getString("ownerName") != null ?
					json.getString("ownerName") : "";
			createDate = json.getString("createDate") != null ?
					json.getString("createDate") : "";
			ownerHeadimg = json.getString("ownerHeadimg") != null ?
					json.getString("ownerHeadimg") : "";
		}
	}
}
