package com.dornevex.mobileplus.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView inside a swipeable or scrolling parent: it keeps the drag while the page itself can
 * scroll in that direction and hands it to the parent once the page reaches its edge.
 */
public class ScrollConflictWebView extends WebView {
    private float lastX;
    private float lastY;

    public ScrollConflictWebView(Context context) {
        super(context);
    }

    public ScrollConflictWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                boolean pageScrolls = Math.abs(dy) >= Math.abs(dx)
                        ? canScrollVertically(dy > 0 ? -1 : 1)
                        : canScrollHorizontally(dx > 0 ? -1 : 1);
                requestDisallowInterceptTouchEvent(pageScrolls);
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(event);
    }

}
