/*
 * Holds one block of recommended service entries together with three integer paging or placement
 * values and two display flags. Each entry is a nested ServiceJsonArrayBean of ids, picture ids,
 * URLs, a name and ordering fields. Both classes are plain serializable holders: setters store
 * values and getters return them unchanged, with no validation or derived values.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization stores every field, including the list, so each element type must implement
 * Serializable, and so must the List implementation that is assigned. No serialVersionUID is
 * declared, so changing the fields changes the computed one, and data serialized before the change
 * will no longer deserialize.
 */
public class RecommendServiceData implements Serializable {
    /**
     * The three ints default to 0 when never set, and nothing here relates them to each other or
     * to the size of the list.
     */
    private int servicePagePlace;
    private int serviceShowDisplayed;
    private int servicePageNo;

    /**
     * Stays null until setServiceJsonArray is called, so callers that iterate it must check for
     * null first.
     */
    private List<ServiceJsonArrayBean> serviceJsonArray;

    /*service*/
    private boolean isShowServiceTop;
    /**
     * Both flags default to false. Their accessors drop the "is" prefix in the setters
     * (setShowServiceTop, setHideMore), so bean tools see the property names showServiceTop and
     * hideMore, while anything that reads fields directly sees isShowServiceTop and isHideMore.
     */
    private boolean isHideMore;

    public int getServicePagePlace() {
        return servicePagePlace;
    }

    public void setServicePagePlace(int servicePagePlace) {
        this.servicePagePlace = servicePagePlace;
    }

    public int getServiceShowDisplayed() {
        return serviceShowDisplayed;
    }

    public void setServiceShowDisplayed(int serviceShowDisplayed) {
        this.serviceShowDisplayed = serviceShowDisplayed;
    }

    public int getServicePageNo() {
        return servicePageNo;
    }

    public void setServicePageNo(int servicePageNo) {
        this.servicePageNo = servicePageNo;
    }

    /**
     * Returns the stored reference, not a copy, so adding or removing elements through it changes
     * this object.
     */
    public List<ServiceJsonArrayBean> getServiceJsonArray() {
        return serviceJsonArray;
    }

    public void setServiceJsonArray(List<ServiceJsonArrayBean> serviceJsonArray) {
        this.serviceJsonArray = serviceJsonArray;
    }

    public boolean isShowServiceTop() {
        return isShowServiceTop;
    }

    public void setShowServiceTop(boolean showServiceTop) {
        isShowServiceTop = showServiceTop;
    }

    public boolean isHideMore() {
        return isHideMore;
    }

    public void setHideMore(boolean hideMore) {
        isHideMore = hideMore;
    }

    /**
     * One entry of the outer list, serialized along with it. Every int field defaults to 0 and
     * every String to null when unset.
     */
    public static class ServiceJsonArrayBean implements Serializable {
        private int logoPictureId;
        private String logoPictureUrl;
        /**
         * contentId, originalContentId, serviceId and id are independent fields, and no setter
         * derives one from another, so each must be filled on its own.
         */
        private int contentId;
        private String url;
        private int largePictureId;
        private int listPictureId;
        /**
         * Nothing here sorts by this value; it only carries whatever order number was stored.
         */
        private int sort;
        private int contentType;
        private int serviceChannelId;
        private int serviceClassifyId;
        private int publish;
        private String name;
        private int originalContentId;
        private int serviceId;
        /**
         * Stored and returned as given, with no check against any set of allowed values.
         */
        private String enctype;

        /*内容id*/
        private int id;
        /*会员级别*/
        private int memberSub;
        /*更多logo的Url地址*/
        private String moreLogoUrl;

        public String getEnctype() {
            return enctype;
        }

        public void setEnctype(String enctype) {
            this.enctype = enctype;
        }

        public int getLogoPictureId() {
            return logoPictureId;
        }

        public void setLogoPictureId(int logoPictureId) {
            this.logoPictureId = logoPictureId;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getLargePictureId() {
            return largePictureId;
        }

        public void setLargePictureId(int largePictureId) {
            this.largePictureId = largePictureId;
        }

        public String getLogoPictureUrl() {
            return logoPictureUrl;
        }

        public void setLogoPictureUrl(String logoPictureUrl) {
            this.logoPictureUrl = logoPictureUrl;
        }

        public int getServiceChannelId() {
            return serviceChannelId;
        }

        public void setServiceChannelId(int serviceChannelId) {
            this.serviceChannelId = serviceChannelId;
        }

        public int getServiceClassifyId() {
            return serviceClassifyId;
        }

        public void setServiceClassifyId(int serviceClassifyId) {
            this.serviceClassifyId = serviceClassifyId;
        }

        public int getPublish() {
            return publish;
        }

        public void setPublish(int publish) {
            this.publish = publish;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOriginalContentId() {
            return originalContentId;
        }

        public void setOriginalContentId(int originalContentId) {
            this.originalContentId = originalContentId;
        }

        public int getServiceId() {
            return serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public int getListPictureId() {
            return listPictureId;
        }

        public void setListPictureId(int listPictureId) {
            this.listPictureId = listPictureId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMemberSub() {
            return memberSub;
        }

        public void setMemberSub(int memberSub) {
            this.memberSub = memberSub;
        }

        public String getMoreLogoUrl() {
            return moreLogoUrl;
        }

        public void setMoreLogoUrl(String moreLogoUrl) {
            this.moreLogoUrl = moreLogoUrl;
        }
    }
}
