/*
 * Shows a header image above a tabbed pager of practice pages and slides the header out of view
 * while the page at index 1 is selected. newsInstance stores the image address and the starting
 * tab. initView loads the image, binds the pager to the tab strip and listens for page changes.
 * showViewImageTop moves the header by animating its top margin.
 */
package com.dornevex.mobileplus.ui.practice;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.practice.adapter.PracticeMainAdapter;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.view.MyViewPager;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_practice_main_layout)
public class PracticeMainFragment extends BaseFragment {

    @ViewInject(R.id.practice_main_top_img)
    ImageView mImgTop;
    @ViewInject(R.id.practice_main_tab_layout)
    SlidingTabLayout mTabLayout;
    @ViewInject(R.id.practice_main_view_pager)
    MyViewPager mViewPager;
    @ViewInject(R.id.practice_main_top_view)
    View mViewImgTop;

    PracticeMainAdapter mPracticeMainAdapter;
    private String mColumnImg;
    /**
     * Tab selected at start. initView applies it after the page listener is attached, so the
     * header follows if that tab change selects a different page.
     */
    private int mShowIndex;


    public static PracticeMainFragment newsInstance(String img, int showIndex) {
        PracticeMainFragment fragment = new PracticeMainFragment();
        fragment.setColumnImg(img);
        fragment.setShowIndex(showIndex);
        return fragment;
    }

    private void setShowIndex(int showIndex) {
        mShowIndex = showIndex;
    }

    public void setColumnImg(String columnImg) {
        mColumnImg = columnImg;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();

    }

    private void initView() {
        GlideUtils.loaderGifORImage(getContext(), mColumnImg, mImgTop);
        mPracticeMainAdapter = new PracticeMainAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPracticeMainAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page except index 1 shows the header: selecting page 1 hides it, and going
                // back to page 0 shows it again.
                showViewImageTop(position != 1, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setCurrentTab(mShowIndex);
    }

    /**
     * With animation the header keeps its place in the layout and is moved by its top margin, so
     * it slides up or down; without animation its visibility is switched instead.
     */
    private void showViewImageTop(boolean show, boolean is_animation) {
        if (is_animation) {
            ValueAnimator valueAnimator = null;
            if (!show) {
                // Hiding runs the margin from 0 to minus the header height minus the dp_15
                // dimension, both read at call time. For a 300 px header and a 45 px dimension
                // that is 0 to -345, which pushes the header fully above its slot. Showing runs
                // the same range back to 0.
                valueAnimator = ValueAnimator.ofInt(0, -mViewImgTop.getHeight() - getContext().getResources().getDimensionPixelSize(R.dimen.dp_15));
            } else {
                valueAnimator = ValueAnimator.ofInt(-mViewImgTop.getHeight() - getContext().getResources().getDimensionPixelSize(R.dimen.dp_15), 0);
            }
            valueAnimator.setDuration(getContext().getResources().getInteger(R.integer.practice_main_top_animation_duration));
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame writes the current animated value into the margin; the cast
                    // requires the header's parent to be a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewImgTop.getLayoutParams();
                    layoutParams.topMargin = (int) animation.getAnimatedValue();
                    mViewImgTop.setLayoutParams(layoutParams);
                    mViewImgTop.requestLayout();
                }
            });
            valueAnimator.start();
        } else {
            mViewImgTop.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void initData() {

    }
}
