/*
 * Toggles navigation-bar flags on the decor view; a null activity is ignored.
 */
package com.tj.tjbase.utils;

import android.app.Activity;
import android.view.View;

/** Hides and restores the navigation bar (used while a full-screen picker is open). */
public class AndroidBottomSoftBar {

    public static void hideBottomUIMenu(Activity activity) {
        if (activity == null) return;
        View decor = activity.getWindow().getDecorView();
        // IMMERSIVE_STICKY lets a swipe show the bar briefly before it hides again;
        // LAYOUT_HIDE_NAVIGATION lays content out as if the bar were gone.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public static void showBottomUIMenu(Activity activity) {
        if (activity == null) return;
        // Flag 0 clears every flag set above.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
