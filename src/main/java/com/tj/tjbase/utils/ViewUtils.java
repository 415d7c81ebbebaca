/*
 * Converts dp to pixels, reads the screen width, and sets a view's height from its width to keep a
 * given aspect ratio.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Gives the view the aspect ratio x:y (width:height) from its laid-out width, or from the
     * screen width while it has none yet.
     */
    public static void setViewRate(View view, int x, int y) {
        if (view == null || x <= 0) {
            return;
        }
        int width = view.getWidth();
        // Before layout the width is 0, so the screen width gives a first height and a posted
        // check repeats it with the real width.
        if (width <= 0) {
            width = getScreenWidth(view.getContext());
            view.post(() -> {
                if (view.getWidth() > 0) {
                    // Integer division truncates, e.g. width 1080 at 16:9 gives 1080 * 9 / 16 =
                    // 607.
                    applyHeight(view, view.getWidth() * y / x);
                }
            });
        }
        applyHeight(view, width * y / x);
    }

    private static void applyHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // A view with no layout params gets new MATCH_PARENT-wide ones.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else if (lp.height == height) {
            // An unchanged height skips setLayoutParams and the relayout it would request.
            return;
        }
        lp.height = height;
        view.setLayoutParams(lp);
    }
}
