// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer: adds the controls' behaviour to
// GSYBaseVideoPlayer: a tap shows/hides the widgets, they hide by themselves while playing, a horizontal swipe
// seeks (when touch is allowed: fullscreen, or setIsTouchWiget(true)), and the fullscreen lock button.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Taps toggle the widgets and horizontal swipes seek. Unlike GSYVideoPlayer, vertical swipes
 * change neither volume nor brightness, and no progress dialog is shown while swiping.
 */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {
    /** No media duration is known here, so a swipe across the whole width seeks this far. */
    private static final int SEEK_FULL_WIDTH_MS = 90_000;

    private float mDownX;
    private float mDownY;
    private boolean mTouchMoved;
    private final Runnable mDismissControlTask = () -> {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            hideAllWidget();
        }
    };

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (mLockScreen != null) {
            mLockScreen.setOnClickListener(this::lockTouchLogic);
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        removeCallbacks(mDismissControlTask);
        if (state == CURRENT_STATE_PLAYING) {
            postDelayed(mDismissControlTask, mDismissControlTime);
        }
    }

    private int touchThreshold() {
        return ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mTouchMoved = false;
                mChangePosition = false;
                removeCallbacks(mDismissControlTask);
                return true;
            case MotionEvent.ACTION_MOVE:
                float absDeltaX = Math.abs(x - mDownX);
                float absDeltaY = Math.abs(y - mDownY);
                if (!mTouchMoved && (absDeltaX > touchThreshold() || absDeltaY > touchThreshold())) {
                    mTouchMoved = true;
                    if ((mIfCurrentIsFullscreen || mIsTouchWiget) && !mLockCurScreen) {
                        touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mTouchMoved) {
                    onClickUiToggle();
                } else if (mChangePosition && getWidth() > 0
                        && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
                    // The seek distance is scaled by a fixed 90 seconds per full view width, not
                    // by the media's duration as in GSYVideoPlayer. For example, a half-width
                    // swipe on a 1000 px view at 10000 ms seeks to 10000 + 0.5 × 90000 = 55000 ms.
                    long target = getCurrentPositionWhenPlaying() + (long) ((x - mDownX) / getWidth() * SEEK_FULL_WIDTH_MS);
                    getGSYVideoManager().seekTo(target);
                    if (mVideoAllCallBack != null) {
                        mVideoAllCallBack.onTouchScreenSeekPosition(mOriginUrl, mTitle, this);
                    }
                }
                mChangePosition = false;
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    postDelayed(mDismissControlTask, mDismissControlTime);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** A swipe started: a mostly horizontal one changes the position. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Only the seek flag is decided here; GSYVideoPlayer also picks a volume or brightness
        // change from the swipe's side and direction.
        mChangePosition = absDeltaX >= touchThreshold() && absDeltaX > absDeltaY;
    }

    protected void onClickUiToggle() {
        if (mVideoAllCallBack != null) {
            if (mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onClickBlankFullscreen(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, this);
            }
        }
        if (mLockCurScreen) {
            setViewShowState(mLockScreen, mLockScreen != null && mLockScreen.getVisibility() == VISIBLE ? GONE : VISIBLE);
            return;
        }
        if (mTopContainer != null && mTopContainer.getVisibility() == VISIBLE && mCurrentState == CURRENT_STATE_PLAYING) {
            hideAllWidget();
        } else {
            setStateAndUi(mCurrentState);
        }
    }

    protected void lockTouchLogic(View view) {
        mLockCurScreen = !mLockCurScreen;
        if (mLockScreen != null) {
            mLockScreen.setImageResource(mLockCurScreen ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
        }
        if (mLockCurScreen) {
            hideAllWidget();
            setViewShowState(mLockScreen, VISIBLE);
        } else {
            setStateAndUi(mCurrentState);
        }
        if (mLockClickListener != null) {
            mLockClickListener.onClick(view, mLockCurScreen);
        }
    }
}
