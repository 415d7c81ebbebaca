package com.tj.tjbase.bean;

/** Template style names of list screens. */
public class StyleType {

    /** The number of a template style such as "113"; 0 when the style carries none. */
    public static int typeTheme(String templateStyle) {
        if (templateStyle == null) {
            return 0;
        }
        String digits = templateStyle.replaceAll("[^0-9]", "");
        if (digits.isEmpty() || digits.length() > 9) {
            return 0;
        }
        return Integer.parseInt(digits);
    }
}
