/*
 * Carries the result for one uploaded picture: source name, image URL, picture id, status code and
 * its index in the upload batch.
 */
package com.drarevan.iaphoto.circle.bean;

public class LivePhotoUploadBackBean {

    private String source_name;
    private String imgUrl;
    private int pic_id;
    private int status;
    /**
     * Holds the upload position, which lets a result be matched back to its place in the batch
     * even when results come back out of order.
     */
    private int upload_index;

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getPic_id() {
        return pic_id;
    }

    public void setPic_id(int pic_id) {
        this.pic_id = pic_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUpload_index() {
        return upload_index;
    }

    public void setUpload_index(int upload_index) {
        this.upload_index = upload_index;
    }
}
