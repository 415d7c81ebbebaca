/*
 * Carries one subscribed media for its detail page: texts, images, share link, subscription flag
 * and its content tabs. Only isSubscribe has a setter, so code can change that flag in place while
 * every other field stays as received.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.bean;

import java.util.List;

/**
 * A subscribed media (detail page data).
 */
public class MediaDetialsDataBean {
    private int id;
    private String name;
    private String introduce;
    private String imagePath;
    // icon
    private String lconImagePath;
    private String shareUrl;
    // 1 = subscribed
    private int isSubscribe;
    /**
     * Tabs as MediaTabBean items; the field is null when absent, so callers check it before
     * iterating.
     */
    private List<MediaTabBean> categoryList;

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

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public List<MediaTabBean> getCategoryList() {
        return categoryList;
    }
}
