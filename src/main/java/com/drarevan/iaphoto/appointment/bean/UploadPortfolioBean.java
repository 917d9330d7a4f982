/*
 * Builds a request body that names an album and the cloud photos to put into it; it has only
 * setters because it is written and sent, never read back.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

/**
 * Request of ALBUM_YUN_PHOTO: the cloud photos put into an album. imgStatus 1 adds a photo.
 */
public class UploadPortfolioBean {
    private int vipAlbumId;
    private List<ImgInfoBean> imgInfo;

    public void setVipAlbumId(int vipAlbumId) {
        this.vipAlbumId = vipAlbumId;
    }

    public void setImgInfo(List<ImgInfoBean> imgInfo) {
        this.imgInfo = imgInfo;
    }

    /**
     * One photo: its id, status code and address.
     */
    public static class ImgInfoBean {
        private int imgId;
        private int imgStatus;
        private String imgUrl;

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public void setImgStatus(int imgStatus) {
            this.imgStatus = imgStatus;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
