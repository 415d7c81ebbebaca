/*
 * LinearLayout that takes touch gestures for itself instead of passing them to its children.
 * Because it intercepts ACTION_DOWN, the whole gesture goes to its own onTouchEvent, so its
 * children get no touch events at all.
 */
package com.dornevex.mobileplus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.core.view.MotionEventCompat;

public class ClickLinearLayout extends LinearLayout {

    public ClickLinearLayout(Context context) {
        super(context);
    }

    public ClickLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting on DOWN means no child becomes the touch target. The up and cancel branches
        // only matter while a child still holds the gesture.
        int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                return false;

            case MotionEvent.ACTION_DOWN:
                return true;

            case MotionEvent.ACTION_MOVE:
                return true;
        }
        // Any other action, such as a second pointer going down, is also intercepted.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }



}
