/*
 * Shows the order preview for one customized album item and submits the order. initData reads the
 * item model, the selected photo ids and the album id from the Intent. initView fills the fixed
 * item fields and calls loadUserAddress, whose result goes through updateAddress into
 * getOrderAmount, so a change of address, quantity or coupon ends in a fresh server price
 * calculation. EventBus messages, received while registered between onResume and onDestroy, apply
 * an address or coupon picked on another screen. orderConfirm posts the same parameters plus photo
 * ids and opens a success or payment screen before finishing.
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
import com.drarevan.iaphoto.model.AlbumCustomizeModel;
import com.drarevan.iaphoto.model.OrderModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 服务类-确认订单 订单预览
 *
* */
public class AlbumCustomizeOrderActivity extends BaseActivity {
    @BindView(R.id.layout_loading) LinearLayout layoutLoading;
    @BindView(R.id.layout_user_address) LinearLayout layoutUserAddress;
    @BindView(R.id.layout_no_address) RelativeLayout layoutNoAddress;
    @BindView(R.id.txt_address_name) TextView txtAddressName;
    @BindView(R.id.txt_address_mobile) TextView txtAddressMobile;
    @BindView(R.id.txt_address_detail) TextView txtAddressDetail;
    @BindView(R.id.txt_sku_name) TextView txtSKUName;
    @BindView(R.id.txt_tpl_size) TextView txtTplSize;
    @BindView(R.id.img_album_cover) ImageView imgAlbumCover;
    @BindView(R.id.txt_album_name) TextView txtAlbumName;
    @BindView(R.id.txt_album_price) TextView txtAlbumPrice;
    @BindView(R.id.txt_quantity) RadioButton txtQuantity;
    @BindView(R.id.txt_album_price_detail) TextView txtAlbumPriceDetail;
    @BindView(R.id.txt_total_price) TextView txtTotalPrice;
    @BindView(R.id.txt_org_price) TextView txtOrgPrice;
    @BindView(R.id.layout_amount_list) LinearLayout layoutAmountList;
    @BindView(R.id.btn_confirm) Button btnConfirm;
    @BindView(R.id.txt_coupon_count) TextView txtCouponCount;
    /**
     * Shipping address sent with each amount and order request; null until the address list or a
     * chooser event supplies one, and orderConfirm refuses to submit while it is null.
     */
    private AddressModel addressModel;
    /**
     * Item being ordered, taken from the "data" extra; initView finishes the activity when it is
     * absent, before any request reads its type or cid.
     */
    private AlbumCustomizeModel model;
    /**
     * Coupons the last amount calculation reported as usable; it starts empty, so the coupon
     * chooser shows its no-coupon message until a response arrives, and it keeps its old value
     * when a response lacks the list.
     */
    private JSONArray couponList = new JSONArray();
    /**
     * Never drops below 1, because btnReduceOnClick returns early while it is under 2.
     */
    private int quantity = 1; // 购买数量
    /**
     * An empty string means no coupon: requests then leave out couponNo, and the coupon label
     * shows the usable count.
     */
    private String couponNo = ""; // 优惠券No
    /**
     * Sent as photoIds only by orderConfirm, and only when non-empty.
     */
    private String selectedIds = ""; // 选中的图片id
    /**
     * Used as sourceId whenever model.type is not 2; stays empty if the Intent lacks it.
     */
    private String albumId = "";

    @Override
    protected void initData() {
        // The instanceof test rejects both a missing extra and one of another type, leaving model
        // null so initView closes the screen.
        if (getIntent().getSerializableExtra("data") instanceof AlbumCustomizeModel) {
            model = (AlbumCustomizeModel) getIntent().getSerializableExtra("data");
        }

        // Each string extra is copied only when present, so the fields keep their empty-string
        // defaults rather than becoming null.
        if (getIntent().getStringExtra("selectedIds") != null) {
            selectedIds = getIntent().getStringExtra("selectedIds");
        }

        // 虚拟相册ID
        if (getIntent().getStringExtra("albumId") != null) {
            albumId = getIntent().getStringExtra("albumId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_customize_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without the item model no field can be filled and no request built, so the screen closes
        // at once.
        if (model == null) {
            finish();
            return;
        }

        setNavTitle(R.string.nav_title_order_confirm); // 确认订单

        // 默认值填充
        txtAlbumName.setText(model.name);
        txtAlbumPrice.setText(HelperUtils.priceFormat(model.price));
        txtTplSize.setText(model.description);
        txtSKUName.setText(model.attr);
        // Quantity is still 1 here; the plus and minus handlers keep this label and the field in
        // step.
        txtQuantity.setText(String.format("%d", quantity));

        // 加删划线
        txtOrgPrice.getPaint().setAntiAlias(true);
        // The original price is drawn struck through; getOrderAmount shows it only when it differs
        // from the total.
        txtOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The square placeholder is shown both while loading and when the cover fails to load;
        // dontAnimate skips the fade-in.
        Glide.with(mContext).load(model.cover)
                .error(R.mipmap.img_placeholder_square)
                .placeholder(R.mipmap.img_placeholder_square)
                .dontAnimate()
                .into(imgAlbumCover);

        // The address response also starts the first amount calculation, through updateAddress.
        loadUserAddress(); // 用户选择的地址
    }

    @Override
    public void onResume() {
        super.onResume();

        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration is checked first because onResume runs each time the screen returns to
            // the front, and EventBus throws when the same subscriber registers twice.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 解绑EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering only on destroy means events posted while the address or coupon
            // screens are on top still reach this activity.
            EventBus.getDefault().unregister(this);
        }
    }

    /*
     * 监听事件
     *
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The annotation delivers events on the main thread, so the branches below can change
        // views directly.
        final String msg = event.getMessage();
        Logger.d(msg);

        // StringUtils.equals accepts a null message, which simply matches no branch.
        if (StringUtils.equals(msg, Constant.MSG_EVENT_ADDRESS_LIST_REFRESH)) {
            // 刷新地址列表
            loadUserAddress();
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_ADDRESS_UPDATE_AFTER_CHOOSE)) {
            // 更新用户选择的地址
            JSONObject obj = event.getObject();
            // The object is applied only when it really is an AddressModel; anything else is
            // ignored.
            if (obj.get("addressModel") instanceof AddressModel) {
                this.addressModel = (AddressModel) obj.get("addressModel");
                updateAddress();
            }
        } else if (StringUtils.equals(msg, Constant.MSG_EVENT_COUPON_UPDATE_AFTER_CHOOSE)) {
            JSONObject obj = event.getObject();
            // A null couponNo leaves the current choice untouched; any other value replaces it and
            // the label reads as one selected.
            if (obj.getString("couponNo") != null) {
                couponNo = obj.getString("couponNo");
                txtCouponCount.setText("已选1张");

                // The amount request runs 500 ms later instead of at once; since couponNo is now
                // set, getOrderAmount leaves the selected label in place.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 获取订单金额
                        getOrderAmount();
                    }
                }, 500); // 延迟执行
            }
        }
    }

    /*
     * 获取用户地址
     *
    * */
    private void loadUserAddress() {
        // Cleared first so that an empty or failed response leaves no earlier address in use for
        // pricing or ordering.
        addressModel = null;

        // 显示加载进度
        layoutLoading.setVisibility(View.VISIBLE);
        layoutUserAddress.setVisibility(View.GONE);
        layoutNoAddress.setVisibility(View.GONE);

        HashMap<String, Object> params = new HashMap<String, Object>();
        // Only the first entry of the first page is fetched; that one address becomes the default.
        params.put("pageIndex", 1);
        params.put("pageSize", 1);

        Block successBlock = new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);

                try {
                    // Reads data.addressPage.list; a missing level throws into the catch, which
                    // only logs, so updateAddress and the price refresh are then skipped.
                    JSONArray addressList = obj.getJSONObject("data").getJSONObject("addressPage").getJSONArray("list");
                    if (addressList.size() > 0) {
                        addressModel = new AddressModel(addressList.getJSONObject(0));
                    }

                    // Called for an empty list as well, so the no-address panel appears and the
                    // price is still computed.
                    updateAddress();
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        };

        // Given to HttpRequest as the close callback, separate from the success callback; it only
        // hides the loading row.
        Block closeBlock = new Block() {
            @Override
            public void callback() {
                super.callback();

                // 隐藏加载进度
                layoutLoading.setVisibility(View.GONE);
            }
        };

        HttpRequest.request(mContext, "post", ApiConstant.GET_USER_ADDRESS_LIST, true, params, closeBlock, successBlock, null, null);
    }

    /*
     * 更新用户地址
     *
    * */
    private void updateAddress() {
        if (addressModel != null) {
            txtAddressName.setText(addressModel.name);
            txtAddressMobile.setText(addressModel.mobile);
            // Example: province A, city B, area C and street D give "A B C" on the first line and
            // "D" on the second.
            txtAddressDetail.setText(String.format("%s %s %s\n%s", addressModel.provinceName, addressModel.cityName, addressModel.areaName, addressModel.address));
            layoutUserAddress.setVisibility(View.VISIBLE);
        } else {
            layoutNoAddress.setVisibility(View.VISIBLE);
        }

        // 更新金额
        getOrderAmount();
    }

    /*
     * 获取订单金额
     *
    * */
    private void getOrderAmount() {
        // Each call opens its own cancellable spinner, which the close block of that same request
        // dismisses.
        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<String, Object>();
        // Type 2 maps to orderType 5 and any other type to 6; orderConfirm repeats this mapping
        // and the sourceId rule, so both requests describe the same order.
        params.put("orderType", model.type == 2 ? 5 : 6);
        // With no address an empty id is still sent.
        params.put("vipAddressId", addressModel != null ? addressModel.addressId : "");
        params.put("phLazySkuId", model.cid);
        params.put("buyCount", quantity);
        params.put("sourceId", model.type == 2 ? model.cid : albumId); // type = 2 时为 cid，否则为当前虚拟相册的Id
        // The coupon parameter is included only after a coupon has been chosen.
        if (!StringUtils.equals(couponNo, "")) {
            params.put("couponNo", couponNo);
        }

        Block successBlock = new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);

                try {
                    // Reads data.orderAmountMap; oriAmount fills both the detail price and the
                    // struck-through price, totalAmount the payable total, and getDoubleValue
                    // gives 0 for a missing key.
                    JSONObject amountInfo = obj.getJSONObject("data").getJSONObject("orderAmountMap");
                    txtAlbumPriceDetail.setText(HelperUtils.priceFormat(amountInfo.getDoubleValue("oriAmount")));
                    txtTotalPrice.setText(HelperUtils.priceFormat(amountInfo.getDoubleValue("totalAmount")));
                    txtOrgPrice.setText(HelperUtils.priceFormat(amountInfo.getDoubleValue("oriAmount")));

                    if (amountInfo.get("validCouponList") != null) {
                        // Replaced only when the response carries a list, so an earlier list
                        // survives a response without one.
                        couponList = amountInfo.getJSONArray("validCouponList");
                    }

                    // 未选择优惠卷，则显示可用优惠券张数
                    if (StringUtils.isEmpty(couponNo)) {
                        // With no coupon chosen the label counts usable coupons, e.g. three
                        // entries give "3张可用"; once one is chosen it keeps the selected text.
                        txtCouponCount.setText(String.format("%d张可用", couponList.size()));
                    }

                    // Exact comparison of the two doubles: totalAmount 90 against oriAmount 100
                    // shows the struck-through 100, while 100 against 100 hides it.
                    if (amountInfo.getDoubleValue("totalAmount") == amountInfo.getDoubleValue("oriAmount")) {
                        txtOrgPrice.setVisibility(View.GONE);
                    } else {
                        txtOrgPrice.setVisibility(View.VISIBLE);
                    }

                    // 绑定折扣details
                    buildAmountListUI(amountInfo.getJSONArray("amountDetails"));
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        };

        Block closeBlock = new Block() {
            @Override
            public void callback() {
                super.callback();

                loading.dismiss();
            }
        };

        HttpRequest.request(mContext, "post", ApiConstant.GET_ORDER_CALC_AMOUNT, true, params, closeBlock, successBlock, null, null);
    }

    /*
     * 绑定折扣金额
     *
     * */
    private void buildAmountListUI(JSONArray amountDetails) {
        // Cleared first because this runs after every amount refresh; otherwise rows from earlier
        // responses would pile up.
        layoutAmountList.removeAllViews();

        // The raw cast lets the array be iterated as JSONObject entries; an element of another
        // type, or a null array, throws inside getOrderAmount's try block and is only logged.
        for (JSONObject amountDetail : (List<JSONObject>) (List) amountDetails) {
            // 绑定UI
            View amountListItemView = LayoutInflater.from(mContext).inflate(R.layout.item_order_amount, layoutAmountList, false);
            TextView txtName = (TextView) amountListItemView.findViewById(R.id.txt_name);
            TextView txtAmount = (TextView) amountListItemView.findViewById(R.id.txt_amount);

            txtName.setText(String.format("%s", amountDetail.getString("detailName")));
            // Each row reads as a deduction: detailAmount 5 is shown as "-" followed by the
            // formatted 5.
            txtAmount.setText(String.format("-%s", HelperUtils.priceFormat(amountDetail.getDoubleValue("detailAmount"))));

            layoutAmountList.addView(amountListItemView);
        }
    }

    /*
     * 确认下单
     *
     * */
    private void orderConfirm() {
        // The address is the only thing checked here before submitting; quantity is already at
        // least 1.
        if (addressModel == null) {
            DialogUtils.msg(mContext, "请选择收货地址");
            return;
        }

        // 提交下单期间，禁用按钮
        btnConfirm.setEnabled(false);
        // Disabled and dimmed to block repeat submits; both failure paths below restore it, while
        // success closes the screen instead.
        btnConfirm.setAlpha((float) 0.6);

        final KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("orderType", model.type == 2 ? 5 : 6); // type = 2，orderType = 5；否则 orderType = 6
        params.put("vipAddressId", addressModel != null ? addressModel.addressId : "");
        params.put("phLazySkuId", model.cid);
        params.put("buyCount", quantity);
        params.put("sourceId", model.type == 2 ? model.cid : albumId);
        // 添加优惠券
        if (!StringUtils.equals(couponNo, "")) {
            params.put("couponNo", couponNo);
        }
        // 虚拟相册
        if (!StringUtils.equals(selectedIds, "")) {
            // Only order creation sends the selected photo ids; the amount request never does.
            params.put("photoIds", selectedIds);
        }

        Block successBlock = new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);

                try {
                    // Reads data.orderInfo; a missing level throws into the catch below, which
                    // shows the exception message and re-enables the button.
                    OrderModel orderInfo = new OrderModel(obj.getJSONObject("data").getJSONObject("orderInfo"));

                    // 订单状态为 61 或 63 时，直接跳转到支付成功页面
                    if (orderInfo.orderStatus == 61 || orderInfo.orderStatus == 63) {
                        // Status 61 or 63 skips payment and opens the success screen with fixed
                        // title and text; every other status hands the whole order to the payment
                        // screen.
                        IntentUtils.showIntent(mContext,
                                SuccessActivity.class,
                                new String[]{"title","success"},
                                new String[]{"支付成功","恭喜您，支付成功"});
                    } else {
                        // 其他状态，跳转到支付页面
                        IntentUtils.showIntent(mContext, PaymentActivity.class, "data", orderInfo);
                    }

                    // 关闭当前页
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // finish is posted rather than called inline, so it runs after this
                            // callback has returned.
                            AlbumCustomizeOrderActivity.this.finish();
                        }
                    });
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                    DialogUtils.msg(mContext, e.getMessage());
                    // 提交下单失败，恢复按钮可用性
                    btnConfirm.setEnabled(true);
                    btnConfirm.setAlpha((float) 1);
                }
            }
        };

        // Server-side failure path: shows the response's msg field and restores the button so the
        // user can try again.
        Block errorBlock = new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithObject(obj);

                DialogUtils.msg(mContext, obj.getString("msg"));
                // 提交下单失败，恢复按钮可用性
                btnConfirm.setEnabled(true);
                btnConfirm.setAlpha((float) 1);
            }
        };

        Block closeBlock = new Block() {
            @Override
            public void callback() {
                super.callback();

                loading.dismiss();
            }
        };

        // Of the three requests in this class, only this one passes an error block.
        HttpRequest.request(mContext, "post", ApiConstant.CREATE_ORDER, true, params, closeBlock, successBlock, errorBlock, null);
    }

    /*
     * 跳转到地址选择页面
     *
     * */
    @OnClick(R.id.layout_user_address) void addressOnClick() {
        // Opens the address list with chooseMode "1"; an address picked there is applied by the
        // MSG_EVENT_ADDRESS_UPDATE_AFTER_CHOOSE branch of onMessageEvent.
        IntentUtils.showIntent(mContext, MyAddressActivity.class, new String[]{"chooseMode"}, new String[]{"1"});
    }

    /*
     * 跳转到添加地址页面
     *
     * */
    @OnClick(R.id.layout_no_address) void addAddressOnClick() {
        // After an address is added, a MSG_EVENT_ADDRESS_LIST_REFRESH event makes onMessageEvent
        // reload the default address.
        IntentUtils.showIntent(mContext, MyAddressAddActivity.class);
    }

    /*
     * 数量加
     *
    * */
    @OnClick(R.id.btn_plus) void btnPlusOnClick() {
        // No upper limit is applied; each step re-prices the order.
        quantity = quantity + 1;
        txtQuantity.setText(String.format("%d", quantity));

        // 获取订单金额
        getOrderAmount();
    }

    /*
     * 数量减
     *
     * */
    @OnClick(R.id.btn_reduce) void btnReduceOnClick() {
        // At quantity 1 the tap does nothing and sends no request, which keeps the count at 1 or
        // more.
        if (quantity < 2) return;

        quantity = quantity - 1;
        txtQuantity.setText(String.format("%d", quantity));

        // 获取订单金额
        getOrderAmount();
    }

    /*
     * 下单
     *
     * */
    @OnClick(R.id.btn_confirm) void btnConfirm() {
        orderConfirm(); // 下单
    }

    /*
     * 弹出优惠券选择页
     *
     * */
    @OnClick(R.id.layout_choose_coupon) void chooseCouponOnClick() {
        try {
            // With no usable coupons the thrown message is shown in a dialog instead of opening
            // the chooser; otherwise the list travels as a JSON string extra.
            if (couponList.size() == 0) {
                throw new Exception("无可用的优惠券");
            }

            // 跳转到优惠券页面
            IntentUtils.showIntent(mContext, CouponChooseActivity.class,
                    new String[]{"couponList",},
                    new String[]{couponList.toJSONString(),});
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    @OnClick(R.id.btn_coupon_choose) void couponChooseOnClick() {

    }

}
