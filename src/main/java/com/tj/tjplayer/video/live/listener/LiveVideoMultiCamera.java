package com.tj.tjplayer.video.live.listener;

/** The camera (multi-view) list of a live player was opened. */
public interface LiveVideoMultiCamera {
    void onClickMultiCameraListener();
}
