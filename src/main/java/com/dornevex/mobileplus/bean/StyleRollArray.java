/*
 * Read-only rolling headline with the same id, content id, content type and title fields as a
 * flash line, plus an int styleType. It has no setters, so fields that are not filled stay 0 or
 * null.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;

/**
 * One rolling headline of a list item (styleRollArray).
 */
public class StyleRollArray implements Serializable {
    private int id;
    private int contentId;
    private int contentType;
    private int styleType;
    private String contentTitle;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public int getStyleType() {
        return styleType;
    }

    public String getContentTitle() {
        return contentTitle;
    }
}
