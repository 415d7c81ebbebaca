package com.tj.tjplayer.video.vod;

/** The quality (rate) button of a vod player was tapped. */
public interface RateListener {
    void onRateListener();
}
