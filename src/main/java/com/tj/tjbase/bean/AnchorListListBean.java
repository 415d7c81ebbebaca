/*
 * Holds one live entry of an anchor list: an id, a title, a cover image URL, the anchor's name and
 * a numeric status. It has getters only, and nothing in the class sets the fields.
 */
package com.tj.tjbase.bean;

/** One anchor live of the anchor list (getAnchorList). */
public class AnchorListListBean {
    private int id;
    private String title;
    private String coverUrl;
    private String anchorName;
    private int status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public int getStatus() {
        return status;
    }
}
