/*
 * Carries a tab string or an int id; the field the constructor does not set keeps its default.
 */
package com.dornevex.mobileplus.event;

public class MainTabEvent {

    public int id;
    public String tab;

    public MainTabEvent(String tab) {
        this.tab = tab;
    }

    public MainTabEvent(int id) {
        this.id = id;
    }
}
