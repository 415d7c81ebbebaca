/*
 * Describes one activity: name, subject, description, pictures, times, place, status and
 * participant count, the channel it belongs to, an external link with two int flags, and a list of
 * sponsor entries. Setters fill it field by field, and only some fields have getters. It
 * implements Serializable, so Java serialization writes every field, sponsor list included.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One activity (huodong) of a list.
 */
public class HuodongListItem implements Serializable {
    /**
     * Defaults to 0 until setId is called, which cannot be told apart from a real id of 0.
     */
    private int id;
    private String activityName;
    private String subject;
    private String description;
    private String pictureUrl;
    private String bigPicUrl;
    /**
     * activityTime, startTime and endTime are plain strings stored as given; nothing here parses
     * or orders them, so a start after the end is not caught.
     */
    private String activityTime;
    private String startTime;
    private String endTime;
    private String address;
    private String city;
    private String status;
    /**
     * checkStatus is an int code while status above is a string; each is stored as given, without
     * checks.
     */
    private int checkStatus;
    private String form;
    private int participantsNumber;
    private String shareUrl;
    private String channelId;
    private String channelName;
    private String contentCreationTime;
    private String externalLinkURL;
    /**
     * isLinkShare and whetherToLink are int flags, not booleans, so any integer is accepted; both
     * read 0 until set.
     */
    private int isLinkShare;
    private int whetherToLink;
    /**
     * Java serialization of an item writes this list too, so the list object and every
     * SponsorUrlListItem in it must be serializable, or writing the item throws
     * NotSerializableException.
     */
    private List<SponsorUrlListItem> sponsorUrlList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getContentCreationTime() {
        return contentCreationTime;
    }

    public void setContentCreationTime(String contentCreationTime) {
        this.contentCreationTime = contentCreationTime;
    }

    public String getExternalLinkURL() {
        return externalLinkURL;
    }

    public void setExternalLinkURL(String externalLinkURL) {
        this.externalLinkURL = externalLinkURL;
    }

    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public int getWhetherToLink() {
        return whetherToLink;
    }

    public void setWhetherToLink(int whetherToLink) {
        this.whetherToLink = whetherToLink;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show up in this
     * item.
     */
    public void setSponsorUrlList(List<SponsorUrlListItem> sponsorUrlList) {
        this.sponsorUrlList = sponsorUrlList;
    }
}
