/*
 * Holds the values a client gathers to place an order, created empty and filled through setters.
 * Its camelCase field names differ from the snake_case keys in the sample above, so any JSON
 * writer needs a naming policy or explicit mapping to produce those keys. The int fields read 0
 * until set, while the Double prices and the strings read null, so an unset field shows up
 * differently depending on its type.
 */
package com.drarevan.iaphoto.appointment.bean;

/*
* {
"buy_num":1,//购买数量
"order_type":1,//1：小程序，2：后台
"order_price":100.00,//支付时价格
"ori_price":100.00,//原价
"prod_id":162,//商品id
"store_id":1,//店铺id
"contact_mobile":"",//联系人电话
"contact_name":"",//联系人
"contact_addr":"美国",//联系地址
"is_coupon": 1,//是否使用优惠券,1：0否 1是
"pay_type":1,//支付方式：1.微信支付 2.pos支付 3余额支付,非微信支付传0,微信支付请求一次接口，返回支付参数，再次请求接口。下同
"store_memo":"照着我说的做",  //店铺留言
"shoot_time":"130",//拍摄时长
"shoot_date":"2014-09-16",//拍摄日期
"shoot_start_time":"23:00" //	拍摄开始时间
"shoot_end_time":"23:00", //	拍摄结束时分
"coupon_id": 1,//优惠券ID使用,优惠券id
"pay_order_price":800 //	支付订单价格
}
* */
public class OrderRequestBean {
    /**
     * "buy_num":"1",
     * "order_type":"2"
     * "order_price":"100.00",
     * "ori_price":"100.00",
     * "prod_id":1,
     * "store_id":1,
     * "contact_mobile":"",
     * "contact_name":"",
     * "contact_addr":"美国",
     * "is_coupon":"0",
     * "pay_type":"1",
     * "store_memo":"照着我说的做"
     */
    private int buyNum;
    /**
     * A primitive int, so an order type that was never set reads 0 and cannot be told apart from
     * an explicit 0.
     */
    private int orderType;
    /**
     * Prices are binary floating-point Doubles: 100.00 is held as 100.0, and sums can drift, e.g.
     * 0.1 + 0.2 gives 0.30000000000000004. They are also nullable, so unboxing an unset price to
     * double throws NullPointerException.
     */
    private Double orderPrice;
    private Double oriPrice;
    private int prodId;
    private int storeId;
    private String contactMobile;
    private String contactName;
    private String contactAddr;
    /**
     * isCoupon and couponId are set independently; nothing in this class ties one to the other.
     */
    private int isCoupon;
    private int payType;
    private String storeMemo;
    /**
     * Reads 0 until set, the same value an explicit 0 would give.
     */
    private int couponId;
    /**
     * Shoot end time, date and start time are plain strings, kept in the "HH:mm" and "yyyy-MM-dd"
     * layouts of the sample and never parsed here.
     */
    private String shootEndTime;
    private String shootDate;
    private String shootStartTime;
    /**
     * Text here, such as "130", while OrderDetailsBean keeps shoot_time as an Integer; moving a
     * value between the two needs a conversion.
     */
    private String shootTime;
    /**
     * A Double here but an Integer in OrderDetailsBean, so a fractional value set here does not
     * fit that field without rounding.
     */
    private Double payOrderPrice;

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getShootEndTime() {
        return shootEndTime;
    }

    public void setShootEndTime(String shootEndTime) {
        this.shootEndTime = shootEndTime;
    }

    public String getShootDate() {
        return shootDate;
    }

    public void setShootDate(String shootDate) {
        this.shootDate = shootDate;
    }

    public String getShootStartTime() {
        return shootStartTime;
    }

    public void setShootStartTime(String shootStartTime) {
        this.shootStartTime = shootStartTime;
    }

    public String getShootTime() {
        return shootTime;
    }

    public void setShootTime(String shootTime) {
        this.shootTime = shootTime;
    }

    public Double getPayOrderPrice() {
        return payOrderPrice;
    }

    public void setPayOrderPrice(Double payOrderPrice) {
        this.payOrderPrice = payOrderPrice;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public Double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(Double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public Double getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(Double oriPrice) {
        this.oriPrice = oriPrice;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getProdId() {
        return prodId;
    }

    public void setProdId(int prodId) {
        this.prodId = prodId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactAddr() {
        return contactAddr;
    }

    public void setContactAddr(String contactAddr) {
        this.contactAddr = contactAddr;
    }

    public int getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getStoreMemo() {
        return storeMemo;
    }

    public void setStoreMemo(String storeMemo) {
        this.storeMemo = storeMemo;
    }
}
