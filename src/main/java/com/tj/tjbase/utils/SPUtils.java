/*
 * Reads and writes single values in one private preferences file, choosing the typed
 * SharedPreferences call from the value's runtime type on put and from the default's type on get.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's shared preferences file. put stores a value by its runtime type;
 * get reads a value of the type of the given default.
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // A null value deletes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString text, so it can only be read back as a
            // String.
            editor.putString(key, value.toString());
        }
        // apply writes in the background and returns at once; the new value is already visible to
        // later reads in this process.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        // The default's type picks the getter, e.g. get(ctx, key, 1.0f) returns a Float; if the
        // key was stored under another type, SharedPreferences throws ClassCastException.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // String, null and any other default read text, e.g. a Double default 2.5 reads "2.5" as a
        // String.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static String getString(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
