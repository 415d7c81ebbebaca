package com.tj.baoliao.bean;

/**
 * A picture of the reply to a tip.
 */
public class ReplyPictureList {
    private String picUrl;
    private int picWidth;
    private int picHeight;

    public String getPicUrl() {
        return picUrl;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }
}
