package com.tj.tjjifeng.event;

/** LiveEventBus keys of the points mall. */
public class IntegralShopEvent {
    /** Posted when an order changed (paid, cancelled); the order list reloads. */
    public static final String REFRESH_MY_ORDER_LIST = "jifen_refresh_my_order_list";
}
