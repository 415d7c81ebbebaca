package com.tj.tjplayer.video.ad;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

/**
 * The start-up ad video: plays through GSYVideoADManager (so releasing the content videos leaves it alone and
 * GSYVideoADManager.releaseAllVideos() stops it), shows the cover until it plays, and offers no controls.
 */
public class AdVideoPlayer extends BaseVideoPlayer {

    public AdVideoPlayer(Context context) {
        super(context);
    }

    public AdVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public AdVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GSYVideoManager getGSYVideoManager() {
        return GSYVideoADManager.instance();
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        hideAllWidget();
    }

    @Override
    protected void onClickUiToggle() {
        // no controls to show
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        mChangePosition = false;
    }
}
