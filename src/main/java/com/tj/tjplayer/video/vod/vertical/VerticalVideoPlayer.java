package com.tj.tjplayer.video.vod.vertical;

import android.content.Context;
import android.util.AttributeSet;

import com.tj.tjplayer.video.base.BaseVideoPlayer;

/**
 * The full-page player of the vertical short videos: no title, back or fullscreen buttons, and a tap on the video
 * pauses or resumes it instead of showing controls.
 */
public class VerticalVideoPlayer extends BaseVideoPlayer {

    public VerticalVideoPlayer(Context context) {
        super(context);
    }

    public VerticalVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VerticalVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        setViewShowState(mTopContainer, GONE);
        setViewShowState(mFullscreenButton, GONE);
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(mTopContainer, GONE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mTopContainer, GONE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mTopContainer, GONE);
    }

    @Override
    protected void onClickUiToggle() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            clickStartIcon();
        } else {
            super.onClickUiToggle();
        }
    }

    /** Back to the state before playing (cover shown, position and pending seek dropped), e.g. when the page is left. */
    public void onVideoReset() {
        if (isCurrentMediaListener()) {
            getGSYVideoManager().releaseMediaPlayer();
        }
        mSeekOnStart = -1;
        mHadPlay = false;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }
}
