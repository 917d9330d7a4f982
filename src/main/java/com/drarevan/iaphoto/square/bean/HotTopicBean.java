package com.drarevan.iaphoto.square.bean;

/**
 * A topic of the ALL_TOPIC list, the same keys as a square topic.
 */
public class HotTopicBean extends TopicListBean {
}
