// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.view): the pager inside a banner; with looping on
// it pages through a long run of repeated positions so it can turn endlessly in both directions.
package com.bigkoo.convenientbanner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class CBLoopViewPager extends ViewPager {
    public CBLoopViewPager(Context context) {
        super(context);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes each page turn take the given time (ViewPager has no setter for it). */
    public void setScrollDuration(int millis) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            field.set(this, new FixedScroller(getContext(), (Interpolator) interpolatorField.get(null), millis));
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // keeps the default duration
        }
    }

    private static class FixedScroller extends Scroller {
        private final int duration;

        FixedScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
