/*
 * Holds a user profile as mutable fields, mixing strings for identity and location, boxed counters
 * and a primitive is_vip. Each field has a plain getter and setter with no checks.
 */
package com.drarevan.iaphoto.appointment.bean;

public class MineBean {

    private Integer user_type;
    /**
     * is_vip is a primitive int and defaults to 0, while the neighbouring counters are Integer and
     * default to null, so code reading both must treat a missing value as 0 here and as null
     * there.
     */
    private int is_vip;
    private String country;
    /**
     * Typed as Object rather than String, so any value may be stored and a caller must check its
     * runtime type before casting, whereas city and country are plain Strings.
     */
    private Object province;
    private String city;
    private String true_name;
    private String nick_name;
    private String headimgurl;
    /**
     * Counters like prod_num are boxed, so summing them, say getFans_num() + getPraise_num(),
     * unboxes both and throws NullPointerException if either is unset.
     */
    private Integer prod_num;
    private Integer focus_on_num;
    private Integer praise_num;
    private Integer vip_info_id;
    private Integer prod_part;
    private Integer user_collec;
    private Integer fans_num;
    /**
     * Stored as a String, so leading zeros or a plus sign survive exactly as given, and no format
     * is enforced.
     */
    private String mobile;

    public Integer getUser_type() {
        return user_type;
    }

    public void setUser_type(Integer user_type) {
        this.user_type = user_type;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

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

    public Integer getUser_collec() {
        return user_collec;
    }

    public void setUser_collec(Integer user_collec) {
        this.user_collec = user_collec;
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

    /**
     * Returns the stored Object unchanged, so a cast such as (String) getProvince() fails with
     * ClassCastException when another type was stored.
     */
    public Object getProvince() {
        return province;
    }

    public void setProvince(Object province) {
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
