/*
 * Logs the string extra named "data" of each broadcast it receives through Logger at debug level,
 * and does nothing else.
 */
package com.drarevan.iaphoto.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

public class AppBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra("data");
        Logger.d(data);
    }
}
