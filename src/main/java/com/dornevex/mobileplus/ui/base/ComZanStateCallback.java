package com.dornevex.mobileplus.ui.base;

/**
 * Like state of a comment: success flag and like count.
 */
public interface ComZanStateCallback {
    void onComplete(boolean isSuccess, int count);
}
