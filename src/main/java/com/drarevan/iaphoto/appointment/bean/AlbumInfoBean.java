/*
 * Holds the album tab's home reply as three lists read through getters, each null when the reply
 * lacks it. AlbumBean's entries extend GoodsListBean, so a field added here also reaches those
 * pages.
 */
package com.drarevan.iaphoto.appointment.bean;

import com.drarevan.iaphoto.netutils.bean.ShootBannerBean;

import java.util.List;

/**
 * The album tab's home (HOME_PAGE_INFO): banners, album goods and hot templates.
 */
public class AlbumInfoBean {
    private List<BannerListBean> bannerList;
    private List<GoodsListBean> goodsList;
    private List<TmplListBean> tmplList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public List<TmplListBean> getTmplList() {
        return tmplList;
    }

    /**
     * The same banner entry as the booking home's.
     */
    public static class BannerListBean extends ShootBannerBean.BannerListBean {
    }

    /**
     * One album goods entry; both prices are doubles, so amounts keep their fractional part as
     * sent.
     */
    public static class GoodsListBean {
        private int id;
        private String goods_img;
        private String goods_name;
        private double goods_price;
        private double ori_price;
        private String img_set_type;

        public int getId() {
            return id;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public double getGoods_price() {
            return goods_price;
        }

        public double getOri_price() {
            return ori_price;
        }

        public String getImg_set_type() {
            return img_set_type;
        }
    }

    public static class TmplListBean {
        /**
         * An Integer rather than an int, so a template without an id reads as null, not 0.
         */
        private Integer ph_tmpl_id;
        private String name;
        private String cover_img;
        /**
         * Kept as text, so the count is shown as sent and must be parsed before any arithmetic.
         */
        private String opt_counter;

        public Integer getPh_tmpl_id() {
            return ph_tmpl_id;
        }

        public void setPh_tmpl_id(Integer ph_tmpl_id) {
            this.ph_tmpl_id = ph_tmpl_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getOpt_counter() {
            return opt_counter;
        }

        public void setOpt_counter(String opt_counter) {
            this.opt_counter = opt_counter;
        }
    }
}
