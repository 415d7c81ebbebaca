/*
 * Holds one tip for display as plain mutable fields filled through setters, plus three checks that
 * decide how the tip is shown. hasImg looks only at the single imgUrl, hasImgList only at
 * imgUrlList, and hasVideo accepts either a non-empty videoUrl or a non-empty videoList, so a
 * caller may fill just one of the two video forms. In all three checks a null and an empty string
 * or list both count as absent. The class does no parsing and no checking of the values it is
 * given.
 */
package com.dornevex.mobileplus.ui.baoliao.bean;

import java.util.List;

/**
 * A news tip as parsed by hand from the MMS program lists and getProgram.
 */
public class BaoliaoContent {
    private int id;
    private String title;
    // keyWord
    private String tags;
    // site
    private String address;
    // discloseMember
    private String username;
    private String usernickname;
    // humanised (approved list) or raw creation time
    private String time;
    // raw createTime of the approved list
    private String timeInssue;
    // description
    private String message;
    private String imgUrl;
    /**
     * Kept apart from imgUrl; nothing in this class copies one into the other, so filling only one
     * leaves the other check false.
     */
    private List<String> imgUrlList;
    // videoStreamId, "" when none
    private String videoId;
    private String videoUrl;
    /**
     * The second form of video that hasVideo accepts alongside videoUrl.
     */
    private List<BaoLVideo> videoList;
    private String videoScreenshot;
    private int audioId;
    private String picFileId;
    // 0 not reviewed, 1 approved, 2 rejected, 3 approval withdrawn
    private int status;
    private int stickStatus;
    private String userPhoto;
    private String reply;
    private String shareUrl;
    private int commentTotal;
    /**
     * A double that is never set stays 0.0, so an unset position reads as 0, 0 and cannot be told
     * apart from a real one.
     */
    private double longitude;
    private double latitude;
    // likes; the MMS lists send none, so it stays 0
    private int zanNums;

    /**
     * Tests length and not trimmed content, so a blank value such as a single space still counts
     * as an image; null or "" gives false.
     */
    public boolean hasImg() {
        return imgUrl != null && imgUrl.length() > 0;
    }

    /**
     * Independent of hasImg: with imgUrlList filled and imgUrl null, this is true while hasImg is
     * false.
     */
    public boolean hasImgList() {
        return imgUrlList != null && !imgUrlList.isEmpty();
    }

    /**
     * True when the tip carries a video, either as a stream id/url or as a video list.
     */
    public boolean hasVideo() {
        // videoId is not looked at, so a tip with only a videoId reports false. The url is tested
        // first, and the list only when the url is null or empty.
        return (videoUrl != null && videoUrl.length() > 0)
                || (videoList != null && !videoList.isEmpty());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsernickname(String usernickname) {
        this.usernickname = usernickname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeInssue(String timeInssue) {
        this.timeInssue = timeInssue;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoList(List<BaoLVideo> videoList) {
        this.videoList = videoList;
    }

    public void setVideoScreenshot(String videoScreenshot) {
        this.videoScreenshot = videoScreenshot;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public void setPicFileId(String picFileId) {
        this.picFileId = picFileId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getZanNums() {
        return zanNums;
    }
}
