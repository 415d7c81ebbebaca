package com.dornevex.mobileplus.ui.player;

import android.content.pm.ActivityInfo;

/**
 * The video player for a video of known size ("video_width", "video_height"): a wider-than-high
 * video turns the screen to landscape, any other stays portrait.
 */
public class VideoAutoPlayActivity extends VideoPlayerActivity {

    @Override
    protected void initEventAndData() {
        int width = getIntent().getIntExtra("video_width", 0);
        int height = getIntent().getIntExtra("video_height", 0);
        setRequestedOrientation(width > height
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.initEventAndData();
    }
}
