// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoADManager: a second, separate GSYVideoManager for
// ad players, so releasing the content videos leaves an ad alone and the other way round.
package com.shuyu.gsyvideoplayer;

public class GSYVideoADManager extends GSYVideoManager {
    private static GSYVideoADManager sInstance;

    public static synchronized GSYVideoADManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoADManager();
        }
        return sInstance;
    }

    public static void releaseAllVideos() {
        instance().releaseAll();
    }
}
