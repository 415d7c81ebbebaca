/*
 * Holds a three-level tree of self-media data: the outer object has three paging or display ints
 * and a list of media entries. Each media entry carries its own descriptive strings and a list of
 * content items. Every level is a plain serializable holder, with setters that store values and
 * getters that return them unchanged. Serializing the outer object writes the whole tree, so every
 * nested class implements Serializable.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 自媒体集合内容
 */
public class SelfMediaJsonBean implements Serializable {

    /**
     * These ints default to 0 when unset, and nothing here ties them to the size of
     * mediaJsonArray.
     */
    private int mediaShowDisplayed;
    private int showPageNo;
    private int showPagePlace;

    /**
     * Stays null until set; the getter hands back the same list object, so changes made through it
     * show up here.
     */
    private List<MediaJsonArrayBean> mediaJsonArray;

    public int getShowPageNo() {
        return showPageNo;
    }

    public void setShowPageNo(int showPageNo) {
        this.showPageNo = showPageNo;
    }

    public int getShowPagePlace() {
        return showPagePlace;
    }

    public void setShowPagePlace(int showPagePlace) {
        this.showPagePlace = showPagePlace;
    }

    public int getMediaShowDisplayed() {
        return mediaShowDisplayed;
    }

    public void setMediaShowDisplayed(int mediaShowDisplayed) {
        this.mediaShowDisplayed = mediaShowDisplayed;
    }

    public List<MediaJsonArrayBean> getMediaJsonArray() {
        return mediaJsonArray;
    }

    public void setMediaJsonArray(List<MediaJsonArrayBean> mediaJsonArray) {
        this.mediaJsonArray = mediaJsonArray;
    }

    /**
     * A single media entry. Its strings default to null and its ints to 0 when absent, and its
     * items live in selfMediaListJson.
     */
    public static class MediaJsonArrayBean implements Serializable {

        /**
         * This id is this entry's own, separate from the id and contentId of its nested items.
         */
        private int id;
        /**
         * Field names are used as they stand. Java serialization records them, so renaming
         * lconImagePath or lconResourceId changes the serialized form.
         */
        private String lconImagePath;
        private String focusImagePath;
        private String introduce;
        private String name;
        private int lconResourceId;
        /**
         * Kept as a raw int, not a boolean; no value is interpreted here, and it defaults to 0.
         */
        private int isSubscribe;
        /**
         * A single string, stored whole; nothing here splits it into separate tags.
         */
        private String tags;

        /**
         * Each media entry owns its own item list, which is null until set; nothing removes
         * duplicates across entries.
         */
        private List<SelfMediaListJsonBean> selfMediaListJson;

        public String getLconImagePath() {
            return lconImagePath;
        }

        public void setLconImagePath(String lconImagePath) {
            this.lconImagePath = lconImagePath;
        }

        public String getFocusImagePath() {
            return focusImagePath;
        }

        public void setFocusImagePath(String focusImagePath) {
            this.focusImagePath = focusImagePath;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLconResourceId() {
            return lconResourceId;
        }

        public void setLconResourceId(int lconResourceId) {
            this.lconResourceId = lconResourceId;
        }

        public int getIsSubscribe() {
            return isSubscribe;
        }

        public void setIsSubscribe(int isSubscribe) {
            this.isSubscribe = isSubscribe;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public List<SelfMediaListJsonBean> getSelfMediaListJson() {
            return selfMediaListJson;
        }

        public void setSelfMediaListJson(List<SelfMediaListJsonBean> selfMediaListJson) {
            this.selfMediaListJson = selfMediaListJson;
        }

        /**
         * One content item under a media entry. It carries text, links, counters and several time
         * strings.
         */
        public static class SelfMediaListJsonBean implements Serializable {

            private String editor;
            /**
             * contentId and id are stored separately, and no setter copies one into the other.
             */
            private int contentId;
            private String summary;
            /**
             * All four time fields (modifiedTime, publishTime, publishTimeStr, createdTime) are
             * plain strings with no parsing. publishTime and publishTimeStr are set independently,
             * so nothing keeps them consistent.
             */
            private String modifiedTime;
            private String publishTime;
            private String shareUrl;
            private String smallPicUrl;
            private String text;
            private String title;
            private String publishTimeStr;
            private String sourceURL;
            private int editorId;
            private int sort;
            /**
             * Used as spelled, as an int that defaults to 0.
             */
            private int frechannelId;
            private int id;
            private int contentType;
            /**
             * Plain int counters, never incremented or bounded here; values are whatever was
             * stored.
             */
            private int playCount;
            private int topCount;
            private String subtitle;
            /**
             * Null when absent, like every String field in this class.
             */
            private String createdTime;

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getModifiedTime() {
                return modifiedTime;
            }

            public void setModifiedTime(String modifiedTime) {
                this.modifiedTime = modifiedTime;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getEditor() {
                return editor;
            }

            public void setEditor(String editor) {
                this.editor = editor;
            }

            public int getEditorId() {
                return editorId;
            }

            public void setEditorId(int editorId) {
                this.editorId = editorId;
            }

            public int getTopCount() {
                return topCount;
            }

            public void setTopCount(int topCount) {
                this.topCount = topCount;
            }

            public String getSmallPicUrl() {
                return smallPicUrl;
            }

            public void setSmallPicUrl(String smallPicUrl) {
                this.smallPicUrl = smallPicUrl;
            }

            public int getContentId() {
                return contentId;
            }

            public void setContentId(int contentId) {
                this.contentId = contentId;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPublishTimeStr() {
                return publishTimeStr;
            }

            public void setPublishTimeStr(String publishTimeStr) {
                this.publishTimeStr = publishTimeStr;
            }

            public String getSourceURL() {
                return sourceURL;
            }

            public void setSourceURL(String sourceURL) {
                this.sourceURL = sourceURL;
            }

            public int getPlayCount() {
                return playCount;
            }

            public void setPlayCount(int playCount) {
                this.playCount = playCount;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public int getFrechannelId() {
                return frechannelId;
            }

            public void setFrechannelId(int frechannelId) {
                this.frechannelId = frechannelId;
            }

            public int getContentType() {
                return contentType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }
        }
    }
}
