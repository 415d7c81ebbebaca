/*
 * A mutable holder mirroring one JSON reply-comment payload: the commenter's own comment in
 * selfCommentJson, a content part in contentCommentJson, and an untyped list. The nested
 * SelfCommentJsonBean carries the comment text, its id, creation time, top count, nickname, url
 * and a nested array. The classes only have getters and setters, so whoever builds them fills the
 * fields through the setters. Until set, object fields are null and topCount is 0.
 */
package com.dornevex.mobileplus.ui.comment;

import java.util.List;

/**
 * 回复评论
 */
public class CommentReplyBean {

    /**
     * selfCommentJson : {"selfComment":"222","selfCommentId":"2","creationTime":"12","topCount":3,"selfNickName":"sdf","url":"sf","selfCommentJsonArray":[]}
     * contentCommentJson : {}
     * list : []
     */

    private SelfCommentJsonBean selfCommentJson;
    /**
     * Content-side part of the payload; it stays null until setContentCommentJson is called.
     */
    private ContentCommentJsonBean contentCommentJson;
    /**
     * The wildcard element type means readers get Object elements and must cast them to whatever
     * the JSON mapper produced.
     */
    private List<?> list;

    public SelfCommentJsonBean getSelfCommentJson() {
        return selfCommentJson;
    }

    public void setSelfCommentJson(SelfCommentJsonBean selfCommentJson) {
        this.selfCommentJson = selfCommentJson;
    }

    public ContentCommentJsonBean getContentCommentJson() {
        return contentCommentJson;
    }

    public void setContentCommentJson(ContentCommentJsonBean contentCommentJson) {
        this.contentCommentJson = contentCommentJson;
    }

    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    /**
     * Static nested class, so it can be created and filled without an outer CommentReplyBean
     * instance.
     */
    public static class SelfCommentJsonBean {
        /**
         * selfComment : 222
         * selfCommentId : 2
         * creationTime : 12
         * topCount : 3
         * selfNickName : sdf
         * url : sf
         * selfCommentJsonArray : []
         */

        private String selfComment;
        /**
         * The id is kept as a String, so numeric ids from JSON such as "2" arrive as text and are
         * compared as text.
         */
        private String selfCommentId;
        /**
         * Stored as the raw string from the payload; nothing here parses it into a date or number.
         */
        private String creationTime;
        /**
         * Primitive int, so an absent value reads as 0 rather than null.
         */
        private int topCount;
        private String selfNickName;
        private String url;
        /**
         * Nested replies stay untyped, like the outer list, and callers must cast each element.
         */
        private List<?> selfCommentJsonArray;

        public String getSelfComment() {
            return selfComment;
        }

        public void setSelfComment(String selfComment) {
            this.selfComment = selfComment;
        }

        public String getSelfCommentId() {
            return selfCommentId;
        }

        public void setSelfCommentId(String selfCommentId) {
            this.selfCommentId = selfCommentId;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public String getSelfNickName() {
            return selfNickName;
        }

        public void setSelfNickName(String selfNickName) {
            this.selfNickName = selfNickName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<?> getSelfCommentJsonArray() {
            return selfCommentJsonArray;
        }

        public void setSelfCommentJsonArray(List<?> selfCommentJsonArray) {
            this.selfCommentJsonArray = selfCommentJsonArray;
        }
    }
}
