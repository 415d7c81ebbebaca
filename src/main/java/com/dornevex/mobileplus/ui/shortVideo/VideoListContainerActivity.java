/*
 * Hosts the video column pages under a toolbar whose left image closes the screen.
 */
package com.dornevex.mobileplus.ui.shortVideo;

import android.widget.FrameLayout;

import com.dornevex.mobileplus.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

public class VideoListContainerActivity extends JBaseActivity {

    private WrapToolbar mWrapToolbar;
    private FrameLayout mFlContainer;

    @Override
    protected void initEventAndData() {
        mWrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);

        mFlContainer = (FrameLayout) findViewById(R.id.fl_container);

        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        // A fixed parent column id is passed to the column fragment; replace puts that fragment
        // into fl_container and swaps out any fragment already there.
        VideoListColumnFragment containerFragment = VideoListColumnFragment.newInstance(1750);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container, containerFragment)
                .commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_list_container;
    }
}
