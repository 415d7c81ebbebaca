/*
 * Plain Serializable holder with a getter and setter for each field, so a whole Ad can be put into
 * an Intent or Bundle extra. The type field takes the values named in the nested Type constants.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;

/**
 * An ad: a web link, inner content to open, or rich text shown in a web box.
 */
public class Ad implements Serializable {
    private int id;
    private String title;
    /**
     * Compared with the Type constants; values other than 1, 2 and 7 have no named constant here.
     */
    private int type;
    private String imgUrl;
    private String link;
    private String adText;
    /**
     * Serialized along with the Ad, so writing an Ad fails with NotSerializableException unless
     * Content is Serializable.
     */
    private Content content;
    private String editor;
    private String editorId;
    /**
     * An int flag; this class gives no meaning to its values, and it stays 0 when never set.
     */
    private int isLinkShare;
    private String shareUrl;

    /**
     * What the ad opens (its type number).
     */
    public static class Type {
        /**
         * The named numbers are not contiguous (1, 2, then 7), so a new type cannot be assumed to
         * follow the last one.
         */
        public static final int RichText = 1;
        public static final int Link = 2;
        public static final int INNER_LINK = 7;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAdText() {
        return adText;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
