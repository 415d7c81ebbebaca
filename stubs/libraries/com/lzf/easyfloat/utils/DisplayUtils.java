// Stand-in for EasyFloat (com.lzf.easyfloat.utils.DisplayUtils, a Kotlin object): dp to px.
package com.lzf.easyfloat.utils;

import android.content.Context;

public final class DisplayUtils {
    public static final DisplayUtils INSTANCE = new DisplayUtils();

    private DisplayUtils() {
    }

    public int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
