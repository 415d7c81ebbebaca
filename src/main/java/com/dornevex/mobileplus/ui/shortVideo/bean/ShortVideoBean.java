/*
 * Models one short video: ids, texts, images, counters, tags and nested play info. The class and
 * its PlayInfoBean both implement Serializable so a list of them can be passed between screens.
 * Every field is a primitive, a String or a PlayInfoBean, which keeps the whole object graph
 * serializable. Most fields have a getter and a setter; summary and likesSupport can only be set.
 */
package com.dornevex.mobileplus.ui.shortVideo.bean;

import java.io.Serializable;

/**
 * A short video; lists come from Gson, the detail from JsonParser.getShortVideoDetail.
 * Passed between screens as a Serializable list.
 */
public class ShortVideoBean implements Serializable {
    /**
     * id, contentId and yiwen_id are three separate ids, each with its own getter and setter; none
     * is derived from another.
     */
    private int id;
    private int contentId;
    private int yiwen_id;
    /**
     * contentType (int) and content_type (String) are separate fields, and setting one leaves the
     * other untouched.
     */
    private int contentType;
    private String title;
    private String subTitle;
    private String summary;
    private String imgUrl;
    private String sharePictureUrl;
    /**
     * Gson maps this field by its name, shareUrl, but its accessors are named getShareUlr and
     * setShareUlr. Callers must use those names.
     */
    private String shareUrl;
    private String publishTime;
    private int commentCount;
    private int topCount;
    private int likesSupport;
    private String columnName;
    private String content_type;
    private String keyword;
    private String is_original;
    /**
     * Null when the source has no play info, so check it before reading playUrl or coverUrl.
     */
    private PlayInfoBean playInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getYiwen_id() {
        return yiwen_id;
    }

    public void setYiwen_id(int yiwen_id) {
        this.yiwen_id = yiwen_id;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSharePictureUrl() {
        return sharePictureUrl;
    }

    public void setSharePictureUrl(String sharePictureUrl) {
        this.sharePictureUrl = sharePictureUrl;
    }

    public String getShareUlr() {
        return shareUrl;
    }

    public void setShareUlr(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public void setLikesSupport(int likesSupport) {
        this.likesSupport = likesSupport;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getIs_original() {
        return is_original;
    }

    public void setIs_original(String is_original) {
        this.is_original = is_original;
    }

    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    /**
     * Must stay Serializable. Otherwise, serializing a ShortVideoBean whose playInfo is not null
     * throws NotSerializableException.
     */
    public static class PlayInfoBean implements Serializable {
        private String playUrl;
        private String coverUrl;

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }
    }
}
