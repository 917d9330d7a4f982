/*
 * Holds a list of users as read from a reply, each with an id, avatar, nickname, a mutual-follow
 * flag and user_fancs; unlike the paged list beans, it carries no paging data.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

/**
 * The users I follow, or my fans (VIP_FOCUS_FANS).
 */
public class FollowBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int vip_info_id;
        private String headimgurl;
        private String nick_name;
        // 1 when we follow each other
        private int each_focus;
        private int user_fancs;

        /**
         * Every item field is read-only, so its values come only from the parsed reply.
         */
        public int getVip_info_id() {
            return vip_info_id;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getEach_focus() {
            return each_focus;
        }

        public int getUser_fancs() {
            return user_fancs;
        }
    }
}
