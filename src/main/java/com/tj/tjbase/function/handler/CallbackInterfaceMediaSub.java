package com.tj.tjbase.function.handler;

/** Result of a subscription toggle: success, and 1 = subscribed, 2 = unsubscribed. */
public interface CallbackInterfaceMediaSub {
    void onComplete(boolean isSuccess, int state);
}
