/*
 * Groups one album detail result: a share URL, a count, a list of goods entries, a list of SKU
 * entries and a list of image strings. The nested static classes model the list elements, and
 * every member is a plain accessor with no validation. Because fields are boxed or object types,
 * any of them may be null.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

public class AlbumDetailsBean {

    private String share_url;
    /**
     * Stored independently; nothing ties this count to the size of photo_list.
     */
    private Integer count;
    /**
     * Null until set; each element is a PhotoListBean describing one goods entry.
     */
    private List<PhotoListBean> photo_list;
    private List<SkuListBean> sku_list;
    /**
     * Plain strings, held exactly as set.
     */
    private List<String> goods_img;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<PhotoListBean> getPhoto_list() {
        return photo_list;
    }

    public void setPhoto_list(List<PhotoListBean> photo_list) {
        this.photo_list = photo_list;
    }

    public List<SkuListBean> getSku_list() {
        return sku_list;
    }

    public void setSku_list(List<SkuListBean> sku_list) {
        this.sku_list = sku_list;
    }

    public List<String> getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(List<String> goods_img) {
        this.goods_img = goods_img;
    }

    /**
     * One goods entry with a name, a price, photo-count bounds, postage, text and image fields,
     * and release and shelf flags.
     */
    public static class PhotoListBean {

        private String goods_name;
        /**
         * Together with max_ph_num this forms a bound pair, and the bean does not check their
         * order.
         */
        private Integer min_ph_num;
        /**
         * Double is binary floating point, so an amount such as 0.1 is not exact; adding many
         * prices can leave small rounding residue.
         */
        private Double goods_price;
        private String goods_video_img;
        private Integer vip_buy_reward;
        private Integer max_ph_num;
        private Integer postage;
        private String goods_memo;
        private String details_img;
        private Integer id;
        /**
         * The flags are boxed, so compare them with equals or after a null check, because unboxing
         * a null throws.
         */
        private Integer is_release;
        /**
         * Declared as Object, so it holds whatever value is set; callers must check its runtime
         * type before casting.
         */
        private Object release_time;
        private Integer is_shelves;

        public Integer getIs_shelves() {
            return is_shelves;
        }

        public void setIs_shelves(Integer is_shelves) {
            this.is_shelves = is_shelves;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public Integer getMin_ph_num() {
            return min_ph_num;
        }

        public void setMin_ph_num(Integer min_ph_num) {
            this.min_ph_num = min_ph_num;
        }

        public Double getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(Double goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_video_img() {
            return goods_video_img;
        }

        public void setGoods_video_img(String goods_video_img) {
            this.goods_video_img = goods_video_img;
        }

        public Integer getVip_buy_reward() {
            return vip_buy_reward;
        }

        public void setVip_buy_reward(Integer vip_buy_reward) {
            this.vip_buy_reward = vip_buy_reward;
        }

        public Integer getMax_ph_num() {
            return max_ph_num;
        }

        public void setMax_ph_num(Integer max_ph_num) {
            this.max_ph_num = max_ph_num;
        }

        public Integer getPostage() {
            return postage;
        }

        public void setPostage(Integer postage) {
            this.postage = postage;
        }

        public String getGoods_memo() {
            return goods_memo;
        }

        public void setGoods_memo(String goods_memo) {
            this.goods_memo = goods_memo;
        }

        public String getDetails_img() {
            return details_img;
        }

        public void setDetails_img(String details_img) {
            this.details_img = details_img;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getIs_release() {
            return is_release;
        }

        public void setIs_release(Integer is_release) {
            this.is_release = is_release;
        }


        public Object getRelease_time() {
            return release_time;
        }

        public void setRelease_time(Object release_time) {
            this.release_time = release_time;
        }
    }

    /**
     * One SKU entry: a name and value pair of strings plus an id.
     */
    public static class SkuListBean {

        private String goods_sku_val;
        private String goods_sku_name;
        private Integer id;

        public String getGoods_sku_val() {
            return goods_sku_val;
        }

        public void setGoods_sku_val(String goods_sku_val) {
            this.goods_sku_val = goods_sku_val;
        }

        public String getGoods_sku_name() {
            return goods_sku_name;
        }

        public void setGoods_sku_name(String goods_sku_name) {
            this.goods_sku_name = goods_sku_name;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }
    }
}
