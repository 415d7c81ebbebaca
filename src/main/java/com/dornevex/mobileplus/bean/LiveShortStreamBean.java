/*
 * Holds a switch and an int position for showing live rooms and short videos together, plus a data
 * object with two lists. Each live room carries ids, a content type as both an int and a string, a
 * title, a live state and picture addresses. Each short video carries ids, both content types, a
 * title and a cover address. Every nested class is static and every class is Serializable, so Java
 * serialization writes the whole tree, and a nested object can be serialized without an outer one.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Live rooms and short videos shown together on the home list.
 */
public class LiveShortStreamBean implements Serializable {
    /**
     * Reads false until assigned; nothing in the class links it to data, so data can be present
     * while this is false.
     */
    private boolean enableLiveShortStream;
    private int liveShortStreamShowLocation;
    private DataBean data;

    public static class DataBean implements Serializable {
        private List<LivesJsonBean> livesJson;
        private List<ShortVideoListBean> shortVideoList;

        /**
         * Static nested, so an instance holds no reference to DataBean or the outer bean; making
         * it non-static would pull the outer object into its serialized form.
         */
        public static class LivesJsonBean implements Serializable {
            private int id;
            private int contentId;
            private int contentType;
            private String content_type;
            private String title;
            private int liveState;
            private List<ImgListBean> imgList;

            public static class ImgListBean implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }
            }

            public int getId() {
                return id;
            }

            public int getContentId() {
                return contentId;
            }

            public int getContentType() {
                return contentType;
            }

            public String getContent_type() {
                return content_type;
            }

            /**
             * content_type is the one field with a setter, so the string type can be rewritten
             * after loading while the int contentType stays as received.
             */
            public void setContent_type(String content_type) {
                this.content_type = content_type;
            }

            public String getTitle() {
                return title;
            }

            public int getLiveState() {
                return liveState;
            }

            public List<ImgListBean> getImgList() {
                return imgList;
            }
        }

        public static class ShortVideoListBean implements Serializable {
            private int id;
            private int contentId;
            private int contentType;
            private String content_type;
            private String title;
            private PlayInfo playInfo;

            public static class PlayInfo implements Serializable {
                private String coverUrl;

                public String getCoverUrl() {
                    return coverUrl;
                }
            }

            public int getId() {
                return id;
            }

            public int getContentId() {
                return contentId;
            }

            public int getContentType() {
                return contentType;
            }

            public String getContent_type() {
                return content_type;
            }

            public void setContent_type(String content_type) {
                this.content_type = content_type;
            }

            public String getTitle() {
                return title;
            }

            public PlayInfo getPlayInfo() {
                return playInfo;
            }
        }

        public List<LivesJsonBean> getLivesJson() {
            return livesJson;
        }

        public List<ShortVideoListBean> getShortVideoList() {
            return shortVideoList;
        }
    }

    public boolean isEnableLiveShortStream() {
        return enableLiveShortStream;
    }

    public int getLiveShortStreamShowLocation() {
        return liveShortStreamShowLocation;
    }

    public DataBean getData() {
        return data;
    }
}
