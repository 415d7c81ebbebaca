package com.tj.tjbase.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.SPUtils;

/**
 * App-wide settings kept in the "config_keep" preferences file: web text zoom, mobile-data
 * playback consent, push switch, the avatar-permission reminder time, theme style, node code and
 * free-form strings (icon URLs, city...).
 */
public class ConfigKeep {

    private static final String FILE_NAME = "config_keep";
    private static final String KEY_ALLOW_PLAY = "allow_mobile_play";
    private static final String KEY_ALLOW_PUSH = "allow_push";
    private static final String KEY_AVATAR_REMIND = "avatar_remind_time";
    private static final String KEY_THEME_STYLE = "theme_style";
    private static final String KEY_NODE_CODE = "nodeCode";
    /** The site node the app belongs to, sent with most requests. */
    public static final String DEFAULT_NODE_CODE = "ecdc5307-888e-4322-8817-f04bd81a7e82";

    private static SharedPreferences sp() {
        return TJBase.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * WebView text zoom in percent. It is the reading font scale of the font settings (a float
     * under FontScaleUtil.KEY_FONT_SCALE), so the detail pages and the settings share one value.
     */
    public static int getTextZoom(int defaultValue) {
        float scale = (Float) SPUtils.get(TJBase.getInstance().getContext(), FontScaleUtil.KEY_FONT_SCALE,
                defaultValue / 100f);
        return Math.round(scale * 100);
    }

    public static void setTextZoom(int textZoom) {
        SPUtils.put(TJBase.getInstance().getContext(), FontScaleUtil.KEY_FONT_SCALE, textZoom / 100f);
    }

    /** Whether video may play over mobile data without asking. */
    public static boolean isAllowPlay(boolean defaultValue) {
        return sp().getBoolean(KEY_ALLOW_PLAY, defaultValue);
    }

    public static void setAllowPlay(boolean allow) {
        sp().edit().putBoolean(KEY_ALLOW_PLAY, allow).apply();
    }

    public static boolean isAllowPush(boolean defaultValue) {
        return sp().getBoolean(KEY_ALLOW_PUSH, defaultValue);
    }

    public static void setAllowPush(boolean allow) {
        sp().edit().putBoolean(KEY_ALLOW_PUSH, allow).apply();
    }

    /** Time (ms) the avatar-permission reminder was last confirmed; 0 when never. */
    public static long getAvatarRemindCache() {
        return sp().getLong(KEY_AVATAR_REMIND, 0L);
    }

    public static void setAvatarRemindCache() {
        sp().edit().putLong(KEY_AVATAR_REMIND, System.currentTimeMillis()).apply();
    }

    /** The stored theme style resource, or the given default. */
    public static int getThemeStyle(int defaultStyle) {
        return sp().getInt(KEY_THEME_STYLE, defaultStyle);
    }

    public static String getNodeCode() {
        return sp().getString(KEY_NODE_CODE, DEFAULT_NODE_CODE);
    }
}
