/*
 * Serializable holder for a page's template settings: a style string plus five display switches,
 * each a plain field with a getter and a setter.
 */
package com.dornevex.mobileplus.styletype;

import java.io.Serializable;

/**
 * The templateStyle of a detail page or list: which parts the page shows, and the style code.
 */
public class TemplateStyle implements Serializable {
    /**
     * Kept as text; StyleType.typeTheme extracts its number and gives 0 when the text is null or
     * holds no digits.
     */
    private String style;
    /**
     * An unset switch keeps Java's default of false, so a flag missing from the data reads as off.
     */
    private boolean isDisplayCollection;
    private boolean isDisplayShare;
    private boolean isSupportComment;
    private boolean isSupportRelatedVideo;
    private boolean isSupportDescription;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public boolean isDisplayCollection() {
        return isDisplayCollection;
    }

    public void setIsDisplayCollection(boolean isDisplayCollection) {
        this.isDisplayCollection = isDisplayCollection;
    }

    public boolean isDisplayShare() {
        return isDisplayShare;
    }

    public void setIsDisplayShare(boolean isDisplayShare) {
        this.isDisplayShare = isDisplayShare;
    }

    public boolean isSupportComment() {
        return isSupportComment;
    }

    public void setIsSupportComment(boolean isSupportComment) {
        this.isSupportComment = isSupportComment;
    }

    public boolean isSupportRelatedVideo() {
        return isSupportRelatedVideo;
    }

    public void setIsSupportRelatedVideo(boolean isSupportRelatedVideo) {
        this.isSupportRelatedVideo = isSupportRelatedVideo;
    }

    public boolean isSupportDescription() {
        return isSupportDescription;
    }

    public void setIsSupportDescription(boolean isSupportDescription) {
        this.isSupportDescription = isSupportDescription;
    }
}
