/*
 * Plain data holder for one service entry, with about three dozen private fields, each read and
 * written only through its own getter and setter, and no validation, conversion or logic between
 * them. Every int field starts at 0 and every String field at null, so a field that was never set
 * cannot be told apart from an explicit 0 or null. Nothing here links one field to another: for
 * example, the picture URLs and their matching picture ids are stored separately and never checked
 * against each other.
 */
package com.dornevex.mobileplus.bean;

public class FloorServiceDetailBean {
    private String introduction;
    private String longPictureUrl;
    /**
     * specialType, videoType, contentType and the other int codes are kept as raw numbers; this
     * class defines no named values or range for them and accepts any int, negatives included.
     */
    private int specialType;
    private int videoType;
    /**
     * originalContentId, contentId and id are three independent ints; setting one never updates
     * the others.
     */
    private int originalContentId;
    private int contentId;
    private int contentType;
    /**
     * channelIds holds all channel ids in one String; this class does no splitting or parsing, so
     * any separator format is up to whoever fills and reads it.
     */
    private String channelIds;
    private String enctype;
    /**
     * modifiedTime and createdTime are kept as text exactly as set, not parsed into dates, so any
     * ordering or formatting has to parse them first.
     */
    private String modifiedTime;
    private String largePictureUrl;
    private int logoPictureId;
    private String listThumbnail;
    /**
     * sort is a plain int with default 0; nothing in this class orders entries by it.
     */
    private int sort;
    private String url;
    private String contentName;
    private int largePictureId;
    private String logoPictureUrl;
    private String pictureUrl;
    private int serviceClassifyId;
    /**
     * publish is an int, not a boolean, so any value is accepted, not only 0 and 1.
     */
    private int publish;
    private String name;
    private String createdTime;
    private String channelName;
    private int id;
    /**
     * classfyStyleMode and indexMode are independent int modes; both default to 0.
     */
    private int classfyStyleMode;
    private int indexMode;
    /**
     * wechatAppletGhid and wechatPath are stored side by side as two Strings; neither setter
     * checks that the other is set.
     */
    private String wechatAppletGhid;
    private String wechatPath;

    /**
     * classifyId is separate from serviceClassifyId; the class keeps both and copies neither into
     * the other.
     */
    private int classifyId;
    private int raffleForm;
    /**
     * serviceType holds text and starts as null, unlike the int type fields, which start at 0.
     */
    private String serviceType;

    /**
     * oid and ref are free-form Strings with no checks; both stay null until set.
     */
    private String oid;
    private String ref;

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getLongPictureUrl() {
        return longPictureUrl;
    }

    public void setLongPictureUrl(String longPictureUrl) {
        this.longPictureUrl = longPictureUrl;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;

    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getOriginalContentId() {
        return originalContentId;
    }

    public void setOriginalContentId(int originalContentId) {
        this.originalContentId = originalContentId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }

    public String getEnctype() {
        return enctype;
    }

    public void setEnctype(String enctype) {
        this.enctype = enctype;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getLargePictureUrl() {
        return largePictureUrl;
    }

    public void setLargePictureUrl(String largePictureUrl) {
        this.largePictureUrl = largePictureUrl;
    }

    public int getLogoPictureId() {
        return logoPictureId;
    }

    public void setLogoPictureId(int logoPictureId) {
        this.logoPictureId = logoPictureId;
    }

    public String getListThumbnail() {
        return listThumbnail;
    }

    public void setListThumbnail(String listThumbnail) {
        this.listThumbnail = listThumbnail;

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

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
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

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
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

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassfyStyleMode() {
        return classfyStyleMode;
    }

    public void setClassfyStyleMode(int classfyStyleMode) {
        this.classfyStyleMode = classfyStyleMode;
    }

    public int getIndexMode() {
        return indexMode;
    }

    public void setIndexMode(int indexMode) {
        this.indexMode = indexMode;
    }

    public String getWechatAppletGhid() {
        return wechatAppletGhid;
    }

    public void setWechatAppletGhid(String wechatAppletGhid) {
        this.wechatAppletGhid = wechatAppletGhid;
    }

    public String getWechatPath() {
        return wechatPath;
    }

    public void setWechatPath(String wechatPath) {
        this.wechatPath = wechatPath;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }
}
