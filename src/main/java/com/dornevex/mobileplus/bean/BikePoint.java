/*
 * Models one station with counts, coordinates and two optional distances, and orders stations by
 * whichever distance the shared compareType selects. Coordinates arrive either as one text pair
 * through setCoordinate or as doubles. Each double setter also stores a copy scaled by one million
 * and truncated to int. The online text is derived from status on each read rather than set
 * directly.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;

public class BikePoint implements Serializable, Comparable<BikePoint> {

    private static final long serialVersionUID = 1L;

    /**
     * compareType is static, so changing it changes the order for every BikePoint comparison in
     * the process; it has to stay fixed while a sort runs.
     */
    public static int compareType = 0; //0:line,1:walk

    private int stationId;
    private int stationNo; // 站点序号
    private String number; // 站点编号
    private String name; // 站点名称
    private String address; // 站点地址
    private double longitude;
    private double latitude;
    private Double walkDistance; // 步行路程
    private Double lineDistance; // 直线距离
    private int lon;
    private int lat;

    /*
     * bikeCount 可借车辆 FreeCount 可停车位 lockCount 锁定，可能是锁车/约车
     */
    private int lockCount;
    private int bikeCount;
    private int freeCount;
    private int badNum; // 不可用的车位数量
    private String lastRefreshTime;
    /**
     * 2: 在线，其他: 不在线
     */
    private int status;
    private String isOnLine = "不在线";

    public int getStatus() {
        return status;
    }

    public int getBadNum() {
        return badNum;
    }

    public void setBadNum(int badNum) {
        this.badNum = badNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * isOnLine is rewritten from status on every call, so its initial text only matters to code
     * reading the field directly; status 0, the default, gives that same text anyway.
     */
    public String getIsOnLine() {
        if (status == 2) {
            isOnLine = "在线";
        } else {
            isOnLine = "不在线";
        }
        return isOnLine;
    }

    public int getStationId() {
        return stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public int getStationNo() {
        return stationNo;
    }

    public void setStationNo(int stationNo) {
        this.stationNo = stationNo;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Expects latitude first, then longitude, separated by a comma: "30.5, 120.25" gives latitude
     * 30.5 (lat 30500000) and longitude 120.25 (lon 120250000). Null input changes nothing. A
     * missing comma or a bad number is caught and printed, and if only the second part fails, the
     * latitude has already been updated.
     */
    public void setCoordinate(String coordinate) {
        if (coordinate == null) {
            return;
        }
        try {
            String[] tmp = coordinate.split(",");
            this.setLatitude(Double.parseDouble(tmp[0].trim()));
            this.setLongitude(Double.parseDouble(tmp[1].trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
        // The cast after scaling by 1E6 truncates toward zero, so -0.0000015 becomes -1; setLon
        // and setLat are public and change the int alone without touching the double.
        this.setLon((int) (1E6 * longitude));
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
        this.setLat((int) (1E6 * latitude));
    }

    public int getLon() {
        return lon;
    }

    public void setLon(int lon) {
        this.lon = lon;
    }

    public int getLat() {
        return lat;
    }

    public void setLat(int lat) {
        this.lat = lat;
    }

    public Double getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(Double walkDistance) {
        this.walkDistance = walkDistance;
    }

    public Double getLineDistance() {
        return lineDistance;
    }

    public void setLineDistance(Double lineDistance) {
        this.lineDistance = lineDistance;
    }

    public int getLockCount() {
        return lockCount;
    }

    public void setLockCount(int lockCount) {
        this.lockCount = lockCount;
    }

    public int getBikeCount() {
        return bikeCount;
    }

    public void setBikeCount(int bikeCount) {
        this.bikeCount = bikeCount;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public String getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void setLastRefreshTime(String lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    @Override
    public String toString() {
        return "名称:" + name + "  步行:" + walkDistance + "  车:" + bikeCount + "  位:" + freeCount;
    }

    /**
     * 递增排序
     */
    @Override
    public int compareTo(BikePoint another) {
        // Both branches unbox a Double, so the selected distance must be set on both stations, or
        // a NullPointerException is thrown. Example: line distances 120.0 and 80.0 give a positive
        // result, so the 80.0 station sorts first.
        if (compareType == 0) {
            return lineDistance.compareTo(another.lineDistance);
        } else {
            return walkDistance.compareTo(another.walkDistance);
        }
    }

}
