/*
 * Mutable value holder with only the default constructor, so all six fields start as null; each
 * getter returns exactly what its matching setter last stored, and no method touches another
 * field, so calls can come in any order.
 */
package com.drarevan.iaphoto.appointment.bean;

public class TemplateTypeBean {

    private String tag_name;
    /**
     * Boxed Integer, so a caller that unboxes an unset value, as in int d = bean.getIs_dynamic(),
     * gets a NullPointerException.
     */
    private Integer is_dynamic;
    private Integer tag_id;
    private String memo;
    /**
     * Declared as Object, so any value can be stored here; readers must check the runtime type
     * with instanceof before casting, or a mismatched cast throws ClassCastException.
     */
    private Object tag_type_code;
    private String tag_icon;

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public Integer getIs_dynamic() {
        return is_dynamic;
    }

    public void setIs_dynamic(Integer is_dynamic) {
        this.is_dynamic = is_dynamic;
    }

    public Integer getTag_id() {
        return tag_id;
    }

    public void setTag_id(Integer tag_id) {
        this.tag_id = tag_id;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Object getTag_type_code() {
        return tag_type_code;
    }

    public void setTag_type_code(Object tag_type_code) {
        this.tag_type_code = tag_type_code;
    }

    public String getTag_icon() {
        return tag_icon;
    }

    public void setTag_icon(String tag_icon) {
        this.tag_icon = tag_icon;
    }
}
