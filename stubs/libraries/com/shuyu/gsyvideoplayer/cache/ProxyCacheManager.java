// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.cache.ProxyCacheManager. There is no local caching proxy
// here: doCacheLogic hands the url straight to the media player and records where its cache would go.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ProxyCacheManager {
    private static ProxyCacheManager sInstance;
    private final Map<String, File> mCacheDirs = new HashMap<>();

    public static synchronized ProxyCacheManager instance() {
        if (sInstance == null) {
            sInstance = new ProxyCacheManager();
        }
        return sInstance;
    }

    public void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> header, File cachePath) {
        if (url == null) {
            return;
        }
        mCacheDirs.put(url, cachePath != null ? cachePath : context.getCacheDir());
        if (mediaPlayer != null) {
            mediaPlayer.setDataSource(url, header);
        }
    }

    /** Where the given url was asked to be cached, or null. */
    public File getCacheDir(String url) {
        return mCacheDirs.get(url);
    }
}
