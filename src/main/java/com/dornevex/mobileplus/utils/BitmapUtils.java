package com.dornevex.mobileplus.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap file helpers.
 */
public class BitmapUtils {

    /**
     * The image type read from the file's first bytes: "gif", "png", "jpg", "webp", "bmp", or ""
     * when the file is missing or of another kind.
     */
    public static String getImageType(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        byte[] h = new byte[12];
        int n;
        try (InputStream in = new FileInputStream(file)) {
            n = in.read(h);
        } catch (IOException e) {
            return "";
        }
        if (n >= 6 && h[0] == 'G' && h[1] == 'I' && h[2] == 'F' && h[3] == '8') {
            return "gif";
        }
        if (n >= 8 && (h[0] & 0xff) == 0x89 && h[1] == 'P' && h[2] == 'N' && h[3] == 'G') {
            return "png";
        }
        if (n >= 3 && (h[0] & 0xff) == 0xFF && (h[1] & 0xff) == 0xD8 && (h[2] & 0xff) == 0xFF) {
            return "jpg";
        }
        if (n >= 12 && h[0] == 'R' && h[1] == 'I' && h[2] == 'F' && h[3] == 'F'
                && h[8] == 'W' && h[9] == 'E' && h[10] == 'B' && h[11] == 'P') {
            return "webp";
        }
        if (n >= 2 && h[0] == 'B' && h[1] == 'M') {
            return "bmp";
        }
        return "";
    }
}
