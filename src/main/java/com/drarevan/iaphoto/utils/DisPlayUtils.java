package com.drarevan.iaphoto.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion, handed on to ToolUtils and HelperUtils.
 */
public class DisPlayUtils {

    public static int dp2px(Context context, float dpValue) {
        return HelperUtils.dip2px(context, dpValue);
    }

    public static DisplayMetrics getMetric(Context context) {
        return ToolUtils.getMetric(context);
    }

    public static int getScreenWidth(Context context) {
        return ToolUtils.getMetric(context).widthPixels;
    }
}
