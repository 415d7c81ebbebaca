/*
 * Hosts a ShortVideoListFragment under a toolbar whose left icon closes the screen; the fragment
 * is placed in fl_container once, from initEventAndData.
 */
package com.dornevex.mobileplus.ui.shortVideo;

import android.widget.FrameLayout;

import com.dornevex.mobileplus.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

public class ShortVideoListActivity extends JBaseActivity {


    private WrapToolbar mWrapToolbar;
    private FrameLayout mFlContainer;

    @Override
    protected void initEventAndData() {
        mWrapToolbar =  findViewById(R.id.wrapToolbar);
        mFlContainer = findViewById(R.id.fl_container);
        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        // replace swaps out any fragment already in the container, and commitAllowingStateLoss
        // does not throw if state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,fragment).commitAllowingStateLoss();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_list_container;
    }
}
