/*
 * Binds a Content item into a row with a title, a horizontally paged strip of its style slices,
 * and tag, time and source labels. setContent builds a new MultiplePagerAdapter on every bind, so
 * a recycled holder drops the previous item's pages. ScaleTransformer is a ViewPager2 page
 * transformer that shrinks and fades pages as they move away from the centre.
 */
package com.dornevex.mobileplus.modules;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.StyleSliceArray;
import com.dornevex.mobileplus.ui.news.MultiplePagerAdapter;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.tj.tjbase.utils.FontScaleUtil;

import java.util.List;

public class SpecialRecomendViewHolder extends RecyclerView.ViewHolder {
    TextView titleTV;
    ViewPager mRecycleView;
    private TextView tagTV, tv_time,tv_source;

    public SpecialRecomendViewHolder(View itemView) {
        super(itemView);
        mRecycleView = itemView.findViewById(R.id.recycleView);
        titleTV = itemView.findViewById(R.id.tv_title);
        tagTV = itemView.findViewById(R.id.tv_tag);
        tv_time = itemView.findViewById(R.id.tv_day);
        tv_source = itemView.findViewById(R.id.tv_source);
    }

    public void setContent(Content content, Context context) {
        ViewUtils.ShowTitleNoTag(content, titleTV);
        FontScaleUtil.setFontScaleStandardSize(titleTV);
        List<StyleSliceArray> styleSliceArrays = content.getStyleSliceArrays();
        // Keeps two pages on each side attached, with 20 pixels between pages.
        mRecycleView.setOffscreenPageLimit(2);
        mRecycleView.setPageMargin(20);
        MultiplePagerAdapter adapter = new MultiplePagerAdapter(context, styleSliceArrays);
        mRecycleView.setAdapter(adapter);

        ViewUtils.showType(content,tagTV);
        ViewUtils.ShowTime(content,tv_time);
        ViewUtils.ShowSource(content,tv_source);
    }

    public class ScaleTransformer implements ViewPager2.PageTransformer {
        private static final float MIN_SCALE = 0.7f;
        private static final float MIN_ALPHA = 0.5f;

        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) {
                page.setAlpha(MIN_ALPHA);
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            } else if (position <= 1) { // [-1,1]
                // scaleFactor drives only the alpha. The scale itself falls linearly from 1 at the
                // centre to 0.7 at ±1.
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                if (position < 0) {
                    float scaleX = 1 + 0.3f * position;
                    Log.d("google_lenve_fb", "transformPage: scaleX:" + scaleX);
                    page.setScaleX(scaleX);
                    page.setScaleY(scaleX);
                } else {
                    float scaleX = 1 - 0.3f * position;
                    page.setScaleX(scaleX);
                    page.setScaleY(scaleX);
                }
                // Alpha falls from 1 at position 0 to 0.5 at |position| 0.3, and stays there. At
                // 0.2 it is 0.5 + (0.8 − 0.7) / 0.3 × 0.5 ≈ 0.67, while the scale is 0.94.
                page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
            }
        }
    }
}
