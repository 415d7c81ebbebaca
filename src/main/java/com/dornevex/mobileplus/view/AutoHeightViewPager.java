package com.dornevex.mobileplus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager as tall as its current page. The adapter registers each page view with
 * setObjectForPosition; resetHeight(position) then sizes the pager to that page.
 */
public class AutoHeightViewPager extends ViewPager {
    private final SparseArray<View> pages = new SparseArray<>();

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pages.put(position, view);
    }

    /**
     * Measures the page at the position and makes the pager that tall.
     */
    public void resetHeight(int position) {
        View page = pages.get(position);
        if (page == null) {
            return;
        }
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, page.getMeasuredHeight());
        } else {
            lp.height = page.getMeasuredHeight();
        }
        setLayoutParams(lp);
    }
}
