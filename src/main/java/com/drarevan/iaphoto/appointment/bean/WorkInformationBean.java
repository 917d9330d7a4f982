/*
 * Mutable holder for twenty-six values, mixing String fields, Integer fields and one list of
 * strings. Each field has a matching getter and setter that only return or replace that field.
 * With only the default constructor, every field starts as null, prod_list included. The accessors
 * are ordered differently from the field declarations, which has no effect in Java.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

public class WorkInformationBean {

    /**
     * Counters are Integer, so each may be null before its setter runs; an expression such as
     * getBrowse_num() + getCollect_num() unboxes both and throws NullPointerException if either is
     * null.
     */
    private Integer browse_num;
    private Integer collect_num;
    private String prod_name;
    private String store_phone;
    /**
     * Fields named is_ hold whole numbers, not booleans. A caller testing one must handle null
     * first, then compare with equals or intValue, because == between two Integer objects compares
     * references and fails for values outside the cached range of -128 to 127.
     */
    private Integer is_recommend;
    private Integer praise_num;
    private String sold_out_memo;
    private Integer is_collec;
    private String store_name;
    private String prod_coupon;
    private Integer id;
    private Integer is_release;
    private String prod_memo;
    /**
     * Stored as plain text that nothing here parses. Sorting instances by this field orders the
     * strings by character, which matches time order only if every value uses the same fixed-width
     * format.
     */
    private String release_time;
    private Integer store_id;
    private String shoot_style_name;
    private Integer prod_type;
    private String shoot_type_name;
    private String store_logo;
    private Integer prod_original_price;
    /**
     * A String, while prod_original_price is an Integer, so comparing the two means parsing this
     * text first, for example with Integer.parseInt; a non-numeric value then throws
     * NumberFormatException.
     */
    private String prod_price;
    private Integer photo_num;
    private Integer comment_num;
    /**
     * The generic parameter fixes the element type to String, but the list itself may still be
     * null or empty.
     */
    private List<String> prod_list;
    private Integer is_praise;
    private String share_url;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public Integer getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(Integer is_praise) {
        this.is_praise = is_praise;
    }

    public Integer getPhoto_num() {
        return photo_num;
    }

    public void setPhoto_num(Integer photo_num) {
        this.photo_num = photo_num;
    }

    public Integer getComment_num() {
        return comment_num;
    }

    public void setComment_num(Integer comment_num) {
        this.comment_num = comment_num;
    }

    public Integer getStore_id() {
        return store_id;
    }

    public void setStore_id(Integer store_id) {
        this.store_id = store_id;
    }

    public String getShoot_style_name() {
        return shoot_style_name;
    }

    public void setShoot_style_name(String shoot_style_name) {
        this.shoot_style_name = shoot_style_name;
    }

    public Integer getProd_type() {
        return prod_type;
    }

    public void setProd_type(Integer prod_type) {
        this.prod_type = prod_type;
    }

    public String getShoot_type_name() {
        return shoot_type_name;
    }

    public void setShoot_type_name(String shoot_type_name) {
        this.shoot_type_name = shoot_type_name;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public Integer getProd_original_price() {
        return prod_original_price;
    }

    public void setProd_original_price(Integer prod_original_price) {
        this.prod_original_price = prod_original_price;
    }

    public String getProd_price() {
        return prod_price;
    }

    public void setProd_price(String prod_price) {
        this.prod_price = prod_price;
    }



    public Integer getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(Integer browse_num) {
        this.browse_num = browse_num;
    }

    public Integer getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(Integer collect_num) {
        this.collect_num = collect_num;
    }

    public String getProd_name() {
        return prod_name;
    }

    public void setProd_name(String prod_name) {
        this.prod_name = prod_name;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public void setStore_phone(String store_phone) {
        this.store_phone = store_phone;
    }

    public Integer getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(Integer is_recommend) {
        this.is_recommend = is_recommend;
    }

    public Integer getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(Integer praise_num) {
        this.praise_num = praise_num;
    }

    public String getSold_out_memo() {
        return sold_out_memo;
    }

    public void setSold_out_memo(String sold_out_memo) {
        this.sold_out_memo = sold_out_memo;
    }

    public Integer getIs_collec() {
        return is_collec;
    }

    public void setIs_collec(Integer is_collec) {
        this.is_collec = is_collec;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getProd_coupon() {
        return prod_coupon;
    }

    public void setProd_coupon(String prod_coupon) {
        this.prod_coupon = prod_coupon;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIs_release() {
        return is_release;
    }

    public void setIs_release(Integer is_release) {
        this.is_release = is_release;
    }

    public String getProd_memo() {
        return prod_memo;
    }

    public void setProd_memo(String prod_memo) {
        this.prod_memo = prod_memo;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    /**
     * Keeps the list reference passed in, not a copy, so the caller and getProd_list share the
     * same list object.
     */
    public void setProd_list(List<String> prod_list) {
        this.prod_list = prod_list;
    }

    public List<String> getProd_list() {
        return prod_list;
    }

}
