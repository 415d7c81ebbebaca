package com.dornevex.mobileplus.ui.pager.bean;

import com.dornevex.mobileplus.bean.Shareable;

/**
 * Share data handed over by a web page (title, description, image, link).
 */
public class ReadPagerBean implements Shareable {
    private String shareTitle;
    private String shareSubTitle;
    private String shareImg;
    private String shareUrl;

    public ReadPagerBean(String shareTitle, String shareSubTitle, String shareImg, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareSubTitle = shareSubTitle;
        this.shareImg = shareImg;
        this.shareUrl = shareUrl;
    }

    /**
     * A web page is no content of the app: type, ids and column name are empty.
     */
    @Override
    public int getContentType() {
        return 0;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public int getYiwenId() {
        return 0;
    }

    @Override
    public String getSortName() {
        return "";
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
