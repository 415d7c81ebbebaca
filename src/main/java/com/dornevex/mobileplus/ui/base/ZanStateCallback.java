package com.dornevex.mobileplus.ui.base;

/**
 * Like state query result: request success, whether liked, and the like count.
 */
public interface ZanStateCallback {
    void onComplete(boolean isSuccess, boolean isZaned, int count);
}
