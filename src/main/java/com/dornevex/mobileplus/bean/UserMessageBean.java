/*
 * Read-only tree for the user's message list. The status code and message sit outside, and
 * DataBean wraps arrJson. Each ArrJsonBean holds two ids, a title, the content text, an int type,
 * an int read flag, the creation time and a ResultContentBean. That ResultContentBean gives the
 * target content's id, type and special type. There are no setters, so unfilled fields stay 0 or
 * null.
 */
package com.dornevex.mobileplus.bean;

import java.util.List;

/**
 * My messages: {suc, message, data: {arrJson: [...]}}.
 */
public class UserMessageBean {
    private int suc;
    private String message;
    private DataBean data;

    public static class DataBean {
        private List<ArrJsonBean> arrJson;

        public static class ArrJsonBean {
            /**
             * id and messageId are separate fields, and this class derives neither from the other.
             */
            private int id;
            private int messageId;
            private String title;
            private String content;
            private int type;
            /**
             * Kept as an int rather than a boolean; this class does no mapping of its values to
             * read or unread.
             */
            private int isRead;
            private String creationTime;
            /**
             * May be null, because nothing here supplies a default target.
             */
            private ResultContentBean resultContent;

            public static class ResultContentBean {
                private int contentId;
                private int contentType;
                private int specialType;

                public int getContentId() {
                    return contentId;
                }

                public int getContentType() {
                    return contentType;
                }

                public int getSpecialType() {
                    return specialType;
                }
            }

            public int getId() {
                return id;
            }

            public int getMessageId() {
                return messageId;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getType() {
                return type;
            }

            public int getIsRead() {
                return isRead;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public ResultContentBean getResultContent() {
                return resultContent;
            }
        }

        public List<ArrJsonBean> getArrJson() {
            return arrJson;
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
