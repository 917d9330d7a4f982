/*
 * Carries a list of page replacement entries, each giving an album id, a page id and a sort value.
 * There is no logic beyond accessors and a toString for logging.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

public class AdjustOrderRequestBean {
    /**
     * Null until set, and possibly empty; the bean applies no checks.
     */
    private List<PageReplaceInfoBean> pageReplaceInfo;

    public List<PageReplaceInfoBean> getPageReplaceInfo() {
        return pageReplaceInfo;
    }

    public void setPageReplaceInfo(List<PageReplaceInfoBean> pageReplaceInfo) {
        this.pageReplaceInfo = pageReplaceInfo;
    }

    public static class PageReplaceInfoBean {

        private Integer vipPhAlbumId;
        /**
         * The page id and sort value are Strings while the album id is an Integer, so values
         * copied from integer-typed beans need conversion.
         */
        private String vipPhAlbumPageId;
        private String albumPageSort;

        public Integer getVipPhAlbumId() {
            return vipPhAlbumId;
        }

        public void setVipPhAlbumId(Integer vipPhAlbumId) {
            this.vipPhAlbumId = vipPhAlbumId;
        }

        public String getVipPhAlbumPageId() {
            return vipPhAlbumPageId;
        }

        public void setVipPhAlbumPageId(String vipPhAlbumPageId) {
            this.vipPhAlbumPageId = vipPhAlbumPageId;
        }

        public String getAlbumPageSort() {
            return albumPageSort;
        }

        public void setAlbumPageSort(String albumPageSort) {
            this.albumPageSort = albumPageSort;
        }

        /**
         * Values are printed unquoted, and a null field prints as the text null.
         */
        @Override
        public String toString() {
            return "PageReplaceInfoBean{" +
                    "vipPhAlbumId=" + vipPhAlbumId +
                    ", vipPhAlbumPageId=" + vipPhAlbumPageId +
                    ", albumPageSort=" + albumPageSort +
                    '}';
        }
    }
}
