/*
 * Holds one self-media channel for lists such as search results. The setters for id, name and
 * isSubscribe let a row be built by hand or updated in place.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.bean;

/**
 * A self-media channel in lists.
 */
public class MediaSubChannelBean {
    private int id;
    private String name;
    private String lconImagePath;
    /**
     * Named introduction here but introduce in MeidaListBean and the detail beans, so the shapes
     * are not interchangeable.
     */
    private String introduction;
    /** 1 when the asking user follows the channel. */
    private int isSubscribe;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLconImagePath() {
        return lconImagePath;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }
}
