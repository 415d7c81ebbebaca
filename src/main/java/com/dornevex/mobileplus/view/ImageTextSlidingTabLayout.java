/*
 * Draws a scrollable row of tabs that follows a ViewPager. setupWithViewPager hooks page and
 * adapter listeners into the pager, and setAdapter registers a data observer, so a new adapter or
 * a data change rebuilds the tab views in buildTabs. Page scrolling stores current and offset,
 * which onDraw uses to slide the underline between neighbouring tabs. Selecting a page recolours
 * the text tabs and scrolls the chosen tab to the middle. Tapping a tab selects its page in the
 * pager.
 */
package com.dornevex.mobileplus.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dornevex.mobileplus.ui.composite.adapter.ColumnPagerAdapter;

/**
 * A scrollable row of tabs for a ViewPager with an underline under the selected tab. A tab shows
 * its page title, or the column's picture when the pager's ColumnPagerAdapter says so.
 */
public class ImageTextSlidingTabLayout extends HorizontalScrollView {
    /**
     * Sole child of the scroll view, holding one tab per page in page order, so a child's index is
     * its page index.
     */
    private final LinearLayout tabs;
    private final Paint indicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int textSelectColor = Color.parseColor("#D70C2A");
    private int textUnselectColor = Color.parseColor("#333333");
    /**
     * current is the page the underline starts at and offset the fraction (0 to 1) of the way
     * toward the next page, as last reported by the pager.
     */
    private int current;
    private float offset;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }
    };

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only the underline follows a drag; text colours change when a page is selected.
            current = position;
            offset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            current = position;
            offset = 0;
            updateTabColors();
            View tab = tabs.getChildAt(position);
            if (tab != null) {
                // Centres the tab: with a 1080px view and a tab at left 900 and width 120 the
                // target is 900 - 480 = 420, and HorizontalScrollView clamps the target to its
                // scroll range.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            // A new pager adapter takes over the data observer and rebuilds the tabs.
            setAdapter(newAdapter);
        }
    };

    public ImageTextSlidingTabLayout(Context context) {
        this(context, null);
    }

    public ImageTextSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab row to at least the view's width when the tabs are narrower.
        setFillViewport(true);
        // Makes sure onDraw runs, which is where the underline is drawn.
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // The underline starts in the selected text colour; later setTextSelectColor calls leave
        // it unchanged, only setIndicatorColor changes it.
        indicator.setColor(textSelectColor);
    }

    public void setupWithViewPager(ViewPager pager) {
        // The previous pager's listeners are removed so that pager no longer drives this view.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.removeOnAdapterChangeListener(adapterListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        pager.addOnAdapterChangeListener(adapterListener);
        current = pager.getCurrentItem();
        setAdapter(pager.getAdapter());
    }

    private void setAdapter(PagerAdapter newAdapter) {
        // The observer leaves the old adapter so its data changes stop rebuilding these tabs.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        buildTabs();
    }

    public void setIndicatorColor(int color) {
        indicator.setColor(color);
        invalidate();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabColors();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabColors();
    }

    private void buildTabs() {
        tabs.removeAllViews();
        // With no adapter the row is left empty.
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = (int) (12 * density);
        for (int i = 0; i < count; i++) {
            View tab;
            String image = getTabImage(adapter, i);
            // A tab is a picture, loaded by Glide, when getTabImage gives a non-empty address;
            // otherwise it is the page title in 16sp text, with a null title shown as empty text.
            if (!TextUtils.isEmpty(image)) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setAdjustViewBounds(true);
                Glide.with(getContext()).load(image).into(iv);
                tab = iv;
            } else {
                TextView tv = new TextView(getContext());
                CharSequence title = adapter.getPageTitle(i);
                tv.setText(title == null ? "" : title);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setGravity(Gravity.CENTER);
                tab = tv;
            }
            tab.setPadding(pad, 0, pad, 0);
            // Copied into a final local so each tab's listener selects its own page.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        if (viewPager != null) {
            // Re-reads the pager's page, since the rebuild may follow an adapter change.
            current = viewPager.getCurrentItem();
        }
        updateTabColors();
        invalidate();
    }

    /** The picture shown instead of the title of tab i, or null for a text tab. */
    protected String getTabImage(PagerAdapter adapter, int i) {
        // Only a ColumnPagerAdapter can supply pictures, and only for items whose show flag is 1;
        // subclasses may override this method.
        if (adapter instanceof ColumnPagerAdapter && ((ColumnPagerAdapter) adapter).getPageTitleImageIsShow(i) == 1) {
            return ((ColumnPagerAdapter) adapter).getPageTitleImage(i);
        }
        return null;
    }

    private void updateTabColors() {
        // Only text tabs are recoloured and drawn fake-bold when selected; picture tabs look the
        // same either way.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == current ? textSelectColor : textUnselectColor);
                ((TextView) tab).getPaint().setFakeBoldText(i == current);
                tab.invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(current);
        // With no tab at current (an empty row, or an index past the end) no underline is drawn.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabs.getChildAt(current + 1);
        // During a drag both edges move toward the next tab's edges by offset: tab 0 at 0–100, tab
        // 1 at 100–260 and offset 0.5 give edges 50–180.
        if (next != null && offset > 0) {
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        // 20dp wide, or the tab's width if narrower, centred under it; in the example above at
        // density 3 that is 60px around x = 115.
        float width = Math.min(20 * density, right - left);
        float center = (left + right) / 2;
        // 3dp tall and 2dp above the bottom edge, with corners of half its height, so its ends are
        // rounded.
        float height = 3 * density;
        canvas.drawRoundRect(center - width / 2, getHeight() - height - 2 * density, center + width / 2,
                getHeight() - 2 * density, height / 2, height / 2, indicator);
    }
}
