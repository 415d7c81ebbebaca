package com.dornevex.mobileplus.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dornevex.mobileplus.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Compression of pictures before upload. Compressed copies are temporary files in
 * cache/compress and are removed with deleteTempFile.
 */
public class PictureUtil {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private static File tempDir() {
        return new File(App.getInstance().getCacheDir(), "compress");
    }

    /**
     * Writes a JPEG copy of the picture at most 1280 px a side and returns its path. Throws when
     * the picture cannot be read or written.
     */
    public static String compressImage(String path) throws IOException {
        Bitmap bitmap = ImageLoader.safeDecodeBimtapFile(new File(path), null);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (Math.max(w, h) > MAX_SIDE) {
            float scale = (float) MAX_SIDE / Math.max(w, h);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(w * scale), Math.round(h * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = tempDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, "img_" + System.currentTimeMillis() + "_" + new File(path).getName().hashCode() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            bitmap.recycle();
        }
        return out.getPath();
    }

    /**
     * Deletes the file only when it is one of the temporary copies made by compressImage, so a
     * picture of the user's own is never removed.
     */
    public static void deleteTempFile(String path) {
        if (path == null || App.getInstance() == null) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && parent.getAbsolutePath().equals(tempDir().getAbsolutePath())) {
            file.delete();
        }
    }
}
