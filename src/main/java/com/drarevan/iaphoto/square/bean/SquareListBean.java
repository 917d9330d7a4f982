/*
 * Holds one square post as shown in a list: author, title, text, images, tags, counts, the
 * viewer's follow and like flags, and the first comments as nested CommentListBean items. Every
 * accessor only reads or writes its field, so counts and flags never update one another.
 */
package com.drarevan.iaphoto.square.bean;

import java.util.List;

public class SquareListBean {

    private int plazt_type_id;
    private String headimgurl;
    /**
     * add_id and id are separate ints, both 0 until set.
     */
    private int add_id;
    /**
     * plaza_img, tag_list and comments_list stay null until set, so iterating an unset one throws.
     */
    private List<String> plaza_img;
    private String pc_title;
    private int id;
    private int pc_type;
    /**
     * add_time is a String while release_time is a long, so the two times come in different forms,
     * and this class converts neither.
     */
    private String add_time;
    private String cover_img;
    private String plaza_cont;
    private long release_time;
    /**
     * Setting is_praise leaves praise_num as it was, so each must be set on its own.
     */
    private int praise_num;
    private String nick_name;
    /**
     * A separate count, not derived from the size of comments_list.
     */
    private int comment_num;
    /**
     * Flags are plain ints with no range check; unset they read 0.
     */
    private int is_focus_on;//是否关注
    private int is_praise;//是否点赞
    private List<String> tag_list;//标签
    private int share_num;
    /**
     * Holds CommentListBean items, which carry only a nickname and text, not full comment records.
     */
    private List<CommentListBean> comments_list;

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public List<CommentListBean> getComments_list() {
        return comments_list;
    }

    public void setComments_list(List<CommentListBean> comments_list) {
        this.comments_list = comments_list;
    }

    public List<String> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<String> tag_list) {
        this.tag_list = tag_list;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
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

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getPlazt_type_id() {
        return plazt_type_id;
    }

    public void setPlazt_type_id(int plazt_type_id) {
        this.plazt_type_id = plazt_type_id;
    }

    public int getIs_focus_on() {
        return is_focus_on;
    }

    public void setIs_focus_on(int is_focus_on) {
        this.is_focus_on = is_focus_on;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public int getAdd_id() {
        return add_id;
    }

    public void setAdd_id(int add_id) {
        this.add_id = add_id;
    }

    public List<String> getPlaza_img() {
        return plaza_img;
    }

    public void setPlaza_img(List<String> plaza_img) {
        this.plaza_img = plaza_img;
    }

    public String getPc_title() {
        return pc_title;
    }

    public void setPc_title(String pc_title) {
        this.pc_title = pc_title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPc_type() {
        return pc_type;
    }

    public void setPc_type(int pc_type) {
        this.pc_type = pc_type;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getPlaza_cont() {
        return plaza_cont;
    }

    public void setPlaza_cont(String plaza_cont) {
        this.plaza_cont = plaza_cont;
    }

    public long getRelease_time() {
        return release_time;
    }

    public void setRelease_time(long release_time) {
        this.release_time = release_time;
    }

    /**
     * Static, so it can be created without a SquareListBean instance; it carries only a
     * commenter's nickname and the comment text.
     */
    public static class CommentListBean {
        private String nick_name;//评论用户昵称
        private String observer_cont;//评论内容

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getObserver_cont() {
            return observer_cont;
        }

        public void setObserver_cont(String observer_cont) {
            this.observer_cont = observer_cont;
        }
    }
}
