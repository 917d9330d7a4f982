/*
 * Carries the same page fields as AlbumElementInfoBean.PageEleInfoBean plus a share_url, as a
 * separate flat class with accessors only. The two types are not interchangeable, so values must
 * be copied field by field.
 */
package com.drarevan.iaphoto.appointment.bean;

public class AllAlbumBean {
    /**
     * Stored as set; the only String field apart from ele_text.
     */
    private String share_url;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Boxed Integer, so an unset sort position is null, unlike the String sort value in
     * AdjustOrderRequestBean.
     */
    private Integer album_page_sort;
    private Integer vip_ph_album_id;
    private Integer ss_albim_cover_id;
    private Integer ph_tmpl_page_id;
    /**
     * Held separately from vip_ph_album_page_id, and nothing here relates the two ids.
     */
    private Integer id;
    private Integer vip_ph_album_page_id;
    private String ele_text;

    public Integer getAlbum_page_sort() {
        return album_page_sort;
    }

    public void setAlbum_page_sort(Integer album_page_sort) {
        this.album_page_sort = album_page_sort;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getVip_ph_album_id() {
        return vip_ph_album_id;
    }

    public void setVip_ph_album_id(Integer vip_ph_album_id) {
        this.vip_ph_album_id = vip_ph_album_id;
    }

    public Integer getSs_albim_cover_id() {
        return ss_albim_cover_id;
    }

    public void setSs_albim_cover_id(Integer ss_albim_cover_id) {
        this.ss_albim_cover_id = ss_albim_cover_id;
    }

    public String getEle_text() {
        return ele_text;
    }

    public void setEle_text(String ele_text) {
        this.ele_text = ele_text;
    }

    public Integer getPh_tmpl_page_id() {
        return ph_tmpl_page_id;
    }

    public void setPh_tmpl_page_id(Integer ph_tmpl_page_id) {
        this.ph_tmpl_page_id = ph_tmpl_page_id;
    }

    public Integer getVip_ph_album_page_id() {
        return vip_ph_album_page_id;
    }

    public void setVip_ph_album_page_id(Integer vip_ph_album_page_id) {
        this.vip_ph_album_page_id = vip_ph_album_page_id;
    }


}
