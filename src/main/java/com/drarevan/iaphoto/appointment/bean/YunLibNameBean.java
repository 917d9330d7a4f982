/*
 * Mutable holder for five library values and a photo list, each with a plain getter and setter and
 * each null until set.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

public class YunLibNameBean {

    private String blank_default_img;
    private Integer photo_num;
    private String lib_name;
    private Integer ph_lib_id;
    private Integer lib_type;
    /**
     * The wildcard means readers see elements only as Object and must cast them, and code holding
     * this List<?> can add nothing but null. setPhotoList accepts a list of any element type and
     * keeps that reference, not a copy.
     */
    private List<?> photoList;

    public String getBlank_default_img() {
        return blank_default_img;
    }

    public void setBlank_default_img(String blank_default_img) {
        this.blank_default_img = blank_default_img;
    }

    public Integer getPhoto_num() {
        return photo_num;
    }

    public void setPhoto_num(Integer photo_num) {
        this.photo_num = photo_num;
    }

    public String getLib_name() {
        return lib_name;
    }

    public void setLib_name(String lib_name) {
        this.lib_name = lib_name;
    }

    public Integer getPh_lib_id() {
        return ph_lib_id;
    }

    public void setPh_lib_id(Integer ph_lib_id) {
        this.ph_lib_id = ph_lib_id;
    }

    public Integer getLib_type() {
        return lib_type;
    }

    public void setLib_type(Integer lib_type) {
        this.lib_type = lib_type;
    }

    public List<?> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<?> photoList) {
        this.photoList = photoList;
    }
}
