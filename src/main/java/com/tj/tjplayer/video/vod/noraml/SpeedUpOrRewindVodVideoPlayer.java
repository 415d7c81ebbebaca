/*
 * Adds the detail-page controls to the shared base player. init wires each button to read its
 * listener field at click time, so listeners can be set at any point after construction and a tap
 * before that does nothing. setUp(model) stores the model and shows its quality title before
 * handing the model to the base setUp. Every changeUiTo* override runs the base change first and
 * then afterUiChange, which reapplies the picture-in-picture and centre-start rules on top.
 * cloneParams carries this class's extra state to the other player instance the library clones
 * into.
 */
package com.tj.tjplayer.video.vod.noraml;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.base.BaseVideoPlayer;
import com.tj.tjplayer.video.vod.RateListener;

/**
 * The on-demand player of the detail pages: rewind / speed-up buttons that jump 15 s back or ahead (swipes seek
 * too), a quality button showing the model's rate title, picture-in-picture and cast buttons, a share button and a
 * centre start button before playing. In picture-in-picture mode every control is hidden.
 */
public class SpeedUpOrRewindVodVideoPlayer extends BaseVideoPlayer {
    /**
     * Size of one rewind or speed-up jump in milliseconds; rewinding at 10 s gives max(0, 10000 -
     * 15000) = 0, so the jump stops at the start.
     */
    private static final int SKIP_MS = 15_000;

    // No field initializers here: init() runs inside the super constructor and sets these.
    private ImageView centerStart;
    private ImageView share;
    private TextView tvRate;
    private VodVideoModel vodVideoModel;
    private VodOperateListener vodOperateListener;
    private RateListener rateListener;
    /**
     * Kept besides being attached to the view so that cloneParams can attach the same listener to
     * the clone's centre button.
     */
    private View.OnClickListener centerStartListener;
    /**
     * While true, afterUiChange hides every widget after each UI change, leaving only the video.
     */
    private boolean isInPictureModel;

    public SpeedUpOrRewindVodVideoPlayer(Context context) {
        super(context);
    }

    public SpeedUpOrRewindVodVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SpeedUpOrRewindVodVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjplayer_video_vod_speed;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        centerStart = findViewById(R.id.center_start);
        share = findViewById(R.id.share);
        tvRate = findViewById(R.id.tv_rate);
        // The lambdas read rateListener and vodOperateListener when tapped, not now; they are
        // still null while init runs inside the super constructor.
        setClick(tvRate, v -> {
            if (rateListener != null) {
                rateListener.onRateListener();
            }
        });
        setClick(findViewById(R.id.iv_picture), v -> {
            if (vodOperateListener != null) {
                vodOperateListener.onVideoPictureClick();
            }
        });
        setClick(findViewById(R.id.iv_screen), v -> {
            if (vodOperateListener != null) {
                vodOperateListener.onVideoScreenClick();
            }
        });
        setClick(findViewById(R.id.iv_rewind), v -> skip(-SKIP_MS));
        setClick(findViewById(R.id.iv_speed_up), v -> skip(SKIP_MS));
    }

    /**
     * Views missing from the layout come back null from findViewById; they are skipped rather than
     * throwing.
     */
    private static void setClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Only playing or paused has a position to move from; in any other state the tap is ignored.
     * At 40 s, speed-up seeks to 40000 + 15000 = 55000 ms; only the lower end is clamped here. The
     * callback then gets the same seekbar event a drag would send, the fullscreen variant when
     * fullscreen.
     */
    private void skip(int deltaMs) {
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) {
            return;
        }
        getGSYVideoManager().seekTo(Math.max(0, getCurrentPositionWhenPlaying() + deltaMs));
        if (mVideoAllCallBack != null) {
            if (mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
            }
        }
    }

    /**
     * A null model gives cache = false and a hidden quality button; the return value is the base
     * setUp's.
     */
    public boolean setUp(VodVideoModel model) {
        vodVideoModel = model;
        showRateTitle();
        return setUp(model, model != null && model.getCache());
    }

    /**
     * A null or empty title hides the quality button, so a stale title from an earlier model is
     * never left shown.
     */
    private void showRateTitle() {
        String rate = vodVideoModel == null ? null : vodVideoModel.getRateTitle();
        if (tvRate != null) {
            tvRate.setText(rate);
            tvRate.setVisibility(TextUtils.isEmpty(rate) ? GONE : VISIBLE);
        }
    }

    /**
     * Returned so the caller can attach its own share handling; this class sets no listener on it.
     */
    public ImageView getShareView() {
        return share;
    }

    public void centerStartListener(View.OnClickListener listener) {
        centerStartListener = listener;
        setClick(centerStart, listener);
    }

    public void setVodOperateListener(VodOperateListener listener) {
        vodOperateListener = listener;
    }

    public void selectQulityListener(RateListener listener) {
        rateListener = listener;
    }

    /** Picture-in-picture: only the video stays. */
    public void enterPictureModel() {
        isInPictureModel = true;
        afterUiChange();
    }

    public void setIsInPictureModel(boolean inPictureModel) {
        isInPictureModel = inPictureModel;
        setStateAndUi(mCurrentState);
    }

    /**
     * In the normal state the centre start replaces the base start button; every other state hides
     * the centre start.
     */
    private void afterUiChange() {
        if (isInPictureModel) {
            hideAllWidget();
            setViewShowState(centerStart, GONE);
            return;
        }
        boolean normal = mCurrentState == CURRENT_STATE_NORMAL;
        if (normal) {
            setViewShowState(mStartButton, INVISIBLE);
        }
        setViewShowState(centerStart, normal ? VISIBLE : INVISIBLE);
    }

    /**
     * The override calls afterUiChange after super so its visibility settings win over what the
     * base change just set; the same holds for each override below.
     */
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

    /**
     * The listener is set through centerStartListener so it is attached to the clone's own view,
     * and showRateTitle redraws the clone's quality button from the copied model.
     */
    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        if (from instanceof SpeedUpOrRewindVodVideoPlayer && to instanceof SpeedUpOrRewindVodVideoPlayer) {
            SpeedUpOrRewindVodVideoPlayer sf = (SpeedUpOrRewindVodVideoPlayer) from;
            SpeedUpOrRewindVodVideoPlayer st = (SpeedUpOrRewindVodVideoPlayer) to;
            st.vodVideoModel = sf.vodVideoModel;
            st.vodOperateListener = sf.vodOperateListener;
            st.rateListener = sf.rateListener;
            st.isInPictureModel = sf.isInPictureModel;
            if (sf.centerStartListener != null) {
                st.centerStartListener(sf.centerStartListener);
            }
            st.showRateTitle();
        }
    }
}
