/*
 * Holds the reply to an order submission: an order number, a payment data string and a nested
 * wx_pay_data object. The snake_case field names match the reply keys, so a mapper binding by
 * field name can fill them through the setters.
 */
package com.drarevan.iaphoto.appointment.bean;

/*
* "success":true,
    "msg":"成功",
    "order_no":"IA201803101170616",
    "pay_data":"ZS-PAY800"
* */
public class OrderResponseBean {
    /**
     * order_no : IA201803101170616
     * pay_data : ZS-PAY800
     * wx_pay_data : {}
     */

    private String order_no;
    private String pay_data;
    /**
     * A reference field, so it reads null until set.
     */
    private WxPayDataBean wx_pay_data;

    public WxPayDataBean getWx_pay_data() {
        return wx_pay_data;
    }

    public void setWx_pay_data(WxPayDataBean wx_pay_data) {
        this.wx_pay_data = wx_pay_data;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPay_data() {
        return pay_data;
    }

    public void setPay_data(String pay_data) {
        this.pay_data = pay_data;
    }
}
