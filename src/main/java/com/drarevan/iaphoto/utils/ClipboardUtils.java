/*
 * Puts plain text on the system clipboard, reads the first clip item back as text, and empties the
 * clipboard; every call fetches the ClipboardManager anew from the context.
 */
package com.drarevan.iaphoto.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

/**
 * Plain text on the system clipboard.
 */
public class ClipboardUtils {

    public static void setText(Context context, String text) {
        manager(context).setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * The clipboard's text, or "" when it holds none.
     */
    public static String getText(Context context) {
        ClipData clip = manager(context).getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns a non-text item, such as a URI or an intent, into text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    public static void cleanUp(Context context) {
        ClipboardManager manager = manager(context);
        // clearPrimaryClip exists from API 28; older versions get an empty plain-text clip
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager.clearPrimaryClip();
        } else {
            manager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    private static ClipboardManager manager(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
