/*
 * Holds the list that SubscribeActivity fills, one Bean per column, before Gson turns the whole
 * object into the request body. Gson writes fields by name, so the field names are the JSON keys,
 * and renaming one changes what the server receives.
 */
package com.dornevex.mobileplus.ui.subscribe.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The column subscription sent to addMemberSubscribe as JSON.
 */
public class SubmitSubscribeBean {
    /**
     * The list is created non-null so getChildArray().add works right after construction;
     * setChildArray replaces it.
     */
    private List<Bean> childArray = new ArrayList<>();

    public List<Bean> getChildArray() {
        return childArray;
    }

    public void setChildArray(List<Bean> childArray) {
        this.childArray = childArray;
    }

    /**
     * There are only setters: Gson reads the private fields directly when serializing.
     */
    public static class Bean {
        private int columnId;
        private String columnName;
        private int contentType;
        /**
         * These are Integer, not int. By default Gson leaves out null fields, so a null subscribed
         * or tag is sent as no key at all rather than as 0.
         */
        private Integer subscribed;
        private boolean existSubcolumn;
        private String imageUrl;
        private int isShowImageResource;
        private Integer tag;
        private int isPosition;
        private int channelType;

        public void setColumnId(int columnId) {
            this.columnId = columnId;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public void setSubscribed(Integer subscribed) {
            this.subscribed = subscribed;
        }

        public void setExistSubcolumn(boolean existSubcolumn) {
            this.existSubcolumn = existSubcolumn;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsShowImageResource(int isShowImageResource) {
            this.isShowImageResource = isShowImageResource;
        }

        public void setTag(Integer tag) {
            this.tag = tag;
        }

        public void setIsPosition(int isPosition) {
            this.isPosition = isPosition;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }
    }
}
