/*
 * Holds one photo gallery read from a fastjson object, and through simulate builds arrays of
 * randomly filled gallery objects. Those objects use the same keys the constructor reads (gid,
 * name, total, createTime, images), so each element of the result can be passed to new
 * PhotoGalleryModel. The constructor falls back to 0, an empty string or a new empty array for any
 * missing key, and keeps every default when given null. simulate draws all values from one
 * unseeded Random per call, so two calls give different data.
 */
package com.drarevan.iaphoto.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.Random;

/**
 * Every field is public and non-final, and name and images start non-null so a model built from
 * null or a sparse object has no null name or images.
 */
public class PhotoGalleryModel implements Serializable {

    /**
     * Fixed stream id for Java serialization; changing it makes instances serialized before the
     * change fail to deserialize.
     */
    private static final long serialVersionUID = -6867539592416197609L;
    public long gid = 0;//相册ID
    public String name = "";//相册名
    public JSONArray images = new JSONArray();//图片
    /**
     * Read separately from images, so it need not equal images.size(); simulate sets it to 0..499
     * while adding at most 19 images.
     */
    public long total = 0;//图片张数
    public long createTime = 0;//创建时间

    /**
     * getLongValue yields 0 for a missing key, so an absent gid, total or createTime reads as 0
     * rather than throwing; getString runs twice for name because the first call only tests for
     * null.
     */
    public PhotoGalleryModel(JSONObject object) {
        if (object != null) {
            gid = object.getLongValue("gid");
            name = object.getString("name") != null ? object.getString("name") : "";
            images = object.getJSONArray("images") != null ? object.getJSONArray("images") : new JSONArray();
            total = object.getLongValue("total");
            createTime = object.getLongValue("createTime");
        }
    }

    /**
     * Returns total gallery objects, or an empty array when total is 0 or less; randomImage
     * chooses between a fixed repeating image-count pattern and a random count.
     */
    public static JSONArray simulate(int total, boolean randomImage) {
        String[] gallery_titles = {"所有照片", "我的最爱", "铲屎官日常", "平凡之路", "流浪地球", "道可道"};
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
        // One of these seven values is drawn per gallery, so several galleries often share a
        // createTime.
        Long[] createTimes = {1554457852000L, 1554371482000L, 1554285092000L, 1554025901000L, 1553680311000L, 1553507520000L, 1551779532000L};
        JSONArray array = new JSONArray();
        Random random = new Random();
        for (int index = 0; index < total; index++) {
            JSONObject galleryObject = new JSONObject();
            // nextInt(10000) gives 0 to 9999 with no uniqueness check, so two galleries can share
            // a gid.
            galleryObject.put("gid", random.nextInt(10000));
            // Every title is picked with equal chance.
            galleryObject.put("name", gallery_titles[random.nextInt(gallery_titles.length)]);
            galleryObject.put("total", random.nextInt(500));
            // Every creation time is picked with equal chance.
            galleryObject.put("createTime", createTimes[random.nextInt(createTimes.length)]);

            JSONArray imageArray = new JSONArray();
            int imageCount = 0;
            if (!randomImage) {
                // The last gallery is skipped here and keeps imageCount 0, so with total 1 the
                // only gallery has no images.
                if (index != total - 1) {
                    // (index + 3) % 3 == 0 is the same test as index % 3 == 0, and the next two
                    // tests reduce to index odd and index even; tracing indexes 0 to 5 gives 3, 2,
                    // 1, 3, 1, 2 images, a pattern that repeats every six galleries.
                    if ((index + 3) % 3 == 0) {
                        imageCount = 3;
                    } else if ((index + 1) % 2 == 0) {
                        imageCount = 2;
                    } else if ((index + 2) % 2 == 0) {
                        imageCount = 1;
                    }
                }

            } else {
                // nextInt(20) gives 0 to 19 and a 0 becomes 4, so random galleries get 1 to 19
                // images and 4 comes up twice as often as any other count (2 chances in 20).
                imageCount = random.nextInt(20);
                if (imageCount == 0) {
                    imageCount = 4;
                }
            }

            // With a count of 0 the loop is skipped and the gallery gets an empty images array,
            // not a missing key.
            if (imageCount > 0) {
                for (int imageIndex = 0; imageIndex < imageCount; imageIndex++) {
                    JSONObject image = new JSONObject();
                    // Each image gets an imgId from 0 to 9999 and a url from images_urls; both may
                    // repeat within one gallery or across galleries.
                    image.put("imgId", random.nextInt(10000));
                    image.put("url", images_urls[random.nextInt(images_urls.length)]);
                    imageArray.add(image);
                }
            }

            galleryObject.put("images", imageArray);
            array.add(galleryObject);
        }
        return array;
    }

}
