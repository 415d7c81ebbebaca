package com.dornevex.mobileplus.ui.practice.bean;

/**
 * One entry of a practice ranking.
 */
public class PracticeRankBean {
    private String name;
    private String iconUrl;
    // hours or likes, by rank type
    private String value;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getValue() {
        return value;
    }
}
