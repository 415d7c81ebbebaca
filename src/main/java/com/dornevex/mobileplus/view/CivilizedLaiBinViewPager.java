/*
 * Outer ViewPager that lets nested loop banners keep their horizontal drags but claims drags over
 * any other nested ViewPager.
 */
package com.dornevex.mobileplus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.view.CBLoopViewPager;

/**
 * 滑动窗口
 */
public class CivilizedLaiBinViewPager extends ViewPager {
    public CivilizedLaiBinViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 实现该方法便于banner轮播时ViewPager的滑动冲突
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Answering true means a child can scroll, so this pager leaves the drag to the banner;
        // false makes this pager take the swipe instead.
        if (v != this && v instanceof CBLoopViewPager) {
            return true;
        } else if (v != this && v instanceof ViewPager) {
            return false;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
