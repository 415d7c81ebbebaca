package com.dornevex.mobileplus.ui.base;

/**
 * Result of adding or cancelling a like: success flag and the new like count.
 */
public interface AddCancleZanCallback {
    void onComplete(boolean isSuccess, int count);
}
