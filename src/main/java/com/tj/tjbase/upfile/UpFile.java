package com.tj.tjbase.upfile;

import java.io.File;

/** A file to upload and its kind: 0 picture, 1 video. */
public class UpFile {
    public static final int TYPE_PICTURE = 0;
    public static final int TYPE_VIDEO = 1;

    private final File file;
    private final int type;

    public UpFile(File file, int type) {
        this.file = file;
        this.type = type;
    }

    public File getFile() {
        return file;
    }

    public int getType() {
        return type;
    }
}
