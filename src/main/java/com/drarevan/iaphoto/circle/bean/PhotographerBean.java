package com.drarevan.iaphoto.circle.bean;

import java.util.List;

/**
 * Users found by QUERU_USER_INFO.
 */
public class PhotographerBean {
    private List<UserListBean> user_list;

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    /**
     * Same keys as a live's photographer.
     */
    public static class UserListBean extends PersonManageBean.ShootUserListBean {
    }
}
