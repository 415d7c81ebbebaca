/*
 * Getters only, with no setters or constructor, so the six URLs can only be filled by field-level
 * deserialization of the home config. Any URL missing from the input stays null.
 */
package com.dornevex.mobileplus.bean;

/**
 * Icons (normal / pressed, three variants) of the home "add" button, from the home config.
 */
public class AddTopBtn {
    private String iconUrlNormal;
    private String iconUrlNormal1;
    private String iconUrlNormal2;
    private String iconUrlPress;
    private String iconUrlPress1;
    private String iconUrlPress2;

    public String getIconUrlNormal() {
        return iconUrlNormal;
    }

    public String getIconUrlNormal1() {
        return iconUrlNormal1;
    }

    public String getIconUrlNormal2() {
        return iconUrlNormal2;
    }

    public String getIconUrlPress() {
        return iconUrlPress;
    }

    public String getIconUrlPress1() {
        return iconUrlPress1;
    }

    public String getIconUrlPress2() {
        return iconUrlPress2;
    }
}
