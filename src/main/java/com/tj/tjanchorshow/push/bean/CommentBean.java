package com.tj.tjanchorshow.push.bean;

/**
 * A text barrage of an anchor live, as the replay's comment list shows it.
 */
public class CommentBean {
    private String memberNickname;
    private String memberImageUrl;
    private String textContent;
    private String creationTime;

    public String getMemberNickname() {
        return memberNickname;
    }

    public String getMemberImageUrl() {
        return memberImageUrl;
    }

    public String getTextContent() {
        return textContent;
    }

    public String getCreationTime() {
        return creationTime;
    }
}
