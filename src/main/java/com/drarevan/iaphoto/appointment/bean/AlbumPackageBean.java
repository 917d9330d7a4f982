package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

/**
 * One page of favourite works and packages (VIP_COLLEC_PROD).
 */
public class AlbumPackageBean {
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
     * A work or package as YPWorksBean holds it, plus the store's auth type.
     */
    public static class ListBean extends YPWorksBean {
        private int shoot_auth_type;
        // Cover width over height, 0 until the adapter has measured the cover
        private float scale;

        public int getShoot_auth_type() {
            return shoot_auth_type;
        }

        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }
    }
}
