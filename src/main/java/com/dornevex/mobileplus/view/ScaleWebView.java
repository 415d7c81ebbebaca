/*
 * Feeds every touch to a scale gesture detector before the WebView's own handling, and keeps the
 * product of the scale factors over one pinch in a field. The detector's callbacks reset that
 * product when a pinch begins, multiply it on each step, and pass it to the listener when the
 * pinch ends.
 */
package com.dornevex.mobileplus.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.webkit.WebView;

/**
 * A WebView that reports pinch gestures: when a pinch ends, the ScaleListener gets how much the
 * fingers spread (above 1) or closed (below 1), so the page can change its text size.
 */
public class ScaleWebView extends WebView {

    public interface ScaleListener {
        void onScaleListener(float scalePercent);
    }

    private ScaleListener scaleListener;
    private final ScaleGestureDetector detector;
    /**
     * The product of the scale factors in the current pinch; a value of 1 means no net change.
     */
    private float scale = 1f;

    public ScaleWebView(Context context) {
        this(context, null);
    }

    public ScaleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                // Resetting at the start of each pinch makes the reported value cover only that
                // pinch.
                scale = 1f;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Factors multiply: steps of 1.1 and then 1.2 give 1.32, a net spread of 32%.
                scale *= d.getScaleFactor();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector d) {
                // A pinch whose product is exactly 1 is not reported.
                if (scaleListener != null && scale != 1f) {
                    scaleListener.onScaleListener(scale);
                }
            }
        });
    }

    public void setScaleListener(ScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // The WebView still receives every event, so its own scrolling and zooming keep working;
        // the detector's result is ignored.
        return super.onTouchEvent(event);
    }
}
