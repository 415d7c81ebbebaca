package com.dornevex.mobileplus.ui.liveroom.bean;

/**
 * A tab of a live room page.
 */
public class LiveRoomTabBean {
    private String name;
    // tab kind, e.g. "jmd" for the programme list
    private String category;
    private int tabType;

    public LiveRoomTabBean(String name, String category, int tabType) {
        this.name = name;
        this.category = category;
        this.tabType = tabType;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public int getTabType() {
        return tabType;
    }
}
