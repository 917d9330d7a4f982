/*
 * Shows the payment result screen under the pay-result title; its bottom button simply closes the
 * screen with finish().
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;

import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;

public class MyVipPayResultActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_vip_pay_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_pay_result);
    }

    @OnClick(R.id.btn_bottom)
    void btnBottomOnClick() {
        finish();
    }
}
