/*
 * Holds one int image value, set by the constructor and only read afterward.
 */
package com.drarevan.iaphoto.bean;

// 用途：合伙人优势
public class PartnerEquityItem {
    private int image = 0;

    public PartnerEquityItem(int image) {
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
