/*
 * Carries the five strings a news card needs from the caller to the share module; they are set
 * once in the constructor and then only read.
 */
package com.tj.tjbase.route.tjshare.wrap;

import java.io.Serializable;

/** What a shareable news card shows: title, summary, date, picture and the link (as a QR code). */
public class ShareCardBean implements Serializable {
    private String shareTitle;
    private String shareContent;
    private String pushTime;
    private String shareImgUrl;
    private String shareUrl;

    /**
     * All five parameters are Strings, so a call that passes them out of order still compiles; the
     * order is title, content, time, image URL, link.
     */
    public ShareCardBean(String shareTitle, String shareContent, String pushTime, String shareImgUrl,
                         String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.pushTime = pushTime;
        this.shareImgUrl = shareImgUrl;
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
