/*
 * Shows one report's detail screen. It reads the report id, title and distance from the launching
 * intent and fetches the detail from the server. From the parsed result it fills the header, the
 * reply panels, the image grid, the video player and the first few comments. initEventAndData runs
 * initView, then init, then loadDate; loadDate also runs on every resume and on pull-to-refresh,
 * and each run replaces newBaoLiaoDetailData, which the share dialog, initTop and onClick read.
 * The player callback and the lifecycle methods set isPlay and isPause, and onConfigurationChanged
 * checks both before it forwards rotation changes to the player.
 */
package com.tj.baoliao.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.baoliao.JumpRout;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.BaoLiaoDetialCommentAdapter;
import com.tj.baoliao.bean.MediaReplayBean;
import com.tj.baoliao.bean.NewBaoLiaoDetail;
import com.tj.baoliao.bean.ReplyPictureList;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.baoliao.view.NineGridTestLayout;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.route.tjbaoliao.bean.BLVideoBean;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 爆料详情
 */
public class BaoliaoDetailActivity extends JBaseActivity implements ImageLoaderInterface, View.OnClickListener {

    /**
     * Used as the play tag in the video option builder; the Log calls below use the literal string
     * "TAG" instead.
     */
    private static final String TAG = BaoliaoDetailActivity.class.getSimpleName();
    private static final String POWER_LOCK = "POWER_LOCK";


    /**
     * 爆料Id
     */
    public static final String EXTRA_BAO_LIAO_ID = "bao_liao_id";
    /**
     * init reads both extras with literal strings equal to these keys, so renaming a constant
     * alone does not change what init reads.
     */
    public static final String EXTRA_BAO_LIAO_TITLE = "bao_liao_title";


    /**
     * Set to this activity in init, which runs before loadDate, so the response handler can use it
     * to build the thumbnail view, measure the screen and enter fullscreen.
     */
    private Context context;
    private NineGridTestLayout layout_nine_grid;
    private TextView replayTv;
    private ImageView mediaIconIv;
    private TextView mediaNameTv;
    private TextView mediaReplayTv;
    private LinearLayout video_layout;
    private ViewGroup videoLayout;

    /**
     * init reads the distance extra with the literal "distance", which matches this key.
     */
    public static final String DISTANCE = "distance";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";


    /**
     * isPlay becomes true once the player reports onPrepared and is never reset here; isPause
     * follows onPause and onResume. onConfigurationChanged forwards to the player only while
     * isPlay is true and isPause is false.
     */
    private boolean isPlay;
    private boolean isPause;

    private StandardGSYVideoPlayer gsyVideoPlayer;

    /**
     * Created only when a loaded detail has a non-empty stream URL, so it stays null for reports
     * without video. Each such reload replaces it.
     */
    private OrientationUtils orientationUtils;
    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Rebuilt on every load that carries a video, then applied to gsyVideoPlayer through build.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    private TextView baoliao_item_time, baoliao_item_username, tv_baoliao_address, tv_comment, msg_text, tv_baoliao_distance, tv_look_more;
    private LinearLayout message_layout, image_layout, reply_layout, ll_myshow_comment, bottom_comment,ll_address;
    private ImageView baoliao_item_userphoto, iv_baoliao_video_tag;
    private ScrollView sv_myshow_head;
    private RecyclerView myshow_comment_list;
    private RelativeLayout top_rel;
    private TextView btn_comment_publish;
    private ImageView ivUserHead;
    private LayoutInflater inflater;
    private ImageView zanBtn;
    private Page page = new Page();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Read from the intent in init with a default of 0 when the extra is missing, and sent as the
     * "id" request parameter.
     */
    private int baoLiaoId;
    /**
     * Null until the first response is parsed. showShareDialog and initTop return early while it
     * is null.
     */
    private NewBaoLiaoDetail newBaoLiaoDetailData;
    /**
     * Comes from the intent, not from the loaded detail, and is passed to the all-comments screen.
     */
    private String baoLiaoTitle;

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_detail;
    }

    /**
     * The order matters: init reads baoLiaoId and uses views that initView binds, and loadDate
     * sends baoLiaoId, so loading first would request id 0.
     */
    @Override
    protected void initEventAndData() {
        initView();
        init();
        loadDate();
    }
    private LinearLayout replayLayout;
    private RelativeLayout mediaReplayLayout;
    private TopLayout tlTop;
    private SmartRefreshLayout smartRefreshView;
    /**
     * Its right icon, which opens sharing, is shown only when the loaded status equals 1.
     */
    private WrapToolbar wrapToolbar;
    /**
     * Built lazily on the first share and reused after that.
     */
    private DialogShare dialogShare;
    private TextView commentTotal;

    private TextView msgText;
    private ViewGroup imageLayout;
    private ViewGroup msgLayout;
    /**
     * Loading overlay, shown at the start of each load and hidden in onNext when a response
     * arrives.
     */
    private RelativeLayout progressBarMiddle;
    private ImageView ivImgList;

    /**
     * Several views are bound under two fields each (msgText and msg_text, videoLayout and
     * video_layout, msgLayout and message_layout, imageLayout and image_layout, replayLayout and
     * reply_layout); both names refer to the same view.
     */
    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                showShareDialog();
            }
        });

        // Only pull-to-refresh is enabled. Each refresh re-runs the whole load, and onComplete in
        // loadDate ends the refresh animation.
        smartRefreshView = findViewById(R.id.smart_refresh_view);
        smartRefreshView.setEnableLoadMore(false);
        smartRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDate();
            }
        });

        msgText = findViewById(R.id.msg_text);
        videoLayout = findViewById(R.id.video_layout);
        msgLayout = findViewById(R.id.message_layout);
        imageLayout = findViewById(R.id.image_layout);

        replayLayout = findViewById(R.id.reply_layout);
        replayTv = findViewById(R.id.reply_text);

        mediaReplayLayout = findViewById(R.id.media_reply_layout);
        mediaIconIv = findViewById(R.id.media_icon);
        mediaNameTv = findViewById(R.id.media_name);
        mediaReplayTv = findViewById(R.id.media_reply_text);

        tlTop = findViewById(R.id.tl_top);

        gsyVideoPlayer = findViewById(R.id.video_player);

        btn_comment_publish = (TextView) findViewById(R.id.btn_comment_publish);
        baoliao_item_userphoto = (ImageView) findViewById(R.id.baoliao_item_userphoto);
        baoliao_item_username = (TextView) findViewById(R.id.baoliao_item_username);
        tv_baoliao_address = (TextView) findViewById(R.id.tv_baoliao_address);

        tv_baoliao_distance = (TextView) findViewById(R.id.tv_baoliao_distance);
        msg_text = (TextView) findViewById(R.id.msg_text);
        message_layout = (LinearLayout) findViewById(R.id.message_layout);
        video_layout = (LinearLayout) findViewById(R.id.video_layout);
        image_layout = (LinearLayout) findViewById(R.id.image_layout);
        layout_nine_grid = (NineGridTestLayout) findViewById(R.id.layout_nine_grid);
        baoliao_item_time = (TextView) findViewById(R.id.baoliao_item_time);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        iv_baoliao_video_tag = (ImageView) findViewById(R.id.iv_baoliao_video_tag);
        reply_layout = (LinearLayout) findViewById(R.id.reply_layout);
        sv_myshow_head = (ScrollView) findViewById(R.id.sv_myshow_head);
        myshow_comment_list = (RecyclerView) findViewById(R.id.myshow_comment_list);
        ll_myshow_comment = (LinearLayout) findViewById(R.id.ll_myshow_comment);
        bottom_comment = (LinearLayout) findViewById(R.id.bottom_comment);
        progressBarMiddle = findViewById(R.id.loading_layout);
        tv_look_more = (TextView) findViewById(R.id.tv_look_more);
        // Both views route to this activity's onClick, which picks the action by view id.
        tv_comment.setOnClickListener(this);
        btn_comment_publish.setOnClickListener(this);

        ll_address = findViewById(R.id.ll_address);
        ivImgList = findViewById(R.id.iv_img_list);
    }






    /**
     * Returns until a detail has loaded. The dialog is built once, so the success callback keeps
     * the title read at that first build, while each showDialog call passes the current title,
     * description and share URL.
     */
    private void showShareDialog() {
        if (newBaoLiaoDetailData==null){
            return;
        }
        String shareUrl = newBaoLiaoDetailData.getShareUrl();
        String title = newBaoLiaoDetailData.getTitle();
        String description = newBaoLiaoDetailData.getDescription();
        if (dialogShare == null) {
            // The platforms appear in the dialog in this order: QQ, WeChat, WeChat moments, Sina.
            List<ShareEnum>list = new ArrayList<>();
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            list.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, list, new ShareUtilCallBack() {
                @Override
                public void shareFailed() {

                }

                @Override
                public void shareCancel() {

                }

                @Override
                public void shareSuccess(SHARE_MEDIA share_media) {
                    // Reports a successful share using the content title, with the request tied to
                    // the activity's disposable container.
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(),0,
                            0,title);
                }
            });
        }
        dialogShare.showDialog(title,description,"",shareUrl);
    }

    /**
     * Builds the request parameters inside Observable.create, so the login state is read when the
     * chain subscribes, not when loadDate is called. It then flatMaps into the detail request and
     * applies the shared scheduler transformer. The subscription is added to the activity's
     * disposable container.
     */
    private void loadDate() {
        progressBarMiddle.setVisibility(View.VISIBLE);

        getComPositeDisposable().add(
                Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
                    User user = User.getInstance();
                    Map<String, Object> param = new HashMap<>();
                    param.put("id", baoLiaoId);
                    param.put("commentSortType", "2");
                    param.put("commentSize", "3");

                    // memberId is sent only for a logged-in user; anonymous requests omit the key.
                    if (user != null && user.isLogined()) {
                        param.put("memberId", user.getUserId());
                    }
                    e.onNext(param);
                    e.onComplete();
                }).flatMap(param -> BaseModel.instance().getDiscloseMaterialInfo(param)).compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                progressBarMiddle.setVisibility(View.GONE);
                                BaoLiaoPaser.getResult(s);
                                // Replaces the previous detail, so anything that reads
                                // newBaoLiaoDetailData afterwards sees this response.
                                newBaoLiaoDetailData = BaoLiaoPaser.parseGetDiscloseMaterialInfo(s);
                                btn_comment_publish.setVisibility(View.VISIBLE);

                                // The address row is hidden when the address is null or empty.
                                if (!TextUtils.isEmpty(newBaoLiaoDetailData.getAddress())) {
                                    ll_address.setVisibility(View.VISIBLE);
                                    tv_baoliao_address.setText(newBaoLiaoDetailData.getAddress());
                                } else {
                                    ll_address.setVisibility(View.GONE);
                                }
                                String memberNickname = newBaoLiaoDetailData.getMemberNickname();
                                baoliao_item_username.setText(memberNickname);

                               // At most one reply panel is shown. When the self-media bean is
                               // present, both panels are hidden first, and then only one is
                               // revealed if replyContent is non-empty. For example, with
                               // isSelfMediaFre true and replyContent "Thanks", the media panel
                               // shows "Thanks". If replyContent is null, the text is set to
                               // "null", but TextUtils.isEmpty(null) keeps that panel hidden. When
                               // the bean itself is null, both panels keep their previous
                               // visibility.
                               String replyContent = newBaoLiaoDetailData.getReplyContent();
                                MediaReplayBean mediaReplay = newBaoLiaoDetailData.getSelfMediaFre();
                                if (mediaReplay != null) {
                                    boolean isSelfMediaFre = mediaReplay.isIsSelfMediaFre();
                                    String logoUrl = mediaReplay.getLogoUrl();
                                    String selfMediaFreChannelName = mediaReplay.getSelfMediaFreChannelName();
                                    mediaReplayLayout.setVisibility(View.GONE);
                                    replayLayout.setVisibility(View.GONE);
                                    if (isSelfMediaFre) {
                                        GlideUtils.loadImage(mediaIconIv, logoUrl);
                                        mediaNameTv.setText("" + selfMediaFreChannelName);
                                        mediaReplayTv.setText("" +replyContent);

                                        if (TextUtils.isEmpty(replyContent)) {
                                            mediaReplayLayout.setVisibility(View.GONE);
                                        } else {
                                            mediaReplayLayout.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        replayTv.setText("" + replyContent);
                                        if (TextUtils.isEmpty(replyContent)) {
                                            replayLayout.setVisibility(View.GONE);
                                        } else {
                                            replayLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }


                                // Only a status of exactly 1 shows the share icon; any other value
                                // hides it.
                                if (newBaoLiaoDetailData.getStatus() == 1) {
                                    wrapToolbar.setRightIconVisibility(true);
                                } else {
                                    wrapToolbar.setRightIconVisibility(false);
                                }

                                // Runs after newBaoLiaoDetailData is assigned, so the null check
                                // in initTop passes here.
                                initTop();

                                // A positive count is shown as the number, so 12 becomes "12".
                                // Zero or a negative count shows the fixed label instead.
                                int commentCount = newBaoLiaoDetailData.getCommentCount();
                                if (commentCount > 0) {
                                    tv_comment.setText("" +commentCount);
                                } else {
                                    tv_comment.setText("评论");
                                }
                                baoliao_item_time.setText(newBaoLiaoDetailData.getPublishTime());

                               msgText.setText( newBaoLiaoDetailData.getDescription());

                                // When the comment array is null the adapter is not replaced, so
                                // comments from an earlier load stay on screen.
                                if (newBaoLiaoDetailData.getCommentArr()!=null){
                                    ArrayList<CommentArrBean> commentArrList = newBaoLiaoDetailData.getCommentArr();
                                    clickZan(commentArrList,newBaoLiaoDetailData.getTitle(),newBaoLiaoDetailData.getId());
                                }

                                // The avatar is loaded only for a non-empty URL; otherwise
                                // whatever the view already shows is kept.
                                if (!TextUtils.isEmpty(newBaoLiaoDetailData.getMemberResourceUrl())) {
                                    GlideUtils.loadCircleImage(baoliao_item_userphoto, newBaoLiaoDetailData.getMemberResourceUrl());
                                }
                                tv_look_more.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });


                                // The grid and its container are shown when the list has at least
                                // one picture. This branch never hides them.
                                List<BLPicBean> blPicBeans = newBaoLiaoDetailData.getPictureUrlList();
                                if (blPicBeans.size() > 0) {
                                    layout_nine_grid.setUrlList(blPicBeans);
                                    imageLayout.setVisibility(View.VISIBLE);
                                }

                                // The player is set up only when the stream has a play URL. A new
                                // thumbnail view, OrientationUtils and option builder are created
                                // on each such load.
                                BLVideoBean blVideoBean = newBaoLiaoDetailData.getStreamInfo();
                                if (!TextUtils.isEmpty(blVideoBean.getStreamPlayUrl())) {
                                    videoLayout.setVisibility(View.VISIBLE);
                                    String playUrl = blVideoBean.getStreamPlayUrl();
                                    String picUrl = blVideoBean.getSamplePicUrl();

                                    ImageView imageView = new ImageView(context);
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    GlideUtils.loadImage(imageView,picUrl);

                                    orientationUtils = new OrientationUtils(BaoliaoDetailActivity.this, gsyVideoPlayer);
                                    //初始不可横屏
                                    orientationUtils.setEnable(false);

                                    gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                                    // Built onto gsyVideoPlayer. Touch gestures, play caching and
                                    // automatic rotation are turned off, and fullscreen is locked
                                    // to landscape. The callback marks playback as started and
                                    // refreshes the mute state on prepare and on each fullscreen
                                    // change.
                                    gsyVideoOptionBuilder
                                            .setIsTouchWiget(false)
                                            .setThumbImageView(imageView)
                                            .setUrl(playUrl)
                                            .setVideoTitle(newBaoLiaoDetailData.getTitle())
                                            .setCacheWithPlay(false)
                                            .setRotateViewAuto(false)
                                            .setLockLand(true)
                                            .setPlayTag(TAG)
                                            .setShowFullAnimation(false)
                                            .setNeedLockFull(true)
                                            .setNeedShowWifiTip(true)
                                            .setAutoFullWithSize(true)
                                            .setVideoAllCallBack(new GSYSampleCallBack() {
                                                @Override
                                                public void onPrepared(String url, Object... objects) {
                                                    super.onPrepared(url, objects);
                                                    // From here on, onConfigurationChanged forwards
                                                    // rotation changes to the player unless the activity
                                                    // is paused.
                                                    isPlay = true;
                                                    gsyVideoPlayer.isIfCurrentIsFullscreen();
                                                    showSoundBtn();
                                                }

                                                @Override
                                                public void onQuitFullscreen(String url, Object... objects) {
                                                    super.onQuitFullscreen(url, objects);
                                                    showSoundBtn();
                                                }

                                                @Override
                                                public void onEnterFullscreen(String url, Object... objects) {
                                                    super.onEnterFullscreen(url, objects);
                                                    showSoundBtn();
                                                }
                                            }).build(gsyVideoPlayer);

                                    //隐藏标题和返回键
                                    gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                                    gsyVideoPlayer.getBackButton().setVisibility(View.GONE);

                                    //设置全屏按键功能
                                    gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //直接横屏
                                            resolveFullBtn(gsyVideoPlayer);
                                        }
                                    });

                                }
                                // Only the first reply picture is used. Its view height keeps the
                                // picture's aspect ratio across the screen width minus 20dp.
                                List<ReplyPictureList> replyPictureList = newBaoLiaoDetailData.getReplyPictureList();
                                if (replyPictureList!=null&&replyPictureList.size()>0){
                                    ReplyPictureList bean = replyPictureList.get(0);
                                    if (blPicBeans != null) {

                                        int height = bean.getPicHeight();
                                        int width = bean.getPicWidth();

                                        ViewGroup.LayoutParams imageParams = ivImgList.getLayoutParams();
                                        // Worked example: screen 1080px at density 3 gives 1080 -
                                        // 60 = 1020; a 800x600 picture gives 1020 * 600 / 800 =
                                        // 765. Without valid sizes it falls back to 9:16, so 1020
                                        // * 9 / 16 = 573 after integer division. Multiplying
                                        // before dividing keeps the integer result from rounding
                                        // down to 0.
                                        if (height > 0 && width > 0) {
                                            imageParams.height = (ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 20)) * height / width;

                                        } else {
                                            //默认高宽比 9:16
                                            imageParams.height = (ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 20)) * 9 / 16;
                                        }

                                        GlideUtils.loaderHanldeRoundImage(bean.getPicUrl(), ivImgList);
                                    }


                                }


                            }

                            // Errors go to the base subscriber's handling.
                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                progressBarMiddle.setVisibility(View.GONE);
                                smartRefreshView.finishRefresh();
                            }

                            @Override
                            public void onComplete() {
                                // Ends the pull-to-refresh animation once the request stream
                                // completes.
                                smartRefreshView.finishRefresh();
                            }
                        }));
    }


    /**
     * Builds the top data from the loaded detail, with the id as a string, the report content type
     * and the current top count, and hands it to the TopLayout view.
     */
    private void initTop() {
        if (newBaoLiaoDetailData == null) {
            return;
        }
        Top top = new Top();
        top.setContentId("" + newBaoLiaoDetailData.getId());
        top.setContentType(TypeContent.BAOLIAO.value());
        top.setTopCount(newBaoLiaoDetailData.getTopCount());
        tlTop.setTopData(top);
    }

    private int screenHeight;




    /**
     * Must run after initView, because it uses the bound comment list and distance view. The
     * distance label is hidden when the extra is missing or exactly "0km". A value such as "1.2km"
     * is shown as given, and "0.0km" is also shown, because only an exact match hides the label.
     */
    protected void init() {
        linearLayoutManager = new LinearLayoutManager(this);
        myshow_comment_list.setLayoutManager(linearLayoutManager);
        context = this;

        //测量屏幕最大高度
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenHeight = metric.heightPixels;

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        inflater = getLayoutInflater();
        baoLiaoId = getIntent().getIntExtra("bao_liao_id", 0);
        baoLiaoTitle = getIntent().getStringExtra("bao_liao_title");
        distance = getIntent().getStringExtra("distance");
        if (distance == null || distance.equals("0km")) {
            tv_baoliao_distance.setVisibility(View.GONE);
        } else {
            tv_baoliao_distance.setVisibility(View.VISIBLE);
            tv_baoliao_distance.setText(distance);
        }


    }

    private String distance;

    /**
     * Creates a new comment adapter from the loaded list on every load. The look-more link is
     * shown only when more than three comments come back, so exactly three hides it.
     */
    private void clickZan(ArrayList<CommentArrBean> commentArrList, String baoLiaoTitle, int baoLiaoId) {
        BaoLiaoDetialCommentAdapter myShowAdapter = new BaoLiaoDetialCommentAdapter(BaoliaoDetailActivity.this, commentArrList, baoLiaoTitle,baoLiaoId);
        myshow_comment_list.setAdapter(myShowAdapter);

        if (commentArrList.size() > 3) {
            tv_look_more.setVisibility(View.VISIBLE);
        } else {
            tv_look_more.setVisibility(View.GONE);
        }

        myShowAdapter.setOnClickItem(new BaoLiaoDetialCommentAdapter.OnClickItem() {
            @Override
            public void OnClickListion(View view, int position) {


            }
        });

    }


    /**
     * A false flag uses GONE, so the view also gives up its layout space instead of just turning
     * invisible.
     */
    private void setVisibility(View view, boolean flag) {
        if (flag) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    /**
     * Reads the title and id from the loaded detail only for the publish button, which is made
     * visible in onNext once a load has finished. The
     * comment-count view opens the all-comments screen with the id and title taken from the
     * intent.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() ==R.id.btn_comment_publish) {
            String title = newBaoLiaoDetailData.getTitle();
            int id = newBaoLiaoDetailData.getId();
            CommentBean commentBean = new CommentBean(0, id, TypeContent.BAOLIAO.value(), 0, 0, title, "");
            // 允许表情输入
            commentBean.setSupportEmo(true);
            // Emoji input is enabled on the comment bean before the publish screen is opened with
            // it.
            TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(mContext,commentBean);
        } else if (v.getId() == R.id.tv_comment) {
            JumpRout.launchBaoLiaoAllCommentActivity(mContext, baoLiaoId, baoLiaoTitle);
        }
    }


    private boolean mFull = false;

    private void showSoundBtn() {
        GSYVideoManager.instance().isNeedMute();
    }

    /**
     * 横竖屏
     */
    private void resolveFullBtn(StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //直接横屏
        orientationUtils.resolveByClick();
        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    /**
     * Forwards rotation to the player only after playback has been prepared and while the activity
     * is not paused, because orientationUtils and the player options exist only after a video
     * load.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPlay && !isPause) {
            gsyVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * If the video is in window fullscreen, back only leaves fullscreen and the activity stays
     * open.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }


    /**
     * Pauses playback through the shared GSY manager and records the pause for
     * onConfigurationChanged.
     */
    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        isPause = true;
        Log.e("TAG", "onPause 执行");
    }

    /**
     * Resumes playback and clears the pause flag. It also reloads the detail, so the first launch
     * requests it here as well as in initEventAndData, and every return to this screen refetches
     * it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        isPause = false;
        Log.e("TAG", "onResume 执行");
        loadDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        Log.e("TAG", "onDestroy 执行");
    }

}
