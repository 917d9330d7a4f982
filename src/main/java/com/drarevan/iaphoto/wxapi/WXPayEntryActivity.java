/*
 * Receives WeChat Pay's answers. Like the login entry screen, it decodes the launching intent or a
 * later one through the SDK and finishes after any request or answer. Only pay answers are acted
 * on: success goes out on the default event bus, while a cancel and any other error each show
 * their own message.
 */
package com.drarevan.iaphoto.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay's result. Success is posted as MSG_EVENT_WXPAY_SUCCESS, which the paying screen
 * waits for; a failure or a cancel is only shown.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxapi = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APP_ID, false);
        // Without a WeChat message in the intent no callback would come, so the screen closes at
        // once.
        if (!wxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Answers of any other command type skip the messages and only finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new MessageEvent(Constant.MSG_EVENT_WXPAY_SUCCESS));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                DialogUtils.msg(this, "支付已取消");
            } else {
                DialogUtils.msg(this, "支付失败");
            }
        }
        finish();
    }
}
