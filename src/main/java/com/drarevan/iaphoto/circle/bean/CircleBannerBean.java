package com.drarevan.iaphoto.circle.bean;

import com.drarevan.iaphoto.netutils.bean.ShootBannerBean;

/**
 * One banner of the circle tab (APP_BANNER_INFO): the same keys as a booking-home banner.
 */
public class CircleBannerBean extends ShootBannerBean.BannerListBean {
}
