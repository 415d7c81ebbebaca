/*
 * Serializable bean for a video ad, filled through setters and read through getters. It travels
 * whole, so each field, including content, is written when it is serialized.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;

/**
 * A video ad (start-up or in-list).
 */
public class AdVideo implements Serializable {
    private String title;
    private String desc;
    private int type;
    /**
     * Separate from videoDuration: the two ints are set independently, and only this one has a
     * getter.
     */
    private int duration;
    private int videoDuration;
    private String videoUrl;
    private String videoPicUrl;
    private String linkUrl;
    private int isLinkShare;
    /**
     * Serialized along with the AdVideo, so serialization fails with NotSerializableException
     * unless Content is Serializable.
     */
    private Content content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public Content getContent() {
        return content;
    }
}
