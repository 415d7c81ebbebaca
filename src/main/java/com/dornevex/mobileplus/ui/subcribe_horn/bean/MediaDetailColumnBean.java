package com.dornevex.mobileplus.ui.subcribe_horn.bean;

/**
 * A content column (tab) of a self-media page.
 */
public class MediaDetailColumnBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
