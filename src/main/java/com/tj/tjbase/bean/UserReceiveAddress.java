/*
 * Serializable holder of one delivery address of the member: an id, the receiver's name and phone,
 * province, city and county as separate strings, a detail line and a default flag, each with a
 * getter and setter. Being Serializable, an address can go into a Bundle or Intent extra whole.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/** A delivery address of the member (points mall orders). */
public class UserReceiveAddress implements Serializable {
    /**
     * Stays 0 until set, as for any int field. The class itself sets no id.
     */
    private int id;
    private String receiverName;
    private String phone;
    private String province;
    private String city;
    private String county;
    private String detailAddress;
    /**
     * Each instance carries only its own flag; this class holds no list, so it does not decide
     * which single address of a list is the default.
     */
    private boolean defaultAddress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public boolean isDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }
}
