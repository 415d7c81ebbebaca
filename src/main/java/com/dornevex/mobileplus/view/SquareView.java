/*
 * Makes a RelativeLayout square by measuring it with its width spec reused as its height spec.
 */
package com.dornevex.mobileplus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout as tall as it is wide.
 */
public class SquareView extends RelativeLayout {

    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are laid out within a height equal to the given width, whatever height the
        // layout params ask for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
