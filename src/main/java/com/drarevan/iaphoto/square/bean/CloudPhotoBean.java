/*
 * Holds one cloud-album photo record: ids, storage addresses, file details and shooting data, plus
 * a clickIndex for selection order. Every accessor only reads or writes its field, with no checks
 * or conversion.
 */
package com.drarevan.iaphoto.square.bean;

public class CloudPhotoBean {

    /**
     * An int, so it starts at 0 rather than the -1 used in LocalPhotoPathBean; both values are 0
     * or less, which setSelectAll reads there as not yet numbered.
     */
    private int clickIndex;   // 被点击的序号

    public int getClickIndex() {
        return clickIndex;
    }
    public void setClickIndex(int clickIndex) {
        this.clickIndex = clickIndex;
    }

    /**
     * The Integer fields here start null, so unboxing an unset value into an int, as in width /
     * height arithmetic, throws NullPointerException.
     */
    private Integer ph_grp_id;    //云相册id
    private Integer photo_id;     //照片id
    private Integer ph_lib_id;    //照片库ID
    private String type;          //系统中文件类型
    /**
     * url and original_url are separate fields; setting one leaves the other as it was.
     */
    private String url;           //系统中地址
    /**
     * An Integer, while original_size is a String, so comparing the two needs parsing.
     */
    private Integer size;
    private String original_url;  //系统中原始地址
    private Integer width;        //原始宽
    private String shot_address;  //拍摄地址
    private String sys_name;      //自定义名称
    /**
     * Kept as text; nothing here parses it into a time.
     */
    private String shot_time;     //拍摄时间
    private String source_name;   //文件名
    private Integer height;       //原始高
    private String original_size; //原始文件大小

    public Integer getPh_grp_id() {
        return ph_grp_id;
    }

    public void setPh_grp_id(Integer ph_grp_id) {
        this.ph_grp_id = ph_grp_id;
    }

    public Integer getPhoto_id() {
        return photo_id;
    }

    public void setPhoto_id(Integer photo_id) {
        this.photo_id = photo_id;
    }

    public Integer getPh_lib_id() {
        return ph_lib_id;
    }

    public void setPh_lib_id(Integer ph_lib_id) {
        this.ph_lib_id = ph_lib_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getOriginal_url() {
        return original_url;
    }

    public void setOriginal_url(String original_url) {
        this.original_url = original_url;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public String getShot_address() {
        return shot_address;
    }

    public void setShot_address(String shot_address) {
        this.shot_address = shot_address;
    }

    public String getSys_name() {
        return sys_name;
    }

    public void setSys_name(String sys_name) {
        this.sys_name = sys_name;
    }

    public String getShot_time() {
        return shot_time;
    }

    public void setShot_time(String shot_time) {
        this.shot_time = shot_time;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getOriginal_size() {
        return original_size;
    }

    public void setOriginal_size(String original_size) {
        this.original_size = original_size;
    }
}
