package com.tj.tjbase.http.safetyapi.binary;

/** Base64 (standard alphabet, padded, no line breaks). */
public class Base64 {

    public static String encodeBase64String(byte[] data) {
        if (data == null) {
            return null;
        }
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
