package com.dornevex.mobileplus.bean;

/**
 * Outcome of an amc call: suc (1 = success, -1 = login expired) and the server message.
 */
public class Result {
    private int suc;
    private String msg;

    public boolean isSuccess() {
        return suc == 1;
    }

    /**
     * True when the server refused the call because the login token expired.
     */
    public boolean isToken() {
        return suc == -1;
    }

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
