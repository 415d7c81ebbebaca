/*
 * Holds one service tile: id, name, group, three picture URLs and the flags added and more. Only
 * name, classifyId, added and more can be changed after creation. The edit screen recomputes added
 * for every category button by comparing ids with the chosen list, so the flag is only as current
 * as its last markAdded pass.
 */
package com.dornevex.mobileplus.ui.servicehall.bean;

/**
 * A service button of the service hall.
 */
public class AppFindButtonBean {
    private int id;
    private String name;
    // negative ids mark the built-in groups
    private int classifyId;
    private String pictureUrl;
    private String logoPictureUrl;
    private String largePictureUrl;
    // in "my services"
    private boolean added;
    // the "more" tile of a group
    private boolean more;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getLogoPictureUrl() {
        return logoPictureUrl;
    }

    public String getLargePictureUrl() {
        return largePictureUrl;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
