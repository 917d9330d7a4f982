/*
 * Holds one date group of photos, with its label, image array and paging state, all read from a
 * fastjson object.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.HashMap;

public class PhotoDateModel implements Serializable{
	private static final long serialVersionUID = -4596752047556987848L;

	public String date = "";
	public String dateName = "";
	public JSONArray images = new JSONArray();
	public int imgCount = 0;
	public boolean imagesLoaded = false;
	public boolean hasNextPage = false;
	/**
	 * Starts at 1 only when the constructor gets null. With a JSON object, a missing pageIndex key
	 * reads as 0.
	 */
	public int pageIndex = 1;
	public int total = 0;
	public HashMap<String, Object> params;

	public PhotoDateModel(JSONObject json) {
		if (json != null) {
			date = json.getString("queryDate") != null ?
					json.getString("queryDate") : "";
			dateName = json.getString("sortGrpName") != null ?
					json.getString("sortGrpName") : "";
			imgCount = json.getIntValue("imgCount");
			images = json.getJSONArray("images") != null ?
					json.getJSONArray("images") : new JSONArray();
			imagesLoaded = json.getBooleanValue("imagesLoaded");
			pageIndex = json.getIntValue("pageIndex");
			hasNextPage = json.getBooleanValue("hasNextPage");
			total = json.getIntValue("total");
			// params stays null when json is null or has no params entry.
			params = (HashMap<String, Object>)json.get("params");
		}
	}
}
