package com.tj.tjbase.customview.flycotab.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    /** The already selected tab was tapped again. */
    void onTabReselect(int position);
}
