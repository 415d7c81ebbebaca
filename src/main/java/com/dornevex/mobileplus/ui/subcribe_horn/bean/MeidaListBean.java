/*
 * Holds one media entry of the media lists. Setters for id, name and isSubscribe let code build
 * entries by hand or update the flag in place. HomeMediaCategoryViewHolder binds its name and
 * icon.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.bean;

/**
 * A media in media lists.
 */
public class MeidaListBean {
    private int id;
    private String name;
    private String introduce;
    private String lconImagePath;
    // 1 = subscribed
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

    public String getIntroduce() {
        return introduce;
    }

    public String getLconImagePath() {
        return lconImagePath;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }
}
