/*
 * Event object that pairs a name string with an AppThemeDataBean. Both fields are public, so
 * callers can read them directly as well as through the getters and setters.
 */
package com.dornevex.mobileplus.event;

import com.tj.huodong.bean.AppThemeDataBean;

public class AppThemeEvent {

    public String name;
    public AppThemeDataBean mAppThemeBean;

    public AppThemeEvent(String name, AppThemeDataBean mAppThemeBean) {
        this.name = name;
        this.mAppThemeBean = mAppThemeBean;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AppThemeDataBean getAppThemeBean() {
        return mAppThemeBean;
    }

    public void setAppThemeBean(AppThemeDataBean appThemeBean) {
        mAppThemeBean = appThemeBean;
    }
}
