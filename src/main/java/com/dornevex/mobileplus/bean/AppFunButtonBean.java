package com.dornevex.mobileplus.bean;

/**
 * One top button of the home page and whether it is shown.
 */
public class AppFunButtonBean {
    private String code;
    private boolean isShow;

    public boolean isIsShow() {
        return isShow;
    }

    public String getCode() {
        return code;
    }
}
