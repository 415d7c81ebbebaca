/*
 * Value object for one rental station near a centre point: its latitude and longitude, address and
 * the distance to it from the centre. It holds no logic beyond accessors and a toString that
 * prints all four fields.
 */
package com.dornevex.mobileplus.ui.rentbike.bean;

/**
 * 周边单车的距离
 */

public class BikeDistance {

    /**
     * 小站纬度
     */
    private double rentLat;
    /**
     * 小站经度
     */
    private double rentLng;
    /**
     * 小站地址
     */
    private String address;
    /**
     * 中心点到小站的距离
     */
    private double bikeDistance;

    public double getRentLat() {
        return rentLat;
    }

    public void setRentLat(double rentLat) {
        this.rentLat = rentLat;
    }

    public double getRentLng() {
        return rentLng;
    }

    public void setRentLng(double rentLng) {
        this.rentLng = rentLng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Kept as a double; NearDistanceListAdapter cuts it to an int and treats it as metres, showing
     * kilometres from 1000 up.
     */
    public double getBikeDistance() {
        return bikeDistance;
    }

    public void setBikeDistance(double bikeDistance) {
        this.bikeDistance = bikeDistance;
    }

    @Override
    public String toString() {
        return "BikeDistance{" +
                "address='" + address + '\'' +
                ", bikeDistance=" + bikeDistance +
                ", rentLat=" + rentLat +
                ", rentLng=" + rentLng +
                '}';
    }
}
