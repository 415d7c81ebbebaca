/*
 * Plays an anchor's live stream in the GSY standard player with its top and bottom bars always
 * hidden. Each UI state override runs the library's own change first and then hides both
 * containers again, so the bars stay gone in every state the library draws. Swipes never seek.
 */
package com.tj.tjplayer.video.anchor;

import android.content.Context;
import android.util.AttributeSet;

import com.tj.tjplayer.video.base.BaseVideoPlayer;

/**
 * The player of an anchor's live room: the stream only, without top or bottom bars, and no seeking (it is live).
 */
public class AnchorVideoPlayer extends BaseVideoPlayer {

    public AnchorVideoPlayer(Context context) {
        super(context);
    }

    public AnchorVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public AnchorVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Caching is off for the live stream; a null model makes the base setUp return false.
     */
    public boolean setUp(AnchorVideoModel model) {
        return setUp(model, false);
    }

    /**
     * The bars are hidden with GONE, so they take no space either.
     */
    private void hideBars() {
        setViewShowState(mTopContainer, GONE);
        setViewShowState(mBottomContainer, GONE);
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        hideBars();
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        hideBars();
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        hideBars();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        hideBars();
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        hideBars();
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The library's swipe handling runs first, and clearing mChangePosition after it keeps a
        // horizontal swipe from turning into a seek.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        mChangePosition = false;
    }
}
