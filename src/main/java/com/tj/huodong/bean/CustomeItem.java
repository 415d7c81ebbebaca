package com.tj.huodong.bean;

/**
 * A custom field of an activity entry.
 */
public class CustomeItem {
    // 1-4 text, 5 files
    private int customType;
    private String displayName;
    // String, List of String, or List of CustomeItemFile for type 5
    private Object value;

    public int getCustomType() {
        return customType;
    }

    public void setCustomType(int customType) {
        this.customType = customType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
