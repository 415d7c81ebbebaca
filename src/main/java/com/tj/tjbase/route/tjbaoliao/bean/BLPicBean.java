package com.tj.tjbase.route.tjbaoliao.bean;

import java.io.Serializable;

/**
 * A picture of a tip for the nine-picture grid and the picture viewer.
 */
public class BLPicBean implements Serializable {
    private String picUrl;
    private String originalPicUrl;
    // 2 = video frame
    private int type;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getOriginalPicUrl() {
        return originalPicUrl;
    }

    public void setOriginalPicUrl(String originalPicUrl) {
        this.originalPicUrl = originalPicUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
