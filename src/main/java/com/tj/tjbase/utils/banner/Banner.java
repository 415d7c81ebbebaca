/*
 * Shows a list of items as an endlessly looping ViewPager carousel inside a FrameLayout, with page
 * views built by an ImageLoaderInterface. The setters configure the pager and must be followed by
 * init to apply the side padding; update then supplies items and jumps to a middle page. The
 * adapter reports items.size() * LOOP * 2 positions, and getRealPosition maps each back to an item
 * with modulo. A main-thread task advances one page every delayTime while auto play is on and
 * there are at least two items; touches, attach and detach pause and restart it.
 */
package com.tj.tjbase.utils.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless picture carousel on a ViewPager. Pages are made by the ImageLoaderInterface; with
 * auto play the next page comes every delay time. The side pages can peek in (left/right page
 * width, page margin). Pager positions map to list positions through getRealPosition.
 */
public class Banner extends FrameLayout {

    /** Pages on each side of the middle, enough to scroll for a long time in both directions. */
    private static final int LOOP = 1000;

    private final ViewPager viewPager;
    /**
     * All autoTask posts go through this one handler, so removeCallbacks on it clears every
     * pending advance.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> items = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean autoPlay;
    private int delayTime = 3000;
    private int leftPageWidth;
    private int rightPageWidth;

    /**
     * Reposts itself after each advance, so it keeps running until auto play is off, fewer than
     * two items remain, or it is removed.
     */
    private final Runnable autoTask = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && items.size() > 1) {
                // Starting from the middle page, there are LOOP * size steps left before the end,
                // e.g. 3000 steps for 3 items.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Turning off clipping lets neighbouring pages draw in the padding that init sets, so they
        // peek in at the sides.
        viewPager.setClipToPadding(false);
        setClipChildren(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Forwards the pager events to the one listener set later; the positions stay raw pager
        // positions, so callers pass them through getRealPosition.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setPageMargin(int marginPx) {
        viewPager.setPageMargin(marginPx);
        return this;
    }

    public Banner setLeftPageWidth(int widthPx) {
        this.leftPageWidth = widthPx;
        return this;
    }

    public Banner setRightPageWidth(int widthPx) {
        this.rightPageWidth = widthPx;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** Applies the settings; call once after the setters. */
    public Banner init() {
        // The padding makes each page narrower than the pager, leaving room on the left and right
        // for the side pages.
        viewPager.setPadding(leftPageWidth, 0, rightPageWidth, 0);
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /** Shows these items (from the first) and restarts auto play. */
    public void update(List<?> list) {
        // Cancels any pending advance first so it cannot move the pager while the items and
        // adapter are replaced.
        handler.removeCallbacks(autoTask);
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // A fresh adapter makes the pager drop and rebuild all its pages for the new items.
        viewPager.setAdapter(new BannerAdapter());
        if (!items.isEmpty()) {
            // For 3 items: count 6000, start at 3000, and getRealPosition(3000) = 0 shows the
            // first item with 3000 pages either side; a single item stays at 0.
            viewPager.setCurrentItem(items.size() > 1 ? LOOP * items.size() : 0, false);
        }
        startAutoPlay();
    }

    /** The list position of a pager position. */
    public int getRealPosition(int position) {
        // E.g. 3 items and pager position 3004 give 3004 % 3 = 1; an empty list gives 0 instead of
        // dividing by zero.
        return items.isEmpty() ? 0 : position % items.size();
    }

    private void startAutoPlay() {
        // Removing first keeps at most one task pending, so repeated calls do not make the
        // carousel advance faster.
        handler.removeCallbacks(autoTask);
        if (autoPlay && items.size() > 1) {
            handler.postDelayed(autoTask, delayTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger down pauses auto play; lifting or cancelling restarts it with a full delay.
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(autoTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the task on detach so the handler no longer runs it and advances a banner that is
        // off screen.
        handler.removeCallbacks(autoTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One item is not looped, so it shows a single page and cannot be swiped.
            return items.size() > 1 ? items.size() * LOOP * 2 : items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Needs setImageLoader before update with items, since every page is made and filled
            // by the loader.
            Object item = items.get(getRealPosition(position));
            View view = imageLoader.createImageView(container.getContext());
            imageLoader.displayImage(container.getContext(), item, view);
            container.addView(view);
            // The page view itself is the key object, which is what isViewFromObject compares
            // against.
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
