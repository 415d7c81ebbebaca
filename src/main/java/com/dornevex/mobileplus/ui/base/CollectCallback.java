package com.dornevex.mobileplus.ui.base;

/**
 * Result of adding or cancelling a favourite.
 */
public interface CollectCallback {
    void onAdd(boolean isSuccess);

    void oncancel(boolean isSuccess);
}
