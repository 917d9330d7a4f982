/*
 * Shows the coupons the caller passes in as a JSON string and reports the one the user taps.
 * initData parses the list and initView hands it to the adapter. A tap broadcasts the coupon
 * number through EventBus and then closes the screen, so the result reaches subscribers rather
 * than the caller's onActivityResult.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.adapter.CouponListViewAdapter;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.model.CouponModel;

import org.greenrobot.eventbus.EventBus;

public class CouponChooseActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    /**
     * Starts empty so the adapter still gets a valid list when no "couponList" extra is given.
     */
    private JSONArray listData = new JSONArray();
    private CouponListViewAdapter listViewAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_choose;
    }

    @Override
    protected void initData() {
        // Without the extra the list stays empty.
        if (getIntent().getStringExtra("couponList") != null) {
            listData = JSONArray.parseArray(getIntent().getStringExtra("couponList"));
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        setNavTitle(R.string.nav_title_coupon_choose);
        listViewAdapter = new CouponListViewAdapter(mContext, listData);
        listView.setAdapter(listViewAdapter);
    }

    @OnItemClick(R.id.listview)
    void listViewItemOnClick(int position) {
        // position indexes listData directly, so adapter rows must keep listData's order.
        CouponModel couponItem = new CouponModel(listData.getJSONObject(position));

        // Only couponNo is sent, so subscribers must look up any other coupon details themselves.
        MessageEvent event = new MessageEvent(Constant.MSG_EVENT_COUPON_UPDATE_AFTER_CHOOSE);
        JSONObject couponData = new JSONObject();
        couponData.put("couponNo", couponItem.couponNo);
        event.setObject(couponData);
        EventBus.getDefault().post(event);

        // The screen closes right after posting, so only subscribers registered at that moment
        // receive the choice.
        finish();
    }
}
