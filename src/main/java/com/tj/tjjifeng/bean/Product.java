/*
 * Serializable description of a points-mall commodity, so it can be put in an Intent extra. It
 * holds the pictures, point and cash prices, remain count, per-member limit, delivery mode and
 * HTML detail. Id is the only field with a setter; everything else is read-only once created.
 */
package com.tj.tjjifeng.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A points-mall commodity.
 */
public class Product implements Serializable {
    /**
     * The only field that code can change after creation.
     */
    private int id;
    private String name;
    private String picUrl;
    /**
     * Can sit beside picUrl; neither is derived from the other here.
     */
    private List<String> pics;
    // points
    private int price;
    // yuan
    private double money;
    // money as shown
    private String moneyStr;
    private int remain;
    // 1 points, 2 money, 3 points + money
    private int exchangeMode;
    // per member, 0 = no limit
    private int exchangeNumber;
    private String merchantName;
    // 1 pick up, 2 express
    private int deliveryType;
    private String pickUpAddress;
    // html
    private String detail;
    /**
     * All three discounts are boxed, so each is null when absent rather than 0.0.
     */
    private Double alipayDiscountAmount;
    private Double ccbDiscountAmount;
    private Double weChatDiscountAmount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<String> getPics() {
        return pics;
    }

    public int getPrice() {
        return price;
    }

    public double getMoney() {
        return money;
    }

    public String getMoneyStr() {
        return moneyStr;
    }

    public int getRemain() {
        return remain;
    }

    public int getExchangeMode() {
        return exchangeMode;
    }

    public int getExchangeNumber() {
        return exchangeNumber;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public String getDetail() {
        return detail;
    }

    public Double getAlipayDiscountAmount() {
        return alipayDiscountAmount;
    }

    public Double getCcbDiscountAmount() {
        return ccbDiscountAmount;
    }

    public Double getWeChatDiscountAmount() {
        return weChatDiscountAmount;
    }
}
