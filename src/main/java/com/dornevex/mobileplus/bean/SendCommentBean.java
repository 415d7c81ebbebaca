/*
 * Read-only tree for the list of comments the user sent. The status code and message sit outside,
 * and DataBean wraps jsonArray. Each JsonArrayBean carries a comment id, its text, its creation
 * time and a ContentJsonBean naming the content it was made on. ContentJsonBean is also the
 * contentJson type of ReplyCommentBean's entries, so both lists describe their target the same
 * way.
 */
package com.dornevex.mobileplus.bean;

import java.util.List;

/**
 * Comments I sent: {suc, message, data: {jsonArray: [...]}}.
 */
public class SendCommentBean {
    private int suc;
    private String message;
    private DataBean data;

    public static class DataBean {
        private List<JsonArrayBean> jsonArray;

        public static class JsonArrayBean {
            private int id;
            private String comment;
            private String creationTime;
            private ContentJsonBean contentJson;

            /**
             * Shared description of a commented item. contentId and cId are two separate ids, and
             * contentType and isSpecial are plain ints with no meaning fixed here. title and
             * imgUrl serve display. Editing its fields affects ReplyCommentBean as well.
             */
            public static class ContentJsonBean {
                private int contentId;
                private int cId;
                private int contentType;
                private int isSpecial;
                private String title;
                private String imgUrl;

                /**
                 * Getter for cId under the spelling getcId, which is its public name.
                 */
                public int getcId() {
                    return cId;
                }

                public int getContentId() {
                    return contentId;
                }

                public int getContentType() {
                    return contentType;
                }

                public int getIsSpecial() {
                    return isSpecial;
                }

                public String getTitle() {
                    return title;
                }

                public String getImgUrl() {
                    return imgUrl;
                }
            }

            public int getId() {
                return id;
            }

            public String getComment() {
                return comment;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public ContentJsonBean getContentJson() {
                return contentJson;
            }
        }

        public List<JsonArrayBean> getJsonArray() {
            return jsonArray;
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
