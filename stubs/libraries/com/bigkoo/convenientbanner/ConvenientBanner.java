// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, 2.0.x API): a banner that pages through the
// data with the holders the caller supplies, loops, turns on its own, shows page indicators and reports
// page changes and item clicks with data positions.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages, shade and indicators are built in code around one PagerAdapter that repeats looping data
 * 300 times and starts mid-way, and data positions are pager positions modulo the data size.
 */
public class ConvenientBanner<T> extends RelativeLayout {
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /** Repeats of the data in looping mode; the pager starts in the middle. */
    private static final int LOOP_REPEAT = 300;

    private final CBLoopViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final View bottomShade;
    private final List<T> data = new ArrayList<>();
    private final List<ImageView> indicators = new ArrayList<>();
    private CBViewHolderCreator<?> holderCreator;
    private int[] indicatorIcons;
    private boolean canLoop = true;
    private boolean turning;
    private boolean pausedByTouch;
    private long turningDelay;
    private ViewPager.OnPageChangeListener userPageListener;
    private OnItemClickListener itemClickListener;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning || data.size() < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(next < adapter.getCount() ? next : 0, true);
            postDelayed(this, turningDelay);
        }
    };

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return canLoop && data.size() > 1 ? data.size() * LOOP_REPEAT : data.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int real = realPosition(position);
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            view.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(real);
                }
            });
            holder.UpdateUI(getContext(), real, data.get(real));
            container.addView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    /**
     * No layout is inflated and attrs only reach RelativeLayout, so the canLoop XML attribute that
     * the library reads has no effect here; call setCanLoop instead.
     */
    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        viewPager = new CBLoopViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        bottomShade = new View(context);
        bottomShade.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{0x99000000, 0x00000000}));
        LayoutParams shadeParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density));
        shadeParams.addRule(ALIGN_PARENT_BOTTOM);
        bottomShade.setVisibility(GONE);
        addView(bottomShade, shadeParams);

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (10 * density);
        indicatorLayout.setPadding(pad, pad, pad, pad);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setPageIndicatorAlign(PageIndicatorAlign.CENTER_HORIZONTAL);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (userPageListener != null && !data.isEmpty()) {
                    userPageListener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (data.isEmpty()) {
                    return;
                }
                int real = realPosition(position);
                markIndicator(real);
                if (userPageListener != null) {
                    userPageListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (userPageListener != null) {
                    userPageListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<?> holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        // The list is copied, so editing it afterwards changes nothing until setPages runs again;
        // the library keeps the caller's list and offers notifyDataSetChanged for such edits.
        data.clear();
        if (datas != null) {
            data.addAll(datas);
        }
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(firstPosition(), false);
        buildIndicators();
        return this;
    }

    public ConvenientBanner<T> setPageIndicator(int[] icons) {
        indicatorIcons = icons;
        buildIndicators();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        params.removeRule(ALIGN_PARENT_LEFT);
        params.removeRule(ALIGN_PARENT_RIGHT);
        params.removeRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? ALIGN_PARENT_LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        indicatorLayout.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner<T> setShowBottomShade(boolean show) {
        bottomShade.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        if (this.canLoop != canLoop) {
            this.canLoop = canLoop;
            int real = data.isEmpty() ? 0 : realPosition(viewPager.getCurrentItem());
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(firstPosition() + real, false);
        }
        return this;
    }

    public ConvenientBanner<T> setScrollDuration(int millis) {
        viewPager.setScrollDuration(millis);
        return this;
    }

    public ConvenientBanner<T> setPageTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        userPageListener = listener;
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    /** Turns to the next page every delay ms until stopTurning(). */
    public ConvenientBanner<T> startTurning(long delay) {
        stopTurning();
        turningDelay = delay;
        turning = true;
        postDelayed(turnTask, delay);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    /** Data position of the page shown. */
    public int getCurrentItem() {
        return data.isEmpty() ? -1 : realPosition(viewPager.getCurrentItem());
    }

    public CBLoopViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && turning) {
            stopTurning();
            pausedByTouch = true;
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
            pausedByTouch = false;
            startTurning(turningDelay);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, turningDelay);
        }
    }

    private int realPosition(int position) {
        return data.isEmpty() ? 0 : position % data.size();
    }

    private int firstPosition() {
        return adapter.getCount() > data.size() ? data.size() * (LOOP_REPEAT / 2) : 0;
    }

    private void buildIndicators() {
        indicatorLayout.removeAllViews();
        indicators.clear();
        if (indicatorIcons == null || indicatorIcons.length < 2) {
            return;
        }
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            indicators.add(dot);
            indicatorLayout.addView(dot);
        }
        markIndicator(getCurrentItem());
    }

    private void markIndicator(int selected) {
        if (indicatorIcons == null || indicatorIcons.length < 2) {
            return;
        }
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setImageResource(i == selected ? indicatorIcons[1] : indicatorIcons[0]);
        }
    }
}
