package com.tj.tjbase.utils;

public class StringUtil {

    /** True for null, blank text and the literal "null" that JSON nulls turn into. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty() || "null".equalsIgnoreCase(s.trim());
    }
}
