/*
 * Mutable holder for fourteen fields: String text fields such as the location names and
 * headimgurl, and Integer counters and flags. Every getter returns only its own field and every
 * setter replaces only its own field without validation, so an instance can be filled in any order
 * and partly filled instances are allowed.
 */
package com.drarevan.iaphoto.appointment.bean;

public class UserHomepageInfoBean {
    private String country;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Declared below its accessors; Java resolves fields wherever they appear in the class body,
     * so moving this line changes nothing.
     */
    private String city;

    /**
     * All Integer fields below start as null rather than 0, so code that unboxes a getter result,
     * for example int n = bean.getFans_num(), throws NullPointerException on an instance where
     * that setter was never called.
     */
    private Integer prod_part;
    private String mobile;
    /**
     * An Integer rather than a boolean, so it can hold any int value or null; nothing in this
     * class gives meaning to particular values.
     */
    private Integer is_focus_on;
    private Integer fans_num;
    private Integer vip_info_id;
    private String province;
    private String true_name;
    private String nick_name;
    private Integer focus_on_num;
    private Integer praise_num;
    private String headimgurl;
    private Integer prod_num;

    public Integer getProd_part() {
        return prod_part;
    }

    public void setProd_part(Integer prod_part) {
        this.prod_part = prod_part;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getIs_focus_on() {
        return is_focus_on;
    }

    public void setIs_focus_on(Integer is_focus_on) {
        this.is_focus_on = is_focus_on;
    }

    public Integer getFans_num() {
        return fans_num;
    }

    public void setFans_num(Integer fans_num) {
        this.fans_num = fans_num;
    }

    public Integer getVip_info_id() {
        return vip_info_id;
    }

    public void setVip_info_id(Integer vip_info_id) {
        this.vip_info_id = vip_info_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public Integer getFocus_on_num() {
        return focus_on_num;
    }

    public void setFocus_on_num(Integer focus_on_num) {
        this.focus_on_num = focus_on_num;
    }

    public Integer getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(Integer praise_num) {
        this.praise_num = praise_num;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public Integer getProd_num() {
        return prod_num;
    }

    public void setProd_num(Integer prod_num) {
        this.prod_num = prod_num;
    }
}
