/*
 * Holds a self-media channel's detail-page data with getters only, so code cannot change it once
 * built. The flags are ints, and subscribeNum is kept whether or not isShowSubscribeNum is 1; this
 * class does not hide the count itself.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.bean;

/**
 * A self-media channel (detail page data).
 */
public class MediaSelfSubDetailBean {
    private int id;
    private String name;
    private String introduce;
    private String imagePath;
    private String lconImagePath;
    private String shareUrl;
    /**
     * Kept as text and not parsed here.
     */
    private String creationTime;
    private int isSubscribe;
    // 1 = show the subscriber count
    private int isShowSubscribeNum;
    private int subscribeNum;
    /**
     * A count as received, not computed from any list.
     */
    private int pubContentsCount;
    // 1 = the channel takes reports
    private int isReporterFreChannel;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLconImagePath() {
        return lconImagePath;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public int getIsShowSubscribeNum() {
        return isShowSubscribeNum;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public int getPubContentsCount() {
        return pubContentsCount;
    }

    public int getIsReporterFreChannel() {
        return isReporterFreChannel;
    }
}
