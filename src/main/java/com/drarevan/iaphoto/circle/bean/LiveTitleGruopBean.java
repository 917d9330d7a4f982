/*
 * Describes one group of a live album: id, item count, cover image, display name and sort value.
 * The class only stores the sort value; nothing here orders groups by it.
 */
package com.drarevan.iaphoto.circle.bean;

public class LiveTitleGruopBean {

    private int grp_id;
    private int grp_num;
    private String live_grp_cover;
    private String live_grp_name;
    private int live_grp_sort;

    public int getGrp_id() {
        return grp_id;
    }

    public void setGrp_id(int grp_id) {
        this.grp_id = grp_id;
    }

    public int getGrp_num() {
        return grp_num;
    }

    public void setGrp_num(int grp_num) {
        this.grp_num = grp_num;
    }

    public String getLive_grp_cover() {
        return live_grp_cover;
    }

    public void setLive_grp_cover(String live_grp_cover) {
        this.live_grp_cover = live_grp_cover;
    }

    public String getLive_grp_name() {
        return live_grp_name;
    }

    public void setLive_grp_name(String live_grp_name) {
        this.live_grp_name = live_grp_name;
    }

    public int getLive_grp_sort() {
        return live_grp_sort;
    }

    public void setLive_grp_sort(int live_grp_sort) {
        this.live_grp_sort = live_grp_sort;
    }
}
