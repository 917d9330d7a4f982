package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

/**
 * One page of templates of a tag (HOME_PAGE_TMPL).
 */
public class TemplateBean {
    private List<ListBean> list;
    private int pageNum;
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

    /**
     * A template entry. TemplateSelectActivity also fills one from a hot template or a portfolio,
     * setting album_id instead of ph_tmpl_id for the latter.
     */
    public static class ListBean extends AlbumInfoBean.TmplListBean {
        private Integer tag_id;
        private Integer album_id;
        private int height;
        // Cover width over its display width, 0 until the adapter has measured the cover
        private double scale;
        private String create_date;
        private List<String> coverList;

        public Integer getTag_id() {
            return tag_id;
        }

        public Integer getAlbum_id() {
            return album_id;
        }

        public void setAlbum_id(Integer album_id) {
            this.album_id = album_id;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public double getScale() {
            return scale;
        }

        public void setScale(double scale) {
            this.scale = scale;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setCoverList(List<String> coverList) {
            this.coverList = coverList;
        }
    }
}
