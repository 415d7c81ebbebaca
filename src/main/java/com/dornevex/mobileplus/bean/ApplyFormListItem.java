/*
 * Holds one submission in an activity's entry list: its id, title, cover, author nickname and
 * avatar, apply time, check status and vote count. Every field is read-only except topTimes, the
 * one value code can change after the item is built.
 */
package com.dornevex.mobileplus.bean;

/**
 * One entry (a signed-up member's submission) in an activity's entry list
 * (listApplyFormByActivityId): title, cover, author and votes (topTimes).
 */
public class ApplyFormListItem {
    private int id;
    private String title;
    private String profile;
    private String memberNickName;
    private String memberProfile;
    private String applyTime;
    private int checkStatus;
    /**
     * Starts at 0 when never set; setTopTimes overwrites it rather than adding to it.
     */
    private int topTimes;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getProfile() {
        return profile;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public String getMemberProfile() {
        return memberProfile;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public int getTopTimes() {
        return topTimes;
    }

    public void setTopTimes(int topTimes) {
        this.topTimes = topTimes;
    }
}
