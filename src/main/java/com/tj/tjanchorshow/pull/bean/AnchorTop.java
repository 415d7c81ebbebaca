package com.tj.tjanchorshow.pull.bean;

/**
 * Like count of an anchor live.
 */
public class AnchorTop {
    private int total;

    public int getTotal() {
        return total;
    }
}
