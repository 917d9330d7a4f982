package com.drarevan.iaphoto.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar colour and icon style. The translucent modes let the layout draw under the bar;
 * such layouts keep a view of getStatusBarHeight() at the top.
 */
public class StatusBarUtils {

    /**
     * Coloured bar (a colour resource), with dark icons when dark is true.
     */
    public static void setStatusBarMode(Activity activity, boolean dark, int colorId) {
        setStatusBarColor(activity, colorId);
        ToolUtils.setWindowStatusBarTextColor(activity, dark);
    }

    public static void setStatusBarColor(Activity activity, int colorId) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }

    /**
     * Transparent bar over the layout, light icons.
     */
    public static void setTranslucentStatus(Activity activity) {
        transparent(activity, false);
    }

    /**
     * Transparent bar over the layout, dark icons.
     */
    public static void setTranslucentStatusAndDark(Activity activity) {
        transparent(activity, true);
    }

    /**
     * The layout goes under a transparent bar; the icon style set before is kept.
     */
    public static void fullScreen(Activity activity) {
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        transparent(activity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    private static void transparent(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (dark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
