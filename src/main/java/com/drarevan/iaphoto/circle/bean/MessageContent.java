package com.drarevan.iaphoto.circle.bean;

/**
 * EventBus message of the circle and live screens: a type plus an optional number or text.
 */
public class MessageContent {
    private String type;
    private int anInt;
    private String string;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAnInt() {
        return anInt;
    }

    public void setAnInt(int anInt) {
        this.anInt = anInt;
    }

    public void setString(String string) {
        this.string = string;
    }
}
