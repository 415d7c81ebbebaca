/*
 * Shows one live room: it reads the room id and tracking fields from the launching Intent, fetches
 * the room details, and then builds a live player for status 1 or 2 or an on-demand player for
 * status 3 inside mLlVideoPlayer. Three more requests fill the lower part of the page: the latest
 * five comments, a paged GenZongBaoDao list, and a two-column grid of more content. A tab flag
 * switches which of these lower sections is visible. The shared Content field, filled by loadData,
 * backs sharing, commenting and the zan action. While the room status is 2, a Handler polls the
 * participant count every six seconds between the lifecycle start and stop callbacks.
 */
package com.dornevex.mobileplus.ui.liveroom;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.Api;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.base.App;
import com.dornevex.mobileplus.bean.Comment;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.base.ComZanStateCallback;
import com.dornevex.mobileplus.ui.base.OnLifeCycleChangeListener;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.handler.ShareHandler;
import com.dornevex.mobileplus.ui.handler.TopHandler;
import com.dornevex.mobileplus.ui.liveroom.adapter.LiveRoomGenZongBaoDaoAdapter;
import com.dornevex.mobileplus.ui.liveroom.adapter.LiveRoomSceneCommentListAdapter;
import com.dornevex.mobileplus.ui.liveroom.adapter.RelativeLiveRoomAdapter;
import com.dornevex.mobileplus.ui.liveroom.bean.LiveRoomSceneCommentBean;
import com.dornevex.mobileplus.ui.liveroom.interfaces.CommentListener;
import com.dornevex.mobileplus.ui.liveroom.interfaces.DialogFragmentDataImp;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.customview.marqueview.MarqueeTextView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.live.LiveVideoPlayer;
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare;
import com.tj.tjplayer.video.live.listener.LiveVideoTop;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;

/**
 * @Description: 直播间
 */
public class NewLiveRoomSceneActivity extends BaseActivityByDust implements OnLifeCycleChangeListener, CommentListener, DialogFragmentDataImp {
    private static final String TAG = NewLiveRoomSceneActivity.class.getSimpleName();

    /**
     * Intent extra keys that callers can use through these constants; initIntent also reads the
     * literal keys "roomId", "title", "status", "scoreCode" and "content".
     */
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_YIWEN_ID = "EXTRA_YIWEN_ID";
    public static final String EXTRA_COLUMN_NAME = "EXTRA_COLUMN_NAME";
    public static final String EXTRA_IS_AD_RELATION = "EXTRA_IS_AD_RELATION";

    private MultipartBody.Part body;

    /**
     * Both players are created at startup, and loadPlayer creates a new one of the matching kind.
     * Whichever was created last is the only child of mLlVideoPlayer.
     */
    private LiveVideoPlayer liveVideoPlayer;
    private VodVideoPlayer vodVideoPlayer;

    private RelativeLayout mTitleBarLayout;
    private ImageView mBtnBack;
    private JTextView mTvTopTitle;
    private ImageView mBtnShare;
    private LinearLayout mLlVideoPlayer;
    private CircleImageView mIconTopAvatar;
    private JTextView mTvLiveRoomNick;
    private JTextView mIconLiveRoomUserMark;
    private JTextView mTvLiveRoomTime;
    private JTextView mTvLiveRoomReadCount;
    private JTextView mTvLiveTitle;
    private JImageView mBtnIntroMore;
    private JTextView mTvLiveIntro;
    private JTextView mBtnLiveComment;
    private ViewGroup mLlLiveComment;
    private LinearLayout mLlLiveTop;
    private JImageView mIvLiveTop;
    private JTextView mBtnLiveTopCount1;
    private JTextView mBtnLiveTopCount2;
    private RecyclerView mRcvComment;
    private JTextView mTvMoreComment;
    private LinearLayout mLlLiveGzbd;
    private JTextView mBtnLiveGzbd;
    private View mViewGzbd;
    private LinearLayout mLlLiveGdjc;
    private JTextView mBtnLiveGdjc;
    private View mViewGdjc;
    private JTextView mBtnLiveShunxu;
    private LinearLayout llCommentContainer;
    private SmartRefreshView mRcvBottomGenZongBaoDao;
    private RecyclerView mRcvBottomGengDuoJingCai;
    private RelativeLiveRoomAdapter mRcvBottomGengDuoJingCaiAdapter;
    private GridLayoutManager mGridLayoutManager;
    private JTextView mBtnLiveMore;
    private LinearLayout llLiveNotice;
    private MarqueeTextView tvNoticeTitle;
    private ImageView btn_live_shuaxin;

    private int liveroomId; // 直播间的id
    /**
     * Sent to the detail request as "cId", but only when it is nonzero.
     */
    private int countId;
    private int yiwen_id;
    private String columnName;
    private String title;
    private String shareUrl;
    private String keyWord;
    private String isOriginal;
    private String content_type;
    private String liveBroadcastContent; // 直播间公告

    /**
     * Stays null until the first detail response parses. It is replaced on each later loadData
     * success and read by the share, comment and zan handlers.
     */
    private Content content;
    private String scoreCode; // 获取积分code
    private boolean isAdScore = false; // 是否是广告积分

    /**
     * Interval for the participant-count poll: 1000 * 6 = 6000 ms.
     */
    private int REFRESH_TIME = 1000 * 6;

    /**
     * Starts from the "status" extra (default -1) and is overwritten by the server value in
     * loadData. loadPlayer uses 1 and 2 for the live player and 3 for on-demand; only 2 arms the
     * count poll.
     */
    private int status; //直播间状态

    /**
     * Written on every configuration change: true for any orientation other than portrait.
     */
    private boolean isFullScreen;

    /**
     * Starts true, so the intro text is visible until the arrow is first tapped.
     */
    private boolean showIntroMore = true;
    /**
     * Selects the visible lower tab. When true, the GenZongBaoDao list and its order button show;
     * when false, the comment container shows. The refresh button also reads it to decide which
     * list to reload.
     */
    private boolean showGenzongbaodao = true;
    private boolean genzongbaodaoPositiveSequence = false; // 跟踪报道  正序or倒序

    //分享对话框
    private DialogShare dialogShare;

    /**
     * Messages from the base class are dropped here.
     */
    @Override
    public void showMessage(String message) {

    }

    /**
     * Always forwards false, whatever the caller passes.
     */
    @Override
    public void setNeedStatusBarColor(boolean visible) {
        super.setNeedStatusBarColor(false);
    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity (the main thread). It only ever carries the participant-count runnable.
     */
    Handler zanOrFlowerHandler = new Handler();
    /**
     * Sets the container height from the screen width and an aspect ratio. Integer math floors the
     * result: with width 1080 and ratio 16:9, 1080 * 9 / 16 = 9720 / 16 = 607. The ratio is passed
     * as (width, height) even though the parameters are named that way round.
     */
    private void setScale(int width, int height) {
        if (mLlVideoPlayer != null) {
            ViewGroup.LayoutParams lp = mLlVideoPlayer.getLayoutParams();
            lp.height = CommonUtil.getScreenWidth(context) * height / width;
            mLlVideoPlayer.setLayoutParams(lp);
        }
    }

    /**
     * Each call creates a new on-demand player and clears the container before adding it. Only the
     * newest player is then on screen, and vodVideoPlayer points at it.
     */
    private void initVodPlayer() {
        setScale(16, 9);
        vodVideoPlayer = new VodVideoPlayer(context);
        if (null != mLlVideoPlayer) {
            mLlVideoPlayer.removeAllViews();
            mLlVideoPlayer.addView(vodVideoPlayer);
        }
    }

    /**
     * Same replacement as initVodPlayer, for the live player. setClickMultiCameraHide is applied
     * before the player is attached.
     */
    private void initLivePlayer() {
        setScale(16, 9);
        liveVideoPlayer = new LiveVideoPlayer(context);
        liveVideoPlayer.setClickMultiCameraHide();
        if (null != mLlVideoPlayer) {
            mLlVideoPlayer.removeAllViews();
            mLlVideoPlayer.addView(liveVideoPlayer);
        }
    }

    //===================================处理全屏播放进入播放===================================

    private VodVideoPlayer getCurVodPlay() {
        // When the inline player has a full-window instance of the same type, that instance is
        // returned. Setup and click handlers then act on the player the user actually sees, and
        // fall back to the inline one otherwise.
        if (vodVideoPlayer != null && vodVideoPlayer.getFullWindowPlayer() != null && vodVideoPlayer.getFullWindowPlayer() instanceof VodVideoPlayer) {
            return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    private LiveVideoPlayer getCurLivePlay() {
        // Live counterpart of getCurVodPlay, with the same full-window preference.
        if (liveVideoPlayer != null && liveVideoPlayer.getFullWindowPlayer() != null && liveVideoPlayer.getFullWindowPlayer() instanceof LiveVideoPlayer) {
            return (LiveVideoPlayer) liveVideoPlayer.getFullWindowPlayer();
        }
        return liveVideoPlayer;
    }

    /**
     * Configures whichever live player is current. The thumbnail, playback and share listener are
     * applied only when the model is non-null; the zan, back, fullscreen and callback wiring below
     * runs either way.
     */
    private void initLivePlayerModel(LiveVideoModel modelLive) {
        if (null != modelLive) {

            String thumb = modelLive.getThumb();
            //显示封面图
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, thumb);
            getCurLivePlay().setThumbImageView(imageView);

            // An empty path means nothing to play. The cover stays visible and the start and
            // fullscreen buttons are hidden, so the user cannot trigger playback.
            if (!StringUtil.isEmpty(modelLive.getPath())) {
                //设置播放地址源
                getCurLivePlay().setUp(modelLive);
                //开始自动播放
                getCurLivePlay().startPlayLogic();
            } else {
                getCurLivePlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);

                getCurLivePlay().getCenterStart().setVisibility(View.GONE);
                getCurLivePlay().getFullscreenButton().setVisibility(View.GONE);
            }

            // The start button restarts playback through the current player, so after entering
            // fullscreen it still drives the visible instance.
            getCurLivePlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //单独处理开始播放按钮监听
                    getCurLivePlay().startPlayLogic();
                }
            });

            //分享事件监听
            getCurLivePlay().setOnLandShareListener(new LiveVideoLandShare() {
                @Override
                public void onClickLandShareListener() {
                    initShare();
                }
            });
        }
        //点赞事件监听
        getCurLivePlay().setOnLiveTopListener(new LiveVideoTop() {
            @Override
            public void onClickLiveTopListener(boolean isFull) {
                // The in-player zan button goes through the same zanClick path as the page button,
                // so both labels under the player update from the callback.
                zanClick(getComPositeDisposable());
            }
        });

        getCurLivePlay().getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Fullscreen transitions are configured here, before any fullscreen request is made from
        // the button below.
        getCurLivePlay().setShowFullAnimation(false);
        getCurLivePlay().setAutoFullWithSize(true);
        //全屏按钮监听
        getCurLivePlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is looked up again at click time because the current instance may
                // have changed since this listener was attached.
                LiveVideoPlayer curLivePlay = getCurLivePlay();
                if (curLivePlay != null) {
                    curLivePlay.startWindowFullscreen(NewLiveRoomSceneActivity.this, true, true);
                }
            }
        });
        // Inline mode hides the top layout and back button; the page's own title bar provides
        // navigation.
        getCurLivePlay().getTopLayout().setVisibility(View.GONE);//播放前logo控件
        getCurLivePlay().getBackButton().setVisibility(View.GONE);//小窗口返回按钮
        // Of all these callbacks, only entering and leaving fullscreen do anything: they drive
        // screen orientation through OrientationUtils.
        getCurLivePlay().setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }


            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                // A fresh OrientationUtils is bound to the player that is current at this moment
                // and rotates the screen for fullscreen.
                OrientationUtils orientationUtils = new OrientationUtils(NewLiveRoomSceneActivity.this, getCurLivePlay());
                orientationUtils.resolveByClick();
            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                OrientationUtils orientationUtils = new OrientationUtils(NewLiveRoomSceneActivity.this, getCurLivePlay());
                // Returns the screen to portrait when fullscreen ends, again through a new helper
                // bound to the current player.
                orientationUtils.backToProtVideo();
            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onComplete(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }
        });
    }


    /**
     * On-demand counterpart of initLivePlayerModel. Unlike the live version, every listener and
     * visibility setting here is applied only when the model is non-null.
     */
    private void initVodPlayerModel(VodVideoModel cn) {
        if (null != cn) {
            String thumb = cn.getThumb();
            //显示封面图
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, thumb);

            getCurVodPlay().setThumbImageView(imageView);

            // setUp also passes the model's cache flag. Playback then starts automatically through
            // startPlayLogic.
            if (!StringUtil.isEmpty(cn.getPath())) {
                //设置播放地址源
                getCurVodPlay().setUp(cn, cn.getCache());
                //开始自动播放
                getCurVodPlay().startPlayLogic();
            } else {

                getCurVodPlay().getFullscreenButton().setVisibility(View.GONE);

                getCurVodPlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
                // Objects.requireNonNull throws NullPointerException if the player lacks any of
                // these views, instead of skipping it silently.
                Objects.requireNonNull(getCurVodPlay().getCenterStart()).setVisibility(View.GONE);
                Objects.requireNonNull(getCurVodPlay().getCenterStart2()).setVisibility(View.GONE);
                Objects.requireNonNull(getCurVodPlay().getBottomLayout()).setVisibility(View.GONE);
            }

            getCurVodPlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //单独处理开始播放按钮监听
                    getCurVodPlay().startPlayLogic();
                }
            });

            // The share view opens the same share dialog as the live player's landscape share.
            getCurVodPlay().getShareView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initShare();
                }
            });

            getCurVodPlay().setShowFullAnimation(false);
            getCurVodPlay().setAutoFullWithSize(true);
            //返回按钮
            getCurVodPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            //全屏按钮监听
            getCurVodPlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurVodPlay().startWindowFullscreen(NewLiveRoomSceneActivity.this, true, true);
                }
            });
            getCurVodPlay().getTopLayout().setVisibility(View.GONE);//播放前logo控件
            getCurVodPlay().getShareView().setVisibility(View.GONE);//横屏分享控件
            getCurVodPlay().getBackButton().setVisibility(View.GONE);//小窗口返回按钮
            getCurVodPlay().setVideoAllCallBack(new VideoAllCallBack() {
                @Override
                public void onStartPrepared(String url, Object... objects) {

                }

                @Override
                public void onPrepared(String url, Object... objects) {

                }

                @Override
                public void onClickStartIcon(String url, Object... objects) {

                }

                @Override
                public void onClickStartError(String url, Object... objects) {

                }

                @Override
                public void onClickStop(String url, Object... objects) {

                }

                @Override
                public void onClickStopFullscreen(String url, Object... objects) {

                }

                @Override
                public void onClickResume(String url, Object... objects) {

                }

                @Override
                public void onClickResumeFullscreen(String url, Object... objects) {

                }

                @Override
                public void onClickSeekbar(String url, Object... objects) {

                }

                @Override
                public void onClickSeekbarFullscreen(String url, Object... objects) {

                }

                @Override
                public void onAutoComplete(String url, Object... objects) {

                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    // Rotation is handled the same way as for the live player, using the current
                    // on-demand instance.
                    OrientationUtils orientationUtils = new OrientationUtils(NewLiveRoomSceneActivity.this, getCurVodPlay());
                    orientationUtils.resolveByClick();
                }

                @Override
                public void onClickBlankFullscreen(String url, Object... objects) {

                }

                @Override
                public void onPlayError(String url, Object... objects) {

                }

                @Override
                public void onClickBlank(String url, Object... objects) {

                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    OrientationUtils orientationUtils = new OrientationUtils(NewLiveRoomSceneActivity.this, getCurVodPlay());
                    orientationUtils.backToProtVideo();
                }

                @Override
                public void onEnterSmallWidget(String url, Object... objects) {

                }

                @Override
                public void onComplete(String url, Object... objects) {

                }

                @Override
                public void onTouchScreenSeekVolume(String url, Object... objects) {

                }

                @Override
                public void onTouchScreenSeekPosition(String url, Object... objects) {

                }

                @Override
                public void onTouchScreenSeekLight(String url, Object... objects) {

                }

                @Override
                public void onClickStartThumb(String url, Object... objects) {

                }

                @Override
                public void onQuitSmallWidget(String url, Object... objects) {

                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses this activity for a new room: the intent fields are re-read and only the room
        // details are reloaded. The comment, GenZongBaoDao and more-content lists are not
        // refetched. shareUrl, keyWord, content_type and isOriginal keep their old values if the
        // new intent has no "content" extra.
        super.onNewIntent(intent);
        initIntent(intent);
        loadData();
    }

    @Override
    protected void initEventAndData() {
        // Registers this activity for the onLifeCycle callbacks below, which start and stop the
        // participant-count poll.
        setOnLifeCycleChangeListener(this);

        // The intent must be read first: loadData and the list requests all depend on liveroomId.
        initIntent(getIntent());

        // Views must be looked up before the players, because setScale and addView both need
        // mLlVideoPlayer.
        initView();
        initVodPlayer();
        // Created after the on-demand player, so the live player occupies the container until
        // loadPlayer replaces it for the room's status.
        initLivePlayer();
        // The four requests run independently and each fills its own part of the page when its
        // response arrives.
        loadData();
        getCommentData();
        getGenZongBaoDaoData();
        // The grid adapter wraps mMoreContentList itself, so getMoreLiveRoomData refills that list
        // in place and only needs to notify.
        mGridLayoutManager = new GridLayoutManager(this.getContext(), 2);
        mRcvBottomGengDuoJingCai.setLayoutManager(mGridLayoutManager);
        mRcvBottomGengDuoJingCaiAdapter = new RelativeLiveRoomAdapter(this, mMoreContentList);
        mRcvBottomGengDuoJingCaiAdapter.setOnItemClickListener(new RelativeLiveRoomAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // The position maps straight into the shared list the adapter displays.
                OpenHandler.openContent(context, mMoreContentList.get(position));
            }
        });
        mRcvBottomGengDuoJingCai.setAdapter(mRcvBottomGengDuoJingCaiAdapter);
        getMoreLiveRoomData();
    }

    /**
     * A missing roomId gives 0, which makes loadData return without a request. Missing ints
     * default to 0 and a missing status to -1.
     */
    public void initIntent(Intent intent) {
        this.liveroomId = intent.getIntExtra("roomId", 0);
        this.countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        this.yiwen_id = intent.getIntExtra(EXTRA_YIWEN_ID, 0);
        this.columnName = intent.getStringExtra(EXTRA_COLUMN_NAME);
        this.title = intent.getStringExtra("title");
        this.status = intent.getIntExtra("status", -1);
        this.scoreCode = intent.getStringExtra("scoreCode");
        this.isAdScore = intent.getBooleanExtra(EXTRA_IS_AD_RELATION, false);

        // Only the share URL, keyword, content type and original flag come from the passed
        // Content. The full record is always fetched again by loadData.
        if (intent.hasExtra("content")) {
            Content content = (Content) intent.getSerializableExtra("content");
            this.shareUrl = content.getShareUrl();
            this.keyWord = content.getKeyWord();
            this.content_type = content.getContent_type();
            this.isOriginal = content.getIsOriginal();
        }
    }

    private void initView() {

        // Most views are bound here, but the click handlers in the annotated onClick and zanClick
        // methods below are declared through xUtils @Event rather than here.
        mTitleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        btn_live_shuaxin = findViewById(R.id.btn_live_shuaxin);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mTvTopTitle = (JTextView) findViewById(R.id.tv_top_title);
        mBtnShare = (ImageView) findViewById(R.id.btn_share);
        mLlVideoPlayer = (LinearLayout) findViewById(R.id.ll_video_player);
        mIconTopAvatar = (CircleImageView) findViewById(R.id.icon_top_avatar);
        mTvLiveRoomNick = (JTextView) findViewById(R.id.tv_live_room_nick);
        mIconLiveRoomUserMark = (JTextView) findViewById(R.id.icon_live_room_user_mark);
        mTvLiveRoomTime = (JTextView) findViewById(R.id.tv_live_room_time);
        mTvLiveRoomReadCount = (JTextView) findViewById(R.id.tv_live_room_read_count);
        mTvLiveTitle = (JTextView) findViewById(R.id.tv_live_title);
        mBtnIntroMore = (JImageView) findViewById(R.id.btn_intro_more);
        mTvLiveIntro = (JTextView) findViewById(R.id.tv_live_intro);
        mBtnLiveComment = (JTextView) findViewById(R.id.btn_live_comment);
        mLlLiveComment = (ViewGroup) findViewById(R.id.lin_live_comment);
        mLlLiveTop = (LinearLayout) findViewById(R.id.ll_live_top);
        mIvLiveTop = (JImageView) findViewById(R.id.iv_live_top);
        mBtnLiveTopCount1 = (JTextView) findViewById(R.id.btn_live_top_count1);
        mBtnLiveTopCount2 = (JTextView) findViewById(R.id.btn_live_top_count2);
        mRcvComment = (RecyclerView) findViewById(R.id.rcv_comment);
        mTvMoreComment = (JTextView) findViewById(R.id.tv_more_comment);
        mLlLiveGzbd = (LinearLayout) findViewById(R.id.ll_live_gzbd);
        mBtnLiveGzbd = (JTextView) findViewById(R.id.btn_live_gzbd);
        mViewGzbd = findViewById(R.id.view_gzbd);
        mLlLiveGdjc = (LinearLayout) findViewById(R.id.ll_live_gdjc);
        mBtnLiveGdjc = (JTextView) findViewById(R.id.btn_live_gdjc);
        mViewGdjc = findViewById(R.id.view_gdjc);
        mBtnLiveShunxu = (JTextView) findViewById(R.id.btn_live_shunxu);
        mRcvBottomGenZongBaoDao = (SmartRefreshView) findViewById(R.id.rcv_bottom_gzbd);
        mRcvBottomGengDuoJingCai = (RecyclerView) findViewById(R.id.rcv_bottom_gdjc);
        llCommentContainer = findViewById(R.id.ll_comment_container);
        llLiveNotice = findViewById(R.id.ll_live_notice);
        tvNoticeTitle = findViewById(R.id.tv_notice_title);

        // Tapping the notice strip shows the full notice text in a dialog.
        llLiveNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLiveNoticeDialog();
            }
        });

        // Reloads only the visible tab: the GenZongBaoDao list restarts at its first page, and
        // otherwise the five-comment list is fetched again.
        btn_live_shuaxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showGenzongbaodao) {
                    getGenZongBaoDaoData();
                } else {
                    getCommentData();
                }
            }
        });
        // Opens a fixed web address through OpenHandler.openWeb.
        findViewById(R.id.btn_mianze).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openWeb(NewLiveRoomSceneActivity.this,"https://news.example/newh5/#/statement");
            }
        });

        mBtnLiveMore = (JTextView) findViewById(R.id.btn_live_more);

        // Applies the initial tab, which shows the GenZongBaoDao list because showGenzongbaodao
        // starts true.
        setBottomLayoutState();
    }

    /**
     * The dialog is centered at 90% of the screen width. Its close text dismisses it.
     */
    private void showLiveNoticeDialog(){
        JDialog.Companion.init(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_live_notice)
                .setGravity(Gravity.CENTER)
                .setWidthScale(0.9f)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog<?> dialog) {
                        TextView tvNotice = (TextView) holder.getView(R.id.tv_notice);
                        // The text is read when the dialog view is built, so it shows the notice
                        // from the most recent detail load.
                        tvNotice.setText(liveBroadcastContent);
                        TextView  tvClose = (TextView) holder.getView(R.id.tv_close);
                        tvClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).show();
    }

    /**
     * Shows one tab and hides the other. With showGenzongbaodao true, the GenZongBaoDao indicator,
     * list and order button show while the other indicator and the comment container hide; false
     * flips each of the five.
     */
    private void setBottomLayoutState() {
        mViewGzbd.setVisibility(showGenzongbaodao ? View.VISIBLE : View.GONE);
        mRcvBottomGenZongBaoDao.setVisibility(showGenzongbaodao ? View.VISIBLE : View.GONE);
        mBtnLiveShunxu.setVisibility(showGenzongbaodao ? View.VISIBLE : View.GONE);
        mViewGdjc.setVisibility(showGenzongbaodao ? View.GONE : View.VISIBLE);
        llCommentContainer.setVisibility(showGenzongbaodao ? View.GONE : View.VISIBLE);
    }

    /**
     * 请求后台数据
     */
    private void loadData() {
        // Ids of 0 or below, including a missing "roomId" extra, skip the request entirely.
        if(liveroomId<=0)
            return;
        // The parameter map is built inside Observable.create, passed through flatMap to the
        // detail request, and then through RxSchedulers' result handling. The subscription is
        // added to the composite disposable the base class provides.
        getComPositeDisposable().add(
                Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
                    // 查询直播间详情
                    User mUser = User.getInstance();
                    Map<String, Object> params = new HashMap<>();
                    params.put("liveroomId", liveroomId);
                    // memberId is added whenever a User instance exists, whether or not that user
                    // is logged in.
                    if(this.countId!=0) params.put("cId", this.countId);
                    if (null != mUser) {
                        params.put("memberId", mUser.getUserId());
                    }
                    emitter.onNext(params);
                    emitter.onComplete();
                })
                        .flatMap((Function<Map<String, Object>, ObservableSource<String>>) params -> {
                            return BaseModel.instance().getLiveroomInfo(params);
                        })
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String result) {
                                // Each success replaces content. If parsing yields null, the page
                                // keeps whatever the previous load showed.
                                content = JsonParser.getLiveroomInfo(result);
                                if(content != null){
                                    // The id, column and type come from the intent rather than the
                                    // server, so the analytics and share calls below see the
                                    // caller's values.
                                    content.setYiwen_id(yiwen_id);
                                    content.setColumnName(columnName);
                                    content.setContent_type(content_type);
                                    //==============================神策圈内流=================================
                                    String contentCreationTime = content.getContentCreationTime();
                                    SensorsDataBean sensorsDataBean = new SensorsDataBean();
                                    // Builds the analytics article id from the LIVEROOM type, the
                                    // real id and the yiwen id.
                                    sensorsDataBean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM,content.getRealId(),content.getYiwen_id()));

                                    sensorsDataBean.setTitle(content.getTitle());
                                    sensorsDataBean.setColumnName(content.getSortName());
                                    sensorsDataBean.setContent_type(content.getContent_type());
                                    sensorsDataBean.setKeyword(keyWord);
                                    sensorsDataBean.setIs_original(isOriginal);
                                    sensorsDataBean.setPublish_date(content.getPublishTime());
                                    sensorsDataBean.setThumbnail(content.getImgUrl());
                                    SensorsDataAPP.readArticleAPP(sensorsDataBean);
                                    //==============================神策圈内流=================================

                                    //增加真实点击量
                                    BaseApi.clickPlayCount(getComPositeDisposable(), content.getChannelId(), content.getChannelName(),  StringUtil.isEmpty(contentCreationTime)?content.getPublishTime() :contentCreationTime, content.getRealId(), content.getTitle(), content.getContentType(), content.getEditor(), content.getEditorId());

                                    // The click count just above sends the creation time, or the
                                    // publish time when that is empty. Score is only added for
                                    // logged-in users.
                                    if(User.getInstance().isLogined()) {
                                        // Ad scoring uses "xsgg". Otherwise the code is scoreCode
                                        // or "zbj" when scoreCode is empty. The label is the audio
                                        // label only when scoreCode equals "gkyp"; for example,
                                        // scoreCode "gkyp" sends code "gkyp" with that label, and
                                        // a null scoreCode sends "zbj" with the live-room label.
                                        if (isAdScore) {// 广告积分
                                            BaseApi.addUnifiedScore(getComPositeDisposable(), "xsgg", content.getContentType(), content.getRealId(), content.getTitle(), "欣赏广告");
                                        }else
                                            BaseApi.addUnifiedScore(getComPositeDisposable(), !TextUtils.isEmpty(scoreCode) ? scoreCode : "zbj", content.getContentType(), content.getRealId(), content.getTitle(), (!TextUtils.isEmpty(scoreCode) && scoreCode.equals("gkyp")) ? "观看音频" : "直播间");
                                    }
                                    // The server status replaces the intent status.
                                    // onLifeCycleStart reads it the next time it runs.
                                    status = content.getStatus();
                                }
                                // Texts are filled before the player is built so the title and
                                // intro show even if playback fails. Zan state comes last.
                                if(null != content){
                                    setLiveRoomData();
                                    loadPlayer(content);
                                }
                                LogUtil.e(TAG, "result" + result);
                                //设置点赞状态
                                if (null != content) {
                                    initZanState(content);
                                }
                            }


                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        })
        );
    }

    /**
     * Statuses 1 and 2 build identical live models, including the danmaku flag from
     * isSupportBarrage. Status 3 builds an on-demand model. Any other status leaves the players
     * created at startup untouched.
     */
    private void loadPlayer(Content content){
        if (content.getStatus() == 1) {
            String title = content.getTitle();
            String relatedVideoPlayUrl = content.getRelatedVideoPlayUrl();
            String imgUrl = content.getImgUrl();
            LiveVideoModel modelLive = new LiveVideoModel(title, relatedVideoPlayUrl, imgUrl);
            modelLive.setNeedDanma(content.isSupportBarrage());
            initLivePlayer();
            initLivePlayerModel(modelLive);
        } else if (content.getStatus() == 2) {
            String title = content.getTitle();
            String relatedVideoPlayUrl = content.getRelatedVideoPlayUrl();
            String imgUrl = content.getImgUrl();
            LiveVideoModel modelLive = new LiveVideoModel(title, relatedVideoPlayUrl, imgUrl);
            modelLive.setNeedDanma(content.isSupportBarrage());
            initLivePlayer();
            initLivePlayerModel(modelLive);
        } else if (content.getStatus() == 3) {
            // A new on-demand player takes over the container before its model is applied.
            initVodPlayer();
            String title = content.getTitle();
            String relatedVideoPlayUrl = content.getRelatedVideoPlayUrl();
            String imgUrl = content.getImgUrl();

            VodVideoModel cn = new VodVideoModel(title, relatedVideoPlayUrl, imgUrl, false);
            initVodPlayerModel(cn);
        }
    }
    /**
     * Shows the pressed zan icon when TopHandler finds a local record for this content. It also
     * sets both count labels and shows or hides the comment and zan areas according to the
     * content's flags.
     */
    private void initZanState(Content content) {
        boolean isExist= false;// 该内容是否喜欢过
        try {
            // A database error is printed and treated as not liked, so the normal icon shows.
            isExist = TopHandler.exist(content);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (isExist) {
            mIvLiveTop.setImageResource(R.raw.video_detail_zan_press);
        } else {
            mIvLiveTop.setImageResource(R.raw.video_detail_zan_normal);
        }
        mBtnLiveTopCount1.setText("" + content.getTopCount());
        mBtnLiveTopCount2.setText(content.getTopCount() + "人赞过");
        // 是否允许评论
        mLlLiveComment.setVisibility(content.isAllowComment() ? View.VISIBLE : View.INVISIBLE);
        // The zan area collapses with GONE, while the comment area above uses INVISIBLE and keeps
        // its space in the layout.
        mLlLiveTop.setVisibility(content.isAllowLikes() ? View.VISIBLE : View.GONE);
    }

    /**
     * @param newConfig 屏幕旋转
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any orientation that is not portrait counts as fullscreen.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
        } else {
            isFullScreen = true;
        }
        final int SDK_INT = Build.VERSION.SDK_INT;
        // The status bar color and system-bar flags below need API 21 or higher; older devices
        // only get the isFullScreen update.
        if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Integer.compare(newConfig.orientation, Configuration.ORIENTATION_PORTRAIT) == 0) {
                //显示状态栏
                window.setStatusBarColor(Color.parseColor("#FFFFFF"));
                WindowManager.LayoutParams attr = getWindow().getAttributes();
                // Clears only the fullscreen bit and keeps the other window flags. Landscape sets
                // the same bit with OR.
                attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attr);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else if (Integer.compare(newConfig.orientation, Configuration.ORIENTATION_LANDSCAPE) == 0) {
                //隐藏状态栏
                WindowManager.LayoutParams attr = getWindow().getAttributes();
                attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attr);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    /**
     * 点赞
     *
     * @param view
     */
    @Event(R.id.ll_live_top)
    private void zanClick(View view) {
        // The page zan area and the player's zan button share the implementation below.
        zanClick(getComPositeDisposable());
    }

    /**
     * Expects content to be loaded: content.toTop() supplies the record, and TopHandler receives
     * the icon and first count label directly.
     */
    private void zanClick(CompositeDisposable disposable) {
        TopHandler.easyTop(disposable, context, content.toTop(),
                mIvLiveTop, mBtnLiveTopCount1, new ComZanStateCallback() {
                    @Override
                    public void onComplete(boolean flag,int zannum) {
                        // Both labels are rewritten from the count the callback reports, e.g. 12
                        // gives "12" and "12人赞过".
                        mBtnLiveTopCount1.setText("" + zannum);
                        mBtnLiveTopCount2.setText(zannum + "人赞过");
                    }
                });
    }


    @Event(value = {R.id.btn_back, R.id.btn_share, R.id.btn_live_comment, R.id.btn_intro_more,
            R.id.ll_live_gzbd, R.id.ll_live_gdjc, R.id.btn_live_shunxu, R.id.tv_more_comment, R.id.btn_live_more},
            type = View.OnClickListener.class)
    private void onClick(View view) {
        // The title-bar back finishes the activity directly, while the player's back button goes
        // through onBackPressed.
        if (view == this.mBtnBack) {
            finish();
        } else if (view == this.mBtnShare) {
            OpenHandler.openShareDialog(this, content, 0);
        } else if (view == this.mBtnLiveComment) {// 评论
            OpenHandler.openCommentPublish(this, content, false);
        } else if (view == this.mBtnIntroMore) {
            // Toggles between showing the intro with an up arrow and hiding it with a down arrow.
            showIntroMore = !showIntroMore;
            mBtnIntroMore.setImageResource(showIntroMore ? R.mipmap.icon_live_up_arrow : R.mipmap.icon_live_down_arrow);
            mTvLiveIntro.setVisibility(showIntroMore ? View.VISIBLE : View.GONE);
        } else if (view == this.mLlLiveGzbd || view == this.mLlLiveGdjc) {
            // Either tab header toggles the flag instead of setting it, so tapping the tab that is
            // already visible also switches away from it.
            showGenzongbaodao = !showGenzongbaodao;
            setBottomLayoutState();
        } else if (view == this.mBtnLiveShunxu) {// 顺序
            // Toggles the order and sends orderType 1 when positive, 0 otherwise. The label names
            // the order a further tap would switch to; for example, the first tap sets orderType 1
            // and the label "倒序浏览". The list then reloads from its first page.
            boolean positiveSequence = !genzongbaodaoPositiveSequence;
            genzongbaodaoPositiveSequence = positiveSequence;
            this.orderType = positiveSequence?1:0;
            mBtnLiveShunxu.setText(positiveSequence ? "倒序浏览" : "正序浏览");
            getGenZongBaoDaoData();
        } else if (view == mTvMoreComment) {
            OpenHandler.openCommentActivity(context, content);
        } else if (view == mBtnLiveMore) {
            // Delegates to the app's activity lifecycle helper, passing this activity.
            App.getInstance().mActivityLifecycleHelper.finishAllActivityExceptMainToLiveRoom(this);
        }
    }

    /**
     * Owned by the activity and displayed directly by the grid adapter; it is only changed inside
     * getMoreLiveRoomData.
     */
    List<Content> mMoreContentList = new ArrayList<>();

    /**
     * Requests one page of four items with fixed column, focus and publish parameters, then
     * replaces the grid contents.
     */
    public void getMoreLiveRoomData() {
        Page page = new Page(4);
        User mUser = User.getInstance();
        getComPositeDisposable().add(
                Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("column", 22);
                    params.put("focusNo", 5);
                    if (null != mUser) {
                        params.put("memberId", mUser.getUserId());
                    }
                    params.put("pageNo", page.getPageNo());
                    params.put("pageSize", page.getPageSize());
                    params.put("publishFlag", 1);
                    emitter.onNext(params);
                    emitter.onComplete();
                })
                        .flatMap((Function<Map<String, Object>, ObservableSource<String>>) params -> {
                            return BaseModel.instance().getListContentByColumn(
                                    params);
                        })
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String result) {
                                List<Content> gridList = JsonParser.getColumnHomePageData(result, "", true);
                                // The local Page is never advanced, so every response is treated
                                // as the first page and replaces the list. An empty result also
                                // empties the grid.
                                if (page.isFirstPage()) {
                                    mMoreContentList.clear();
                                    mMoreContentList.addAll(gridList);
                                }
                                mRcvBottomGengDuoJingCaiAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onEmptyViewClick(View view) {
                                super.onEmptyViewClick(view);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }
                        }));
    }

    /**
     * Backing list for the comment adapter. It is refilled in place and never replaced.
     */
    List<LiveRoomSceneCommentBean.DataBean.CommentListBean> mCommentContentList = new ArrayList<>();
    private LiveRoomSceneCommentListAdapter mCommentAdapter;

    /**
     * 获取评论
     */
    public void getCommentData() {
        // A new layout manager and adapter are attached on every call, including each
        // refresh-button tap. Nested scrolling is off so the list scrolls with the page.
        mRcvComment.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mRcvComment.setNestedScrollingEnabled(false);
        mCommentAdapter = new LiveRoomSceneCommentListAdapter(mCommentContentList);
        mRcvComment.setAdapter(mCommentAdapter);
        Map<String, Object> params = new HashMap<>();
        params.put("contentId",liveroomId);
        params.put("type", Content.Type.LIVEROOM.value());
        // Always requests page 0 with five items and order flag 0; paging is left to the full
        // comment screen.
        params.put("pageNo", 0);
        params.put("pageSize", 5);
        params.put("orderFlag", 0);
        // memberId is sent only for a logged-in user, unlike the detail request, which only checks
        // that a User exists.
        if(User.getInstance()!=null && User.getInstance().isLogined()){
            params.put("memberId",User.getInstance().getUserId());
        }
        getComPositeDisposable().add(
                BaseModel.instance().getCommentById(params)
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String result) {
                                try {
                                    Log.e(TAG,result);
                                    Gson gson = new Gson();
                                    // Parsed with Gson into the bean tree. Any exception in this
                                    // block is printed and the previous list stays on screen.
                                    LiveRoomSceneCommentBean allComment = gson.fromJson(result, LiveRoomSceneCommentBean.class);

                                    if (allComment != null) {
                                        LiveRoomSceneCommentBean.DataBean data = allComment.getData();
                                        if (data != null) {
                                            // 总评论数
                                            Integer totalComment = data.getTotalComment();
                                            mBtnLiveComment.setText("" + totalComment);
                                            // 评论内容
                                            List<LiveRoomSceneCommentBean.DataBean.CommentListBean> commentList = data.getCommentList();

                                            // An empty or missing list leaves the previous
                                            // comments in place and only hides the "more" entry.
                                            if (commentList != null && commentList.size() > 0) {
                                                mCommentContentList.clear();
                                                mCommentContentList.addAll(commentList);
                                                // The "more" entry appears only when exactly five
                                                // comments return, the requested page size; 4
                                                // returned comments hide it.
                                                mTvMoreComment.setVisibility(commentList.size() == 5 ? View.VISIBLE : View.GONE);
                                            } else {
                                                mTvMoreComment.setVisibility(View.GONE);
                                            }

                                            mCommentAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }
                        })
        );
    }

    /**
     * Rebuilt on every getGenZongBaoDaoData call around the same shared list.
     */
    private LiveRoomGenZongBaoDaoAdapter mGZBDAdapter;
    List<Comment> mGenZongBaoDaoContentList = new ArrayList<>();
    /**
     * Ten items per page. getGenZongBaoDaoData resets it to the first page, and each load-more
     * advances it.
     */
    private Page pageGenZongBaoDao = new Page(10);

    /**
     * 获取跟踪报道
     */
    public void getGenZongBaoDaoData() {
        // The page reset must come before loadListGuestReviewByLiveroomid so the first response
        // replaces the list instead of appending.
        pageGenZongBaoDao.setFirstPage();
        mRcvBottomGenZongBaoDao.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mRcvBottomGengDuoJingCai.setNestedScrollingEnabled(false);
        mRcvBottomGenZongBaoDao.setRefreshEnabled(false);

        mGZBDAdapter = new LiveRoomGenZongBaoDaoAdapter(getContext(), mGenZongBaoDaoContentList);
        // Video clicks read the Comment stored in the view tag and open its video URL. Image
        // clicks open the image viewer at the tapped position.
        mGZBDAdapter.setOnClickListener(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Comment tag = (Comment) v.getTag();
                OpenHandler.openVideoPlayer(context, "", tag.getVideoUrl());
            }

        } , (view, imgList, pos) -> {
            OpenHandler.openImagesActivity(context, imgList, pos);
        }, null
        );
        mRcvBottomGenZongBaoDao.setAdapter(mGZBDAdapter);

        loadListGuestReviewByLiveroomid();

        // Pull-to-refresh is disabled and its handler is empty. Only load-more acts, by advancing
        // the page and fetching again.
        mRcvBottomGenZongBaoDao.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageGenZongBaoDao.nextPage();
                loadListGuestReviewByLiveroomid();
            }
        });
    }

    /**
     * Sent as the request's orderType: 0 by default, 1 after the order button switches to
     * positive.
     */
    private int orderType = 0;

    /**
     * Sends the current page and order. The response replaces or extends mGenZongBaoDaoContentList
     * depending on whether the page is the first.
     */
    private void loadListGuestReviewByLiveroomid() {
        getComPositeDisposable().add(
                Observable
                        .create((ObservableEmitter<Map<String, Object>> emitter) -> {
                            Map<String, Object> params = new HashMap<>();
                            params.put("liveroomid", liveroomId);
                            params.put("orderType", orderType);
                            params.put("pageNo", pageGenZongBaoDao.getPageNo());
                            params.put("pageSize", pageGenZongBaoDao.getPageSize());
                            emitter.onNext(params);
                            emitter.onComplete();
                        })
                        .flatMap((Function<Map<String,Object>, ObservableSource<String>>) params-> BaseModel.instance().listGuestReviewByLiveroomid(params))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String result) {
                                List<Comment> comments = JsonParser.listGuestReviewByLiveroomid(result);
                                // An empty first page leaves the old items in place. Later pages
                                // append; for example, page two adds up to ten items after the
                                // first ten.
                                if (pageGenZongBaoDao.isFirstPage()) {
                                    if (comments != null && comments.size() != 0) {
                                        mGenZongBaoDaoContentList.clear();
                                        mGenZongBaoDaoContentList.addAll(comments);
                                    }
                                } else {
                                    if (comments != null && comments.size() != 0) {
                                        mGenZongBaoDaoContentList.addAll(comments);
                                    }
                                }
                                mGZBDAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onEmptyViewClick(View view) {
                                // Only resets the page number; no new request is made here.
                                pageGenZongBaoDao.setFirstPage();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Completion and error both stop the loading and load-more
                                // indicators, so the footer cannot stay spinning.
                                if (mRcvBottomGenZongBaoDao != null) {
                                    mRcvBottomGenZongBaoDao.hideLoading();
                                    mRcvBottomGenZongBaoDao.finishLoadMore();
                                }
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                if (mRcvBottomGenZongBaoDao != null) {
                                    mRcvBottomGenZongBaoDao.hideLoading();
                                    mRcvBottomGenZongBaoDao.finishLoadMore();
                                }
                            }
                        })
        );
    }

    /**
     * 设置数据
     */
    private void setLiveRoomData() {
        // Both title views use the title from the launching intent, not the server's title.
        mTvTopTitle.setText(title);
        mTvLiveTitle.setText(title);
        // The introduction is treated as HTML and rendered as styled text.
        mTvLiveIntro.setText(Html.fromHtml(content.getIntroduction()));
        mTvLiveRoomNick.setText(content.getEditor());
        mTvLiveRoomTime.setText(content.getStartTime());
        mTvLiveRoomReadCount.setText(content.getPartCount()+"");

        // Kept in a field so the notice dialog can show the full text later. An empty notice hides
        // the strip.
        liveBroadcastContent = content.getLiveBroadcastContent();

        if(!TextUtils.isEmpty(liveBroadcastContent)){
            llLiveNotice.setVisibility(View.VISIBLE);
            tvNoticeTitle.setText(liveBroadcastContent);
        }else {
            llLiveNotice.setVisibility(View.GONE);
        }
    }

    /**
     * 评论
     *
     * @param positon
     */
    @Override
    public void commentListener(int positon) {
        // Opens the comment editor for this content with the tapped position, using the fixed
        // arguments "0" and 2.
        OpenHandler.openCommentPublish(context, content, "0", 2, positon);
    }

    /**
     * 分享
     */
    private void initShare() {

        // Created once and reused, so the SSO result forwarding in onActivityResult reaches the
        // same instance.
        if (dialogShare == null) {
            //创建分享对话框
            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {

                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        // The news-card option builds a share card from the content's share fields
                        // and does nothing if content is still null.
                        case NEWS_CARD://点击item自定分享功能
                            if (null != content) {
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(NewLiveRoomSceneActivity.this, new ShareCardBean(content.getShareTitle(),
                                        content.getShareSubTitle(),
                                        content.getPublishTime(),
                                        content.getShareImg(),
                                        content.getShareUrl()));
                            }

                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void shareSuccess(SHARE_MEDIA platform) {//分享成功回调
                    ToastTools.showToast(context, "分享成功");

                    if (null != content) {
                        //==============================神策圈内流=================================
                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM,liveroomId,yiwen_id), content.getTitle(),
                                SensorsUtilDataAPP.covertSortName(content.getColumnName(), content.getContent_type()), content.getShareUrl(), platform);
                        //==============================神策圈内流=================================
                    }
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), content.getContentType(),content.getContentId(),content.getTitle());
                }

                @Override
                public void shareFailed() {//分享失败回调
                    ToastTools.showToast(context, "分享失败");
                }

                @Override
                public void shareCancel() {//分享取消了回调
                    ToastTools.showToast(context, "分享取消");
                }
            });
        }

        // Without loaded content, the dialog may be created but is not shown.
        if (null != content) {
            dialogShare.showDialog(content.getTitle(), content.getSubtitle(), content.getSharePictureUrl(), content.getShareUrl());
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share dialog so its third-party login flows can finish.
        if (null != dialogShare) dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
    }

    //==================================生命周期==================================

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart -->");

        // Resumes the shared video manager and starts the page-view analytics.
        GSYVideoManager.onResume();

        SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM,liveroomId,yiwen_id), getString(R.string.track_detail_live), title, shareUrl, columnName, content_type, keyWord);

    }

    //页面退出
    @Override
    protected void onStop() {
        super.onStop();
        // Pauses playback and ends the page-view analytics with the same id and fields used in
        // onStart, so each start is paired with an end.
        GSYVideoManager.onPause();

        SensorsUtilDataAPP.pageEndTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM,liveroomId,yiwen_id), getString(R.string.track_detail_live), title, shareUrl, columnName, content_type, keyWord);
    }

    @Override
    protected void onDestroy() {
        // Both current players are released before the video manager and before super.onDestroy,
        // while the views still exist.
        if (getCurLivePlay() != null) {
            getCurLivePlay().release();
        }

        if (getCurVodPlay() != null) {
            getCurVodPlay().release();
        }

        GSYVideoManager.releaseAllVideos();

        super.onDestroy();
    }

    @Override
    public void onLifeCycleCreate() {

    }


    @Override
    public void onLifeCyclePause() {

    }

    @Override
    public void onLifeCycleResume() {

    }

    @Override
    public void onLifeCycleStart() {

        // Only a room with status 2 starts polling. The first run comes after 6000 ms, and each
        // run reposts itself.
        if (status == 2) {
            zanOrFlowerHandler.postDelayed(runnable, REFRESH_TIME);
        }
    }

    @Override
    public void onLifeCycleStop() {

        // Removes any pending run, so polling stops while the activity is stopped.
        zanOrFlowerHandler.removeCallbacks(runnable);
    }

    @Override
    public void onLifeCycleDestroy() {

    }

    /**
     * Each run removes pending copies of itself and reposts once, so at most one run is queued
     * every 6000 ms. It then fetches the participant count for liveroomId; other callback outcomes
     * are ignored.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //移除之前的runnable
            zanOrFlowerHandler.removeCallbacks(runnable);
            //适当延迟调用
            zanOrFlowerHandler.postDelayed(runnable, REFRESH_TIME);
            //请求网络

            Api.liveRoomNum(String.valueOf(liveroomId), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Reads the integer participantsNumber from the response and shows it in
                        // the read-count view, replacing the value set from the detail request.
                        int participantsNumber = jsonObject.getInt("participantsNumber");
                        mTvLiveRoomReadCount.setText(participantsNumber+"");

                    } catch (JSONException e) {
                        // A malformed response is rethrown as an unchecked exception from inside
                        // the success callback.
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

        }
    };

    @Override
    protected int getLayout() {
        // The layout resource inflated for this activity; initView looks up its views by id.
        return R.layout.activity_new_live_room_scene;
    }
}
