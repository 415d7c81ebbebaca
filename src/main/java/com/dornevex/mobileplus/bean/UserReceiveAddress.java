/*
 * Address holder filled through setters: id, receiver name, phone, province, city, county, street
 * detail and a default flag. Values are stored as given. Nothing here checks the phone, trims text
 * or keeps only one address marked as default.
 */
package com.dornevex.mobileplus.bean;

/**
 * A delivery address of the points mall.
 */
public class UserReceiveAddress {
    private String addressId;
    private String receiverName;
    private String phone;
    private String province;
    private String city;
    private String county;
    private String detailAddress;
    /**
     * Its setter is setIsDefaultAddress, which keeps the is prefix of the field name.
     */
    private boolean isDefaultAddress;

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setIsDefaultAddress(boolean isDefaultAddress) {
        this.isDefaultAddress = isDefaultAddress;
    }
}
