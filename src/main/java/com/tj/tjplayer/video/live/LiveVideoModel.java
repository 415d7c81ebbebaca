package com.tj.tjplayer.video.live;

import com.tj.tjplayer.video.base.BaseVideoModel;

/** A live stream: title, stream url, cover, and whether the room shows danmaku (bullet comments). */
public class LiveVideoModel extends BaseVideoModel {
    private boolean needDanma;

    public LiveVideoModel(String title, String path, String thumb) {
        super(title, path, thumb);
    }

    public boolean isNeedDanma() {
        return needDanma;
    }

    public void setNeedDanma(boolean needDanma) {
        this.needDanma = needDanma;
    }
}
