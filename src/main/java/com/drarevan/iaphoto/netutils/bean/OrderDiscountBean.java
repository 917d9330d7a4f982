/*
 * A Serializable holder for the coupons of an order, split into two lists, useList and nouseList,
 * that share one element type. Each NouseListBean carries one coupon's fields through plain
 * getters and setters with no checks or logic, so every value is stored exactly as given. Field
 * names are left as they stand because they make up the serialized form.
 */
package com.drarevan.iaphoto.netutils.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or renaming a member changes it, and copies serialized before the change will then fail to load.
 */
public class OrderDiscountBean implements Serializable {

    /**
     * Both lists stay null until their setters run, so callers must handle null as well as empty.
     */
    private List<NouseListBean> useList;
    private List<NouseListBean> nouseList;

    public List<NouseListBean> getNouseList() {
        return nouseList;
    }

    public void setNouseList(List<NouseListBean> nouseList) {
        this.nouseList = nouseList;
    }

    public List<NouseListBean> getUseList() {
        return useList;
    }

    public void setUseList(List<NouseListBean> useList) {
        this.useList = useList;
    }



    /**
     * Static, so it can be created and serialized without any OrderDiscountBean instance.
     */
    public static class NouseListBean implements Serializable {

        /**
         * Int fields that are never set stay 0, and the class cannot tell that apart from a real
         * 0.
         */
        private int id;
        private String coup_name;
        private int coup_lines;
        private int coup_subtract_lines;
        private int coup_limit_num;
        private int use_type;
        private int service_type;
        /**
         * Kept as text, and nothing here parses it into a number.
         */
        private String price;
        private String desc;
        private String truing_num;
        private int service_num;
        /**
         * An int flag whose meaning this class never checks; it is only stored.
         */
        private int is_permanent; //是否永久有效
        /**
         * Kept as a plain string with no date parsing.
         */
        private String end_time; //终点时间

        private int item_discount_layout;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Like price, held as a string with no numeric check.
         */
        private String useAmountLimit;

        public String getUseAmountLimit() {
            return useAmountLimit;
        }

        public void setUseAmountLimit(String useAmountLimit) {
            this.useAmountLimit = useAmountLimit;
        }

        /**
         * A string rather than a boolean, so callers must compare its text.
         */
        private String isExpired; // 是否过期

        public String getIsExpired() {
            return isExpired;
        }

        public void setIsExpired(String isExpired) {
            this.isExpired = isExpired;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        private int coupon_ins_role;

        public int getService_num() {
            return service_num;
        }

        /**
         * truing_num has no setter, so it can only be filled by reflection or deserialization.
         */
        public String getTruing_num() {
            return truing_num;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getItem_discount_layout() {
            return item_discount_layout;
        }

        public void setItem_discount_layout(int item_discount_layout) {
            this.item_discount_layout = item_discount_layout;
        }

        public void setService_num(int service_num) {
            this.service_num = service_num;
        }

        public int getUse_type() {
            return use_type;
        }

        public void setUse_type(int use_type) {
            this.use_type = use_type;
        }

        public int getIs_permanent() {
            return is_permanent;
        }

        public void setIs_permanent(int is_permanent) {
            this.is_permanent = is_permanent;
        }

        public int getCoup_subtract_lines() {
            return coup_subtract_lines;
        }

        public void setCoup_subtract_lines(int coup_subtract_lines) {
            this.coup_subtract_lines = coup_subtract_lines;
        }

        public int getCoup_limit_num() {
            return coup_limit_num;
        }

        public void setCoup_limit_num(int coup_limit_num) {
            this.coup_limit_num = coup_limit_num;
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

        public int getCoup_lines() {
            return coup_lines;
        }

        public void setCoup_lines(int coup_lines) {
            this.coup_lines = coup_lines;
        }

        public int getCoup_type() {
            return coup_type;
        }

        public void setCoup_type(int coup_type) {
            this.coup_type = coup_type;
        }

        public int getCoupon_ins_role() {
            return coupon_ins_role;
        }

        public void setCoupon_ins_role(int coupon_ins_role) {
            this.coupon_ins_role = coupon_ins_role;
        }

        /**
         * Declared after its accessors, which works because Java field order does not affect
         * access.
         */
        private int coup_type;

        public int getService_type() {
            return service_type;
        }

        public void setService_type(int service_type) {
            this.service_type = service_type;
        }
    }
}
