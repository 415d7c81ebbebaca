package com.tj.tjplayer.video.vod;

/** The ad image on the player was tapped. */
public interface VerticalAdImgListener {
    void onClickAdImgListener();
}
