package com.drarevan.iaphoto.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short messages for the user. They are toasts, so any context will do, the application's too.
 */
public class DialogUtils {

    public static void msg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Confirms a finished action. Shown in the middle of the screen.
     */
    public static void doneMsg(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
