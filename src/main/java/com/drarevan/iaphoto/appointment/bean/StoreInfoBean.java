/*
 * Collects a store's details as flat properties: identity, contact and address strings, counters
 * and status ints, and lists of banner strings, shoot type strings, ProdCouponBean coupons and
 * YPWorksBean items. Every member is a private field with a plain getter and setter and no checks,
 * so the class keeps no rule tying one field to another. List fields hold whatever reference was
 * set, with no copy, and read null until set. Int fields read 0 until set.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

public class StoreInfoBean {
    private List<String> store_banner_list;
    /**
     * Typed as a single EvaluationBean, so getEvaluation_list returns that one object rather than
     * a collection.
     */
    private EvaluationBean evaluation_list;
    private List<String> shoot_type_list;
    /**
     * Holds ProdCouponBean entries exactly as set; this class never reads their fields.
     */
    private List<ProdCouponBean> prod_coupon;
    private List<YPWorksBean> combo_list;

    private int id;
    private String store_name;
    private String store_logo;
    private String store_phone;
    private int collectNum;
    private int praiseNum;
    /**
     * is_open and is_opne are two separate fields with their own accessors. Setting one leaves the
     * other untouched, so readers must use the same one the writer used.
     */
    private int is_open;
    private int store_status;
    /**
     * Not derived from evaluation_list; the count is only what was set.
     */
    private int evaluation_num;
    private int work_age;
    private int store_grade;
    private String memo;
    private String store_address;
    private String transport_mode;
    /**
     * Used as spelled by getIs_opne and setIs_opne, and independent of is_open.
     */
    private int is_opne;
    private String special_case;
    private int is_collec;
    private String share_url;
    /**
     * A stored count only; it is not computed from the size of combo_list or any other list here.
     */
    private int prod_num;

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

    public int getIs_collec() {
        return is_collec;
    }

    public void setIs_collec(int is_collec) {
        this.is_collec = is_collec;
    }

    public int getProd_num() {
        return prod_num;
    }

    public void setProd_num(int prod_num) {
        this.prod_num = prod_num;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getWork_age() {
        return work_age;
    }

    public void setWork_age(int work_age) {
        this.work_age = work_age;
    }

    public int getIs_opne() {
        return is_opne;
    }

    public void setIs_opne(int is_opne) {
        this.is_opne = is_opne;
    }

    public int getStore_status() {
        return store_status;
    }

    public void setStore_status(int store_status) {
        this.store_status = store_status;
    }

    public List<String> getStore_banner_list() {
        return store_banner_list;
    }

    public void setStore_banner_list(List<String> store_banner_list) {
        this.store_banner_list = store_banner_list;
    }

    public EvaluationBean getEvaluation_list() {
        return evaluation_list;
    }

    public void setEvaluation_list(EvaluationBean evaluation_list) {
        this.evaluation_list = evaluation_list;
    }

    public List<String> getShoot_type_list() {
        return shoot_type_list;
    }

    public void setShoot_type_list(List<String> shoot_type_list) {
        this.shoot_type_list = shoot_type_list;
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

    public String getStore_phone() {
        return store_phone;
    }

    public void setStore_phone(String store_phone) {
        this.store_phone = store_phone;
    }

    public int getEvaluation_num() {
        return evaluation_num;
    }

    public void setEvaluation_num(int evaluation_num) {
        this.evaluation_num = evaluation_num;
    }

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getStore_grade() {
        return store_grade;
    }

    public void setStore_grade(int store_grade) {
        this.store_grade = store_grade;
    }

    public String getTransport_mode() {
        return transport_mode;
    }

    public void setTransport_mode(String transport_mode) {
        this.transport_mode = transport_mode;
    }

    public String getSpecial_case() {
        return special_case;
    }

    public void setSpecial_case(String special_case) {
        this.special_case = special_case;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }
}
