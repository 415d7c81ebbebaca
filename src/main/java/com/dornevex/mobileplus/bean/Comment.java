/*
 * Holds one comment or live-room guest speech: a string id, the author's numeric id, name, avatar
 * and role, the text and its time, pictures or a video with its cover, and like, reply and speech
 * numbers. Because it is Serializable, it can only be written when its picture list is itself
 * serializable. The two conversion methods build a TopComment from the id alone and differ only in
 * the type number they pass.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A comment (or a live-room guest speech) with its author, text, pictures or video and likes.
 */
public class Comment implements Serializable {
    private String id;
    private int memberId;
    private String memberName;
    private String memberImg;
    private String roleName;
    private String text;
    private String createTime;
    private List<String> pictureList;
    private String videoUrl;
    private String videoUrlpicture;
    private int topCount;
    private int commentCount;
    private int speechId;

    /**
     * The like record of an ordinary comment.
     */
    public TopComment toTopComment() {
        // Type 0 marks an ordinary comment. No other field goes into the record, so a null id
        // gives a record with a null id.
        return new TopComment(id, 0);
    }

    /**
     * The like record of a live-room guest speech.
     */
    public TopComment toLiveRoomTopComment() {
        // LIVEROOM's number is 4, so this record differs from the toTopComment one only in that
        // type.
        return new TopComment(id, Content.Type.LIVEROOM.value());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrlpicture() {
        return videoUrlpicture;
    }

    public void setVideoUrlpicture(String videoUrlpicture) {
        this.videoUrlpicture = videoUrlpicture;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setSpeechId(int speechId) {
        this.speechId = speechId;
    }
}
