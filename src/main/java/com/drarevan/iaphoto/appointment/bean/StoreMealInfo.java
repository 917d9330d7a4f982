package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

/**
 * A store's works and packages (STORE_PROD_INFO).
 */
public class StoreMealInfo {
    private List<YPWorksBean> ypWorksBeans;

    public List<YPWorksBean> getYpWorksBeans() {
        return ypWorksBeans;
    }
}
