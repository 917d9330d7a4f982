package com.drarevan.iaphoto.utils;

import android.content.Context;
import android.text.format.DateUtils;

import org.apache.commons.lang3.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Formatting, conversion and checks shared by the screens.
 */
public class HelperUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern URL = Pattern.compile("^https?://\\S+$", Pattern.CASE_INSENSITIVE);

    /**
     * Joins the items' text, e.g. [1, 2, 3] with "," gives "1,2,3".
     */
    public static String arrayJoin(List<?> list, String separator) {
        return StringUtils.join(list, separator);
    }

    /**
     * 金额，两位小数，如 12.5 显示 ¥12.50
     */
    public static String priceFormat(double price) {
        return "¥" + new DecimalFormat("0.00").format(price);
    }

    /**
     * 时光币，最多两位小数，如 100.0 显示 100，12.5 显示 12.5
     */
    public static String coinFormat(double coin) {
        return new DecimalFormat("0.##").format(coin);
    }

    /**
     * One day's label for a time in milliseconds: "yyyy-MM-dd", or with friendly "今天" / "昨天" for
     * those two days. Items of the same day get the same label, so lists group by it.
     */
    public static String dateFormat(long stamp, boolean friendly) {
        if (friendly) {
            if (DateUtils.isToday(stamp)) {
                return "今天";
            }
            if (DateUtils.isToday(stamp + DateUtils.DAY_IN_MILLIS)) {
                return "昨天";
            }
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(stamp));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" in the device's time zone to milliseconds.
     */
    public static long dateToStamp(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Bytes as B, KB, MB or GB with one decimal, e.g. 1572864 gives "1.5MB".
     */
    public static String fileSizeFormatter(long size) {
        DecimalFormat df = new DecimalFormat("0.#");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024.0) + "MB";
        }
        return df.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }

    /**
     * Text of a file under assets, or "" when it cannot be read.
     */
    public static String getAssetsFileContent(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Scaled copy of a stored image, asked of the image service with an x-oss-process query: width
     * only when height is 0, otherwise filled and cropped to width x height. A url that is not
     * http(s), or a size of 0 x 0, is returned as given.
     */
    public static String getImgThumb(String url, int width, int height) {
        if (!isUrl(url) || (width <= 0 && height <= 0)) {
            return url;
        }
        String process = height <= 0 ? "image/resize,w_" + width
                : width <= 0 ? "image/resize,h_" + height
                : "image/resize,m_fill,w_" + width + ",h_" + height;
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=" + process;
    }

    /**
     * 横排文字转竖排：每行变成一列，第一行在最右边，每个字占一行
     */
    public static String getTextHtoV(String text) {
        if (text == null) {
            return "";
        }
        String[] lines = text.split("\n");
        int rows = 0;
        for (String line : lines) {
            rows = Math.max(rows, line.length());
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            if (i > 0) {
                sb.append('\n');
            }
            for (int j = lines.length - 1; j >= 0; j--) {
                // 较短的列用全角空格补齐
                sb.append(i < lines[j].length() ? lines[j].charAt(i) : '\u3000');
            }
        }
        return sb.toString();
    }

    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isUrl(String url) {
        return url != null && URL.matcher(url).matches();
    }
}
