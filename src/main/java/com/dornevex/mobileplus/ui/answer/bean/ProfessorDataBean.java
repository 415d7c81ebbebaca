/*
 * A page of question rows plus a total, with getters only. Both are filled from the response, and
 * list is null when the field is absent.
 */
package com.dornevex.mobileplus.ui.answer.bean;

import java.util.List;

/**
 * Payload of getProfessorAnswerLists (listDiscloseMaterialByPublish): one page of questions put to
 * officials and experts, each with the answer given to it.
 */
public class ProfessorDataBean {
    private List<ListBean> list;
    /**
     * The count across all pages, not the size of list; it reads 0 when the response omits it.
     */
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean {
        private int id;
        private String title;
        private String description;
        private String memberNickname;
        private String memberResourceUrl;
        private String publishTime;
        /**
         * Null or empty when the question has no answer yet.
         */
        private String replyContent;
        /**
         * Reads 0 when the response carries no count.
         */
        private int commentCount;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getMemberNickname() {
            return memberNickname;
        }

        public String getMemberResourceUrl() {
            return memberResourceUrl;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public int getCommentCount() {
            return commentCount;
        }
    }
}
