/*
 * Lets the user redeem a VIP code. The typed code is checked for blank, then posted to the server
 * under "cardSecret" while a loading dialog is shown. Validation failures and errors are shown
 * through DialogUtils.msg. When the JSON response block runs, the input is locked and the layer
 * view is made visible.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class VipRedeemActivity extends BaseActivity {

    @BindView(R.id.input_code) EditText inputCode;
    @BindView(R.id.layer) RelativeLayout layer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_redeem;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_vip_redeem_code);
        // Focus goes straight to the code field when the screen opens.
        inputCode.requestFocus();
    }

    @OnClick(R.id.btn_active) void btnActiveOnClick(){
        try {
            String code = inputCode.getText().toString();
            // isBlank treats whitespace-only input as empty: e.g. "   " throws with the
            // enter-a-code message, and submit is never called.
            if(StringUtils.isBlank(code))
                throw new Exception("请输入兑换码");
            submit(code);
        } catch (Exception e) {
            // The exception text becomes the dialog message, so the blank check and any failure
            // thrown inside submit share this one path.
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    @OnClick(R.id.btn_go_back)
    void btnGoBackOnClick(){
        finish();
    }

    private void submit(String code){
        // Kept final so the inner Block below can dismiss it.
        final LoadingUtils loadingUtils = LoadingUtils.create(mContext).show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("cardSecret", code);

        HttpRequest.request(mContext, "post", ApiConstant.PUT_VIP_ACTIVE_WITH_CODE, true,
                params, new Block(){
                    @Override
                    public void callback() {
                        super.callback();
                        // Dismisses the loading dialog opened at the start of submit.
                        loadingUtils.dismiss();
                    }
                }, new Block(){
                    @Override
                    public void callbackWithJSONObject(JSONObject obj) {
                        super.callbackWithJSONObject(obj);
                        try{
                            // Clearing focus and disabling the field stops the redeemed code from
                            // being edited or sent again, and then the layer is made visible.
                            inputCode.clearFocus();
                            inputCode.setEnabled(false);
                            layer.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            DialogUtils.msg(mContext, e.getMessage());
                        }
                    }
                }, null, null);
    }
}
