/*
 * Read-only holder of a special's poster. type and resourceType tell what the poster is, and the
 * picture, video and live addresses give the media. linkUrl, channelId and the nested
 * ResultContent (content id and type) give what a tap opens. Nothing here sets the fields, so
 * unfilled ones stay 0 or null.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;

/**
 * The poster of a special (posterJson): a picture, a video or a live stream, and what a tap opens.
 */
public class PosterInfoBean implements Serializable {
    private int type;
    private int resourceType;
    private String contentName;
    private int channelId;
    private String linkUrl;
    private String videoUrl;
    private String videoPicUrl;
    private String resourceLiveUrl;
    private ResultContent resultContent;

    /**
     * Implements Serializable itself because default Java serialization of a PosterInfoBean with a
     * non-null resultContent would otherwise throw NotSerializableException.
     */
    public static class ResultContent implements Serializable {
        private int contentId;
        private int contentType;

        public int getContentId() {
            return contentId;
        }

        public int getContentType() {
            return contentType;
        }
    }

    public int getType() {
        return type;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getContentName() {
        return contentName;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public String getResourceLiveUrl() {
        return resourceLiveUrl;
    }

    public ResultContent getResultContent() {
        return resultContent;
    }
}
