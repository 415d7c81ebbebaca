package com.dornevex.mobileplus.ui.civilized;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

import com.dornevex.mobileplus.view.ImageTextSlidingTabLayout;

/**
 * Top tab strip of the civilized-city page: a column's picture stands for its title when
 * ColumnParentPagerAdapter says so (never in the grey theme).
 */
public class ParentCivilizedImageTextSlidingTabLayout extends ImageTextSlidingTabLayout {

    public ParentCivilizedImageTextSlidingTabLayout(Context context) {
        super(context);
    }

    public ParentCivilizedImageTextSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getTabImage(PagerAdapter adapter, int i) {
        if (adapter instanceof ColumnParentPagerAdapter && ((ColumnParentPagerAdapter) adapter).getPageTitleImageIsShow(i) == 1) {
            return ((ColumnParentPagerAdapter) adapter).getPageTitleImage(i);
        }
        return super.getTabImage(adapter, i);
    }
}
