/*
 * Event object that pairs an integer name with an AppTheme. Unlike AppThemeEvent, its fields are
 * private, so outside code goes through the accessors.
 */
package com.dornevex.mobileplus.event;

import com.dornevex.mobileplus.bean.AppTheme;

public class AppThemeEvents {
    private int name;
    private AppTheme appTheme;

    public AppThemeEvents(int name, AppTheme appTheme) {
        this.name = name;
        this.appTheme = appTheme;
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public AppTheme getAppTheme() {
        return appTheme;
    }

    public void setAppTheme(AppTheme appTheme) {
        this.appTheme = appTheme;
    }
}
