package com.dornevex.mobileplus.ui.liveroom.bean;

import java.math.BigDecimal;

/**
 * A flower option of a live room and the count the user sends.
 */
public class Flower {
    // JSON key "name"
    private String title;
    // JSON key "picUrl"
    private String imageUrl;
    // price of one flower, yuan
    private String amount;
    private int type;
    // 1 = paid, 0 = free
    private int chargeType;
    // how many are sent
    private int number = 1;

    public boolean isMoney() {
        return chargeType == 1;
    }

    /**
     * Price of all flowers sent, amount x number, e.g. "0.10" x 3 gives "0.30".
     */
    public String getTotal() {
        BigDecimal price = amount == null || amount.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(amount.trim());
        return price.multiply(BigDecimal.valueOf(number)).toPlainString();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
