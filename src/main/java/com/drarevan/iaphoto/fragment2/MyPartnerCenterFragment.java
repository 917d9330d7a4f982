/*
 * Shows a fixed list of five partner benefits and four buttons that each open another screen.
 * initView sets up a vertical RecyclerView whose adapter is handed listData, and initData fills
 * that same array with five JSON objects. Clicks arrive through the @OnClick methods, which are
 * wired when the view is bound, and each one calls IntentUtils.showIntent with the host activity.
 */
package com.drarevan.iaphoto.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.MyPartnerCardActivity;
import com.drarevan.iaphoto.activity2.MyPartnerMemberActivity;
import com.drarevan.iaphoto.activity2.MyPartnerRecruitActivity;
import com.drarevan.iaphoto.activity2.MyPosterActivity;
import com.drarevan.iaphoto.adapter.MyPartnerEquityRecyclerViewAdapter;
import com.drarevan.iaphoto.base.BaseFragment;
import com.drarevan.iaphoto.utils.IntentUtils;

public class MyPartnerCenterFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_partner_center;
    }

    @BindView(R.id.recycler_view_partner_equity)
    RecyclerView mRecyclerView;
    /**
     * Rows for the benefits list. Each row is a JSONObject with the keys icon (a mipmap resource
     * id), title and intro.
     */
    private JSONArray listData = new JSONArray();
    private MyPartnerEquityRecyclerViewAdapter mRecyclerViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View v) {
        Logger.d("InitView " + this.getClass().toString());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerViewAdapter = new MyPartnerEquityRecyclerViewAdapter(mActivity, listData);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // With nested scrolling off, the list does not take part in nested scrolling with a
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        // Builds the rows in display order, item through item4, and requests nothing from the
        // network. Each intro wraps one figure in a <font color> tag, so it is markup rather than
        // plain text.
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
        item2.put("intro", "邀请好友成为合伙人获得其30%的佣金奖励。每邀请成功一人获得<font color=#FF9B47>600元</font>佣金");
        JSONObject item3 = new JSONObject();
        item3.put("icon", R.mipmap.icon_partner_equity_3);
        item3.put("title", "自买返时光币");
        item3.put("intro", "成为合伙人后享受合伙人权益，购买产品即可<font color=#FF9B47>30%</font>佣金奖励");
        JSONObject item4 = new JSONObject();
        item4.put("icon", R.mipmap.icon_partner_equity_4);
        item4.put("title", "额外会员身份");
        item4.put("intro", "成为合伙人后赠送会员身份，同时享受合伙人和会员优厚权益");
        // Rows are appended, so each call of initData adds five more rows to listData rather than
        // replacing them.
        listData.add(item);
        listData.add(item1);
        listData.add(item2);
        listData.add(item3);
        listData.add(item4);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onVisible() {
        Logger.d(this.getClass().toString() + " Visible");
    }

    @OnClick(R.id.btn_partner_member)
    void btnPartnerMemberOnClick() {
        IntentUtils.showIntent(mActivity, MyPartnerMemberActivity.class);
    }

    @OnClick(R.id.btn_partner_invite)
    void btnPartnerInviteOnClick() {
        // Opens the poster screen with one extra, passed as parallel key and value arrays: key
        // "type" with value "2".
        IntentUtils.showIntent(mActivity, MyPosterActivity.class, new String[]{"type"}, new String[]{"2"});
    }

    @OnClick(R.id.btn_partner_recruit)
    void btnPartnerRecruitOnClick() {
        IntentUtils.showIntent(mActivity, MyPartnerRecruitActivity.class);
    }

    @OnClick(R.id.btn_partner_card)
    void btnPartnerCardOnClick() {
        IntentUtils.showIntent(mActivity, MyPartnerCardActivity.class);
    }
}
