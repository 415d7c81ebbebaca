/*
 * Holds the Gson-filled comment data of a live scene: a total count and the list of member names
 * with their comments. It has only getters, so every value comes from the JSON.
 */
package com.dornevex.mobileplus.ui.liveroom.bean;

import java.util.List;

/**
 * Gson model of the comment list of a live scene.
 */
public class LiveRoomSceneCommentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An Integer, so a missing count is null rather than 0; unboxing it without a check
         * throws.
         */
        private Integer totalComment;
        /**
         * Null when the key is absent, not an empty list.
         */
        private List<CommentListBean> commentList;

        public Integer getTotalComment() {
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
}
