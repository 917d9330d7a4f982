package com.drarevan.iaphoto.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarevan.iaphoto.constant.Constant;

/**
 * Key-value store of the app (file Constant.SHARED_PREFERENCES_KEY). A value is stored as the
 * type it has: Boolean, Integer, Long and Float as such, anything else as its text.
 */
public class SharedPreferencesUtils {
    private SharedPreferences sp;

    private SharedPreferencesUtils(Context context) {
        sp = context.getSharedPreferences(Constant.SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtils getInstance(Context context) {
        return new SharedPreferencesUtils(context);
    }

    public void setObject(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * The default's type tells how the value is read: objectForKey(key, false) gives a Boolean,
     * objectForKey(key, "") a String. A null default reads a String and gives null when the key is
     * missing.
     */
    public Object objectForKey(String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public void removeObjectForKey(String key) {
        sp.edit().remove(key).apply();
    }
}
