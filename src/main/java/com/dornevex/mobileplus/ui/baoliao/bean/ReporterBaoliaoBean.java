/*
 * Maps the tip list JSON in the shape the reporter screen reads: each entry keeps only the text,
 * stick status, member, publish time, pictures, stream url and admin reply. Unlike the other list
 * model, pictureUrlList here holds PictureBean objects, each with a url and a type, so Gson can
 * only fill it when its entries arrive as JSON objects. All levels are read-only after parsing,
 * and any of them may be null.
 */
package com.dornevex.mobileplus.ui.baoliao.bean;

import java.util.List;

/**
 * Gson model of listDiscloseMaterialByPublish as shown in the reporter tip list, with the
 * platform reply.
 */
public class ReporterBaoliaoBean {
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
            private String description;
            private int stickStatus;
            private String memberNickname;
            private String memberResourceUrl;
            private String publishTime;
            /**
             * Each entry's type tells a video frame apart from a picture, so one list can carry
             * both.
             */
            private List<PictureBean> pictureUrlList;
            private StreamInfoBean streamInfo;
            /**
             * Null when the entry has no reply; text, time and userName are then out of reach.
             */
            private ReplayAdminBean replayAdmin;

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

            public String getPublishTime() {
                return publishTime;
            }

            public List<PictureBean> getPictureUrlList() {
                return pictureUrlList;
            }

            public StreamInfoBean getStreamInfo() {
                return streamInfo;
            }

            public ReplayAdminBean getReplayAdmin() {
                return replayAdmin;
            }

            public static class StreamInfoBean {
                private String streamPlayUrl;

                public String getStreamPlayUrl() {
                    return streamPlayUrl;
                }
            }

            public static class ReplayAdminBean {
                private String text;
                /**
                 * Kept as the string received, not parsed into a date.
                 */
                private String time;
                private String userName;

                public String getText() {
                    return text;
                }

                public String getTime() {
                    return time;
                }

                public String getUserName() {
                    return userName;
                }
            }
        }
    }
}
