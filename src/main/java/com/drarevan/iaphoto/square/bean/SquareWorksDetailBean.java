/*
 * Holds the detail of one square work as read from JSON. AttentionFragment turns an event payload
 * into this type with Gson and copies selected fields onto a list item. Gson matches JSON keys to
 * these field names as written, so renaming a field silently stops it being filled. Keys absent
 * from the JSON leave ints at 0 and strings and lists at null, so a missing flag such as is_praise
 * reads the same as 0. Implementing Serializable lets an instance be written with Java
 * serialization, which works only while every field type stays serializable too.
 */
package com.drarevan.iaphoto.square.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, which Gson can use to create an instance before
 * it sets the fields.
 */
public class SquareWorksDetailBean implements Serializable {

    /**
     * add_id : 用户广场id
     * plaza_img : 图集图片（一维数组）
     * pc_title : 广场标题
     * tag_list : 标签（一维数据名称）
     * praise_num : 点赞数量
     * headimgurl : 头像url
     * id : 广场主键id
     * cover_img : 封面图片
     * plaza_cont : 广场内容
     * release_time : 发布时间
     * is_self_push : 作品是否是自己（1：是自己 0：不是自己）
     * pc_type : 作品类型(1：图集 2：心文)
     * comment_num : 评论数
     * is_focus_on : 是否已关注（0：未关注 1：已经关注）
     * is_praise : 是否已点赞（0：未点赞  1： 已点赞）
     * <p>
     * share_num : 分享数
     * memo : 备注
     * share_url : 分享url
     * tag_id_list : tag id
     */

    private int add_id;
    /**
     * pc_title is copied onto list items only when pc_type is 2, while plaza_cont and plaza_img
     * are copied only when it is 1.
     */
    private String pc_title;
    private int praise_num;
    private String headimgurl;
    private int id;
    private String cover_img;
    private String plaza_cont;
    private String release_time;
    private int is_self_push;
    private int pc_type;
    private int comment_num;
    private int is_focus_on;
    private int is_praise;
    /**
     * Both lists stay null, not empty, when the JSON has no such key, so callers must check before
     * iterating.
     */
    private List<String> plaza_img;
    private List<String> tag_list;
    private int share_num;
    private String memo;
    private String share_url;

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * tag_id_list, like nick_name further down, is declared among the accessors rather than with
     * the other fields, and Gson fills it by name just the same.
     */
    private List<String> tag_id_list;

    public List<String> getTag_id_list() {
        return tag_id_list;
    }

    public void setTag_id_list(List<String> tag_id_list) {
        this.tag_id_list = tag_id_list;
    }

    public int getIs_self_push() {
        return is_self_push;
    }

    public void setIs_self_push(int is_self_push) {
        this.is_self_push = is_self_push;
    }

    public int getPc_type() {
        return pc_type;
    }

    public void setPc_type(int pc_type) {
        this.pc_type = pc_type;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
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

    private String nick_name;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCover_img() {
        return cover_img;
    }

    /**
     * The parameter name differs from the field, but the setter writes cover_img all the same.
     */
    public void setCover_img(String imgs) {
        this.cover_img = imgs;
    }

    public String getPlaza_cont() {
        return plaza_cont;
    }

    public void setPlaza_cont(String plaza_cont) {
        this.plaza_cont = plaza_cont;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }
}
