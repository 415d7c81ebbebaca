/*
 * Maps the JSON of the tip list calls onto nested classes: the root holds data, data holds list,
 * and each list entry is one tip with its counts, member, times, pictures and optional stream.
 * Gson's default mapping matches private field names to JSON keys, so renaming a field leaves it
 * null or zero after parsing. There are no setters, so the values are read-only once parsed. Any
 * absent level (data, list, streamInfo) comes back null, and callers have to check each step.
 */
package com.dornevex.mobileplus.ui.baoliao.bean;

import java.util.List;

/**
 * Gson model of listDiscloseMaterialByPublish / listDiscloseMaterialByMemberId (my tips).
 */
public class NewBaoLiaoContent {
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
            private String title;
            private String description;
            // 0 not reviewed, 1 approved, 2 rejected, 3 approval withdrawn
            private int status;
            private int topCount;
            private int commentCount;
            private String memberNickname;
            private String memberResourceUrl;
            /**
             * Both times are kept as the strings received; nothing here parses or formats them.
             */
            private String publishTime;
            private String creationTime;
            private String address;
            private List<String> pictureUrlList;
            /**
             * A flag separate from streamInfo; nothing in this class makes the two agree.
             */
            private boolean isExistStream;
            private StreamInfoBean streamInfo;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public int getStatus() {
                return status;
            }

            public int getTopCount() {
                return topCount;
            }

            public int getCommentCount() {
                return commentCount;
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

            public String getCreationTime() {
                return creationTime;
            }

            public String getAddress() {
                return address;
            }

            public List<String> getPictureUrlList() {
                return pictureUrlList;
            }

            public boolean isIsExistStream() {
                return isExistStream;
            }

            /**
             * The getter name differs from the field; Gson reads the field streamInfo, so only
             * that name has to match the JSON key.
             */
            public StreamInfoBean getStreamInfoBean() {
                return streamInfo;
            }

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
