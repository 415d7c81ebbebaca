package com.dornevex.mobileplus.bean;

/**
 * Home page configuration ($.data of getAppFunButtonConfigNew).
 */
public class AppHomeConfigData {
    private AddTopBtn addTopBtn;

    public AddTopBtn getAddTopBtn() {
        return addTopBtn;
    }
}
