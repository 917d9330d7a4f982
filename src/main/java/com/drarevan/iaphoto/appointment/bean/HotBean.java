/*
 * Wraps a response that pairs one boxed integer flag with a list of template entries, each entry
 * being the nested TmplListBean with name, date, cover image, size and counter fields. The getters
 * return the stored references, so changing a list obtained from getTmpl_list also changes this
 * bean.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

public class HotBean {

    /**
     * Boxed, so it stays null when unset, and unboxing it, as in int f = getIs_exit_album(),
     * throws NullPointerException in that case.
     */
    private Integer is_exit_album;
    private List<TmplListBean> tmpl_list;

    public Integer getIs_exit_album() {
        return is_exit_album;
    }

    public void setIs_exit_album(Integer is_exit_album) {
        this.is_exit_album = is_exit_album;
    }

    public List<TmplListBean> getTmpl_list() {
        return tmpl_list;
    }

    public void setTmpl_list(List<TmplListBean> tmpl_list) {
        this.tmpl_list = tmpl_list;
    }

    /**
     * Static nested, so instances can be created without an outer HotBean.
     */
    public static class TmplListBean {

        private String album_name;
        private String create_date;
        private String cover_img;
        /**
         * Height and width are boxed Integers and may be null, so code that computes with them,
         * such as width * height, unboxes both and throws NullPointerException if either is
         * missing.
         */
        private Integer height;
        private Integer width;
        private Integer opt_counter;
        private Integer scaling;
        private Integer vip_ph_album_id;

        public Integer getScaling() {
            return scaling;
        }

        public void setScaling(Integer scaling) {
            this.scaling = scaling;
        }

        public Integer getVip_ph_album_id() {
            return vip_ph_album_id;
        }

        public void setVip_ph_album_id(Integer vip_ph_album_id) {
            this.vip_ph_album_id = vip_ph_album_id;
        }

        public Integer getOpt_counter() {
            return opt_counter;
        }

        public void setOpt_counter(Integer opt_counter) {
            this.opt_counter = opt_counter;
        }

        public String getAlbum_name() {
            return album_name;
        }

        public void setAlbum_name(String album_name) {
            this.album_name = album_name;
        }

        public Integer getWidth() {
            return width;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public Integer getHeight() {
            return height;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }
    }
}
