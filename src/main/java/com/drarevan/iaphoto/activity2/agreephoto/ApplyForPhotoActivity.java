/*
 * Runs a booking form for a photo shoot with one store, from choosing a duration and a time slot
 * through creating the order and paying for it. On setup it loads the store's profile and its
 * duration offers. Each offer becomes a label like "2小时 ￥299", and later steps parse the hour and
 * the price back out of the text shown in t_photo_type. Choosing a duration queries the free slots
 * for that many hours and opens a date-and-slot picker. The buy button validates the form and
 * opens a pay popup; a pay-type String arriving on the EventBus then creates the order and starts
 * payment, and the result is confirmed with the server before a completion popup closes the
 * screen.
 */
package com.drarevan.iaphoto.activity2.agreephoto;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gcssloop.widget.RCImageView;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.shootorder.OrderDetailsPackageActivity;
import com.drarevan.iaphoto.appointment.bean.DurationBean;
import com.drarevan.iaphoto.appointment.bean.OrderRequestBean;
import com.drarevan.iaphoto.appointment.bean.OrderResponseBean;
import com.drarevan.iaphoto.appointment.bean.StoreInfoBean;
import com.drarevan.iaphoto.appointment.bean.TimePickBean;
import com.drarevan.iaphoto.appointment.custom.OrderCompletePopupWindow;
import com.drarevan.iaphoto.appointment.custom.OrderPayPopupWindow;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.netutils.RequestUtil;
import com.drarevan.iaphoto.netutils.SubscriberObserver;
import com.drarevan.iaphoto.pay.AliPayUtil;
import com.drarevan.iaphoto.pay.PayResult;
import com.drarevan.iaphoto.pay.WXPayUtil;
import com.drarevan.iaphoto.square.bean.PayResultBean;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.ImageUtils;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.ToolUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @function 约拍申请页面
 */
public class ApplyForPhotoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These views are bound in initView. t_photo_type and t_photo_time also hold state: their text
     * is the chosen duration label and the date-and-slot string, which createOrder and payOrder
     * parse.
     */
    private TextView t_photographer_name, photographer_describe, t_photo_type, t_photo_time;
    private EditText edit_contact_name, edit_contact_phone, edit_photo_location, edit_remarks;
    private Button btn_buy_now;
    private RCImageView img_user_avatar;

    private ImageButton btn_cert;
    private LinearLayout ll_apply_for_photo;
    /**
     * Created only in orderComplete. onMessage dismisses it on "DDXQ", so that event is expected
     * only after the completion popup has been shown.
     */
    private OrderCompletePopupWindow completePopupWindow;

    /**
     * storeid and id come from the intent extras in initData and are parsed as integers in
     * createOrder. orderNo is set when the order is created and is read by quertOrderResult and by
     * the "DDXQ" branch of onMessage.
     */
    private String storeid, location, contactName, contactPhone, orderNo;

    private OrderRequestBean requestBean;
    private String id;
    private String photoTime;//摄影时间
    private String selectMonth;//选择的月份
    private String selectTime;//选择的时间
    private String selectDay;//选择的日期

    private String storePhone;//店铺电话
    /**
     * Taken from the ￥ part of the duration label and rounded half-up to two decimals; payOrder
     * and createOrder each recompute it from the current label.
     */
    private Double dprice;//价格

    private OptionsPickerView timePickerView;//时间选择器
    private OptionsPickerView durationPickerView;//时长选择器
    //选择器的数据
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<String> options2Items = new ArrayList<>();
    /**
     * First picker column, with one entry per date returned by getDuration, in the order the
     * server sends them.
     */
    private ArrayList<String> option1Months = new ArrayList<>();
    /**
     * Parallel to option1Months: entry i holds the "start-end" slot strings for date i, so the
     * picker's second column follows the chosen date.
     */
    private ArrayList<ArrayList<String>> option3Time = new ArrayList<>();

    /**
     * 支付弹窗实例对象
     */
    private OrderPayPopupWindow popupWindow;

    /**
     * Receives the payment result from the AliPayUtil that createOrder builds with this handler.
     * It is created during field initialization with no explicit looper, so it uses the looper of
     * the thread that constructs the activity.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A what-1 message carries the result map. Only "9000" goes on to the server
                    // check in quertOrderResult; "6001" shows a cancel toast, and any other status
                    // shows a failure toast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        quertOrderResult();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "支付失敗", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 查询支付结果
     */
    private void quertOrderResult() {
        // Asks the server for the status of the order numbered orderNo, so it must run after
        // createOrder's success has set orderNo. Both the handler's success path and
        // onMessageEvent call it.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("order_no", orderNo);
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.PAY_RESULT);
        RequestUtil.getPayResult(mContext, requestBody, new SubscriberObserver<PayResultBean>(mContext) {
            @Override
            public void onSuccess(PayResultBean resultBean, String msg) {
                // The pay popup is dismissed on any successful reply, but only order_status 1
                // leads to the completion popup. Any other status leaves the form open with no
                // message.
                popupWindow.dismiss();
                int status = resultBean.getOrder_status();
                if (status == 1) {
                    orderComplete();
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.doneMsg(mContext, msg);
            }
        });
    }

    /**
     * 订单完成支付
     */
    private void orderComplete() {
        try {
            // The completion popup gets storePhone from getStoreInfo. The 0.5 dimming is undone in
            // the dismiss listener, which also finishes the activity, so closing this popup ends
            // the booking screen.
            completePopupWindow = new OrderCompletePopupWindow(mContext, storePhone);
            completePopupWindow.showAtLocation(ll_apply_for_photo, Gravity.CENTER, 0, 0);
            ToolUtils.setBackgroundAlpha(mContext, 0.5f);
            completePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ToolUtils.setBackgroundAlpha(mContext, 1.0f);
                    finish();
                }
            });
        } catch (Exception e) {
            // Any exception while building or showing the popup is printed and swallowed, and the
            // activity then stays open.
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_for_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onMessageEvent and onMessage receive posts from the default bus.
        // onDestroy unregisters so the bus stops delivering to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(getString(R.string.nav_apply_for_photo));
        t_photographer_name = (TextView) findViewById(R.id.t_photographer_name);
        photographer_describe = findViewById(R.id.photographer_describe);
        img_user_avatar = findViewById(R.id.img_user_avatar);
        edit_contact_name = (EditText) findViewById(R.id.edit_contact_name);
        edit_contact_phone = (EditText) findViewById(R.id.edit_contact_phone);
        t_photo_type = (TextView) findViewById(R.id.t_photo_type);
        t_photo_time = (TextView) findViewById(R.id.t_photo_time);
        edit_photo_location = (EditText) findViewById(R.id.edit_photo_location);
        btn_buy_now = (Button) findViewById(R.id.btn_buy_now);
        edit_remarks = (EditText) findViewById(R.id.edit_remarks);

        btn_cert = findViewById(R.id.btn_cert);
        ll_apply_for_photo = (LinearLayout) findViewById(R.id.ll_apply_for_photo);


        // Both requests send storeid, which initData reads from the intent, so they depend on
        // storeid already being set when initView runs.
        getStoreInfo();
        getTimePick();

        //添加摄影师认证标签
        btn_cert.setBackgroundResource(R.mipmap.v_store);
        btn_cert.setBackgroundResource(R.mipmap.v_photographer);

        // All three views route to onClick, which tells them apart by view id.
        t_photo_time.setOnClickListener(this);
        t_photo_type.setOnClickListener(this);
        btn_buy_now.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Each field is assigned only when its extra is present, so a missing extra leaves the
        // field at its previous value, which is null on a fresh activity.
        if (getIntent().getStringExtra("storeid") != null) {
            storeid = getIntent().getStringExtra("storeid");
        }
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }
    }

    /**
     * 获取店铺信息
     */
    private void getStoreInfo() {
        JsonObject jsonObject = new JsonObject();
        // The store is looked up by storeid under the key "keyId". On success the header shows the
        // name, years of work and logo, and storePhone is kept for the completion popup.
        jsonObject.addProperty("keyId", storeid);
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.STORE_INFO);
        RequestUtil.getStoreInfo(mContext, requestBody, new SubscriberObserver<StoreInfoBean>(mContext) {
            @Override
            public void onSuccess(StoreInfoBean infoBean, String msg) {
                if (infoBean != null) {
                    storePhone = infoBean.getStore_phone();
                    t_photographer_name.setText(infoBean.getStore_name());
                    // The work age is wrapped in the label, so a work age of 5 shows "从业5年".
                    photographer_describe.setText("从业" + infoBean.getWork_age() + "年");
                    ImageUtils.loadRoundImage(mContext, infoBean.getStore_logo(), img_user_avatar);
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.doneMsg(mContext, msg);
            }
        });
    }

    /**
     * 获取时长选项
     */
    public void getTimePick() {
        JsonObject jsonObject = new JsonObject();
        // Fetches the store's duration offers. In the label built below, each TimePickBean's
        // param_key becomes the hour count and param_val becomes the price.
        jsonObject.addProperty("storeId", storeid);
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.SHOOT_ABOUT_DURATION_OFFER);
        RequestUtil.getTimePickInfo(mContext, requestBody, new SubscriberObserver<List<TimePickBean>>(mContext) {
            @Override
            public void onSuccess(List<TimePickBean> timePickBeans, String msg) {
                // Offers are appended to options1Items without clearing it first. The duration
                // picker is built only after they arrive, so tapping t_photo_type earlier does
                // nothing because durationPickerView is still null.
                if (timePickBeans != null) {
                    Log.d("TAG", "" + timePickBeans.size());
                    for (int i = 0; i < timePickBeans.size(); i++) {
                        String value = timePickBeans.get(i).getParam_val();
                        String key = timePickBeans.get(i).getParam_key();
                        // This label format is parsed again later. The text before 小时 is read as
                        // the hour (onClick, createOrder), and the text after ￥ is read as the
                        // price (createOrder, payOrder).
                        options1Items.add(key + "小时" + " \uffe5" + value);
                    }
                    durationPickerViewInit();
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.doneMsg(mContext, msg);
            }
        });
    }

    /**
     * 获取档期
     *
     * @param hour 小时数
     */
    public void getDuration(int hour) {
        // Asks which slots are free for a shoot of the given number of hours. The reply is a list
        // of dates, each carrying its own start and end times.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("storeId", storeid);
        jsonObject.addProperty("time", hour);
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.SHOOT_ABOUT_DURATION_CHECK);
        RequestUtil.getDurationInfo(mContext, requestBody, new SubscriberObserver<List<DurationBean>>(mContext) {
            @Override
            public void onSuccess(List<DurationBean> beans, String msg) {
                // A null or empty reply leaves the previous picker data untouched and shows
                // "当前无档期" instead of opening a picker.
                if (beans != null && beans.size() != 0) {
                    // Both lists are cleared together so that index i in option1Months stays
                    // aligned with index i in option3Time, which the picker and its select
                    // listener rely on.
                    option1Months.clear();
                    option3Time.clear();
                    ArrayList<ArrayList<String>> option3Date = new ArrayList<>();
                    ArrayList<String> option2Date = new ArrayList<>();
                    for (int i = 0; i < beans.size(); i++) {
                        String date = beans.get(i).getOrder_date();
                        option1Months.add(date);
                        List<DurationBean.OrderInfoBean> infoBeans = beans.get(i).getOrder_info();
                        ArrayList<String> timeData = new ArrayList<>();
                        timeData.clear();
                        for (int j = 0; j < infoBeans.size(); j++) {
                            // Each slot becomes "start-end"; for example, a 09:00 start and an
                            // 11:00 end give "09:00-11:00". createOrder later splits this at the
                            // first "-".
                            timeData.add(infoBeans.get(j).getStart_time() + "-" + infoBeans.get(j).getEnd_time());
                        }
                        option3Time.add(timeData);
                    }

                    // A new picker is built and shown on every successful query, so each tap on
                    // t_photo_time reopens it with fresh data.
                    timePickerViewInit();
                } else {
                    DialogUtils.doneMsg(mContext, "当前无档期");
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.doneMsg(mContext, msg);
            }
        });
    }

    /**
     * 时长选择选择器
     */
    private void durationPickerViewInit() {
        //条件选择器
        durationPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1);

                // Choosing a duration resets the time text to its hint, because the slots were
                // fetched for the old hour count. The buy button then refuses to proceed until a
                // new slot is picked.
                t_photo_type.setText(tx);
                t_photo_type.setTextColor(Color.parseColor("#333333"));
                t_photo_time.setTextColor(mContext.getResources().getColor(R.color.hint_color));
                t_photo_time.setText(mContext.getResources().getString(R.string.photo_time_hint));

            }
        }).setTitleText("选择约拍时长")
                .setTitleSize(16)
                .setContentTextSize(16)
                .setDividerColor(-1)
                .setSelectOptions(0)//默认选中项
                .setBgColor(Color.parseColor("#F9F9F9"))
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#FF8852"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .isRestoreItem(true)
                .isCenterLabel(true)
                .setOutSideColor(Color.parseColor("#50000000"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {

                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String str = "options1: " + options1;
                    }
                })
                .build();
        // Single-column picker over the labels built in getTimePick.
        durationPickerView.setPicker(options1Items);
    }

    /**
     * 档期选择器
     */
    private void timePickerViewInit() {
        //条件选择器
        timePickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                selectMonth = String.format("%s", option1Months.get(options1));
                // options2 indexes the slot list of the chosen date, so the pair (1, 0) picks the
                // first slot of the second date.
                selectTime = String.format("%s", option3Time.get(options1).get(options2));

                // The text shown is the date and the slot joined by one space, and createOrder
                // splits it back at that space. selectTime keeps the bare slot so the start and
                // end times can be read from it.
                t_photo_time.setText(selectMonth + " " + selectTime);
                Log.d("约拍时间选择", selectMonth + " " + selectDay + " " + selectTime);
                t_photo_time.setTextColor(Color.parseColor("#333333"));
            }
        }).setTitleText("选择约拍时间")
                .setTitleSize(16)
                .setContentTextSize(16)
                .setDividerColor(-1)
                .setSelectOptions(0, 0)//默认选中项
                .setBgColor(Color.parseColor("#F9F9F9"))
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#FF8852"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .isRestoreItem(true)
                .isCenterLabel(true)
                .setOutSideColor(Color.parseColor("#50000000"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String str = "options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3;
                    }
                })
                .build();
        // Two linked columns: dates first, then the slots under the selected date.
        timePickerView.setPicker(option1Months, option3Time);
        timePickerView.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.t_photo_type:
                //约拍类型选择
                hideKeyboard(view);
                // The keyboard is hidden before the fast-double-click check, so a repeated tap
                // still closes the keyboard but does not open a second picker.
                if (IntentUtils.isFastDoubleClick()) {
                    return;
                }
                if (durationPickerView != null) {
                    durationPickerView.show();
                }
                break;
            case R.id.t_photo_time:
                //约拍时间选择
                String photoType = t_photo_type.getText().toString();
                hideKeyboard(view);
                if (IntentUtils.isFastDoubleClick()) {
                    return;
                }
                // The text equals the hint until a duration is picked, so the schedule query waits
                // until one has been chosen.
                if (photoType.equals(getString(R.string.photo_type_hint))) {
                    DialogUtils.doneMsg(mContext, "请先选择约拍时长");
                } else {
                    if (!TextUtils.isEmpty(photoType)) {
                        // The hour count for the schedule query is the text before 小时 in the
                        // duration label, so "2小时 ￥299" queries with 2.
                        int hour = Integer.parseInt(photoType.substring(0, photoType.indexOf("小时")));
                        getDuration(hour);
                    }
                }
                break;
            case R.id.btn_buy_now:
                // All inputs are read at tap time. photoTime is stored in a field because
                // createOrder reads it later, after the pay popup has been shown.
                contactName = edit_contact_name.getText().toString();
                contactPhone = edit_contact_phone.getText().toString();
                location = edit_photo_location.getText().toString();
                String photoType1 = t_photo_type.getText().toString();
                photoTime = t_photo_time.getText().toString();


                // Checks run in order and stop at the first failure, so only one message shows per
                // tap. The phone number is trimmed only for the format check; the untrimmed value
                // is what createOrder sends.
                if (TextUtils.isEmpty(contactName)) {
                    DialogUtils.doneMsg(mContext, getString(R.string.contact_name_hint));
                } else if (TextUtils.isEmpty(contactPhone)) {
                    DialogUtils.doneMsg(mContext, getString(R.string.contact_phone_hint));
                } else if (!ToolUtils.phoneLegal(contactPhone.trim())) {
                    DialogUtils.doneMsg(mContext, "请输入正确格式手机号");
                } else if (photoType1.equals(getString(R.string.photo_type_hint))) {
                    DialogUtils.doneMsg(mContext, getString(R.string.photo_type_hint));
                } else if (photoTime.equals(getString(R.string.photo_time_hint))) {
                    DialogUtils.doneMsg(mContext, getString(R.string.photo_time_hint));
                } else if (TextUtils.isEmpty(location)) {
                    DialogUtils.doneMsg(mContext, getString(R.string.photo_location_hint));
                } else {
                    // Passing validation only opens the pay popup. The order itself is created
                    // later, when a pay-type String arrives in onMessage.
                    payOrder();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 订单支付
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only Constant.MSG_EVENT_WXPAY_SUCCESS triggers the server check; any other MessageEvent
        // message is logged and ignored.
        String message = event.getMessage();
        Logger.d(message);
        if (StringUtils.equals(message, Constant.MSG_EVENT_WXPAY_SUCCESS)) {
            quertOrderResult();
        }
    }

    /**
     * 再次创建订单
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String event) {
        // Any String posted on the default bus lands here. "DDXQ" closes the completion popup and
        // opens OrderDetailsPackageActivity with orderNo as "orderid"; every other value is passed
        // to createOrder as the pay type.
        if ("DDXQ".equals(event)) {
            completePopupWindow.dismiss();
            IntentUtils.showIntent(mContext, OrderDetailsPackageActivity.class, new String[]{"orderid"}, new String[]{orderNo});
        } else {
            createOrder(event);
        }
    }

    /**
     * 创建订单
     */
    private void createOrder(String payType) {
        // The price is the text after ￥ in the duration label. For "2小时 ￥299", index points one
        // past ￥, giving "299", which scales to 299.00 and is stored as 299.0.
        String photoType1 = t_photo_type.getText().toString();
        int index = photoType1.indexOf("\uffe5") + 1;
        String val = photoType1.substring(index, photoType1.length());
        dprice = new BigDecimal(val)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        // The shoot length sent to the server is the text before 小时 in the duration label, so
        // "3小时 ￥500" sends "3".
        String timeInfo1 = photoType1.substring(0, photoType1.indexOf("小时"));

        // The date is everything before the first space in t_photo_time's text, as
        // timePickerViewInit wrote it.
        String date = photoTime.substring(0, photoTime.indexOf(" "));
        // With selectTime "09:00-11:00", the start is "09:00" and the end is "11:00". The slot
        // string must contain a "-" for these substrings to work.
        String strTime = selectTime.substring(0, selectTime.indexOf("-"));
        String endTime = selectTime.substring(selectTime.indexOf("-") + 1, selectTime.length());
        Log.d("TAG endTime", endTime);
        OrderRequestBean requestBean = new OrderRequestBean();
        // The same dprice fills the order, original and pay prices, and the coupon flag is 0, so
        // the client applies no discount.
        requestBean.setOrderType(1);
        requestBean.setBuyNum(1);
        requestBean.setContactAddr(location);
        requestBean.setContactMobile(contactPhone);
        requestBean.setContactName(contactName);
        requestBean.setOrderPrice(dprice);
        requestBean.setOriPrice(dprice);
        // id and storeid must be integer strings, since Integer.parseInt throws on null or any
        // other text.
        requestBean.setProdId(Integer.parseInt(id));
        requestBean.setStoreId(Integer.parseInt(storeid));
        requestBean.setShootDate(date);
        requestBean.setShootStartTime(strTime);
        requestBean.setShootEndTime(endTime);
        requestBean.setShootTime(timeInfo1);
        // "WECHAT" maps to pay type 2 and "ALIPAY" to pay type 1. Any other string leaves the pay
        // type unset, and the order is still sent.
        if ("WECHAT".equals(payType)) {
            requestBean.setPayType(2);//微信支付
        } else if ("ALIPAY".equals(payType)) {
            requestBean.setPayType(1);//支付宝支付
        }
        requestBean.setIsCoupon(0);
        requestBean.setPayOrderPrice(dprice);
        RequestBody requestBody = ToolUtils.dataSign(requestBean, ApiConstant.PLACE_AN_ORDER);
        RequestUtil.createOrder(mContext, requestBody, new SubscriberObserver<OrderResponseBean>(mContext) {
            @Override
            public void onSuccess(OrderResponseBean responseBean, String msg) {
                // orderNo is stored before payment starts so that the later result check can find
                // this order.
                orderNo = responseBean.getOrder_no();
                String payData = responseBean.getPay_data();
                if ("WECHAT".equals(payType)) {
                    WXPayUtil payUtil = new WXPayUtil(mContext);
                    // The "WECHAT" branch sends wx_pay_data only if the install check passes;
                    // otherwise nothing further happens. The "ALIPAY" branch uses pay_data and
                    // reports back through handler.
                    boolean bool = payUtil.isWxAppInstalled(mContext);
                    if (bool) {
                        payUtil.sendwxpay(responseBean.getWx_pay_data());
                    }
                } else if ("ALIPAY".equals(payType)) {
                    //调用支付宝支付
                    AliPayUtil aliPayUtil = new AliPayUtil(mContext, handler);
                    aliPayUtil.aliPay(payData);
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 支付订单
     */
    private void payOrder() {
        // Recomputes dprice from the label in the same way as createOrder, because the pay popup
        // shows the amount before any order exists.
        String photoType1 = t_photo_type.getText().toString();
        int index = photoType1.indexOf("\uffe5") + 1;
        String val = photoType1.substring(index, photoType1.length());
        dprice = new BigDecimal(val)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        // The background stays dimmed while the popup is up and is restored in the dismiss
        // listener. The popup is kept in popupWindow so that quertOrderResult can dismiss it after
        // payment.
        ToolUtils.setBackgroundAlpha(mContext, 0.5f);
        popupWindow = new OrderPayPopupWindow(mContext, dprice);
        popupWindow.showAtLocation(ll_apply_for_photo, Gravity.BOTTOM, 0, 0);
        //弹窗消失的时候恢复背景的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ToolUtils.setBackgroundAlpha(mContext, 1f);
            }
        });
    }
}
