package com.drarevan.iaphoto.appointment.bean;

/**
 * The page element last tapped in the album editor: its index in the page and its JSON.
 */
public class SpElementBean {
    private int positon;
    private String pageElement;

    public int getPositon() {
        return positon;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }

    public String getPageElement() {
        return pageElement;
    }

    public void setPageElement(String pageElement) {
        this.pageElement = pageElement;
    }
}
