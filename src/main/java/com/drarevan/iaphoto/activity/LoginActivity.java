/*
 * Handles the login screen's two routes to a session. The phone route checks the number and posts
 * it to send an SMS code, then posts the number and code to log in. On success the token and
 * number go into shared preferences, MainActivity opens and mApp closes its activities. The WeChat
 * route sends an auth request through wxapi and receives the returned code in onMessageEvent via
 * EventBus. That code is exchanged on the server, and the resulting openId and accessToken are
 * handed to LoginBindMobileActivity. A 60-second timer keeps the send button disabled between
 * codes.
 */
package com.drarevan.iaphoto.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.drarevan.iaphoto.R;
import com.drarevan.iaphoto.activity2.MainActivity;
import com.drarevan.iaphoto.base.BaseActivity;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.ApiConstant;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;
import com.drarevan.iaphoto.utils.IntentUtils;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录：手机号+短信验证码，或微信授权后绑定手机号
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.input_mobile)
    EditText inputMobile;
    @BindView(R.id.input_vcode)
    EditText inputVcode;
    @BindView(R.id.btn_sms_send)
    Button btnSend;

    /**
     * Created and registered with the app id in initData; used to check that WeChat is installed
     * and to send the auth request.
     */
    private IWXAPI wxapi;

    /**
     * 60 s before another code can be sent; the button shows the seconds left.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, cut down by integer division: 42,700 ms left shows 42秒.
            btnSend.setText(String.format("%d秒", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Re-enables the button that a successful send disabled; btnSendOnClick checks that
            // state before sending again.
            btnSend.setEnabled(true);
            btnSend.setText("重新发送");
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        wxapi = WXAPIFactory.createWXAPI(getApplicationContext(), Constant.WECHAT_APP_ID, true);
        wxapi.registerApp(Constant.WECHAT_APP_ID);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The number of the last login is filled in again.
        inputMobile.setText(String.valueOf(SharedPreferencesUtils.getInstance(mContext).objectForKey(Constant.SP_KEY_USER_MOBILE_DEFAULT, "")));
        // Registration happens here, and onDestroy undoes it only if it took place.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish no longer touch btnSend after the screen is
        // gone.
        timer.cancel();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The code WeChat sends back through WXEntryActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Any other message posted on the bus is ignored here.
        if (StringUtils.equals(event.getMessage(), Constant.MSG_EVENT_LOGIN_WITH_WECHAT)) {
            wechatLogin(event.getObject().getString("code"));
        }
    }

    /**
     * Returns the typed number as entered, with no trimming, or throws an Exception whose message
     * is the text shown to the user. Both callers catch it and show it in a dialog.
     */
    private String checkMobile() throws Exception {
        String mobile = inputMobile.getText().toString();
        if (StringUtils.equals(mobile, "")) {
            throw new Exception("请输入您的手机号码");
        }
        if (!HelperUtils.isMobile(mobile)) {
            throw new Exception("手机号码格式不正确");
        }
        return mobile;
    }

    private void sendSMSCode() {
        try {
            HashMap<String, Object> parameters = new HashMap<>();
            // checkMobile runs before the progress HUD is created, so a bad number shows only the
            // error dialog and no spinner is left open.
            parameters.put("mobile", checkMobile());
            KProgressHUD loading = KProgressHUD.create(mContext)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(" 发送中 ")
                    .setCancellable(false)
                    .show();
            // The first Block runs on completion and closes the HUD, and the second runs on
            // success; the last two slots are null here.
            HttpRequest.request(mContext, "post", ApiConstant.SMS_CODE_SEND, false, parameters, new Block() {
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
                    // The button stays disabled until the timer's onFinish, so repeated taps
                    // cannot request another code during the 60 seconds.
                    btnSend.setEnabled(false);
                    timer.start();
                }
            }, null, null);
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    private void mobileLogin() {
        try {
            String mobile = checkMobile();
            String vcode = inputVcode.getText().toString();
            if (StringUtils.equals(vcode, "")) {
                throw new Exception("请输入验证码");
            }
            // Only a minimum length is checked: 12345 is rejected, while 1234567 or any six
            // characters pass on to the server.
            if (vcode.length() < 6) {
                throw new Exception("验证码格式不正确");
            }
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("mobile", mobile);
            parameters.put("validateCode", vcode);
            KProgressHUD loading = KProgressHUD.create(mContext)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .show();
            HttpRequest.request(mContext, "post", ApiConstant.MOBILE_LOGIN, false, parameters, new Block() {
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject rs) {
                    super.callbackWithJSONObject(rs);
                    JSONObject data = rs.getJSONObject("data");
                    // A success response without data or a token is still treated as a failed
                    // login.
                    if (data == null || data.getString("token") == null) {
                        DialogUtils.msg(mContext, "登录错误");
                        return;
                    }
                    // Stored as LoginBindMobileActivity does; the main screen loads the user.
                    SharedPreferencesUtils.getInstance(mContext).setObject(Constant.SP_KEY_USER_TOKEN, data.getString("token"));
                    // The saved number is what initView fills in on the next visit.
                    SharedPreferencesUtils.getInstance(mContext).setObject(Constant.SP_KEY_USER_MOBILE_DEFAULT, mobile);
                    IntentUtils.showIntent(mContext, MainActivity.class);
                    mApp.quitAllActivity();
                }
            }, new Block() {
                @Override
                public void callbackWithJSONObject(JSONObject rs) {
                    super.callbackWithJSONObject(rs);
                    // The third Block shows the response's msg text; the mobile login is the only
                    // request here that supplies one.
                    DialogUtils.msg(mContext, rs.getString("msg"));
                }
            }, null);
        } catch (Exception e) {
            DialogUtils.msg(mContext, e.getMessage());
        }
    }

    /**
     * Trades the WeChat code for openId and accessToken, then the mobile is bound and logged in
     * by LoginBindMobileActivity.
     */
    private void wechatLogin(String code) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("code", code);
        KProgressHUD loading = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .show();
        HttpRequest.request(mContext, "post", ApiConstant.WECHAT_LOGIN, false, parameters, new Block() {
            @Override
            public void callback() {
                super.callback();
                loading.dismiss();
            }
        }, new Block() {
            @Override
            public void callbackWithJSONObject(JSONObject rs) {
                super.callbackWithJSONObject(rs);
                JSONObject data = rs.getJSONObject("data");
                // Both openId and accessToken must be present; either one missing counts as a
                // WeChat login error.
                if (data == null || data.getString("openId") == null || data.getString("accessToken") == null) {
                    DialogUtils.msg(mContext, "微信登录错误");
                    return;
                }
                // All three extras go as strings, so isLogin arrives as the text true.
                IntentUtils.showIntent(mContext, LoginBindMobileActivity.class,
                        new String[]{"openId", "accessToken", "isLogin"},
                        new String[]{data.getString("openId"), data.getString("accessToken"), "true"});
            }
        }, null, null);
    }

    @OnClick(R.id.btn_sms_send)
    void btnSendOnClick(View v) {
        // Skips the request while the countdown keeps the button disabled.
        if (v.isEnabled()) {
            sendSMSCode();
        }
    }

    @OnClick(R.id.btn_login)
    void btnLoginOnClick() {
        mobileLogin();
    }

    @OnClick(R.id.btn_protocol)
    void btnProtolOnClick() {
        IntentUtils.showIntent(mContext, WebviewActivity.class, new String[]{"url"}, new String[]{Constant.URL_PAGE_PROTOCOL});
    }

    @OnClick(R.id.btn_privacy)
    void btnPrivacyOnClick() {
        IntentUtils.showIntent(mContext, WebviewActivity.class, new String[]{"url"}, new String[]{Constant.URL_PAGE_PRIVACY_POLICY});
    }

    @OnClick(R.id.btn_login_with_wechat)
    void btnLoginWithWechatOnClick() {
        // Without WeChat installed no auth request is sent, so no code ever comes back through the
        // bus.
        if (!wxapi.isWXAppInstalled()) {
            DialogUtils.msg(mContext, "请先安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state and transaction are fixed strings sent along with the auth request.
        req.state = "wechat_sdk";
        req.transaction = "login_with_wechat";
        wxapi.sendReq(req);
    }
}
