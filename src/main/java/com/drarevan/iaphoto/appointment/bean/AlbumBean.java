package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

/**
 * One page of album goods of a goods type (HOME_PAGE_PHOTO).
 */
public class AlbumBean {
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
     * The same goods entry as the album home's goods list.
     */
    public static class ListBean extends AlbumInfoBean.GoodsListBean {
    }
}
