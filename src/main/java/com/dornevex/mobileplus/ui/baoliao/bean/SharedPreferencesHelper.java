package com.dornevex.mobileplus.ui.baoliao.bean;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one named SharedPreferences file (e.g. "font" for the reading font size).
 */
public class SharedPreferencesHelper {
    private final SharedPreferences sp;

    public SharedPreferencesHelper(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getIntValue(String key, int defValue) {
        return sp.getInt(key, defValue);
    }
}
