package com.drarevan.iaphoto.netutils.bean;

import com.drarevan.iaphoto.appointment.bean.YPWorksBean;

import java.util.List;

/**
 * One page of works / packages (PROD_INFO_SHOW and the works search).
 */
public class ShootProdInfoBean {
    private List<YPWorksBean> list;
    private int pageNum;
    private int pages;

    public List<YPWorksBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }
}
