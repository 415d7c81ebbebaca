package com.tj.tjbase.utils.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/** Side pages are drawn shorter (down to 85% height); the centred page at full height. */
public class PageScaleYTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        page.setScaleY(1f - (1f - MIN_SCALE) * offset);
    }
}
