/*
 * Maps the JSON of the tip detail call: data holds one tip with its channel and editor, the member
 * who sent it, the reply text, the share link, counts, pictures, an optional stream and its list
 * of comments. Each comment carries its own like and reply counts. All fields are private and
 * filled by Gson through their names, with getters only, so a renamed field simply stays null or
 * zero. The toString methods print selected fields of a comment or media reply for logging.
 */
package com.dornevex.mobileplus.ui.baoliao.bean;

import java.util.List;

/**
 * Gson model of getDiscloseMaterialInfo (tip detail with comments).
 */
public class NewBaoLiaoDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String description;
        /**
         * Channel and editor ids are strings here, while the tip id itself is an int.
         */
        private String channelId;
        private String channelName;
        private String editor;
        private String editorId;
        private String address;
        private String memberNickname;
        private String memberResourceUrl;
        private String publishTime;
        /**
         * A second time string besides publishTime; both are kept as received.
         */
        private String contentCreationTime;
        /**
         * The reply shown under the tip; null when the JSON has no such key.
         */
        private String replyContent;
        private String shareUrl;
        private int topCount;
        /**
         * The server's own count, kept apart from commentList, so it can differ from commentList's
         * size when only part of the comments is sent.
         */
        private int commentCount;
        /**
         * Plain url strings, unlike ReporterBaoliaoBean, whose pictureUrlList holds objects with a
         * type.
         */
        private List<String> pictureUrlList;
        private StreamInfoBean streamInfo;
        /**
         * Null when the JSON has no comment list, so callers check it before looping.
         */
        private List<CommentListBean> commentList;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getEditor() {
            return editor;
        }

        public String getEditorId() {
            return editorId;
        }

        public String getAddress() {
            return address;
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

        public String getContentCreationTime() {
            return contentCreationTime;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getTopCount() {
            return topCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public List<String> getPictureUrlList() {
            return pictureUrlList;
        }

        public StreamInfoBean getStreamInfo() {
            return streamInfo;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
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

        public static class CommentListBean {
            private int id;
            private String comment;
            private String memberName;
            private String memberImg;
            private String createdTime;
            private int topCount;
            private int replyCount;

            @Override
            public String toString() {
                // Leaves out memberImg. String fields sit in single quotes, and a null one prints
                // as the word null, for example comment='null'.
                return "CommentListBean{id=" + id + ", comment='" + comment + "', memberName='" + memberName
                        + "', createdTime='" + createdTime + "', topCount=" + topCount + ", replyCount=" + replyCount + '}';
            }

            public int getId() {
                return id;
            }

            public String getComment() {
                return comment;
            }

            public String getMemberName() {
                return memberName;
            }

            public String getMemberImg() {
                return memberImg;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public int getTopCount() {
                return topCount;
            }

            public int getReplyCount() {
                return replyCount;
            }
        }

        public static class MediaRepliesBean {
            private String mediaName;
            private String mediaPortrait;
            private String mediaReplay;

            @Override
            public String toString() {
                // Leaves out mediaPortrait; a null name prints as mediaName='null'.
                return "MediaRepliesBean{mediaName='" + mediaName + "', mediaReplay='" + mediaReplay + "'}";
            }

            public String getMediaName() {
                return mediaName;
            }

            public String getMediaPortrait() {
                return mediaPortrait;
            }

            public String getMediaReplay() {
                return mediaReplay;
            }
        }
    }
}
