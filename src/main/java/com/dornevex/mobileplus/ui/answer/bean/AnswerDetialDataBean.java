/*
 * Read-only model of one question record. The fields have no setters and are filled from the
 * response; AnswerDetialActivity.show reads them.
 */
package com.dornevex.mobileplus.ui.answer.bean;

import java.util.List;

/**
 * One question with its answer, the payload of BaseOldResponse from getAnswerDetials
 * (getDiscloseMaterialInfo).
 */
public class AnswerDetialDataBean {
    private int id;
    private String title;
    private String description;
    private String channelName;
    private String memberNickname;
    private String memberResourceUrl;
    private String publishTime;
    /**
     * Null or empty means no answer yet; the detail screen then shows its waiting message.
     */
    private String replyContent;
    /**
     * May be null; the detail screen then adds no pictures.
     */
    private List<String> pictureUrlList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public String getMemberResourceUrl() {
        return memberResourceUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public List<String> getPictureUrlList() {
        return pictureUrlList;
    }
}
