/*
 * Gathers one product's detail as a mutable, serializable record: product name and prices, store
 * fields, several integer counts and options, text lists, a list of coupons, a list of combo works
 * and one evaluation. Every getter returns the stored value or reference as is and every setter
 * overwrites it without checks. The bean does no computation of its own, so the caller decides how
 * fields relate.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.io.Serializable;
import java.util.List;

public class MealDetailBean implements Serializable{

    /**
     * The int fields default to 0 when never set, so 0 means either a real zero or a missing
     * value. Among the numeric fields, only the two prices are boxed and can signal absence with
     * null.
     */
    private int id;
    private String prod_name;
    /**
     * Prices are Double, so reading one into a double, for example double p = getProd_price(),
     * throws NullPointerException when the price was never set. Compare or format them only after
     * a null check.
     */
    private Double prod_original_price;
    private Double prod_price;
    private int store_id;
    private String store_name;
    /**
     * A float primitive, so store_grade reads 0.0 until it is set.
     */
    private float store_grade;
    private String store_logo;
    private String store_phone;
    private String share_url;
    private int before_subscr;
    private int service_time;
    private int lead_time;
    private int set_raw;
    private int makeup_model;
    private int clothing;
    private int shoot_sub;
    private int shoot_person;
    private int finshing_photo;
    /**
     * evaluation_num and comment_num are separate counts kept by independent setters. Nothing here
     * keeps them consistent with each other or with evaluation_list.
     */
    private int evaluation_num;
    private int comment_num;
    private int order_num;
    /**
     * Held as an int rather than a boolean, so any value can be stored, and this class does not
     * restrict it to 0 or 1.
     */
    private int is_collec;
    private String memo;
    private int prod_shoot_type;
    private int prod_shoot_style;
    /**
     * The list fields start null and the getters hand back the same list instances, so a caller
     * that adds to getProd_banner() changes this bean's contents directly.
     */
    private List<String> prod_list;
    private List<String> prod_banner;
    private List<ProdCouponBean> prod_coupon;
    private List<YPWorksBean> combo_list;
    /**
     * Typed as one EvaluationBean, not a collection, so it carries at most one evaluation entry,
     * and it is null until setEvaluation_list is called.
     */
    private EvaluationBean evaluation_list;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public int getEvaluation_num() {
        return evaluation_num;
    }

    public void setEvaluation_num(int evaluation_num) {
        this.evaluation_num = evaluation_num;
    }

    public void setStore_phone(String store_phone) {
        this.store_phone = store_phone;
    }

    public int getProd_shoot_style() {
        return prod_shoot_style;
    }

    public void setProd_shoot_style(int prod_shoot_style) {
        this.prod_shoot_style = prod_shoot_style;
    }

    public int getProd_shoot_type() {
        return prod_shoot_type;
    }

    public void setProd_shoot_type(int prod_shoot_type) {
        this.prod_shoot_type = prod_shoot_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public List<ProdCouponBean> getProd_coupon() {
        return prod_coupon;
    }

    public void setProd_coupon(List<ProdCouponBean> prod_coupon) {
        this.prod_coupon = prod_coupon;
    }

    public List<YPWorksBean> getCombo_list() {
        return combo_list;
    }

    public void setCombo_list(List<YPWorksBean> combo_list) {
        this.combo_list = combo_list;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public List<String> getProd_banner() {
        return prod_banner;
    }

    public void setProd_banner(List<String> prod_banner) {
        this.prod_banner = prod_banner;
    }

    public List<String> getProd_list() {
        return prod_list;
    }

    public void setProd_list(List<String> prod_list) {
        this.prod_list = prod_list;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }


    public String getProd_name() {
        return prod_name;
    }

    public void setProd_name(String prod_name) {
        this.prod_name = prod_name;
    }

    /**
     * The original price and the current price are stored independently, and no method here
     * compares them or derives a discount. For instance, 199.0 and 99.0 are kept as given, and any
     * difference, 100.0, has to be computed by the caller after null checks.
     */
    public Double getProd_original_price() {
        return prod_original_price;
    }

    public void setProd_original_price(Double prod_original_price) {
        this.prod_original_price = prod_original_price;
    }
    public float getStore_grade() {
        return store_grade;
    }

    public void setStore_grade(float store_grade) {
        this.store_grade = store_grade;
    }

    public Double getProd_price() {
        return prod_price;
    }

    public void setProd_price(Double prod_price) {
        this.prod_price = prod_price;
    }

    public int getFinshing_photo() {
        return finshing_photo;
    }

    public void setFinshing_photo(int finshing_photo) {
        this.finshing_photo = finshing_photo;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public int getIs_collec() {
        return is_collec;
    }

    public void setIs_collec(int is_collec) {
        this.is_collec = is_collec;
    }

    public int getSet_raw() {
        return set_raw;
    }

    public void setSet_raw(int set_raw) {
        this.set_raw = set_raw;
    }

    public int getMakeup_model() {
        return makeup_model;
    }

    public void setMakeup_model(int makeup_model) {
        this.makeup_model = makeup_model;
    }

    public int getClothing() {
        return clothing;
    }

    public void setClothing(int clothing) {
        this.clothing = clothing;
    }

    public int getShoot_sub() {
        return shoot_sub;
    }

    public void setShoot_sub(int shoot_sub) {
        this.shoot_sub = shoot_sub;
    }

    public int getShoot_person() {
        return shoot_person;
    }

    public void setShoot_person(int shoot_person) {
        this.shoot_person = shoot_person;
    }

    public int getBefore_subscr() {
        return before_subscr;
    }

    public void setBefore_subscr(int before_subscr) {
        this.before_subscr = before_subscr;
    }

    public int getService_time() {
        return service_time;
    }

    public void setService_time(int service_time) {
        this.service_time = service_time;
    }

    public int getLead_time() {
        return lead_time;
    }

    public void setLead_time(int lead_time) {
        this.lead_time = lead_time;
    }

    /**
     * Returns the stored EvaluationBean itself, so changing its fields through the returned object
     * changes what this bean holds.
     */
    public EvaluationBean getEvaluation_list() {
        return evaluation_list;
    }

    public void setEvaluation_list(EvaluationBean evaluation_list) {
        this.evaluation_list = evaluation_list;
    }
}
