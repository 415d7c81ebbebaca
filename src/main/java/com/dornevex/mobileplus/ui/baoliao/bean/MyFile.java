package com.dornevex.mobileplus.ui.baoliao.bean;

import android.widget.TextView;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.File;

/**
 * A file picked for a tip or a comment, with its kind, the grid row type/span and the view that
 * shows its upload progress.
 */
public class MyFile extends File implements MultiItemEntity {
    // 0 image, 1 video, 2 audio
    private int fileType;
    private int itemType = 1;
    private int spanSize = 1;
    // progress label of the row currently showing this file
    private transient TextView tvBar;

    public MyFile(String path, int fileType) {
        super(path);
        this.fileType = fileType;
    }

    public MyFile(File file, int fileType) {
        this(file.getAbsolutePath(), fileType);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getFileType() {
        return fileType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public TextView getTvBar() {
        return tvBar;
    }

    public void setTvBar(TextView tvBar) {
        this.tvBar = tvBar;
    }
}
