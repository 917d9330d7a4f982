package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

/**
 * One day of a photographer's schedule (SHOOT_SCHEDULE) with the state of each time slot.
 */
public class ScheduleBean {
    private String order_date;
    private List<OrderInfoBean> order_info;

    public String getOrder_date() {
        return order_date;
    }

    public List<OrderInfoBean> getOrder_info() {
        return order_info;
    }

    public static class OrderInfoBean {
        // "HH:mm-HH:mm"
        private String order_time;
        // "1" bookable, "2" booked, "0" rest
        private String order_status;

        public String getOrder_time() {
            return order_time;
        }

        public String getOrder_status() {
            return order_status;
        }
    }
}
