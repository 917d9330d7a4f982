/*
 * Pairs an eleText string with an int relativeid through plain accessors; relativeid reads 0 and
 * eleText reads null until set.
 */
package com.drarevan.iaphoto.appointment.bean;

public class SaveDataBean {
    private String eleText;
    private int relativeid;

    public int getRelativeid() {
        return relativeid;
    }

    public void setRelativeid(int relativeid) {
        this.relativeid = relativeid;
    }

    public String getEleText() {
        return eleText;
    }

    public void setEleText(String eleText) {
        this.eleText = eleText;
    }
}
