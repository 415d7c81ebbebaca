package com.dornevex.mobileplus.ui.emotionkeyboardview.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small flags kept in the app's private preferences (the live rooms keep their reservation state
 * under "liveId" + room id here).
 */
public class SharedPreferencedUtils {

    private static final String FILE_NAME = "emotion_keyboard";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
