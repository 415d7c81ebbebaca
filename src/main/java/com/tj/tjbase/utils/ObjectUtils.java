package com.tj.tjbase.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ObjectUtils {

    /**
     * True when the object is null or none of its instance fields holds a value: references are
     * null or empty text, numbers are 0 and booleans false (a never-filled bean).
     */
    public static boolean allFieldIsNULL(Object o) {
        if (o == null) {
            return true;
        }
        try {
            for (Field field : o.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(o);
                if (value == null) {
                    continue;
                }
                if (value instanceof CharSequence) {
                    if (((CharSequence) value).length() > 0) return false;
                } else if (value instanceof Number) {
                    if (((Number) value).doubleValue() != 0) return false;
                } else if (value instanceof Boolean) {
                    if ((Boolean) value) return false;
                } else {
                    return false;
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return true;
    }
}
