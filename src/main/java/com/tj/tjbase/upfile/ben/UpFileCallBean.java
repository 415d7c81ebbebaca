package com.tj.tjbase.upfile.ben;

/**
 * An uploaded file: the id the server gave it (pictureId for pictures, streamId for videos),
 * its kind (0 picture, 1 video) and its URL.
 */
public class UpFileCallBean {
    private final int id;
    private final int type;
    private final String url;

    public UpFileCallBean(int id, int type, String url) {
        this.id = id;
        this.type = type;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
