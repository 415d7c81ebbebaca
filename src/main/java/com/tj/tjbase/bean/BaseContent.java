/*
 * Serializable holder of the fields that identify and present one content item: two int ids, a
 * content type number, a title, an image URL and a share URL, each with a getter and setter. Being
 * Serializable, an instance can go into a Bundle or Intent extra whole.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * The part of a content item the module screens hand to the app's content router
 * (TJAppProvider.handleOpenContent).
 */
public class BaseContent implements Serializable {
    private int id;
    private int contentId;
    /**
     * TypeContent.valueOf turns this number into a known content type, or into null for a number
     * that enum does not list.
     */
    private int contentType;
    private String title;
    private String imgUrl;
    private String shareUrl;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
