/*
 * A settings entry that pairs a display name with a font scale factor and a flag marking the
 * selected entry; only setters fill it, so a new instance has a null name, scale 0 and no
 * selection.
 */
package com.dornevex.mobileplus.ui.user.bean;

/**
 * A font size / display size choice of the font settings.
 */
public class UserSizeBean {
    private String userSizeName;
    private float fontScale;
    // the chosen entry
    private boolean userSizeClick;

    public String getUserSizeName() {
        return userSizeName;
    }

    public void setUserSizeName(String userSizeName) {
        this.userSizeName = userSizeName;
    }

    public float getFontScale() {
        return fontScale;
    }

    public void setFontScale(float fontScale) {
        this.fontScale = fontScale;
    }

    public boolean isUserSizeClick() {
        return userSizeClick;
    }

    public void setUserSizeClick(boolean userSizeClick) {
        this.userSizeClick = userSizeClick;
    }
}
