package com.drarevan.iaphoto.model;

import java.io.Serializable;

/**
 * A photo from the device's media store. time is DATE_ADDED in seconds. fastjson turns it into an
 * object with the keys path, name, time and size. The selection flag callers pass is not kept.
 */
public class LocalPhotoInfo implements Serializable {
    private static final long serialVersionUID = 5120683397406632187L;

    public String path;
    public String name;
    public long time;
    public int size;

    public LocalPhotoInfo(String path, String name, long time, int size, boolean checked) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.size = size;
    }

    public String getPath() {
        return path;
    }
}
