/*
 * Read-only holder for one featured article: its own id plus a separate contentId and contentType,
 * with title, picture URL, publish time and source kept as text.
 */
package com.dornevex.mobileplus.ui.practice.bean;

/**
 * A featured article of the practice activities.
 */
public class PracticeActivityElegantBean {
    private int id;
    private int contentId;
    private int contentType;
    private String title;
    private String picUrl;
    private String appPublishTime;
    private String source;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getAppPublishTime() {
        return appPublishTime;
    }

    public String getSource() {
        return source;
    }
}
