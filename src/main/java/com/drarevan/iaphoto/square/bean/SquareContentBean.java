/*
 * Carries the post list with pageNum and pages, the same page fields that the comment pages use.
 */
package com.drarevan.iaphoto.square.bean;

import java.util.List;

/**
 * One page of square posts.
 */
public class SquareContentBean {
    private List<SquareListBean> list;
    private int pageNum;
    private int pages;

    public List<SquareListBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }
}
