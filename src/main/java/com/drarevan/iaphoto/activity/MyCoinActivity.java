/*
 * Shows the user's coin balance and a grid of coin packages to buy, and creates a purchase order
 * for the chosen package. initView builds the grid adapter around listData and loads the package
 * list once. onResume fetches the balance again each time the screen comes to the front.
 * setCoinSelect keeps the selection in step in two places: an isSelected flag on each JSON item
 * and the coin field. The confirm button reads coin, posts an order request, and opens a success
 * screen or PaymentActivity depending on the returned order status.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.CoinGridViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.model.CoinModel;
import com.drarevan.iaphoto.model.OrderModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.HashMap;

public class MyCoinActivity extends BaseActivity {
    @BindView(R.id.btn_nav_right)
    Button btnNavRight;
    @BindView(R.id.txt_coin_balance)
    TextView txtCoinBalance;
    @BindView(R.id.gridview_coins)
    GridView gridView;

    /**
     * Package list shown by the grid; it is replaced as a whole when the list loads, so every
     * change must be pushed to the adapter again with setData.
     */
    private JSONArray listData = new JSONArray();
    private CoinGridViewAdapter gridViewAdapter;
    /**
     * Selected package; null until the list loads with at least one item or the user taps one, and
     * rechargeConfirm refuses to continue while it is null.
     */
    private CoinModel coin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coin;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_my_coin);
        btnNavRight.setText("交易明细");

        gridViewAdapter = new CoinGridViewAdapter(mContext, listData);
        gridView.setAdapter(gridViewAdapter);

        // The list is loaded only once here; the balance is loaded in onResume so it is refreshed
        // whenever the user comes back to this screen.
        loadCoinList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadCoinBalance();
    }

    private void loadCoinBalance() {
        // Cancellable spinner for the request; the first Block passed to HttpRequest dismisses it
        // in callback(), while the second handles the response.
        KProgressHUD hud = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<>();
        HttpRequest.request(mContext, "post", ApiConstant.GET_COIN_BALANCE, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();

                hud.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);

                try {
                    JSONObject data = obj.getJSONObject("data");
                    double coinBalance = data.getDoubleValue("coinAmt");
                    // A missing field or parse error falls into the catch below, which shows 0
                    // rather than leaving the old text.
                    txtCoinBalance.setText(HelperUtils.coinFormat(coinBalance));
                }
                catch (Exception e) {
                    Logger.d(e.toString());
                    txtCoinBalance.setText("0");
                }
            }
        },null, null);
    }

    private void loadCoinList() {
        KProgressHUD hud = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<>();
        HttpRequest.request(mContext, "post", ApiConstant.GET_COIN_LIST, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();

                hud.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);

                try {
                    JSONObject data = obj.getJSONObject("data");

                    listData = data.getJSONArray("coinList");
                    // Preselects the first package so coin is set without a tap; with an empty
                    // coinList the loop does nothing and coin keeps its previous value.
                    setCoinSelect(0);
                    gridViewAdapter.setData(listData);
                }
                catch (Exception e) {
                    Logger.d(e.toString());
                }
            }
        },null, null);
    }

    /**
     * Sets isSelected true on the item at index and false on all others, and builds coin from the
     * chosen item. Example: index 2 in a four-item list leaves items 0, 1 and 3 false and makes
     * item 2 the coin; an index outside the list marks every item false and leaves coin unchanged.
     */
    private void setCoinSelect(int index) {
        for (int i = 0; i < listData.size(); i++) {
            JSONObject item = (JSONObject) listData.get(i);
            if (i == index) {
                item.put("isSelected", true);
                coin = new CoinModel(item);
            }
            else {
                item.put("isSelected", false);
            }
            listData.set(i, item);
        }
    }

    private void rechargeConfirm() {
        if (coin == null) {
            DialogUtils.msg(mContext, "请选择支付金额");
            return;
        }

        KProgressHUD hud = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();

        HashMap<String, Object> params = new HashMap<>();
        // The order asks for one unit of the selected package, identified by its coinId, with
        // orderType 4.
        params.put("orderType", 4);
        params.put("buyCount", 1);
        params.put("sourceId", coin.coinId);
        HttpRequest.request(mContext, "post", ApiConstant.CREATE_ORDER, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();

                hud.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject obj) {
                super.callbackWithJSONObject(obj);

                try {
                    JSONObject data = obj.getJSONObject("data");
                    JSONObject orderInfo = data.getJSONObject("orderInfo");
                    OrderModel order = new OrderModel(orderInfo);

                    // Status 61 or 63 goes straight to the success screen; any other status passes
                    // the order to PaymentActivity under the key data.
                    if (order.orderStatus == 61 || order.orderStatus == 63) {
                        IntentUtils.showIntent(mContext, SuccessActivity.class, new String[]{"title", "success"}, new String[]{"支付成功", "恭喜您，支付成功"});
                    }
                    else {
                        IntentUtils.showIntent(mContext, PaymentActivity.class, "data", order);
                    }
                }
                catch (Exception e) {
                    Logger.d(e.toString());
                }
            }
        },null, null);
    }

    @OnItemClick(R.id.gridview_coins)
    void gridViewItemOnClick(int position) {
        setCoinSelect(position);
        // The adapter receives the same array again after the flags change, so the grid redraws
        // its selection.
        gridViewAdapter.setData(listData);
    }

    @OnClick(R.id.btn_confirm)
    void btnConfirmOnClick() {
        rechargeConfirm();
    }

    @OnClick(R.id.btn_nav_right)
    void btnNavRightOnClick() {
        IntentUtils.showIntent(mContext, MyCoinTradeListActivity.class);
    }
}
