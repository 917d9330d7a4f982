/*
 * Shows the order summary for one photo album product and submits it as an order. initData copies
 * the album, template, quantity and SKU extras from the launching Intent. initView rejects
 * incomplete input, fills the fixed views and calls loadUserAddress, whose reply runs
 * updateAddress and then getOrderAmount, which asks the server for prices, coupons and discount
 * rows. EventBus messages from the address and coupon pickers replace addressModel or couponNo and
 * start the same recalculation, as do the quantity buttons. orderConfirm sends the same parameter
 * set as getOrderAmount to create the order, then opens the payment or success screen.
 */
package com.drarevan.iaphoto.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.AddressModel;
import com.drarevan.iaphoto.model.AlbumModel;
import com.drarevan.iaphoto.model.AlbumTplModel;
import com.drarevan.iaphoto.model.OrderModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on inherited members for mContext, setNavTitle and the initData, getLayoutId and initView
 * hooks used below.
 */
public class OrderConfirmActivity extends BaseActivity {

    /**
     * Address card shown when addressModel is set; tapping it opens the address list in choose
     * mode.
     */
    @BindView(R.id.layout_user_address)
    LinearLayout layoutUserAddress;

    /**
     * Placeholder shown when the server returns no address; tapping it opens the add-address
     * screen.
     */
    @BindView(R.id.layout_no_address)
    RelativeLayout layoutNoAddress;

    /**
     * Visible only while loadUserAddress waits for its reply.
     */
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;

    @BindView(R.id.txt_address_name)
    TextView txtAddressName;

    @BindView(R.id.txt_address_mobile)
    TextView txtAddressMobile;

    @BindView(R.id.txt_address_detail)
    TextView txtAddressDetail;

    @BindView(R.id.txt_sku_name)
    TextView txtSKUName;

    @BindView(R.id.txt_tpl_size)
    TextView txtTplSize;

    @BindView(R.id.img_album_cover)
    ImageView imgAlbumCover;

    @BindView(R.id.txt_album_name)
    TextView txtAlbumName;

    @BindView(R.id.txt_album_price)
    TextView txtAlbumPrice;

    /**
     * Holds the current quantity as text; it is declared a RadioButton, so the layout view with
     * this id must be one.
     */
    @BindView(R.id.txt_quantity)
    RadioButton txtQuantity;

    @BindView(R.id.txt_album_price_detail)
    TextView txtAlbumPriceDetail;

    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;

    /**
     * Original amount drawn with a line through it, hidden when it equals the payable total.
     */
    @BindView(R.id.txt_org_price)
    TextView txtOrgPrice;

    /**
     * Filled by buildAmountListUI with one row per discount entry from the server.
     */
    @BindView(R.id.layout_amount_list)
    LinearLayout layoutAmountList;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Shows the number of usable coupons until one is picked, then the selection text.
     */
    @BindView(R.id.txt_coupon_count)
    TextView txtCouponCount;

    /**
     * Null until loadUserAddress or the address picker supplies one; orderConfirm refuses to
     * submit while it is null.
     */
    private AddressModel addressModel;

    private AlbumModel albumModel;

    private AlbumTplModel tplModel;

    /**
     * Starts empty so chooseCouponOnClick can call size() before any price reply; it is replaced
     * only when a reply carries validCouponList.
     */
    private JSONArray couponList = new JSONArray();

    /**
     * Changes only through the plus and minus buttons after initView, and the minus button keeps
     * it at 1 or more.
     */
    private int quantity = 0;

    /**
     * 0 means the extra was missing, and initView then finishes the activity.
     */
    private int SKUId = 0;

    /**
     * Unit price shown next to the album; the totals on screen come from the server reply, not
     * from this value.
     */
    private double SKUPrice = 0.0;

    /**
     * Empty means no coupon is chosen; getOrderAmount and orderConfirm send couponNo only when
     * this is non-empty.
     */
    private String couponNo = "";

    private String SKUName = "";

    @Override
    protected void initData() {
        // instanceof also rejects a missing extra, since null is not an instance, so the field
        // stays null for initView's check.
        if (getIntent().getSerializableExtra("albumModel") instanceof AlbumModel) {
            this.albumModel = (AlbumModel) getIntent().getSerializableExtra("albumModel");
        }

        if (getIntent().getSerializableExtra("tplModel") instanceof AlbumTplModel) {
            this.tplModel = (AlbumTplModel) getIntent().getSerializableExtra("tplModel");
        }

        // Missing extras default to 0, which initView treats as invalid input.
        this.quantity = getIntent().getIntExtra("quantity", 0);

        this.SKUId = getIntent().getIntExtra("SKUId", 0);

        this.SKUPrice = getIntent().getDoubleExtra("SKUPrice", 0.00);

        // Keeps the empty-string default when the extra is absent.
        if (getIntent().getStringExtra("SKUName") != null) {
            this.SKUName = getIntent().getStringExtra("SKUName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Bails out before any view uses the models, so the later methods dereference albumModel
        // without null checks.
        if (this.albumModel == null || this.tplModel == null || this.quantity < 1 || this.SKUId == 0) {
            finish();
            return;
        }

        setNavTitle(R.string.nav_title_order_confirm);

        this.txtAlbumName.setText(this.albumModel.name);

        this.txtAlbumPrice.setText(HelperUtils.priceFormat(this.SKUPrice));

        // Example: photoCount 20 and pageCount 10 give "X 20张；X 10P".
        this.txtTplSize.setText(String.format("X %d张；X %dP", this.tplModel.photoCount, this.tplModel.pageCount));

        this.txtSKUName.setText(this.SKUName);

        this.txtQuantity.setText(String.format("%d", this.quantity));

        this.txtOrgPrice.getPaint().setAntiAlias(true);

        // Draws the original price crossed out.
        this.txtOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Glide shows the square placeholder while loading and also when the cover cannot be
        // loaded.
        Glide.with(this.mContext)
                .load(this.albumModel.cover)
                .error(R.mipmap.img_placeholder_square)
                .placeholder(R.mipmap.img_placeholder_square)
                .into(this.imgAlbumCover);

        // Starts the request chain that ends in the first price calculation.
        loadUserAddress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, so this check makes repeated
        // onResume calls harmless. Because unregistering happens only in onDestroy, events still
        // arrive while a picker screen covers this one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        final String message = event.getMessage();
        Logger.d(message);
        if(StringUtils.equals(message, Constant.MSG_EVENT_ADDRESS_LIST_REFRESH)) {

            // Reloads from the server, which discards the current addressModel first.
            loadUserAddress();

        } else if(StringUtils.equals(message, Constant.MSG_EVENT_ADDRESS_UPDATE_AFTER_CHOOSE)) {

            final JSONObject object = (JSONObject) event.getObject();

            // A missing value or one of another type is ignored, and the current address is kept.
            if (object.get("addressModel") instanceof  AddressModel) {
                this.addressModel = (AddressModel) object.get("addressModel");
                updateAddress();
            }

        } else if(StringUtils.equals(message, Constant.MSG_EVENT_COUPON_UPDATE_AFTER_CHOOSE)) {

            final JSONObject object = (JSONObject) event.getObject();

            // A reply without couponNo leaves the previous choice and its text untouched.
            if (object.getString("couponNo") != null) {
                this.couponNo = object.getString("couponNo");
            } else {
                return;
            }

            this.txtCouponCount.setText("已选1张");

            // new Handler() binds to the main looper here because delivery runs on MAIN; the
            // recalculation runs 500 ms later rather than inside this event delivery.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    getOrderAmount();
                }
            };

            handler.postDelayed(runnable, 500);
        }
    }

    private void loadUserAddress() {

        // Clearing first means an empty or unparsable reply leaves no old address for orderConfirm
        // to submit.
        this.addressModel = null;

        this.layoutLoading.setVisibility(View.VISIBLE);

        this.layoutUserAddress.setVisibility(View.GONE);

        this.layoutNoAddress.setVisibility(View.GONE);

        HashMap<String, Object> param = new HashMap<>();

        param.put("pageIndex", 1);

        // Only the first entry of page 1 is requested, and it becomes the shipping address shown.
        param.put("pageSize", 1);

        // The first Block's callback() hides the loading row; the second parses the reply.
        HttpRequest.request(this.mContext, "post", ApiConstant.GET_USER_ADDRESS_LIST, true, param, new Block() {
            @Override
            public void callback() {
                super.callback();

                layoutLoading.setVisibility(View.GONE);

            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithJSONObject(object);

                try {
                    // A missing key along data.addressPage.list throws into the catch below, which
                    // only logs, so neither address layout becomes visible and no price is
                    // calculated.
                    JSONArray addressList = object.getJSONObject("data").getJSONObject("addressPage").getJSONArray("list");
                    // An empty list leaves addressModel null, so updateAddress shows the
                    // no-address layout.
                    if (addressList.size() > 0) {
                        addressModel = new AddressModel(addressList.getJSONObject(0));
                    }

                    updateAddress();

                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * Shows the layout that matches addressModel, then recalculates with the new vipAddressId.
     */
    private void updateAddress() {
        if (this.addressModel != null) {
            this.txtAddressName.setText(this.addressModel.name);
            this.txtAddressMobile.setText(this.addressModel.mobile);
            // Province, city and area on one line separated by spaces, then the street address on
            // the next line.
            this.txtAddressDetail.setText(String.format("%s %s %s\n%s", this.addressModel.provinceName, this.addressModel.cityName, this.addressModel.areaName, this.addressModel.address));
            this.layoutUserAddress.setVisibility(View.VISIBLE);
        } else {
            this.layoutNoAddress.setVisibility(View.VISIBLE);
        }

        this.getOrderAmount();
    }

    /**
     * Each call opens its own cancellable spinner, and the first Block's callback() dismisses it.
     */
    private void getOrderAmount() {
        final KProgressHUD hud = KProgressHUD.create(this.mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> param = new HashMap<>();

        param.put("orderType", 3);

        // Sends an empty string when no address is known, so the key is still present.
        param.put("vipAddressId", this.addressModel != null ? this.addressModel.addressId : "");

        param.put("phTmplSkuId", this.SKUId);

        param.put("buyCount", this.quantity);

        param.put("sourceId", this.albumModel.albumId);

        // orderConfirm builds the same keys and values for CREATE_ORDER.
        if (!StringUtils.equals(this.couponNo, "")) {
            param.put("couponNo", couponNo);
        }

        HttpRequest.request(this.mContext, "post", ApiConstant.GET_ORDER_CALC_AMOUNT, true, param, new Block() {
            @Override
            public void callback() {
                super.callback();

                hud.dismiss();

            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithJSONObject(object);

                try {
                    // A missing key throws into the catch, which only logs, leaving the previous
                    // prices on screen.
                    JSONObject obj = object.getJSONObject("data").getJSONObject("orderAmountMap");

                    txtAlbumPriceDetail.setText(HelperUtils.priceFormat(obj.getDoubleValue("oriAmount")));

                    txtTotalPrice.setText(HelperUtils.priceFormat(obj.getDoubleValue("totalAmount")));

                    txtOrgPrice.setText(HelperUtils.priceFormat(obj.getDoubleValue("oriAmount")));

                    // Keeps the previous list when the reply has no validCouponList.
                    if (obj.get("validCouponList") != null) {
                        couponList = obj.getJSONArray("validCouponList");
                    }

                    // Once a coupon is chosen, the selection text stays. Example: three valid
                    // coupons and no choice give "3张可用".
                    if (StringUtils.isEmpty(couponNo)) {
                        txtCouponCount.setText(String.format("%d张可用", couponList.size()));
                    }

                    // 如果实际支付金额与订单金额相同，隐藏划线价
                    if (obj.getDoubleValue("totalAmount") == obj.getDoubleValue("oriAmount")) {
                        txtOrgPrice.setVisibility(View.GONE);
                    } else {
                        // Exact double comparison: oriAmount 59.0 with totalAmount 49.0 lands here
                        // and shows 59.0 crossed out.
                        txtOrgPrice.setVisibility(View.VISIBLE);
                    }

                    // A missing amountDetails makes the loop throw after the old rows are removed,
                    // and the catch below only logs it.
                    buildAmountListUI(obj.getJSONArray("amountDetails"));

                } catch (Exception e) {

                    Logger.d(e.getMessage());

                }
            }
        }, null, null);
    }

    /**
     * Rebuilds the discount rows from scratch each time, so repeated recalculations never stack
     * rows.
     */
    private void buildAmountListUI(JSONArray amountDetails) {

        this.layoutAmountList.removeAllViews();

        // The raw cast lets the fastjson array be iterated as JSONObject; an element of another
        // type throws ClassCastException back to getOrderAmount's catch.
        for (JSONObject obj : (Iterable<JSONObject>) (Iterable) amountDetails) {
            // Passing the parent with attachToRoot false keeps the row's layout params, and
            // addView below attaches it.
            View view = LayoutInflater.from(OrderConfirmActivity.this.mContext).inflate(R.layout.item_order_amount, this.layoutAmountList, false);

            TextView txtAmountName = view.findViewById(R.id.txt_name);

            TextView txtAmount = view.findViewById(R.id.txt_amount);

            txtAmountName.setText(String.format("%s", obj.getString("detailName")));

            // Amounts are shown as deductions: detailAmount 10 becomes a minus sign before
            // HelperUtils.priceFormat(10).
            txtAmount.setText(String.format("-%s", HelperUtils.priceFormat(obj.getDoubleValue("detailAmount"))));

            this.layoutAmountList.addView(view);
        }
    }

    /**
     * Checks the address, locks the button, posts CREATE_ORDER and routes the created order to the
     * next screen.
     */
    private void orderConfirm() {

        if (this.addressModel == null) {
            DialogUtils.msg(OrderConfirmActivity.this.mContext, "请选择收货地址");
            return;
        }

        // Disabled and dimmed to block repeat submits; the catch and the error handler below
        // restore it.
        this.btnConfirm.setEnabled(false);

        this.btnConfirm.setAlpha(0.6f);

        final KProgressHUD hud = KProgressHUD.create(this.mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> param = new HashMap<>();

        param.put("orderType", 3);

        param.put("vipAddressId", this.addressModel != null ? this.addressModel.addressId : "");

        param.put("phTmplSkuId", this.SKUId);

        param.put("buyCount", this.quantity);

        param.put("sourceId", this.albumModel.albumId);

        if (!StringUtils.equals(this.couponNo, "")) {
            param.put("couponNo", this.couponNo);
        }

        HttpRequest.request(this.mContext, "post", ApiConstant.CREATE_ORDER, true, param, new Block() {
            @Override
            public void callback() {
                super.callback();

                hud.dismiss();

            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithJSONObject(object);
                try {
                    // A missing orderInfo throws into the catch, which shows the message and
                    // unlocks the button.
                    OrderModel orderModel = new OrderModel(object.getJSONObject("data").getJSONObject("orderInfo"));

                    // Orders already settled skip the payment screen
                    if (orderModel.orderStatus == 61 || orderModel.orderStatus == 63) {
                        IntentUtils.showIntent(OrderConfirmActivity.this.mContext, SuccessActivity.class,
                                new String[] {"title", "success"},
                                new String[] {"支付成功", "恭喜您，支付成功"}
                        );
                    } else {
                        // Passes the parsed OrderModel under the "data" key.
                        IntentUtils.showIntent(OrderConfirmActivity.this.mContext, PaymentActivity.class, "data", orderModel);
                    }

                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    };

                    // finish runs after this callback returns, once the next screen has been
                    // requested.
                    handler.post(runnable);
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                    DialogUtils.msg(OrderConfirmActivity.this.mContext, e.getMessage());
                    btnConfirm.setEnabled(true);
                    btnConfirm.setAlpha(1f);
                }
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject object) {
                super.callbackWithObject(object);

                // Shows the server's msg text and unlocks the button so the user can retry.
                DialogUtils.msg(OrderConfirmActivity.this.mContext, object.getString("msg"));
                btnConfirm.setEnabled(true);
                btnConfirm.setAlpha(1f);
            }
        }, null);
    }

    @OnClick(R.id.layout_user_address)
    void addressOnClick() {
        // Opens the address list with chooseMode "1" passed as a string extra.
        IntentUtils.showIntent(this.mContext, MyAddressActivity.class,
                new String[] {"chooseMode"},
                new String[] {"1"}
        );
    }

    @OnClick(R.id.layout_no_address)
    void addAddressOnClick() {
        IntentUtils.showIntent(this.mContext, MyAddressAddActivity.class);
    }

    @OnClick(R.id.btn_plus)
    void btnPlusOnClick() {
        // There is no upper bound here; the server reply sets the resulting price.
        this.quantity += 1;
        this.txtQuantity.setText(String.format("%d", this.quantity));
        getOrderAmount();
    }

    @OnClick(R.id.btn_reduce)
    void btnReduceOnClick() {

        // Keeps quantity at 1 or more: at 1 the tap does nothing, while at 3 it becomes 2 and
        // triggers a recalculation.
        if (this.quantity < 2) {
            return;
        }

        this.quantity -= 1;

        this.txtQuantity.setText(String.format("%d", this.quantity));

        getOrderAmount();
    }

    @OnClick(R.id.btn_confirm)
    void btnConfirm() {
        orderConfirm();
    }

    @OnClick(R.id.btn_coupon_choose)
    void couponChooseOnClick() {}

    @OnClick(R.id.layout_choose_coupon)
    void chooseCouponOnClick() {

        try {

            // Throwing sends the empty case to the same message dialog as any other failure;
            // otherwise the list goes to the picker as a JSON string extra.
            if (this.couponList.size() == 0) {
                throw new Exception("无可用的优惠券");
            }

            IntentUtils.showIntent(this.mContext, CouponChooseActivity.class,
                    new String[] {"couponList"},
                    new String[] {couponList.toJSONString()}
            );

        } catch (Exception e) {

            DialogUtils.msg(this.mContext, e.getMessage());

        }
    }

}
