/*
 * Holds one template page record as plain properties: several boxed Integer ids, a sequence
 * number, two element text strings and an Object memo. No method reads one field to set another,
 * so each value changes only through its own setter.
 */
package com.drarevan.iaphoto.appointment.bean;

public class TemplateDetailBean {
    private Integer ph_tmpl_id;
    /**
     * ini_ele_text and ele_text are independent, and setting ele_text leaves ini_ele_text as it
     * was, so both can be kept side by side.
     */
    private String ini_ele_text;
    private Integer ph_tmpl_page_id;
    private Integer cover_page_id;
    /**
     * Typed as Object, so callers must check its runtime type before casting.
     */
    private Object memo;
    private Integer cover_id;
    private String ele_text;
    /**
     * Boxed, so an unset seq reads null, and any sort by it must handle null.
     */
    private Integer seq;

    public Integer getPh_tmpl_id() {
        return ph_tmpl_id;
    }

    public void setPh_tmpl_id(Integer ph_tmpl_id) {
        this.ph_tmpl_id = ph_tmpl_id;
    }

    public String getIni_ele_text() {
        return ini_ele_text;
    }

    public void setIni_ele_text(String ini_ele_text) {
        this.ini_ele_text = ini_ele_text;
    }

    public Integer getPh_tmpl_page_id() {
        return ph_tmpl_page_id;
    }

    public void setPh_tmpl_page_id(Integer ph_tmpl_page_id) {
        this.ph_tmpl_page_id = ph_tmpl_page_id;
    }

    public Integer getCover_page_id() {
        return cover_page_id;
    }

    public void setCover_page_id(Integer cover_page_id) {
        this.cover_page_id = cover_page_id;
    }

    public Object getMemo() {
        return memo;
    }

    public void setMemo(Object memo) {
        this.memo = memo;
    }

    public Integer getCover_id() {
        return cover_id;
    }

    public void setCover_id(Integer cover_id) {
        this.cover_id = cover_id;
    }

    public String getEle_text() {
        return ele_text;
    }

    public void setEle_text(String ele_text) {
        this.ele_text = ele_text;
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }
}
