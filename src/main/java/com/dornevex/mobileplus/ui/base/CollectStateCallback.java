package com.dornevex.mobileplus.ui.base;

/**
 * Favourite state query result: request success, whether collected, and the collect count.
 */
public interface CollectStateCallback {
    void onComplete(boolean isSuccess, boolean isCollected, int count);
}
