package com.drarevan.iaphoto.appointment.bean;

import com.drarevan.iaphoto.netutils.bean.ShootBannerBean;

/**
 * One banner of a getBanner list: the same keys as a booking-home banner.
 */
public class BannerBean extends ShootBannerBean.BannerListBean {
}
