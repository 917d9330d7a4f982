/*
 * Mutable, Serializable holder for twenty-nine values. Most numbers are primitive int and start at
 * 0, the price fields are Double, and all Double and String fields start as null. Each getter and
 * setter only returns or replaces its own field, so instances can be filled in any order.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances be written with ObjectOutputStream, which succeeds
 * because every field is an int, a String or a Double, and each of these is serializable.
 */
public class YPWorksBean implements Serializable {

    private String shoot_materials;
    private String shoot_style_name;
    private String shoot_type_name;
    /**
     * Unlike the Integer flags in WorkInformationBean, this int cannot be null; an unset value
     * reads as 0, the same as an explicit 0.
     */
    private int is_praise;
    /**
     * Both range bounds are boxed Double and nothing here checks that price_rang_min is at most
     * price_rang_max. With bounds 100.0 and 250.0, max minus min gives 150.0; if either bound is
     * unset, the same subtraction throws NullPointerException.
     */
    private Double price_rang_min;
    private Double price_rang_max;
    private int store_id;
    private int photo_num;
    private int comment_num;
    private int prod_type;
    /**
     * As a Double, the price is a binary fraction; 0.1 + 0.2 evaluates to 0.30000000000000004, so
     * totals built from these values need rounding before display or an equality check.
     */
    private Double prod_price;
    private int collect_num;
    private String store_phone;
    private int praise_num;
    /**
     * This setter, like the other int setters such as setBefore_subscr, accepts any int, including
     * negative values, with no range check.
     */
    private int lead_time;
    private int is_recommend;
    private String store_name;
    private int finshing_photo;
    private int id;
    private int is_release;
    private int set_raw;
    private String store_logo;
    /**
     * Also a boxed Double; prod_original_price minus prod_price with 300.0 and 240.0 yields 60.0,
     * and the subtraction throws NullPointerException if either was never set.
     */
    private Double prod_original_price;
    private int browse_num;
    private String prod_show_img;
    private String prod_name;
    private int before_subscr;
    private String prod_memo;
    /**
     * An int counter that starts at 0; its setter stores any int unchanged.
     */
    private int prod_num;

    public String getShoot_materials() {
        return shoot_materials;
    }

    public void setShoot_materials(String shoot_materials) {
        this.shoot_materials = shoot_materials;
    }

    public String getShoot_style_name() {
        return shoot_style_name;
    }

    public void setShoot_style_name(String shoot_style_name) {
        this.shoot_style_name = shoot_style_name;
    }

    public String getShoot_type_name() {
        return shoot_type_name;
    }

    public void setShoot_type_name(String shoot_type_name) {
        this.shoot_type_name = shoot_type_name;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public Double getPrice_rang_min() {
        return price_rang_min;
    }

    public void setPrice_rang_min(Double price_rang_min) {
        this.price_rang_min = price_rang_min;
    }

    public Double getPrice_rang_max() {
        return price_rang_max;
    }

    public void setPrice_rang_max(Double price_rang_max) {
        this.price_rang_max = price_rang_max;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getPhoto_num() {
        return photo_num;
    }

    public void setPhoto_num(int photo_num) {
        this.photo_num = photo_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getProd_type() {
        return prod_type;
    }

    public void setProd_type(int prod_type) {
        this.prod_type = prod_type;
    }

    public Double getProd_price() {
        return prod_price;
    }

    public void setProd_price(Double prod_price) {
        this.prod_price = prod_price;
    }

    public int getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public void setStore_phone(String store_phone) {
        this.store_phone = store_phone;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public int getLead_time() {
        return lead_time;
    }

    public void setLead_time(int lead_time) {
        this.lead_time = lead_time;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public int getFinshing_photo() {
        return finshing_photo;
    }

    public void setFinshing_photo(int finshing_photo) {
        this.finshing_photo = finshing_photo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_release() {
        return is_release;
    }

    public void setIs_release(int is_release) {
        this.is_release = is_release;
    }

    public int getSet_raw() {
        return set_raw;
    }

    public void setSet_raw(int set_raw) {
        this.set_raw = set_raw;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public Double getProd_original_price() {
        return prod_original_price;
    }

    public void setProd_original_price(Double prod_original_price) {
        this.prod_original_price = prod_original_price;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public String getProd_show_img() {
        return prod_show_img;
    }

    public void setProd_show_img(String prod_show_img) {
        this.prod_show_img = prod_show_img;
    }

    public String getProd_name() {
        return prod_name;
    }

    public void setProd_name(String prod_name) {
        this.prod_name = prod_name;
    }

    public int getBefore_subscr() {
        return before_subscr;
    }

    public void setBefore_subscr(int before_subscr) {
        this.before_subscr = before_subscr;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getProd_memo() {
        return prod_memo;
    }

    public void setProd_memo(String prod_memo) {
        this.prod_memo = prod_memo;
    }

    public int getProd_num() {
        return prod_num;
    }

    public void setProd_num(int prod_num) {
        this.prod_num = prod_num;
    }
}
