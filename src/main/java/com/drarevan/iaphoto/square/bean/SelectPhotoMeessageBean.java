package com.drarevan.iaphoto.square.bean;

import java.util.List;

/**
 * Photos picked on a selection screen, posted on EventBus with the kind of pick as type.
 */
public class SelectPhotoMeessageBean {
    private String type;
    private List<String> stringList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getStringList() {
        return stringList;
    }

    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }
}
