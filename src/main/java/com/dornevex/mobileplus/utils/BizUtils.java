package com.dornevex.mobileplus.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dornevex.mobileplus.base.App;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * App-level state shared by the lists.
 */
public class BizUtils {
    private static ReadCache readCache;

    /**
     * The ids of the items the user has opened, each with the day it was read; loaded from the
     * preferences on first use.
     */
    public static synchronized ReadCache getReadCacheHashList() {
        if (readCache == null) {
            readCache = new ReadCache();
            if (App.getInstance() != null) {
                readCache.load(App.getInstance());
            }
        }
        return readCache;
    }

    /**
     * Read item id to read date ("yyyy-MM-dd"), oldest first; keeps the newest MAX entries.
     */
    public static class ReadCache extends LinkedHashMap<String, String> {
        private static final String PREFS = "read_cache";
        private static final int MAX = 1000;

        public void putInformation(String id, String date) {
            remove(id);
            put(id, date);
        }

        public synchronized void save(Context context) {
            Iterator<String> it = keySet().iterator();
            for (int extra = size() - MAX; extra > 0 && it.hasNext(); extra--) {
                it.next();
                it.remove();
            }
            SharedPreferences.Editor editor = prefs(context).edit().clear();
            int i = 0;
            for (Map.Entry<String, String> e : entrySet()) {
                // The index keeps the order; the id and date are joined by a tab.
                editor.putString(String.format("%05d", i++), e.getKey() + "\t" + e.getValue());
            }
            editor.apply();
        }

        void load(Context context) {
            Map<String, ?> all = new java.util.TreeMap<>(prefs(context).getAll());
            for (Object v : all.values()) {
                String[] parts = String.valueOf(v).split("\t", 2);
                if (parts.length == 2) {
                    put(parts[0], parts[1]);
                }
            }
        }

        private static SharedPreferences prefs(Context context) {
            return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }
}
