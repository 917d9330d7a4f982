/*
 * Handles broadcasts whose action strings come from the JPush push service. A registration
 * broadcast saves the registration ID into shared preferences, and a tap on a notification opens
 * MainActivity. Message, notification and unknown actions are only logged.
 */
package com.drarevan.iaphoto.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.drarevan.iaphoto.activity2.MainActivity;
import com.drarevan.iaphoto.constant.Constant;
import com.drarevan.iaphoto.utils.SharedPreferencesUtils;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras are read only by the registration and custom-message branches; the other
        // branches use the action alone.
        Bundle bundle = intent.getExtras();
        Logger.d("onReceive - " + intent.getAction());

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            SharedPreferencesUtils.getInstance(context).setObject(Constant.SP_KEY_REGISTRATION_ID, regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Logger.d("==================收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.d("====================收到了通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.d("==================用户点击打开了通知");

            // 用户点击通知后打开主界面
            Intent jump = new Intent(context, MainActivity.class);
            // A BroadcastReceiver context is not an Activity, so Android requires
            // FLAG_ACTIVITY_NEW_TASK for startActivity here.
            jump.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(jump);

        } else {
            Logger.d("Unhandled intent - " + intent.getAction());
        }
    }

}
