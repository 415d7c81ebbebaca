package com.tj.tjbase.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import com.tj.tjbase.common.ConfigKeep;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    private static final long FAST_CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    public static String getDateByTimeMillis(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }

    @SuppressWarnings("deprecation")
    public static NetworkType getNetworkType(Context context) {
        if (context == null) {
            return NetworkType.NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.MOBILE;
        }
        return NetworkType.OTHER;
    }

    public static boolean isNetworkConnected(Context context) {
        return getNetworkType(context) != NetworkType.NONE;
    }

    /**
     * Whether video may start without asking: always when the user allowed mobile-data playback,
     * otherwise on any connection but a mobile one.
     */
    public static boolean isCanMobileNetPlay(Context context) {
        return ConfigKeep.isAllowPlay(false) || getNetworkType(context) != NetworkType.MOBILE;
    }

    /** True when called again within a second of the previous call. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /** Exact decimal product of two numbers given as text, e.g. a quantity and a price. */
    public static String multiply(String a, String b) {
        return new BigDecimal(a.trim()).multiply(new BigDecimal(b.trim())).stripTrailingZeros().toPlainString();
    }

    /** Opens this app's page in the system settings (to grant a denied permission). */
    public static void toAppSelfSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** File path of a content/file Uri, or null when the provider has none. */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
