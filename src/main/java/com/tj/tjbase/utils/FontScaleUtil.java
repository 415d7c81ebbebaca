package com.tj.tjbase.utils;

import android.util.TypedValue;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Applies the reading font scale chosen in the font settings screen (stored as a float under
 * "fontSizeScale_For_news_integration") to list titles.
 */
public class FontScaleUtil {

    public static final String KEY_FONT_SCALE = "fontSizeScale_For_news_integration";

    /** Each view's size before scaling, so rebinding a recycled view does not compound. */
    private static final Map<TextView, Float> STANDARD_SIZES = new WeakHashMap<>();

    public static void setFontScaleStandardSize(TextView textView) {
        if (textView == null) {
            return;
        }
        Float standard = STANDARD_SIZES.get(textView);
        if (standard == null) {
            standard = textView.getTextSize();
            STANDARD_SIZES.put(textView, standard);
        }
        float scale = (Float) SPUtils.get(textView.getContext(), KEY_FONT_SCALE, 1.0f);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, standard * (scale > 0 ? scale : 1.0f));
    }
}
