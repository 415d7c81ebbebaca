/*
 * Holds one donation option's name and amount, as set or parsed.
 */
package com.dornevex.mobileplus.ui.liveroom.bean;

/**
 * A donation option of a live room.
 */
public class Reward {
    private String name;
    // yuan
    private String amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
