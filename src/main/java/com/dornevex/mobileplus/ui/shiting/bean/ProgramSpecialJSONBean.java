/*
 * Holds the special (programme column) record of the programme video index. Only id, specialTitle,
 * specialType, introductionText, shareUrl and sharePictureUrl have getters. Every other field can
 * be set but not read back from outside the class. Setters store values without checks, so ints
 * that are never set stay 0 and strings stay null.
 */
package com.dornevex.mobileplus.ui.shiting.bean;

/**
 * The special (programme column) part of the programme video index.
 */
public class ProgramSpecialJSONBean {
    private int id;
    private String code;
    private String nickName;
    private String specialTitle;
    private int specialType;
    /**
     * contentType (int) and content_type (String, below) are separate fields with separate
     * setters; setting one does not change the other.
     */
    private int contentType;
    /**
     * introduction and introductionText are stored separately; only introductionText can be read
     * back.
     */
    private String introduction;
    private String introductionText;
    private String contentCreationTime;
    private int bigResouceId;
    private String bigResouceUrl;
    private String shareUrl;
    private String sharePictureUrl;
    private int memberId;
    private String columnName;
    private String keyword;
    private String content_type;
    private String is_original;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSpecialTitle() {
        return specialTitle;
    }

    public void setSpecialTitle(String specialTitle) {
        this.specialTitle = specialTitle;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIntroductionText() {
        return introductionText;
    }

    public void setIntroductionText(String introductionText) {
        this.introductionText = introductionText;
    }

    public void setContentCreationTime(String contentCreationTime) {
        this.contentCreationTime = contentCreationTime;
    }

    public void setBigResouceId(int bigResouceId) {
        this.bigResouceId = bigResouceId;
    }

    public void setBigResouceUrl(String bigResouceUrl) {
        this.bigResouceUrl = bigResouceUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSharePictureUrl() {
        return sharePictureUrl;
    }

    public void setSharePictureUrl(String sharePictureUrl) {
        this.sharePictureUrl = sharePictureUrl;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setIs_original(String is_original) {
        this.is_original = is_original;
    }
}
