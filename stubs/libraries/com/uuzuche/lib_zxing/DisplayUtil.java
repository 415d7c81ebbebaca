// Stand-in for lib_zxing (com.uuzuche.lib_zxing): dp to px.
package com.uuzuche.lib_zxing;

import android.content.Context;

public class DisplayUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
