package com.tj.tjplayer.video.live.listener;

/** The send-danmaku button of a live player was tapped. */
public interface LiveVideoDanmaku {
    void onClickDanmakuListener();
}
