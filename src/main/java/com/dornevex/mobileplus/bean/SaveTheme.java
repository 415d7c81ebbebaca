/*
 * SaveTheme maps one row of the save_theme table: an identity column, a channel id and a theme
 * string, plus accessors for the last two.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Description: 主题表
 */
@Table(name = "save_theme")
public class SaveTheme implements Serializable {
    /**
     * _id has no getter or setter, so only the xUtils db layer reads or writes it.
     */
    @Column(name = "_id",isId = true)
    private int _id;
    @Column(name = "channelId")
    private int channelId;
    @Column(name = "theme")
    private String theme;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    /**
     * The string leaves out _id, so two rows with the same channel and theme print the same.
     */
    @Override
    public String toString() {
        return "SaveTheme{" +
                "channelId=" + channelId +
                ", theme='" + theme + '\'' +
                '}';
    }
}
