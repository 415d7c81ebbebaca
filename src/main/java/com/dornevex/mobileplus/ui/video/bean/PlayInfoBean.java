/*
 * Serializable holder of a video's play URL, cover URL and pixel size, so it can travel in Intent
 * or Bundle extras; each field stays null or 0 until its setter runs.
 */
package com.dornevex.mobileplus.ui.video.bean;

import java.io.Serializable;

/**
 * Play data of a video content (playInfo).
 */
public class PlayInfoBean implements Serializable {
    private String playUrl;
    private String coverUrl;
    private int videoWidth;
    private int videoHeight;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
