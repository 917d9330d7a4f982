/*
 * Holds one bookable day as read from a reply: the date as text and a list of free slots, each
 * with a start time and an end time kept as text.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

/**
 * One bookable day (SHOOT_ABOUT_DURATION_CHECK) and its free time slots.
 */
public class DurationBean {
    private String order_date;
    private List<OrderInfoBean> order_info;

    public String getOrder_date() {
        return order_date;
    }

    public List<OrderInfoBean> getOrder_info() {
        return order_info;
    }

    public static class OrderInfoBean {
        // "HH:mm"
        private String start_time;
        private String end_time;

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
