/*
 * Describes one picture: small, big and long image addresses, title and description, an int type
 * and duration, a link with a share flag, and the Content it belongs to. It implements
 * Serializable, so serializing an Image also serializes its Content.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;

/**
 * One picture of a content item or a gallery.
 */
public class Image implements Serializable {
    private String imgUrl;
    private String imgUrlBig;
    private String longPicUrl;
    private String title;
    private String desc;
    /**
     * type and duration are ints that read 0 until set; nothing here ties a duration to a
     * particular type.
     */
    private int type;
    private int duration;
    private String linkUrl;
    private int isLinkShare;
    /**
     * Java serialization writes this reference too, so a present Content must itself be
     * serializable; a null Content is written as null.
     */
    private Content content;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrlBig() {
        return imgUrlBig;
    }

    public void setImgUrlBig(String imgUrlBig) {
        this.imgUrlBig = imgUrlBig;
    }

    public String getLongPicUrl() {
        return longPicUrl;
    }

    public void setLongPicUrl(String longPicUrl) {
        this.longPicUrl = longPicUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public Content getContent() {
        return content;
    }
}
