/*
 * Holds one page of liked posts with paging data; each ListBean is one photo post or essay with
 * its text, images, cover, author and counts. Unlike the read-only list beans, most item fields
 * have setters, so a screen can change an item in place after parsing, and the adapter stores the
 * cover ratio it measured in scale.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

/**
 * One page of posts a user liked (USER_PRAISE_INFO, VIP_PRAISE_PROD).
 */
public class LikesBean {
    private List<ListBean> list;
    private int pageNum;
    /**
     * Paging: pageNum is this page and pages is the total count.
     */
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public static class ListBean {
        private int id;
        // 1 photo post, 2 essay
        private int pc_type;
        private String pc_title;
        private String plaza_cont;
        /**
         * A list of image addresses, alongside the single cover_img.
         */
        private List<String> plaza_img;
        private String cover_img;
        // width / height of the cover, 0 until the adapter has measured it
        private float scale;
        private String headimgurl;
        private String nick_name;
        private int praise_num;
        private int comment_num;

        public int getId() {
            return id;
        }

        public int getPc_type() {
            return pc_type;
        }

        public void setPc_type(int pc_type) {
            this.pc_type = pc_type;
        }

        public String getPc_title() {
            return pc_title;
        }

        public void setPc_title(String pc_title) {
            this.pc_title = pc_title;
        }

        public String getPlaza_cont() {
            return plaza_cont;
        }

        public void setPlaza_cont(String plaza_cont) {
            this.plaza_cont = plaza_cont;
        }

        public List<String> getPlaza_img() {
            return plaza_img;
        }

        public void setPlaza_img(List<String> plaza_img) {
            this.plaza_img = plaza_img;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public float getScale() {
            return scale;
        }

        /**
         * A value of 0 means not yet measured; a 600 by 400 cover stores 600 / 400 = 1.5.
         */
        public void setScale(float scale) {
            this.scale = scale;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getPraise_num() {
            return praise_num;
        }

        /**
         * Lets the like count change locally without reloading the page.
         */
        public void setPraise_num(int praise_num) {
            this.praise_num = praise_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }
    }
}
