/*
 * Holds one order status as an Integer, which is null until set.
 */
package com.drarevan.iaphoto.square.bean;

public class PayResultBean {

    private Integer order_status;

    public Integer getOrder_status() {
        return order_status;
    }

    public void setOrder_status(Integer order_status) {
        this.order_status = order_status;
    }
}
