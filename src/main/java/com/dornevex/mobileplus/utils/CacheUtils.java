package com.dornevex.mobileplus.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the last JSON text of the home column list and of each column's first page in files under
 * files/cache, so the lists can be shown offline. Reads give "" when nothing is cached.
 */
public class CacheUtils {
    private static final String TAG = "CacheUtils";
    private static final String COMPOSITE_LIST = "composite_list.json";

    public static String readCompositeList(Context context) {
        return read(context, COMPOSITE_LIST);
    }

    public static void writeCompositeList(Context context, String json) {
        write(context, COMPOSITE_LIST, json);
    }

    /**
     * The cached first page of a column, keyed by its id.
     */
    public static String readList(Context context, String columnId) {
        return read(context, listFile(columnId));
    }

    public static void writeList(Context context, String columnId, String json) {
        write(context, listFile(columnId), json);
    }

    private static String listFile(String columnId) {
        // The id comes from the app, but only letters, digits, '-' and '_' are kept in the name.
        return "list_" + String.valueOf(columnId).replaceAll("[^A-Za-z0-9_-]", "_") + ".json";
    }

    private static File dir(Context context) {
        return new File(context.getFilesDir(), "cache");
    }

    private static synchronized String read(Context context, String name) {
        if (context == null) {
            return "";
        }
        File file = new File(dir(context), name);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.w(TAG, "read " + name, e);
            return "";
        }
    }

    private static synchronized void write(Context context, String name, String json) {
        if (context == null || json == null) {
            return;
        }
        File dir = dir(context);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // Written to a temporary file first, so a failed write never leaves half a cache behind.
        File tmp = new File(dir, name + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "write " + name, e);
            tmp.delete();
            return;
        }
        tmp.renameTo(new File(dir, name));
    }
}
