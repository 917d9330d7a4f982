/*
 * Order screen for buying a quantity of a partner card. It reads a CardModel from the intent and
 * loads the user's first address, and each address change triggers a server amount calculation.
 * That calculation sends the quantity, the address and an optional coupon, then renders the
 * original price, the total, the discount rows and the count of usable coupons. The plus and minus
 * buttons, typed input, the keyboard's Done key and the keyboard closing all update the shared
 * quantity. EventBus messages from the address and coupon pickers update addressModel and
 * couponNo. Confirm creates the order with the same parameters and then opens either the success
 * screen or the payment screen.
 */
package com.drarevan.iaphoto.activity2;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity.CouponChooseActivity;
import com.drarevan.iaphoto.activity.MyAddressActivity;
import com.drarevan.iaphoto.activity.MyAddressAddActivity;
import com.drarevan.iaphoto.activity.PaymentActivity;
import com.drarevan.iaphoto.activity.SuccessActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.AddressModel;
import com.drarevan.iaphoto.model.CardModel;
import com.drarevan.iaphoto.model.OrderModel;
import com.drarevan.iaphoto.provider.KeyboardHeightObserver;
import com.drarevan.iaphoto.provider.KeyboardHeightProvider;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPartnerCardOrderActivity extends BaseActivity implements KeyboardHeightObserver {

    @BindView(R.id.layout_no_address)
    RelativeLayout layoutNoAddress;
    @BindView(R.id.txt_address_name)
    TextView txtAddressName;
    @BindView(R.id.txt_address_mobile)
    TextView txtAddressMobile;
    @BindView(R.id.txt_address_detail)
    TextView txtAddressDetail;
    @BindView(R.id.layout_user_address)
    LinearLayout layoutUserAddress;
    @BindView(R.id.txt_album_name)
    TextView txtAlbumName;
    @BindView(R.id.txt_quantity)
    EditText txtQuantity;
    @BindView(R.id.txt_album_price)
    TextView txtAlbumPrice;
    @BindView(R.id.txt_org_price)
    TextView txtOrgPrice;
    @BindView(R.id.txt_album_price_detail)
    TextView txtAlbumPriceDetail;
    @BindView(R.id.layout_amount_list)
    LinearLayout layoutAmountList;
    @BindView(R.id.txt_coupon_count)
    TextView txtCouponCount;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;

    /**
     * Set only from the intent's "data" extra, and initView closes the screen when it is null.
     */
    private CardModel model;
    private AddressModel addressModel;
    /**
     * Starts empty so size() works before the first amount response, and is replaced only when a
     * response contains validCouponList.
     */
    private JSONArray couponList = new JSONArray();

    /**
     * Mirrors txtQuantity; handleInputQuantity and the plus and minus handlers keep it between
     * minQuantity and maxQuantity.
     */
    private int quantity = 1;
    /**
     * An empty string means no coupon, and only a non-empty value is sent as couponNo.
     */
    private String couponNo = "";

    private int minQuantity = 1;
    private int maxQuantity = 999;

    private KeyboardHeightProvider keyboardHeightProvider;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_partner_card_order;
    }

    @Override
    protected void initData() {
        // The instanceof check is also false when the extra is absent, which leaves model null.
        if (getIntent().getSerializableExtra("data") instanceof CardModel) {
            model = (CardModel) getIntent().getSerializableExtra("data");
        }

        // The provider is created here but is started only after window focus arrives.
        keyboardHeightProvider = new KeyboardHeightProvider(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without a CardModel there is no cardId for the requests, so the screen closes before any
        // view is filled.
        if (model == null) {
            finish();
            return;
        }

        // The starting quantity comes from the card model and is not clamped until the next edit.
        quantity = model.getQuantity();

        this.setNavTitle(R.string.nav_title_my_partner_card_order);
        txtAlbumName.setText("定制卡");
        txtAlbumPrice.setText(HelperUtils.priceFormat(model.agencyPrice));
        txtQuantity.setText(String.format("%d", quantity));

        //设置删除线
        txtOrgPrice.getPaint().setAntiAlias(true);
        txtOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        // The address load ends in updateAddress, which triggers the first amount calculation.
        loadUserAddress();
    }

    @Override
    protected void setListener() {
        txtQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke is clamped without a server call. The clamp's own setText runs
                // this watcher again, but with an in-range value, so that pass stops. For example,
                // typing 1500 becomes 999, and the second pass leaves 999.
                handleInputQuantity(false);
            }
        });

        txtQuantity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //单击键盘上的完成按钮
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done commits the value by clamping it and recalculating the amount.
                    handleInputQuantity(true);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The observer is detached while paused and attached again in onResume.
        keyboardHeightProvider.setKeyboardHeightObserver(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // EventBus throws when a subscriber registers twice, and onResume runs on every return to
        // the screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        keyboardHeightProvider.setKeyboardHeightObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        keyboardHeightProvider.close();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Posting defers start until the field's current layout pass has run.
        txtQuantity.post(new Runnable() {
            @Override
            public void run() {
                keyboardHeightProvider.start();
            }
        });
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // A height of 0 is treated as the keyboard closing, with the same effect as Done.
        if (height == 0) {
            handleInputQuantity(true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String msg = event.getMessage();
        Logger.d(msg);
        if (StringUtils.equals(msg, Constant.MSG_EVENT_ADDRESS_LIST_REFRESH)) {
            // Reloading clears the current address first, so the user's first address becomes the
            // selection again.
            loadUserAddress();
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_ADDRESS_UPDATE_AFTER_CHOOSE)) {
            JSONObject obj = event.getObject();
            // A payload that is not an AddressModel is ignored.
            if (obj.get("addressModel") instanceof AddressModel) {
                addressModel = (AddressModel) obj.get("addressModel");
                updateAddress();
            }
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_COUPON_UPDATE_AFTER_CHOOSE)) {
            JSONObject obj = event.getObject();
            // Only a non-null coupon number is taken, and the label then shows one coupon chosen.
            if (obj.getString("couponNo") != null) {
                couponNo = obj.getString("couponNo");
                txtCouponCount.setText("已选1张");

                // The event arrives on the main thread, so this Handler posts the recalculation
                // there after a 500 ms delay.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getOrderAmount();
                    }
                }, 500);
            }
        }
    }

    private void handleInputQuantity(boolean isRequestServer) {
        String strQuantity = txtQuantity.getText().toString();
        // An empty field becomes "0", which the clamp below raises to minQuantity, so the field
        // ends up showing 1.
        if (StringUtils.isEmpty(strQuantity)) {
            txtQuantity.setText("0");
            strQuantity = "0";
        }

        quantity = Integer.valueOf(strQuantity);

        // Out-of-range values are written back to the field, for example 0 becomes 1 and 1200
        // becomes 999.
        if (quantity < minQuantity) {
            quantity = minQuantity;
            txtQuantity.setText(String.valueOf(minQuantity));
        } else if (quantity > maxQuantity) {
            quantity = maxQuantity;
            txtQuantity.setText(String.valueOf(maxQuantity));
        }

        // Only the Done key and the keyboard closing pass true, and typing alone never calls the
        // server.
        if (isRequestServer) {
            getOrderAmount();
        }
    }

    private void loadUserAddress() {
        // Cleared first, so orderConfirm refuses to submit until a reload succeeds.
        addressModel = null;

        // Both address layouts are hidden while loading, and updateAddress later shows one of
        // them.
        layoutLoading.setVisibility(View.VISIBLE);
        layoutUserAddress.setVisibility(View.GONE);
        layoutNoAddress.setVisibility(View.GONE);

        Map<String, Object> params = new HashMap<>();
        // The same value 1 is used for both pageIndex and pageSize, so the request asks for just
        // the first address.
        Integer pageIndex = 1;
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageIndex);

        // The first Block's callback hides the loading layout, and the second Block parses the
        // JSON response.
        HttpRequest.request(mContext, "post", ApiConstant.GET_USER_ADDRESS_LIST, true, params, new Block() {
            public void callback() {
                super.callback();

                layoutLoading.setVisibility(View.GONE);
            }
        }, new Block() {
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);

                try {
                    // Only the first entry becomes the address, and an empty list leaves it null.
                    // A missing key throws into the catch, so updateAddress is skipped and neither
                    // address layout is shown.
                    JSONArray list = jsonObject.getJSONObject("data").getJSONObject("addressPage").getJSONArray("list");
                    if (list.size() > 0) {
                        addressModel = new AddressModel(list.getJSONObject(0));
                    }

                    updateAddress();
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    private void updateAddress() {
        if (addressModel != null) {
            txtAddressName.setText(addressModel.name);
            txtAddressMobile.setText(addressModel.mobile);
            // Province, city and area go on one line, with the street address on the next.
            txtAddressDetail.setText(String.format("%s %s %s\n%s",
                    addressModel.provinceName, addressModel.cityName, addressModel.areaName,
                    addressModel.address));

            layoutUserAddress.setVisibility(View.VISIBLE);
        } else {
            layoutNoAddress.setVisibility(View.VISIBLE);
        }

        // The address id is part of the amount request, so every address change recalculates the
        // amount.
        getOrderAmount();
    }

    private void getOrderAmount() {
        // Each call opens its own loading dialog, which the first Block dismisses.
        LoadingUtils loading = LoadingUtils.create(mContext).show();

        Map<String, Object> params = new HashMap<>();
        // These parameters match the ones orderConfirm sends, so the shown amount is for the same
        // order that gets created.
        params.put("orderType", 8);
        // An empty id is sent when there is no address, so the amount can still be calculated.
        params.put("vipAddressId", addressModel != null ? addressModel.addressId : "");
        params.put("buyCount", quantity);
        params.put("sourceId", model.cardId);

        if (!StringUtils.equals(couponNo, "")) {
            params.put("couponNo", couponNo);
        }

        HttpRequest.request(mContext, "post", ApiConstant.GET_ORDER_CALC_AMOUNT, true, params, new Block() {
            public void callback() {
                super.callback();

                loading.dismiss();
            }
        }, new Block() {
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);

                try {
                    JSONObject orderAmountMap = jsonObject.getJSONObject("data").getJSONObject("orderAmountMap");

                    // oriAmount fills both the price detail and the struck-through original price.
                    txtAlbumPriceDetail.setText(HelperUtils.priceFormat(orderAmountMap.getDoubleValue("oriAmount")));
                    txtTotalPrice.setText(HelperUtils.priceFormat(orderAmountMap.getDoubleValue("totalAmount")));
                    txtOrgPrice.setText(HelperUtils.priceFormat(orderAmountMap.getDoubleValue("oriAmount")));

                    // If the response has no coupon list, the previous couponList is kept.
                    if (orderAmountMap.get("validCouponList") != null) {
                        couponList = orderAmountMap.getJSONArray("validCouponList");
                    }

                    // This overwrites the "one chosen" label from onMessageEvent. For example,
                    // with 2 coupons it reads "2张可用".
                    txtCouponCount.setText(String.format("%d张可用", couponList.size()));

                    // When the total equals the original amount there is no discount, so the
                    // struck-through price is hidden.
                    if (orderAmountMap.getDoubleValue("totalAmount") == orderAmountMap.getDoubleValue("oriAmount")) {
                        txtOrgPrice.setVisibility(View.GONE);
                    } else {
                        txtOrgPrice.setVisibility(View.VISIBLE);
                    }

                    // This call is inside the try, so a missing or malformed amountDetails is only
                    // logged.
                    buildAmountListUI(orderAmountMap.getJSONArray("amountDetails"));
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);

    }

    private void buildAmountListUI(JSONArray list) {
        // The old rows are cleared first so that repeated recalculations do not stack rows.
        layoutAmountList.removeAllViews();

        // The double cast lets fastjson's JSONArray be iterated as JSONObject items. A non-object
        // element throws ClassCastException, which the caller's try catches.
        for (JSONObject item : (Iterable<JSONObject>) (Iterable) list) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_order_amount, layoutAmountList, false);
            TextView txtName = itemView.findViewById(R.id.txt_name);
            TextView txtAmount = itemView.findViewById(R.id.txt_amount);

            txtName.setText(String.format("%s", item.getString("detailName")));
            // Each detail amount is shown with a leading minus, as a deduction.
            txtAmount.setText(String.format("-%s", HelperUtils.priceFormat(item.getDoubleValue("detailAmount"))));

            layoutAmountList.addView(itemView);
        }
    }

    private void orderConfirm() {
        if (addressModel == null) {
            DialogUtils.msg(mContext, "请选择收货地址");
            return;
        }

        // The button is disabled and dimmed until the response arrives. Both error paths enable it
        // again, and on success the activity finishes instead.
        btnConfirm.setEnabled(false);
        btnConfirm.setAlpha(0.6f);

        LoadingUtils loading = LoadingUtils.create(mContext).show();

        Map<String, Object> params = new HashMap<>();
        params.put("orderType", 8);
        params.put("vipAddressId", addressModel != null ? addressModel.addressId : "");
        params.put("buyCount", quantity);
        params.put("sourceId", model.cardId);

        if (!StringUtils.equals(couponNo, "")) {
            params.put("couponNo", couponNo);
        }

        // The Blocks run on completion, on success, and on a server failure that carries a "msg"
        // field.
        HttpRequest.request(mContext, "post", ApiConstant.CREATE_ORDER, true, params, new Block() {
            public void callback() {
                super.callback();

                loading.dismiss();
            }
        }, new Block() {
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithJSONObject(jsonObject);

                try {
                    OrderModel orderModel = new OrderModel(jsonObject.getJSONObject("data").getJSONObject("orderInfo"));

                    // Any status other than these two opens the payment screen with the
                    // OrderModel.
                    if (orderModel.orderStatus == 61 || orderModel.orderStatus == 63) {
                        //已支付成功
                        IntentUtils.showIntent(mContext, SuccessActivity.class,
                                new String[]{"title", "success"}, new String[]{"支付成功", "恭喜您，支付成功"});
                    } else {
                        //跳转到支付
                        IntentUtils.showIntent(mContext, PaymentActivity.class,
                                "data", orderModel);
                    }

                    // finish is posted so that it runs after this callback has returned and the
                    // next screen has been requested.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                } catch (Exception e) {
                    // On a parse failure the exception message is shown and the button is enabled
                    // again.
                    Logger.d(e.getMessage());
                    DialogUtils.msg(mContext, e.getMessage());

                    btnConfirm.setEnabled(true);
                    btnConfirm.setAlpha(1.0f);
                }
            }
        }, new Block() {
            public void callbackWithJSONObject(JSONObject jsonObject) {
                super.callbackWithObject(jsonObject);

                // The server's own message is shown to the user.
                DialogUtils.msg(mContext, jsonObject.getString("msg"));

                btnConfirm.setEnabled(true);
                btnConfirm.setAlpha(1.0f);
            }
        }, null);
    }

    @OnClick(R.id.layout_user_address)
    void addressOnClick() {
        // The address list opens with chooseMode "1". A chosen address is applied in
        // onMessageEvent under MSG_EVENT_ADDRESS_UPDATE_AFTER_CHOOSE.
        IntentUtils.showIntent(mContext, MyAddressActivity.class,
                new String[]{"chooseMode"}, new String[]{"1"});
    }

    @OnClick(R.id.layout_no_address)
    void addAddressOnClick() {
        IntentUtils.showIntent(mContext, MyAddressAddActivity.class);
    }

    @OnClick(R.id.btn_plus)
    void btnPlusOnClick() {
        // Stops at 999, and every accepted tap recalculates the amount right away.
        if (quantity >= maxQuantity) return;

        quantity += 1;

        // This setText also runs the text watcher, whose clamp leaves the in-range value as it is.
        txtQuantity.setText(String.format("%d", quantity));

        getOrderAmount();
    }

    @OnClick(R.id.btn_reduce)
    void btnReduceOnClick() {
        // Stops at minQuantity, which is 1.
        if (quantity <= minQuantity) return;

        quantity -= 1;

        txtQuantity.setText(String.format("%d", quantity));

        getOrderAmount();
    }

    @OnClick(R.id.btn_confirm)
    void btnConfirm() {
        orderConfirm();
    }

    @OnClick(R.id.btn_coupon_choose)
    void couponChooseOnClick() {
    }

    @OnClick(R.id.layout_coupon_count)
    void chooseCouponOnClick() {
        try {
            // An empty list is routed through the catch so that the message dialog shows the text.
            if (couponList.size() == 0) {
                throw new Exception("无可用的优惠券");
            }

            IntentUtils.showIntent(mContext, CouponChooseActivity.class,
                    new String[]{"couponList"}, new String[]{couponList.toJSONString()});
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }

    }
}
