package com.tj.baoliao.event;

/**
 * LiveEventBus keys of the tip module.
 */
public class BaoLiaoBusConstant {
    /**
     * Posted (a String) after a tip is published; "my tips" lists reload from their first page.
     */
    public static final String REFRESH_MINE_BAOLIAO_LIST = "refresh_mine_baoliao_list";
}
