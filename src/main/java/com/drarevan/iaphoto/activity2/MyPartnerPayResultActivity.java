/*
 * Shows the payment result layout under its own nav title. Its one button opens
 * MyPartnerCenterActivity and finishes this screen, so pressing back does not return to it.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;

import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.utils.IntentUtils;

public class MyPartnerPayResultActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_partner_pay_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_pay_result);
    }

    @OnClick(R.id.btn_partner_center)
    void btnPartnerCenterOnClick() {
        IntentUtils.showIntent(mContext, MyPartnerCenterActivity.class);
        finish();
    }
}
