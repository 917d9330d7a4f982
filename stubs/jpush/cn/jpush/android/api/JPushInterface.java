// Stand-in for JPush's JPushInterface: no push service and no delivery; init gives this install a registration id
// and hands it to the app's receiver in the REGISTRATION broadcast.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        if (debug) {
            Log.d("JPush", "registration id " + id);
        }
        context.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION")
                .setPackage(context.getPackageName())
                .addCategory(context.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", id));
    }
}
