package com.dornevex.mobileplus.ui.player;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Which list row was started by the lists' auto-play (AutoPlayVideoScrollListener /
 * ScrollCalculatorHelper). The row counts only while the shared player still plays that position.
 */
public class VideoPlayManager {

    private static final VideoPlayManager INSTANCE = new VideoPlayManager();

    private String playTag;
    private int playPosition = -1;

    public static VideoPlayManager instance() {
        return INSTANCE;
    }

    public void setPlaying(String tag, int position) {
        playTag = tag;
        playPosition = position;
    }

    public void clear() {
        playTag = null;
        playPosition = -1;
    }

    public String getPlayTag() {
        return playTag;
    }

    /** The auto-played row, or -1 when none plays (the shared player moved on or was released). */
    public int getPlayPosition() {
        if (playPosition >= 0 && GSYVideoManager.instance().getPlayPosition() != playPosition) {
            clear();
        }
        return playPosition;
    }
}
