/*
 * Receives WeChat's answers for this app. The SDK object built in onCreate decodes the launching
 * intent, or any later one, and calls back onReq or onResp. Only a successful SendAuth answer
 * reaches the rest of the app, as an event-bus message carrying the granted code, and the screen
 * finishes after every request or answer.
 */
package com.drarevan.iaphoto.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.drarevan.iaphoto.bean.MessageEvent;
import com.drarevan.iaphoto.constant.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat calls back here after a SendAuth (login, bind) or a share. A granted login is posted as
 * MSG_EVENT_LOGIN_WITH_WECHAT with its "code"; every other answer just closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxapi = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APP_ID, false);
        // handleIntent returns false when the intent carries no WeChat message; no callback would
        // then come to finish the screen.
        if (!wxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the answer now being handled.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A share's answer is not a SendAuth.Resp, and a denied or cancelled login has a non-OK
        // errCode, so neither is posted.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            JSONObject object = new JSONObject();
            object.put("code", ((SendAuth.Resp) resp).code);
            MessageEvent event = new MessageEvent(Constant.MSG_EVENT_LOGIN_WITH_WECHAT);
            event.setObject(object);
            EventBus.getDefault().post(event);
        }
        finish();
    }
}
