/*
 * Holds an album id and minimum and maximum bounds for photo counts and page counts, all as boxed
 * Integers with plain accessors. Nothing here checks that each minimum is at most its maximum, and
 * an unset bound is null.
 */
package com.drarevan.iaphoto.appointment.bean;

public class AlbumAddBean {

    private Integer album_id;
    /**
     * Stored as given; for example, min 30 with max 20 is accepted, so any range check is left to
     * the callers.
     */
    private Integer min_ph_count;
    private Integer max_ph_count;
    private Integer min_page_count;
    private Integer max_page_count;

    public Integer getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(Integer album_id) {
        this.album_id = album_id;
    }

    public Integer getMin_ph_count() {
        return min_ph_count;
    }

    public void setMin_ph_count(Integer min_ph_count) {
        this.min_ph_count = min_ph_count;
    }

    public Integer getMax_ph_count() {
        return max_ph_count;
    }

    public void setMax_ph_count(Integer max_ph_count) {
        this.max_ph_count = max_ph_count;
    }

    public Integer getMin_page_count() {
        return min_page_count;
    }

    public void setMin_page_count(Integer min_page_count) {
        this.min_page_count = min_page_count;
    }

    public Integer getMax_page_count() {
        return max_page_count;
    }

    public void setMax_page_count(Integer max_page_count) {
        this.max_page_count = max_page_count;
    }

}
