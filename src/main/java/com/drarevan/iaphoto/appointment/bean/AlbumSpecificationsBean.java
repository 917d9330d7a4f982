/*
 * Holds the reply naming the goods property that matches the chosen SKU values, as a list read
 * through getPhotolist.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

/**
 * The album goods property matching the chosen SKU values (PHOTO_INFO_SELECT_PITCHER).
 */
public class AlbumSpecificationsBean {
    private List<PhotolistBean> photolist;

    public List<PhotolistBean> getPhotolist() {
        return photolist;
    }

    /**
     * Each entry carries the property's id, image and price as sent.
     */
    public static class PhotolistBean {
        private int id;
        private String goods_img;
        private double property_price;

        public int getId() {
            return id;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public double getProperty_price() {
            return property_price;
        }
    }
}
