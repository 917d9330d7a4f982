/*
 * Holds a list of the user's orders as read from a JSON reply; each entry carries the order
 * number, state and type, price, store, a preview image, and the shoot date and times.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.util.List;

/**
 * My shoot and package orders (VIP_ORDER_LIST).
 */
public class OrderListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One order; it has no setters, so its values come only from the parsed reply.
     */
    public static class ListBean {
        private String order_no;
        // 0 unpaid, 1 to shoot, 3 to evaluate, 4 finished, 10-13 cancelled
        private int order_status;
        // 1 photographer booking, 2 store package
        private int order_type;
        /**
         * The price is kept as text, as the reply gives it, not as a number.
         */
        private String order_price;
        private String prod_show_img;
        private String store_name;
        private String store_logo;
        private int shoot_auth_type;
        private String shoot_date;
        /**
         * shoot_time is an int, while shoot_date and the start and end times are text.
         */
        private int shoot_time;
        private String shoot_start_time;
        private String shoot_end_time;

        public String getOrder_no() {
            return order_no;
        }

        public int getOrder_status() {
            return order_status;
        }

        public int getOrder_type() {
            return order_type;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getProd_show_img() {
            return prod_show_img;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public int getShoot_auth_type() {
            return shoot_auth_type;
        }

        public String getShoot_date() {
            return shoot_date;
        }

        public int getShoot_time() {
            return shoot_time;
        }

        public String getShoot_start_time() {
            return shoot_start_time;
        }

        public String getShoot_end_time() {
            return shoot_end_time;
        }
    }
}
