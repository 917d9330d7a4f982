/*
 * Holds an image URL string plus three Integer values, each read and replaced through its own
 * getter and setter; with only the default constructor all four start as null, and unboxing an
 * unset one into an int throws NullPointerException.
 */
package com.drarevan.iaphoto.appointment.bean;

public class UploadPortfolio {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Integer getPic_id() {
        return pic_id;
    }

    public void setPic_id(Integer pic_id) {
        this.pic_id = pic_id;
    }

    public Integer getUpload_index() {
        return upload_index;
    }

    public void setUpload_index(Integer upload_index) {
        this.upload_index = upload_index;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    private Integer pic_id;
    private Integer upload_index;

    private Integer status;
}
