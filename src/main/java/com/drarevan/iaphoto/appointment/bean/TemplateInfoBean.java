/*
 * Holds a cover record with its id, image and size strings, a scaling int, a share url and a list
 * of Integer page entries, each behind a plain getter and setter. Field declarations are spread
 * among the methods, which Java allows; share_url and page_list behave like the fields declared at
 * the top.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

public class TemplateInfoBean {
    private Integer cover_id;
    private String cover_img;
    private String cover_size;
    /**
     * Primitive here, so it reads 0 when unset, unlike the nullable Integer scaling in
     * PortfolioBean.
     */
    private int scaling;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    private String share_url;


    public int getScaling() {
        return scaling;
    }

    public void setScaling(int scaling) {
        this.scaling = scaling;
    }


    public String getCover_size() {
        return cover_size;
    }

    public void setCover_size(String cover_size) {
        this.cover_size = cover_size;
    }

    /**
     * Null until set. The setter keeps the given list reference rather than a copy.
     */
    private List<Integer> page_list;

    public Integer getCover_id() {
        return cover_id;
    }

    public void setCover_id(Integer cover_id) {
        this.cover_id = cover_id;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public List<Integer> getPage_list() {
        return page_list;
    }

    public void setPage_list(List<Integer> page_list) {
        this.page_list = page_list;
    }
}
