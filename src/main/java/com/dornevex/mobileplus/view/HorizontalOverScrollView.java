/*
 * Lets a horizontal list be pulled past its right end as a "see more" gesture.
 * onInterceptTouchEvent takes a gesture over once the finger has moved left past the touch slop
 * while the first child cannot scroll further right. onTouchEvent then shifts that child and
 * reports a new label each time the pull crosses the threshold. On lift or cancel the child
 * springs back.
 */
package com.dornevex.mobileplus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps a horizontal list. Dragging left past the list's end pulls the list along; while pulled
 * the listener gets the label to show ("左滑查看更多" / "释放查看更多"), and letting go past the
 * threshold calls onRelease. The list then springs back.
 */
public class HorizontalOverScrollView extends FrameLayout {
    private static final String TEXT_MORE = "左滑查看更多";
    private static final String TEXT_RELEASE = "释放查看更多";

    public interface OnReleaseListener {
        void onMoreText(String text);

        void onRelease();
    }

    private final int touchSlop;
    /**
     * Translation, 60dp in pixels, at which letting go counts as a release; at density 3 that is
     * 180px of translation, or 360px of finger travel after takeover.
     */
    private final float threshold;
    private OnReleaseListener onReleaseListener;
    private float downX;
    private float lastX;
    /**
     * pulling is set only when a gesture is intercepted and routes onTouchEvent into the pull
     * logic; pastThreshold records which side of the threshold the last move ended on, so a label
     * is sent only when that side changes.
     */
    private boolean pulling;
    private boolean pastThreshold;

    public HorizontalOverScrollView(Context context) {
        this(context, null);
    }

    public HorizontalOverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnReleaseListener(OnReleaseListener onReleaseListener) {
        this.onReleaseListener = onReleaseListener;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with the pull cleared; downX stays fixed as the origin of
                // the slop test.
                downX = lastX = ev.getX();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Taken over only for a leftward drag when the list cannot scroll further right.
                if (content != null && downX - ev.getX() > touchSlop && !content.canScrollHorizontally(1)) {
                    pulling = true;
                    // Later moves are measured from the takeover point, so the content does not
                    // jump by the distance already travelled.
                    lastX = ev.getX();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || !pulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel is applied, clamped at 0 so the content only moves
                // left: at translation -20, a further 40px leftward move gives -40, while dragging
                // right past the start stops at 0.
                float offset = Math.min(0, content.getTranslationX() + (ev.getX() - lastX) / 2);
                lastX = ev.getX();
                content.setTranslationX(offset);
                boolean past = -offset >= threshold;
                if (past != pastThreshold) {
                    pastThreshold = past;
                    if (onReleaseListener != null) {
                        onReleaseListener.onMoreText(past ? TEXT_RELEASE : TEXT_MORE);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Springs back over 200ms whether or not a release is reported.
                content.animate().translationX(0).setDuration(200).start();
                pulling = false;
                // A lift past the threshold reports the release; a cancel past it sends the pull
                // label again; below the threshold nothing is reported.
                if (pastThreshold) {
                    pastThreshold = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && onReleaseListener != null) {
                        onReleaseListener.onRelease();
                    } else if (onReleaseListener != null) {
                        onReleaseListener.onMoreText(TEXT_MORE);
                    }
                }
                return true;
            default:
                // Other actions of a taken-over gesture are consumed here.
                return true;
        }
    }
}
