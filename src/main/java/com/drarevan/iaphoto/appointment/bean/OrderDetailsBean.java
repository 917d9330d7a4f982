/*
 * Carries one order's details as a plain serializable value: snake_case fields that repeat the
 * keys of the sample JSON above, one nested evaluation object, and a getter and setter for each
 * field. An instance is filled in one of two ways. The first is the no-arg constructor followed by
 * setters, or direct field binding, which is what a mapper that binds by field name would use. The
 * second is the all-arguments constructor in a single call. No method here validates, converts or
 * derives a value; prices, times and dates stay the strings or numbers they were given. toString
 * renders every field for inspection.
 */
package com.drarevan.iaphoto.appointment.bean;

import java.io.Serializable;

/*
    "order_no": "IA201804151190647",//订单号
	"makeup_model": "时尚女神计划",	//妆型
	"shoot_end_time": "08:30",	//拍摄结束时间
	"memo": "快来我这里",	//拍摄备注
	"shoot_time": 30,	//拍摄时长
	"prod_price": "100.00",	//商品价格
	"order_time": "", //预约时间
	"prod_id": 162,	//商品id
	"order_status": 2,	//订单状态
	"evaluation_list": {
		"evaluation": "好吧",	//评论
		"service_grade": 4,	//服务评分
		"response_grade": 3,	//响应评分
		"shoot_grade": 3	//拍摄评分
	},
	"buy_num": 1,	//购买数量
	"contact_addr": "美国",	//联系地址
	"shoot_date": "2018-04-15",	//拍摄日期
	"store_phone": "",	//店铺手机号
	"order_remove_status": 2,	//删除状态
	"coupon_id": 1,	//优惠券ID使用
	"pay_order_price": 800,	//支付订单价格
	"true_name": "",	//真实姓名
	"shoot_start_time": "07:01",	//拍摄开始时间
	"lead_time": 10,	//提前时间
	"store_name": "",	//店铺名称
	"pay_type": 1,	//支付方式
	"finshing_photo": "10;20",	//	完成照片数量,已完成张数小后台 ； 完成照片会员,已完成张数用户；以；分割
	"id": 13,
	"order_type": 1,	//	预约单，还是预约店铺  1：预约单 2：预约店铺
	"set_raw": 0,//	是否设置底图，0没有，1：没有
	"store_id": 1,
	"service_time": "2018-04-27 07:00:00",
	"contact_name": "",
	"shoot_person": "",
	"create_time": "2018-04-15 13:32:21",
	"shoot_sub": "0",
	"store_logo": "",
	"shoot_auth_type": 0,
	"mobile": "",
	"store_memo": "不用端正",
	"prod_original_price": 500,	//	商品原价，涨价后的
	"order_price": "900.00",
	"ori_price": "1000.00",	//	原价
	"prod_name": "123",
	"is_coupon": 1,
	"before_subscr": "", 预约密码
	"nick_name": "",
*/
public class OrderDetailsBean implements Serializable {
    /**
     * A fixed UID means Java serialization checks this constant rather than a hash computed from
     * the class shape. Adding a field therefore keeps older streams readable, and a field absent
     * from an older stream is left null on read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * order_no : IA201804151190647
     * makeup_model : 时尚女神计划
     * shoot_end_time : 08:30
     * memo : 快来我这里
     * shoot_time : 30
     * prod_price : 100.00
     * order_time :
     * prod_id : 162
     * order_status : 2
     * evaluation_list : {"evaluation":"好吧","service_grade":4,"response_grade":3,"shoot_grade":3}
     * buy_num : 1
     * contact_addr : 美国
     * shoot_date : 2018-04-15
     * store_phone
     * order_remove_status : 2
     * coupon_id : 1
     * pay_order_price : 800
     * true_name
     * shoot_start_time : 07:01
     * lead_time : 10
     * store_name
     * pay_type : 1
     * finshing_photo : 10;20
     * id : 13
     * order_type : 1
     * set_raw : 0
     * store_id : 1
     * service_time : 2018-04-27 07:00:00
     * contact_name
     * shoot_person
     * create_time : 2018-04-15 13:32:21
     * shoot_sub : 0
     * store_logo
     * shoot_auth_type : 0
     * mobile
     * store_memo : 不用端正
     * prod_original_price : 500
     * order_price : 900.00
     * ori_price : 1000.00
     * prod_name : 123
     * is_coupon : 1
     * before_subscr
     * nick_name
     * contact_mobile
     * clothing
     * prod_img
     * "store_grade": 4,	//	店铺评分
     * "work_age": 10	//	shop拍摄年龄,6-66
     */

    private String order_no;
    /**
     * Fields are Integer or String rather than primitives, so every field reads null until set.
     * Assigning a null Integer getter result to an int, e.g. int t = getShoot_time(), throws
     * NullPointerException.
     */
    private String makeup_model;
    private String shoot_end_time;
    private String memo;
    /**
     * Shoot length is a number here, while the start and end times beside it are strings in the
     * "HH:mm" layout shown in the sample; nothing here checks that start plus length matches end.
     */
    private Integer shoot_time;
    /**
     * prod_price is text such as "100.00", while pay_order_price and prod_original_price are
     * Integer. Adding or comparing them needs a parse first, because "100.00" + 800 concatenates
     * to "100.00800".
     */
    private String prod_price;
    private String order_time;
    private Integer prod_id;
    /**
     * Kept as the numeric code received; nothing in this class maps it to a meaning or restricts
     * its values.
     */
    private Integer order_status;
    /**
     * Holds one EvaluationListBean object, not a list, matching the sample where evaluation_list
     * is a JSON object. Its class must itself be Serializable, or serializing this bean with a
     * non-null value throws NotSerializableException.
     */
    private EvaluationListBean evaluation_list;
    private Integer buy_num;
    private String contact_addr;
    private String shoot_date;
    private String store_phone;
    private Integer order_remove_status;
    private Integer coupon_id;
    /**
     * A whole-number Integer, unlike the string prices beside it, so it cannot carry a fractional
     * part such as .50.
     */
    private Integer pay_order_price;
    private String true_name;
    private String shoot_start_time;
    /**
     * Declared as String although the sample shows the number 10. Callers must parse it, e.g.
     * Integer.parseInt("10"), before doing arithmetic, and a null or empty value makes that parse
     * throw.
     */
    private String lead_time;
    private String store_name;
    private Integer pay_type;
    /**
     * Stored as the raw text; the sample value holds two counts joined by ';' and nothing here
     * splits it. "10;20".split(";") gives ["10","20"], but "".split(";") gives a single empty
     * element, so callers must check the length and the content before parsing.
     */
    private String finshing_photo;
    private Integer id;
    private Integer order_type;
    /**
     * Kept as text although the sample shows 0, so checks must compare strings, e.g.
     * "0".equals(getSet_raw()), not integers.
     */
    private String set_raw;
    private Integer store_id;
    /**
     * Holds the date and time as text in the "yyyy-MM-dd HH:mm:ss" layout of the sample; it is not
     * parsed or checked here, and create_time is handled the same way.
     */
    private String service_time;
    private String contact_name;
    private String shoot_person;
    private String create_time;
    /**
     * Text even though the sample value is a digit, so comparisons are string comparisons.
     */
    private String shoot_sub;
    private String store_logo;
    private Integer shoot_auth_type;
    private String mobile;
    private String store_memo;
    /**
     * An Integer, while the related ori_price and order_price are strings; converting between them
     * is left to callers.
     */
    private Integer prod_original_price;
    private String order_price;
    private String ori_price;
    private String prod_name;
    private Integer is_coupon;
    /**
     * A plain string that toString includes verbatim, so logging the bean writes this value out
     * along with the mobile and contact fields.
     */
    private String before_subscr;
    private String nick_name;
    private String contact_mobile;
    private String clothing;
    private String prod_img;

    /**
     * The five accessor pairs that follow sit above their own fields. Java does not need a field
     * declared before use, so this compiles, and these fields appear last in toString and in the
     * constructor.
     */
    public String getCoup_name() {
        return coup_name;
    }

    public void setCoup_name(String coup_name) {
        this.coup_name = coup_name;
    }

    /**
     * Text field set only through its setter or the last-but-one constructor argument.
     */
    private String coup_name;

    public String getSpecial_case() {
        return special_case;
    }

    public void setSpecial_case(String special_case) {
        this.special_case = special_case;
    }

    /**
     * Set only through its setter or the final constructor argument.
     */
    private String special_case;

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    /**
     * Listed after work_age in toString but before it among these declarations; the order here has
     * no effect on behaviour.
     */
    private String store_address;

    public Integer getWork_age() {
        return work_age;
    }

    public void setWork_age(Integer work_age) {
        this.work_age = work_age;
    }

    /**
     * Integer, so a missing value stays null rather than 0.
     */
    private Integer work_age;

    public Integer getStore_grade() {
        return store_grade;
    }

    public void setStore_grade(Integer store_grade) {
        this.store_grade = store_grade;
    }

    /**
     * Integer like work_age; no range is checked when it is set.
     */
    private Integer store_grade;

    /**
     * From here on, each getter returns its field as is and each setter overwrites it with no
     * check or conversion. A setter given null stores null.
     */
    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getMakeup_model() {
        return makeup_model;
    }

    public void setMakeup_model(String makeup_model) {
        this.makeup_model = makeup_model;
    }

    public String getShoot_end_time() {
        return shoot_end_time;
    }

    public void setShoot_end_time(String shoot_end_time) {
        this.shoot_end_time = shoot_end_time;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Integer getShoot_time() {
        return shoot_time;
    }

    public void setShoot_time(Integer shoot_time) {
        this.shoot_time = shoot_time;
    }

    public String getProd_price() {
        return prod_price;
    }

    public void setProd_price(String prod_price) {
        this.prod_price = prod_price;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public Integer getProd_id() {
        return prod_id;
    }

    public void setProd_id(Integer prod_id) {
        this.prod_id = prod_id;
    }

    public Integer getOrder_status() {
        return order_status;
    }

    public void setOrder_status(Integer order_status) {
        this.order_status = order_status;
    }

    /**
     * Returns the same nested object the bean holds, so changes made through it change this bean
     * too.
     */
    public EvaluationListBean getEvaluation_list() {
        return evaluation_list;
    }

    /**
     * Keeps the caller's reference rather than a copy; later edits to that object show up here.
     */
    public void setEvaluation_list(EvaluationListBean evaluation_list) {
        this.evaluation_list = evaluation_list;
    }

    public Integer getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(Integer buy_num) {
        this.buy_num = buy_num;
    }

    public String getContact_addr() {
        return contact_addr;
    }

    public void setContact_addr(String contact_addr) {
        this.contact_addr = contact_addr;
    }

    public String getShoot_date() {
        return shoot_date;
    }

    public void setShoot_date(String shoot_date) {
        this.shoot_date = shoot_date;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public void setStore_phone(String store_phone) {
        this.store_phone = store_phone;
    }

    public Integer getOrder_remove_status() {
        return order_remove_status;
    }

    public void setOrder_remove_status(Integer order_remove_status) {
        this.order_remove_status = order_remove_status;
    }

    public Integer getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(Integer coupon_id) {
        this.coupon_id = coupon_id;
    }

    public Integer getPay_order_price() {
        return pay_order_price;
    }

    public void setPay_order_price(Integer pay_order_price) {
        this.pay_order_price = pay_order_price;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getShoot_start_time() {
        return shoot_start_time;
    }

    public void setShoot_start_time(String shoot_start_time) {
        this.shoot_start_time = shoot_start_time;
    }

    public String getLead_time() {
        return lead_time;
    }

    public void setLead_time(String lead_time) {
        this.lead_time = lead_time;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public Integer getPay_type() {
        return pay_type;
    }

    public void setPay_type(Integer pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * Returns the unsplit ';'-joined text described at the field.
     */
    public String getFinshing_photo() {
        return finshing_photo;
    }

    public void setFinshing_photo(String finshing_photo) {
        this.finshing_photo = finshing_photo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getOrder_type() {
        return order_type;
    }

    public void setOrder_type(Integer order_type) {
        this.order_type = order_type;
    }

    public String getSet_raw() {
        return set_raw;
    }

    public void setSet_raw(String set_raw) {
        this.set_raw = set_raw;
    }

    public Integer getStore_id() {
        return store_id;
    }

    public void setStore_id(Integer store_id) {
        this.store_id = store_id;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getShoot_person() {
        return shoot_person;
    }

    public void setShoot_person(String shoot_person) {
        this.shoot_person = shoot_person;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getShoot_sub() {
        return shoot_sub;
    }

    public void setShoot_sub(String shoot_sub) {
        this.shoot_sub = shoot_sub;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public Integer getShoot_auth_type() {
        return shoot_auth_type;
    }

    public void setShoot_auth_type(Integer shoot_auth_type) {
        this.shoot_auth_type = shoot_auth_type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStore_memo() {
        return store_memo;
    }

    public void setStore_memo(String store_memo) {
        this.store_memo = store_memo;
    }

    public Integer getProd_original_price() {
        return prod_original_price;
    }

    public void setProd_original_price(Integer prod_original_price) {
        this.prod_original_price = prod_original_price;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getOri_price() {
        return ori_price;
    }

    public void setOri_price(String ori_price) {
        this.ori_price = ori_price;
    }

    public String getProd_name() {
        return prod_name;
    }

    public void setProd_name(String prod_name) {
        this.prod_name = prod_name;
    }

    public Integer getIs_coupon() {
        return is_coupon;
    }

    public void setIs_coupon(Integer is_coupon) {
        this.is_coupon = is_coupon;
    }

    public String getBefore_subscr() {
        return before_subscr;
    }

    public void setBefore_subscr(String before_subscr) {
        this.before_subscr = before_subscr;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public void setContact_mobile(String contact_mobile) {
        this.contact_mobile = contact_mobile;
    }

    public String getClothing() {
        return clothing;
    }

    public void setClothing(String clothing) {
        this.clothing = clothing;
    }

    public String getProd_img() {
        return prod_img;
    }

    public void setProd_img(String prod_img) {
        this.prod_img = prod_img;
    }

    /**
     * Its parameters follow the field declarations, then store_grade, work_age, store_address,
     * coup_name and special_case, a different order from the declarations. Many neighbours share a
     * type, so swapping two of them, e.g. shoot_start_time and shoot_end_time, compiles and
     * silently stores each in the other's field. Declaring this constructor also removes Java's
     * implicit no-arg one.
     */
    public OrderDetailsBean(String order_no, String makeup_model, String shoot_end_time, String memo, Integer shoot_time, String prod_price, String order_time, Integer prod_id, Integer order_status, EvaluationListBean evaluation_list, Integer buy_num, String contact_addr, String shoot_date, String store_phone, Integer order_remove_status, Integer coupon_id, Integer pay_order_price, String true_name, String shoot_start_time, String lead_time, String store_name, Integer pay_type, String finshing_photo, Integer id, Integer order_type, String set_raw, Integer store_id, String service_time, String contact_name, String shoot_person, String create_time, String shoot_sub, String store_logo, Integer shoot_auth_type, String mobile, String store_memo, Integer prod_original_price, String order_price, String ori_price, String prod_name, Integer is_coupon, String before_subscr, String nick_name, String contact_mobile, String clothing, String prod_img, Integer store_grade, Integer work_age, String store_address,String coup_name,String special_case) {
        // Each argument is assigned directly; evaluation_list keeps the caller's reference, not a
        // copy.
        this.order_no = order_no;
        this.makeup_model = makeup_model;
        this.shoot_end_time = shoot_end_time;
        this.memo = memo;
        this.shoot_time = shoot_time;
        this.prod_price = prod_price;
        this.order_time = order_time;
        this.prod_id = prod_id;
        this.order_status = order_status;
        this.evaluation_list = evaluation_list;
        this.buy_num = buy_num;
        this.contact_addr = contact_addr;
        this.shoot_date = shoot_date;
        this.store_phone = store_phone;
        this.order_remove_status = order_remove_status;
        this.coupon_id = coupon_id;
        this.pay_order_price = pay_order_price;
        this.true_name = true_name;
        this.shoot_start_time = shoot_start_time;
        this.lead_time = lead_time;
        this.store_name = store_name;
        this.pay_type = pay_type;
        this.finshing_photo = finshing_photo;
        this.id = id;
        this.order_type = order_type;
        this.set_raw = set_raw;
        this.store_id = store_id;
        this.service_time = service_time;
        this.contact_name = contact_name;
        this.shoot_person = shoot_person;
        this.create_time = create_time;
        this.shoot_sub = shoot_sub;
        this.store_logo = store_logo;
        this.shoot_auth_type = shoot_auth_type;
        this.mobile = mobile;
        this.store_memo = store_memo;
        this.prod_original_price = prod_original_price;
        this.order_price = order_price;
        this.ori_price = ori_price;
        this.prod_name = prod_name;
        this.is_coupon = is_coupon;
        this.before_subscr = before_subscr;
        this.nick_name = nick_name;
        this.contact_mobile = contact_mobile;
        this.clothing = clothing;
        this.prod_img = prod_img;
        // The last five parameters are assigned here, in the same order as they appear in the
        // signature.
        this.store_grade = store_grade;
        this.work_age = work_age;
        this.store_address = store_address;
        this.coup_name = coup_name;
        this.special_case = special_case;
    }
    /**
     * Re-declared because the all-arguments constructor removes the implicit default. Code that
     * creates the bean empty and then sets fields needs it; it leaves every field null.
     */
    public OrderDetailsBean() {
    }
    /**
     * Concatenation turns each null into the text null. Quoted fields print as 'null', which looks
     * the same as the literal string "null". order_price and ori_price are strings but printed
     * without quotes, so "900.00" shows as order_price=900.00.
     */
    @Override
    public String toString() {
        return "OrderDetailsBean{" +
                "order_no='" + order_no + '\'' +
                ", makeup_model='" + makeup_model + '\'' +
                ", shoot_end_time='" + shoot_end_time + '\'' +
                ", memo='" + memo + '\'' +
                ", shoot_time=" + shoot_time +
                ", prod_price='" + prod_price + '\'' +
                ", order_time='" + order_time + '\'' +
                ", prod_id=" + prod_id +
                ", order_status=" + order_status +
                ", evaluation_list=" + evaluation_list +
                ", buy_num=" + buy_num +
                ", contact_addr='" + contact_addr + '\'' +
                ", shoot_date='" + shoot_date + '\'' +
                ", store_phone='" + store_phone + '\'' +
                ", order_remove_status=" + order_remove_status +
                ", coupon_id=" + coupon_id +
                ", pay_order_price=" + pay_order_price +
                ", true_name='" + true_name + '\'' +
                ", shoot_start_time='" + shoot_start_time + '\'' +
                ", lead_time='" + lead_time + '\'' +
                ", store_name='" + store_name + '\'' +
                ", pay_type=" + pay_type +
                ", finshing_photo='" + finshing_photo + '\'' +
                ", id=" + id +
                ", order_type=" + order_type +
                ", set_raw='" + set_raw + '\'' +
                ", store_id=" + store_id +
                ", service_time='" + service_time + '\'' +
                ", contact_name='" + contact_name + '\'' +
                ", shoot_person='" + shoot_person + '\'' +
                ", create_time='" + create_time + '\'' +
                ", shoot_sub='" + shoot_sub + '\'' +
                ", store_logo='" + store_logo + '\'' +
                ", shoot_auth_type=" + shoot_auth_type +
                ", mobile='" + mobile + '\'' +
                ", store_memo='" + store_memo + '\'' +
                ", prod_original_price=" + prod_original_price +
                ", order_price=" + order_price +
                ", ori_price=" + ori_price +
                ", prod_name='" + prod_name + '\'' +
                ", is_coupon=" + is_coupon +
                ", before_subscr='" + before_subscr + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", contact_mobile='" + contact_mobile + '\'' +
                ", clothing='" + clothing + '\'' +
                ", prod_img='" + prod_img + '\'' +
                ", store_grade=" + store_grade +
                ", work_age=" + work_age +
                ", store_address='" + store_address + '\'' +
                ", coup_name='" + coup_name + '\'' +
                ", special_case='" + special_case + '\'' +
                '}';
    }

    /**
     * Static nested, so it can be created without an OrderDetailsBean instance, which no-arg
     * creation by reflection needs. It is Serializable with its own fixed UID, because the outer
     * bean serializes it as a field.
     */
    public static class EvaluationListBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * evaluation : 好吧
         * service_grade : 4
         * response_grade : 3
         * shoot_grade : 3
         */

        private String evaluation;
        /**
         * The three grades are Integer and are stored as given; no range is checked, and each
         * reads null until set.
         */
        private Integer service_grade;
        private Integer response_grade;
        private Integer shoot_grade;
        /**
         * Present in the class and in toString but not among the sample keys listed above.
         */
        private String evaluation_img;

        public String getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(String evaluation) {
            this.evaluation = evaluation;
        }

        public Integer getService_grade() {
            return service_grade;
        }

        public void setService_grade(Integer service_grade) {
            this.service_grade = service_grade;
        }

        public Integer getResponse_grade() {
            return response_grade;
        }

        public void setResponse_grade(Integer response_grade) {
            this.response_grade = response_grade;
        }

        public Integer getShoot_grade() {
            return shoot_grade;
        }

        public void setShoot_grade(Integer shoot_grade) {
            this.shoot_grade = shoot_grade;
        }

        public String getEvaluation_img() {
            return evaluation_img;
        }

        public void setEvaluation_img(String evaluation_img) {
            this.evaluation_img = evaluation_img;
        }

        /**
         * The outer toString calls this method when it appends evaluation_list; a null
         * evaluation_list prints null there instead.
         */
        @Override
        public String toString() {
            return "EvaluationListBean{" +
                    "evaluation='" + evaluation + '\'' +
                    ", service_grade=" + service_grade +
                    ", response_grade=" + response_grade +
                    ", shoot_grade=" + shoot_grade +
                    ", evaluation_img='" + evaluation_img + '\'' +
                    '}';
        }

        /**
         * Leaves all five fields null for creation followed by setters.
         */
        public EvaluationListBean() {
        }

        /**
         * Arguments are assigned in the order given; the three grade parameters share a type, so
         * misordering them compiles silently.
         */
        public EvaluationListBean(String evaluation, Integer service_grade, Integer response_grade, Integer shoot_grade, String evaluation_img) {
            this.evaluation = evaluation;
            this.service_grade = service_grade;
            this.response_grade = response_grade;
            this.shoot_grade = shoot_grade;
            this.evaluation_img = evaluation_img;
        }
    }
}
