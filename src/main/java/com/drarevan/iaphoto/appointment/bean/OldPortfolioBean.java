/*
 * Carries one page of a user's albums parsed from a JSON reply, together with the albums
 * themselves. Each ListBean mirrors the reply keys one to one, and every field has a setter, so a
 * screen can build or change an album by hand; the new-style portfolio case depends on this.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

/**
 * A page of the user's albums from vipPhAlbum/getPage.json (data.vipPhAlbumPage), read with Gson;
 * the items have the same keys as AlbumModel.
 */
public class OldPortfolioBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * An album. UserAlbumActivity also fills one from a new-style portfolio (type 1, with batch,
     * size "width*height", photo limits and scaling); old-style albums are type 0.
     */
    public static class ListBean {
        /**
         * The album id is a long, while vipInfoId is an int.
         */
        private long vipPhAlbumId;
        private String albumName;
        private String coverImgUrl;
        /**
         * Exposed as getIsPublic and setIsPublic, matching the field and JSON key name.
         */
        private boolean isPublic;
        /**
         * A plain double, so a reply without the key reads as 0.0.
         */
        private double minPrice;
        private int pageCount;
        private int phTmplId;
        /**
         * The publish date as text, kept exactly as the reply gives it.
         */
        private String publishDateYmd;
        private int userCount;
        private int vipInfoId;
        private String authorName;
        private String authorHeadimgurl;
        /**
         * 0 for an old-style album and 1 for a new-style portfolio; as an int, a reply without the
         * key reads as 0, the old style.
         */
        private int type;
        /**
         * The boxed Integer fields stay null when a reply leaves them out, as old-style albums do;
         * unboxing one into an int without a null check throws NullPointerException.
         */
        private Integer batch;
        /**
         * Text of the form width*height, for example "800*600" for 800 wide and 600 high.
         */
        private String size;
        /**
         * The upper and lower photo counts of a new-style portfolio; null when absent.
         */
        private Integer max_ph_count;
        private Integer min_ph_count;
        private Integer scaling;

        public long getVipPhAlbumId() {
            return vipPhAlbumId;
        }

        public void setVipPhAlbumId(long vipPhAlbumId) {
            this.vipPhAlbumId = vipPhAlbumId;
        }

        public String getAlbumName() {
            return albumName;
        }

        public void setAlbumName(String albumName) {
            this.albumName = albumName;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public boolean getIsPublic() {
            return isPublic;
        }

        public void setIsPublic(boolean isPublic) {
            this.isPublic = isPublic;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getPhTmplId() {
            return phTmplId;
        }

        public void setPhTmplId(int phTmplId) {
            this.phTmplId = phTmplId;
        }

        public String getPublishDateYmd() {
            return publishDateYmd;
        }

        public void setPublishDateYmd(String publishDateYmd) {
            this.publishDateYmd = publishDateYmd;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public int getVipInfoId() {
            return vipInfoId;
        }

        public void setVipInfoId(int vipInfoId) {
            this.vipInfoId = vipInfoId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getAuthorHeadimgurl() {
            return authorHeadimgurl;
        }

        public void setAuthorHeadimgurl(String authorHeadimgurl) {
            this.authorHeadimgurl = authorHeadimgurl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns null rather than 0 for an album without a batch.
         */
        public Integer getBatch() {
            return batch;
        }

        public void setBatch(Integer batch) {
            this.batch = batch;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public Integer getMax_ph_count() {
            return max_ph_count;
        }

        public void setMax_ph_count(Integer max_ph_count) {
            this.max_ph_count = max_ph_count;
        }

        public Integer getMin_ph_count() {
            return min_ph_count;
        }

        public void setMin_ph_count(Integer min_ph_count) {
            this.min_ph_count = min_ph_count;
        }

        public Integer getScaling() {
            return scaling;
        }

        public void setScaling(Integer scaling) {
            this.scaling = scaling;
        }
    }
}
