package com.drarevan.iaphoto.square.bean;

import java.util.List;

/**
 * The square home header (SQUARE_HOME_PAGE): hot topics and themes.
 */
public class SquareTypeHopicBean {
    private List<TopicListBean> topicList;
    private List<PlazaTypeListBean> plazaTypeList;

    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public List<PlazaTypeListBean> getPlazaTypeList() {
        return plazaTypeList;
    }
}
