/*
 * Reads and writes string and int values in one private preferences file, opened through the
 * application context on each call; writes use apply, so the new value is readable at once while
 * the file is saved in the background.
 */
package com.dornevex.mobileplus.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in the app's "config" preferences file.
 */
public class SharedPreferenceUtils {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
