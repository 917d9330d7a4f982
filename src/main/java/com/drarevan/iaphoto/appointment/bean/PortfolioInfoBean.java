/*
 * Groups a usage count with two lists, one of photo entries and one of page entries. Each entry is
 * a static nested class, so it can be created without an outer instance. The outer class keeps
 * only references: setters store the given list object and getters hand back that same object, so
 * a change made through either side shows in the other. The outer class does not implement
 * Serializable while both nested entry classes do, so only the entries can go through Java
 * serialization on their own. All numeric fields are boxed Integers that read null until set.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.io.Serializable;
import java.util.List;

public class PortfolioInfoBean {
    private Integer useNum;
    /**
     * Null until setPhotoList runs, so callers iterating it must check for null. An empty list is
     * stored and returned as is.
     */
    private List<PhotoListBean> photoList;
    private List<PageListBean> pageList;

    public Integer getUseNum() {
        return useNum;
    }

    public void setUseNum(Integer useNum) {
        this.useNum = useNum;
    }

    public List<PhotoListBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoListBean> photoList) {
        this.photoList = photoList;
    }

    public List<PageListBean> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageListBean> pageList) {
        this.pageList = pageList;
    }

    /**
     * Each photo entry holds ids, sort and position numbers and a url string. use_page_id,
     * use_page_index and use_photo_index are plain values, and no link to any PageListBean is
     * enforced here.
     */
    public static class PhotoListBean implements Serializable {
        private Integer photo_id;
        private Integer photo_sort;
        /**
         * Typed as Object, so any value type fits. Readers must check or cast it, and a wrong cast
         * fails with ClassCastException where it is used.
         */
        private Object original_url;
        private Integer use_page_index;
        private Integer curr_use_status;
        private Integer id;
        private Integer use_page_id;
        /**
         * Also typed as Object, and independent of the Integer size field; setting one never
         * updates the other.
         */
        private Object original_size;
        private Integer use_photo_index;
        private Integer curr_use_count;
        private Integer vip_album_id;
        private String url;
        private Integer size;

        public Integer getPhoto_id() {
            return photo_id;
        }

        public void setPhoto_id(Integer photo_id) {
            this.photo_id = photo_id;
        }

        public Integer getUse_photo_index() {
            return use_photo_index;
        }

        public void setUse_photo_index(Integer use_photo_index) {
            this.use_photo_index = use_photo_index;
        }

        public Integer getCurr_use_count() {
            return curr_use_count;
        }

        public void setCurr_use_count(Integer curr_use_count) {
            this.curr_use_count = curr_use_count;
        }

        public Integer getVip_album_id() {
            return vip_album_id;
        }

        public void setVip_album_id(Integer vip_album_id) {
            this.vip_album_id = vip_album_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Integer getSize() {
            return size;
        }

        public void setSize(Integer size) {
            this.size = size;
        }

        public Integer getPhoto_sort() {
            return photo_sort;
        }

        public void setPhoto_sort(Integer photo_sort) {
            this.photo_sort = photo_sort;
        }

        public Object getOriginal_url() {
            return original_url;
        }

        public void setOriginal_url(Object original_url) {
            this.original_url = original_url;
        }

        public Integer getUse_page_index() {
            return use_page_index;
        }

        public void setUse_page_index(Integer use_page_index) {
            this.use_page_index = use_page_index;
        }

        public Integer getCurr_use_status() {
            return curr_use_status;
        }

        public void setCurr_use_status(Integer curr_use_status) {
            this.curr_use_status = curr_use_status;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getUse_page_id() {
            return use_page_id;
        }

        public void setUse_page_id(Integer use_page_id) {
            this.use_page_id = use_page_id;
        }

        public Object getOriginal_size() {
            return original_size;
        }

        public void setOriginal_size(Object original_size) {
            this.original_size = original_size;
        }
    }

    /**
     * Each page entry carries its ids, a sort number and an ele_text string. album_page_sort is
     * only stored, so any ordering of pageList by it is up to the caller.
     */
    public static class PageListBean implements Serializable {
        private Integer vip_ph_album_id;
        /**
         * The name is used exactly as spelled, and its getter and setter follow the same spelling,
         * so any code matching on it must use that spelling too.
         */
        private Integer ss_albim_cover_id;
        private Integer vip_ph_album_page_id;
        private Integer album_page_sort;
        private Integer ph_tmpl_page_id;
        /**
         * Held as an opaque string; this class never parses or validates its contents.
         */
        private String ele_text;


        public String getEle_text() {
            return ele_text;
        }

        public void setEle_text(String ele_text) {
            this.ele_text = ele_text;
        }

        public Integer getAlbum_page_sort() {
            return album_page_sort;
        }

        public void setAlbum_page_sort(Integer album_page_sort) {
            this.album_page_sort = album_page_sort;
        }


        public Integer getVip_ph_album_id() {
            return vip_ph_album_id;
        }

        public void setVip_ph_album_id(Integer vip_ph_album_id) {
            this.vip_ph_album_id = vip_ph_album_id;
        }


        public Integer getSs_albim_cover_id() {
            return ss_albim_cover_id;
        }

        public void setSs_albim_cover_id(Integer ss_albim_cover_id) {
            this.ss_albim_cover_id = ss_albim_cover_id;
        }

        public Integer getPh_tmpl_page_id() {
            return ph_tmpl_page_id;
        }

        public void setPh_tmpl_page_id(Integer ph_tmpl_page_id) {
            this.ph_tmpl_page_id = ph_tmpl_page_id;
        }

        public Integer getVip_ph_album_page_id() {
            return vip_ph_album_page_id;
        }

        public void setVip_ph_album_page_id(Integer vip_ph_album_page_id) {
            this.vip_ph_album_page_id = vip_ph_album_page_id;
        }
    }
}
