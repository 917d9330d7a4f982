/*
 * Shows one booked shoot order fetched from the server and drives paying, cancelling, reviewing
 * and re-ordering from that screen. initData takes the order id from the launching intent,
 * initView binds views and requests the details, and the details callback fills the views and sets
 * the main button's caption from the order status. onClick later branches on that caption text.
 * Paying runs payOrder, then a pay-type String arriving on EventBus reaches createOrder, which
 * hands the server's pay data to WeChat or Alipay. Both completion paths end in quertOrderResult,
 * which re-checks the status and shows a completion popup whose dismissal closes the screen.
 */
package com.drarevan.iaphoto.activity2.shootorder;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
 * 预约单详情
 */
public class OrderDetailsPackageActivity extends BaseActivity implements View.OnClickListener {

    private GridViewAdapter gridViewAdapter;
    private AutoHeightGridView gridview;
    /**
     * URLs of review images for a completed order; the same list object is handed to
     * gridViewAdapter, so entries added here appear once the adapter is notified.
     */
    private List<String> imageList = new ArrayList<String>();
    /**
     * Amount to pay, rounded to two decimals; only set when the loaded order is still waiting for
     * payment (status 0), and otherwise stays 0.0.
     */
    private double price;
    /**
     * Order id from the launching intent; used to load details, cancel, copy to the clipboard and
     * as the orderNo sent when paying.
     */
    private String orderid;
    /**
     * Last details loaded from the server, forwarded to EvaluateActivity when the user writes a
     * review.
     */
    private OrderDetailBean orderModel;
    /**
     * Order number returned by the pay request; quertOrderResult and the "DDXQ" event both read
     * it, so it is null until createOrder has succeeded.
     */
    private String orderNo;
    private TextView mStoreName;
    private RCImageView mStoreAvatar;
    private TextView mOrderStatus;
    private TextView mChangeInfo;
    private TextView mContactName;
    private TextView mContactPhone;
    private TextView mOrderRemarks;
    private TextView mOrderNum;
    private TextView mCreateTime;
    private TextView mCopy;
    private TextView mCouponInfo;
    private Button mPay;
    private TextView mCancel;
    private ImageButton mCert;
    private TextView mStoreAddress;
    private LinearLayout mLinPhone;
    private RCImageView mShowProd;
    private TextView mProdName;
    private TextView mProdPrice;
    private TextView mShootNum;
    private TextView mRefineNum;
    private TextView mMakeupNum;
    private TextView mCustomNum;
    private TextView mSpecial;
    private TextView mEvelationContent;
    private BaseRatingBar mRatingbarShoot;
    private BaseRatingBar mRatingbarModeling;
    private BaseRatingBar mRatingbarService;
    private BaseRatingBar mRatingbarAllScore;
    private LinearLayout mLinearlayoutCoupon;
    private TextView mActualPrice;
    private String storeid;
    private String prodid;
    private LinearLayout ll_order_details;
    private LinearLayout mLinearlayoutComment;
    /**
     * Created in orderComplete; onMessage dismisses it on a "DDXQ" event, which therefore assumes
     * orderComplete has already run.
     */
    private OrderCompletePopupWindow completePopupWindow;
    /**
     * Pay-method popup created in payOrder; quertOrderResult dismisses it and onMessage checks it
     * before paying.
     */
    private OrderPayPopupWindow popupWindow;
    /**
     * Store phone from the details response, used by the call actions and passed to the completion
     * popup.
     */
    private String storePhone;


    /**
     * Receives the Alipay result: AliPayUtil is constructed with this handler in createOrder, and
     * a message with what == 1 carries the result map.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    PayResult result = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = result.getResult();// 同步返回需要验证的信息
                    // Only the status code picks the branch below; resultInfo is read but not used
                    // for that decision.
                    String resultStatus = result.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        quertOrderResult();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "支付失敗", Toast.LENGTH_SHORT).show();
                        }
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Asks the server for the current state of orderNo after the client reports a successful
     * payment. The request key here is "order_no", not the "orderNo" used by the details and pay
     * requests.
     */
    private void quertOrderResult() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("order_no", orderNo);
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.PAY_RESULT);
        RequestUtil.getPayResult(mContext, requestBody, new SubscriberObserver<PayResultBean>(mContext) {
            @Override
            public void onSuccess(PayResultBean resultBean, String msg) {
                // Assumes payOrder created popupWindow earlier; both callers are reached only
                // after a payment begun from that popup.
                popupWindow.dismiss();
                // Status 1 means paid and waiting to shoot, so only then is the completion popup
                // shown; status 0 leaves the screen as it is.
                int orderStatus = resultBean.getOrder_status();
                switch (orderStatus) {
                    case 0:
                        // 待支付
                        break;
                    case 1:
                        // 待拍摄
                        orderComplete();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.doneMsg(mContext, msg);
            }
        });
    }


    /**
     * Centers the completion popup over the details layout and dims the window to half alpha while
     * it shows. Any exception while building or showing it is printed and the screen stays open.
     */
    private void orderComplete() {
        try {
            completePopupWindow = new OrderCompletePopupWindow(mContext, storePhone);
            completePopupWindow.showAtLocation(ll_order_details,
                    Gravity.CENTER, 0, 0);
            ToolUtils.setBackgroundAlpha(mContext, 0.5f);
            completePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ToolUtils.setBackgroundAlpha(mContext, 1f);
                    // Dismissing the completion popup in any way closes this screen.
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details_package;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(mContext.getString(R.string.nav_title_order_details));
        gridview = (AutoHeightGridView) findViewById(R.id.gridview);
        mStoreName = findViewById(R.id.t_store_name);
        mOrderStatus = findViewById(R.id.t_order_status);
        mChangeInfo = findViewById(R.id.t_change_info);
        mContactName = findViewById(R.id.t_contact_name);
        mContactPhone = findViewById(R.id.t_contact_phone);
        mOrderRemarks = findViewById(R.id.t_order_remark);
        mOrderNum = findViewById(R.id.t_order_number);
        mCreateTime = findViewById(R.id.t_create_time);
        mCopy = findViewById(R.id.t_copy);
        mCouponInfo = findViewById(R.id.t_coupon_info);
        mPay = findViewById(R.id.btn_pay);
        mCancel = findViewById(R.id.t_cancel);

        mStoreAvatar = findViewById(R.id.img_store_avatar);
        mCert = findViewById(R.id.btn_cert);
        mStoreAddress = findViewById(R.id.t_store_address);
        mLinPhone = findViewById(R.id.ll_phone);


        mShowProd = findViewById(R.id.img_showplan);
        mProdName = findViewById(R.id.t_prod_name);
        mProdPrice = findViewById(R.id.t_prod_price);

        mShootNum = findViewById(R.id.t_shoot_num);
        mRefineNum = findViewById(R.id.t_refine_num);
        mMakeupNum = findViewById(R.id.t_makeup_num);
        mCustomNum = findViewById(R.id.t_custom_num);
        mSpecial = findViewById(R.id.t_special);
        mEvelationContent = findViewById(R.id.t_evelation_content);
        mRatingbarShoot = (BaseRatingBar) findViewById(R.id.ratingbar_shoot);
        mRatingbarModeling = (BaseRatingBar) findViewById(R.id.ratingbar_modeling);
        mRatingbarService = (BaseRatingBar) findViewById(R.id.ratingbar_service);
        mRatingbarAllScore = (BaseRatingBar) findViewById(R.id.ratingbar_all_score);
        mLinearlayoutCoupon = findViewById(R.id.ll_coupon);
        mActualPrice = findViewById(R.id.t_actual_price);

        ll_order_details = (LinearLayout) findViewById(R.id.ll_order_details);
        mLinearlayoutComment = (LinearLayout) findViewById(R.id.ll_comment);

        mCancel.setOnClickListener(this);

        gridViewAdapter = new GridViewAdapter(mContext, imageList);
        gridview.setAdapter(gridViewAdapter);
        // The request uses whatever orderid holds at this moment, so initData must already have
        // stored the intent extra; otherwise null is sent as orderNo.
        getOrderDetails(orderid);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = this.getIntent();
        // Without an "orderid" extra the field stays null.
        if (intent.getStringExtra("orderid") != null) {
            orderid = intent.getStringExtra("orderid");
        }

    }

    @Override
    protected void setListener() {
        super.setListener();

        // The cancel label gets its listener in initView instead; all four clickable views share
        // onClick.
        mCopy.setOnClickListener(this);
        mPay.setOnClickListener(this);
        mLinPhone.setOnClickListener(this);

    }

    /**
     * 发起订单支付
     *
     * @param payType 支付方式（WECHAT / ALIPAY）
     */
    private void createOrder(String payType) {
        // Builds and signs the pay request for the loaded order. payType is the String delivered
        // over EventBus; "WECHAT" maps to 2 and "ALIPAY" to 1, and any other value sends no
        // payType field at all.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderNo", orderid);
        // Sends the two-decimal price computed when the details loaded, e.g. "88.005" becomes
        // 88.01.
        jsonObject.addProperty("payOrderPrice", price);
        if ("WECHAT".equals(payType)) {
            jsonObject.addProperty("payType", 2);  // 微信
        } else if ("ALIPAY".equals(payType)) {
            jsonObject.addProperty("payType", 1);  // 支付宝
        }
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.ORDER_PAY);
        RequestUtil.orderPay(mContext, requestBody, new SubscriberObserver<OrderResponseBean>(mContext) {
            @Override
            public void onSuccess(OrderResponseBean resultBean, String msg) {
                if (resultBean != null) {
                    String pay_data = resultBean.getPay_data();
                    // Kept for quertOrderResult, which checks the result by this server number
                    // rather than by orderid.
                    orderNo = resultBean.getOrder_no();
                    if ("WECHAT".equals(payType)) {
                        WXPayUtil wxPayUtil = new WXPayUtil(mContext);
                        // When WeChat is not installed nothing is sent and no message is shown, so
                        // the pay popup stays open.
                        if (wxPayUtil.isWxAppInstalled(mContext)) {
                            wxPayUtil.sendwxpay(resultBean.getWx_pay_data());
                        }
                    } else if ("ALIPAY".equals(payType)) {
                        // The Alipay SDK result comes back later through handler, not through this
                        // callback.
                        AliPayUtil aliPayUtil = new AliPayUtil(mContext, handler);
                        aliPayUtil.aliPay(pay_data);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.doneMsg(mContext, msg);
            }
        });
    }


    /**
     * 查看订单详情
     *
     * @param orderid 订单id
     */
    public void getOrderDetails(String orderid) {
        // Loads the order and fills every view from the reply; a null reply changes nothing. The
        // order status picks both the status label and the caption of mPay, and onClick decides
        // its action from that caption.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderNo", orderid);
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.ORDER_DETAILS);
        RequestUtil.getOrderDetails(mContext, requestBody, new SubscriberObserver<OrderDetailBean>(mContext) {
            @Override
            public void onSuccess(OrderDetailBean bean, String msg) {
                if (bean != null) {
                    orderModel = bean;
                    ImageUtils.loadImage(mContext, bean.getProd_img(), mShowProd);
                    ImageUtils.loadRoundImage(mContext, bean.getStore_logo(), mStoreAvatar);
                    mOrderNum.setText("" + bean.getOrder_no());
                    mStoreName.setText(bean.getStore_name());
                    storeid = String.valueOf(bean.getStore_id());
                    prodid = String.valueOf(bean.getProd_id());
                    Log.d("TAG", "" + bean.getShoot_auth_type());
                    // Auth type 1 shows the photographer badge; every other value shows the store
                    // badge.
                    if (bean.getShoot_auth_type() == 1) {
                        mCert.setBackgroundResource(R.mipmap.v_photographer);
                    } else {
                        mCert.setBackgroundResource(R.mipmap.v_store);
                    }
                    if (bean.getOrder_status() == 0) {
                        //待支付
                        String pay_order_price = bean.getPay_order_price();
                        // pay_order_price must be a numeric string here. setScale(2, HALF_UP)
                        // rounds, for example "199.995" to 200.00, which doubleValue turns into
                        // 200.0.
                        BigDecimal b = new BigDecimal(pay_order_price);
                        price = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                        mOrderStatus.setText("待支付");
                        mPay.setText("立即付款￥" + bean.getPay_order_price());
                    } else if (bean.getOrder_status() == 1) {
                        //待拍摄
                        mOrderStatus.setText("待拍摄");
                        mPay.setText("联系摄影师");
                    } else if (bean.getOrder_status() == 3) {
                        //待评价
                        mOrderStatus.setText("待评价");
                        mPay.setText("写评价");
                        // From this status on, the cancel link is hidden and only the main button
                        // acts.
                        mCancel.setVisibility(View.GONE);
                    } else if (bean.getOrder_status() == 4) {
                        //已完成
                        mOrderStatus.setText("已完成");
                        mOrderStatus.setTextColor(mContext.getResources().getColor(R.color.hint_color));
                        mPay.setText("再来一单");
                        // A finished order's ratings are shown read-only, so each bar loses both
                        // click and drag input.
                        mRatingbarModeling.setScrollable(false);
                        mRatingbarModeling.setClickable(false);
                        mRatingbarService.setClickable(false);
                        mRatingbarService.setScrollable(false);
                        mRatingbarShoot.setClickable(false);
                        mRatingbarShoot.setScrollable(false);
                        mRatingbarAllScore.setScrollable(false);
                        mRatingbarAllScore.setClickable(false);
                        mLinearlayoutComment.setVisibility(View.VISIBLE);
                        mCancel.setVisibility(View.GONE);
                        // Without an evaluation record the comment block is still made visible but
                        // keeps its layout defaults, and no images or tap listener are set.
                        if (bean.getEvaluation_list() != null) {
                            int shootGrade = bean.getEvaluation_list().getShoot_grade();
                            int serviceGrade = bean.getEvaluation_list().getService_grade();
                            int responseGrade = bean.getEvaluation_list().getResponse_grade();
                            mRatingbarShoot.setRating(shootGrade);
                            mRatingbarService.setRating(serviceGrade);
                            // The response grade is shown in the modeling bar.
                            mRatingbarModeling.setRating(responseGrade);
                            mEvelationContent.setText(bean.getEvaluation_list().getEvaluation());

                            String evaluation_img = bean.getEvaluation_list().getEvaluation_img();
                            // Splits the comma-separated image field and keeps only non-empty
                            // entries containing "http"; for three entries where one is empty and
                            // one lacks "http", only one URL is added. A null field gives no
                            // images.
                            String[] ss = evaluation_img == null ? new String[0] : evaluation_img.split(",");
                            for (int i = 0; i < ss.length; i++) {
                                if (!TextUtils.isEmpty(ss[i]) && ss[i].contains("http")) {
                                    imageList.add(ss[i]);
                                }
                            }
                            // Entries are appended without clearing, so running this callback a
                            // second time would list the images twice.
                            gridViewAdapter.notifyDataSetChanged();
                            // The grid position indexes imageList directly, so the adapter must
                            // show the list in the same order.
                            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    imageScale(imageList.get(i));
                                }
                            });
                        }
                    } else {
                        mOrderStatus.setText("已取消");
                        mPay.setText("重新订购");
                        mCancel.setVisibility(View.GONE);
                    }
                    mContactName.setText(bean.getContact_name());
                    mContactPhone.setText(bean.getMobile());
                    mOrderRemarks.setText(bean.getMemo());
                    mCreateTime.setText(bean.getCreate_time());
                    if (bean.getStore_grade() != null) {
                        mRatingbarAllScore.setRating(bean.getStore_grade());
                    }

                    mShootNum.setText(bean.getSet_raw() + "张");
                    mRefineNum.setText(bean.getFinshing_photo() + "张");
                    mMakeupNum.setText(bean.getMakeup_model() + "套");
                    mCustomNum.setText(bean.getClothing() + "套");
                    mSpecial.setText(bean.getSpecial_case());
                    storePhone = bean.getStore_phone();
                    mStoreAddress.setText(bean.getStore_address());
                    mProdName.setText(bean.getProd_name());
                    // With a coupon, the product line shows the original price and a separate row
                    // shows the coupon name and the price actually paid; without one, the paid
                    // price goes on the product line and the coupon row is hidden.
                    if (bean.getIs_coupon() == ApiConstant.USED_COUPON) {
                        // 使用优惠券 显示原价 优惠券名字 优惠后的实际支付价格
                        mLinearlayoutCoupon.setVisibility(View.VISIBLE);
                        mProdPrice.setText("￥" + bean.getOri_price());
                        mCouponInfo.setText(bean.getCoup_name());
                        mActualPrice.setText("￥" + bean.getPay_order_price());
                    } else {
                        mLinearlayoutCoupon.setVisibility(View.GONE);
                        mProdPrice.setText("￥" + bean.getPay_order_price());
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.doneMsg(mContext, msg);

            }
        });
    }


    /**
     * 图片放大
     *
     * @param s 图片url
     */
    public void imageScale(String s) {
        // Shows the image in a full-screen dialog without a title bar; tapping the image closes
        // it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView view = getView(s);
        dialog.setContentView(view);
        dialog.show();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 返回一个设置好图片铺满屏幕的ImageView
     *
     * @param url 图片url
     * @return 加载了图片的ImageView
     */
    private ImageView getView(String url) {
        ImageView view = new ImageView(this);
        // MATCH_PARENT on both axes makes the image fill the dialog.
        view.setLayoutParams(new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        ImageUtils.loadImage(mContext, url, view);
        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // The button's action is chosen from its current caption, which getOrderDetails
                // set from the status: "写评价" matches 评价, "立即付款￥…" matches 付款, "重新订购" matches 订购
                // and "联系摄影师" matches 联系. A caption change in one place needs a matching change
                // here.
                String s = mPay.getText().toString();
                if (s.contains("评价")) {
                    IntentUtils.showIntent(mContext, EvaluateActivity.class, "data", orderModel);
                    finish();
                } else if (s.contains("付款")) {
                    payOrder();
                } else if (s.contains("再来一单")) {
                    IntentUtils.showIntent(mContext, MainActivity.class, new String[]{"tab"},new String[]{"1"});
                } else if (s.contains("订购")) {
                    IntentUtils.showIntent(mContext, MainActivity.class, new String[]{"tab"},new String[]{"1"});
                } else if (s.contains("联系")) {
                    ToolUtils.callPhone(mContext, storePhone);
                }
                break;
            case R.id.ll_phone:
                ToolUtils.callPhone(mContext, storePhone);
                break;
            case R.id.t_cancel:
                cancelOrder(orderid);
                break;
            case R.id.t_copy:
                ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the intent's orderid, not the server orderNo.
                mClipboardManager.setPrimaryClip(ClipData.newPlainText("Label", orderid));
                DialogUtils.doneMsg(mContext, "复制订单号成功");
                break;
            default:
                break;
        }
    }

    private void payOrder() {
        // Dims the window before showing the pay popup at the bottom of the details layout; its
        // dismiss listener restores full alpha. The popup is built with the rounded price, which
        // is only set for status 0.
        ToolUtils.setBackgroundAlpha(mContext, 0.5f);
        popupWindow = new OrderPayPopupWindow(mContext, price);
        popupWindow.showAtLocation(ll_order_details,
                Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ToolUtils.setBackgroundAlpha(mContext, 1f);
            }
        });

    }

    /**
     * 注册eventbus
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for events for the activity's whole lifetime, so the @Subscribe methods only
        // receive events between here and onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering must match the registration in onCreate, or the bus keeps calling a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 订阅微信支付完成之后的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // 如果微信支付完成
        String message = event.getMessage();
        Logger.d(message);
        // Only the WeChat-success message leads to a server check; any other MessageEvent is only
        // logged.
        if (StringUtils.equals(message, Constant.MSG_EVENT_WXPAY_SUCCESS)) {
            // 更新状态
            quertOrderResult();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String code) {
        //支付方式
        if ("DDXQ".equals(code)) {
            // Closes the completion popup, which also finishes this screen through its dismiss
            // listener, then opens a fresh details screen for the order number the pay request
            // returned.
            completePopupWindow.dismiss();
            IntentUtils.showIntent(mContext, OrderDetailsPackageActivity.class, new String[]{"orderid"}, new String[]{orderNo});
        } else if (popupWindow != null && popupWindow.isShowing()) {
            // Only the screen whose pay popup is open pays; others on the bus ignore the pay type.
            createOrder(code);
        }
    }


    /**
     * 取消订单
     *
     * @param orderid 订单id
     */
    public void cancelOrder(String orderid) {
        JsonObject jsonObject = new JsonObject();
        // Cancels by the intent's orderid, sent under "order_no".
        jsonObject.addProperty("order_no", orderid);
        RequestBody requestBody = ToolUtils.dataSign(jsonObject, ApiConstant.ORDER_CANCEL);
        RequestUtil.cancelOrder(mContext, requestBody, new SubscriberObserver<String>(mContext) {
            @Override
            public void onSuccess(String resultMessage, String msg) {
                DialogUtils.doneMsg(mContext, msg);
                // On success the server message is shown and the screen closes; on failure it
                // stays open and shows the error message.
                finish();
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                DialogUtils.doneMsg(mContext, msg);
            }
        });
    }
}
