// Stand-in for BannerViewPager (com.zhpan.bannerview 3.x): a ViewPager2 banner that pages through the data
// given to create() with the caller's adapter, turns every interval ms, shows dot indicators and reports
// page clicks and page changes with data positions. The slide itself runs at ViewPager2's own speed.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final DotsView dots;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener clickListener;
    private ViewPager2.OnPageChangeCallback userCallback;
    private int interval = 3000;
    private int scrollDuration;
    private int pageMargin;
    private int revealWidth;
    private boolean looping;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (!looping || adapter == null || adapter.getListSize() < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(next < adapter.getItemCount() ? next : 0, true);
            postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new DotsView(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (userCallback != null && adapter != null && adapter.getListSize() > 0) {
                    userCallback.onPageScrolled(adapter.getRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (adapter == null || adapter.getListSize() == 0) {
                    return;
                }
                int real = adapter.getRealPosition(position);
                dots.select(real);
                if (userCallback != null) {
                    userCallback.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (userCallback != null) {
                    userCallback.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** Kept for callers; ViewPager2 slides at its own speed here. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    /** Only the dot style is drawn. */
    public BannerViewPager<T> setIndicatorStyle(int style) {
        return this;
    }

    /** Pages are shown one at a time; a reveal width lets the neighbours peek in. */
    public BannerViewPager<T> setPageStyle(int style) {
        return this;
    }

    public BannerViewPager<T> setPageMargin(int margin) {
        pageMargin = margin;
        viewPager.setPageTransformer(new MarginPageTransformer(margin));
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        dots.normalWidth = normalWidth;
        dots.checkedWidth = checkedWidth;
        dots.requestLayout();
        return this;
    }

    /** 0 = centre, 2 = start, 4 = end, as IndicatorGravity numbers them. */
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        LayoutParams params = (LayoutParams) dots.getLayoutParams();
        params.gravity = Gravity.BOTTOM | (gravity == 2 ? Gravity.START : gravity == 4 ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        dots.setLayoutParams(params);
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        dots.setVisibility(visibility);
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        clickListener = listener;
        if (adapter != null) {
            adapter.clickListener = listener;
        }
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        userCallback = callback;
        return this;
    }

    /** Shows the data: sets the adapter up, jumps to the first item and starts turning. */
    public void create(List<T> data) {
        if (adapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        stopLoop();
        adapter.clickListener = clickListener;
        adapter.setData(data);
        if (revealWidth > 0) {
            RecyclerView rv = (RecyclerView) viewPager.getChildAt(0);
            int pad = revealWidth + pageMargin;
            if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                rv.setPadding(pad, 0, pad, 0);
            } else {
                rv.setPadding(0, pad, 0, pad);
            }
            rv.setClipToPadding(false);
        }
        viewPager.setAdapter(adapter);
        int size = adapter.getListSize();
        viewPager.setCurrentItem(adapter.isLooping() ? size * (BaseBannerAdapter.LOOP_REPEAT / 2) : 0, false);
        dots.setCount(size);
        startLoop();
    }

    public int getCurrentItem() {
        return adapter != null ? adapter.getRealPosition(viewPager.getCurrentItem()) : 0;
    }

    /**
     * Turning always starts when there are two or more items; the library's setAutoPlay can switch
     * it off, and this stub has no counterpart.
     */
    public void startLoop() {
        if (!looping && adapter != null && adapter.getListSize() > 1) {
            looping = true;
            postDelayed(loopTask, interval);
        }
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(loopTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        stopLoop();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    /** Row of dots; the selected one is wider and white. */
    private static class DotsView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;
        int normalWidth;
        int checkedWidth;
        private int count;
        private int selected;

        DotsView(Context context) {
            super(context);
            density = context.getResources().getDisplayMetrics().density;
            normalWidth = (int) (6 * density);
            checkedWidth = (int) (6 * density);
        }

        void setCount(int count) {
            this.count = count;
            this.selected = 0;
            requestLayout();
            invalidate();
        }

        void select(int position) {
            selected = position;
            invalidate();
        }

        private int gap() {
            return (int) (5 * density);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int pad = (int) (8 * density);
            int width = count < 2 ? 0 : (count - 1) * (normalWidth + gap()) + checkedWidth + 2 * pad;
            int height = count < 2 ? 0 : normalWidth + 2 * pad;
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (count < 2) {
                return;
            }
            float pad = 8 * density;
            float x = pad;
            float h = normalWidth;
            for (int i = 0; i < count; i++) {
                int w = i == selected ? checkedWidth : normalWidth;
                paint.setColor(i == selected ? 0xFFFFFFFF : 0x88FFFFFF);
                canvas.drawRoundRect(x, pad, x + w, pad + h, h / 2, h / 2, paint);
                x += w + gap();
            }
        }
    }
}
