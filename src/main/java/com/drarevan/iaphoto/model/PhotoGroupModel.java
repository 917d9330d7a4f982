/*
 * Holds one photo group read from a fastjson object, including paging state (pageIndex,
 * hasNextPage, total, imagesLoaded) and an optional params map, and offers simulate to build
 * arrays of random group objects. The constructor reads the keys phGrpId, imgCount, grpName,
 * mainImgUrl, images, CanBeModified, imagesLoaded, pageIndex, hasNextPage, total and params.
 * simulate writes the keys groupId, name, cover, count and images. Missing keys fall back to 0,
 * false, an empty string or an empty array, and params stays null.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Random;

/**
 * Every field is public and non-final, so paging state such as pageIndex and hasNextPage can be
 * updated in place after construction.
 */
public class PhotoGroupModel implements Serializable {

    /**
     * Fixed Java serialization id; it must stay the same for earlier serialized groups to load.
     */
    private static final long serialVersionUID = -8249845672658793599L;
    public long groupId = 0;//相册ID
    public String name = "";//相册名
    public JSONArray images = new JSONArray();//图片
    public int count = 0;//图片张数
    public String cover = "";//封面
    public boolean canModify = false;//是否可修改
    public boolean imagesLoaded = false;//图片是否加载完毕
    public boolean hasNextPage = false;//是否还有下一页
    /**
     * Starts at 1 only when the constructor gets null; a non-null object without pageIndex sets it
     * to 0 through getIntValue.
     */
    public int pageIndex = 1;//页码
    public int total = 0;//图片总数
    /**
     * Stays null when the constructor gets null or the object has no params entry.
     */
    public HashMap<String, Object> params;

    /**
     * getIntValue, getLongValue and getBooleanValue return 0 or false for missing keys, so only
     * name, cover and images need explicit null checks; the key CanBeModified is matched with its
     * capitals as written.
     */
    public PhotoGroupModel(JSONObject object) {
        if (object != null) {
            groupId = object.getLongValue("phGrpId");
            count = object.getIntValue("imgCount");
            name = object.getString("grpName") != null ? object.getString("grpName") : "";
            cover = object.getString("mainImgUrl") != null ? object.getString("mainImgUrl") : "";
            images = object.getJSONArray("images") != null ? object.getJSONArray("images") : new JSONArray();
            canModify = object.getBooleanValue("CanBeModified");
            imagesLoaded = object.getBooleanValue("imagesLoaded");
            pageIndex = object.getIntValue("pageIndex");
            hasNextPage = object.getBooleanValue("hasNextPage");
            total = object.getIntValue("total");
            // Unchecked cast: the stored value must be a HashMap or absent, otherwise this throws
            // ClassCastException; a fastjson JSONObject is a Map but not a HashMap, so one stored
            // here would fail.
            params = (HashMap<String, Object>) object.get("params");
        }
    }

    /**
     * Builds total random group objects, or an empty array when total is 0 or less; images_urls
     * serves both the cover and every image url, so a cover may equal one of the group's own
     * images.
     */
    public static JSONArray simulate(int total) {
        String[] group_titles = {"默认分组", "最爱运动", "最爱萌宠", "人文", "同学会", "风景", "美颜"};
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
        JSONArray array = new JSONArray();
        Random random = new Random();
        for (int index = 0; index < total; index++) {
            JSONObject groupObject = new JSONObject();
            // groupId runs from 0 to 9999 and is not checked for uniqueness.
            groupObject.put("groupId", random.nextInt(10000));
            // Titles and URLs are picked uniformly from the full arrays, here and below.
            groupObject.put("name", group_titles[random.nextInt(group_titles.length)]);
            groupObject.put("cover", images_urls[random.nextInt(images_urls.length)]);
            // count is drawn on its own from 0 to 999 and does not match the number of entries put
            // into images.
            groupObject.put("count", random.nextInt(1000));
            JSONArray imageArray = new JSONArray();
            // The bound is drawn once per group, so a group gets between 0 and 19 images.
            int imageTotal = random.nextInt(20);
            for (int imageIndex = 0; imageIndex < imageTotal; imageIndex++) {
                JSONObject image = new JSONObject();
                image.put("imgId", random.nextInt(10000));
                image.put("url", images_urls[random.nextInt(images_urls.length)]);
                imageArray.add(image);
            }
            // images is set for every group, even when empty, so readers find an array rather than
            // a missing key.
            groupObject.put("images", imageArray);
            array.add(groupObject);
        }
        return array;
    }
}
