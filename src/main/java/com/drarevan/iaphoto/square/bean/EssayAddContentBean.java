package com.drarevan.iaphoto.square.bean;

/**
 * One block of an essay being written: text (0), image path (1) or heading (2).
 */
public class EssayAddContentBean {
    private int contentType;
    private String text;
    private String path;
    private String title;
    // the add panel is open under this block
    private boolean add;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
