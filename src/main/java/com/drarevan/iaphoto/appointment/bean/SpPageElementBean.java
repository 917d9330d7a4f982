package com.drarevan.iaphoto.appointment.bean;

/**
 * A snapshot of one page's elements (JSON array string), keyed by album id and page number.
 */
public class SpPageElementBean {
    private String albumid;
    private int pageNum;
    private String jsonStr;

    public String getAlbumid() {
        return albumid;
    }

    public void setAlbumid(String albumid) {
        this.albumid = albumid;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }
}
