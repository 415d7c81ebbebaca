package com.dornevex.mobileplus.ui.liveroom.bean;

/**
 * Gson model of the floating entry shown over the live list.
 */
public class LiveRoomFloatBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String iconUrl;
        private String linkUrl;
        // 1 = the opened link can be shared
        private int isLinkShare;

        public String getTitle() {
            return title;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getIsLinkShare() {
            return isLinkShare;
        }
    }
}
