/*
 * Builds a fixed loading indicator in code, with no layout file: a vertical, centred column with
 * an indeterminate progress bar above a small grey caption.
 */
package com.dornevex.mobileplus.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A centred spinner with "加载中..." under it, shown while a list loads.
 */
public class LoadingView extends LinearLayout {

    public LoadingView(Context context) {
        // Passing null attributes lets both constructors share the one set-up path below.
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Added first so the spinner sits above the caption in the vertical column.
        addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.GRAY);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setGravity(Gravity.CENTER);
        addView(text);
    }
}
