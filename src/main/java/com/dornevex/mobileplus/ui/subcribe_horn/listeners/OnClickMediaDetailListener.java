package com.dornevex.mobileplus.ui.subcribe_horn.listeners;

/**
 * A tap on a self-media account in a list; the implementor maps the value to the account and opens
 * its page (a list position or an account id, as the implementor documents).
 */
public interface OnClickMediaDetailListener {
    void onItemClickMediaDetail(int position);
}
