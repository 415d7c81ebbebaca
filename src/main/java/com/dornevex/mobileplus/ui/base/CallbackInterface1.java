package com.dornevex.mobileplus.ui.base;

/**
 * Completion callback with a success flag and a value (a subscription state, a chance count ...).
 */
public interface CallbackInterface1 {
    void onComplete(boolean isSuccess, int value);
}
