package com.tj.baoliao.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.File;

/**
 * A picture or video picked for a tip, or one of the "add" tiles of the pickers.
 */
public class MyFile extends File implements MultiItemEntity {
    // 0 image, 1 video, -1 "add image" tile, 4 "add video" tile
    private int fileType;
    private int spanSize = 1;
    // id the upload returned, 0 until uploaded
    private long resultId;

    public MyFile(String path, int fileType) {
        super(path);
        this.fileType = fileType;
    }

    /**
     * The row type is the file type.
     */
    @Override
    public int getItemType() {
        return fileType;
    }

    public int getFileType() {
        return fileType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public long getResultId() {
        return resultId;
    }
}
