package com.tj.tjbase.utils;

import android.provider.Settings;

import com.tj.tjbase.TJBase;

public class DeviceUtils {

    /** The device's ANDROID_ID, used as the guest device id; "" when unavailable. */
    public static String getAndroidID() {
        if (TJBase.getInstance().getContext() == null) {
            return "";
        }
        String id = Settings.Secure.getString(TJBase.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
