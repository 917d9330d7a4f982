/*
 * One popup choice: fixed text plus a selected flag.
 */
package com.drarevan.iaphoto.appointment.bean;

/**
 * One choice of the shoot type / style popup.
 */
public class YPClassIfyBean {
    private String content;
    private boolean select;

    public YPClassIfyBean(String content, boolean select) {
        this.content = content;
        this.select = select;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Only select can change after construction, flipping as the choice is ticked or cleared.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
