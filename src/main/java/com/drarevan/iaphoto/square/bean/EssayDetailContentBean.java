package com.drarevan.iaphoto.square.bean;

/**
 * One block of an essay's plaza_cont: type 0 text, 1 image URL, 2 heading.
 */
public class EssayDetailContentBean {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
