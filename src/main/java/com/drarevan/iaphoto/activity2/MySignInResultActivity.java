/*
 * Confirmation screen that puts the "coin" intent extra into a fixed message, fades in on open and
 * out on finish, and closes when either of its two buttons is pressed.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.utils.StatusBarUtils;

public class MySignInResultActivity extends BaseActivity {
    @BindView(R.id.txt_coin)
    TextView txtCoin;

    /**
     * Stays empty when the extra is missing, so the message then starts directly with the fixed
     * text.
     */
    private String coin = "";

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusAndDark(mContext);
    }

    @Override
    protected void setTransition() {
        overridePendingTransition(R.anim.fade_in, R.anim.at_rest);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so that the fade-out replaces the default exit animation.
        overridePendingTransition(R.anim.at_rest, R.anim.fade_out);
    }

    @Override
    protected void initData() {
        if (getIntent().getStringExtra("coin") != null) {
            this.coin = getIntent().getStringExtra("coin");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        txtCoin.setText(String.format("%s时光币已发放到您的账户！", this.coin));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_sign_in_result;
    }

    /**
     * Bound to both the confirm and the close button, so each one simply finishes the screen.
     */
    @OnClick({R.id.btn_confirm, R.id.btn_close})
    void btnConfirmOnClick() {
        finish();
    }
}
