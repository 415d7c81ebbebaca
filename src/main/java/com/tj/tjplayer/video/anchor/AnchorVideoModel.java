package com.tj.tjplayer.video.anchor;

import com.tj.tjplayer.video.base.BaseVideoModel;

/** An anchor's live stream; full = shown full screen (vertical room) rather than in normal ratio. */
public class AnchorVideoModel extends BaseVideoModel {
    private boolean full;

    public AnchorVideoModel(String title, String path, String thumb) {
        super(title, path, thumb);
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }
}
