/*
 * Holds one page of the user's collected stores as read from a reply, with paging data and, for
 * each store, its id, name, logo, grade and certification state.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

/**
 * One page of my collected stores (VIP_COLLEC_STORE).
 */
public class FavoriteStoreBean {
    private List<ListBean> list;
    /**
     * pageNum is this page's number and pages is the total, so a loader can compare the two to
     * tell whether another page remains.
     */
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

    public static class ListBean {
        private int id;
        private String store_name;
        private String store_logo;
        // a decimal grade as text, e.g. "4.5"
        private String shoot_grade;
        // 1 certified photographer, 2 certified store
        private int shoot_auth_status;

        public int getId() {
            return id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public String getShoot_grade() {
            return shoot_grade;
        }

        public int getShoot_auth_status() {
            return shoot_auth_status;
        }
    }
}
