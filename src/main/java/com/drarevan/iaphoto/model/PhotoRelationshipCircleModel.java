/*
 * Turns one JSON object describing a shared photo library into a serializable object of public
 * fields, and generates arrays of random JSON objects in the same shape. The constructor maps each
 * key to a field with 0 or "" as the fallback and keeps the users array as fastjson returns it.
 * simulate writes exactly the nine keys the constructor reads, so its output can be fed back
 * element by element to fill every field. Each simulate call creates its own unseeded Random.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.Random;

public class PhotoRelationshipCircleModel implements Serializable {

    private static final long serialVersionUID = -2363696787390179860L;

    /**	图库顺序ID rid       Y/N 	Y       long */
    public long rid = 0;

    /** 图库名字  name       Y/N   否	string */
    public String name = "";

    /** List列表用户图库名字 nickname 否 string */
    public String nickname = "";

    /** List列表用户头像  avatar      Y  否	string */
    public String avatar = "";

    /** 	图库封面  cover      Y/N   否	string */
    public String cover = "";

    /**	图库最新信息 message       否   string */
    public String message ="";

    /** 成员头像列表 users       否	array */
    public JSONArray users = new JSONArray();

    /**	成员人数 people_count      否	int */
    public int peopleCount = 0;

    /**	图库照片数 img_count      否	int */
    public int imgCount = 0;

    /**
     * A null dict leaves all fields at their defaults. getLongValue and getIntValue return 0 for
     * missing keys, and a missing users entry becomes a new empty array, so users is never null
     * after construction.
     */
    public PhotoRelationshipCircleModel(JSONObject dict) {
        if (dict != null) {
            // simulate writes rid as an int; getLongValue widens it to long here.
            this.rid = dict.getLongValue("rid");
            this.name = dict.getString("name") != null ? dict.getString("name") : "";
            this.cover = dict.getString("cover") != null ? dict.getString("cover") : "";
            this.nickname = dict.getString("nickname") != null ? dict.getString("nickname") : "";
            this.avatar = dict.getString("avatar") != null ? dict.getString("avatar") : "";
            this.message = dict.getString("message") != null ? dict.getString("message") : "";
            this.users = dict.getJSONArray("users") != null ? dict.getJSONArray("users") : new JSONArray();
            this.peopleCount = dict.getIntValue("people_count");
            this.imgCount = dict.getIntValue("img_count");
        }
    }

    /**
     * Builds count objects; zero or a negative count returns an empty array. Every random pick
     * uses a bound equal to the length of the array it indexes, so lookups stay in range, and name
     * and nickname are drawn separately, so they may differ or match.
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

        Long[] updateTimes = {1554457852000l, 1554371482000l, 1554285092000l, 1554025901000l, 1553680311000l, 1553507520000l, 1551779532000l};


        JSONArray arr = new JSONArray();
        Random rand = new Random();
        for (int i=0; i<count; i++) {
            JSONObject dict = new JSONObject();
            // Ids fall in 0 to 9999 and may repeat within one array.
            dict.put("rid", rand.nextInt(10000));
            int index = rand.nextInt(titleArr.length);
            dict.put("name", titleArr[index]);
            index = rand.nextInt(titleArr.length);
            dict.put("nickname", titleArr[index]);
            // Both counts are drawn independently in 0 to 99, so people_count bears no relation to
            // the length of users, which is always two.
            dict.put("img_count", rand.nextInt(100));
            dict.put("people_count", rand.nextInt(100));
            index = rand.nextInt(urlArr.length);
            dict.put("cover", urlArr[index]);
            index = rand.nextInt(urlArr.length);
            dict.put("avatar", urlArr[index]);
            index = rand.nextInt(titleArr.length);
            // Example: index 2 and a draw of 7 give "铲屎官日常等人上传了7张新照片"; the photo count in the text
            // ranges 0 to 19 and is independent of img_count.
            dict.put("message", String.format("%s等人上传了%d张新照片", titleArr[index], rand.nextInt(20))) ;
            // Each library gets exactly two member entries, each with a uid in 0 to 9999 and an
            // avatar from urlArr; the constructor stores this array whole in users.
            JSONArray userArr = new JSONArray();
            for (int j=0; j<2; j++) {
                JSONObject userDict = new JSONObject();
                userDict.put("uid", rand.nextInt(10000));
                index = rand.nextInt(urlArr.length);
                userDict.put("avatar", urlArr[index]);
                userArr.add(userDict);
            }
            dict.put("users", userArr);

            arr.add(dict);
        }

        return arr;
    }

}
