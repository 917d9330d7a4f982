/*
 * Carries one page of comment rows, filled from the reply with the page number and the total page
 * count.
 */
package com.drarevan.iaphoto.square.bean;

import java.util.List;

/**
 * One page of comments (COMMENT_INFO_QUERY).
 */
public class CommentInfoBean {
    private List<CommentInfoListBean> list;
    private int pageNum;
    private int pages;

    public List<CommentInfoListBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }
}
