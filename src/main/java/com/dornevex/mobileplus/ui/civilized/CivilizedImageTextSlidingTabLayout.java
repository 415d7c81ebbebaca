package com.dornevex.mobileplus.ui.civilized;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

import com.dornevex.mobileplus.view.ImageTextSlidingTabLayout;

/**
 * Tab strip of the civilized-city child pages: a column's picture stands for its title when
 * the civilized ColumnPagerAdapter says so.
 */
public class CivilizedImageTextSlidingTabLayout extends ImageTextSlidingTabLayout {

    public CivilizedImageTextSlidingTabLayout(Context context) {
        super(context);
    }

    public CivilizedImageTextSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getTabImage(PagerAdapter adapter, int i) {
        if (adapter instanceof ColumnPagerAdapter && ((ColumnPagerAdapter) adapter).getPageTitleImageIsShow(i) == 1) {
            return ((ColumnPagerAdapter) adapter).getPageTitleImage(i);
        }
        return super.getTabImage(adapter, i);
    }
}
