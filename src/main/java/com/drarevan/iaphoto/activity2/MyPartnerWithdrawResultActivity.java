/*
 * Shows the result of a withdrawal request. initData copies the "bank" and "amount" intent extras
 * into fields, and initView then writes them into two labels, appending 元 to the amount. The done
 * button broadcasts a quit event before closing, so screens listening for it close as well.
 * initData must run before initView because the labels read the fields it sets.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;

import org.greenrobot.eventbus.EventBus;

public class MyPartnerWithdrawResultActivity extends BaseActivity {

    @BindView(R.id.txt_bank)
    TextView txtBank;

    @BindView(R.id.txt_amount)
    TextView txtAmount;

    private String bank;
    private String amount;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_partner_withdraw_result;
    }


    @Override
    protected void initData() {
        // If an extra is missing, its field stays null and String.format later displays the text
        // "null".
        if (getIntent().getStringExtra("bank") != null) {
            bank = getIntent().getStringExtra("bank");
        }
        if (getIntent().getStringExtra("amount") != null) {
            amount = getIntent().getStringExtra("amount");
        }
    }

    @Override
    protected void initView(Bundle state) {
        setNavTitle(R.string.nav_title_my_partner_withdraw_result);


        txtBank.setText(String.format("%s", bank));
        txtAmount.setText(String.format("%s元", amount));
    }


    @OnClick(R.id.btn_done)
    void btnDoneOnClick() {
        // MyPartnerWithdrawStartActivity finishes itself when it receives this event.
        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_QUIT_ACTIVITY));
        finish();
    }
}
