package com.dornevex.mobileplus.bean;

/**
 * Answer of a message delete: {suc, message}.
 */
public class DeleteItemBean {
    private int suc;
    private String message;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }
}
