/*
 * Holds one reply with the same author, target, text and status fields as CommentInfoListBean, but
 * without paging or nested replies, so it describes a flat entry. The accessors only read and
 * write fields.
 */
package com.drarevan.iaphoto.square.bean;

public class CommentReplyListBean {


    /**
     * Ids and statuses are ints, so an unset one reads as 0, never null.
     */
    private int id;
    /**
     * A plain int with no range check; any value set is kept.
     */
    private int reply_num_status;
    private String nick_name;
    private String headimgurl;
    /**
     * When unset it reads 0, the same as the first listed code, so a missing value looks like that
     * code.
     */
    private int is_observer; // 0主 1回复主 2取消主
    /**
     * by_reply_name and by_reply_headimgurl are Strings and stay null until set, unlike the int
     * fields, which default to 0.
     */
    private String by_reply_name;
    private String by_reply_headimgurl;
    private int hierarchy_id;//被评论用户id
    private int observer_id;
    private int observer_obj_id;
    /**
     * Stored as given, with no length or empty check.
     */
    private String observer_cont;
    private int observer_status;
    /**
     * Kept as text; nothing here parses or formats it.
     */
    private String observer_time;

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
