/*
 * Shows the offer to become a partner: a fixed list of five equity cards, a name and price fetched
 * from the server, and an apply button that creates an order. initData takes the "inviteCode"
 * extra and builds the card list. initView closes the screen if the code is empty; otherwise it
 * fills the RecyclerView and calls loadSettings. Tapping apply runs orderSubmit, which sends the
 * invite code and opens the pay result screen or the pay screen depending on order status. The
 * activity stays subscribed to EventBus from its first onResume until onDestroy and closes when it
 * receives the quit message.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.MyPartnerEquityRecyclerViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.OrderModel;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPartnerMakeActivity extends BaseActivity {
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.recycler_view_partner_equity)
    RecyclerView mRecyclerView;
    private MyPartnerEquityRecyclerViewAdapter mRecyclerViewAdapter;

    /**
     * Holds the equity cards in display order; the adapter is given this same array.
     */
    private JSONArray listData = new JSONArray();

    /**
     * Empty until initData copies the extra; an empty value makes initView finish the screen.
     */
    private String inviteCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_partner_make;
    }

    @Override
    protected void initData() {

        // 获取传给我的参数
        if (this.getIntent().getStringExtra("inviteCode") != null) {
            this.inviteCode = this.getIntent().getStringExtra("inviteCode");
        }

        // Each card is a JSON object with a drawable id under icon, a title and an intro; the
        // intro wraps its highlighted figure in <font color=#FF9B47> markup.
        JSONObject item = new JSONObject();
        item.put("icon", R.mipmap.icon_partner_equity_0);
        item.put("title", "豪华大礼包");
        item.put("intro", "立赠<font color=#FF9B47>2000</font>时光币，可用于购买拾时一切付费服务使用，免费定制及制作拾时时光相册");
        JSONObject item1 = new JSONObject();
        item1.put("icon", R.mipmap.icon_partner_equity_1);
        item1.put("title", "优厚佣金奖励");
        item1.put("intro", "获取拾时梦想合伙人身份及权益，并享受其裂变会员(￥298/年)的<font color=#FF9B47>30%</font>独特裂变收益");
        JSONObject item2 = new JSONObject();
        item2.put("icon", R.mipmap.icon_partner_equity_2);
        item2.put("title", "邀请合伙人奖励");
        item2.put("intro", "邀请好友成为合伙人获得共30%的佣金奖励。每邀请成功一人获得<font color=#FF9B47>600元</font>佣金");
        JSONObject item3 = new JSONObject();
        item3.put("icon", R.mipmap.icon_partner_equity_3);
        item3.put("title", "自买返时光币");
        item3.put("intro", "成为合伙人后享受合伙人权益，购买产品即可<font color=#FF9B47>30%</font>佣金奖励");
        JSONObject item4 = new JSONObject();
        item4.put("icon", R.mipmap.icon_partner_equity_4);
        item4.put("title", "额外会员身份");
        item4.put("intro", "成为合伙人后赠送会员身份，同时享受合伙人和会员优厚权益");
        // The order of the add calls is the display order, from item first to item4 last.
        this.listData.add(item);
        this.listData.add(item1);
        this.listData.add(item2);
        this.listData.add(item3);
        this.listData.add(item4);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // StringUtils.isEmpty is true for both null and "", so a missing extra also closes the
        // screen before any request or order can be sent.
        if (StringUtils.isEmpty(this.inviteCode)) {
            this.finish(); return;
        }

        // 设置标题
        this.setNavTitle(R.string.nav_title_my_partner_make);

        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // 数据源载入
        this.mRecyclerViewAdapter = new MyPartnerEquityRecyclerViewAdapter(mContext, this.listData);

        this.mRecyclerView.setAdapter(this.mRecyclerViewAdapter);

        // 禁用嵌套滚动
        this.mRecyclerView.setNestedScrollingEnabled(false);

        // 设置配置
        this.loadSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws when the same subscriber registers twice, so this check stops later
        // resumes from registering again; the registration then lasts until onDestroy and does not
        // pause with the screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 加载设置
     */
    private void loadSettings() {

        // The loading dialog is shown before the request and dismissed only in the first Block's
        // callback.
        final LoadingUtils loading = LoadingUtils.create(mContext).show();

        HashMap<String, Object> params = new HashMap<String, Object>();

        // Two Blocks are passed: the first one's callback dismisses the loading dialog, and the
        // second one's callbackWithJSONObject receives the response object.
        HttpRequest.request(mContext, "post", ApiConstant.GET_PARTNER_SETTINGS, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);

                try {
                    // If data is missing, data.getString throws and the catch logs the message and
                    // shows it in a dialog instead of crashing. A missing price reads as 0 through
                    // getDoubleValue, so the text becomes "¥" followed by coinFormat(0).
                    JSONObject data = result.getJSONObject("data");
                    txtName.setText(String.format("%s", data.getString("name")));
                    txtPrice.setText(String.format("¥%s", HelperUtils.coinFormat(data.getDoubleValue("price"))));

                } catch (Exception e) {
                    Logger.d(e.getMessage());
                    DialogUtils.msg(mContext, e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * 创建订单
     */
    private void orderSubmit() {
        final LoadingUtils loading = LoadingUtils.create(mContext).show();

        // A single unit is ordered, carrying the invite code that initView already checked is not
        // empty.
        HashMap<String, Object> params = new HashMap<String, Object>();
        // 创建合伙人订单
        params.put("orderType", 7);
        // 购买数量
        params.put("buyCount", 1);
        // 代理邀请码
        params.put("agencyInviteCode", this.inviteCode);

        HttpRequest.request(mContext, "post", ApiConstant.CREATE_ORDER, true, params, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject result) {
                super.callbackWithJSONObject(result);

                try {
                    // 付款
                    JSONObject data = result.getJSONObject("data");
                    JSONObject orderInfo = data.getJSONObject("orderInfo");
                    // Any exception from reading data.orderInfo or building the OrderModel is
                    // caught below, logged and shown as a message.
                    OrderModel order = new OrderModel(orderInfo);

                    // 支付成功
                    if (order.orderStatus == 61 || order.orderStatus == 63) {
                        IntentUtils.showIntent(mContext, MyPartnerPayResultActivity.class, new String[]{"title", "success"}, new String[]{"支付成功", "恭喜您，支付成功"});
                    } else {
                        IntentUtils.showIntent(mContext, MyPartnerPayActivity.class, "data", order);
                    }

                } catch (Exception e) {
                    Logger.d(e.getMessage());
                    DialogUtils.msg(mContext, e.getMessage());
                }
            }
        }, null, null);
    }

    /**
     * 信息事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        Logger.d(message);

        /**
         * 退出该页面
         */
        if (StringUtils.equals(message, Constant.MSG_EVENT_QUIT_ACTIVITY)) {
            this.finish();
        }
    }

    /**
     * 立刻提升
     */
    @OnClick(R.id.btn_apply)
    void btnApplyOnClick() {
        // Each tap sends a new CREATE_ORDER request with the same parameters.
        this.orderSubmit();
    }

}
