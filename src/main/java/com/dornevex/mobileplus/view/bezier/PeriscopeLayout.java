/*
 * Consumes every touch and, on each finger lift, adds a heart-shaped text view at the bottom
 * centre. Each heart gets its own value animator, which moves it along a Bezier curve built from
 * the layout's current size and removes the view when the animation ends, so the layout holds only
 * hearts still in flight.
 */
package com.dornevex.mobileplus.view.bezier;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * The live room's like layer: each tap sends a heart floating up from the bottom centre along a
 * random cubic Bezier curve, fading out as it rises.
 */
public class PeriscopeLayout extends RelativeLayout {
    /**
     * Each heart takes one of these ARGB colours at random.
     */
    private static final int[] COLORS = {0xFFE8445A, 0xFFFF9800, 0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0};
    private final Random random = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP adds a heart, so a tap or a drag adds one heart per final finger lift.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            addHeart();
        }
        // Returning true claims the gesture from its ACTION_DOWN; without that, the later
        // ACTION_UP would never arrive here.
        return true;
    }

    private void addHeart() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextSize(24);
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        heart.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(heart, lp);
        heart.setShadowLayer(2, 0, 0, Color.WHITE);
        // The minimum of 1 is needed because random.nextInt requires a positive bound, and the
        // layout can be zero-sized before its first layout pass.
        final int w = Math.max(getWidth(), 1);
        final int h = Math.max(getHeight(), 1);
        final PointF p0 = new PointF(0, 0);
        // The control points climb a third of the height at a time, each at a random horizontal
        // offset up to half the width either side of centre. On a 900x1200 layout, P3 ends 1200 px
        // above the start.
        final PointF p1 = new PointF(random.nextInt(w) - w / 2f, -h / 3f);
        final PointF p2 = new PointF(random.nextInt(w) - w / 2f, -h * 2 / 3f);
        final PointF p3 = new PointF(random.nextInt(w) - w / 2f, -h);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(2500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float t = (float) a.getAnimatedValue();
                float u = 1 - t;
                // B(t) = u^3 P0 + 3u^2 t P1 + 3u t^2 P2 + t^3 P3
                heart.setTranslationX(u * u * u * p0.x + 3 * u * u * t * p1.x + 3 * u * t * t * p2.x + t * t * t * p3.x);
                heart.setTranslationY(u * u * u * p0.y + 3 * u * u * t * p1.y + 3 * u * t * t * p2.y + t * t * t * p3.y);
                // Opacity falls linearly with t, from 1 at the bottom to 0 at the top of the
                // curve.
                heart.setAlpha(u);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // Removing each heart when its animation ends keeps finished hearts from piling up
                // as child views.
                removeView(heart);
            }
        });
        animator.start();
    }
}
