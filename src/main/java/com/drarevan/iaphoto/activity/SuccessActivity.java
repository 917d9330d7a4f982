/*
 * Shows a success screen whose navigation title and message come from the title and success intent
 * extras, and are empty when absent. Building the view posts a payment-success MessageEvent on the
 * default EventBus, so subscribers are told each time initView runs. The order button opens
 * MyOrdersActivity with tab "4" and then closes this screen.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.IntentUtils;

import org.greenrobot.eventbus.EventBus;

public class SuccessActivity extends BaseActivity {

    private String titleStr = "";
    private String successStr = "";
    @BindView(R.id.txt_success)
    TextView txtSuccess;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success;
    }

    @Override
    protected void initData() {
        if(getIntent().getStringExtra("title") != null) {
            titleStr = getIntent().getStringExtra("title");
        }
        if(getIntent().getStringExtra("success") != null) {
            successStr = getIntent().getStringExtra("success");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(titleStr);
        txtSuccess.setText(successStr);
        EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_PAYMENT_SUCCESS));
    }

    @OnClick(R.id.btn_view_order)
    void btnViewOrder() {
        IntentUtils.showIntent(mContext, MyOrdersActivity.class, new String[]{"tab"}, new String[]{"4"});
        // finish is posted so it runs after the order screen's intent has been started and this
        // click handler has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }
}
