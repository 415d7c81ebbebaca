/*
 * Holds just the status code and server message of the reply, each readable and settable on its
 * own.
 */
package com.dornevex.mobileplus.bean;

/**
 * Answer of a politics (Q&A) detail request.
 */
public class PoliticsDetailsBean {
    private int suc;
    private String message;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
