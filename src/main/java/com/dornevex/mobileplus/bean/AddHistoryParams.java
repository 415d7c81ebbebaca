/*
 * A caller fills one history record through the setters, and the getters are what the JSON writer
 * reads. No field is checked or defaulted here, so whatever is left unset goes out as the Java
 * default.
 */
package com.dornevex.mobileplus.bean;

/**
 * Parameters of one browsing-history record sent to the server (as JSON, written through the getters).
 */
public class AddHistoryParams {
    /**
     * Spelled with a capital ID, unlike userId and typeId. A serializer that works from names
     * sends the key as spelled, so renaming it changes the request.
     */
    private int contentID;
    private int contentType;
    private String deviceId;
    private String deviceType;
    private String imageUrl;
    private int sourceType;
    private String title;
    private int typeId;
    /**
     * A primitive int, so an unset user is sent as 0, not left out; the same holds for
     * contentType, sourceType and typeId.
     */
    private int userId;
    /**
     * String fields left unset stay null; whether a null key appears in the JSON depends on the
     * serializer.
     */
    private String videoUrl;

    public void setContentID(int contentID) {
        this.contentID = contentID;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getContentID() {
        return contentID;
    }

    public int getContentType() {
        return contentType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getUserId() {
        return userId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
