/*
 * Holds a list of the user's coupons as read from a JSON reply, each with a name, face amount,
 * usage limit, end date, description and status code.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

/**
 * The couponPage of coupon/getVipCouponPage.json.
 */
public class OldCouponBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String couponName;
        private double faceAmt;
        /**
         * Typed as Object, so whatever JSON value the key holds is kept as parsed; a caller must
         * check its runtime type before using it as a number.
         */
        private Object useAmountLimit;
        private String effectiveEndDate;
        private String description;
        // 4: still valid
        private int status;

        public String getCouponName() {
            return couponName;
        }

        public double getFaceAmt() {
            return faceAmt;
        }

        public Object getUseAmountLimit() {
            return useAmountLimit;
        }

        public String getEffectiveEndDate() {
            return effectiveEndDate;
        }

        public String getDescription() {
            return description;
        }

        public int getStatus() {
            return status;
        }
    }
}
