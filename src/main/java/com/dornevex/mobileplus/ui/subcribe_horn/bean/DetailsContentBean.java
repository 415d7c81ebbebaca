/*
 * Mirrors a content item in the detail-page form: pictures come both as bare URL strings in
 * pictureUrls and as imgList entries that reuse ContentBean.ImgListBean. Its fields overlap
 * ContentBean's by name, but the two are unrelated types, so values move between them only by
 * copying field by field. Every field starts at 0 or null and is stored as given, with no check or
 * derivation between fields.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.bean;

import com.dornevex.mobileplus.ui.video.bean.PlayInfoBean;
import java.util.List;

/**
 * A content of a self-media channel page as the server sends it (pictures as plain URLs).
 */
public class DetailsContentBean {
    private int id;
    private int contentId;
    private int yiwen_id;
    // 6 gallery, 9 video
    private int contentType;
    private int styleType;
    private int sort;
    private String title;
    private String subtitle;
    private String summary;
    private String source;
    private String sourceURL;
    private String editor;
    private int frechannelId;
    private String columnName;
    private String content_type;
    private String keyword;
    private String is_original;
    /**
     * The four time fields stay strings; none is parsed, compared or converted here.
     */
    private String createdTime;
    private String modifiedTime;
    private String publishTime;
    private String publishTimeStr;
    private String shareUrl;
    private String smallPicUrl;
    /**
     * A separate URL from smallPicUrl; neither is derived from the other.
     */
    private String bigUrl;
    private int topCount;
    private int stickStatus;
    private int playCount;
    private String duration;
    /**
     * Stored as given and not recomputed from pictureUrls or imgList, so it can disagree with
     * their sizes.
     */
    private int picTotal;
    /**
     * Bare URL strings, whereas ContentBean's picList holds PicListBean objects that each wrap a
     * url.
     */
    private List<String> pictureUrls;
    /**
     * Same element type as ContentBean's imgList, so this list can go to ContentBean.setImgList
     * without conversion.
     */
    private List<ContentBean.ImgListBean> imgList;
    /**
     * Same PlayInfoBean type as ContentBean.playInfo, so it can be copied across as is.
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
        // Besides the 6 and 9 noted on the field, any other value is stored unchecked.
        this.contentType = contentType;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSource() {
        return source;
    }

    public void setSourceURL(String sourceURL) {
        this.sourceURL = sourceURL;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setFrechannelId(int frechannelId) {
        this.frechannelId = frechannelId;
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

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getStickStatus() {
        return stickStatus;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getDuration() {
        return duration;
    }

    public int getPicTotal() {
        return picTotal;
    }

    public void setPicTotal(int picTotal) {
        this.picTotal = picTotal;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    /**
     * Keeps the caller's list by reference; changes to it later show through getPictureUrls.
     */
    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public List<ContentBean.ImgListBean> getImgList() {
        return imgList;
    }

    /**
     * Also stored by reference, so a list handed on to a ContentBean is then shared by both
     * objects.
     */
    public void setImgList(List<ContentBean.ImgListBean> imgList) {
        this.imgList = imgList;
    }

    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }
}
