/*
 * Holds one order's fields, filled one setter at a time, and defines no getters. Fields that are
 * never set keep Java defaults: 0 for the ints and null for the strings. A parsed value of 0
 * therefore looks the same as a missing one. Codes such as commodityType, deliveryType and status
 * are stored as raw integers, and nothing in the class maps them to meanings.
 */
package com.dornevex.mobileplus.ui.integral.bean;

/**
 * A points-mall order as parsed by hand in JsonParser (listOrderFormByMerchantId,
 * getOrderFormDetailed).
 */
public class Order {
    private int id;
    private String serialNumber;
    private String authenticationCode;
    private int commodityId;
    private String commodityName;
    private String commodityDetail;
    private String picUrl;
    private int commodityType;
    /**
     * Quantity ordered, kept apart from the per-item price below.
     */
    private int commodityNumber;
    // points per item
    private int price;
    /**
     * Kept as the raw integer; the delivery and pick-up address fields are both present, and no
     * check ties either one to this code.
     */
    private int deliveryType;
    private String deliveryAddress;
    private String pickUpAddress;
    private String linkMan;
    private String phoneNumber;
    /**
     * The express fields stay null until set, for example on an order that has not been shipped.
     */
    private String expressName;
    private String expressSerialNumber;
    private int status;
    /**
     * The three times are kept as the strings received; they are not parsed and no time zone is
     * applied.
     */
    private String orderFormTime;
    private String deliveryTime;
    private String exchangeTime;

    public void setId(int id) {
        this.id = id;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setCommodityDetail(String commodityDetail) {
        this.commodityDetail = commodityDetail;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public void setCommodityNumber(int commodityNumber) {
        this.commodityNumber = commodityNumber;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setExpressSerialNumber(String expressSerialNumber) {
        this.expressSerialNumber = expressSerialNumber;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOrderFormTime(String orderFormTime) {
        this.orderFormTime = orderFormTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }
}
