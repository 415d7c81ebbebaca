/*
 * Holds a category's id and name; no code in the class sets them, only the getters read them.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.bean;

/**
 * A self-media category.
 */
public class CategoryBean {
    private int id;
    private String categoryName;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
