package com.dornevex.mobileplus.ui.subcribe_horn.listeners;

/**
 * The "more" links of the followed-accounts header: all accounts to subscribe to, and all of the
 * member's subscriptions.
 */
public interface OnClickMediaMoreListener {
    void onItemClickMediaMore();

    void onItemClickMySubscribeMore();
}
