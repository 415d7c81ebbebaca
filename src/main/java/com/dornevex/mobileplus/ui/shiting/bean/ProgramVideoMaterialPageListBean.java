/*
 * Read-only model of one material in a page. It has getters but no setters or constructor, so
 * values arrive only by field-name mapping, and renaming a field detaches it from its JSON key.
 */
package com.dornevex.mobileplus.ui.shiting.bean;

/**
 * One programme video material of a page.
 */
public class ProgramVideoMaterialPageListBean {
    private int id;
    /**
     * id and contentId are distinct fields, and so are contentType (int) and content_type
     * (String).
     */
    private int contentId;
    private int contentType;
    private String contentTitle;
    private String appPublishTime;
    private String shareUrl;
    private String sharePictureUrl;
    private int yiwen_id;
    private String content_type;
    private String columnName;
    private String keyword;
    private String is_original;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getAppPublishTime() {
        return appPublishTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSharePictureUrl() {
        return sharePictureUrl;
    }

    public int getYiwen_id() {
        return yiwen_id;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getIs_original() {
        return is_original;
    }
}
