/*
 * Data holder for one anchor live, filled from JSON into private fields and exposed through
 * read-only getters. LiveShowHomeFragment reads its id, status, cover and names to build list rows
 * and pick the screen to open.
 */
package com.tj.tjanchorshow.push.bean;

/**
 * An anchor live (getAnchorLiveInfoById data).
 */
public class LiveInformBean {
    /**
     * This id is what AnchorLiveActivity and AnchorReviewActivity receive when a row is tapped.
     */
    private int anchorLiveId;
    private String anchorliveName;
    private String anchorName;
    private String headPictureUrl;
    /**
     * The list rows use this URL as the cover image.
     */
    private String imageUrl;
    private String pushUrl;
    private String replayUrl;
    private String barrageServerUrl;
    private String shareUrl;
    // LiveConfig.SCREEN_H or SCREEN_V
    private int screenDirection;
    private int topCount;
    // 1 live now, 2 ended (replayUrl holds the recording)
    private int status;

    public int getAnchorLiveId() {
        return anchorLiveId;
    }

    public String getAnchorliveName() {
        return anchorliveName;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public String getBarrageServerUrl() {
        return barrageServerUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getScreenDirection() {
        return screenDirection;
    }

    public int getTopCount() {
        return topCount;
    }

    public int getStatus() {
        return status;
    }
}
