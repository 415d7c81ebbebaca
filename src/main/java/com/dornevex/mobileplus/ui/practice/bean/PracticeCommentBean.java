/*
 * Holds the comments of one practice activity: totalComment as a count and commentList with each
 * commenter's name and text. commentList stays null when nothing set it, so callers check it
 * before iterating.
 */
package com.dornevex.mobileplus.ui.practice.bean;

import java.util.List;

/**
 * Comments of a practice activity (getCommentById).
 */
public class PracticeCommentBean {
    private int totalComment;
    private List<CommentListBean> commentList;

    public int getTotalComment() {
        return totalComment;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public static class CommentListBean {
        private String memberName;
        private String comment;

        public String getMemberName() {
            return memberName;
        }

        public String getComment() {
            return comment;
        }
    }
}
