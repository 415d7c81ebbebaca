/*
 * A plain mutable holder with a no-argument constructor. Nothing is checked on set, and each
 * getter returns exactly what its setter last stored. Text fields start as null and number fields
 * as 0, so a bean that is never filled in still reads without error.
 */
package com.tj.tjbase.ctsdk;

/**
 * Properties of one analytics event (login, like, share, read, page view, service use);
 * SensorsDataAPP puts the ones that are set into the event. Names follow the event properties.
 */
public class SensorsDataBean {
    /**
     * Kept as text, like every identifier here, so the caller's value passes through unchanged.
     */
    private String uid;
    private String phone_number;
    /**
     * Primitive doubles: a bean whose coordinates were never set reads 0.0 for both, not null, so
     * "no location" and a real 0,0 position look the same here.
     */
    private double gps_lat;
    private double gps_lng;
    private String name;
    private String title;
    private String article_id;
    private String columnName;
    private String content_type;
    private String keyword;
    private String link;
    /**
     * A String rather than a boolean, so any text the caller sets is kept as is; nothing here
     * limits it to two values.
     */
    private String is_original;
    /**
     * Plain text that SensorsSharePlatFormType.getPlatFormType() can supply; for Default that text
     * is empty, while a bean that never had a platform set holds null.
     */
    private String platform;
    /**
     * Stored independently of publish_date_time; neither setter derives or updates the other, so a
     * caller wanting both must set both.
     */
    private String publish_date;
    /**
     * A long that starts at 0 when not set, like the coordinates.
     */
    private long publish_date_time;
    private String thumbnail;
    private String oid;
    private String ref;
    /**
     * Together with serviceType it describes a service use; like every field here it stays null
     * unless set.
     */
    private String serviceName;
    private String serviceType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public double getGps_lat() {
        return gps_lat;
    }

    public void setGps_lat(double gps_lat) {
        this.gps_lat = gps_lat;
    }

    public double getGps_lng() {
        return gps_lng;
    }

    public void setGps_lng(double gps_lng) {
        this.gps_lng = gps_lng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIs_original() {
        return is_original;
    }

    public void setIs_original(String is_original) {
        this.is_original = is_original;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(String publish_date) {
        this.publish_date = publish_date;
    }

    public long getPublish_date_time() {
        return publish_date_time;
    }

    public void setPublish_date_time(long publish_date_time) {
        this.publish_date_time = publish_date_time;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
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

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
