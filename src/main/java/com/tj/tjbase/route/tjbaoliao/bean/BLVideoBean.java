/*
 * Holds a tip video's stream URL and sample picture; it has no setters, and the fields are only
 * read here.
 */
package com.tj.tjbase.route.tjbaoliao.bean;

/**
 * The video of a tip.
 */
public class BLVideoBean {
    private String streamPlayUrl;
    private String samplePicUrl;

    public String getStreamPlayUrl() {
        return streamPlayUrl;
    }

    public String getSamplePicUrl() {
        return samplePicUrl;
    }
}
