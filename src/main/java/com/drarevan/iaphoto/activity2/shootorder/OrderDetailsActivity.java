/*
 * Shows one shoot order fetched from the server and drives the actions its status allows: pay,
 * contact, review, reorder, copy or cancel. initView binds the views and requests the details with
 * the id taken from the intent. getOrderDetails fills the screen and sets the main button's text,
 * and onClick later picks the action by matching that text. Paying runs through the payOrder
 * popup, then a String pay type arriving on EventBus, then createOrder, which starts WXPayUtil or
 * AliPayUtil. Both result paths, the handler and a MessageEvent, end in quertOrderResult, which
 * shows the completion popup when the server reports order status 1.
 */
package com.drarevan.iaphoto.activity2.shootorder;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.gcssloop.widget.RCImageView;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.willy.ratingbar.BaseRatingBar;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.MainActivity;
import com.drarevan.iaphoto.adapter.GridViewAdapter;
import com.drarevan.iaphoto.appointment.bean.OrderDetailBean;
import com.drarevan.iaphoto.appointment.bean.OrderResponseBean;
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
import com.drarevan.iaphoto.view.AutoHeightGridView;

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
 * description：订单详情
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Root layout, used as the anchor view for both the pay popup and the completion popup.
     */
    private LinearLayout ll_order_details;
    /**
     * 图片列表
     */
    private List<String> imageList = new ArrayList<>();

    /**
     * Gridview
     */
    private AutoHeightGridView gridview;

    /**
     * gridview adapter
     */
    private GridViewAdapter gridViewAdapter;


    /**
     * 订单Id
     */
    private String orderid;

    /**
     * 订单状态
     */
    private TextView mOrderStatus;
    /**
     * 商家名称
     */
    private TextView mStoreName;
    /**
     * Shows the years of work; for example, work_age 5 gives "从业5年".
     */
    private TextView mStoreDesc;
    /**
     * Review text, filled only when the order status is 4 and the response carries an evaluation.
     */
    private TextView mEvelationContent;
    /**
     * 修改信息
     */
    private TextView mChangeInfo;
    /**
     * 联系人
     */
    private TextView mContactName;
    /**
     * 手机号
     */
    private TextView mContactPhone;
    /**
     * 套系
     */
    private TextView mPhotoType;
    /**
     * 时间
     */
    private TextView mPhotoTime;

    /**
     * 订单备注
     */
    private TextView mOrderRemarks;

    /**
     * 订单编号
     */
    private TextView mOrderNum;
    /**
     * 订单时间
     */
    private TextView mCreateTime;
    /**
     * 复制
     */
    private TextView mCopy;
    /**
     * 取消订单
     */
    private TextView mCancel;
    /**
     * 支付按钮
     */
    private Button mPay;
    /**
     * 摄影商家
     */
    private RCImageView mStoreAvatar;
    /**
     * 认证
     */
    private ImageButton mCert;

    /**
     * 地址
     */
    private TextView mLoaction;

    /**
     * 拍摄
     */
    private BaseRatingBar mRatingbarShoot;
    /**
     * 建模
     */
    private BaseRatingBar mRatingbarModeling;
    /**
     * 服务
     */
    private BaseRatingBar mRatingbarService;
    /**
     * Review block, made visible only for status 4.
     */
    private LinearLayout mLinearlayoutComment;
    private String storeid;
    private String prod_id;
    /**
     * Store phone from the details response, dialed by the contact button and handed to the
     * completion popup; null until the details request succeeds.
     */
    private String storePhone;
    /**
     * Payable amount rounded to two places. It is set only in the status 0 branch of
     * getOrderDetails, which is also the only branch whose button text leads to payOrder and then
     * createOrder.
     */
    private Double price;

    /**
     * Latest details response, passed whole to EvaluateActivity by the review button.
     */
    private OrderDetailBean orderModel;
    private OrderCompletePopupWindow completePopupWindow;

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there
     * and may show toasts; createOrder hands it to AliPayUtil.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // Case 1 expects msg.obj to be a Map<String, String>, from which PayResult
                    // reads the status code.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The result is confirmed with the server; orderNo was already set in
                        // createOrder's onSuccess before aliPay was called.
                        quertOrderResult();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // 6001 gets its own cancel toast; every other code that is not 9000
                            // shows the generic failure toast.
                            Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "支付失敗", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Pay method popup, replaced by a new instance on each payOrder call.
     */
    private OrderPayPopupWindow popupWindow;
    /**
     * True between onResume and onPause.
     */
    private boolean isForeground;
    /**
     * Order number returned by the pay request in createOrder, distinct from orderid, which comes
     * from the intent. It is read by quertOrderResult and by the "DDXQ" branch of onMessage.
     */
    private String orderNo;

    /**
     * Asks the server for the pay state of orderNo. Only order_status 1 leads on to the completion
     * popup; any other status just closes the pay popup.
     */
    private void quertOrderResult() {
        JsonObject object = new JsonObject();

        object.addProperty("order_no", orderNo);
        // ToolUtils.dataSign turns the JSON object and the endpoint constant into the request
        // body; every request in this class is built the same way.
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.PAY_RESULT);
        RequestUtil.getPayResult(mContext, body, new SubscriberObserver<PayResultBean>(mContext) {
            @Override
            public void onSuccess(PayResultBean responseDate, String message) {
                // popupWindow is created in payOrder, so it is null unless this screen opened the
                // pay popup.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                int status = responseDate.getOrder_status();
                if (status == 1) {
                    orderComplete();
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });
    }

    /**
     * Shows the completion popup centered on the screen and dims the window to half alpha; the
     * dismiss listener restores full alpha. Any exception while building or showing it is printed
     * and swallowed.
     */
    private void orderComplete() {
        try {
            completePopupWindow = new OrderCompletePopupWindow(mContext, storePhone);
            completePopupWindow.showAtLocation(ll_order_details, Gravity.CENTER, 0, 0);
            ToolUtils.setBackgroundAlpha(mContext, 0.5f);
            completePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    ToolUtils.setBackgroundAlpha(mContext, 1f);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * Attaches the adapter to imageList before any data arrives, so later additions need only
     * notifyDataSetChanged. It then starts the details request with orderid, which initData reads
     * from the intent.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(mContext.getString(R.string.nav_title_order_details));
        gridview = (AutoHeightGridView) findViewById(R.id.gridview);
        mStoreName = (TextView) findViewById(R.id.t_store_name);
        mStoreDesc = (TextView) findViewById(R.id.t_store_desc);
        mOrderStatus = (TextView) findViewById(R.id.t_order_status);
        mChangeInfo = (TextView) findViewById(R.id.t_change_info);
        mContactName = (TextView) findViewById(R.id.t_contact_name);
        mContactPhone = (TextView) findViewById(R.id.t_contact_phone);
        mPhotoType = (TextView) findViewById(R.id.t_photo_type);
        mPhotoTime = (TextView) findViewById(R.id.t_photo_time);
        mOrderRemarks = (TextView) findViewById(R.id.t_order_remark);
        mOrderNum = (TextView) findViewById(R.id.t_order_number);
        mCreateTime = (TextView) findViewById(R.id.t_create_time);
        mCopy = (TextView) findViewById(R.id.t_copy);
        mPay = (Button) findViewById(R.id.btn_pay);
        mCancel = (TextView) findViewById(R.id.t_cancel);
        mStoreAvatar = (RCImageView) findViewById(R.id.img_store_avatar);
        mCert = (ImageButton) findViewById(R.id.btn_cert);
        mLoaction = (TextView) findViewById(R.id.t_photo_location);
        /**
         * 拍摄
         */
        mRatingbarShoot = (BaseRatingBar) findViewById(R.id.ratingbar_shoot);
        mRatingbarModeling = (BaseRatingBar) findViewById(R.id.ratingbar_modeling);
        mRatingbarService = (BaseRatingBar) findViewById(R.id.ratingbar_service);
        mLinearlayoutComment = (LinearLayout) findViewById(R.id.ll_comment);
        ll_order_details = (LinearLayout) findViewById(R.id.ll_order_details);
        mEvelationContent = (TextView) findViewById(R.id.t_evelation_content);

        gridViewAdapter = new GridViewAdapter(mContext, imageList);
        gridview.setAdapter(gridViewAdapter);
        getOrderDetails(orderid);
    }

    /**
     * Opens the image at path in a full-screen black dialog; tapping the image closes it.
     */
    public void imageScale(String path) {
        final Dialog dialog = new Dialog(OrderDetailsActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView iv = getView(path);
        dialog.setContentView(iv);
        dialog.show();

        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    private ImageView getView(String path) {
        ImageView iv = new ImageView(this);
        // Match-parent in both directions so the image fills the dialog.
        iv.setLayoutParams(new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        ImageUtils.loadImage(mContext, path, iv);
        return iv;
    }

    /**
     * Reads the "orderid" extra. When the extra is absent, orderid stays null, and that null is
     * what the details request, copy and cancel then use.
     */
    @Override
    protected void initData() {
        super.initData();
        if (getIntent().getStringExtra("orderid") != null) {
            orderid = getIntent().getStringExtra("orderid");
        }
    }

    /**
     * Only copy, cancel and the main button get click handling, and all three go to onClick.
     */
    @Override
    protected void setListener() {
        super.setListener();
        mCopy.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mPay.setOnClickListener(this);

    }

    private void getPayResult() {
        JsonObject object = new JsonObject();

        object.addProperty("order_no", "");
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.PAY_RESULT);
        RequestUtil.getPayResult(mContext, body, new SubscriberObserver<PayResultBean>(mContext) {
            @Override
            public void onSuccess(PayResultBean responseDate, String message) {
                int status = responseDate.getOrder_status();
                if (status == 0) {
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });
    }


    /**
     * Posts the id under "orderNo" and fills the screen from the response; a null body leaves the
     * views unchanged. The status picks the label, the button text and which extras show: 0 is
     * awaiting payment, 1 awaiting the shoot, 3 awaiting review and 4 done. Every other value,
     * including 2, is shown as cancelled.
     */
    public void getOrderDetails(String orderNo) {
        JsonObject object = new JsonObject();

        object.addProperty("orderNo", orderNo);
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.ORDER_DETAILS);
        RequestUtil.getOrderDetail(mContext, body, new SubscriberObserver<OrderDetailBean>(mContext) {
            @Override
            public void onSuccess(OrderDetailBean responseDate, String message) {

                if (responseDate != null) {
                    orderModel = responseDate;
                    storeid = String.valueOf(responseDate.getStore_id());
                    prod_id = String.valueOf(responseDate.getProd_id());
                    ImageUtils.loadRoundImage(mContext, responseDate.getStore_logo(), mStoreAvatar);
                    mOrderNum.setText(responseDate.getOrder_no() + "");
                    mStoreName.setText(responseDate.getStore_name());
                    mStoreDesc.setText("从业" + responseDate.getWork_age() + "年");
                    Log.d("TAG", "" + responseDate.getShoot_auth_type());
                    // Auth type 1 shows the photographer badge; any other value shows the store
                    // badge.
                    if (responseDate.getShoot_auth_type() == 1) {
                        mCert.setBackgroundResource(R.mipmap.v_photographer);
                    } else {
                        mCert.setBackgroundResource(R.mipmap.v_store);
                    }
                    if (responseDate.getOrder_status() == 0) {
                        mOrderStatus.setText("待支付");
                        String price_str = responseDate.getPay_order_price();
                        // pay_order_price must be a decimal string, since new BigDecimal throws
                        // NumberFormatException otherwise. Rounding is half up to two places, so
                        // "199.005" gives 199.01 and "88" gives 88.0.
                        BigDecimal bigDecimal = new BigDecimal(price_str);
                        price = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // The label contains "付款", which onClick maps to payOrder. The amount
                        // shown is the raw string, not the rounded price.
                        mPay.setText("立即付款￥" + responseDate.getPay_order_price());
                    } else if (responseDate.getOrder_status() == 1) {
                        mOrderStatus.setText("待拍摄");
                        mPay.setText("联系摄影师");
                    } else if (responseDate.getOrder_status() == 3) {
                        mOrderStatus.setText("待评价");
                        // Contains "评价", so onClick opens EvaluateActivity.
                        mPay.setText("写评价");
                        mCancel.setVisibility(View.GONE);
                    } else if (responseDate.getOrder_status() == 4) {
                        mOrderStatus.setText("已完成");
                        mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.hint_color));
                        // Matched as "再来一单" in onClick, which opens MainActivity on tab 1.
                        mPay.setText("再来一单");
                        mCancel.setVisibility(View.GONE);
                        mLinearlayoutComment.setVisibility(View.VISIBLE);
                        // The ratings are display only here, so neither a tap nor a drag can
                        // change them.
                        mRatingbarModeling.setClickable(false);
                        mRatingbarModeling.setScrollable(false);
                        mRatingbarService.setClickable(false);
                        mRatingbarService.setScrollable(false);
                        mRatingbarShoot.setClickable(false);
                        mRatingbarShoot.setScrollable(false);
                        if (responseDate.getEvaluation_list() != null) {
                            int shootStar = responseDate.getEvaluation_list().getShoot_grade();
                            int serviceStar = responseDate.getEvaluation_list().getService_grade();
                            int responseStar = responseDate.getEvaluation_list().getResponse_grade();
                            mRatingbarShoot.setRating(shootStar);
                            mRatingbarService.setRating(serviceStar);
                            // The response grade is shown on the modeling bar.
                            mRatingbarModeling.setRating(responseStar);

                            mEvelationContent.setText(responseDate.getEvaluation_list().getEvaluation());


                            //评价图片数据
                            String img_addres = responseDate.getEvaluation_list().getEvaluation_img();

                            // A null image string yields no items. Only non-empty parts containing
                            // "http" are kept, so of the parts in "http1.jpg,,2.jpg" only
                            // "http1.jpg" is added. imageList is appended to, not cleared.
                            String items[] = img_addres == null ? new String[0] : img_addres.split(",");

                            for (int i = 0; i < items.length; i++) {
                                if (!TextUtils.isEmpty(items[i]) && items[i].contains("http"))
                                    imageList.add(items[i]);
                            }
                            gridViewAdapter.notifyDataSetChanged();
                            // position indexes imageList directly, because the adapter was built
                            // over the same list.
                            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    imageScale(imageList.get(position));
                                }
                            });
                        }

                    } else {
                        mOrderStatus.setText("已取消");
                        mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.hint_color));
                        // Contains "订购", which onClick also sends to MainActivity on tab 1.
                        mPay.setText("重新订购");
                        mCancel.setVisibility(View.GONE);
                    }
                    mContactName.setText(responseDate.getContact_name());
                    mContactPhone.setText(responseDate.getContact_mobile());
                    // For example, shoot_time 2 and price "199" show "2小时 ￥199".
                    mPhotoType.setText(responseDate.getShoot_time() + "小时" + " ￥" + responseDate.getPay_order_price());
                    mPhotoTime.setText(responseDate.getShoot_date() + " " + responseDate.getShoot_start_time() + "-" + responseDate.getShoot_end_time());
                    mOrderRemarks.setText(responseDate.getMemo());
                    mCreateTime.setText(responseDate.getCreate_time());
                    // Set after the status branches, so the contact button and the completion
                    // popup see it only once this response has been handled.
                    storePhone = responseDate.getStore_phone();
                    mLoaction.setText(responseDate.getContact_addr());
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });
    }


    /**
     * Copy puts orderid on the clipboard under the label "Label", and cancel passes it to
     * cancelOrder.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.t_copy: {
                ClipboardManager cmb = (ClipboardManager) getSystemService(mContext.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", orderid));
                DialogUtils.doneMsg(mContext, "复制订单号成功");
                break;
            }

            case R.id.t_cancel: {
                cancelOrder(orderid);
                break;
            }
            case R.id.btn_pay: {
                // The main button keeps no separate state; its action comes from the text
                // getOrderDetails set, checked in this order. For example, status 3 sets "写评价",
                // which contains "评价", so the click opens EvaluateActivity with orderModel and
                // finishes this screen. Status 1 sets "联系摄影师", which reaches the last check and
                // dials storePhone. Text that matches no check does nothing.
                String status = mPay.getText().toString();
                if (status.contains("评价")) {
                    IntentUtils.showIntent(mContext, EvaluateActivity.class, "data", orderModel);
                    finish();
                } else if (status.contains("付款")) {
                    payOrder();
                } else if (status.contains("再来一单")) {
                    IntentUtils.showIntent(mContext, MainActivity.class, new String[]{"tab"}, new String[]{"1"});

                } else if (status.contains("订购")) {
                    IntentUtils.showIntent(mContext, MainActivity.class, new String[]{"tab"}, new String[]{"1"});

                } else if (status.contains("联系")) {
                    ToolUtils.callPhone(mContext, storePhone);
                }
                break;
            }
        }
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy, so both subscribers stay live for
     * the whole lifetime, including while paused.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);


    }

    /**
     * Delivered on the main thread. The MSG_EVENT_WXPAY_SUCCESS message triggers the same server
     * check as a 9000 result in the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        Logger.d(msg);

        if (StringUtils.equals(msg, Constant.MSG_EVENT_WXPAY_SUCCESS)) {
            quertOrderResult();
        }
    }

    /**
     * Any String posted on the bus other than "DDXQ" is treated as a pay type while this screen is
     * in the foreground. createOrder sends
     * payType 2 for "WECHAT" and 1 for "ALIPAY", and leaves payType out for anything else.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String msg) {
        // Closes the completion popup and opens OrderDetailsPackageActivity, passing orderNo from
        // the pay response under the "orderid" key.
        if ("DDXQ".equals(msg)) {
            completePopupWindow.dismiss();
            IntentUtils.showIntent(mContext, OrderDetailsPackageActivity.class, new String[]{"orderid"}, new String[]{orderNo});
        } else if (isForeground)
            createOrder(msg);
    }

    /**
     * Sends the order number shown on screen and the rounded price to ORDER_PAY. The request is
     * sent for any pay type, but only "WECHAT" and "ALIPAY" launch a payment afterwards.
     */
    private void createOrder(String payType) {
        JsonObject object = new JsonObject();
        object.addProperty("orderNo", mOrderNum.getText().toString());
        // price is a Double, so Gson stores it as a JSON number.
        object.addProperty("payOrderPrice", price);

        if ("WECHAT".equals(payType)) {
            object.addProperty("payType", 2);
        } else if ("ALIPAY".equals(payType)) {
            object.addProperty("payType", 1);
        }
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.ORDER_PAY);
        RequestUtil.orderPay(mContext, body, new SubscriberObserver<OrderResponseBean>(mContext) {
            @Override
            public void onSuccess(OrderResponseBean responseDate, String message) {
                String data = responseDate.getPay_data();
                // Stored before any payment starts, so the later result check and the "DDXQ"
                // branch use the number the server returned.
                orderNo = responseDate.getOrder_no();
                if ("WECHAT".equals(payType)) {
                    WXPayUtil wxPayUtil = new WXPayUtil(mContext);
                    // If the app is not installed, nothing is launched and no message is shown.
                    if (wxPayUtil.isWxAppInstalled(mContext)) {
                        wxPayUtil.sendwxpay(responseDate.getWx_pay_data());
                    }
                } else if ("ALIPAY".equals(payType)) {
                    // AliPayUtil receives handler, whose case 1 reads the pay result.
                    AliPayUtil alipayUtil = new AliPayUtil(mContext, handler);
                    alipayUtil.aliPay(data);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.doneMsg(mContext, errorMsg);

            }
        });
    }

    /**
     * Dims the window, opens a new pay popup with price at the bottom of the screen, and restores
     * full alpha when it closes. Payment continues in this class only when a String pay type
     * reaches onMessage.
     */
    private void payOrder() {
        ToolUtils.setBackgroundAlpha(mContext, 0.5f);
        popupWindow = new OrderPayPopupWindow(mContext, price);
        popupWindow.showAtLocation(ll_order_details, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                ToolUtils.setBackgroundAlpha(mContext, 1f);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    /**
     * Clearing the flag stops onMessage from sending pay requests while this screen is not
     * visible.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Cancels by the given id. On success it shows the server message and closes the screen; on
     * failure it shows the error and stays.
     */
    public void cancelOrder(String orderNo) {
        JsonObject object = new JsonObject();
        object.addProperty("order_no", orderNo);
        RequestBody body = ToolUtils.dataSign(object, ApiConstant.ORDER_CANCEL);

        RequestUtil.cancelOrder(mContext, body, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String responseDate, String message) {
                DialogUtils.doneMsg(mContext, message);
                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                DialogUtils.doneMsg(mContext, errorMsg);
            }
        });

    }

}
