/*
 * Keeps a row of text tabs in step with a ViewPager. setupWithViewPager listens for both page
 * changes and adapter data changes, and notifyDataSetChanged rebuilds one TextView per page title.
 * A tap goes through the pager, or sets the selection directly when there is no pager. The pager's
 * onPageSelected then updates the selection, styles and scroll. onPageScrolled only moves the
 * drawn indicator, using indicatorPosition and currentOffset, while currentTab holds the selected
 * tab used for colours and bold text.
 */
package com.tj.tjbase.customview.flycotab;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.R;
import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;

/**
 * Scrollable tab strip bound to a ViewPager: one text tab per page title, an indicator line under
 * the selected tab, selected/unselected text colours. With tab space equal the tabs share the
 * width; otherwise each is as wide as its text and the strip scrolls.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private OnTabSelectListener listener;
    private int currentTab;
    /**
     * Left tab of the indicator while the pager is dragged. It can differ from currentTab during a
     * swipe.
     */
    private int indicatorPosition;
    /**
     * Fraction of the way from indicatorPosition to the next tab, from 0 to under 1, as reported
     * by the pager.
     */
    private float currentOffset;
    private int textSelectColor = 0xFF228CDE;
    private int textUnselectColor = 0xFF666666;
    private float textSizePx;
    private boolean tabSpaceEqual;

    /**
     * Rebuilds the tabs when the observed adapter reports a data change.
     */
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Lets the container stretch to the full width, so weighted equal tabs fill the strip when
        // their text is narrow.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this line the indicator would never be
        // drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(textSelectColor);
        textSizePx = 15 * getResources().getDisplayMetrics().scaledDensity;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
            textSelectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, textSelectColor);
            textUnselectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, textUnselectColor);
            // The indicator colour defaults to the selected text colour when the attribute is
            // absent.
            indicatorPaint.setColor(a.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, textSelectColor));
            textSizePx = a.getDimension(R.styleable.SlidingTabLayout_tl_textsize, textSizePx);
            tabSpaceEqual = a.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
            a.recycle();
        }
    }

    /** Builds one tab per page of the pager and follows its page changes. */
    public void setupWithViewPager(ViewPager pager) {
        // Detaches from the previous pager and adapter, so an old pager no longer moves this strip
        // or triggers rebuilds.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
            observedAdapter = null;
        }
        viewPager = pager;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(this);
        observedAdapter = pager.getAdapter();
        if (observedAdapter != null) {
            observedAdapter.registerDataSetObserver(adapterObserver);
        }
        // Starts from the pager's current page so the first rebuild highlights the right tab.
        currentTab = pager.getCurrentItem();
        indicatorPosition = currentTab;
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's page titles. */
    public void notifyDataSetChanged() {
        // Tabs are created anew on each call, so any per-tab state set from outside is lost.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = (int) (12 * density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(pad, 0, pad, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            // With equal spacing, each tab gets width 0 and weight 1, so every tab receives the
            // same share. Otherwise each tab wraps its text.
            LinearLayout.LayoutParams lp = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        // Keeps the selection within range after pages are removed. For example, currentTab 5 with
        // 3 pages becomes 2, and with 0 pages it becomes 0, which has no child, so nothing is
        // highlighted or drawn.
        if (currentTab >= count) {
            currentTab = Math.max(0, count - 1);
        }
        indicatorPosition = currentTab;
        updateTabStyles();
        invalidate();
    }

    private void onTabClick(int position) {
        // Tapping the selected tab only reports a reselect; the pager and styles stay unchanged.
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        if (viewPager != null) {
            // Here the position differs from currentTab, so the pager fires onPageSelected, which
            // runs setSelected. The listener is still told directly afterwards.
            viewPager.setCurrentItem(position);
        } else {
            setSelected(position);
        }
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void setSelected(int position) {
        currentTab = position;
        indicatorPosition = position;
        // Clears any leftover swipe offset so the indicator sits exactly under the newly selected
        // tab.
        currentOffset = 0;
        updateTabStyles();
        scrollToTab();
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.getPaint().setFakeBoldText(selected);
        }
    }

    private void scrollToTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            // Centres the tab in the visible width, clamped at 0. For example, a tab at left 600
            // and width 200 in a 1000 px strip scrolls to 600 − 400 = 200.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    public void setCurrentTab(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        } else {
            setSelected(position);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTabSpaceEqual(boolean equal) {
        if (tabSpaceEqual != equal) {
            tabSpaceEqual = equal;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the indicator follows the swipe; text styles change when a page is selected.
        indicatorPosition = position;
        currentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        setSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(indicatorPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(indicatorPosition + 1);
        // Moves both edges linearly toward the next tab. For example, with left 0 and right 100, a
        // next tab at 100 to 300, and offset 0.5, the edges become 50 and 200.
        if (next != null && currentOffset > 0) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // The indicator is at most 20dp wide and never wider than the tab span. It is centred
        // under that span, 3dp tall, and ends 2dp above the bottom edge.
        float indicatorWidth = Math.min(20 * density, right - left);
        float center = (left + right) / 2;
        float bottom = getHeight() - 2 * density;
        canvas.drawRect(center - indicatorWidth / 2, bottom - 3 * density, center + indicatorWidth / 2,
                bottom, indicatorPaint);
    }
}
