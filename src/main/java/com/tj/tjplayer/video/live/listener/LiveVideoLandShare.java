package com.tj.tjplayer.video.live.listener;

/** A share button of a live player was tapped. */
public interface LiveVideoLandShare {
    void onClickLandShareListener();
}
