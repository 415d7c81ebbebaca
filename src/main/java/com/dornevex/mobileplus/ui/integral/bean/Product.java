/*
 * Holds one product's fields, filled through setters only, with no getters. Unset ints stay 0 and
 * unset strings and the list stay null.
 */
package com.dornevex.mobileplus.ui.integral.bean;

import java.util.List;

/**
 * A points-mall commodity as parsed by hand in JsonParser (listCommodity,
 * getCommodityDetailed).
 */
public class Product {
    private int id;
    private String name;
    private String picUrl;
    /**
     * The list reference is stored as passed, alongside the single picUrl.
     */
    private List<String> pics;
    // points
    private int price;
    /**
     * Plain count as received; nothing here stops it from going negative or checks it against an
     * order.
     */
    private int remain;
    private String merchantName;
    private int commodityType;
    private int deliveryType;
    private String detail;
    private String pickUpAddress;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }
}
