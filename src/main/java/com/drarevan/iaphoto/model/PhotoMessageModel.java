/*
 * Holds one photo message (sender nickname and avatar, text, image and time) read from a fastjson
 * object, and builds arrays of random message objects through simulate. simulate writes the same
 * keys the constructor reads (id, nickname, avatar, image, time, intro), so each element of its
 * result can be passed to new PhotoMessageModel. Missing string keys become empty strings and
 * missing numbers 0, and a null object leaves all defaults.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.Random;

/**
 * Plain public fields with non-null string defaults, serializable as a whole.
 */
public class PhotoMessageModel implements Serializable {

    private static final long serialVersionUID = -2087204908811693249L;
    /**
     * Filled from the key id, not msgId.
     */
    public long msgId = 0;//消息Id
    public String nickname = "";//用户昵称
    public String avatar = "";//用户头像
    public String intro = "";//消息内容
    /**
     * Kept as the raw long read from the object; neither the constructor nor simulate converts it.
     */
    public long time = 0;//时间
    public String image = "";//消息图片

    /**
     * Each string field gets the value or an empty string, so callers can use them without null
     * checks; id and time read as 0 when absent.
     */
    public PhotoMessageModel(JSONObject object) {
        if (object != null) {
            msgId = object.getLongValue("id");
            nickname = object.getString("nickname") != null ? object.getString("nickname") : "";
            avatar = object.getString("avatar") != null ? object.getString("avatar") : "";
            intro = object.getString("intro") != null ? object.getString("intro") : "";
            image = object.getString("image") != null ? object.getString("image") : "";
            time = object.getLongValue("time");
        }
    }

    /**
     * Returns total message objects, or an empty array when total is 0 or less; a new unseeded
     * Random is made on each call.
     */
    public static JSONArray simulate(int total) {
        String[] titles = {"无限风光", "2018 夏", "铲屎官日常", "平凡之路", "流浪地球", "道可道"};
        String[] images_urls = {"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1554438976514&di=57e4551eaf456ab7299353291473b5d8&imgtype=0&src=http%3A%2F%2Fimg2.ph.126.net%2F2zB3_wWPXlEW0RdwQa8d6A%3D%3D%2F2268688312388037455.jpg",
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
                "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1554439299283&di=481d76748ad0bb272937848168eedc40&imgtype=0&src=http%3A%2F%2Fimg2.ph.126.net%2F2CqeM3COwAm_V9o5RxQsNw%3D%3D%2F3330130449564099440.jpg"};
        // Seven fixed values drawn per message, so times repeat and do not follow the order in
        // which messages are built.
        Long[] messageTimes = {1554457852000L, 1554371482000L, 1554285092000L, 1554025901000L, 1553680311000L, 1553507520000L, 1551779532000L};
        JSONArray array = new JSONArray();
        Random random = new Random();
        for (int index = 0; index < total; index++) {
            JSONObject messageObject = new JSONObject();
            // id runs from 0 to 9999 with no uniqueness check.
            messageObject.put("id", random.nextInt(10000));
            // Titles double as nicknames. Every title and every URL may be picked.
            messageObject.put("nickname", titles[random.nextInt(titles.length)]);
            messageObject.put("avatar", images_urls[random.nextInt(images_urls.length)]);
            // avatar and image are drawn independently, so one message may use the same url for
            // both.
            messageObject.put("image", images_urls[random.nextInt(images_urls.length)]);
            // Every time may be picked.
            messageObject.put("time", messageTimes[random.nextInt(messageTimes.length)]);
            // String.format puts a random count from 0 to 99 into the %d slot, so intro can report
            // zero photos.
            messageObject.put("intro", String.format("上传了%d张新照片", random.nextInt(100)));
            array.add(messageObject);
        }

        return array;
    }
}
