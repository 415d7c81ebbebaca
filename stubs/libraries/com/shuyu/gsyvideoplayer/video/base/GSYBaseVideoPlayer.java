// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer (the library is not served).
// A FrameLayout that inflates getLayoutId() and finds the standard child views by the library's id names (start,
// title, back, fullscreen, layout_top, layout_bottom, thumb, loading, lock_screen; any may be missing). It keeps
// url, title, tag, position and state, walks the states a player goes through (normal, preparing, playing, pause,
// auto-complete, error) through GSYVideoManager, calls the VideoAllCallBack with (url, title, player), and shows a
// fullscreen copy of itself in the activity's content view. Nothing is decoded or rendered.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dornevex.mobileplus.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int NO_ORIENTATION = Integer.MIN_VALUE;

    protected int mCurrentState = -1;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle = "";
    protected boolean mCache;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected String mPlayTag = "";
    protected int mPlayPosition = -1;
    protected long mSeekOnStart = -1;

    protected boolean mIfCurrentIsFullscreen;
    protected boolean mHadPlay;
    protected boolean mChangePosition;
    protected boolean mPauseBeforePrepared;
    protected boolean mLooping;
    /**
     * Only stored and copied here: unlike the library, no confirmation is asked on a mobile
     * network before playback starts.
     */
    protected boolean mNeedShowWifiTip;
    /**
     * This and the options below for full-screen animation, size-based orientation, touch gestures
     * and control hiding are only stored and copied. Unlike the library, no orientation helper is
     * made for fullscreen, no animation runs, no gesture is handled and the controls never hide on
     * a timer.
     */
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mRotateWithSystem = true;
    protected boolean mShowFullAnimation = true;
    protected boolean mAutoFullWithSize;
    protected boolean mNeedLockFull;
    protected boolean mIsTouchWiget = true;
    protected boolean mThumbPlay;
    protected boolean mLockCurScreen;
    protected int mDismissControlTime = 2500;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;

    protected VideoAllCallBack mVideoAllCallBack;
    protected LockClickListener mLockClickListener;

    /** In a fullscreen copy: the player it was made from, and what to undo when it closes. */
    protected GSYBaseVideoPlayer mSmallPlayer;
    protected boolean mHideActionBar;
    protected boolean mHideStatusBar;
    protected int mOrientationBeforeFull = NO_ORIENTATION;
    protected OrientationUtils mOrientationUtils;

    protected View mStartButton;
    protected View mThumbImageView;
    protected RelativeLayout mThumbImageViewLayout;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mLockScreen;
    protected TextView mTitleTextView;
    protected View mLoadingProgressBar;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToError();

    protected abstract void hideAllWidget();

    protected abstract void updateStartImage();

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mStartButton = findViewById(R.id.start);
        mTitleTextView = findViewById(R.id.title);
        mBackButton = findViewById(R.id.back);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mLoadingProgressBar = findViewById(R.id.loading);
        // No listener goes on the lock button, so mLockCurScreen stays false and
        // mLockClickListener is never called, whereas a tap in the library toggles the lock.
        mLockScreen = findViewById(R.id.lock_screen);
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(v -> {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreenLayout();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            });
        }
        if (mBackButton != null) {
            mBackButton.setOnClickListener(v -> {
                if (mIfCurrentIsFullscreen) {
                    clearFullscreenLayout();
                }
            });
        }
        updateFullscreenButtonImage();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    // ---------------------------------------------------------------- source and states

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (isCurrentMediaListener()) {
            getGSYVideoManager().releaseMediaPlayer();
        }
        mUrl = url;
        mOriginUrl = url;
        mCache = cacheWithPlay;
        mTitle = title == null ? "" : title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(mTitle);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
        updateStartImage();
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        if (TextUtils.isEmpty(mUrl)) {
            onError(-1, 0);
            return;
        }
        mPauseBeforePrepared = false;
        getGSYVideoManager().prepare(this, mPlayTag, mPlayPosition);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
    }

    /** The bound source is ready: playback starts (or stays paused if the page was paused meanwhile). */
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        GSYVideoManager manager = getGSYVideoManager();
        if (mSeekOnStart > 0) {
            manager.seekTo(mSeekOnStart);
            mSeekOnStart = -1;
        }
        mHadPlay = true;
        if (mPauseBeforePrepared) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else {
            manager.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (isCurrentMediaListener()) {
                getGSYVideoManager().pause();
            }
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /**
     * seek is ignored: when it is true the library seeks back to the position saved at pause
     * before starting, which this stub never does.
     */
    public void onVideoResume(boolean seek) {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** The source played to its end. */
    public void onAutoCompletion() {
        getGSYVideoManager().pause();
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
        if (mLooping && isCurrentMediaListener()) {
            getGSYVideoManager().seekTo(0);
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** The shared player was taken away from this view (released, or another video started). */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onComplete(mOriginUrl, mTitle, this);
        }
    }

    public void onError(int what, int extra) {
        if (isCurrentMediaListener()) {
            getGSYVideoManager().releaseMediaPlayer();
        }
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
        }
    }

    public void release() {
        if (isCurrentMediaListener() || getGSYVideoManager().lastListener() == this) {
            getGSYVideoManager().releaseMediaPlayer();
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    /** Start/pause/resume by the start button. */
    protected void clickStartIcon() {
        boolean full = mIfCurrentIsFullscreen;
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                onVideoPause();
                if (mVideoAllCallBack != null) {
                    if (full) {
                        mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                    }
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (mVideoAllCallBack != null) {
                    if (full) {
                        mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                    }
                }
                if (isCurrentMediaListener()) {
                    onVideoResume(false);
                } else {
                    startPlayLogic();
                }
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                if (mVideoAllCallBack != null) {
                    if (mCurrentState == CURRENT_STATE_ERROR) {
                        mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
                    } else {
                        mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
                    }
                }
                startPlayLogic();
                break;
        }
    }

    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            return (int) getGSYVideoManager().getCurrentPosition();
        }
        return 0;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public String getOriginUrl() {
        return mOriginUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    // ---------------------------------------------------------------- fullscreen

    /** Shows a copy of this player (same class, made with the (Context, Boolean) constructor) over the activity. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            activity = CommonUtil.scanForActivity(getContext());
        }
        if (activity == null) {
            return this;
        }
        ViewGroup vp = activity.findViewById(android.R.id.content);
        View old = GSYVideoManager.findFullPlayer(activity);
        if (old != null && old.getParent() instanceof ViewGroup) {
            ((ViewGroup) old.getParent()).removeView(old);
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, Boolean.TRUE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        full.setId(R.id.stub_gsy_full_id);
        full.setBackgroundColor(Color.BLACK);
        full.mSmallPlayer = this;
        full.mHideActionBar = actionBar;
        full.mHideStatusBar = statusBar;
        setBarsHidden(activity, actionBar, statusBar, true);
        if (mLockLand && activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            full.mOrientationBeforeFull = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        cloneParams(this, full);
        vp.addView(full, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        full.setStateAndUi(mCurrentState);
        GSYVideoManager manager = getGSYVideoManager();
        if (manager.listener() == this) {
            manager.setListener(full);
            manager.setLastListener(this);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    /** Closes the fullscreen copy (called on it, or on the normal player that has one) and returns to normal. */
    public void clearFullscreenLayout() {
        if (!mIfCurrentIsFullscreen) {
            GSYVideoPlayer full = getFullWindowPlayer();
            if (full != null && full != this) {
                full.clearFullscreenLayout();
            }
            return;
        }
        Activity activity = CommonUtil.scanForActivity(getContext());
        ViewGroup vp = getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;
        if (activity != null) {
            setBarsHidden(activity, mHideActionBar, mHideStatusBar, false);
            if (mOrientationBeforeFull != NO_ORIENTATION) {
                activity.setRequestedOrientation(mOrientationBeforeFull);
                mOrientationBeforeFull = NO_ORIENTATION;
            }
        }
        if (mOrientationUtils != null) {
            // The delay returned here is ignored and the copy is removed at once, whereas the
            // library waits that long for the turn before going back to the normal player.
            mOrientationUtils.backToProtVideo();
        }
        if (mSmallPlayer != null) {
            mSmallPlayer.resolveNormalVideoShow(this, vp, this instanceof GSYVideoPlayer ? (GSYVideoPlayer) this : null);
        } else if (vp != null) {
            vp.removeView(this);
        }
    }

    /** Back in the normal player: takes over the fullscreen copy's state and removes the copy (oldF) from vp. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null && oldF.getParent() == vp) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
            GSYVideoManager manager = getGSYVideoManager();
            if (manager.listener() == gsyVideoPlayer) {
                manager.setListener(this);
                manager.setLastListener(null);
            }
            setStateAndUi(gsyVideoPlayer.mCurrentState);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }

    /** Copies source, options and callbacks between the normal player and its fullscreen copy. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mMapHeadData = from.mMapHeadData;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mHadPlay = from.mHadPlay;
        to.mPauseBeforePrepared = from.mPauseBeforePrepared;
        to.mLooping = from.mLooping;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mRotateWithSystem = from.mRotateWithSystem;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mThumbPlay = from.mThumbPlay;
        to.mDismissControlTime = from.mDismissControlTime;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
        to.mShrinkImageRes = from.mShrinkImageRes;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mLockClickListener = from.mLockClickListener;
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(to.mTitle);
        }
        to.updateFullscreenButtonImage();
    }

    /** The fullscreen copy shown in this player's activity, or null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        View full = GSYVideoManager.findFullPlayer(CommonUtil.scanForActivity(getContext()));
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
    }

    /** The fullscreen copy if there is one, else this player. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        GSYVideoPlayer full = getFullWindowPlayer();
        return full != null ? full : this;
    }

    /** Follows a rotation of the activity: landscape opens fullscreen, portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && getFullWindowPlayer() == null) {
                GSYBaseVideoPlayer full = startWindowFullscreen(activity, hideActionBar, hideStatusBar);
                full.mOrientationUtils = orientationUtils;
            }
        } else {
            clearFullscreenLayout();
        }
    }

    private static void setBarsHidden(Activity activity, boolean actionBar, boolean statusBar, boolean hidden) {
        if (statusBar && activity.getWindow() != null) {
            if (hidden) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                if (hidden) {
                    bar.hide();
                } else {
                    bar.show();
                }
            }
        }
    }

    /**
     * With no custom resource, the platform zoom and crop icons stand in for the library's own
     * enlarge and shrink drawables.
     */
    protected void updateFullscreenButtonImage() {
        if (mFullscreenButton == null) {
            return;
        }
        if (mIfCurrentIsFullscreen) {
            mFullscreenButton.setImageResource(mShrinkImageRes != 0 ? mShrinkImageRes : android.R.drawable.ic_menu_crop);
        } else {
            mFullscreenButton.setImageResource(mEnlargeImageRes != 0 ? mEnlargeImageRes : android.R.drawable.ic_menu_zoom);
        }
    }

    // ---------------------------------------------------------------- views

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setThumbImageView(View view) {
        mThumbImageView = view;
        if (mThumbImageViewLayout != null && view != null) {
            mThumbImageViewLayout.removeAllViews();
            mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public RelativeLayout getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    // ---------------------------------------------------------------- options (GSYVideoOptionBuilder sets these)

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag == null ? "" : playTag;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setMapHeadData(Map<String, String> mapHeadData) {
        mMapHeadData = mapHeadData == null ? new HashMap<>() : mapHeadData;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }

    public boolean isRotateWithSystem() {
        return mRotateWithSystem;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /** With thumb-play on, a tap on the cover starts the video. */
    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
        if (mThumbImageViewLayout != null && thumbPlay) {
            mThumbImageViewLayout.setOnClickListener(v -> {
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
                }
                if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                        || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                    startPlayLogic();
                }
            });
        }
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        mEnlargeImageRes = enlargeImageRes;
        updateFullscreenButtonImage();
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        mShrinkImageRes = shrinkImageRes;
        updateFullscreenButtonImage();
    }
}
