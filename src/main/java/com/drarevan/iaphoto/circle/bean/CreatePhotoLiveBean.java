/*
 * Holds the id, status, creation time, cover image, title and watermark of a live album, using
 * plain getters and setters with no validation.
 */
package com.drarevan.iaphoto.circle.bean;

public class CreatePhotoLiveBean {

    private int id;
    /**
     * activity_status is an int here, while PhotoLiveInfoDetailBean.LiveInfoBean stores a field of
     * the same name as a String. Code moving values between the two must convert them.
     */
    private int activity_status;
    /**
     * The creation time is kept as text and is never parsed here.
     */
    private String add_time;
    private String live_cover_img;
    private String live_title;
    private String live_img_watermark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getLive_cover_img() {
        return live_cover_img;
    }

    public void setLive_cover_img(String live_cover_img) {
        this.live_cover_img = live_cover_img;
    }

    public String getLive_title() {
        return live_title;
    }

    public void setLive_title(String live_title) {
        this.live_title = live_title;
    }

    public String getLive_img_watermark() {
        return live_img_watermark;
    }

    public void setLive_img_watermark(String live_img_watermark) {
        this.live_img_watermark = live_img_watermark;
    }
}
