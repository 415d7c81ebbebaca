/*
 * Mutable model of a special: id, content type, title, summary, image, share address, publish
 * time, its columns and an optional poster. As a Shareable it offers its title, summary and image
 * as the share title, subtitle and picture. Its Yiwen id is fixed at 0 and its sort name at null.
 * Because it is Serializable, a non-null columns list and posterInfoBean are serialized along with
 * it.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A special (专题): its head and its classified columns.
 */
public class Special implements Serializable, Shareable {
    private int id;
    private int contentType;
    private String title;
    private String summary;
    private String imgUrl;
    /**
     * Not returned by any of the Shareable methods above; read it with getShareUrl.
     */
    private String shareUrl;
    private String publishTime;
    private List<Column> columns;
    private PosterInfoBean posterInfoBean;

    @Override
    public int getYiwenId() {
        // Always 0 whatever the special's id, so a caller never gets a real Yiwen id from a
        // special.
        return 0;
    }

    @Override
    public String getShareTitle() {
        return title;
    }

    @Override
    public String getShareSubTitle() {
        return summary;
    }

    @Override
    public String getShareImg() {
        return imgUrl;
    }

    @Override
    public String getSortName() {
        // Always null, so a caller asking a special for its sort name must handle a missing value.
        return null;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    public PosterInfoBean getPosterInfoBean() {
        return posterInfoBean;
    }

    public void setPosterInfoBean(PosterInfoBean posterInfoBean) {
        this.posterInfoBean = posterInfoBean;
    }
}
