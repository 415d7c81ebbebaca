package com.tj.tjplayer.video.vod.noraml;

/** The picture-in-picture and cast-to-screen buttons of a vod player were tapped. */
public interface VodOperateListener {
    void onVideoPictureClick();

    void onVideoScreenClick();
}
