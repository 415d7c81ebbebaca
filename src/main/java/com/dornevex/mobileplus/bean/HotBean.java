/*
 * Holds a status code, a message and a list of hot or pushed entries, each pairing a content
 * reference (id, content id, content type, special type) with its title, image and publish time,
 * plus the push id, push title and push time. All fields are read-only here and nothing in these
 * classes assigns them, so any left unset read as 0 or null.
 */
package com.dornevex.mobileplus.bean;

import java.util.List;

/**
 * Pushed / hot content list: {suc, message, list: [...]}.
 */
public class HotBean {
    private int suc;
    private String message;
    private List<ListBean> list;

    public static class ListBean {
        private int id;
        private int contentId;
        private int contentType;
        private int specialType;
        private String title;
        private String imgUrl;
        /**
         * Times are kept as the strings received; nothing here parses them or applies a time zone.
         */
        private String publishTime;
        private int pushId;
        private String pushTitle;
        private String pushTime;

        public int getId() {
            return id;
        }

        public int getContentId() {
            return contentId;
        }

        public int getContentType() {
            return contentType;
        }

        public int getSpecialType() {
            return specialType;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public int getPushId() {
            return pushId;
        }

        public String getPushTitle() {
            return pushTitle;
        }

        public String getPushTime() {
            return pushTime;
        }
    }

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public List<ListBean> getList() {
        return list;
    }
}
