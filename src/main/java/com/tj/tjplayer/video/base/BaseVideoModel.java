package com.tj.tjplayer.video.base;

/**
 * What every tjplayer video model carries: the title, the stream/file path and the cover (thumb) url.
 * BaseVideoPlayer.setUp takes any of them.
 */
public class BaseVideoModel {
    private final String title;
    private final String path;
    private final String thumb;

    public BaseVideoModel(String title, String path, String thumb) {
        this.title = title;
        this.path = path;
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getThumb() {
        return thumb;
    }
}
