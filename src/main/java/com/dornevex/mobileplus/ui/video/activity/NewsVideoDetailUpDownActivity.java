/*
 * Shows one video news item: it reads ids from the launching intent, fetches the item when the
 * screen resumes with nothing loaded, then fills the player, the text, the related-videos row, the
 * like and collect state, and an HTML comment page in a WebView. The fetched Content is the shared
 * state. getContent sets it, setContent, initView and setComment read it, and the web client
 * passes it to the JavaScript bridge once the page finishes loading. onNewIntent clears it so the
 * next onResume fetches the new item. Player calls go through getCurVodPlay so they reach the
 * full-screen player whenever one exists.
 */
package com.dornevex.mobileplus.ui.video.activity;

import android.Manifest;
import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.AddHistoryParams;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Segment;
import com.dornevex.mobileplus.bean.Stream;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.base.CollectCallback;
import com.dornevex.mobileplus.ui.comment.HtmlCommentFragment;
import com.dornevex.mobileplus.ui.handler.CollectHelper;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.handler.ShareHandler;
import com.dornevex.mobileplus.ui.handler.TopHandler;
import com.dornevex.mobileplus.ui.video.adapter.NewCorrelationVideosAdapter;
import com.dornevex.mobileplus.ui.video.adapter.VideoQulityListAdapter;
import com.dornevex.mobileplus.utils.DeviceUtils;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.JSTool;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.dornevex.mobileplus.view.view.ShineButton;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.tj.tjplayer.video.vod.RateListener;
import com.tj.tjplayer.video.vod.noraml.SpeedUpOrRewindVodVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodOperateListener;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class NewsVideoDetailUpDownActivity extends BaseActivityByDust {

    /**
     * Asset page loaded into the comment WebView. Its script calls back into JSBridgeInterface,
     * which is registered under the name "java".
     */
    public static final String comment_uri = "file:///android_asset/video_comments/hb_comment.html";

    public static final String TAG = NewsVideoDetailUpDownActivity.class.getSimpleName();
    /**
     * Intent keys read by initContent. EXTRA_CONTENT carries a serialized Content used only for
     * share and tracking fields, while the item shown on screen is fetched by the EXTRA_ID value.
     */
    public static final String EXTRA_CONTENT = "EXTRA_CONTENT";
    public static final String EXTRA_COUNT_ID = "countID";
    public static final String EXTRA_YIWEN_ID = "EXTRA_YIWEN_ID";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_IS_AD_RELATION = "EXTRA_IS_AD_RELATION";
    public static final String INTENT_KEY_FROM_FLAG = "from_flag";
    /**
     * The "pointB" extra becomes pointState: 0 opens at the top of the page and 1 scrolls to the
     * comment area once the item loads.
     */
    public static final String INTENT_KEY_FROM_BOOLEAN = "pointB";
    @ViewInject(R.id.ll_video_player)
    private RelativeLayout rlVideoContainer;
    @ViewInject(R.id.btn_collect)
    ShineButton btnCollect;
    private WebSettings settings;
    private Content content;
    /**
     * Index into the first segment's stream list for the stream now playing. It starts at 0
     * because getPlayInform always begins with the first stream.
     */
    private int posQulity = 0;

    /**
     * Chooses which score code getContent posts for a logged-in user after a load: the ad-viewing
     * code when true, the video-watching code when false.
     */
    private boolean isAdScore = false;
    private String shareUrl;
    private String keyWord;
    private String columnName;
    private String content_type;
    private String isOriginal;
    /**
     * Sent as cId only when fromFlag is 1 and this is nonzero. It is also combined with yiwenId
     * into the article id used by page tracking in onStart and onStop.
     */
    private int countId;
    private int yiwenId;
    private String videoTitle;
    private int content_id;
    private int fromFlag;
    /**
     * 0 means the page is at the top and 1 means it is at the comments. getContent accepts no
     * other value, and the reComment click toggles between the two.
     */
    private int pointState;
    /**
     * Inline player placed in rlVideoContainer. initVodPlayer releases and replaces it, and
     * getCurVodPlay may return its full-window player instead.
     */
    private SpeedUpOrRewindVodVideoPlayer vodVideoPlayer;

    @ViewInject(R.id.tv_subtitle_video)
    JTextView tvSubtitleVideo;

    @ViewInject(R.id.tv_left_time)
    TextView tvLeftTime;

    @ViewInject(R.id.tv_right_source)
    TextView tvRightSource;

    @ViewInject(R.id.tv_new)
    private JTextView tvNew;

    @ViewInject(R.id.lin_description)
    private LinearLayout linDescription;
    @ViewInject(R.id.video_detail_intro)
    private TextView videoDetailIntro;
    /**
     * Looked up with findViewById in init instead of injected, so it is null until init runs.
     */
    private TextView videoDetailShowallIntroJtv;
    @ViewInject(R.id.tvTitle)
    JTextView tvTitle;
    @ViewInject(R.id.re_comment)
    RelativeLayout reComment;
    @ViewInject(R.id.comment_number)
    private TextView commentNumber;
    @ViewInject(R.id.video_detail_sb_zan)
    ShineButton videoDetailSbZan;
    @ViewInject(R.id.iv_video_comment_num)
    private ImageView ivVideoCommentNum;
    @ViewInject(R.id.video_praise_btn)
    private ImageView mVideoPraiseBtn;
    @ViewInject(R.id.video_praise_number)
    private TextView video_praise_number;
    @ViewInject(R.id.re_praise)
    private RelativeLayout rePraise;

    /**
     * Backs the related-videos adapter. initView clears and refills this same instance, so the
     * adapter sees the new items after notifyDataSetChanged.
     */
    ArrayList<Content> mList = new ArrayList<>();
    private NewCorrelationVideosAdapter adapter;
    /**
     * Line limit used when the intro is expanded. It stays 100 until the pre-draw listener in
     * initView replaces it with the measured line count.
     */
    private int desTotoalCount = 100;

    /**
     * True while the intro is expanded. The label click handler flips it after each click.
     */
    private boolean isOpen;

    private String json;
    private JSBridgeInterface bridge;
    @ViewInject(R.id.lin_videorelative)
    private LinearLayout linVideoRelative;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.scrollView)
    private NestedScrollView scrollView;
    /**
     * Theme color used for the praise count and the comment count. It keeps the int default 0 when
     * no theme basic style is present.
     */
    private int tColor;

    @ViewInject(R.id.re_bottom_zan)
    private View viewBottom;

    @ViewInject(R.id.web_comment)
    private WebView web;

    @ViewInject(R.id.ll_comment_publish)
    LinearLayout llComment;

    @Override
    protected int getLayout() {
        return R.layout.activity_video_tv_detail_news;
    }

    @Override
    protected void initEventAndData() {
        // Runs first because setComment and initContentZanState read tColor when the item loads.
        initThemeColor();
        init();
    }

    private void initThemeColor() {
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        if (!ObjectUtils.allFieldIsNULL(appTheme) && appTheme.getBasicStyle() != null) {
            String themeColor = appTheme.getBasicStyle().getThemeColor();
            // An empty theme color falls back to the main_color resource. Otherwise
            // Color.parseColor is used, and it throws IllegalArgumentException on a string it
            // cannot parse.
            tColor = TextUtils.isEmpty(themeColor) ? getContext().getResources().getColor(R.color.main_color) : Color.parseColor(themeColor);
        }
    }

    /**
     * Copies the ids and flags out of the intent. Each missing int extra becomes 0 and a missing
     * boolean becomes false, so a missing id makes getContent return without a request.
     */
    private void initContent(Intent intent) {
        countId = intent.getIntExtra(EXTRA_COUNT_ID, 0);
        yiwenId = intent.getIntExtra(EXTRA_YIWEN_ID, 0);
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
        pointState = intent.getIntExtra(INTENT_KEY_FROM_BOOLEAN, 0);
        isAdScore = intent.getBooleanExtra(EXTRA_IS_AD_RELATION, false);

        // Reads getIntent() rather than the parameter. onNewIntent calls setIntent before this, so
        // both refer to the same intent.
        if (getIntent().hasExtra(EXTRA_CONTENT)) {
            // Only share and tracking fields come from this object. columnName and content_type
            // are later copied onto the fetched item in getContent.
            Content con = (Content) getIntent().getSerializableExtra(EXTRA_CONTENT);
            shareUrl = con.getShareUrl();
            keyWord = con.getKeyWord();
            videoTitle = con.getTitle();
            columnName = con.getColumnName();
            content_type = con.getContent_type();
            isOriginal = con.getIsOriginal();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initContent, which reads EXTRA_CONTENT through getIntent().
        setIntent(intent);
        initContent(intent);
        // Clearing content makes the onResume that follows onNewIntent call getContent for the new
        // id. Otherwise the old item would stay on screen.
        content = null;
    }

    private void init() {
        // Assigns the inherited context field, which the player, dialogs and OpenHandler calls
        // below use.
        context = this;
        videoDetailShowallIntroJtv = findViewById(R.id.video_detail_showall_intro_jtv);

        // The player is created before any content exists, so the container already holds a player
        // while the request is in flight.
        initVodPlayer();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        adapter = new NewCorrelationVideosAdapter(this, mList);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);

        // The ids must be set here, before onResume runs getContent.
        initContent(getIntent());

        // When collapsed, a click shows up to desTotoalCount lines and sets the label to the
        // collapse text. When expanded, it shows one line and sets the label to the expand text.
        videoDetailShowallIntroJtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOpen) {
                    videoDetailShowallIntroJtv.setText("收起");
                    videoDetailIntro.setMaxLines(desTotoalCount);
                } else {
                    videoDetailShowallIntroJtv.setText("展开");
                    videoDetailIntro.setMaxLines(1);
                }
                isOpen = !isOpen;
            }
        });

    }


    private void initVodPlayer() {
        // setContent calls this again for each item that has segments, so the previous instance is
        // released before a new one replaces it.
        if (vodVideoPlayer != null) {
            vodVideoPlayer.release();
        }
        vodVideoPlayer = new SpeedUpOrRewindVodVideoPlayer(context);
        vodVideoPlayer.setVodOperateListener(new VodOperateListener() {
            @Override
            public void onVideoPictureClick() {
                // Picture-in-picture needs API 26 (O) and uses a fixed 16:9 ratio. Older devices
                // only get a toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PictureInPictureParams.Builder params = new PictureInPictureParams.Builder();
                    Rational aspectRatio = new Rational(16, 9);
                    params.setAspectRatio(aspectRatio);
                    enterPictureInPictureMode(params.build());
                } else {
                    ToastUtils.showToast("暂不支持");
                }
            }

            @Override
            public void onVideoScreenClick() {
                // Casting asks for READ_PHONE_STATE and opens the cast screen only when it is
                // granted. Both kinds of denial show the same toast.
                PermissionManager.getInstance().requestEach(NewsVideoDetailUpDownActivity.this, new PermissionCallBack() {
                    @Override
                    public void onGranted(String permission) {
                        OpenHandler.openVideoScreenActivity(context);
                    }

                    @Override
                    public void onDenied(String permission) {
                        ToastUtils.showToast("投屏需要获取设备信息权限");
                    }

                    @Override
                    public void onDeniedWithNeverAsk(String permission) {
                        ToastUtils.showToast("投屏需要获取设备信息权限");
                    }
                }, Manifest.permission.READ_PHONE_STATE);
            }
        });
        // removeAllViews keeps exactly one player in the container when a new one is added.
        if (rlVideoContainer != null) {
            rlVideoContainer.removeAllViews();
            rlVideoContainer.addView(vodVideoPlayer);
        }
    }

    /**
     * Returns the full-window player while one exists, otherwise the inline one. It returns null
     * only when no player has been created.
     */
    private SpeedUpOrRewindVodVideoPlayer getCurVodPlay() {
        if (vodVideoPlayer == null) {
            return vodVideoPlayer;
        }
        if (vodVideoPlayer.getFullWindowPlayer() != null) {
            return (SpeedUpOrRewindVodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    private void initVodPlayerModel(VodVideoModel model) {
        // A null model is ignored, so the player keeps its previous setup.
        if (model == null) return;
        String thumb = model.getThumb();
        // A new center-cropped thumbnail view is built for each model, and Glide loads the cover
        // into it.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(imageView, thumb);
        getCurVodPlay().setThumbImageView(imageView);
        // Setup and autoplay happen only when the model has a path. With an empty path the
        // thumbnail shows, and the center button below calls startPlayLogic on the current player.
        if (!StringUtil.isEmpty(model.getPath())) {
            getCurVodPlay().setUp(model);
            getCurVodPlay().startPlayLogic();
        }

        getCurVodPlay().centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurVodPlay().startPlayLogic();
            }
        });

        //切换分享按钮
        getCurVodPlay().getShareView().setVisibility(View.GONE);
        // The player's share view is hidden, but its listener is still wired. Sharing normally
        // starts from the iv_share icon, which calls the same FeninitShare.
        getCurVodPlay().getShareView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeninitShare();
            }
        });


        getCurVodPlay().setShowFullAnimation(false);//支持和全屏的动画效果
        getCurVodPlay().setRotateViewAuto(false);//如果系统开启根据手机方向为true，关闭系统开关为false
        getCurVodPlay().setLockLand(true);//是否为锁屏那个
        // Back finishes the activity, then releases whichever player is current.
        getCurVodPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsVideoDetailUpDownActivity.this.finish();
                if (getCurVodPlay() != null) {
                    getCurVodPlay().release();
                }
            }
        });
        // Switching to full screen creates the full-window player, which getCurVodPlay returns
        // from then on.
        getCurVodPlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurVodPlay().startWindowFullscreen(context, true, true);
            }
        });
        //清晰度切换
        getCurVodPlay().selectQulityListener(new RateListener() {
            @Override
            public void onRateListener() {
                // Opens the side popup that lists the first segment's streams.
                showJDialogQuality();
            }
        });

    }

    /**
     * Loads the item for content_id. Ids of 0 or below return at once, which also covers a missing
     * EXTRA_ID.
     */
    private void getContent() {
        try {
            if (content_id <= 0) {
                return;
            }

            // The user singleton is captured once here and read inside the subscribe callback.
            final User user = User.getInstance();

            // Builds the request map in create, passes it to getVideoContentById through flatMap,
            // applies the shared scheduler transform, and adds the subscription to the activity's
            // composite.
            getComPositeDisposable().add(

                    Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                        @Override
                        public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                            Map<String, Object> params = new HashMap<>();
                            params.put("contentId", content_id);
                            params.put("fromFlag", fromFlag);
                            // cId is sent only for fromFlag 1 with a nonzero countId. For example,
                            // fromFlag 1 with countId 0 sends no cId.
                            if (fromFlag == 1 && countId != 0) {
                                params.put("cId", countId);
                            }
                            // memberId is added whenever the user instance exists, without
                            // checking whether the user is logged in.
                            if (user != null) {
                                params.put("memberId", user.getUserId());
                            }
                            params.put("deviceId", DeviceUtils.getAndroidID());
                            emitter.onNext(params);
                            emitter.onComplete();

                        }
                    }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                            return BaseModel.instance().getVideoContentById(map);
                        }
                    }).compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    // Keeps the raw response in the json field before parsing it.
                                    json = s;
                                    content = JsonParser.getVideoContentById(s);
                                    // A null parse result skips every step below, so nothing on
                                    // the page changes.
                                    if (content != null) {
                                        // The yiwen id, column name and content type from the
                                        // intent overwrite whatever the parsed item carried.
                                        content.setYiwen_id(yiwenId);
                                        content.setColumnName(columnName);
                                        content.setContent_type(content_type);

                                        // Only logged-in users score. isAdScore picks the "xsgg"
                                        // code; otherwise the "gksp" code is sent.
                                        if (User.getInstance().isLogined()) {
                                            if (isAdScore) {
                                                BaseApi.addUnifiedScore(getComPositeDisposable(), "xsgg", content.getContentType(), content.getRealId(), content.getTitle(), "欣赏广告");
                                            } else {
                                                BaseApi.addUnifiedScore(getComPositeDisposable(), "gksp", content.getContentType(), content.getRealId(), content.getTitle(), "观看视频");
                                            }
                                        }
                                        // The play-count call uses the creation time and falls
                                        // back to the publish time when the creation time is
                                        // empty.
                                        String contentCreationTime = content.getContentCreationTime();
                                        BaseApi.clickPlayCount(getComPositeDisposable(),
                                                "-3", "",
                                                StringUtil.isEmpty(contentCreationTime) ? content.getPublishTime() : contentCreationTime,
                                                content.getRealId(), content.getTitle(), content.getContentType(),
                                                content.getEditor(), content.getEditorId()
                                        );
                                        addHistory(content);

                                        // State 0 jumps to the top and shows the comment icon.
                                        // State 1 smooth-scrolls to tvNew and shows the other
                                        // icon. Any other value throws here, before the views are
                                        // filled.
                                        switch (pointState) {
                                            case 0:
                                                scrollView.scrollTo(0, 0);
                                                ivVideoCommentNum.setImageResource(R.raw.video_detail_comment_normal);
                                                break;
                                            case 1:
                                                scrollView.smoothScrollTo(0, tvNew.getTop());
                                                ivVideoCommentNum.setImageResource(R.raw.video_detail_palindrome_normal);
                                                break;
                                            default:
                                                throw new IllegalStateException("Unexpected value: " + pointState);
                                        }

                                        // The flags are set before setContent so that later share,
                                        // collect and comment calls see them.
                                        content.setFromFlag(fromFlag);
                                        content.setIsSpecialContent(fromFlag);
                                        // setContent fills the page and the player. The collect,
                                        // like and comment-web steps then read the same loaded
                                        // content. initCommentWeb reloads the asset page, and its
                                        // onPageFinished passes this content to the bridge.
                                        setContent();
                                        initContentCollectState();
                                        initContentZanState();
                                        initCommentWeb();

                                        // Reports the article read to the analytics SDK, using the
                                        // keyword and original flag that came from the intent.
                                        SensorsDataBean sensorsBean = new SensorsDataBean();
                                        sensorsBean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.NEWS, content.getRealId(), content.getYiwen_id()));
                                        sensorsBean.setTitle(content.getTitle());
                                        sensorsBean.setColumnName(content.getSortName());
                                        sensorsBean.setContent_type(content.getContent_type());
                                        sensorsBean.setKeyword(keyWord);
                                        sensorsBean.setIs_original(isOriginal);
                                        sensorsBean.setPublish_date(content.getPublishTime());
                                        sensorsBean.setThumbnail(content.getImgUrl());
                                        SensorsDataAPP.readArticleAPP(sensorsBean);
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            })
            );
        } catch (Throwable throwable) {
            // Catches only exceptions thrown while the chain is being built. Request failures go
            // to the subscriber's onError.
            throwable.printStackTrace();
        }
    }


    /**
     * Runs after every successful load. Each call creates a fresh bridge and reloads the asset
     * page.
     */
    private void initCommentWeb() {
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        // A fixed user agent string is sent with the asset page's requests.
        settings.setUserAgentString("hbrb_client_android");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);//设置支持JavaScript
        settings.setSupportZoom(false); //不支持缩放
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // The wide viewport together with overview mode fits the page to the WebView width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        bridge = new JSBridgeInterface(this, web);
        // The page reaches the bridge through the JavaScript name "java". Only methods marked
        // @JavascriptInterface are callable from the page.
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(comment_uri);
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // After the page loads, the bridge receives the current content, the page is asked to
            // run setBody, and the saved text zoom is applied. setContent must run before
            // setParams, which reads the bridge's content.
            super.onPageFinished(view, url);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(500);
            bridge.setContent(content);
            bridge.setParams();
            setTextSize();
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links in the comments open in their own page, not in this web view with the bridge.
            if (!TextUtils.isEmpty(url)) {
                OpenHandler.openWeb(NewsVideoDetailUpDownActivity.this, url);
            }
            // Returning true cancels the WebView's own navigation for every URL, including empty
            // ones, so the asset page stays loaded.
            return true;
        }
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * JavaScript bridge for the comment page. It keeps its own reference to the content, set in
     * onPageFinished, and the last comment response in mData, which getComments serves after the
     * page is told to render.
     */
    class JSBridgeInterface extends JSTool {

        private Content content;
        private JSONObject mData;

        public void setContent(Content content) {
            this.content = content;
        }

        /**
         * Reads the ids only for logging, then runs the page's setBody function. getBody below
         * returns the content's root JSON to the page.
         */
        public void setParams() {
            int realId = content.getRealId();
            int cid = content.getContentId();
            int contentType = content.getContentType();
            content.isShowHtmlTitle();

            Log.e(TAG, "cid==" + cid);
            Log.e(TAG, "realId==" + realId);
            Log.e(TAG, "contentId==" + cid);
            Log.e(TAG, "contentType==" + contentType);

            // A javascript: URL runs the call inside the already loaded asset page.
            NewsVideoDetailUpDownActivity.this.web.loadUrl("javascript:setBody()");
        }

        public JSBridgeInterface(Activity context, WebView webView) {
            super(context, webView);
        }

        @JavascriptInterface
        public String getBody() {
            return content.getRootJson();
        }

        @JavascriptInterface
        public void onClickContentLink(String cid, String specialId, String specialType) {
            if (!TextUtils.isEmpty(cid)) {
                Content content = new Content();
                content.setId(Integer.valueOf(specialId));
                content.setContentId(Integer.valueOf(cid));
                content.setType(Integer.valueOf(specialType));
                content.setFromFlag(fromFlag);
                content.setIsSpecialContent(fromFlag);
                OpenHandler.openContent(NewsVideoDetailUpDownActivity.this.context, content);
            }
        }

        @JavascriptInterface
        public void onClickImage(String imgs, String current, String clientType) {
            ArrayList<String> pics = new ArrayList<>();
            String imgJsonToClint = imgs;
            if (!TextUtils.isEmpty(imgJsonToClint)) {
                imgJsonToClint = imgJsonToClint.replace("[", "").replace("]", "");
                imgJsonToClint = imgJsonToClint.replace("\"", "");
                imgJsonToClint = imgJsonToClint.replace("\"", "");
                String[] split = imgJsonToClint.split(",");
                for (int i = 0; i < split.length; i++) {
                    pics.add(split[i]);
                }
            } else {
                pics.add(current);
            }
            OpenHandler.openImagesActivity(NewsVideoDetailUpDownActivity.this.context, pics, Integer.parseInt(clientType));
        }

        @JavascriptInterface
        public void onClickVideo(String url) {
            OpenHandler.openVideoPlayer(NewsVideoDetailUpDownActivity.this.context, "", url);
        }

        @JavascriptInterface
        public void clickReComment(String parentId) {
            content.setIsAllowComment(true);
            OpenHandler.openCommentToReply(NewsVideoDetailUpDownActivity.this.context, content, parentId, false);
        }

        @JavascriptInterface
        public void getCommentRequest(int pageNo, int pageSize, final String parentId) {
            Map<String, Object> params = new HashMap<>();
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            params.put("parentId", parentId);
            params.put("contentId", content.getRealId());
            params.put("type", content.getContentType());
            params.put("orderFlag", 0);
            if (User.getInstance() != null && User.getInstance().isLogined()) {
                params.put("memberId", User.getInstance().getUserId());
            }
            NewsVideoDetailUpDownActivity.this.getComPositeDisposable().add(
                    BaseModel
                            .instance()
                            .getCommentById(params)
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    try {
                                        mData = new JSONObject(s);
                                        renderComment(parentId);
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

                                }
                            })
            );
        }

        /**
         * parentId "0" asks the page to render top-level comments. Any other id asks for replies
         * to that comment.
         */
        public void renderComment(String parentId) {
            if (TextUtils.equals("0", parentId)) {
                invokeJs("renderComment");
            } else {
                invokeJs("renderCommentReply");
            }
        }

        @JavascriptInterface
        public String getComments() {
            try {
                return mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }

        @JavascriptInterface
        public void addCommentTop(final String commentId) {
            try {
                NewsVideoDetailUpDownActivity.this.getComPositeDisposable().add(
                        BaseModel
                                .instance()
                                .addTopDataComment(commentId)
                                .subscribeWith(new CommonObserverSubscriber<String>() {
                                    @Override
                                    public void onNext(String s) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            int suc = jsonObject.getInt("suc");
                                            int topCount = JsonParser.filterData(s).getInt("topCount");
                                            if (suc == 1) {
                                                invokeJs("commentPraised", commentId, topCount);
                                            } else {
                                                ToastUtils.showToast("点赞失败");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtils.showToast("点赞失败");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        ToastUtils.showToast("点赞失败");
                                    }
                                })
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Thin wrapper around addHistoryRecord, which getContent calls once per loaded item.
     */
    private void addHistory(Content content) {
        addHistoryRecord(content);
    }

    private void initContentZanState() {
        // TopHandler binds the like button and count to the item. The praise area hides when
        // likesSupport is 0, and a nonzero top count is tinted with the theme color.
        TopHandler.easyTop(getComPositeDisposable(),context, content.toTop(), mVideoPraiseBtn, video_praise_number, null);
        if (content.getLikesSupport() == 0) { //是否可以点赞
            rePraise.setVisibility(View.GONE);
        } else {
            rePraise.setVisibility(View.VISIBLE);
        }
        if (content.getTopCount() != 0) {
            video_praise_number.setTextColor(tColor);
        }
    }


    /**
     * Refills the text views on every load. The player is rebuilt only when the item has segments.
     */
    private void setContent() {
        initView();
        if (content != null) {
            if (content.hasSegments()) {
                initVodPlayer();
                getPlayInform(content.getTitle());
                isOpen = true;
                // With isOpen set to true, the next label click takes the handler's else branch,
                // which limits the intro to one line and clears isOpen.
                videoDetailShowallIntroJtv.setText(isOpen ? "展开" : "收起");
            }
        }
    }

    /**
     * Plays the first stream of the first segment and returns its URL, or an empty string when any
     * level is null or empty. With more than one stream, the rate label shows that stream's
     * bit-stream name; otherwise it stays empty.
     */
    private String getPlayInform(String title) {
        List<Segment> segments = content.getSegments();
        String playUrl = "";
        if (segments == null) {
            return playUrl;
        }
        if (segments.size() <= 0) {
            return playUrl;
        }
        Segment segment = segments.get(0);
        if (segment == null) {
            return playUrl;
        }
        List<Stream> streamList = segment.getStreamList();
        if (streamList == null) {
            return playUrl;
        }
        if (streamList.size() <= 0) {
            return playUrl;
        }
        boolean multiDefine = streamList.size() > 1;
        Stream stream = streamList.get(0);
        if (segment != null) {
            playUrl = stream.getPlayUrl();
            String videoCoverUrl = stream.getCoverUrl();
            VodVideoModel vodVideoModel = new VodVideoModel(title, playUrl, videoCoverUrl, false);
            if (multiDefine) {
                vodVideoModel.setRateTitle(stream.getBitStreamName());
            } else {
                vodVideoModel.setRateTitle("");
            }
            initVodPlayerModel(vodVideoModel);
        }
        return playUrl;
    }

    /**
     * Returns the cover URL of the first stream of the first segment, or an empty string when any
     * level is missing.
     */
    private String getVideoCover(Content content) {
        List<Segment> segments = content.getSegments();
        String cover = "";
        if (segments == null) {
            return cover;
        }
        if (segments.size() <= 0) {
            return cover;
        }
        Segment segment = segments.get(0);
        if (segment == null) {
            return cover;
        }
        List<Stream> streamList = segment.getStreamList();
        if (streamList == null) {
            return cover;
        }
        if (streamList.size() <= 0) {
            return cover;
        }
        Stream stream = streamList.get(0);
        if (segment != null) {
            cover = stream.getCoverUrl();
        }
        return cover;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Fills the title, comment label, time, source, intro and related list from the loaded
     * content, and wires the collect and comment-toggle clicks.
     */
    private void initView() {
        tvTitle.setText("" + content.getTitle());
        setComment();
        tvLeftTime.setText("" + content.getPublishTime());

        // An empty source shows fixed placeholder text instead.
        if (content.getSource().length() == 0) {
            tvRightSource.setText("示例新闻");
        } else {
            tvRightSource.setText(content.getSource());
        }


        String text = content.getText();
        // No intro text hides the whole description block. Otherwise the HTML is rendered into the
        // intro view.
        if (TextUtils.isEmpty(text)) {
            linDescription.setVisibility(View.GONE);
        } else {
            videoDetailIntro.setText(Html.fromHtml(text));
            linDescription.setVisibility(View.VISIBLE);
        }

        // Measures the intro once, after layout and before the next draw, then removes itself so
        // it runs only once. For example, an intro that wraps to 4 lines sets desTotoalCount to 4
        // and is shown as 1 line; expanding shows 4. Returning false skips this frame so the new
        // line limit is drawn on the next one.
        videoDetailIntro.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                videoDetailIntro.getViewTreeObserver().removeOnPreDrawListener(this);
                desTotoalCount = videoDetailIntro.getLineCount();
                if (videoDetailIntro.getLineCount() > 1) {
                    videoDetailIntro.setMaxLines(1);
                } else {
                    videoDetailIntro.setLines(videoDetailIntro.getLineCount());
                }
                return false;
            }
        });
        // The related row is hidden when the item has no related videos.
        List<Content> relatedContents = content.getRelatedContents();
        mList.clear();
        mList.addAll(relatedContents);
        adapter.notifyDataSetChanged();
        linVideoRelative.setVisibility(mList.size() == 0 ? View.GONE : View.VISIBLE);

        btnCollect.setOnClickListener(view->{
            onCollect();
        });
        // Each tap toggles between the comment area and the top of the page, swaps the icon, and
        // flips pointState between 1 and 0.
        reComment.setOnClickListener(view->{
            switch (pointState){
                case 0:
                    scrollView.smoothScrollTo(0, tvNew.getTop());
                    setComment();
                    ivVideoCommentNum.setImageResource(R.raw.video_detail_palindrome_normal);
                    pointState = 1;
                    break;
                case 1:
                    scrollView.scrollTo(0, 0);
                    setComment();
                    ivVideoCommentNum.setImageResource(R.raw.video_detail_comment_normal);
                    pointState = 0;
                    break;
            }
        });
    }

    private void initContentCollectState() {
        // An isCollect value of 1 checks the collect button; any other value unchecks it.
        if (content.getIsCollect() == 1) { //收藏
            setCollectBackg(true);
        } else {
            setCollectBackg(false);
        }
    }


    private void setCollectBackg(boolean collect) {
        if (collect) {
            btnCollect.setChecked(true);
        } else {
            btnCollect.setChecked(false);
        }
    }

    /**
     * xUtils binds this handler to the iv_share click. Sharing does nothing until content has
     * loaded.
     */
    @Event(R.id.iv_share)
    private void onShareClick(View view) {
        FeninitShare();
    }

    public void onCollect() {
        // Does nothing before load. The callbacks change the model and the button only when the
        // server reports a real add or cancel.
        if (content == null) return;
        CollectHelper.collecteHandler(getComPositeDisposable(),content, fromFlag, new CollectCallback() {
            @Override
            public void onAdd(boolean add) {
                if (add) {
                    content.setIsCollect(1);
                    setCollectBackg(true);
                }
            }

            @Override
            public void oncancel(boolean cancel) {
                if (cancel) {
                    content.setIsCollect(0);
                    setCollectBackg(false);
                }
            }
        });
    }

    /**
     * Opens the comment publish screen for the loaded item. Before load the click is ignored.
     */
    @Event(R.id.ll_comment_publish)
    private void onCommentClick(View view) {
        if (content == null) return;
        OpenHandler.openCommentPublish(this, content, false);
    }
    private void onCommentClick() {
        if (content == null) return;
        OpenHandler.openCommentActivity(this, content);
    }


    private void setTextSize() {
        // The saved reader text zoom, 100 percent by default, is applied to the comment page after
        // it loads.
        int textZoom = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(textZoom);
    }

    private DialogShare dialogShare;

    /**
     * The share dialog is built on first use and reused afterwards. Its menu puts the news-card
     * item first except when fromFlag is 2, followed by four platforms.
     */
    private void initShare(final Content content) {
        if (dialogShare == null) {
            List<ShareEnum> shareMenu = new ArrayList<>();
            if (fromFlag != 2) {
                shareMenu.add(ShareEnum.NEWS_CARD);
            }
            shareMenu.add(ShareEnum.QQ);
            shareMenu.add(ShareEnum.WECHAT);
            shareMenu.add(ShareEnum.WECHAT_CIRCLE);
            shareMenu.add(ShareEnum.SINA);
            dialogShare = new DialogShare(NewsVideoDetailUpDownActivity.this, shareMenu, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    // Any custom menu item launches the news-card screen, built from the content's
                    // share fields.
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context,
                            new ShareCardBean(content.getShareTitle(),
                                    content.getShareSubTitle(),
                                    content.getPublishTime(),
                                    content.getShareImg(),
                                    content.getShareUrl()));
                }

                @Override
                public void shareSuccess(SHARE_MEDIA share_media) {
                    ToastTools.showToast(context, "分享成功");
                    if (content != null) {
                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.valueOf(content.getContentType()), content.getRealId(), content.getYiwen_id()),
                                content.getShareTitle(), SensorsUtilDataAPP.covertSortName(content.getColumnName(), content.getContent_type()), content.getShareUrl(), share_media);
                    }
                    //分享积分
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(),content.getContentType(), content.getContentId(), content.getTitle());
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context, "分享取消");
                }
            });
        }
        // Advertising is turned off before the dialog is shown.
        setEnableAdvertisement(false);
        dialogShare.showDialog(content.getShareTitle(), content.getShareSubTitle(), content.getSharePictureUrl(), content.getShareUrl());
        if (content != null) {
            setEnableAdvertisement(false);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed to the share dialog only once it exists, meaning after the
        // first share.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * Entry point for both share buttons. It does nothing until getContent has set content.
     */
    public void FeninitShare() {
        if (content != null) {
            initShare(content);
        }
    }

    /**
     * Turns off comments and the HTML title on the content, then adds an HtmlCommentFragment into
     * the comment container. commitAllowingStateLoss lets this commit even after state has been
     * saved, at the cost of that state.
     */
    public void Fr() {
        content.setIsAllowComment(false);
        content.setShowHtmlTitle(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = HtmlCommentFragment.newInstance(content);
        transaction.add(R.id.comment_fragment_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    public void setComment() {
        // The publish bar shows only when the item allows comments. In state 1 the label always
        // reads as plain grey text; otherwise it shows the count in the theme color, or the same
        // grey text when the count is 0. For example, 12 comments in state 0 show "12".
        llComment.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        if (pointState==1) {
            commentNumber.setText("评论");
            commentNumber.setTextColor(getResources().getColor(R.color.color_BBBBBB));
        } else {
            if (content.getCommentCount() == 0) {
                commentNumber.setText("评论");
                commentNumber.setTextColor(getResources().getColor(R.color.color_BBBBBB));
            } else {
                commentNumber.setText("" + content.getCommentCount());
                commentNumber.setTextColor(tColor);
            }
        }
    }

    /**
     * Posts a view-history entry with source type 2 and fromFlag as the type. The device brand is
     * included only when phone-state permission is granted, and userId is -1 for guests. The whole
     * object is sent as a JSON string under "data", and any exception is only logged.
     */
    private void addHistoryRecord(Content content) {
        try {
            AddHistoryParams params = new AddHistoryParams();
            params.setContentType(content.getContentType());
            params.setContentID(content.getContentId());
            params.setImageUrl(content.getImgUrl());
            params.setDeviceId(DeviceUtils.getAndroidID());
            params.setSourceType(2);
            params.setTitle(content.getTitle());
            params.setTypeId(fromFlag);
            params.setVideoUrl("");
            if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                params.setDeviceType(DeviceUtils.getBrand());
            }

            final User user = User.getInstance();
            params.setUserId(user.isLogined() ? user.getUserId() : -1);
            Map<String, Object> maps = new HashMap<>();
            String json = JSON.toJSONString(params);
            maps.put("data", json);
            getComPositeDisposable().add(
                    BaseModel.instance().addHistoryRecord(maps)
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    Log.d("BaseApi ", "Success : 添加历史访问成功！");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    Log.d("BaseApi ", "Error : 添加历史访问失败！");
                                }
                            }));
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        // The views are updated before the super call whenever picture-in-picture starts or ends.
        updateViewStateInPictureModel(isInPictureInPictureMode);
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }


    private void updateViewStateInPictureModel(boolean isInPictureModel) {
        // Entering picture-in-picture hides the bottom bar and the scrolling page and keeps
        // playback going. Leaving restores both views and pauses playback.
        if (isInPictureModel) {
            viewBottom.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            if (vodVideoPlayer != null) {
                vodVideoPlayer.enterPictureModel();
            }
            if (getCurVodPlay() != null) {
                getCurVodPlay().onVideoResume();
            }
        } else {
            viewBottom.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            if (vodVideoPlayer != null) {
                vodVideoPlayer.setIsInPictureModel(false);
            }
            if (getCurVodPlay() != null) {
                getCurVodPlay().onVideoPause();
            }
        }
    }
    /*清晰度选择 start*/

    private void showJDialogQuality() {
        // Builds a right-side quality popup that lists the first segment's streams and marks the
        // playing index.
        PopupWindow popupWindow = new PopupWindow(this);


        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vod_quality_list, null);

        RecyclerView rv_selector = view.findViewById(R.id.rv_selector);

        rv_selector.setLayoutManager(new LinearLayoutManager(context));
        // Without loaded content, segments or a stream list, the popup opens with an empty list.
        if (content != null && content.hasSegments()) {
            if (content.getSegments().get(0).getStreamList() != null) {
                VideoQulityListAdapter qualityAdapter = new VideoQulityListAdapter(content.getSegments().get(0).getStreamList(), posQulity);
                rv_selector.setAdapter(qualityAdapter);
                qualityAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Picking the stream already playing only closes the popup.
                        if (posQulity == position) {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            return;
                        }
                        posQulity = position;
                        qualityAdapter.setRateItem(position);
                        // The current playback position is read before setUp, so the new stream
                        // starts at the same point.
                        int currentPositionWhenPlaying = getCurVodPlay().getCurrentPositionWhenPlaying();
                        String title = content.getTitle();
                        Stream stream = getPlayInformStream(position);
                        if (stream != null) {
                            // The cover comes from the item's image URL rather than from the
                            // stream.
                            String cover = content.getImgUrl();
                            String playUrl = stream.getPlayUrl();
                            String bitStreamName = stream.getBitStreamName();

                            VodVideoModel curPlayUrl = new VodVideoModel(title, playUrl, cover, false);
                            curPlayUrl.setRateTitle(bitStreamName);
                            if (!StringUtil.isEmpty(curPlayUrl.getPath())) {
                                getCurVodPlay().setUp(curPlayUrl);
                                getCurVodPlay().setSeekOnStart(currentPositionWhenPlaying);
                                getCurVodPlay().startPlayLogic();
                            }
                        }

                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });
            }
        }

        popupWindow.setContentView(view);
        Point point = new Point();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
        // The popup takes the real screen height and a fixed dp_140 width, and is anchored to the
        // right edge.
        popupWindow.setHeight(point.y);
        popupWindow.setWidth(getResources().getDimensionPixelSize(R.dimen.dp_140));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
    }

    /**
     * Returns the stream at pos in the first segment, or null when the segments, that segment or
     * its stream list are missing or empty.
     */
    private Stream getPlayInformStream(int pos) {
        List<Segment> segments = content.getSegments();
        if (segments == null) {
            return null;
        }
        if (segments.size() <= 0) {
            return null;
        }
        Segment segment = segments.get(0);
        if (segment == null) {
            return null;
        }
        List<Stream> streamList = segment.getStreamList();
        if (streamList == null) {
            return null;
        }
        if (streamList.size() <= 0) {
            return null;
        }
        if (streamList.size() < pos) {
            return null;
        }
        return streamList.get(pos);
    }

    /*清晰度选择 end*/

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes on whichever player is current, inline or full window.
        if (getCurVodPlay() != null) {
            getCurVodPlay().onVideoResume();
        }
        // Loaded once per item, so returning to the screen neither restarts the video nor counts
        // the play again; a new intent clears content to load its item.
        if (content == null) {
            getContent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground, including entry into
        // picture-in-picture, whose change handler resumes it.
        if (getCurVodPlay() != null) {
            getCurVodPlay().onVideoPause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the current player when the activity is destroyed.
        getCurVodPlay().release();

    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes the activity, then the current player is released.
        super.onBackPressed();
        if (getCurVodPlay() != null) {
            getCurVodPlay().release();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts page tracking with the ids and fields from the intent, not from the fetched item.
        // onStop ends it with the same arguments.
        SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.VIDEO, countId, yiwenId), getString(R.string.track_detail_video), videoTitle, shareUrl, columnName, content_type, keyWord);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SensorsUtilDataAPP.pageEndTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.VIDEO, countId, yiwenId), getString(R.string.track_detail_video), videoTitle, shareUrl, columnName, content_type, keyWord);
    }
}
