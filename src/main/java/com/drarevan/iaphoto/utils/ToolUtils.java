package com.drarevan.iaphoto.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Helpers of the Retrofit screens: the signed request body, display, window and small formats.
 */
public class ToolUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    // 18位身份证号，最后一位可为X
    private static final Pattern ID_CARD = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");

    /**
     * 按照指定规则组合参数并且求签. The body is
     * {"serviceCode":code, "data":"params as a JSON string", "timestamp":ms, "sign":md5}, where
     * sign is MD5Utils.encrypt(serviceCode + data + timestamp). The server takes the operation from
     * serviceCode, since every call goes to the same URL.
     */
    public static RequestBody dataSign(Object params, String code) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String data = gson.toJson(params);
        long timestamp = System.currentTimeMillis();
        JsonObject body = new JsonObject();
        body.addProperty("serviceCode", code);
        body.addProperty("data", data);
        body.addProperty("timestamp", timestamp);
        body.addProperty("sign", MD5Utils.encrypt(code + data + timestamp));
        return RequestBody.create(JSON, gson.toJson(body));
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void copyText(Context context, String text) {
        ClipboardUtils.setText(context, text);
    }

    public static String doPaste(Context context) {
        return ClipboardUtils.getText(context);
    }

    /**
     * Milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String dateToStringDataTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * Milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String dateToStringhms(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    public static int dipTopx(Context context, float dpValue) {
        return HelperUtils.dip2px(context, dpValue);
    }

    /**
     * Size of the screen the context shows on; widthPixels is the one mostly read.
     */
    public static DisplayMetrics getMetric(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * This app's own package, so it is always found.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Rounds half up to scale decimals, e.g. 4.5 with scale 0 gives 5.
     */
    public static float halfUp(double value, int scale) {
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    public static boolean isIDCard(String id) {
        return id != null && ID_CARD.matcher(id).matches();
    }

    public static boolean phoneLegal(String phone) {
        return HelperUtils.isMobile(phone);
    }

    /**
     * Dims the window behind a popup: 0.5f while it shows, 1f to restore.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static void setWindowStatusBarColor(Activity activity, int colorId) {
        StatusBarUtils.setStatusBarColor(activity, colorId);
    }

    /**
     * Dark status bar icons and text when dark is true, light ones otherwise (Android 6.0 and up).
     */
    public static void setWindowStatusBarTextColor(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void showShortToast(Context context, String msg, boolean center) {
        if (center) {
            DialogUtils.doneMsg(context, msg);
        } else {
            DialogUtils.msg(context, msg);
        }
    }

    /**
     * Counts from 10000 up in 万 with one decimal, e.g. 12345 gives "1.2万".
     */
    public static String sumSwift(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return new BigDecimal(num).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
    }
}
