package com.dornevex.mobileplus.ui.baoliao.bean;

import com.dornevex.mobileplus.bean.Shareable;

/**
 * Share data built by hand for screens without a Content (tip detail, media page, cover pictures).
 */
public class NewBaoLiaoShare implements Shareable {
    private int id;
    private int contentType;
    private String shareTitle;
    private String shareSubTitle;
    private String shareUrl;
    private String shareImg;

    /**
     * Tips have no yiwen (translated article) id.
     */
    @Override
    public int getYiwenId() {
        return 0;
    }

    /**
     * No column name is known for these shares.
     */
    @Override
    public String getSortName() {
        return "";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }
}
