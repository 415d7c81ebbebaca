package com.dornevex.mobileplus.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.dornevex.mobileplus.base.App;

/**
 * Device facts sent with requests.
 */
public class DeviceUtils {

    /**
     * The ANDROID_ID of this device, or "" when it cannot be read.
     */
    public static String getAndroidID() {
        App app = App.getInstance();
        if (app == null) {
            return "";
        }
        String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }
}
