package com.tj.tjplayer.video.live.listener;

/** The like ("top") button of a live player was tapped; isFull = in the fullscreen player. */
public interface LiveVideoTop {
    void onClickLiveTopListener(boolean isFull);
}
