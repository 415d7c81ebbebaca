package com.dornevex.mobileplus.listener;

import android.view.View;

/**
 * Tap on the empty-data view, used to reload a list (see SmartRefreshHelp.showEmptyView).
 */
public interface EmptyViewClickListener {
    void onViewClick(View view);
}
