/*
 * Holds an image-text item's comment count and int collect flag in a nested data object, which is
 * null until filled from outside the class.
 */
package com.dornevex.mobileplus.bean;

/**
 * Counters of an image-text item: {suc, message, data: {commentCount, isCollect ...}}.
 */
public class ImageTextContentOthersByIdBean {
    private DataBean data;

    public static class DataBean {
        private int commentCount;
        private int isCollect;

        public int getCommentCount() {
            return commentCount;
        }

        public int getIsCollect() {
            return isCollect;
        }

        /**
         * isCollect is the only field here that can be changed after loading.
         */
        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }
    }

    public DataBean getData() {
        return data;
    }
}
