/*
 * Describes one content tab of a media: its own id, its name and a freChannelId kept apart from
 * that id.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.bean;

/**
 * A content tab of a subscribed media.
 */
public class MediaTabBean {
    private int id;
    private String name;
    private int freChannelId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getFreChannelId() {
        return freChannelId;
    }
}
