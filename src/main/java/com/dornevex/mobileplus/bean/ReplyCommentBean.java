/*
 * Read-only tree for the reply list. The outer object has the status code and message, and
 * DataBean wraps commentArray. Each CommentArrayBean gives a reply's id, text and time, the
 * replier's nickname and picture, the user's own comment, and the content it belongs to. There are
 * no setters, so unfilled fields stay 0 or null.
 */
package com.dornevex.mobileplus.bean;

import java.util.List;

/**
 * Replies to my comments: {suc, message, data: {commentArray: [...]}}.
 */
public class ReplyCommentBean {
    private int suc;
    private String message;
    private DataBean data;

    public static class DataBean {
        private List<CommentArrayBean> commentArray;

        public static class CommentArrayBean {
            private int id;
            private String comment;
            private String creationTime;
            private String memberNickname;
            private String memberImg;
            private String myComment;
            /**
             * Uses SendCommentBean's nested content type, so both lists describe their target with
             * the same fields (contentId, cId, contentType, isSpecial, title, imgUrl). Changing
             * that class changes this one too.
             */
            private SendCommentBean.DataBean.JsonArrayBean.ContentJsonBean contentJson;

            public int getId() {
                return id;
            }

            public String getComment() {
                return comment;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public String getMemberNickname() {
                return memberNickname;
            }

            public String getMemberImg() {
                return memberImg;
            }

            public String getMyComment() {
                return myComment;
            }

            public SendCommentBean.DataBean.JsonArrayBean.ContentJsonBean getContentJson() {
                return contentJson;
            }
        }

        public List<CommentArrayBean> getCommentArray() {
            return commentArray;
        }
    }

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }
}
