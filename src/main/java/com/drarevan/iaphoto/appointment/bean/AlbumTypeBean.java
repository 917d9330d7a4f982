/*
 * Holds one goods type: its name, an icon string, a memo, an id and an is_shelves flag. Every
 * field is an Integer or a String, so unset values read null, and the class has accessors only.
 */
package com.drarevan.iaphoto.appointment.bean;

public class AlbumTypeBean {

    private String goods_type_name;
    private String goods_type_icon;
    private String memo;
    private Integer id;
    /**
     * Boxed flag: use equals or check for null before unboxing, because unboxing a null throws.
     */
    private Integer is_shelves;

    public Integer getIs_shelves() {
        return is_shelves;
    }

    public void setIs_shelves(Integer is_shelves) {
        this.is_shelves = is_shelves;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public void setGoods_type_name(String goods_type_name) {
        this.goods_type_name = goods_type_name;
    }

    public String getGoods_type_icon() {
        return goods_type_icon;
    }

    public void setGoods_type_icon(String goods_type_icon) {
        this.goods_type_icon = goods_type_icon;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

}
