package com.tj.tjbase.function.comment;

import java.io.Serializable;

/**
 * What the comment screens need to know about the commented content: ids, type, origin, title,
 * and for a reply the parent comment. Handed to the app's comment list / publish screens.
 */
public class CommentBean implements Serializable {
    private int contentId;
    private int id;
    private int contentType;
    private int fromFlag;
    private int topCount;
    private String title;
    private String keyWord;
    private String parentId;
    private boolean addComment = true;
    private boolean supportEmo;

    public CommentBean(int contentId, int id, int contentType, int fromFlag, int topCount, String title,
                       String keyWord) {
        this.contentId = contentId;
        this.id = id;
        this.contentType = contentType;
        this.fromFlag = fromFlag;
        this.topCount = topCount;
        this.title = title;
        this.keyWord = keyWord;
    }

    public int getContentId() {
        return contentId;
    }

    public int getId() {
        return id;
    }

    public int getContentType() {
        return contentType;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public int getTopCount() {
        return topCount;
    }

    public String getTitle() {
        return title;
    }

    public String getKeyWord() {
        return keyWord;
    }

    /** Id of the comment replied to; null for a comment on the content itself. */
    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /** False when the screen only lists comments and offers no input. */
    public boolean isAddComment() {
        return addComment;
    }

    public void setAddComment(boolean addComment) {
        this.addComment = addComment;
    }

    /** Whether emoji may be entered. */
    public boolean isSupportEmo() {
        return supportEmo;
    }

    public void setSupportEmo(boolean supportEmo) {
        this.supportEmo = supportEmo;
    }
}
