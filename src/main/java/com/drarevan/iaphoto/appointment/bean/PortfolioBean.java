/*
 * Holds one album record as plain mutable properties, each with a getter and setter pair and no
 * logic of its own. Values go in through the setters and come back unchanged through the getters.
 * Every numeric field is a boxed Integer, so an unset value reads back as null, and unboxing it
 * into an int throws NullPointerException.
 */
package com.drarevan.iaphoto.appointment.bean;

public class PortfolioBean {
    private String cover_img;
    private Integer album_p_num;
    private Integer height;
    /**
     * The min and max pairs for photos and pages are stored independently. Nothing here checks
     * that a minimum is at or below its maximum, so callers comparing them must handle any order
     * and a null on either side.
     */
    private Integer min_ph_count;
    private Integer max_ph_count;
    private String album_name;
    private Integer width;
    /**
     * Kept as a raw string; no date parsing or format check happens here.
     */
    private String create_date;
    private Integer min_page_count;
    private Integer max_page_count;
    private Integer vip_ph_album_id;

    /**
     * Declared apart from the other fields but behaves the same way: null until setScaling is
     * called, with no range check on what is set.
     */
    private Integer scaling;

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

    public Integer getAlbum_p_num() {
        return album_p_num;
    }

    public void setAlbum_p_num(Integer album_p_num) {
        this.album_p_num = album_p_num;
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

    public Integer getMin_ph_count() {
        return min_ph_count;
    }

    public void setMin_ph_count(Integer min_ph_count) {
        this.min_ph_count = min_ph_count;
    }

    public Integer getMax_ph_count() {
        return max_ph_count;
    }

    public void setMax_ph_count(Integer max_ph_count) {
        this.max_ph_count = max_ph_count;
    }

    public Integer getMin_page_count() {
        return min_page_count;
    }

    public void setMin_page_count(Integer min_page_count) {
        this.min_page_count = min_page_count;
    }

    public Integer getMax_page_count() {
        return max_page_count;
    }

    public void setMax_page_count(Integer max_page_count) {
        this.max_page_count = max_page_count;
    }
}
