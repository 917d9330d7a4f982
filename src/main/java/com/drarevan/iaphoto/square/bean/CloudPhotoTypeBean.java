/*
 * Holds one photo library entry: its name, type, id, photo count and the image shown when it has
 * no photos.
 */
package com.drarevan.iaphoto.square.bean;

public class CloudPhotoTypeBean {

    private String blank_default_img;   //空的照片显示照片库的默认图
    private String lib_name;            //照片库名称
    private int lib_type;               //照片库类型
    /**
     * An int here but an Integer in CloudPhotoBean, so comparing the two unboxes that Integer,
     * which throws if it is null.
     */
    private int ph_lib_id;              //照片库id
    /**
     * An unset count reads as 0.
     */
    private int photo_num;              //照片数量

    public String getBlank_default_img() {
        return blank_default_img;
    }

    public void setBlank_default_img(String blank_default_img) {
        this.blank_default_img = blank_default_img;
    }

    public String getLib_name() {
        return lib_name;
    }

    public void setLib_name(String lib_name) {
        this.lib_name = lib_name;
    }

    public int getLib_type() {
        return lib_type;
    }

    public void setLib_type(int lib_type) {
        this.lib_type = lib_type;
    }

    public int getPh_lib_id() {
        return ph_lib_id;
    }

    public void setPh_lib_id(int ph_lib_id) {
        this.ph_lib_id = ph_lib_id;
    }

    public int getPhoto_num() {
        return photo_num;
    }

    public void setPhoto_num(int photo_num) {
        this.photo_num = photo_num;
    }
}
