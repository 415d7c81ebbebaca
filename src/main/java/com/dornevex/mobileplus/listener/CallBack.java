/*
 * xUtils string/typed callback with empty default bodies, so callers override only what they need.
 */
package com.dornevex.mobileplus.listener;

import org.xutils.common.Callback;

public abstract class CallBack<T> implements Callback.CommonCallback<T> {

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ex.printStackTrace();
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
