/*
 * Maps one response of the special home page as nested beans. They have no setters or
 * constructors, so the values can only be set reflectively when the JSON is read. A missing key
 * leaves an object or list field null and an int field 0. The getters return the stored objects
 * and lists themselves, not copies.
 */
package com.dornevex.mobileplus.modules.bean;

import java.util.List;

/**
 * The special home page (两会): channel head, child channels, flash lines and focus pictures.
 */
public class SpecialHomeResponseBean {
    /**
     * Null when the response carries no data object, so read getData before using anything nested.
     */
    private DataBean data;

    /**
     * Groups the four sections of the page. Each section is filled independently, so any one of
     * them can be null while the others are present.
     */
    public static class DataBean {
        private ChannelInfoBean channelInfo;
        private List<ChildChannelsBean> childChannels;
        private List<FlashContentsBean> flashContents;
        private List<FocusListBean> focusList;

        public static class ChannelInfoBean {
            private String imageUrl;

            public String getImageUrl() {
                return imageUrl;
            }
        }

        public static class ChildChannelsBean {
            private int columnId;
            private String columnName;
            private int contentType;
            private String imageUrl;

            public int getColumnId() {
                return columnId;
            }

            public String getColumnName() {
                return columnName;
            }

            public int getContentType() {
                return contentType;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }

        /**
         * Both the flash and focus items carry an id and a contentId as separate ints; which of
         * the two an item opens is decided outside this bean.
         */
        public static class FlashContentsBean {
            private int id;
            private int contentId;
            private int contentType;
            private String contentTitle;

            public int getId() {
                return id;
            }

            public int getContentId() {
                return contentId;
            }

            public int getContentType() {
                return contentType;
            }

            public String getContentTitle() {
                return contentTitle;
            }
        }

        public static class FocusListBean {
            private int id;
            private int contentId;
            private int contentType;
            private String title;
            /**
             * Can hold several pictures for one focus item; it is null or empty when the item has
             * none.
             */
            private List<ImgListBean> imgList;

            public static class ImgListBean {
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

            public String getTitle() {
                return title;
            }

            /**
             * Returns the list itself, so a caller that changes it also changes this bean.
             */
            public List<ImgListBean> getImgList() {
                return imgList;
            }
        }

        public ChannelInfoBean getChannelInfo() {
            return channelInfo;
        }

        public List<ChildChannelsBean> getChildChannels() {
            return childChannels;
        }

        public List<FlashContentsBean> getFlashContents() {
            return flashContents;
        }

        public List<FocusListBean> getFocusList() {
            return focusList;
        }
    }

    public DataBean getData() {
        return data;
    }
}
