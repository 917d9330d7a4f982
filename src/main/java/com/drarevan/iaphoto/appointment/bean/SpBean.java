package com.drarevan.iaphoto.appointment.bean;

/**
 * The choice saved by TemplateSelectActivity: type 0 a template, 1 a portfolio, str its id.
 */
public class SpBean {
    private int type;
    private String str;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
