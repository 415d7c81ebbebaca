/*
 * Shows one short video from a list in a vertical player and wires the actions around it: praise,
 * comment, share, collect and report. The arguments carry the whole list and a start position.
 * initEventAndData picks the bean at that position, sets up the player (pre-caching the next
 * item), binds the views, fills them from the bean, then fetches fuller details from the server to
 * refresh counts and button visibility. mShortVideoBean is the state almost every handler reads;
 * updateVideoDetailBean swaps it, rebuilds mTop and reloads the player. Playback starts in
 * onResume or on a swap, gated by a mobile-network check.
 */
package com.dornevex.mobileplus.ui.shortVideo;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.FileUtils;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.Api;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Top;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.styletype.FromFlag;
import com.dornevex.mobileplus.ui.comment.HtmlCommentFragment;
import com.dornevex.mobileplus.ui.handler.CollectHelper;
import com.dornevex.mobileplus.ui.handler.ShareHandler;
import com.dornevex.mobileplus.ui.handler.TopHandler;
import com.dornevex.mobileplus.ui.shortVideo.bean.ShortVideoBean;
import com.dornevex.mobileplus.utils.DeviceUtils;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.ScreenUtils;
import com.dornevex.mobileplus.view.view.ShineButton;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ShortVideoDetailFragment extends JBaseFragment {

    private static final String TAG = ShortVideoDetailFragment.class.getSimpleName();
    private static final String KEY_SHORT_VIDEO_ID = "KEY_SHORT_VIDEO_ID";
    private static final String KEY_SHORT_VIDEO = "KEY_SHORT_VIDEO";
    View mBtnStart;
    TextView mTextTitle;
    TextView mTextTime;
    View mBtnPraise;
    ShineButton mSbPraise;
    TextView mTextPraiseCount;
    View mBtnComment;
    TextView mTextCommentCount;
    View mBtnShare;
    TextView mTextShareCount;
    CollectionLayout mBtnCollect;
    ImageView mBtnReport;
    /**
     * Id of the bean chosen from the arguments; getCurrentShortVideoId falls back to it only when
     * mShortVideoBean is null.
     */
    private int mShortVideoId;

    private VerticalVideoPlayer verticalVideoPlayer;

    private VodVideoModel vodVideoModel;
    /**
     * Play info of the current bean, refreshed by updateCurrentVideoDetail; when it is null the
     * player is not set up for that bean.
     */
    private ShortVideoBean.PlayInfoBean mShortVideoDetailBean;
    private ShortVideoBean mShortVideoBean;
    private static final String KEY_SHORT_VIDEO_LIST = "KEY_SHORT_VIDEO_LIST";
    private static final String KEY_SHORT_VIDEO_POSITION = "KEY_SHORT_VIDEO_POSITION";
    private View llComment;
    private View comment_iv_close;
    private View comment_fragment_container;
    /**
     * List and position from the arguments; they choose the starting bean and which following item
     * initVideoPlayer pre-caches.
     */
    private List<ShortVideoBean> mShortVideoBeanList;
    private int mShortVideoPositon;

    private Top mTop;
    private boolean isPraise = false;
    private ImageView ivCollectionBg;
    private LinearLayout shortVideoCollection;
    private TextView shortVideoCollectionCount;
    /**
     * Server-side details filled by loadShortVideoDetialData; it stays null until that request
     * succeeds, so the share callback checks it before adding score.
     */
    private Content content;


    /**
     * The list is stored as a Serializable, so the list passed in must itself be serializable or
     * the cast fails. The int position is autoboxed to Integer by putSerializable, and getInt in
     * initEventAndData reads it back as an int.
     */
    public static ShortVideoDetailFragment newInstance(List<ShortVideoBean> shortVideoBeanList,int shortVideoPositon) {
        ShortVideoDetailFragment fragment = new ShortVideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SHORT_VIDEO_LIST, (Serializable) shortVideoBeanList);
        bundle.putSerializable(KEY_SHORT_VIDEO_POSITION, shortVideoPositon);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_detail_layout;
    }

    @Override
    protected void initEventAndData() {
        if (getArguments() != null) {
            if (getArguments().containsKey(KEY_SHORT_VIDEO_LIST))
                mShortVideoBeanList = (List<ShortVideoBean>) getArguments().getSerializable(KEY_SHORT_VIDEO_LIST);
            if (getArguments().containsKey(KEY_SHORT_VIDEO_POSITION))
                mShortVideoPositon = getArguments().getInt(KEY_SHORT_VIDEO_POSITION);



            // The position must lie within the list's bounds; the bean found there becomes the
            // current item.
            mShortVideoBean = mShortVideoBeanList.get(mShortVideoPositon);
            mShortVideoId = mShortVideoBean.getId();

        }

        initVideoPlayer();
        initView();

        if (mShortVideoBean != null) {
            updateCurrentVideoDetail();
            loadShortVideoDetialData();
        }

    }
    /**
     * Fetches the current item's full details and uses them to refresh the counters and the
     * visibility of the praise and comment buttons. It is only called from initEventAndData, so a
     * bean swapped in later keeps the details of the first item.
     */
    private void loadShortVideoDetialData(){
        Log.e(TAG, "mShortVidenId==" + mShortVideoBean.getContentId());
        // The guard uses the bean id, not the content id that is logged above and sent in the
        // request.
        if (getCurrentShortVideoId() <= 0) return;

        User instance = User.getInstance();
        try {
            // The parameter map is built inside Observable.create, so it is filled at subscription
            // time. The resulting subscription is added to the fragment's composite disposable.
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                Map<String, Object> param = new HashMap<>();
                param.put("contentId", mShortVideoBean.getContentId());
                param.put("fromFlag", FromFlag.NORMAL);
                // cId is sent only when FromFlag.NORMAL equals 1 and the bean has a non-zero id.
                if (FromFlag.NORMAL == 1) {
                    if (mShortVideoBean.getId() != 0) {
                        param.put("cId", mShortVideoBean.getId());
                    }
                }
                // memberId is added only when a User instance exists; deviceId is always sent.
                if (instance != null) {
                    param.put("memberId", instance.getUserId());
                }
                param.put("deviceId", DeviceUtils.getAndroidID());
                emitter.onNext(param);
                emitter.onComplete();
            }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map -> BaseModel.instance().getVideoContentById(map)).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    // Content type, share URL and column name come from the list bean and
                    // overwrite the parsed values, so sharing and tracking use the list's data.
                    content = JsonParser.getVideoContentById(s);
                    if (mShortVideoBean != null) {
                        content.setContent_type(mShortVideoBean.getContent_type());
                        content.setShareUrl(mShortVideoBean.getShareUlr());
                        content.setColumnName(mShortVideoBean.getColumnName());
                    }
                    // Watch score is requested only for logged-in users.
                    if (User.getInstance().isLogined()) {
                        BaseApi.addUnifiedScore(getComPositeDisposable(), "gksp", content.getContentType(), content.getRealId(), content.getTitle(), "观看视频");
                    }
                    String contentCreationTime = content.getContentCreationTime();
                    // The play-count call uses the creation time and falls back to the publish
                    // time when that string is empty.
                    BaseApi.clickPlayCount(getComPositeDisposable(), "-3", "",
                            StringUtil.isEmpty(contentCreationTime) ? content.getPublishTime() : contentCreationTime
                            , content.getRealId(), content.getTitle(), content.getContentType(),
                            content.getEditor(),content.getEditorId());


                    // A zero count shows a fixed label instead of "0"; updateShortVideoDetailView
                    // uses the same rule for the bean's own counts.
                    if (content.getCommentCount() != 0) {
                        mTextCommentCount.setText(content.getCommentCount() + "");
                    } else {
                        mTextCommentCount.setText("评论");
                    }

                    // INVISIBLE rather than GONE keeps the button's space, so the other buttons do
                    // not shift.
                    mBtnComment.setVisibility(content.isAllowComment() ? View.VISIBLE : View.INVISIBLE);

                    if (content.getTopCount() != 0) {
                        mTextPraiseCount.setText(content.getTopCount() + "");
                    } else {
                        mTextPraiseCount.setText("点赞");
                    }

                    // Praise is shown only when likesSupport is exactly 1.
                    mBtnPraise.setVisibility(content.getLikesSupport() == 1 ? View.VISIBLE : View.INVISIBLE);
                    // Re-syncs the praise icon and count through TopHandler after the server count
                    // has been written.
                    TopHandler.easyTop(getComPositeDisposable(), mTop, mSbPraise, mTextPraiseCount, null);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }));

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * Sets up the vertical player once per view: cache manager, options and callbacks. It does not
     * load a video; setPlayerModel does that later.
     */
    private void initVideoPlayer() {
        // The proxy cache manager is set before the player is built, so playback and the pre-cache
        // below use the same cache.
        CacheFactory.setCacheManager(ProxyCacheManager.class);
        // Pre-cache the next video in the list
        if (mShortVideoBeanList != null && mShortVideoBeanList.size() > 0) {
            // Pre-caching runs only when a next item exists. For a list of 5, position 3 caches
            // index 4, while position 4 caches nothing.
            if (mShortVideoPositon < mShortVideoBeanList.size() - 1) {
                ShortVideoBean.PlayInfoBean playInfo = mShortVideoBeanList.get(mShortVideoPositon + 1).getPlayInfo();
                if (playInfo != null) {
                    String playUrl = playInfo.getPlayUrl();
                    ProxyCacheManager.instance().doCacheLogic(mContext, new IjkMediaPlayer(), playUrl
                            , new HashMap<>(), FileUtils.getFileByPath(mContext.getCacheDir().getAbsolutePath()));
                }
            }
        }
        verticalVideoPlayer = (VerticalVideoPlayer) findViewById(R.id.vod_player);

        // The player loops, ignores touch gestures, hides its controls after 1000 ms and shows a
        // tip on non-Wi-Fi networks.
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder()
                .setLooping(true)
                .setAutoFullWithSize(true)
                .setIsTouchWiget(false)
                .setDismissControlTime(1000)
                .setThumbPlay(false)
                .setNeedShowWifiTip(true)
                .setShowFullAnimation(false);
        gsyVideoOptionBuilder.build(verticalVideoPlayer);
        // Most callbacks are empty; the start, stop, resume and thumbnail clicks only log.
        verticalVideoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                Log.e(TAG, "onClickStartIcon: ");
            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {
                Log.e(TAG, "onClickStop: ");
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {
                Log.e(TAG, "onClickResume: ");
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
            public void onComplete(String url, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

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
                Log.e(TAG, "onClickStartThumb: ");
            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {

            }
        });
    }

    /**
     * Binds every view and click listener, then ends with initTop so mTop exists before the first
     * praise click or state refresh.
     */
    private void initView() {

        //标题容器
        mTextTitle = (TextView) findViewById(R.id.short_video_title);
        mTextTime = (TextView) findViewById(R.id.short_video_time);

        //点赞控件
        mBtnPraise = findViewById(R.id.short_video_praise);
        mSbPraise = (ShineButton) findViewById(R.id.short_video_praise_icon);
        mTextPraiseCount = (TextView) findViewById(R.id.short_video_praise_count);

        //评论
        mBtnPraise.setOnClickListener(mViewOnClickListener);
        mBtnComment = findViewById(R.id.short_video_comment);
        mTextCommentCount = (TextView) findViewById(R.id.short_video_comment_count);
        mBtnComment.setOnClickListener(mViewOnClickListener);
        //分享
        mBtnShare = findViewById(R.id.short_video_share);
        mTextShareCount = (TextView) findViewById(R.id.short_video_share_count);
        mBtnShare.setOnClickListener(mViewOnClickListener);
        //收藏
        mBtnCollect = (CollectionLayout) findViewById(R.id.short_video_collect);
        //举报
        mBtnReport = (ImageView) findViewById(R.id.short_video_report);
        mBtnReport.setOnClickListener(mViewOnClickListener);
        //评论容器
        llComment = findViewById(R.id.ll_comment);

        // The close button slides the comment panel back down through closeLayout.
        comment_iv_close = findViewById(R.id.iv_close);
        comment_iv_close.setOnClickListener(mViewOnClickListener);

        comment_fragment_container = findViewById(R.id.fragment_container);

        ivCollectionBg = (ImageView) findViewById(R.id.iv_collection_bg);

        shortVideoCollectionCount = (TextView) findViewById(R.id.short_video_collection_count);

        initTop();
    }

    /**
     * Builds mTop, which the praise button hands to TopHandler, from the bean shown now.
     */
    private void initTop() {
        mTop = new Top();
        mTop.setId(mShortVideoBean.getId());
        mTop.setContentId(mShortVideoBean.getId());
        mTop.setContentType(mShortVideoBean.getContentType());
        mTop.setContentTitle(mShortVideoBean.getTitle());
        mTop.setYiwen_id(mShortVideoBean.getYiwen_id());
        mTop.setColumnName(SensorsUtilDataAPP.covertSortName(mShortVideoBean.getColumnName(),mShortVideoBean.getContent_type()));//备份栏目名称
        mTop.setLink(mShortVideoBean.getShareUlr());
    }


    /**
     * Builds a new VodVideoModel on every call and stores it even if the player is null. onResume
     * treats a null model as meaning the item is not set up yet.
     */
    private void setPlayerModel(String playTitle, String playUrl, String playCoverUrl) {
        vodVideoModel = new VodVideoModel(playTitle, playUrl, "", true);

        if (verticalVideoPlayer != null) {
            verticalVideoPlayer.setVisibility(View.VISIBLE);
            // A fresh cover ImageView is made for each item, with a black drawable as placeholder
            // while Glide loads the cover URL.
            ImageView coverImage = new ImageView(mContext);
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(coverImage, playCoverUrl, R.drawable.drawable_color_black);
            verticalVideoPlayer.setThumbImageView(coverImage);
            verticalVideoPlayer.setUp(vodVideoModel, true);
        }

    }

    /**
     * Does nothing when there is no bean or when the bean has no play info. In that case the
     * player, the texts and vodVideoModel keep their previous values.
     */
    private void updateCurrentVideoDetail() {
        if (mShortVideoBean == null) return;
        mShortVideoDetailBean = mShortVideoBean.getPlayInfo();
        if (mShortVideoDetailBean != null) {
            setPlayerModel(mShortVideoBean.getTitle(), mShortVideoDetailBean.getPlayUrl(), mShortVideoDetailBean.getCoverUrl());
            mTextTitle.setText(mShortVideoBean.getTitle());
            // An empty publish time clears the text, so the time of a previous bean does not
            // remain on screen.
            if (StringUtil.isEmpty(mShortVideoBean.getPublishTime())) {
                mTextTime.setText("");
            } else {
                mTextTime.setText(mShortVideoBean.getPublishTime());
            }
            updateShortVideoDetailView();
        }
    }

    /**
     * One listener serves all the action buttons and dispatches by view id; it is attached in
     * initView.
     */
    private View.OnClickListener mViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.short_video_praise:
                    // Pressing praise hands the toggle to TopHandler with mTop. mTop is built in
                    // initView and rebuilt when the bean is switched, so it carries the current id.
                    initPraiseState();
                    break;
                case R.id.short_video_comment:
                    handleCommentClick();
                    break;
                case R.id.short_video_share:
                    handleShareClick();
                    break;
                case R.id.short_video_report:
                    handleReportClick();
                    break;
                case R.id.iv_close:
                    closeLayout();
                    break;

            }
        }
    };

    /**
     * Shows the list bean's counts as the first values. For the first item,
     * loadShortVideoDetialData later overwrites them with server values. It then syncs the praise
     * and collect states for the current bean.
     */
    private void updateShortVideoDetailView(){
        if (mShortVideoBean != null) {
            if (mShortVideoBean.getCommentCount() != 0) {
                mTextCommentCount.setText(mShortVideoBean.getCommentCount() + "");
            } else {
                mTextCommentCount.setText("评论");
            }
            if (mShortVideoBean.getTopCount() != 0) {
                mTextPraiseCount.setText(mShortVideoBean.getTopCount() + "");
            } else {
                mTextPraiseCount.setText("点赞");
            }
            initPraiseState();
            initCollectState();
        }
    }

    /**
     * Delegates the praise state and the toggle to TopHandler with mTop, the praise icon and the
     * count text; it runs on click and on every view refresh.
     */
    private void initPraiseState() {
        TopHandler.easyTop(getComPositeDisposable(), mTop, mSbPraise, mTextPraiseCount, null);
    }

    private void loadShortVideoData() {
        if (mShortVideoId <= 0) return;
    }


    /**
     * The share dialog is built lazily once and reused for every item. Its success callback reads
     * the content field at the moment of sharing, and the dialog offers four platforms.
     */
    private void handleShareClick() {
        if (null == dialogShare) {
            List<ShareEnum> shareEnums = new ArrayList<>();
            shareEnums.add(ShareEnum.QQ);
            shareEnums.add(ShareEnum.WECHAT);
            shareEnums.add(ShareEnum.WECHAT_CIRCLE);
            shareEnums.add(ShareEnum.SINA);
            dialogShare = new DialogShare(getLifecycleActivity(), shareEnums, new ShareUtilCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA media) {
                    ToastTools.showToast(getContext(), "分享成功");
                    shareSuccessUpCount();
                    if (content != null) {
                        ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), content.getContentType(), content.getContentId(), content.getTitle());
                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.VIDEO,content.getRealId(),content.getYiwen_id()),
                                content.getTitle(),SensorsUtilDataAPP.covertSortName(content.getColumnName(),content.getContent_type()),content.getShareUrl(),media);
                    }
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(getContext(), "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(getContext(), "分享取消");
                }
            });
        }
        // Returns before showing when the fragment has no context.
        if (getContext() == null) return;
        String shareTitle = getCurrentShortVideoTitle();
        // The subtitle falls back to an empty string when there is no bean.
        String shareSubTitle = mShortVideoBean != null ? mShortVideoBean.getSubTitle() : "";
        dialogShare.showDialog(shareTitle, shareSubTitle, getCurrentShortPic(), getShareUrl());
    }

    /**
     * Builds a fresh Content from the current list bean with comments allowed, not from the server
     * content. Nothing happens when the id is 0 or negative.
     */
    private void handleCommentClick() {
        int shortVideoId = getCurrentShortVideoId();
        int contentId = getCurrentContentId();
        if (shortVideoId > 0) {
            Content content = new Content();
            content.setContentType(TypeContent.VIDEO.value());
            content.setId(shortVideoId);
            content.setContentId(contentId);
            content.setIsAllowComment(true);
            content.setTitle("" + getCurrentShortVideoTitle());
            if (null != mShortVideoBean) {
                content.setYiwen_id(mShortVideoBean.getYiwen_id());
                content.setColumnName(mShortVideoBean.getColumnName());
                content.setContent_type(mShortVideoBean.getContent_type());
                content.setKeyWord(mShortVideoBean.getKeyword());
                content.setIsOriginal(mShortVideoBean.getIs_original());
            }
            // The comment fragment is placed in the container first, then the panel slides up over
            // the video.
            showComment(content);
            openLayout();
        }
    }

    private void handleReportClick() {
        // Report sends the SHORTVIDEO content type, while the comment path uses VIDEO.
        TJReportProviderImplWrap.getInstance().launchReportActivity(getContext(), getCurrentShortVideoTitle(), getCurrentShortVideoId(), TypeContent.SHORTVIDEO.value());
    }

    /**
     * 分享成功后，分享数+1
     */
    private void shareSuccessUpCount() {
        // Posts the forward for the current id; on success the returned forwardCount replaces the
        // share text. Parse errors are swallowed and network errors are ignored, so the label
        // keeps its old value then.
        int shortVideoId = getCurrentShortVideoId();
        if (shortVideoId > 0) {
            Api.forwardShortVideo(shortVideoId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = JsonParser.filterData(result);
                        if (jsonObject != null) {
                            int forwardCount = jsonObject.getInt("forwardCount");
                            mTextShareCount.setText(forwardCount + "");
                            if (mShortVideoBean != null) {
                                mShortVideoBean.setTopCount(forwardCount);
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vodVideoModel == null) {
            updateCurrentVideoDetail();
            return;
        }
        if (isCanMobileNetPlay()) {
            if (verticalVideoPlayer != null) {
                verticalVideoPlayer.startPlayLogic();
            }
        } else {
            confirmStartPlay();
        }
    }

    /**
     * Hides the player, releases the current player instance and resets the view state.
     */
    private void releaseVerticalVideo() {
        if (verticalVideoPlayer != null) {
            verticalVideoPlayer.setVisibility(View.GONE);
            verticalVideoPlayer.getCurrentPlayer().release();
            verticalVideoPlayer.onVideoReset();
        }
    }

    /**
     * A stored allow flag (default false) permits playing on any network; without it only a mobile
     * connection returns false. For example, flag false on Wi-Fi gives true, and flag false on
     * mobile gives false.
     */
    public boolean isCanMobileNetPlay() {
        boolean isAllowPlay = ConfigKeep.isAllowPlay(false);
        NetworkType networkType = Utils.getNetworkType(getContext());
        if (isAllowPlay) {
            return true;
        }
        if (NetworkType.MOBILE == networkType) {
            return false;
        }
        return true;
    }

    /**
     * Confirming starts playback and stores the allow flag, so later checks skip this dialog;
     * cancelling releases the player.
     */
    private void confirmStartPlay() {
        DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
            @Override
            public void confirm(int which) {
                if (verticalVideoPlayer != null) {
                    verticalVideoPlayer.startPlayLogic();
                }
                ConfigKeep.setAllowPlay(true);
                // The flag is read back only for the log line.
                boolean isAllowPlay = ConfigKeep.isAllowPlay(false);
                Log.e(TAG, "confirmStartPlay: isAllowPlay==" + isAllowPlay);
            }

            @Override
            public void cancle() {
                if (verticalVideoPlayer != null) {
                    verticalVideoPlayer.release();
                }
            }
        });
    }

    /**
     * 更新当前短视频详情
     *
     * @param bean
     */
    public void updateVideoDetailBean(ShortVideoBean bean, boolean isPlay) {
        // A null bean, or one with the same id as the current bean, is ignored, so repeated calls
        // for the same item do not reload the player.
        if (bean == null) return;
        if (mShortVideoBean != null && mShortVideoBean.getId() == bean.getId()) {
            return;
        }
        mShortVideoBean = bean;
        // mTop is rebuilt before the views refresh, so the praise sync in
        // updateShortVideoDetailView targets the new id.
        initTop();
        updateCurrentVideoDetail();
        // This plays only when isPlay is true and the network check passes. On mobile without the
        // allow flag it does not show the confirm dialog, unlike onResume.
        if (isPlay && isCanMobileNetPlay()) {
            if (verticalVideoPlayer != null) {
                verticalVideoPlayer.startPlayLogic();
            }
        }
    }


    /**
     * Prefers the current bean's id and falls back to the id taken from the arguments.
     */
    private int getCurrentShortVideoId() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getId();
        }
        return mShortVideoId;
    }

    /**
     * Returns 0 when there is no bean; handleCommentClick passes it as the comment's content id.
     */
    private int getCurrentContentId() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getContentId();
        }
        return 0;
    }

    /**
     * Like the two getters below, it returns the bean's value, or null when there is no bean.
     */
    private String getCurrentShortVideoTitle() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getTitle();
        }
        String shareTitle = null;
        if (getCurrentShortVideoId() > 0 && mShortVideoBean != null) {
            shareTitle = mShortVideoBean.getTitle();
        }
        return shareTitle;
    }

    private String getCurrentShortPic() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getSharePictureUrl();
        }
        String shareTitle = null;
        if (getCurrentShortVideoId() > 0 && mShortVideoBean != null) {
            shareTitle = mShortVideoBean.getSharePictureUrl();
        }
        return shareTitle;
    }

    private String getShareUrl() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getShareUlr();
        }
        String shareTitle = null;
        if (getCurrentShortVideoId() > 0 && mShortVideoBean != null) {
            shareTitle = mShortVideoBean.getShareUlr();
        }
        return shareTitle;
    }

    /**
     * Created on the first share click and kept for the life of the fragment.
     */
    private DialogShare dialogShare;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded only once the share dialog exists, so platform sign-in
        // results reach its share handler.
        if (null != dialogShare)
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
    }

    public void showComment(Content content){
        // The child fragment manager keeps the comment fragment inside this fragment. replace
        // drops any earlier comment fragment from the container. commitAllowingStateLoss lets the
        // commit go through even after the state has been saved.
        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        HtmlCommentFragment commentFragment = HtmlCommentFragment.newInstance(content);
        fragmentTransaction.replace(R.id.fragment_container, commentFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void openLayout() {
        // The panel is made visible first, then animated from 500 dp below its place to 0 over 500
        // ms.
        llComment.setVisibility(View.VISIBLE);
        int dp_500 = ScreenUtils.dp2px(mContext, 500);
        ObjectAnimator animator = ObjectAnimator.ofFloat(llComment, "translationY", dp_500, 0);
        animator.setDuration(500);
        animator.start();
    }

    private void closeLayout() {
        // The reverse of openLayout: slides the panel 500 dp down over 500 ms and leaves its
        // visibility unchanged.
        int dp_500 = ScreenUtils.dp2px(mContext, 500);
        ObjectAnimator animator = ObjectAnimator.ofFloat(llComment, "translationY", 0, dp_500);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Builds a Content with fromFlag 0 from the current bean and hands it to CollectHelper with
     * the collection background and count views. This is also how the collect state follows a bean
     * swap.
     */
    private void initCollectState(){
        if (mShortVideoBean!=null){
            int contentType = mShortVideoBean.getContentType();
            int id = mShortVideoBean.getId();
            int contentId = mShortVideoBean.getContentId();
            Content content = new Content();
            content.setId(id);
            content.setContentId(contentId);
            content.setContentType(contentType);
            content.setFromFlag(0);
            content.setTitle(mShortVideoBean.getTitle());
            content.setKeyWord(mShortVideoBean.getKeyword());
            content.setYiwen_id(mShortVideoBean.getYiwen_id());
            content.setContent_type(mShortVideoBean.getContent_type());
            content.setIsOriginal(mShortVideoBean.getIs_original());
            content.setShareUrl(mShortVideoBean.getShareUlr());
            content.setColumnName(mShortVideoBean.getColumnName());
            content.setContent_type(mShortVideoBean.getContent_type());
            CollectHelper.easyCollection(getComPositeDisposable(),mContext, content, ivCollectionBg, shortVideoCollectionCount, null);
        }
    }
}
