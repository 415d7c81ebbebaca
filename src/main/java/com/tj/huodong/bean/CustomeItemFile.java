package com.tj.huodong.bean;

/**
 * A file of a type-5 custom field.
 */
public class CustomeItemFile {
    private String url;
    // video cover, null for pictures
    private String coverUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
