/*
 * Holds one live album's invite code and id together with the list of shooting users, each with
 * nickname, phone number, member id and avatar URL. ShootUserListBean is a static nested class, so
 * user entries exist independently of any outer instance. The getter returns the stored list
 * itself rather than a copy.
 */
package com.drarevan.iaphoto.circle.bean;

import java.util.List;

public class PersonManageBean {

    private String live_invite_code;
    private int live_info_id;
    private List<ShootUserListBean> shoot_user_list;

    public int getLive_info_id() {
        return live_info_id;
    }

    public void setLive_info_id(int live_info_id) {
        this.live_info_id = live_info_id;
    }

    public String getLive_invite_code() {
        return live_invite_code;
    }

    public void setLive_invite_code(String live_invite_code) {
        this.live_invite_code = live_invite_code;
    }

    public List<ShootUserListBean> getShoot_user_list() {
        return shoot_user_list;
    }

    public void setShoot_user_list(List<ShootUserListBean> shoot_user_list) {
        this.shoot_user_list = shoot_user_list;
    }

    public static class ShootUserListBean {

        private String nick_name;
        /**
         * The phone number is kept as a String, so leading zeros and a leading plus sign survive.
         */
        private String mobile;
        private int vip_info_id;
        private String headimgurl;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getVip_info_id() {
            return vip_info_id;
        }

        public void setVip_info_id(int vip_info_id) {
            this.vip_info_id = vip_info_id;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }
    }
}
