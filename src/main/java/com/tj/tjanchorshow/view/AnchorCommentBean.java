package com.tj.tjanchorshow.view;

/**
 * One line of the live chat shown by AnchorShowMsg: type 1 a chat text, 2 a like.
 */
public class AnchorCommentBean {
    private int type;
    private String commentName;
    private String commentContent;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }
}
