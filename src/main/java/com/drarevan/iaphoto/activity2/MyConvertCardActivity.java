/*
 * Takes an invite code, checks it with the server and, if the code is accepted, opens
 * MyPartnerMakeActivity with it and closes this screen. The text watcher dims the next button to
 * half opacity while the field is empty. The editor action hides the keyboard, and the next button
 * runs the check. Local failures, such as an empty code, are thrown as exceptions that the click
 * handler turns into a message dialog.
 */
package com.drarevan.iaphoto.activity2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.effect.AlphabetReplaceMethod;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.LoadingUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class MyConvertCardActivity extends BaseActivity {

    // region 加载视图

    // 初始化控件
    @BindView(R.id.input_code)
    EditText inputCode;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_my_convert_card);

        // The transformation changes only what is displayed. getText still returns the characters
        // that were typed, and those are what get sent.
        inputCode.setTransformationMethod(new AlphabetReplaceMethod());
    }
    // endregion

    // region 设置侦听
    @Override
    protected void setListener() {
        // 邀请码更改事件
        inputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This changes only opacity, so the button stays clickable when the field is
                // empty. doConvertCard rejects the empty code instead.
                if (inputCode.getText().length() > 0) {
                    btnNext.setAlpha(1f);
                } else {
                    btnNext.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // 邀请码输入框完成事件
        inputCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                hideKeyboard(inputCode);
                // Returning false leaves the framework's default handling of the action in place
                // as well.
                return false;
            }
        });
    }
    // endregion

    // region 助手函数
    // 核对邀请码
    private void doConvertCard() throws Exception {
        final String code = inputCode.getText().toString();
        // isEmpty is true for null or "", but a code made only of spaces passes and is sent to the
        // server.
        if (StringUtils.isEmpty(code)) {
            throw new Exception("请输入邀请码");
        }

        // 核对邀请码
        btnNext.setEnabled(false);
        final LoadingUtils loading = LoadingUtils.create(mContext).show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("agencyInviteCode", code);
        HttpRequest.request(mContext, "post", ApiConstant.VERIFY_INVITE_CODE, true, map, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
                btnNext.setEnabled(true);
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject data) {
                super.callbackWithJSONObject(data);
                try {
                    // 判断邀请码是否正确
                    boolean enabled = data.getBooleanValue("data");
                    if (!enabled) {
                        throw new Exception("错误的邀请码");
                    }

                    // The code is passed under the "inviteCode" extra, and finish is queued on
                    // mHandler after the next screen is started.
                    IntentUtils.showIntent(mContext, MyPartnerMakeActivity.class, new String[]{ "inviteCode" }, new String[]{ code});
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                } catch (Exception ex) {
                    DialogUtils.msg(mContext, ex.getMessage());
                }
            }
        }, null, null);
    }
    // endregion

    // region 用户动作
    @OnClick(R.id.btn_next)
    void btnNextOnClick() {
        try {
            doConvertCard();
        } catch (Exception ex) {
            DialogUtils.msg(mContext, ex.getMessage());
        }
    }
    // endregion

    // 完成界面的设计后，在这里指定界面
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_convert_card;
    }
}
