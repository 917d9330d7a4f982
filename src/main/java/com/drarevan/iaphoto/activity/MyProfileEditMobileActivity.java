/*
 * Changes the user's bound mobile number using an SMS code. Sending a code validates the number
 * and posts it; on success a one-second Timer countdown disables the send button for 60 seconds
 * and the confirm button is enabled. Submitting validates the number and code locally, posts both,
 * shows the server's message and closes the screen. onDestroy cancels the Timer so its task stops
 * touching the views after the activity is gone.
 */
package com.drarevan.iaphoto.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.drarevan.iaphoto.utils.Block;
import com.drarevan.iaphoto.utils.DialogUtils;
import com.drarevan.iaphoto.utils.HelperUtils;
import com.drarevan.iaphoto.utils.HttpRequest;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

/**
 * 用户换绑手机号
 */
public class MyProfileEditMobileActivity extends BaseActivity {

    @BindView(R.id.input_mobile)
    EditText inputMobile;
    @BindView(R.id.input_vcode)
    EditText inputVcode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_sms_send)
    Button btnSend;

    /**
     * The active countdown, or null when none has started or after destroy.
     */
    private Timer timer;
    /**
     * Seconds left on the send button; it is reset to 60 when a countdown ends, so the next send
     * starts over.
     */
    private Integer timeout = 60;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_my_profile_edit_mobile;
    }

    @Override
    protected void initView(Bundle savedInstanceState){
        setNavTitle(R.string.nav_title_my_profile_edit_mobile);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Cancelling stops further ticks, and nulling the field keeps this cleanup to a single
        // run.
        if(null != timer){
            timer.cancel();
            timer = null;
        }
    }

    private void sendSMSCode(){
        // 手机号码
        String strMobile = inputMobile.getText().toString();
        try{
            // Each check throws a message that the catch below shows as a dialog, and no request
            // is sent.
            if(StringUtils.equals(strMobile,"")){
                throw new Exception("请输入您的手机号码");
            }
            if(!HelperUtils.isMobile(strMobile)){
                throw new Exception("手机号码格式不正确");
            }
            HashMap<String,Object> postParams = new HashMap<>();
            postParams.put("mobile",strMobile);
            // Not cancellable while sending; the first Block's callback dismisses it.
            final KProgressHUD loading = KProgressHUD.create(mContext)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(" 发送中 ")
                    .setCancellable(false)
                    .show();
            HttpRequest.request(mContext, "post", ApiConstant.SMS_CODE_SEND, false, postParams,new Block(){
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            },new Block(){
                @Override
                public void callbackWithJSONObject(JSONObject json){
                    super.callbackWithJSONObject(json);
                    DialogUtils.doneMsg(mContext,"发送成功");
                    // 设置定时器
                    setTimer();
                    // 按钮状态
                    btnConfirm.setEnabled(true);
                    // Confirm is enabled and recoloured after the first successful send, and
                    // nothing in this screen disables it again.
                    btnConfirm.setBackgroundColor(Color.parseColor("#FF8852"));
                }
            },null,null);
        }catch (Exception e){
            DialogUtils.msg(mContext,e.getMessage());
        }
    }

    private void submit(){
        // 手机号码
        String strMobile = inputMobile.getText().toString();
        // 验证码
        String strVcode = inputVcode.getText().toString();

        try{
            // 校验
            if(StringUtils.equals(strMobile,"")){
                throw new Exception("请输入您的手机号码");
            }
            if(!HelperUtils.isMobile(strMobile)){
                throw new Exception("手机号码格式不正确");
            }
            if(StringUtils.equals(strVcode,"")){
                throw new Exception("请输入验证码");
            }
            // Only a minimum length of 6 is checked, so longer codes still go to the server.
            if(strVcode.length() < 6){
                throw new Exception("验证码格式不正确");
            }
            // 接口请求
            HashMap<String,Object> postParams = new HashMap<>();
            postParams.put("mobile",strMobile);
            postParams.put("validateCode",strVcode);
            final KProgressHUD loading = KProgressHUD.create(mContext)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .show();
            // Sends mobile and validateCode together. On success the server's msg is shown and
            // finish is posted, so it runs after this callback returns; the profile screen then
            // reloads user info in its onResume.
            HttpRequest.request(mContext, "post", ApiConstant.UPDATE_USER_MOBILE, true, postParams,new Block(){
                @Override
                public void callback() {
                    super.callback();
                    loading.dismiss();
                }
            },new Block(){
                @Override
                public void callbackWithJSONObject(JSONObject json) {
                    super.callbackWithJSONObject(json);
                    DialogUtils.doneMsg(mContext,json.getString("msg"));
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            },null,null);
        }catch (Exception e){
            DialogUtils.msg(mContext,e.getMessage());
        }
    }

    /**
     * 设置定时器
     */
    private void setTimer(){
        // 设置按钮
        btnSend.setEnabled(false);
        // 设置倒计时
        timer = new Timer();
        // The first tick comes after one second and then one every second on the Timer's own
        // thread; each tick moves to the UI thread through runOnUiThread.
        timer.schedule(new timerTask(), 1000, 1000);
    }

    @OnClick(R.id.btn_sms_send)
    void btnSendOnClick(View sender){
        // Taps are ignored while the countdown keeps the button disabled.
        if(sender.isEnabled()){
            // 发送验证码
            sendSMSCode();
        }
    }

    @OnClick(R.id.btn_confirm)
    void btnConfirmOnClick(){
        // 提交
        submit();
    }

    /**
     * Each tick decrements timeout and shows it: the first tick shows 59, and the sixtieth reaches
     * 0. At 0 the task resets timeout to 60, cancels the timer and re-enables the button with the
     * resend label.
     */
    private class timerTask extends TimerTask{
        @Override
        public void run(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // timeout is only changed on the UI thread, so the ticks never race each other
                    // on it.
                    timeout--;
                    btnSend.setText(String.valueOf(timeout) + "秒");
                    if(timeout <= 0){
                        timeout = 60;
                        timer.cancel();
                        // 按钮可用
                        btnSend.setEnabled(true);
                        btnSend.setText("重新发送");
                    }
                }
            });
        }
    }

}
