/*
 * Wraps one list of strings for live images, stored and returned by reference.
 */
package com.drarevan.iaphoto.circle.bean;

import java.util.List;

public class LivePhotoNameBean {


    private List<String> live_img_list;

    public List<String> getLive_img_list() {
        return live_img_list;
    }

    public void setLive_img_list(List<String> live_img_list) {
        this.live_img_list = live_img_list;
    }
}
