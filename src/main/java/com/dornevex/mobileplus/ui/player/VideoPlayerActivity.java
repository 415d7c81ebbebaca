/*
 * Plays one video in a layout player. initEventAndData takes the title and address from the
 * intent, wires the back, full-screen and centre-start buttons, hides sharing and starts playback.
 * The lifecycle methods pause, resume and release the player in step with the activity.
 */
package com.dornevex.mobileplus.ui.player;

import android.net.Uri;
import android.text.TextUtils;

import com.dornevex.mobileplus.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjplayer.video.vod.noraml.SpeedUpOrRewindVodVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;

/**
 * Plays one video from a page (a video in an article, a comment, a web box): extras "title" and
 * "uri" (also the intent data). Playback starts at once; back closes the screen.
 */
public class VideoPlayerActivity extends JBaseActivity {

    /**
     * Set in initEventAndData; the lifecycle methods below assume it is already set.
     */
    protected SpeedUpOrRewindVodVideoPlayer player;

    @Override
    protected int getLayout() {
        return R.layout.activity_media_video_player;
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("uri");
        Uri data = getIntent().getData();
        // The "uri" extra wins, and the intent data is used only when that extra is missing or
        // empty.
        if (TextUtils.isEmpty(url) && data != null) {
            url = data.toString();
        }
        player = findViewById(R.id.media_video_player);
        player.getBackButton().setOnClickListener(v -> onBackPressed());
        player.getFullscreenButton().setOnClickListener(v -> player.startWindowFullscreen(this, true, true));
        player.getShareView().setVisibility(android.view.View.GONE);
        player.centerStartListener(v -> player.startPlayLogic());
        player.setUp(new VodVideoModel(title == null ? "" : title, url, "", false));
        player.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onVideoResume();
    }

    @Override
    public void onBackPressed() {
        // While the player is in window full screen, the first back press only leaves full screen.
        // The next one closes the activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
