/*
 * Shows the partner's profile and commission balance from the server, swaps two tab fragments in
 * one container, and passes the promo tab's save action to a bound download service. initView
 * shows tab 0, requests the partner info, registers for EventBus, and binds and starts the
 * download service. The binder arrives later through downloadConn, so a save made before it
 * connects does nothing. A balance-refresh event repeats the request, and onDestroy unbinds and
 * unregisters. The withdraw button passes the last loaded balance to the next screen as a string
 * extra.
 */
package com.drarevan.iaphoto.activity2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.fragment2.MyPartnerCenterFragment;
import com.drarevan.iaphoto.fragment2.MyPartnerCenterRecommendFragment;
import com.drarevan.iaphoto.model.PartnerInfoModel;
import com.drarevan.iaphoto.service.DownloadMultiService;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合伙人中心：合伙人信息与佣金余额（提现、佣金明细、银行卡），下方为权益与推荐素材两个标签
 */
public class MyPartnerCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Both fragments are built once with the activity and reused on every tab switch, so the
     * download block set on fragments[1] in initView is kept while switching tabs.
     */
    private Fragment[] fragments = {new MyPartnerCenterFragment(), new MyPartnerCenterRecommendFragment()};
    /**
     * Null until the first partner-info response arrives; onClick checks it before starting a
     * withdrawal.
     */
    private PartnerInfoModel partnerInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_partner_center;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle("合伙人中心");
        fragmentActive(0);
        loadPartnerInfo();
        EventBus.getDefault().register(this);
        // the promo tab's "save" hands its images to the download service
        Intent intent = new Intent(mContext, DownloadMultiService.class);
        // The service is bound for its binder and also started; by Android service rules a started
        // service is not stopped by the unbind in onDestroy.
        bindService(intent, downloadConn, Context.BIND_AUTO_CREATE);
        startService(intent);
        ((MyPartnerCenterRecommendFragment) fragments[1]).setDownloadBlock(new Block() {
            @Override
            public void callbackWithJSONArray(JSONArray images) {
                // Images are dropped when the service has not connected yet or the list is null or
                // empty.
                if (downloadService != null && images != null && images.size() > 0) {
                    // Each JSON element is converted to a String and copied into a new ArrayList
                    // for the service.
                    downloadService.start(new ArrayList<>(images.toJavaList(String.class)));
                }
            }
        });
    }

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected.
     */
    private DownloadMultiService.DownloadBinder downloadService;
    private final ServiceConnection downloadConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadService = (DownloadMultiService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadService = null;
        }
    };

    @Override
    protected void setListener() {
        // Both tab buttons and the three action buttons share one listener, and onClick switches
        // on the view id.
        for (int id : new int[]{R.id.btn_tab_0, R.id.btn_tab_1, R.id.btn_withdraw, R.id.btn_commission, R.id.btn_bankcard}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with bindService in initView; the service started there is not stopped here.
        unbindService(downloadConn);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A withdrawal changes the balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // StringUtils.equals accepts a null message, and any other message is ignored.
        if (StringUtils.equals(event.getMessage(), Constant.MSG_EVENT_PARTNER_BALANCE_REFRESH)) {
            loadPartnerInfo();
        }
    }

    private void fragmentActive(int index) {
        // replace removes whichever fragment is showing and puts the chosen one in its place;
        // commit runs the transaction asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_fragment, fragments[index]).commit();
    }

    private void loadPartnerInfo() {
        // Posts with no parameters and no completion block; only the success block is given.
        HttpRequest.request(mContext, "post", ApiConstant.GET_PARTNER_INFO, true, new HashMap<>(), null, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject rs) {
                super.callbackWithJSONObject(rs);
                // Rebuilt on every load, so after a refresh event the withdraw button passes the
                // new balance.
                partnerInfo = new PartnerInfoModel(rs.getJSONObject("data"));
                Glide.with(mContext).load(partnerInfo.getAvatar())
                        .error(R.mipmap.img_placeholder_avatar)
                        .placeholder(R.mipmap.img_placeholder_avatar)
                        .into((ImageView) findViewById(R.id.img_user_avatar));
                ((TextView) findViewById(R.id.txt_user_nickname)).setText(partnerInfo.getNickName());
                ((TextView) findViewById(R.id.txt_invite_code)).setText(String.format("邀请码：%s", partnerInfo.getInviteCode()));
                ((TextView) findViewById(R.id.txt_contract_end_date)).setText(String.format("有效期至：%s", partnerInfo.getContractEndDate()));
                ((TextView) findViewById(R.id.txt_add_up_amt)).setText(HelperUtils.priceFormat(partnerInfo.getAddUpAmt()));
                ((TextView) findViewById(R.id.txt_balance)).setText(HelperUtils.priceFormat(partnerInfo.getBalance()));
            }
        }, null, null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tab_0:
                fragmentActive(0);
                break;
            case R.id.btn_tab_1:
                fragmentActive(1);
                break;
            case R.id.btn_withdraw:
                // The balance is known only after the partner info has loaded.
                if (partnerInfo != null) {
                    // The balance goes under the key "balance" as a string, for example "12.5" for
                    // a double 12.5.
                    IntentUtils.showIntent(mContext, MyPartnerWithdrawStartActivity.class,
                            new String[]{"balance"}, new String[]{String.valueOf(partnerInfo.getBalance())});
                }
                break;
            case R.id.btn_commission:
                IntentUtils.showIntent(mContext, MyPartnerCommissionActivity.class);
                break;
            case R.id.btn_bankcard:
                IntentUtils.showIntent(mContext, MyBankcardActivity.class);
                break;
        }
    }
}
