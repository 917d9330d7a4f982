/*
 * Links a mobile number for a user who arrives with openId and accessToken intent extras. The user
 * requests an SMS code, types it in, and the server is asked to log in with the mobile number, the
 * code and both tokens. Sending a code validates the number and posts it. On success it starts a
 * one-second Timer that counts the send button's label down from 60 and re-enables the button at
 * zero; onDestroy cancels that timer. On a successful login the token and the mobile number are
 * saved. Then, depending on isLogin, the screen either opens the main screen and quits the other
 * activities, or it just closes.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

public class LoginBindMobileActivity extends BaseActivity {
    @BindView(R.id.input_mobile)
    EditText inputMobile;
    @BindView(R.id.input_vcode)
    EditText inputVcode;
    @BindView(R.id.btn_sms_send)
    Button btnSend;

    private Timer timer;
    /**
     * Seconds left in the SMS countdown; changed only on the UI thread and reset to 60 when it
     * reaches zero.
     */
    private Integer timeout = 60;
    private String openId = "";
    private String accessToken = "";
    /**
     * Only the exact string "true" leads to the main screen after login; any other value,
     * including null when the extra is absent, just finishes this screen.
     */
    private String isLogin = "true";

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops further ticks from posting label updates after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void initData() {
        openId = getIntent().getStringExtra("openId");
        accessToken = getIntent().getStringExtra("accessToken");
        isLogin = getIntent().getStringExtra("isLogin");

        // finish() does not return from initData; it only asks for the activity to close.
        if (openId == null || accessToken == null) {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNavTitle(R.string.nav_title_bind_mobile);

        // Prefills the last mobile saved after a successful login; with nothing stored the default
        // "" leaves the field empty.
        inputMobile.setText(String.valueOf(SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_USER_MOBILE_DEFAULT, "")));
    }

    private void bindMobile() {
        String mobile = inputMobile.getText().toString(),
                vcode = inputVcode.getText().toString();

        // Each failed check throws an Exception whose message the outer catch shows in a dialog,
        // so no request is sent until mobile and code both pass.
        try {
            if (StringUtils.equals(mobile, "")) {
                throw new Exception("请输入您的手机号码");
            }

            if (!HelperUtils.isMobile(mobile)) {
                throw new Exception("手机号码格式不正确");
            }

            if (StringUtils.equals(vcode, "")) {
                throw new Exception("请输入验证码");
            }

            // Only a minimum length is checked: "12345" is rejected, while "123456" and "1234567"
            // both pass.
            if (vcode.length() < 6) {
                throw new Exception("验证码格式不正确");
            }

            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("mobile", mobile);
            parameters.put("validateCode", vcode);
            parameters.put("openId", openId);
            parameters.put("accessToken", accessToken);

            KProgressHUD loading = KProgressHUD.create(mContext)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .show();

            // Of the Block callbacks, the first only dismisses the spinner, the second handles the
            // response and reads the token, and the third shows the response's "msg" text.
            HttpRequest.request(mContext, "post", ApiConstant.MOBILE_LOGIN, false, parameters, new Block(){
                @Override
                public void callback() {
                    super.callback();

                    loading.dismiss();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject rs) {
                    super.callbackWithJSONObject(rs);

                    loading.dismiss();

                    try {
                        JSONObject data = rs.getJSONObject("data");

                        // A response without a data object or a token is treated as a failed login
                        // and reported through the catch below.
                        if (data == null || data.getString("token") == null) {
                            throw new Exception("登录错误");
                        }

                        // The mobile is saved as well so that the next visit to this screen
                        // prefills it in initView.
                        SharedPreferencesUtils.getInstance(mContext).setObject(Constant.SP_KEY_USER_TOKEN, data.getString("token"));
                        SharedPreferencesUtils.getInstance(mContext).setObject(Constant.SP_KEY_USER_MOBILE_DEFAULT, mobile);

                        if (StringUtils.equals(isLogin, "true")) {
                            IntentUtils.showIntent(mContext, com.drarevan.iaphoto.activity2.MainActivity.class);
                            // Opens the main screen, then closes every tracked activity, so the
                            // user does not go back into the login flow.
                            mApp.quitAllActivity();
                        } else {
                            finish();
                        }
                    } catch (Exception e) {
                        DialogUtils.msg(mContext, e.getMessage());
                    }
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject rs) {
                    super.callbackWithJSONObject(rs);

                    DialogUtils.msg(mContext, rs.getString("msg"));
                }
            }, null);
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    private void sendSMSCode() {
        String mobile = inputMobile.getText().toString();

        try {
            if (StringUtils.equals(mobile, "")) {
                throw new Exception("请输入您的手机号码");
            }

            if (!HelperUtils.isMobile(mobile)) {
                throw new Exception("手机号码格式不正确");
            }

            HashMap<String, Object> parameters = new HashMap<>();

            parameters.put("mobile", mobile);

            // This spinner cannot be cancelled, unlike the login one, so the user waits for the
            // send request to finish.
            KProgressHUD loading = KProgressHUD.create(mContext)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(" 发送中 ")
                    .setCancellable(false)
                    .show();

            HttpRequest.request(mContext, "post", ApiConstant.SMS_CODE_SEND, false, parameters, new Block(){
                @Override
                public void callback() {
                    super.callback();

                    loading.dismiss();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject rs) {
                    super.callbackWithJSONObject(rs);

                    DialogUtils.doneMsg(mContext, "发送成功");
                    // The countdown starts only after a successful send, so a failed request
                    // leaves the button usable.
                    setTimer();
                }
            }, null, null);
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    private void setTimer() {
        // Removing the background marks the button as inactive; the tick that reaches zero
        // restores border_button_vcode.
        btnSend.setEnabled(false);
        btnSend.setBackgroundResource(0);
        this.timer = new Timer();

        // The first tick comes one second after scheduling and then one every second, so 60 ticks
        // bring the label from "59秒" down to zero.
        timer.schedule(new timerTask(), 1000, 1000);
    }

    /**
     * action
     */
    @OnClick(R.id.btn_login)
    void btnLoginOnClick() {
        bindMobile();
    }

    @OnClick(R.id.btn_sms_send)
    void btnSendOnClick(View v) {
        // Clicks are ignored while the countdown has the button disabled.
        if (v.isEnabled()) {
            sendSMSCode();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bind_mobile;
    }

    private class timerTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on the Timer's background thread, so the counter and button changes
            // are posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    timeout--;
                    btnSend.setText(String.valueOf(timeout) + "秒");

                    // On the tick that reaches 0, "0秒" is replaced at once by the resend label,
                    // the counter goes back to 60 and the timer stops. A new Timer is created on
                    // the next successful send.
                    if (timeout <= 0) {
                        timeout = 60;
                        timer.cancel();
                        btnSend.setEnabled(true);
                        btnSend.setText("重新发送");
                        btnSend.setBackgroundResource(R.drawable.border_button_vcode);
                    }
                }
            });
        }
    }
}
