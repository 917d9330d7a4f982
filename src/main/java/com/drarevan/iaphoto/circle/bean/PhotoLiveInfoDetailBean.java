/*
 * Wraps the detail record of a live album in one live_info field. LiveInfoBean is a non-static
 * inner class, so each instance holds a hidden reference to an enclosing PhotoLiveInfoDetailBean.
 * Creating one directly needs an outer instance, as in outer.new LiveInfoBean(). Reflective
 * construction without an outer instance cannot use its constructor.
 */
package com.drarevan.iaphoto.circle.bean;

public class PhotoLiveInfoDetailBean {

    private LiveInfoBean live_info;

    public LiveInfoBean getLive_info() {
        return live_info;
    }

    public void setLive_info(LiveInfoBean live_info) {
        this.live_info = live_info;
    }

    /**
     * Covers visibility, title, cover, image count, phone, invite code, watermark, id, status and
     * a type code.
     */
    public class LiveInfoBean {

        private int is_public;
        private String live_title;
        private String live_cover_img;
        private int img_num;
        private String mobile;
        private String live_invite_code;
        private String live_img_watermark;
        private int id;
        /**
         * A String here, while the other album beans store activity_status as an int. Comparisons
         * must use string equality, not ==.
         */
        private String activity_status;
        /**
         * The only camelCase field in this bean. Name-based mapping from snake_case keys would not
         * match it.
         */
        private int liveType;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getLiveType() {
            return liveType;
        }

        public void setLiveType(int liveType) {
            this.liveType = liveType;
        }

        public String getLive_invite_code() {
            return live_invite_code;
        }

        public void setLive_invite_code(String live_invite_code) {
            this.live_invite_code = live_invite_code;
        }

        public String getLive_img_watermark() {
            return live_img_watermark;
        }

        public void setLive_img_watermark(String live_img_watermark) {
            this.live_img_watermark = live_img_watermark;
        }

        public int getImg_num() {
            return img_num;
        }

        public void setImg_num(int img_num) {
            this.img_num = img_num;
        }

        public String getLive_title() {
            return live_title;
        }

        public void setLive_title(String live_title) {
            this.live_title = live_title;
        }

        public int getIs_public() {
            return is_public;
        }

        public void setIs_public(int is_public) {
            this.is_public = is_public;
        }

        public String getLive_cover_img() {
            return live_cover_img;
        }

        public void setLive_cover_img(String live_cover_img) {
            this.live_cover_img = live_cover_img;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getActivity_status() {
            return activity_status;
        }

        public void setActivity_status(String activity_status) {
            this.activity_status = activity_status;
        }
    }


}
