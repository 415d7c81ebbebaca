package com.tj.tjplayer.video.vod;

/** The player's ad panel changed: the listener (re)loads the ad image data. */
public interface AdImgDataListener {
    void onAdImgDataListener();
}
