/*
 * Holds the data of one order as a flat set of private fields, each read and written only through
 * its own getter and setter pair, plus one nested EvaluationListBean object that holds grades and
 * text. Nothing is computed or checked: each setter stores its argument as given and each getter
 * returns the stored reference, so a value set is the value read back. Both classes implement
 * Serializable, so an order and its nested evaluation object can be written and restored together
 * as one object graph. A new instance has every field null, and setters may be called in any order
 * to fill it.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.io.Serializable;

/**
 * Declares no constructor, so the implicit no-argument constructor is used and every field starts
 * null. It does not override equals or hashCode, so two instances holding identical values are
 * unequal under equals and hash apart.
 */
public class OrderDetailBean implements Serializable {


    /**
     * Field names keep their underscore form, and each accessor name is the field name with its
     * first letter capitalized after get or set, so makeup_model is reached through
     * getMakeup_model and setMakeup_model. Rename a field and its two accessors together to keep
     * that pairing.
     */
    private String makeup_model;
    private String memo;
    private String order_time;
    /**
     * Numeric fields are boxed Integer rather than int, so they hold null until set. Unboxing one
     * on a fresh instance, as in int p = bean.getProd_id(), throws NullPointerException.
     */
    private Integer prod_id;
    private String coup_type;
    /**
     * Compare Integer codes such as order_status with equals, or unbox them after a null check.
     * Using == between two Integer objects compares references, which matches by value only for
     * the cached range -128 to 127. For example, two separately boxed 200 values can be unequal
     * under ==.
     */
    private Integer order_status;
    private String contact_addr;
    private String coupon_id;
    /**
     * Times and dates such as shoot_start_time, shoot_end_time, shoot_date and create_time are
     * plain Strings with no parsing or format check. Nothing here verifies that the end time
     * follows the start time.
     */
    private String shoot_start_time;
    private String finshing_photo;
    private Integer id;
    private String coup_name;
    private Integer order_type;
    private String set_raw;
    private String create_time;
    private String shoot_sub;
    private String store_logo;
    private Integer shoot_auth_type;
    private String store_memo;
    /**
     * Amounts such as prod_original_price, prod_price, pay_order_price, order_price and ori_price
     * are Strings and are never converted here. Any arithmetic needs the caller to parse them and
     * to handle null or non-numeric text at that point.
     */
    private String prod_original_price;
    private Integer is_coupon;
    private String coup_lines;
    private Integer store_grade;
    private String nick_name;
    private String truing_num;
    private String contact_mobile;
    private String clothing;
    private String coup_subtract_lines;
    private String order_no;
    private String shoot_end_time;
    private Integer shoot_time;
    private String store_address;
    private Integer work_age;
    private String prod_price;
    /**
     * A single EvaluationListBean object, not a collection. It is null until set. Because it is
     * serialized along with the order, the nested class must stay Serializable, or writing an
     * order that holds one throws NotSerializableException.
     */
    private EvaluationListBean evaluation_list;
    private Integer buy_num;
    private String shoot_date;
    private String store_phone;
    private Integer order_remove_status;
    private String pay_order_price;
    private String true_name;
    private String lead_time;
    private String store_name;
    private Integer pay_type;
    private Integer store_id;
    private String service_time;
    private String contact_name;
    private String shoot_person;
    private String mobile;
    private String service_num;
    private String order_price;
    private String ori_price;
    private String special_case;
    private String prod_name;
    private String before_subscr;
    private String service_type;
    private String prod_img;

    public String getMakeup_model() {
        return makeup_model;
    }

    /**
     * Setters accept null and empty strings alike with no check, so a cleared field reads back
     * null rather than any default.
     */
    public void setMakeup_model(String makeup_model) {
        this.makeup_model = makeup_model;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public Integer getProd_id() {
        return prod_id;
    }

    public void setProd_id(Integer prod_id) {
        this.prod_id = prod_id;
    }

    public String getCoup_type() {
        return coup_type;
    }

    public void setCoup_type(String coup_type) {
        this.coup_type = coup_type;
    }

    public Integer getOrder_status() {
        return order_status;
    }

    public void setOrder_status(Integer order_status) {
        this.order_status = order_status;
    }

    public String getContact_addr() {
        return contact_addr;
    }

    public void setContact_addr(String contact_addr) {
        this.contact_addr = contact_addr;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getShoot_start_time() {
        return shoot_start_time;
    }

    public void setShoot_start_time(String shoot_start_time) {
        this.shoot_start_time = shoot_start_time;
    }

    public String getFinshing_photo() {
        return finshing_photo;
    }

    public void setFinshing_photo(String finshing_photo) {
        this.finshing_photo = finshing_photo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCoup_name() {
        return coup_name;
    }

    public void setCoup_name(String coup_name) {
        this.coup_name = coup_name;
    }

    public Integer getOrder_type() {
        return order_type;
    }

    public void setOrder_type(Integer order_type) {
        this.order_type = order_type;
    }

    public String getSet_raw() {
        return set_raw;
    }

    public void setSet_raw(String set_raw) {
        this.set_raw = set_raw;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getShoot_sub() {
        return shoot_sub;
    }

    public void setShoot_sub(String shoot_sub) {
        this.shoot_sub = shoot_sub;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public Integer getShoot_auth_type() {
        return shoot_auth_type;
    }

    public void setShoot_auth_type(Integer shoot_auth_type) {
        this.shoot_auth_type = shoot_auth_type;
    }

    public String getStore_memo() {
        return store_memo;
    }

    public void setStore_memo(String store_memo) {
        this.store_memo = store_memo;
    }

    public String getProd_original_price() {
        return prod_original_price;
    }

    public void setProd_original_price(String prod_original_price) {
        this.prod_original_price = prod_original_price;
    }

    /**
     * Returns the raw Integer, not a boolean. Nothing in this class maps its values to true or
     * false, so callers decide that and must also handle null.
     */
    public Integer getIs_coupon() {
        return is_coupon;
    }

    public void setIs_coupon(Integer is_coupon) {
        this.is_coupon = is_coupon;
    }

    public String getCoup_lines() {
        return coup_lines;
    }

    public void setCoup_lines(String coup_lines) {
        this.coup_lines = coup_lines;
    }

    public Integer getStore_grade() {
        return store_grade;
    }

    public void setStore_grade(Integer store_grade) {
        this.store_grade = store_grade;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getTruing_num() {
        return truing_num;
    }

    public void setTruing_num(String truing_num) {
        this.truing_num = truing_num;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public String getClothing() {
        return clothing;
    }

    public void setClothing(String clothing) {
        this.clothing = clothing;
    }

    public String getCoup_subtract_lines() {
        return coup_subtract_lines;
    }

    public void setCoup_subtract_lines(String coup_subtract_lines) {
        this.coup_subtract_lines = coup_subtract_lines;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getShoot_end_time() {
        return shoot_end_time;
    }

    public void setShoot_end_time(String shoot_end_time) {
        this.shoot_end_time = shoot_end_time;
    }

    public Integer getShoot_time() {
        return shoot_time;
    }

    public void setShoot_time(Integer shoot_time) {
        this.shoot_time = shoot_time;
    }

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public Integer getWork_age() {
        return work_age;
    }

    public void setWork_age(Integer work_age) {
        this.work_age = work_age;
    }

    public String getProd_price() {
        return prod_price;
    }

    public void setProd_price(String prod_price) {
        this.prod_price = prod_price;
    }

    /**
     * Returns the same nested object that is stored, not a copy. Changes made through the returned
     * reference are therefore seen by this order without calling setEvaluation_list again.
     */
    public EvaluationListBean getEvaluation_list() {
        return evaluation_list;
    }

    /**
     * Stores the reference passed in, so later changes to that object also show up through this
     * order. Passing null clears the evaluation.
     */
    public void setEvaluation_list(EvaluationListBean evaluation_list) {
        this.evaluation_list = evaluation_list;
    }

    public Integer getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(Integer buy_num) {
        this.buy_num = buy_num;
    }

    public String getShoot_date() {
        return shoot_date;
    }

    public void setShoot_date(String shoot_date) {
        this.shoot_date = shoot_date;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public void setStore_phone(String store_phone) {
        this.store_phone = store_phone;
    }

    public Integer getOrder_remove_status() {
        return order_remove_status;
    }

    public void setOrder_remove_status(Integer order_remove_status) {
        this.order_remove_status = order_remove_status;
    }

    public String getPay_order_price() {
        return pay_order_price;
    }

    public void setPay_order_price(String pay_order_price) {
        this.pay_order_price = pay_order_price;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getLead_time() {
        return lead_time;
    }

    public void setLead_time(String lead_time) {
        this.lead_time = lead_time;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public Integer getPay_type() {
        return pay_type;
    }

    public void setPay_type(Integer pay_type) {
        this.pay_type = pay_type;
    }

    public Integer getStore_id() {
        return store_id;
    }

    public void setStore_id(Integer store_id) {
        this.store_id = store_id;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getShoot_person() {
        return shoot_person;
    }

    public void setShoot_person(String shoot_person) {
        this.shoot_person = shoot_person;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getService_num() {
        return service_num;
    }

    public void setService_num(String service_num) {
        this.service_num = service_num;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getOri_price() {
        return ori_price;
    }

    public void setOri_price(String ori_price) {
        this.ori_price = ori_price;
    }

    public String getSpecial_case() {
        return special_case;
    }

    public void setSpecial_case(String special_case) {
        this.special_case = special_case;
    }

    public String getProd_name() {
        return prod_name;
    }

    public void setProd_name(String prod_name) {
        this.prod_name = prod_name;
    }

    public String getBefore_subscr() {
        return before_subscr;
    }

    public void setBefore_subscr(String before_subscr) {
        this.before_subscr = before_subscr;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getProd_img() {
        return prod_img;
    }

    public void setProd_img(String prod_img) {
        this.prod_img = prod_img;
    }

    /**
     * Static, so it carries no hidden reference to an enclosing order. It can be created on its
     * own with new OrderDetailBean.EvaluationListBean() and serialized without pulling an order
     * along. Its fields also start null.
     */
    public static class EvaluationListBean implements Serializable {

        private String evaluation;
        /**
         * The grades are nullable Integers. Summing service_grade, response_grade and shoot_grade
         * directly throws NullPointerException if any one of them is unset. With values 5, 4 and
         * 2, integer division gives 11 / 3 = 3, not 3.67, unless the caller converts to a floating
         * type first.
         */
        private Integer service_grade;
        private Integer response_grade;
        private Integer shoot_grade;
        /**
         * A single String. Whatever structure its text carries, it is not parsed or split in this
         * class.
         */
        private String evaluation_img;

        /**
         * Returns the stored text reference unchanged, which is null until setEvaluation is
         * called.
         */
        public String getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(String evaluation) {
            this.evaluation = evaluation;
        }

        public Integer getService_grade() {
            return service_grade;
        }

        public void setService_grade(Integer service_grade) {
            this.service_grade = service_grade;
        }

        public Integer getResponse_grade() {
            return response_grade;
        }

        public void setResponse_grade(Integer response_grade) {
            this.response_grade = response_grade;
        }

        public Integer getShoot_grade() {
            return shoot_grade;
        }

        public void setShoot_grade(Integer shoot_grade) {
            this.shoot_grade = shoot_grade;
        }

        /**
         * Like the other getters, returns exactly what the matching setter last stored, with no
         * trimming or validation.
         */
        public String getEvaluation_img() {
            return evaluation_img;
        }

        public void setEvaluation_img(String evaluation_img) {
            this.evaluation_img = evaluation_img;
        }
    }
}
