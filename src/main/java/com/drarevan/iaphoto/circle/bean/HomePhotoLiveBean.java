/*
 * Holds the fields for one live album entry: title, visibility flag, cover, invite code,
 * watermark, id, creation time, status, count and resolution setting. Each field has a plain
 * getter and setter with no checks, so the values a caller reads are exactly what was last set or
 * received.
 */
package com.drarevan.iaphoto.circle.bean;

public class HomePhotoLiveBean {

    private String live_title;

    /**
     * An int flag rather than a boolean, so values other than 0 and 1 are kept as they are.
     */
    private int is_public;

    private String live_cover_img;

    private String live_invite_code;

    private String live_img_watermark;

    private int id;

    private String add_time;

    private int activity_status;

    /**
     * Stored on its own. Nothing in this class counts anything to produce it.
     */
    private int num;

    /**
     * Kept as a String, so any numeric use must parse it first.
     */
    private  String live_dpi;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getLive_title() {
        return live_title;
    }

    public void setLive_title(String live_title) {
        this.live_title = live_title;
    }

    public int getIs_public() {
        return is_public;
    }

    public void setIs_public(int is_public) {
        this.is_public = is_public;
    }

    public String getLive_cover_img() {
        return live_cover_img;
    }

    public void setLive_cover_img(String live_cover_img) {
        this.live_cover_img = live_cover_img;
    }

    public String getLive_invite_code() {
        return live_invite_code;
    }

    public void setLive_invite_code(String live_invite_code) {
        this.live_invite_code = live_invite_code;
    }

    public String getLive_img_watermark() {
        return live_img_watermark;
    }

    public void setLive_img_watermark(String live_img_watermark) {
        this.live_img_watermark = live_img_watermark;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }

    public String getLive_dpi() {
        return live_dpi;
    }

    public void setLive_dpi(String live_dpi) {
        this.live_dpi = live_dpi;
    }
}
