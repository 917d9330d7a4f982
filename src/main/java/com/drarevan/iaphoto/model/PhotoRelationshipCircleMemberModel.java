/*
 * Turns one JSON object describing a circle member into a serializable object of plain public
 * fields, and builds arrays of randomly filled JSON objects for a given count. The constructor
 * copies known keys onto fields and falls back to zero, false or an empty string when a key is
 * absent. simulate is static and shares no state with instances; each call makes its own unseeded
 * Random, so two calls with the same count give different arrays.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.Random;

public class PhotoRelationshipCircleMemberModel implements Serializable {

    private static final long serialVersionUID = -2363696787390179860L;

    /** 用户ID phVipId		Y/N 否 long */
    public long uid = 0;

    /** 用户名 nickname      Y/N    否   string */
    public String nickname= "";

    /**	头像 headimgurl     否   string */
    public String avatar = "";

    /**	照片数 uploadPhotoCount		否 int */
    public int imgCount = 0;

    /**	申请留言 applyMemo     否   string */
    public String message = "";

    /**	成员加入时间 joinTime		否 string */
    public String joinTime = "";

    /** 当前是否是本人 isMe     否   boolean */
    public boolean isMe = false;

    /**	是否是拥有者 isLibOwner        否   boolean */
    public boolean isOwner = false;

    /**	申请时间 applyTimeYmd      否   string */
    public String applyTime = "";

    /**
     * Passing null leaves every field at its declared default, so callers get an empty member
     * instead of an exception. Numeric and boolean fields use fastjson's getLongValue, getIntValue
     * and getBooleanValue, which give 0 or false for a missing key; string fields read the key
     * twice and keep "" when it is absent.
     */
    public PhotoRelationshipCircleMemberModel(JSONObject dict) {
        if (dict != null) {
            this.uid = dict.getLongValue("phVipId");
            this.nickname = dict.getString("nickname") != null ? dict.getString("nickname") : "";
            this.avatar = dict.getString("headimgurl") != null ? dict.getString("headimgurl") : "";
            this.message = dict.getString("applyMemo") != null ? dict.getString("applyMemo") : "";
            this.imgCount = dict.getIntValue("uploadPhotoCount");
            this.joinTime = dict.getString("joinTime") != null ? dict.getString("joinTime") : "";
            this.isMe     = dict.getBooleanValue("isMe");
            this.isOwner = dict.getBooleanValue("isLibOwner");
            this.applyTime = dict.getString("applyTimeYmd") != null ? dict.getString("applyTimeYmd") : "";
        }
    }

    /**
     * Returns count new JSON objects, each with the keys mid, nickname, avatar, img_count, message
     * and time; a count of zero or less skips the loop and returns an empty array. Of these keys,
     * nickname is the only one the constructor above reads, so a member built from one of these
     * objects gets its nickname and keeps defaults in its other fields.
     */
    public static JSONArray simulate(int count) {
        String[] titleArr = {"所有照片", "我的最爱", "铲屎官日常", "平凡之路", "流浪地球", "道可道"};
        String[] urlArr = {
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
                "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1554439299283&di=481d76748ad0bb272937848168eedc40&imgtype=0&src=http%3A%2F%2Fimg2.ph.126.net%2F2CqeM3COwAm_V9o5RxQsNw%3D%3D%2F3330130449564099440.jpg",
        };

        // Each generated object takes one of these seven long values, picked at random, under the
        // key time.
        Long[] applyTimes = {1554457852000l, 1554371482000l, 1554285092000l, 1554025901000l, 1553680311000l, 1553507520000l, 1551779532000l};


        JSONArray arr = new JSONArray();
        Random rand = new Random();
        for (int i=0; i<count; i++) {
            JSONObject dict = new JSONObject();
            // nextInt(10000) yields 0 to 9999, so ids can repeat across objects in one array.
            dict.put("mid", rand.nextInt(10000));
            // index is reused for three independent picks; each nextInt bound is the length of the
            // array it then indexes, so the index always stays in range, for example 0 to 5 for
            // the six titles.
            int index = rand.nextInt(titleArr.length);
            dict.put("nickname", titleArr[index]);
            index = rand.nextInt(urlArr.length);
            dict.put("avatar", urlArr[index]);
            // Counts fall in 0 to 99.
            dict.put("img_count", rand.nextInt(100));
            // Every object gets the same fixed message.
            dict.put("message", "我来了～旅行照片传起来！！！");
            index = rand.nextInt(applyTimes.length);
            dict.put("time", applyTimes[index]);

            arr.add(dict);
        }

        return arr;
    }
}
