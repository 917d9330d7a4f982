package com.drarevan.iaphoto.appointment.bean;

/**
 * A tap on a shoot type ("type") or style ("style") of the booking home, posted on EventBus.
 */
public class MessageBean {
    private String type;
    private int position;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
