package com.tj.tjplayer.video.danmaku;

/** The danmaku switch was tapped; danmaKuShow = whether danmaku are shown now. */
public interface DanmakuShowListener {
    void onClickDanmakuShowListener(boolean danmaKuShow);
}
