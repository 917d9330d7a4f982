package com.drarevan.iaphoto.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Starts activities with extras. With a request code the context must be an Activity, which then
 * gets the result in onActivityResult.
 */
public class IntentUtils {
    // 两次点击间隔不能少于500ms
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;

    public static void showIntent(Context context, Class<?> cls) {
        start(context, new Intent(context, cls), -1);
    }

    public static void showIntent(Context context, Class<?> cls, int requestCode) {
        start(context, new Intent(context, cls), requestCode);
    }

    /**
     * The receiver reads the value with getSerializableExtra, or getStringExtra / getIntExtra for
     * a String or an Integer.
     */
    public static void showIntent(Context context, Class<?> cls, String key, Serializable value) {
        showIntent(context, cls, key, value, -1);
    }

    public static void showIntent(Context context, Class<?> cls, String key, Serializable value, int requestCode) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        start(context, intent, requestCode);
    }

    /**
     * keys[i] is put with values[i]; both arrays must have the same length.
     */
    public static void showIntent(Context context, Class<?> cls, String[] keys, String[] values) {
        showIntent(context, cls, keys, values, -1);
    }

    public static void showIntent(Context context, Class<?> cls, String[] keys, String[] values, int requestCode) {
        Intent intent = new Intent(context, cls);
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i]);
        }
        start(context, intent, requestCode);
    }

    /**
     * True when the previous call was less than 500 ms ago; the caller then ignores the click.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private static void start(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            if (requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            // Outside an activity the new screen needs a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
