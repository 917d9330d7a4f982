/*
 * Holds one activity record as snake_case fields with plain getters and setters and no logic. Most
 * numbers are boxed Integer, so an absent value is null; activity_status is a primitive int and
 * reads 0 when it was never set.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.io.Serializable;

/**
 * Serializable, so the whole object can be written with Java serialization, for example as an
 * Intent or Bundle extra. Every field is an Integer, a String or an int, all of which serialize.
 */
public class ActivityInfoBean implements Serializable{

    /**
     * Boxed field: code such as getIs_part() == 1 unboxes the value and throws
     * NullPointerException when it is null, so check for null first or use equals.
     */
    private Integer is_part;
    private Integer part_num;
    private Integer brow_num;
    private String activity_name;
    /**
     * Start and end times are kept as raw strings; nothing here parses or checks their order.
     */
    private String activity_start_time;
    private String activity_end_time;
    /**
     * The price is a String, so any arithmetic needs parsing first.
     */
    private String join_price;
    private String watermark;
    private Integer activity_person;
    private String activity_addr;
    private String activity_img;
    private Integer id;
    private String sponsor_logo;
    private String sponsor_name;
    private Integer is_pay;
    /**
     * The only primitive field, so it is never null and defaults to 0.
     */
    private int activity_status;
    public String getActivity_end_time() {
        return activity_end_time;
    }

    public void setActivity_end_time(String activity_end_time) {
        this.activity_end_time = activity_end_time;
    }

    /**
     * Returns int, so callers need no null check here, unlike the Integer getters.
     */
    public int getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }

    public String getActivity_start_time() {
        return activity_start_time;
    }

    public void setActivity_start_time(String activity_start_time) {
        this.activity_start_time = activity_start_time;
    }

    public String getJoin_price() {
        return join_price;
    }

    public void setJoin_price(String join_price) {
        this.join_price = join_price;
    }

    public String getWatermark() {
        return watermark;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    public Integer getIs_part() {
        return is_part;
    }

    public void setIs_part(Integer is_part) {
        this.is_part = is_part;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }


    public Integer getBrow_num() {
        return brow_num;
    }

    public void setBrow_num(Integer brow_num) {
        this.brow_num = brow_num;
    }

    public Integer getPart_num() {
        return part_num;
    }

    public void setPart_num(Integer part_num) {
        this.part_num = part_num;
    }

    public Integer getActivity_person() {
        return activity_person;
    }

    public void setActivity_person(Integer activity_person) {
        this.activity_person = activity_person;
    }

    public String getActivity_addr() {
        return activity_addr;
    }

    public void setActivity_addr(String activity_addr) {
        this.activity_addr = activity_addr;
    }

    public String getActivity_img() {
        return activity_img;
    }

    public void setActivity_img(String activity_img) {
        this.activity_img = activity_img;
    }
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSponsor_logo() {
        return sponsor_logo;
    }

    public void setSponsor_logo(String sponsor_logo) {
        this.sponsor_logo = sponsor_logo;
    }

    public String getSponsor_name() {
        return sponsor_name;
    }

    public void setSponsor_name(String sponsor_name) {
        this.sponsor_name = sponsor_name;
    }

    public Integer getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(Integer is_pay) {
        this.is_pay = is_pay;
    }
}
