/*
 * Holds the details of one activity: sponsor, address, schedule, participation, price, share link
 * and image. Every field is a String or an int with a plain getter and setter. Because the class
 * implements Serializable with only these field types, default Java serialization covers all of
 * it, so an instance can travel in an Android Intent extra or Bundle. No serialVersionUID is
 * declared, so the computed one changes whenever fields are added or removed.
 */
package com.drarevan.iaphoto.circle.bean;

import java.io.Serializable;

public class ActivityDetailBean implements Serializable {

    private String activity_details;
    private int id;
    private String sponsor_memo;
    private String sponsor_name;
    private String sponsor_logo;

    private String activity_addr;
    /**
     * Held as a raw int code. This class neither defines nor checks its values.
     */
    private int activity_status;
    private int activity_person;
    /**
     * The start and end times are kept as text exactly as received. Nothing here parses or
     * compares them, so ordering or date checks must happen in the caller.
     */
    private String activity_start_time;
    private String activity_end_time;
    /**
     * Kept as an int rather than a boolean, so any value other than the ones the callers test for
     * passes through unchanged.
     */
    private int is_part;
    /**
     * Kept as a String, so any arithmetic or currency formatting must parse it first, and it may
     * hold text that is not a number.
     */
    private String join_price;

    /**
     * Stored as its own number. Nothing here ties it to activity_person or to any list of
     * participants.
     */
    private int part_num;
    private String activity_name;
    private String share_url;
    private String activity_img;

    public int getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }

    public String getJoin_price() {
        return join_price;
    }

    public void setJoin_price(String join_price) {
        this.join_price = join_price;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivity_person() {
        return activity_person;
    }

    public void setActivity_person(int activity_person) {
        this.activity_person = activity_person;
    }

    public String getSponsor_logo() {
        return sponsor_logo;
    }

    public void setSponsor_logo(String sponsor_logo) {
        this.sponsor_logo = sponsor_logo;
    }

    public String getActivity_addr() {
        return activity_addr;
    }

    public void setActivity_addr(String activity_addr) {
        this.activity_addr = activity_addr;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public int getPart_num() {
        return part_num;
    }

    public void setPart_num(int part_num) {
        this.part_num = part_num;
    }

    public String getActivity_start_time() {
        return activity_start_time;
    }

    public void setActivity_start_time(String activity_start_time) {
        this.activity_start_time = activity_start_time;
    }

    public String getActivity_end_time() {
        return activity_end_time;
    }

    public void setActivity_end_time(String activity_end_time) {
        this.activity_end_time = activity_end_time;
    }

    public int getIs_part() {
        return is_part;
    }

    public void setIs_part(int is_part) {
        this.is_part = is_part;
    }

    public String getActivity_details() {
        return activity_details;
    }

    public void setActivity_details(String activity_details) {
        this.activity_details = activity_details;
    }

    public String getSponsor_name() {
        return sponsor_name;
    }

    public void setSponsor_name(String sponsor_name) {
        this.sponsor_name = sponsor_name;
    }

    public String getSponsor_memo() {
        return sponsor_memo;
    }

    public void setSponsor_memo(String sponsor_memo) {
        this.sponsor_memo = sponsor_memo;
    }

    public String getActivity_img() {
        return activity_img;
    }

    public void setActivity_img(String activity_img) {
        this.activity_img = activity_img;
    }
}
