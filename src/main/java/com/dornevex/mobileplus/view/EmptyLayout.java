package com.dornevex.mobileplus.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's status overlay: the base module's EmptyLayout (spinner while loading, "tap to retry"
 * after an error, a note that there is no data), shown loading from the start.
 */
public class EmptyLayout extends com.tj.tjbase.customview.EmptyLayout {

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEmptyStatus(STATUS_LOADING);
    }
}
