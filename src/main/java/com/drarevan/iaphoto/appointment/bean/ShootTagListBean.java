package com.drarevan.iaphoto.appointment.bean;

/**
 * A shoot type or style the applicant can tick, whichever list it came from.
 */
public class ShootTagListBean {
    private int id;
    private String tag_name;
    private int tag_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public int getTag_type() {
        return tag_type;
    }

    public void setTag_type(int tag_type) {
        this.tag_type = tag_type;
    }
}
