/*
 * Read-only flash-news line: its own id, the id and int type of the content it points to, and the
 * title shown. It has no setters, so unfilled fields stay 0 or null.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;

/**
 * One flash-news line of a list item (styleFlashArray).
 */
public class StyleFlashArray implements Serializable {
    private int id;
    private int contentId;
    private int contentType;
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

    public String getContentTitle() {
        return contentTitle;
    }
}
