/*
 * Mutable holder of one content item's like state: the content id, the content type number, the
 * like count and a liked flag, each with a getter and setter.
 */
package com.tj.tjbase.bean;

/** Like (点赞) state of one content item, shown by TopLayout. */
public class Top {
    /**
     * A String here, while BaseContent keeps its contentId as an int.
     */
    private String contentId;
    private int contentType;
    private int topCount;
    private boolean isTop;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * The setter is named setTop and the getter isTop(), though the field itself is isTop.
     */
    public void setTop(boolean top) {
        isTop = top;
    }
}
