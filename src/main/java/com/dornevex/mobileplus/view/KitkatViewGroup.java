package com.dornevex.mobileplus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dornevex.mobileplus.utils.ScreenUtils;

/**
 * The layer that sits under a translucent status bar: it adds the status bar height to its top
 * padding so its content starts below the bar while its background shows behind it.
 */
public class KitkatViewGroup extends LinearLayout {

    public KitkatViewGroup(Context context) {
        this(context, null);
    }

    public KitkatViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(getPaddingLeft(), getPaddingTop() + ScreenUtils.getStatusBarHeight(context),
                getPaddingRight(), getPaddingBottom());
    }
}
