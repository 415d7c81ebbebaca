/*
 * Adapts the GSY standard player to live rooms. init finds the optional views of whichever layout
 * getLayoutId picked. It connects the share, like and danmaku switch taps and puts a DanmakuLayout
 * into fl_danmaku. Playback callbacks are passed on to the danmaku clock so comments keep time
 * with the stream. Every UI state change ends in afterUiChange, which sets the centre button and
 * the danmaku switch again. When going fullscreen, cloneParams copies the model, the listeners and
 * the camera flag to the copy, and startWindowFullscreen starts the copy's danmaku at the current
 * position.
 */
package com.tj.tjplayer.video.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kaisengao.likeview.like.KsgLikeView;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.base.BaseVideoPlayer;
import com.tj.tjplayer.video.danmaku.DanmakuLayout;
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare;
import com.tj.tjplayer.video.live.listener.LiveVideoTop;

/**
 * The live video player: a centre start button in place of the library one before playing, share and like
 * ("top") buttons, a multi-camera button the rooms hide, and a danmaku layer with its switch when the model asks
 * for danmaku. A live stream cannot be seeked, so swipes do not change the position. The normal and fullscreen
 * modes have their own layouts; the fullscreen copy gets the model, the listeners and the flags.
 */
public class LiveVideoPlayer extends BaseVideoPlayer {
    // No field initializers here: init() runs inside the super constructor and sets these.
    private ImageView centerStart;
    private ImageView ivDanmu;
    private TextView tvSendDanmu;
    private ImageView multiCamera;
    private DanmakuLayout danmakuLayout;
    /**
     * afterUiChange reads it to decide whether the danmaku switch shows, and cloneParams hands it
     * to the fullscreen copy.
     */
    private LiveVideoModel liveVideoModel;
    private LiveVideoLandShare liveVideoLandShare;
    private LiveVideoTop liveVideoTop;
    /**
     * Kept so cloneParams can attach the same listener to the fullscreen copy's centre button.
     */
    private View.OnClickListener centerStartListener;
    /**
     * Remembers the camera button state so cloneParams can apply it again on the copy.
     */
    private boolean clickMultiShow;

    public LiveVideoPlayer(Context context) {
        super(context);
    }

    public LiveVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // mIfCurrentIsFullscreen is already set here, so the fullscreen copy gets the land layout.
        return mIfCurrentIsFullscreen ? R.layout.tjplayer_video_live_land : R.layout.tjplayer_video_live_normal_audio;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Each of these lookups can be null when the chosen layout lacks the view, so later clicks
        // go through setClick or a null check.
        centerStart = findViewById(R.id.center_start);
        multiCamera = findViewById(R.id.iv_multi_camera);
        ivDanmu = findViewById(R.id.iv_danmu);
        tvSendDanmu = findViewById(R.id.tv_send_danmu);
        // Rooms give this player no sender for danmaku, so only the switch is offered.
        if (tvSendDanmu != null) {
            tvSendDanmu.setVisibility(GONE);
        }
        // The same listener serves both share buttons, whichever of them the layout has.
        View.OnClickListener share = v -> {
            if (liveVideoLandShare != null) {
                liveVideoLandShare.onClickLandShareListener();
            }
        };
        setClick(findViewById(R.id.share), share);
        setClick(findViewById(R.id.iv_land_share), share);

        // mHadPlay makes the layer start its clock at once when the video has already played.
        danmakuLayout = new DanmakuLayout(context, mHadPlay);
        // The listener gets the current flag and turns it over, and the icon ends up selected
        // exactly while danmaku show; for example, shown turns into hidden with the icon
        // unselected.
        danmakuLayout.setDanmakuShowListener(danmaKuShow -> {
            danmakuLayout.setDanmaKuShow(!danmaKuShow);
            if (ivDanmu != null) {
                ivDanmu.setSelected(!danmaKuShow);
            }
        });
        setClick(ivDanmu, v -> danmakuLayout.resolveDanmakuShow());
        // Without fl_danmaku the layer is still created and keeps its clock, but it is not
        // attached, so nothing shows.
        FrameLayout flDanmaku = findViewById(R.id.fl_danmaku);
        if (flDanmaku != null) {
            flDanmaku.addView(danmakuLayout);
        }

        KsgLikeView klv = findViewById(R.id.klv_view);
        if (klv != null) {
            // Nine heart pictures are added to the like view for its floating hearts.
            int[] hearts = {R.drawable.heart0, R.drawable.heart1, R.drawable.heart2, R.drawable.heart3, R.drawable.heart4,
                    R.drawable.heart5, R.drawable.heart6, R.drawable.heart7, R.drawable.heart8};
            for (int heart : hearts) {
                klv.addLikeImage(heart);
            }
        }
        setClick(findViewById(R.id.live_top_bg), v -> {
            if (klv != null) {
                klv.addFavor();
            }
            if (liveVideoTop != null) {
                // The listener is told whether the tap came from the fullscreen copy.
                liveVideoTop.onClickLiveTopListener(mIfCurrentIsFullscreen);
            }
        });
    }

    /**
     * This does nothing for a null view, because the two layouts do not share every view.
     */
    private static void setClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * The model is stored before the source is set, so any state change from here on knows whether
     * the room wants the danmaku switch; caching stays off for a live stream.
     */
    public boolean setUp(LiveVideoModel model) {
        liveVideoModel = model;
        return setUp(model, false);
    }

    public ImageView getCenterStart() {
        return centerStart;
    }

    public ViewGroup getTopLayout() {
        return mTopContainer;
    }

    /**
     * The listener is stored as well as attached, so cloneParams can attach it to the fullscreen
     * copy.
     */
    public void centerStartListener(View.OnClickListener listener) {
        centerStartListener = listener;
        setClick(centerStart, listener);
    }

    public void setOnLandShareListener(LiveVideoLandShare listener) {
        liveVideoLandShare = listener;
    }

    public void setOnLiveTopListener(LiveVideoTop listener) {
        liveVideoTop = listener;
    }

    public void setClickMultiCameraShow() {
        clickMultiShow = true;
        setViewShowState(multiCamera, VISIBLE);
    }

    public void setClickMultiCameraHide() {
        clickMultiShow = false;
        setViewShowState(multiCamera, GONE);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // The danmaku clock starts with the stream; a start position set earlier is applied once
        // and then cleared.
        danmakuLayout.onPrepareDanmaku();
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        danmakuLayout.danmakuOnPause();
    }

    @Override
    public void onVideoResume(boolean seek) {
        super.onVideoResume(seek);
        danmakuLayout.danmakuOnResume();
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // Completion stops the clock and drops every comment; a later prepare starts again from
        // zero.
        danmakuLayout.releaseDanmaku();
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        // Same as the other live players: the library handles the swipe, and no seek follows.
        mChangePosition = false;
    }

    @Override
    protected void updateStartImage() {
        // This replaces the library's start images with the live play and pause images, and only
        // when the start button is an ImageView.
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? R.mipmap.tjplayer_live_pause : R.mipmap.tjplayer_live_play);
        }
    }

    /** Before playing the centre button stands in for the start button; the danmaku switch follows the model. */
    private void afterUiChange() {
        boolean normal = mCurrentState == CURRENT_STATE_NORMAL;
        if (normal) {
            // The start button is hidden only before playing; in other states it stays as the
            // library left it.
            setViewShowState(mStartButton, INVISIBLE);
        }
        setViewShowState(centerStart, normal ? VISIBLE : INVISIBLE);
        // INVISIBLE rather than GONE keeps the switch's space in the layout.
        setViewShowState(ivDanmu, liveVideoModel != null && liveVideoModel.isNeedDanma() ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        afterUiChange();
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        afterUiChange();
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        afterUiChange();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        afterUiChange();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        afterUiChange();
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        afterUiChange();
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        afterUiChange();
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // The live fields are copied only between two LiveVideoPlayer instances; other player
        // types get only the library's parameters.
        if (from instanceof LiveVideoPlayer && to instanceof LiveVideoPlayer) {
            LiveVideoPlayer sf = (LiveVideoPlayer) from;
            LiveVideoPlayer st = (LiveVideoPlayer) to;
            // The copy shares the same model and listener objects with this player.
            st.liveVideoModel = sf.liveVideoModel;
            st.liveVideoLandShare = sf.liveVideoLandShare;
            st.liveVideoTop = sf.liveVideoTop;
            // With no centre listener, the copy's centre button keeps none.
            if (sf.centerStartListener != null) {
                st.centerStartListener(sf.centerStartListener);
            }
            if (sf.clickMultiShow) {
                st.setClickMultiCameraShow();
            } else {
                st.setClickMultiCameraHide();
            }
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer full = super.startWindowFullscreen(context, actionBar, statusBar);
        // Only a separate LiveVideoPlayer copy is set up; when the call returns this player or
        // another type, nothing more is done.
        if (full instanceof LiveVideoPlayer && full != this) {
            // The fullscreen comments start from the current position, and the danmaku layer is prepared there.
            DanmakuLayout layer = ((LiveVideoPlayer) full).danmakuLayout;
            // The position has to be set before onPrepareDanmaku, because prepare applies it once
            // and then resets it to -1.
            layer.setDanmakuStartSeekPosition(getCurrentPositionWhenPlaying());
            layer.onPrepareDanmaku();
        }
        return full;
    }
}
