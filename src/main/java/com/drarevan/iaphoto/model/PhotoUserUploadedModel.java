/*
 * Turns a JSON payload into an album summary holding cover images, a photo count and a time, and
 * also builds random album lists for display without a server. The constructor reads only the
 * images, total and createTime keys. simulate instead assembles a JSONArray of album objects, each
 * with gid, name, total, createTime and a nested images array, drawing every value from fixed
 * lists or Random. The two paths share no state.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.Random;

public class PhotoUserUploadedModel implements Serializable {

	private static final long serialVersionUID = -4806900360001891453L;

	public JSONArray images = new JSONArray(); //相册封面
	public long total = 0;     //相册中存在相片的数量
	public long createTime = 0;     //相片上传的时间

	/**
	 * A null object leaves every field at its default. For a present object, an absent or null
	 * images key becomes an empty array, and fastjson's getLongValue returns 0 for a missing total
	 * or createTime.
	 */
	public PhotoUserUploadedModel(JSONObject jsonObject){
		if(jsonObject != null){
			this.images = jsonObject.getJSONArray("images") != null ? jsonObject.getJSONArray("images") : new JSONArray();
			this.total = jsonObject.getLongValue("total");
			this.createTime = jsonObject.getLongValue("createTime");
		}
	}

	//历史相册记录
	public static JSONArray simulate(int numAlbum){

		// Name, cover urls and time are picked independently for each album, so one album's name
		// says nothing about its images or time, and the same entry can repeat across albums.
		String[] nameList = {
				"所有照片",
				"我的最爱",
				"铲屎官日常",
				"平凡之路",
				"流浪地球",
				"道可道"
		};

		String[] imageList = {
				"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1554438976514&di=57e4551eaf456ab7299353291473b5d8&imgtype=0&src=http%3A%2F%2Fimg2.ph.126.net%2F2zB3_wWPXlEW0RdwQa8d6A%3D%3D%2F2268688312388037455.jpg",
				"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1554439075212&di=e03043631f13b41ed394b5a738397c55&imgtype=0&src=http%3A%2F%2Fwww.k73.com%2Fup%2Farticle%2F2014%2F0317%2F164134_39811305.jpg",
				"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1554439087527&di=72c5cc2e26ea7c371d61715ef4b9fb18&imgtype=0&src=http%3A%2F%2Fs3.sinaimg.cn%2Fmw690%2F006hikKrzy7sly9Fzoeb2%26690",
				"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1554439118745&di=318d7c9646c6c2a29f7bfa3d7672462b&imgtype=0&src=http%3A%2F%2Fpic31.nipic.com%2F20130703%2F7447430_123327677000_2.jpg",
				"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1554439131967&di=7e212d1d3cb8cfd059fcfb630a79cde2&imgtype=0&src=http%3A%2F%2Fpic30.nipic.com%2F20130605%2F7447430_151312999000_2.jpg",
				"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1554439147456&di=40626eef82d863157483f04c7e146a73&imgtype=0&src=http%3A%2F%2Fpic31.nipic.com%2F20130723%2F11373465_193131382000_2.jpg",
				"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1554439161534&di=b34c23f34d22dc6d9503317b485fc9df&imgtype=0&src=http%3A%2F%2Fs11.sinaimg.cn%2Fmw690%2F006hikKrzy7slvzPwSKba%26690",
				"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1554439174551&di=c45a908696fa385772624407a4595b2b&imgtype=0&src=http%3A%2F%2Fpic51.nipic.com%2Ffile%2F20141022%2F19779658_171158250000_2.jpg",
				"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1554439194885&di=55030d27405fda998b3f29302b4e8a3f&imgtype=0&src=http%3A%2F%2Fk.zol-img.com.cn%2Fdcbbs%2F22244%2Fa22243163_01000.jpg",
				"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1554439217179&di=56caf0cbb71834874ec31a0327ecbf65&imgtype=0&src=http%3A%2F%2Fpic14.nipic.com%2F20110424%2F7248368_222745440106_2.jpg",
				"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1554439233498&di=00dc40ee397f19dfceff7e92c4e84e16&imgtype=0&src=http%3A%2F%2Fs9.rr.itc.cn%2Fr%2FwapChange%2F20166_9_13%2Fa815rs0827166429855.jpg",
				"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1554439280748&di=4ae59983c81ef0d16c2e56bc4728937c&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2F2019-03-01%2F5c78e78bcbf70.jpg",
				"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1554439299283&di=481d76748ad0bb272937848168eedc40&imgtype=0&src=http%3A%2F%2Fimg2.ph.126.net%2F2CqeM3COwAm_V9o5RxQsNw%3D%3D%2F3330130449564099440.jpg"
		};

		Long[] timeList = {
				1554457852000L,
				1554371482000L,
				1554285092000L,
				1554025901000L,
				1553680311000L,
				1553507520000L,
				1551779532000L,
		};

		// A numAlbum of zero or below skips the loop and returns this array empty.
		JSONArray result = new JSONArray();

		Random random = new Random();

		for (int i = 0; i < numAlbum; i++){

			JSONObject albumJSONObj = new JSONObject();

			// Ids are drawn from 0..9999 with no uniqueness check, so two albums can share a gid.
			int gid = random.nextInt(10000);
			// nextInt(6) gives an index of 0..5, each equally likely. createTime below follows
			// the same pattern over 7 entries, giving 0..6.
			String name = nameList[random.nextInt(nameList.length)];
			// total is 0..499 and is not tied to the number of images built below, so an album can
			// report 3 photos yet carry 15 image entries.
			int total = random.nextInt(500);
			Long createTime = timeList[random.nextInt(timeList.length)];

			albumJSONObj.put("gid", gid);
			albumJSONObj.put("name", name);
			albumJSONObj.put("total", total);
			albumJSONObj.put("createTime", createTime);

			JSONArray imageArray = new JSONArray();

			// nextInt(20) gives 0..19, and a draw of 0 is replaced by 4. Every album therefore
			// gets 1..19 images, and 4 comes up with chance 2/20 instead of 1/20.
			int numImages = random.nextInt(20);
			if(numImages == 0){
				numImages = 4;
			}

			if(numImages > 0){

				for (int j = 0; j < numImages; j ++){

					JSONObject imageObj = new JSONObject();

					// imgId is also drawn from 0..9999 without a uniqueness check, so ids can
					// repeat within and across albums.
					imageObj.put("imgId", random.nextInt(10000));
					// Same pattern: with 13 urls, nextInt(13) yields an index of
					// 0..12.
					imageObj.put("url", imageList[random.nextInt(imageList.length)]);

					imageArray.add(imageObj);
				}

			}

			albumJSONObj.put("images", imageArray);

			result.add(albumJSONObj);
		}

		return result;
	}

}
