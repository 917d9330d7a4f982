/*
 * Holds one activity record linked to a participant: activity details, sponsor fields, participant
 * name and phone, and several boxed status and count fields, each behind a plain getter and
 * setter. Times are kept as strings, so ordering or comparing them is left to the caller. No
 * method checks that the start time comes before the end time.
 */
package com.drarevan.iaphoto.appointment.bean;

public class MyActivityBean {

    private String activity_addr;
    private String activity_end_time;
    /**
     * activity_id and id are separate fields set independently, so nothing here ties one to the
     * other.
     */
    private Integer activity_id;
    private String activity_img;
    private String activity_name;
    /**
     * activity_person and part_num are independent Integers, and this class allows part_num to be
     * above activity_person. A comparison like getPart_num() < getActivity_person() throws
     * NullPointerException when either is null.
     */
    private Integer activity_person;
    private String activity_start_time;
    private String add_time;
    private Integer id;
    /**
     * is_pay, part_status and activity_status are boxed Integers with no range enforced, and a
     * switch on one of them unboxes it and throws NullPointerException when the value is null.
     */
    private Integer is_pay;
    /**
     * Typed as Object, so whatever value is stored is returned unchanged and callers must check
     * its type before use. It is null until setMemo is called.
     */
    private Object memo;
    private String part_mobile;
    private String part_name;
    private Integer part_status;
    private String sponsor_logo;
    private String sponsor_name;
    private Integer activity_status;
    private Integer part_num;

    public Integer getPart_num() {
        return part_num;
    }

    public void setPart_num(Integer part_num) {
        this.part_num = part_num;
    }

    public Integer getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(Integer activity_status) {
        this.activity_status = activity_status;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_end_time() {
        return activity_end_time;
    }

    public void setActivity_end_time(String activity_end_time) {
        this.activity_end_time = activity_end_time;
    }

    public String getActivity_img() {
        return activity_img;
    }

    public void setActivity_img(String activity_img) {
        this.activity_img = activity_img;
    }

    public Object getMemo() {
        return memo;
    }

    public void setMemo(Object memo) {
        this.memo = memo;
    }

    public String getActivity_start_time() {
        return activity_start_time;
    }

    public void setActivity_start_time(String activity_start_time) {
        this.activity_start_time = activity_start_time;
    }

    public String getPart_mobile() {
        return part_mobile;
    }

    public void setPart_mobile(String part_mobile) {
        this.part_mobile = part_mobile;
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

    public Integer getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(Integer activity_id) {
        this.activity_id = activity_id;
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

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public Integer getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(Integer is_pay) {
        this.is_pay = is_pay;
    }

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public Integer getPart_status() {
        return part_status;
    }

    /**
     * Stores the status as given, including null, with no check against activity_status.
     */
    public void setPart_status(Integer part_status) {
        this.part_status = part_status;
    }
}
