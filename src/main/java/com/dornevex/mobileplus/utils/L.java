/*
 * Forwards info and warning lines to the Android log, writing a null message as "null".
 */
package com.dornevex.mobileplus.utils;

import android.util.Log;

/**
 * Short log helpers.
 */
public class L {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
