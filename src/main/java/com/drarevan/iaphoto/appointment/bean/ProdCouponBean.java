/*
 * Carries one coupon record as flat properties with plain getters and setters and no rules between
 * them. All numbers are primitive ints, so a field that was never set reads 0 and cannot be told
 * apart from a real zero; only coup_name and end_time can be null. It implements Serializable
 * without declaring serialVersionUID, so the JVM derives one from the class shape. Adding,
 * removing or retyping a field therefore makes older serialized copies unreadable.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.io.Serializable;

public class ProdCouponBean implements Serializable{
    private int truing_num;
    private int service_num;
    private int coup_limit_num;
    /**
     * The name suggests a flag, but any int is accepted, so callers must decide how values other
     * than 0 and 1 are read.
     */
    private int is_permanent;
    private int coupon_ins_role;
    private int coupon_num;
    private int id;
    private String coup_name;
    private int coup_type;
    private int use_type;
    /**
     * coup_lines and coup_subtract_lines are stored separately, and no check relates them to each
     * other or to coupon_num.
     */
    private int coup_subtract_lines;
    private int coup_lines;
    /**
     * Kept as a raw string with no parsing, time zone handling or comparison here. is_permanent
     * does not clear or override it.
     */
    private String end_time;

    public int getTruing_num() {
        return truing_num;
    }

    public void setTruing_num(int truing_num) {
        this.truing_num = truing_num;
    }

    public int getService_num() {
        return service_num;
    }

    public void setService_num(int service_num) {
        this.service_num = service_num;
    }

    public int getCoup_limit_num() {
        return coup_limit_num;
    }

    public void setCoup_limit_num(int coup_limit_num) {
        this.coup_limit_num = coup_limit_num;
    }

    public int getIs_permanent() {
        return is_permanent;
    }

    public void setIs_permanent(int is_permanent) {
        this.is_permanent = is_permanent;
    }

    public int getCoupon_ins_role() {
        return coupon_ins_role;
    }

    public void setCoupon_ins_role(int coupon_ins_role) {
        this.coupon_ins_role = coupon_ins_role;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoup_name() {
        return coup_name;
    }

    public void setCoup_name(String coup_name) {
        this.coup_name = coup_name;
    }

    public int getCoup_type() {
        return coup_type;
    }

    public void setCoup_type(int coup_type) {
        this.coup_type = coup_type;
    }

    public int getUse_type() {
        return use_type;
    }

    public void setUse_type(int use_type) {
        this.use_type = use_type;
    }

    public int getCoup_subtract_lines() {
        return coup_subtract_lines;
    }

    public void setCoup_subtract_lines(int coup_subtract_lines) {
        this.coup_subtract_lines = coup_subtract_lines;
    }

    public int getCoup_lines() {
        return coup_lines;
    }

    public void setCoup_lines(int coup_lines) {
        this.coup_lines = coup_lines;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
