/*
 * Groups one PhotodataBean and a list of ImgdataBean entries into a single object. Both nested
 * classes are static, so each is created on its own without an outer instance and then attached
 * through setPhotodata or setImgdata. Both top-level fields stay null until set.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

public class UploadPortfolioRequestBean {

    private PhotodataBean photodata;
    private List<ImgdataBean> imgdata;

    public PhotodataBean getPhotodata() {
        return photodata;
    }

    public void setPhotodata(PhotodataBean photodata) {
        this.photodata = photodata;
    }

    public List<ImgdataBean> getImgdata() {
        return imgdata;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so later changes to that list
     * show through getImgdata, and changes made through the returned list show to the caller.
     */
    public void setImgdata(List<ImgdataBean> imgdata) {
        this.imgdata = imgdata;
    }

    public static class PhotodataBean {

        private String phGrpId;
        private String phLibId;

        public String getPhLibId() {
            return phLibId;
        }

        public void setPhLibId(String phLibId) {
            this.phLibId = phLibId;
        }

        public String getPhGrpId() {
            return phGrpId;
        }

        public void setPhGrpId(String phGrpId) {
            this.phGrpId = phGrpId;
        }
    }

    public static class ImgdataBean {

        private Integer height;
        /**
         * Kept as a String rather than a date type, so any text is accepted and nothing in this
         * class parses or checks it.
         */
        private String shotTime;
        private String shot_address;

        private Integer width;



        public Integer getWidth() {
            return width;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }

        public Integer getHeight() {
            return height;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public String getShotTime() {
            return shotTime;
        }

        public void setShotTime(String shotTime) {
            this.shotTime = shotTime;
        }

        public String getShot_address() {
            return shot_address;
        }

        public void setShot_address(String shot_address) {
            this.shot_address = shot_address;
        }
    }
}
