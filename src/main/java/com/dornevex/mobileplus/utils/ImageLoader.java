package com.dornevex.mobileplus.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Decoding of local picture files for previews.
 */
public class ImageLoader {
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the file scaled down to at most about 1280 px a side; on OutOfMemoryError it tries
     * again at half the size. Null when the file cannot be decoded.
     */
    public static Bitmap safeDecodeBimtapFile(File file, BitmapFactory.Options options) {
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options opts = options != null ? options : new BitmapFactory.Options();
        if (options == null) {
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), opts);
            int sample = 1;
            while (opts.outWidth / (sample * 2) >= MAX_SIDE || opts.outHeight / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sample;
        }
        for (int tries = 0; tries < 3; tries++) {
            try {
                return BitmapFactory.decodeFile(file.getPath(), opts);
            } catch (OutOfMemoryError e) {
                opts.inSampleSize = Math.max(1, opts.inSampleSize) * 2;
            }
        }
        return null;
    }
}
