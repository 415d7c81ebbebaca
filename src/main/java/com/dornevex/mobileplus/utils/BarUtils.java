package com.dornevex.mobileplus.utils;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar styling.
 */
public class BarUtils {

    /**
     * translucent: the page draws under a transparent status bar with light icons; otherwise the
     * bar is white with dark icons and the page starts below it.
     */
    public static void setStatusBarBG(boolean translucent, Activity activity) {
        if (activity == null) {
            return;
        }
        if (translucent) {
            ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(false).init();
        } else {
            ImmersionBar.with(activity).statusBarColor(android.R.color.white).statusBarDarkFont(true)
                    .fitsSystemWindows(true).init();
        }
    }
}
