/*
 * Holds one dated group of gallery items from a fastjson object. date becomes empty and items an
 * empty array when their keys are missing, so neither is null.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class PhotoGalleryDetail implements Serializable {
	private static final long serialVersionUID = -6722694524069442934L;

	public String date = "";		// 日期
	public JSONArray items = new JSONArray();

	public PhotoGalleryDetail(JSONObject json) {
		if (json != null) {
			date = json.getString("date") != null ?
					json.getString("date") : "";
			items = json.getJSONArray("items") != null ?
					json.getJSONArray("items") : new JSONArray();
		}
	}
}
