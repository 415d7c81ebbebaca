/*
 * Read-only scrolling-area entry with a display name, a picture address, a button code and an int
 * type. It has no setters, so unfilled fields stay null or 0. It is Serializable, so it can be
 * written with Java serialization.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;

/**
 * One entry of the horizontally scrolling recommendation area.
 */
public class SrollAreaBean implements Serializable {
    private String name;
    private String picUrl;
    private String buttonCode;
    private int type;

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getButtonCode() {
        return buttonCode;
    }

    public int getType() {
        return type;
    }
}
