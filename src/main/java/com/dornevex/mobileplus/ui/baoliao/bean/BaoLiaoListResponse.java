/*
 * Nests the response as data, then list, then rows. Each row holds a tip's text, author, time,
 * place, counts, pictures and an optional stream. Any level can be null when its field is absent,
 * so readers check getData() and getList() before iterating.
 */
package com.dornevex.mobileplus.ui.baoliao.bean;

import java.util.List;

/**
 * Gson model of listDiscloseMaterialByPublish as shown in the public tip list.
 */
public class BaoLiaoListResponse {
    /**
     * Null when the response has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String description;
            // 1 = pinned
            private int stickStatus;
            private String memberNickname;
            private String memberResourceUrl;
            /**
             * The publish time as text; it is not parsed here.
             */
            private String appPublishTime;
            private String address;
            /**
             * The count fields read 0 when the response leaves them out.
             */
            private int topCount;
            private int commentCount;
            /**
             * May be null when a tip has no pictures field.
             */
            private List<PictureBean> pictureUrlList;
            private StreamInfoBean streamInfo;

            public int getId() {
                return id;
            }

            public String getDescription() {
                return description;
            }

            public int getStickStatus() {
                return stickStatus;
            }

            public String getMemberNickname() {
                return memberNickname;
            }

            public String getMemberResourceUrl() {
                return memberResourceUrl;
            }

            public String getAppPublishTime() {
                return appPublishTime;
            }

            public String getAddress() {
                return address;
            }

            public int getTopCount() {
                return topCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public List<PictureBean> getPictureUrlList() {
                return pictureUrlList;
            }

            /**
             * The getter name differs from the field name; the field is filled from the JSON key
             * streamInfo and the getter only exposes it.
             */
            public StreamInfoBean getStreamInfoBean() {
                return streamInfo;
            }

            /**
             * Holds a play URL and a picture URL; the whole object is null for rows whose response
             * has no streamInfo.
             */
            public static class StreamInfoBean {
                private String streamPlayUrl;
                private String samplePicUrl;

                public String getStreamPlayUrl() {
                    return streamPlayUrl;
                }

                public String getSamplePicUrl() {
                    return samplePicUrl;
                }
            }
        }
    }
}
