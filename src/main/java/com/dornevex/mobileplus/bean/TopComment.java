/*
 * Row class for am_top_comment that records a liked comment by its id string and content type,
 * with _id as the row key.
 */
package com.dornevex.mobileplus.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A comment like given on this device, kept in the local database (TopCommentDao).
 */
@Table(name = "am_top_comment")
public class TopComment {
    @Column(name = "_id", isId = true)
    private int _id;
    /**
     * Held as a String, so matching a row must compare it as text, not as a number.
     */
    @Column(name = "commentId")
    private String commentId;
    @Column(name = "contentType")
    private int contentType;

    /**
     * Declared beside the two-argument constructor because declaring any constructor removes
     * Java's implicit no-argument one.
     */
    public TopComment() {
    }

    public TopComment(String commentId, int contentType) {
        this.commentId = commentId;
        this.contentType = contentType;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getContentType() {
        return contentType;
    }
}
