package com.dornevex.mobileplus.styletype;

import android.text.TextUtils;

/**
 * Template style codes. A style arrives as text holding a number, e.g. "141" or "style_141";
 * the codes are three digits: 1, the content type (1 activity, 4 live room, 7 special, 9 video
 * ...) and the variant. Special templates use the single-digit themes 0 and 1.
 */
public class StyleType {

    /**
     * The number in the style text, or 0 when there is none.
     */
    public static int typeTheme(String style) {
        if (TextUtils.isEmpty(style)) {
            return 0;
        }
        String digits = style.replaceAll("\\D", "");
        if (digits.isEmpty() || digits.length() > 9) {
            return 0;
        }
        return Integer.parseInt(digits);
    }

    /**
     * A composite video style (19x), which is drawn without a line above it.
     */
    public static boolean flagCompositeVideo(int style) {
        return style / 10 == 19;
    }

    /**
     * Variant 3 is the list style with a dividing line (as the activity list's 113).
     */
    public static boolean flagCompositeHasLine(int style) {
        return style >= 100 && style % 10 == 3;
    }
}
