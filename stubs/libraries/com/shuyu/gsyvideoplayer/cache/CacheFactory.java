// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.cache.CacheFactory: remembers which cache manager class
// the app chose.
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    private static Class<?> sCacheManager;

    public static void setCacheManager(Class<?> cacheManager) {
        sCacheManager = cacheManager;
    }

    public static Class<?> getCacheManager() {
        return sCacheManager;
    }
}
