package com.dornevex.mobileplus.bean;

/**
 * One day the user signed in (签到).
 */
public class UserBookInData {
    private String signtime;

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }
}
