/*
 * Shows short or long toasts with the TJBase application context, at once on the main thread or
 * posted to it from any other thread.
 */
package com.tj.tjbase.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.tj.tjbase.TJBase;

/** Toasts on the application context; callable from any thread. */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(String message, int duration) {
        // Null or empty text, or no application context yet, shows nothing.
        if (TextUtils.isEmpty(message) || TJBase.getInstance().getContext() == null) {
            return;
        }
        Runnable r = () -> Toast.makeText(TJBase.getInstance().getContext(), message, duration).show();
        // Toast needs a Looper thread, so calls from background threads go through the main-thread
        // handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
