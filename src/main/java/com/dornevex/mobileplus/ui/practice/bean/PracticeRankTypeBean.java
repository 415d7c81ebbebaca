package com.dornevex.mobileplus.ui.practice.bean;

/**
 * A practice ranking tab.
 */
public class PracticeRankTypeBean {
    private String name;
    private int type;
    // number of entries the ranking shows
    private int rank;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getRank() {
        return rank;
    }
}
