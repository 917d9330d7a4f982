/*
 * Sends WeChat pay requests through an IWXAPI registered once with the app id in the constructor.
 * isWxAppInstalled checks for the WeChat app and shows a toast when it is missing. Both sendwxpay
 * overloads fill the same seven PayReq fields, one from a WxPayDataBean and one from a JSON
 * string. Errors are printed and logged but not rethrown, so bad input sends nothing and the
 * caller gets no signal.
 */
package com.drarevan.iaphoto.pay;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.drarevan.iaphoto.appointment.bean.WxPayDataBean;
import com.drarevan.iaphoto.constant.Constant;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayUtil {
    private IWXAPI api;

    public WXPayUtil(Context context) {
        api = WXAPIFactory.createWXAPI(context, null);
        // Registration must happen before sendReq, so every instance is ready to send as soon as
        // it is built.
        api.registerApp(Constant.WECHAT_APP_ID);

    }

    public boolean isWxAppInstalled(Context context) {
        boolean isWxAppInstalled = api.isWXAppInstalled();
        if (!isWxAppInstalled) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
        }
        return isWxAppInstalled;

    }


    /**
     * 发起微信支付
     */
    public void sendwxpay(WxPayDataBean wxPayDataBean) {

        // Catches any Exception, so a null bean or a null getter result is only logged.
        try {
            PayReq req = new PayReq();

            req.appId = wxPayDataBean.getAppid();
            req.partnerId = wxPayDataBean.getPartnerid();        // 商家id
            req.prepayId = wxPayDataBean.getPrepayid();            // 预支付订单
            req.nonceStr = wxPayDataBean.getNoncestr();            // 随机字符串
            req.timeStamp = wxPayDataBean.getTimestamp();        // 时间戳
            // The bean's package_sign becomes packageValue, the field that carries the package
            // parameter.
            req.packageValue = wxPayDataBean.getPackage_sign();
            req.sign = wxPayDataBean.getSign();            // 签名

            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("EX", e.toString());
        }


    }


    /**
     * 发起微信支付
     **/


    public void sendwxpay(String payInfo) {
        JSONObject json = null;
        try {
            // The payInfo text must be a JSON object, or the constructor throws JSONException and
            // nothing is sent.
            json = new JSONObject(payInfo);
            // getString throws when a key is missing, so all seven keys are required before the
            // request is built.
            String sign = json.getString("sign");
            String noncestr = json.getString("noncestr");
            String partnerid = json.getString("partnerid");
            String prepayid = json.getString("prepayid");
            // The key "package" is a Java keyword, so the local variable is spelled packAge.
            String packAge = json.getString("package");
            String appId = json.getString("appid");
            String timestamp = json.getString("timestamp");


            PayReq req = new PayReq();

            req.appId = appId;
            req.partnerId = partnerid;        // 商家id
            req.prepayId = prepayid;            // 预支付订单
            req.nonceStr = noncestr;            // 随机字符串
            req.timeStamp = timestamp;        // 时间戳
            req.packageValue = packAge;
            req.sign = sign;            // 签名

            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("EX", e.toString());
        }


    }
}
