package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

/**
 * Body of VIP_ORDER_LIST: one page of my orders in the given states.
 */
public class PictureRequestBean {
    private int pageNum;
    private int pageSize;
    private List<Integer> orderStatusList;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setOrderStatusList(List<Integer> orderStatusList) {
        this.orderStatusList = orderStatusList;
    }
}
