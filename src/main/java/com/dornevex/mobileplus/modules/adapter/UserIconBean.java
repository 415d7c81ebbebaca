package com.dornevex.mobileplus.modules.adapter;

/**
 * One shortcut of the "mine" page grid: icon resource, label and its click type.
 */
public class UserIconBean {
    private int type;
    private int photo;
    private String name;

    public void setType(int type) {
        this.type = type;
    }

    public int getPhoto() {
        return photo;
    }

    public void setPhoto(int photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
