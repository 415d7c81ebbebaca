/*
 * Carries one study item from the list answer; it has only getters, so its values come from the
 * parsed answer rather than from callers.
 */
package com.dornevex.mobileplus.ui.study.bean;

/**
 * One entry of listStudyContents: a content to study, its score and whether the member has
 * studied it (isStudy 1).
 */
public class MineStudyBean {
    private int id;
    /**
     * contentId, contentType and specialType are passed together to open the item.
     */
    private int contentId;
    private int contentType;
    private int specialType;
    private String title;
    private String imgUrl;
    private String publishTime;
    /**
     * Shown by MineStudyActivity with a 学分 suffix.
     */
    private int score;
    /**
     * MineStudyActivity treats only 1 as studied and every other value as not yet.
     */
    private int isStudy;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public int getSpecialType() {
        return specialType;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getScore() {
        return score;
    }

    public int getIsStudy() {
        return isStudy;
    }
}
