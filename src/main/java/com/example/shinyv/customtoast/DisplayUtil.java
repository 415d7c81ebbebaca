/*
 * Converts a length in dp to pixels using the screen density.
 */
package com.example.shinyv.customtoast;

import android.content.Context;

/** dp/px conversion. */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
