package com.drarevan.iaphoto.square.bean;

import java.io.Serializable;

/**
 * A square topic: name, icon and how many took part. Passed to the topic screen as an extra.
 */
public class TopicListBean implements Serializable {
    private int id;
    private String tag_name;
    private String tag_icon;
    private int part_num;

    public int getId() {
        return id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTag_icon() {
        return tag_icon;
    }

    public int getPart_num() {
        return part_num;
    }
}
