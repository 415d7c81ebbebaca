package com.dornevex.mobileplus.ui.base;

/**
 * Completion callback carrying only the success flag.
 */
public interface CallbackInterface {
    void onComplete(boolean isSuccess);
}
