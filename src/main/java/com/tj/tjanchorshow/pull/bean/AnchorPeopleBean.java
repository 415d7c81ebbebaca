package com.tj.tjanchorshow.pull.bean;

/**
 * Viewer count of an anchor live.
 */
public class AnchorPeopleBean {
    private int viewPeople;

    public int getViewPeople() {
        return viewPeople;
    }
}
