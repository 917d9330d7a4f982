package com.drarevan.iaphoto.netutils.bean;

import java.util.List;

/**
 * Banners of the booking home (BANNER_INFO).
 */
public class ShootBannerBean {
    private List<BannerListBean> bannerList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public static class BannerListBean {
        private String banner_img;
        // 1: banner_url opens in the web view, 2: a photographer's advert
        private int banner_type;
        private String banner_url;

        public String getBanner_img() {
            return banner_img;
        }

        public int getBanner_type() {
            return banner_type;
        }

        public String getBanner_url() {
            return banner_url;
        }
    }
}
