/*
 * Reports network connectivity by calling NetworkUtils.isConnected.
 */
package com.dornevex.mobileplus.utils;

import android.content.Context;

public class HttpUtils {

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isConnected(context);
    }
}
