/*
 * Sells a membership card. On start it fetches the card's details and shows the yearly price; the
 * buy button then posts an order for that card and opens either a success screen or a payment
 * screen, depending on the returned order status. cardModel is the state shared by these steps: it
 * stays null until the fetch succeeds, and ordering refuses to start until then. Two other buttons
 * open a redemption screen or a notice page.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.VipRedeemActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.CardModel;
import com.drarevan.iaphoto.model.OrderModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;
import java.util.Map;

public class VipActivity extends BaseActivity {

    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;

    @BindView(R.id.txt_price_vip)
    TextView txtPrice;

    @BindView(R.id.btn_buy)
    ImageButton btnBuy;

    //会员卡信息
    private CardModel cardModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_vip);

        loadCardInfo();
    }

    /**
     * 初始化会员卡信息
     */
    private void loadCardInfo() {
        // The first Block passed to HttpRequest.request dismisses this cancellable spinner.
        KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        Map<String, Object> params = new HashMap<>();
        HttpRequest.request(mContext, "post", ApiConstant.GET_VIPCARD_INFO, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject json) {
                super.callbackWithJSONObject(json);
                // A response without data.vipCardInfo, or any parse failure, is only logged.
                // cardModel then stays null and this code never shows the price area.
                try {
                    cardModel = new CardModel(json.getJSONObject("data").getJSONObject("vipCardInfo"));
                    layoutPrice.setVisibility(View.VISIBLE);
                    // Prints the price with no decimals, e.g. 298.0 becomes "298/年".
                    txtPrice.setText(String.format("%.0f/年", cardModel.price));
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * 确认下单
     */
    private void orderConfirm() {
        // Stops an order from starting when tapped before loadCardInfo has succeeded.
        if (cardModel == null) {
            DialogUtils.msg(mContext, "会员卡信息尚未初始化，请稍候。。");
            return;
        }

        // Disables and dims the buy button so a second order cannot be posted while this one is
        // pending. Both failure handlers below restore it.
        btnBuy.setEnabled(false);
        btnBuy.setAlpha(0.6f);

        KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        Map<String, Object> params = new HashMap<>();
        // Asks for one item of order type 1, with the fetched card as its source.
        params.put("orderType", 1);
        params.put("buyCount", 1);
        params.put("sourceId", cardModel.cardId);

        HttpRequest.request(mContext, "post", ApiConstant.CREATE_ORDER, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject json) {
                super.callbackWithJSONObject(json);
                try {
                    OrderModel orderModel = new OrderModel(json.getJSONObject("data").getJSONObject("orderInfo"));
                    // 判断订单状态，显示相应页面
                    if (orderModel.orderStatus == 61 || orderModel.orderStatus == 63) {
                        // Status 61 or 63 goes straight to the success screen with a title and
                        // message. Any other status hands the order to PaymentActivity.
                        IntentUtils.showIntent(mContext, SuccessActivity.class, new String[] {"title", "success"}, new String[] {"支付成功", "恭喜您，支付成功"});
                    } else {
                        IntentUtils.showIntent(mContext, PaymentActivity.class, "data", orderModel);
                    }
                    // Finishing is posted to the current thread's looper, so it runs after this
                    // callback returns.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                } catch (Exception e) {
                    Logger.d(e.getMessage());
                    DialogUtils.msg(mContext, e.getMessage());
                    btnBuy.setEnabled(true);
                    btnBuy.setAlpha(1.0f);
                }
            }
        }, new Block() {
            // This third Block shows the response's msg field and restores the buy button.
            @Override
            public void callbackWithJSONObject(JSONObject json) {
                super.callbackWithObject(json);
                DialogUtils.msg(mContext, json.getString("msg"));
                btnBuy.setEnabled(true);
                btnBuy.setAlpha(1.0f);
            }
        }, null);
    }

    @OnClick(R.id.btn_buy)
    void btnBuyOnClick() {
        orderConfirm();
    }

    @OnClick(R.id.btn_active)
    void btnActiveOnClick() {
        // Closing this screen after opening the redemption screen means going back skips it.
        IntentUtils.showIntent(mContext, VipRedeemActivity.class);
        finish();
    }

    @OnClick(R.id.btn_buy_notice)
    void btnBuyNoticeOnClick() {
        // Opens the notice page in WebviewActivity through its url extra.
        IntentUtils.showIntent(mContext, WebviewActivity.class, new String[] {"url"}, new String[] {Constant.URL_PAGE_VIP_CARD_NOTICE});
    }

}
