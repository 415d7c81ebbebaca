/*
 * Reads the screen width from the system resources, so no Context is needed.
 */
package com.tj.tjbase.utils;

import android.content.res.Resources;

public class ScreenUtils {

    /** Screen width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
