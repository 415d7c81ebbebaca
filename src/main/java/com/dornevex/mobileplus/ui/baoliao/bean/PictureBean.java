package com.dornevex.mobileplus.ui.baoliao.bean;

/**
 * One picture of a tip list entry (pictureUrlList item).
 */
public class PictureBean {
    private String picUrl;
    // 2 = video frame, other values are pictures
    private int type;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getType() {
        return type;
    }
}
