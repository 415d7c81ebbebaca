/*
 * Screen for a single short video: it shows its layout under a black status bar and closes when
 * the back button is tapped.
 */
package com.dornevex.mobileplus.ui.shortVideo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dornevex.mobileplus.R;
import com.tj.tjbase.base.JBaseActivity;

/**
 * 单个短视频详情
 */
public class ShortVideoSingleDetailActivity extends JBaseActivity {

    private static final String SHORT_VIDEO_ID = "SHORT_VIDEO_ID";
    
    /**
     * Only builds the Intent, with the video id as an int extra under SHORT_VIDEO_ID; the caller
     * has to start it.
     */
    public static Intent launchShortVideoSingleDetail(Context mContext, int videoId){
        Intent intent = new Intent();
        intent.setClass(mContext, ShortVideoSingleDetailActivity.class);
        intent.putExtra(SHORT_VIDEO_ID, videoId);
        return intent;
    }


    @Override
    protected void initEventAndData() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_black)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_single_detail_layout;
    }
}
