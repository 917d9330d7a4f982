/*
 * Holds one comment with its author, target, text and status, the paging numbers, and its replies
 * as a list of the same type, so a thread nests one level for each reply_list. The accessors only
 * read and write fields.
 */
package com.drarevan.iaphoto.square.bean;

import java.util.List;

/**
 * Repeats every field of CommentReplyListBean and adds paging and replies. The two share no base
 * class, so a field change must be made in both.
 */
public class CommentInfoListBean {

    /**
     * The paging values sit on each comment object, not on a wrapper; both are 0 until set.
     */
    private int pageNum;
    private int pages;
    private int id;
    private int reply_num_status;
    private String nick_name;
    private String headimgurl;
    /**
     * Null until set. The getter returns the stored list itself, so changes to it show in this
     * comment, and each reply can hold its own reply_list.
     */
    private List<CommentInfoListBean> reply_list;
    /**
     * An unset value is 0, the same as the first listed code, so a missing value cannot be told
     * apart from that code.
     */
    private int is_observer; // 0主 1回复主 2取消主
    private String by_reply_name;
    private String by_reply_headimgurl;
    /**
     * An int, so an unset id reads as 0.
     */
    private int hierarchy_id;//被评论用户id
    private int observer_id;
    private int observer_obj_id;
    private String observer_cont;
    private int observer_status;
    /**
     * Kept as text, with no parsing into a time here.
     */
    private String observer_time;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReply_num_status() {
        return reply_num_status;
    }

    public void setReply_num_status(int reply_num_status) {
        this.reply_num_status = reply_num_status;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public List<CommentInfoListBean> getReply_list() {
        return reply_list;
    }

    public void setReply_list(List<CommentInfoListBean> reply_list) {
        this.reply_list = reply_list;
    }

    public int getIs_observer() {
        return is_observer;
    }

    public void setIs_observer(int is_observer) {
        this.is_observer = is_observer;
    }

    public String getBy_reply_name() {
        return by_reply_name;
    }

    public void setBy_reply_name(String by_reply_name) {
        this.by_reply_name = by_reply_name;
    }

    public String getBy_reply_headimgurl() {
        return by_reply_headimgurl;
    }

    public void setBy_reply_headimgurl(String by_reply_headimgurl) {
        this.by_reply_headimgurl = by_reply_headimgurl;
    }

    public int getHierarchy_id() {
        return hierarchy_id;
    }

    public void setHierarchy_id(int hierarchy_id) {
        this.hierarchy_id = hierarchy_id;
    }

    public int getObserver_id() {
        return observer_id;
    }

    public void setObserver_id(int observer_id) {
        this.observer_id = observer_id;
    }

    public int getObserver_obj_id() {
        return observer_obj_id;
    }

    public void setObserver_obj_id(int observer_obj_id) {
        this.observer_obj_id = observer_obj_id;
    }

    public String getObserver_cont() {
        return observer_cont;
    }

    public void setObserver_cont(String observer_cont) {
        this.observer_cont = observer_cont;
    }

    public int getObserver_status() {
        return observer_status;
    }

    public void setObserver_status(int observer_status) {
        this.observer_status = observer_status;
    }

    public String getObserver_time() {
        return observer_time;
    }

    public void setObserver_time(String observer_time) {
        this.observer_time = observer_time;
    }
}
