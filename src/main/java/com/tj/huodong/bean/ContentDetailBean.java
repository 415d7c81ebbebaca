/*
 * Holds one entry of an activity. Gson fills every field except custom. The parser sets custom
 * separately through setCustom, after turning each raw value into a String, a list of Strings, or
 * a list of CustomeItemFile.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * An entry of an activity (detail of one joined item) with its custom fields.
 */
public class ContentDetailBean {
    private int id;
    private String title;
    // cover picture
    private String profile;
    private String applyTime;
    private String memberNickName;
    // avatar
    private String memberProfile;
    private String shareUrl;
    private int topTimes;
    /**
     * Always set by HuodongPaser (empty when the answer has none). Gson never fills it, because
     * the parser removes "custom" before mapping.
     */
    private List<CustomeItem> custom;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getProfile() {
        return profile;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public String getMemberProfile() {
        return memberProfile;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getTopTimes() {
        return topTimes;
    }

    public List<CustomeItem> getCustom() {
        return custom;
    }

    /**
     * The only setter; every other field is written by Gson.
     */
    public void setCustom(List<CustomeItem> custom) {
        this.custom = custom;
    }
}
