/*
 * Plain model of one tip video: its URL and its pixel size, each with a getter and a setter.
 */
package com.dornevex.mobileplus.ui.baoliao.bean;

/**
 * One video of a tip (MMS getProgram "videos" entry).
 */
public class BaoLVideo {
    private String videoUrl;
    /**
     * Width and height read 0 when absent, so a ratio computed from them needs a zero check.
     */
    private int videoWidth;
    private int videoHeight;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
