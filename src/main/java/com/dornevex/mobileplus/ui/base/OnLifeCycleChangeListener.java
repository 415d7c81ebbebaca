package com.dornevex.mobileplus.ui.base;

/**
 * Receives the lifecycle of the host BaseActivityByDust (see setOnLifeCycleChangeListener).
 */
public interface OnLifeCycleChangeListener {
    void onLifeCycleCreate();

    void onLifeCycleStart();

    void onLifeCycleResume();

    void onLifeCyclePause();

    void onLifeCycleStop();

    void onLifeCycleDestroy();
}
