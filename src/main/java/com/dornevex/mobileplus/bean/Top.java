/*
 * Row class for the am_top table. Each field maps through xUtils annotations to the column of the
 * same name, and _id is the row key. A like is stored with the liked item's id, content id, type,
 * title, column name, like type, link and Yiwen id. Those values are read back through the
 * getters.
 */
package com.dornevex.mobileplus.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A like given on this device, kept in the local database (TopDao) so a second like is refused.
 */
@Table(name = "am_top")
public class Top {
    /**
     * Local row key, separate from the id field below; nothing in this class reads or writes it.
     */
    @Column(name = "_id", isId = true)
    private int _id;
    /**
     * The liked item's own id, stored independently of _id; nothing in this class makes it unique
     * across rows.
     */
    @Column(name = "id")
    private int id;
    @Column(name = "contentId")
    private int contentId;
    @Column(name = "contentType")
    private int contentType;
    @Column(name = "contentTitle")
    private String contentTitle;
    @Column(name = "columnName")
    private String columnName;
    @Column(name = "likeType")
    private String likeType;
    /**
     * likeType and link are free strings, and no format is checked here.
     */
    @Column(name = "link")
    private String link;
    /**
     * Stored under the column yiwen_id; its accessors keep the underscore spelling, setYiwen_id
     * and getYiwen_id.
     */
    @Column(name = "yiwen_id")
    private int yiwen_id;

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getYiwen_id() {
        return yiwen_id;
    }

    public void setYiwen_id(int yiwen_id) {
        this.yiwen_id = yiwen_id;
    }
}
