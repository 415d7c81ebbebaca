package com.tj.tjbase.bean;

/**
 * Content types as the server numbers them (the contentType sent with likes, comments, reports
 * and statistics).
 */
public enum TypeContent {
    NEWS(1),
    ACTIVITY(2),
    LIVEROOM(4),
    SPECIAL(7),
    VIDEO(9),
    NEWHUODONG(10),
    AUDIO(11),
    BAOLIAO(16),
    SHORTVIDEO(14);

    private final int value;

    TypeContent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The type with this number, or null for a number the module does not know. */
    public static TypeContent valueOf(int value) {
        for (TypeContent type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
