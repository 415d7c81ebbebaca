/*
 * Mutable record of one scrolling line. It holds the ids and type of the content it opens, the
 * special and layout mode numbers, the title texts, column, source and image, the times and the
 * original flag. It also holds its addresses and a Yiwen id. Fields are plain storage with no
 * parsing or checks, so times, the flag and addresses stay strings exactly as set. Any field not
 * set stays 0 or null.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;

/**
 * One line of the pinned scrolling text (top activities / notices) of a list.
 */
public class TopScrollTextBean implements Serializable {
    private int id;
    private int contentId;
    /**
     * Numeric content type. content_type below is a separate String field, and setting one never
     * changes the other.
     */
    private int contentType;
    /**
     * Readable through getContent_type, but none of the setters here touch it, so it is null
     * unless filled by other means.
     */
    private String content_type;
    private int specialType;
    /**
     * specialType, specialListStyle, indexMode and classfyStyleMode are independent ints, and this
     * class enforces no range for any of them.
     */
    private int specialListStyle;
    private int indexMode;
    private int classfyStyleMode;
    private String title;
    private String subtitle;
    private String columnName;
    private String source;
    private String imgUrl;
    private String creationTime;
    private String publishDetailedTime;
    /**
     * A String, not a boolean, so it is kept and returned as whatever text was set.
     */
    private String isOriginal;
    private String keyWord;
    private String mobileUrl;
    private String shareUrl;
    private int yiwen_id;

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

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContent_type() {
        return content_type;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public void setSpecialListStyle(int specialListStyle) {
        this.specialListStyle = specialListStyle;
    }

    public int getIndexMode() {
        return indexMode;
    }

    public void setIndexMode(int indexMode) {
        this.indexMode = indexMode;
    }

    public int getClassfyStyleMode() {
        return classfyStyleMode;
    }

    public void setClassfyStyleMode(int classfyStyleMode) {
        this.classfyStyleMode = classfyStyleMode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setPublishDetailedTime(String publishDetailedTime) {
        this.publishDetailedTime = publishDetailedTime;
    }

    public void setIsOriginal(String isOriginal) {
        this.isOriginal = isOriginal;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setYiwen_id(int yiwen_id) {
        this.yiwen_id = yiwen_id;
    }
}
