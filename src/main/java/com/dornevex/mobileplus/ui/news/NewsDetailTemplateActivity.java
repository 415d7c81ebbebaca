/*
 * Shows one image-and-text news item. requestData fetches the detail for the id in the launching
 * intent, then initWebView builds a new web view and loads a bundled HTML template into it. When
 * the page finishes loading, onPageFinished hands the detail to JSBridgeInterface, which the page
 * reaches under the name "java". The bridge's setData pushes the body to the page and fetches
 * secondary data: collect state, comment count and page extras. Page scripts call the
 * @JavascriptInterface methods. Java answers by invoking named page functions, often storing a
 * result first so the page can read it back through a getter. The activity also handles text zoom,
 * audio buttons, likes, collecting, sharing, comment navigation and page-view analytics.
 */
package com.dornevex.mobileplus.ui.news;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.base.App;
import com.dornevex.mobileplus.bean.Ad;
import com.dornevex.mobileplus.bean.AddHistoryParams;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.Comment;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.ImageTextContentOthersByIdBean;
import com.dornevex.mobileplus.bean.Result;
import com.dornevex.mobileplus.bean.Top;
import com.dornevex.mobileplus.event.MediaSubEvent;
import com.dornevex.mobileplus.event.RecommendChannelEvent;
import com.dornevex.mobileplus.hepler.AudioPlayerHelper;
import com.dornevex.mobileplus.hepler.MediaSubHandler;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.AddCancleZanCallback;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.base.CallbackInterface1;
import com.dornevex.mobileplus.ui.base.CollectCallback;
import com.dornevex.mobileplus.ui.base.ZanStateCallback;
import com.dornevex.mobileplus.ui.comment.HtmlCommentFirstActivity;
import com.dornevex.mobileplus.ui.handler.CollectHelper;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.handler.ShakeChanceHandler;
import com.dornevex.mobileplus.ui.handler.ShareHandler;
import com.dornevex.mobileplus.ui.handler.TopCommentHandler;
import com.dornevex.mobileplus.ui.handler.TopHandler;
import com.dornevex.mobileplus.ui.setting.TextSizeSetupDialog;
import com.dornevex.mobileplus.utils.AnalyticsUtils;
import com.dornevex.mobileplus.utils.DeviceUtils;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.dornevex.mobileplus.view.ScaleWebView;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.basesharelibrary.UMShareUtil;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class NewsDetailTemplateActivity extends BaseActivityByDust {
    /**
     * Scroll offset of the web view above which the media header bar is shown. With 100, a scrollY
     * of 101 shows the bar and a scrollY of 100 hides it again.
     */
    public static final int SCROLL_SHOW_MEDIA_TITLE_DIST = 100; //滚动距离大到一定值时要显示媒体头部

    /**
     * Intent key of a Serializable Content. initContent copies its title, share URL, keyword,
     * original flag, column name and content type into fields used for page-view tracking.
     * requestData later copies the column name and content type onto the fetched detail.
     */
    public static final String EXTRA_CONTENT = "EXTRA_CONTENT";

    /**
     * Intent keys for the numeric ids that initContent reads; a missing key reads as 0. countID is
     * sent as cId next to contentId in both detail requests. countID and the yiwen id together
     * form the analytics article id in onStart and onStop.
     */
    public static final String EXTRA_CID = "cid";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_YIWEN_ID = "EXTRA_YIWEN_ID";
    public static final String INTENT_KEY_FROM_FLAG = "from_flag";
    private static final String TAG = NewsDetailTemplateActivity.class.getSimpleName();
    /**
     * Intent flag that selects which score code requestData awards a logged-in reader. It defaults
     * to false when the key is absent.
     */
    public static final String EXTRA_IS_AD_RELATION = "EXTRA_IS_AD_RELATION"; // 是否为广告关联内容
    /**
     * Asset folder of the HTML template. requestData appends the template file name to form
     * news_template_uri just before initWebView loads it.
     */
    public String base_template_uri = "file:///android_asset/detail_news/";
    public String news_template_uri = "";
    /**
     * Container that receives a freshly inflated web view each time initWebView runs; its previous
     * children are removed first.
     */
    @ViewInject(R.id.lin_webView)
    private LinearLayout lin_webView;
    /**
     * Current page view. It is replaced on every initWebView call, so it is null until the first
     * successful detail response, and onDestroy tears it down.
     */
    ScaleWebView web;
    @ViewInject(R.id.progress_bar_top)
    private ProgressBar progressBar;

    /**
     * Full-screen container for the view the page hands over in onShowCustomView, such as an HTML5
     * video in full screen.
     */
    @ViewInject(R.id.fl_video)
    private FrameLayout mLayout;
    /**
     * Non-null only while a custom view is shown. onShowCustomView uses it to refuse a second
     * view, and onHideCustomView uses it to know what to remove.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    @ViewInject(R.id.play_audio)
    private ImageButton playAudio;

    @ViewInject(R.id.btn_reload)
    private TextView reload;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressBarMiddle;

    @ViewInject(R.id.btn_bottom_share)
    private ImageView btn_bottom_share;

    @ViewInject(R.id.btn_comment)
    private ImageView btn_comment;

    @ViewInject(R.id.comment_number)
    private TextView comment_number;

    @ViewInject(R.id.re_comment)
    private RelativeLayout reComment;

    /**
     * Settings of the current web view. setTextSize writes to it, so text size changes must not be
     * applied before initWebView has run at least once.
     */
    private WebSettings settings;
    private int cid;
    private int countId;
    private int yiwenId;
    /**
     * From-flag sent in the detail requests, stored in history and copied onto contents opened
     * from the page. A value of 2 also switches the share dialog mode in onClickShare and
     * onClickBottomShare.
     */
    private int fromFlag;
    /**
     * Detail returned by the server in requestData. It is null until that response arrives, which
     * is why the click handlers return early on null.
     */
    private Content content;

    /**
     * Reset to false at the start of each initWebView and set to true by the first onPageFinished.
     * As a result, only that first finish animates the progress bar and injects the content.
     */
    private boolean isFinished;

    /**
     * Bridge for the current web view. It is recreated in initWebView together with the view it is
     * bound to, so it always targets the latest page.
     */
    private JSBridgeInterface bridge;
    private boolean isAdScore = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_news_detail_template;
    }

    @Override
    protected boolean hasAudioFloat() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        initThemeColor();
        initContent(getIntent());
        EventBus.getDefault().register(this);
    }

    private void initThemeColor() {
        AppTheme theme = AppThemeManager.getInstance().getAppTheme();
        if (ObjectUtils.allFieldIsNULL(theme) || theme.getBasicStyle() == null)
            return;

        theme.getBasicStyle().getThemeColor();
    }
    /**
     * Opens the text-size dialog. When the reader picks a size, setTextSize reapplies the stored
     * zoom, which needs the web view settings to exist already.
     */
    public void setTextType() {
        OpenHandler.openTextSizeSetupDialog(this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
            @Override
            public void onTextSizeSetupChange(int type) {
                setTextSize();
            }
        });
    }

    /**
     * The IDs and flags are read from the intent passed in. The title, share URL and tracking
     * fields come from the activity's current intent (onNewIntent makes the new one current), and
     * only when it carries EXTRA_CONTENT. A cid of 0 means nothing is requested.
     */
    private void initContent(Intent intent) {
        cid = intent.getIntExtra(EXTRA_CID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        yiwenId = intent.getIntExtra(EXTRA_YIWEN_ID, 0);
        // Without the extra, these fields keep the values from an earlier intent, or stay null on
        // the first one. onStart and onStop then report page views with those values.
        if (getIntent().hasExtra(EXTRA_CONTENT)) {
            Content cc = (Content) getIntent().getSerializableExtra(EXTRA_CONTENT);
            newsTitle = cc.getTitle();
            shareUrl = cc.getShareUrl();
            keyWord = cc.getKeyWord();
            isOriginal = cc.getIsOriginal();
            columnName = cc.getColumnName();
            content_type = cc.getContent_type();
        }

        fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
        isAdScore = intent.getBooleanExtra(EXTRA_IS_AD_RELATION, false);
        LogUtil.e(TAG, "cid==" + cid);
        // Runs on every initContent call. A new intent delivered through onNewIntent therefore
        // refetches the detail and rebuilds the page for the new id.
        requestData();

        AnalyticsUtils.comeIn(cid + "", true);

        // The listener reads content at click time. A tap before the detail arrives, or on content
        // without a positive real id, does nothing.
        firstPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content == null)
                    return;
                int realId = content.getRealId();
                if (realId <= 0)
                    return;

                // The playback observer is registered before the audio request so the START and
                // PAUSE stages of this track reach the buttons.
                initAudioPlayerListener();
                AudioPlayerHelper.getAudioInform(getComPositeDisposable(),getContext(), realId, true);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent must become current before initContent runs, because initContent reads
        // EXTRA_CONTENT through getIntent(), not through its parameter.
        setIntent(intent);
        initContent(intent);
    }

    /**
     * Builds a new web view for the loaded content: it inflates the view, wires the clients, zoom
     * listener, settings and bridge, then starts loading news_template_uri. It must run after
     * content is set, since onPageFinished reads content.
     */
    private void initWebView() {
        isFinished = false;
        // 替换webview
        lin_webView.removeAllViews();
        View rootView = View.inflate(context, R.layout.include_video_x5_webview, null);
        web = rootView.findViewById(R.id.webView_text);
        // 设置WebView的一些基本属性
        web.setInitialScale(100);

        // 监听加载进度
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());

        //放大缩小时调用
        web.setScaleListener(new ScaleWebView.ScaleListener() {
            @Override
            public void onScaleListener(float scalePercent) {
                // Each pinch moves the stored zoom one step along 90, 100, 110 and 200. For
                // example, at 110 a pinch out gives 200 and a pinch in gives 100. At either end,
                // or at any stored value outside these four, the value stays as it is. setTextSize
                // then applies whatever is stored.
                int textZoom = ConfigKeep.getTextZoom(100);
                // Only a scale above 1 counts as enlarging; a scale of exactly 1 goes to the
                // shrinking branch.
                if (scalePercent > 1) {
                    // 放大
                    if (textZoom == 90) {
                        ConfigKeep.setTextZoom(100);
                    } else if (textZoom == 100) {
                        ConfigKeep.setTextZoom(110);
                    } else if (textZoom == 110) {
                        ConfigKeep.setTextZoom(200);
                    }
                } else {
                    // 缩小
                    if (textZoom == 200) {
                        ConfigKeep.setTextZoom(110);
                    } else if (textZoom == 110) {
                        ConfigKeep.setTextZoom(100);
                    } else if (textZoom == 100) {
                        ConfigKeep.setTextZoom(90);
                    }
                }
                setTextSize();

            }
        });


        settings = web.getSettings();
        // Replaces the default user agent completely with a fixed string; onPageFinished logs the
        // value actually in effect.
        settings.setUserAgentString("自定义标记");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //下载链接交给系统处理
        web.setDownloadListener(new WebViewDownloadListener());
        // 支持js
        settings.setJavaScriptEnabled(true);
        // 关闭缩放
        settings.setSupportZoom(false);
        // 不显示缩放控件
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // 自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Page scripts see the bridge under the name "java". onDestroy removes it under the same
        // name, so the two strings must change together.
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");
        // Loading starts before the view is attached on the next line. From here on,
        // MyWebViewClient callbacks drive the progress bar and the content injection.
        web.loadUrl(news_template_uri);
        lin_webView.addView(rootView);

        //长按图片保存至本地实现代码
        web.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                // The hit test describes what lay under the long press; for image hits, getExtra
                // returns the image URL.
                WebView.HitTestResult hitTestResult = web.getHitTestResult();
                // Saving is offered only for plain images and for images inside links. For
                // anything else the method returns false, leaving the default long-press handling
                // in place.
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                    new AlertDialog.Builder(context)
                            .setItems(new String[]{"保存图片到本地"}, (dialog, which) -> {
                                String pic = hitTestResult.getExtra();
                                if (which == 0) {
                                    // Glide fetches the image as a Bitmap and calls
                                    // onResourceReady with it. The bitmap is written to the album
                                    // as a JPEG, and a null file result is reported as a failed
                                    // save.
                                    Glide.with(context).asBitmap()
                                            .load(pic)
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                    //图片加载完成后保存到相册
                                                    File save2Album = ImageUtils.save2Album(resource, Bitmap.CompressFormat.JPEG);
                                                    String msg;
                                                    if (save2Album != null) {
                                                        msg = "保存成功";
                                                    } else {
                                                        msg = "保存失败";
                                                    }
                                                    ToastUtils.showToast(msg);
                                                }
                                            });
                                }
                            }).show();


                    // Consuming the event stops the web view from running its own long-press
                    // action on images.
                    return true;
                }

                return false;
            }
        });
    }

    @Event(R.id.play_audio)
    private void onClickPlay(View view) {
        // Same guard as the first-play button: no content, or a real id of 0 or below, means there
        // is no audio to fetch.
        if (content == null)
            return;
        int realId = content.getRealId();
        if (realId <= 0)
            return;
        initAudioPlayerListener();

        AudioPlayerHelper.getAudioInform(getComPositeDisposable(),getContext(), realId, true);

    }


    /**
     * Observes playback stages for this activity's lifecycle and wires the pause/resume button.
     * Each call adds another observer; onDestroy removes every observer tied to this activity.
     */
    private void initAudioPlayerListener() {
        StarrySky.Companion.with().playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                // START shows the toggle button with the play icon and hides the first-play
                // button. STOP falls through to PAUSE, and both PAUSE and COMPLETION bring the
                // first-play button back. ERROR stops playback.
                switch (playbackStage.getStage()) {
                    case "START"://音频资源开始播放
                        playBtn.setImageResource(R.mipmap.icon_audio_play);
                        firstPlayBtn.setVisibility(View.GONE);
                        playBtn.setVisibility(View.VISIBLE);
                        break;
                    case "STOP"://释放音频资源

                    case "PAUSE"://音频资源暂停播放
                        playBtn.setImageResource(R.mipmap.icon_audio_stop);
                        playBtn.setVisibility(View.GONE);
                        firstPlayBtn.setVisibility(View.VISIBLE);
                        break;
                    case "COMPLETION"://音频资源播放完毕
                        playBtn.setImageResource(R.mipmap.icon_audio_stop);
                        playBtn.setVisibility(View.GONE);
                        firstPlayBtn.setVisibility(View.VISIBLE);
                        break;
                    case "ERROR"://播放音频资源出错
                        StarrySky.Companion.with().stopMusic();
                        break;
                    default:
                        break;
                }


            }
        });

        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click cycle: in the idle state the first track, index 0, starts; while playing
                // the track pauses; when paused, or in any other state, playback resumes.
                if (StarrySky.Companion.with().isIdea()) {
                    StarrySky.Companion.with().playMusicByIndex(0);
                } else if (StarrySky.Companion.with().isPlaying()) {
                    StarrySky.Companion.with().pauseMusic();
                } else if (StarrySky.Companion.with().isPaused()) {
                    StarrySky.Companion.with().restoreMusic();
                } else {
                    StarrySky.Companion.with().restoreMusic();
                }


            }
        });
    }

    /**
     * Header bar that replaces the logo once the page scrolls past SCROLL_SHOW_MEDIA_TITLE_DIST.
     * requestData fills it with the media name and a round head image.
     */
    @ViewInject(R.id.ll_media_top)
    private LinearLayout media_topLL;
    @ViewInject(R.id.iv_news_top)
    private ImageView news_top_logoIV;
    @ViewInject(R.id.media_head)
    private ImageView mediaHeadIV;
    @ViewInject(R.id.media_name)
    private TextView mediaNameTV;

    @Event(value = R.id.btn_back, type = View.OnClickListener.class)
    private void onClickBack(View v) {
        finish();
    }


    /**
     * Chrome client: it feeds load progress to the top bar, turns page alert and confirm calls
     * into native dialogs, and hosts full-screen custom views.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.i(TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning true tells the web view that the alert was handled here, so no default
            // dialog appears. The JsResult is confirmed right after the dialog shows, so the page
            // script continues without waiting for the tap.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("温馨提示")
                    .setMessage(message)
                    .setPositiveButton("确定", null);
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                // 禁止响应按back键的事件
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + event);
                    return true;
                }
            });
            // 禁止响应按返回键
            builder.setCancelable(false);
            builder.create().show();
            result.confirm();// 按钮没有绑定结果，直接confirm
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult jsResult) {
            // Every outcome answers the JsResult exactly once: OK confirms, the neutral button
            // cancels, and any other cancellation also cancels. The page's confirm call therefore
            // always receives a result.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("温馨提示")
                    .setMessage(message)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            jsResult.confirm();
                        }
                    }).setNeutralButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    jsResult.cancel();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    jsResult.cancel();
                }
            });
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                //禁止响应按back键的事件
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
                    return true;
                }
            });
            builder.create().show();
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Only one custom view may be shown at a time. A second one is refused immediately by
            // telling its callback that it was hidden.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            //将全屏的view容器添加进布局
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            //保存callback，供关闭全屏时回调
            mCustomViewCallback = callback;
            //将视频内容添加进容器
            mLayout.addView(mCustomView);
            //设置全屏show
            mLayout.setVisibility(View.VISIBLE);
            //设置布局显示在顶层
            mLayout.bringToFront();
            //强制竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // A hide request while no view is shown is ignored, so repeated hide calls are
            // harmless.
            if (mCustomView == null) {
                return;
            }
            // Hide the custom views.
            mCustomView.setVisibility(View.GONE);

            // Remove the custom view from its container.
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);
            // Exceptions from the callback are swallowed so that the layout reset above always
            // takes effect.
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            //恢复竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
    }

    /**
     * Web view client: it animates the top progress bar, pushes content and text size on the first
     * finish, and sets up the media header on scroll. It also applies the grayscale filter and
     * queries the like state. All link navigation is sent away from the page.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            LogUtil.i(TAG, "onPageStarted " + url);
            // The bar fades in over 300 ms, but only during the first template load after
            // initWebView.
            if (!isFinished) {
                progressBar.setVisibility(View.VISIBLE);
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                progressBar.startAnimation(animation);
            }

        }



        @Override
        public void onPageFinished(WebView webView, String url) {
            // This block runs once per initWebView. isFinished is set afterwards, so later finish
            // events skip it.
            if (!isFinished) {
                AlphaAnimation animation = new AlphaAnimation(1f, 0f);
                animation.setDuration(500);
                progressBar.startAnimation(animation);
                progressBar.setVisibility(View.GONE);
                //页面加载完成执行
                String title = webView.getTitle();
                LogUtil.i(TAG, "onPageFinished title: " + title + " url:" + url);
                // 设置webview的正文内容
                if (bridge != null) {
                    // Hands the detail to the bridge. Its setData pushes the body to the page and
                    // requests the secondary data, and by now the template has finished loading.
                    bridge.setContent(content);
                }
                // The stored zoom is applied after the load so the reader's preference takes
                // effect on the template.
                setTextSize();

                String userAgentString = web.getSettings().getUserAgentString();
                LogUtil.e(TAG, "onPageFinished -->userAgentString" + userAgentString);


                //滚动超过一定距离时显示媒体头部
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !TextUtils.isEmpty(content.getMediaName())) {

                    View.OnScrollChangeListener scrollChangeListener = new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View view, int l, int t, int oldl, int oldt) {
                            // Both branches hide the logo, and only the media bar changes. For
                            // example, t = 150 shows media_topLL and t = 40 hides it.
                            if (t > SCROLL_SHOW_MEDIA_TITLE_DIST) {
                                LogUtil.d(TAG, " 订阅号onScrollChange: l=" + l + "t=" + t);
                                news_top_logoIV.setVisibility(View.GONE);
                                media_topLL.setVisibility(View.VISIBLE);
                            } else {
                                LogUtil.d(TAG, " 飞鸿onScrollChange: l=" + l + "t=" + t);
                                news_top_logoIV.setVisibility(View.GONE);
                                media_topLL.setVisibility(View.GONE);
                            }
                        }
                    };

                    web.setOnScrollChangeListener(scrollChangeListener);
                }
            }

            // Set outside the block so later finish events skip the injection. The grayscale
            // filter and like query below still run on every finish.
            isFinished = true;

            GrayUitls.applyGrayscaleFilter(web);

            if (content == null)
                return;

            // The like state is looked up by real id and content type. The returned count goes to
            // the page through changedToTop or unChangedToTop, chosen from the two flags the
            // callback reports.
            Top top = new Top();
            top.setContentId(content.getRealId());
            top.setContentType(content.getContentType());
            TopHandler.queryZanState(getComPositeDisposable(), top, new ZanStateCallback() {
                @Override
                public void onComplete(boolean hasZaned, boolean isError, int topCount) {
                    if (bridge == null)
                        return;
                    if (hasZaned && isError)
                        bridge.changedToTop(topCount);
                    else
                        bridge.unChangedToTop(topCount);
                }
            });
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for every URL keeps the web view on the template. Non-empty URLs open
            // in a separate web screen, and empty ones are dropped.
            if (!TextUtils.isEmpty(url)) {
                OpenHandler.openWeb(NewsDetailTemplateActivity.this, url);
            }
            return true;
        }
    }


    class JSBridgeInterface extends JSTool {
        private Content content;

        /**
         * Stores the detail and immediately pushes it to the page; onPageFinished calls it after
         * the first load.
         */
        public void setContent(Content content) {
            this.content = content;
            setData();
        }
        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @JavascriptInterface
        public void onClickVideo(String url) {
            LogUtil.i(TAG, "onClickVideo " + url);
            // Opens the tapped video URL in the app's video player, passing an empty string as the
            // first text argument.
            OpenHandler.openVideoPlayer(NewsDetailTemplateActivity.this, "", url);
        }

        /**
         * 打开H5网页
         */
        @JavascriptInterface
        public void onClickA(String url) {
            LogUtil.i(TAG, "onClickA " + url);
            // Page links need a logged-in user. Otherwise the login screen opens instead, and the
            // link is not opened afterwards.
            if (User.getInstance().isLogined())
                OpenHandler.openWeb(NewsDetailTemplateActivity.this, url);
            else
                OpenHandler.openUserLoginActivity(NewsDetailTemplateActivity.this);
        }

        @JavascriptInterface
        public void onClickActivity(String activityId) {
            LogUtil.i(TAG, "onClickActivity " + activityId);
            try {
                // A non-numeric id is ignored silently. The bridge content's contentId is passed
                // along with the activity id.
                int id = Integer.parseInt(activityId);
                TJHuodongProviderImplWrap.getInstance().launchHuodongDetailActivity(context, id, content.getContentId());
            } catch (NumberFormatException e) {
            }
        }


        /**
         * 开启订阅
         */
        @JavascriptInterface
        public void onclickOpenSubscribe() {
            // Hides the page tip that ShowPushDaloge showed and stores the push permission. Later
            // subscribes then skip the tip.
            ToastUtils.showToast("推送已开启");
            hidePushDaloge();
            ConfigKeep.setAllowPush(true);
        }

        /**
         * 点击了学习完毕
         */
        @JavascriptInterface
        public void onClickStudyEnd() {
            // The ids are read at tap time. The request map is built when the Observable is
            // subscribed, just before finishStudy is called.
            int contentId = content.getContentId();
            int contentType = content.getContentType();

            getComPositeDisposable().add(Observable.create(
                    (ObservableEmitter<Map<String, Object>> emitter) -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("contentId", contentId);
                        map.put("contentType", contentType);
                        User user = User.getInstance();
                        // userId is added for any user instance, while memberId is added only for
                        // a logged-in user; both carry the same id.
                        if (user != null) {
                            map.put("userId", user.getUserId());
                            if (user.isLogined()) {
                                map.put("memberId", user.getUserId());
                            }
                        }
                        emitter.onNext(map);
                        emitter.onComplete();
                    }).flatMap((Map<String, Object> map) ->
                    BaseModel.instance().finishStudy(map))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            // The page icon follows the server result: 1 on success, 0 plus a
                            // toast otherwise. Network errors only reach the base handler and
                            // leave the icon unchanged.
                            if (JsonParser.isSuccess(s)) {
                                //如果成功
                                // 切换图标为已学习
                                changeStudyStatus(1);
                            } else {
                                ToastUtils.showToast("学习失败");
                                changeStudyStatus(0);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    }));
        }

        @JavascriptInterface
        public void onClickWeMediaDetail() {
            // With no media id there is no media account to open, so the tap is ignored.
            if (content == null || TextUtils.isEmpty(content.getMediaId())) {
                return;
            }
            String mediaId = content.getMediaId();
            OpenHandler.openMediaDetail(getContext(), Integer.valueOf(mediaId));
        }

        /**
         * 关注或者取消关注点击事件
         */
        @JavascriptInterface
        public void subscribeWeMedia() {
            if (content == null || TextUtils.isEmpty(content.getMediaId())) {
                return;
            }

            String mediaId = content.getMediaId();
            if (!User.getInstance().isLogined()) {
                OpenHandler.openUserLoginActivity(getContext());
            } else {
                // A successful check reports a state. State 1 is shown on the page as subscribed
                // and, when push is still off, shows the open-push tip; any other state is shown
                // as 0. The state is then broadcast through EventBus and LiveEventBus so other
                // screens can refresh. A failed call changes nothing.
                MediaSubHandler.isSubscribe(getComPositeDisposable(), Integer.valueOf(mediaId), new CallbackInterface1() {
                    @Override
                    public void onComplete(boolean success, int state) {
                        if (success) {
                            if (state == 1) {
                                invokeJsInt("changeWeMediaStatus", 1);
                                if (!ConfigKeep.isAllowPush(false)) {
                                    ShowPushDaloge();
                                }
                            } else {
                                invokeJsInt("changeWeMediaStatus", 0);
                            }
                            EventBus.getDefault().post(new MediaSubEvent(state));
                            //通知刷新订阅状态
                            LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE)
                                    .post(new MediaSubMessageEvent(state));
                        }
                    }
                });
            }
        }

        public void toScrollComment() {
            // The flag lets onClickComment alternate between jumping to the comments and jumping
            // back to the title.
            scrolledComment = true;
            invokeJs("toLocationComment");
        }

        public void toScrollContent() {
            scrolledComment = false;
            invokeJs("toLocationTitle");
        }

        /**
         * Prevents overlapping like requests. It is set before the query and cleared in each add
         * or cancel callback, or in the catch block. A tap while a request is pending is therefore
         * ignored.
         */
        private boolean isClicking = false;

        @JavascriptInterface
        public void onClickTop() {
            try {
                if (content == null)
                    return;

                if(isClicking){
                    return;
                }
                isClicking = true;

                // The Top carries the real id, type, title, yiwen id, column name and share link
                // that the add and cancel calls need.
                Top top = new Top();
                top.setContentId(content.getRealId());
                top.setContentType(content.getContentType());
                top.setContentTitle(content.getTitle());
                top.setYiwen_id(content.getYiwen_id());
                top.setColumnName(content.getColumnName());
                top.setLink(content.getShareUrl());
                TopHandler.queryZanState(getComPositeDisposable(), top, new ZanStateCallback() {
                    @Override
                    public void onComplete(boolean hasZaned, boolean isError, int topCount) {
                        // The same two flags as in onPageFinished choose between cancel and add. A
                        // successful call sends the new count to the page through setCancleTop or
                        // setTop.
                        if (hasZaned && isError)
                            TopHandler.cancleZan(getComPositeDisposable(), top, new AddCancleZanCallback() {
                                @Override
                                public void onComplete(boolean ret, int topCount) {
                                    if (ret)
                                        setCancleTop(topCount);
                                    isClicking = false;
                                }
                            });
                        else
                            TopHandler.addZan(getComPositeDisposable(), top, new AddCancleZanCallback() {
                                @Override
                                public void onComplete(boolean ret, int topCount) {
                                    if (ret)
                                        setTop(topCount);
                                    isClicking = false;
                                }
                            });
                    }
                });
            } catch (Exception e) {
                isClicking = false;
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void onClickShareCard() {
            // Posted to the web view's thread because this method runs on the page's script
            // thread. The card is built at run time from the share title, subtitle, publish time,
            // image and URL.
            web.post(new Runnable() {
                @Override
                public void run() {
                    ShareCardBean data = new ShareCardBean(content.getShareTitle(), content.getShareSubTitle(), content.getPublishTime(), content.getShareImg(), content.getShareUrl());
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, data);
                }
            });

        }

        @JavascriptInterface
        public void onClickShareToWeiXin() {
            // The four platform buttons differ only in the target passed to showShare, so they all
            // share a single UMShareUtil instance.
            showShare(SHARE_MEDIA.WEIXIN);
        }

        @JavascriptInterface
        public void onClickShareToMoments() {
            showShare(SHARE_MEDIA.WEIXIN_CIRCLE);
        }

        @JavascriptInterface
        public void onClickShareToQQ() {
            showShare(SHARE_MEDIA.QQ);
        }

        @JavascriptInterface
        public void onClickShareToSina() {
            showShare(SHARE_MEDIA.SINA);
        }

        @JavascriptInterface
        public void onClickShareToMore() {
            if (content == null)
                return;
            // Opens the app's share dialog with mode 0, the same mode onClickBottomShare uses when
            // fromFlag is not 2.
            OpenHandler.openShareDialog(NewsDetailTemplateActivity.this, content, 0);
        }

        /**
         * 广告区域点击
         */
        @JavascriptInterface
        public void onClickAd() {
            // A link wins over ad text: with a link, the web screen opens it; otherwise non-empty
            // ad text opens in a web box titled with the ad title. An ad with neither does
            // nothing.
            Ad ad = content.getAd();
            if (ad != null) {
                if (!TextUtils.isEmpty(ad.getLink()))
                    OpenHandler.openWeb(NewsDetailTemplateActivity.this, ad.getLink());
                else if (!TextUtils.isEmpty(ad.getAdText()))
                    OpenHandler.openWebBox(context, ad.getTitle(), ad.getAdText());
            }
        }

        @JavascriptInterface
        public void onClickAd(String adId) {
            // Overload that takes an ad id. It builds a minimal AD content and lets OpenHandler
            // route it; a bad id is swallowed by the catch block.
            try {
                Content ad = new Content();
                ad.setId(Integer.parseInt(adId));
                ad.setType(Content.Type.AD);
                OpenHandler.openContent(context, ad);
            } catch (Exception e) {

            }
        }


        @JavascriptInterface
        public void onClickImage(String allImg, String imgUrl, String position) {
            ArrayList<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(allImg)) {
                // Example: ["a.jpg","b.jpg"] loses its brackets and quotes and becomes
                // a.jpg,b.jpg, which splits into two entries. An empty allImg falls back to imgUrl
                // alone. position is the index into the list to open first.
                allImg = allImg.replace("[", "").replace("]", "").replace("\"", "").replace("\"", "");
                String[] split = allImg.split(",");
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }
            } else {
                list.add(imgUrl);
            }
            OpenHandler.openImagesActivity(context, list, Integer.parseInt(position));
        }

        /**
         * 发送投票结果
         */
        public void setVoteResult(String json) {
            // The JSON is kept so the page can read it again through getVoteResult after the
            // setVoteResult call reaches it.
            voteResultJson = json;
            invokeJs("setVoteResult", json);
        }

        /**
         * 1表示已学习，0表示未学习
         */
        public void changeStudyStatus(int studyStatus) {
            invokeJsInt("changeStudyStatus", studyStatus);
        }

        @JavascriptInterface
        public String getVoteResult() {
            return voteResultJson;
        }

        @JavascriptInterface
        public void onClickTopComment(String commentString) {
            if (content == null) {
                return;
            }
            // The page sends the comment as JSON, which Gson converts to a Comment. A null result,
            // for example from an empty string, stops the method here.
            Gson mGson = new Gson();
            Comment comment = mGson.fromJson(commentString, Comment.class);
            if (comment == null) {
                return;
            }
            TopCommentHandler.handleTop(getComPositeDisposable(), comment, new AddCancleZanCallback() {
                @Override
                public void onComplete(boolean success, int count) {
                    if (success) {
                        LogUtil.i("AAA","点赞！");
                        // On success, the page receives the comment id and the new count through
                        // setCommentTop.
                        setCommentTop(comment.getId(), count);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onClickContentLink(String contentId, String id, String contentType) {
            if (!TextUtils.isEmpty(contentId)) {
                Content content = new Content();
                // Example: contentId "12", id "" and contentType "3" give id 12, contentId 12,
                // type 3 and contentType 3. With id "40", only the id becomes 40. An empty
                // contentType yields 0 for both type fields.
                content.setId(StringUtil.isEmpty(id) ? Integer.parseInt(contentId) : Integer.parseInt(id));
                content.setContentId(StringUtil.isEmpty(contentId) ? 0 : Integer.parseInt(contentId));
                content.setType(StringUtil.isEmpty(contentType) ? 0 : Integer.parseInt(contentType));
                content.setContentType((StringUtil.isEmpty(contentType)) ? 0 : Integer.parseInt(contentType));
                content.setIsSpecialContent(fromFlag);
                content.setFromFlag(fromFlag);
                OpenHandler.openContent(context, content);
            }
        }

        @JavascriptInterface
        public void onClickReplyComment(String commentId) {
            if (content == null)
                return;
            // Opens the comment publisher as a reply to commentId, passing 1 and 0 through
            // unchanged.
            OpenHandler.openCommentPublish(context, content, commentId, 1, 0);
        }

        @JavascriptInterface
        public void onClickCommentImage(String allImg, String imgUrl, String position) {
            // Brackets are removed and the rest is split on commas. For example, [a,b] gives a and
            // b, opened at the index parsed from position.
            allImg = allImg.replace("[", "").replace("]", "");
            String[] split = allImg.split(",");
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
            OpenHandler.openImagesActivity(context, list, Integer.parseInt(position));

        }


        @JavascriptInterface
        public void onClickMoreCommentReply(String commentId, String ids) {
            // The ids go straight into the comments-by-ids request. The raw response is stored and
            // pushed to the page as the extra replies for commentId.
            getComPositeDisposable().add(Observable.create(
                    (ObservableEmitter<String> emitter) -> {
                        emitter.onNext(ids);
                        emitter.onComplete();
                    })
                    .flatMap((String param) -> BaseModel.instance().getListCommentByCommentIds(param))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            try {
                                setMoreCommentReply(commentId, s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }));
        }

        @JavascriptInterface
        public void submitVote(String ballotId, String itemIds, String drawRaffleId) {
            // Moved to the UI thread because the progress dialog and login screen need it, while
            // this method is called on the page's script thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Voting needs a logged-in user; otherwise the login screen opens and no
                    // request is made.
                    if (User.isAlreadyLogined()) {
                        showDialog("正在投票...");
                        getComPositeDisposable().add(
                                Observable.create(
                                        (ObservableEmitter<Map<String, Object>> emitter) -> {
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("memberId", User.getInstance().getUserId());
                                            map.put("ballotId", ballotId);
                                            map.put("itemIds", itemIds);
                                            emitter.onNext(map);
                                            emitter.onComplete();
                                        }).flatMap((Map<String, Object> map) ->
                                        BaseModel.instance().addBallotData(map))
                                        .compose(RxSchedulers.handleOtherObservableResult())
                                        .subscribeWith(new CommonObserverSubscriber<String>() {
                                            @Override
                                            public void onNext(String s) {
                                                try {
                                                    // The message from the data part is shown as a
                                                    // toast, and the whole data object goes back to the
                                                    // page. A missing field lands in the catch block,
                                                    // and nothing is sent to the page.
                                                    int result = JsonParser.addBallotData(s);
                                                    JSONObject data = JsonParser.filterData(s);
                                                    showToast(data.getString("message"));
                                                    //返回投票结果
                                                    setVoteResult(data.toString());
                                                    // result==1 时获取抽奖机会，类型为3
                                                    if ((result == 1) && !TextUtils.isEmpty(drawRaffleId)) {
                                                        ShakeChanceHandler.getDrawRaffleChance(getComPositeDisposable(), context, Integer.parseInt(drawRaffleId), Integer.parseInt(ballotId), 3, null);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                ToastUtils.showToast("投票失败");
                                                dismissDialog();
                                            }

                                            // The progress dialog is closed in onComplete on
                                            // success and in onError after the failure toast, so
                                            // it never stays open.
                                            @Override
                                            public void onComplete() {
                                                dismissDialog();
                                            }
                                        }));
                    } else {
                        OpenHandler.openUserLoginActivity(context);
                    }
                }
            });

        }

        @JavascriptInterface
        public void onClickMoreComment() {
            // Opens the full comment list for the bridge's content, which is null until setContent
            // has run.
            OpenHandler.openCommentActivity(NewsDetailTemplateActivity.this, content);
        }

        /**
         * 点击了相关推荐
         */
        @JavascriptInterface
        public void onClickRelatedContent(String gson) {
            if (gson == null) {
                return;
            }
            // Each of the nine keys must be present with a usable type. Otherwise a JSONException
            // is logged and nothing opens.
            JSONObject json = null;
            try {
                json = new JSONObject(gson);
                int id = json.getInt("id");
                int contentId = json.getInt("contentId");
                String title = json.getString("title");
                String imgUrl = json.getString("imgUrl");
                String summary = json.getString("summary");
                String publishTime = json.getString("publishTime");
                int contentType = json.getInt("contentType");
                int fromFlag = json.getInt("fromFlag");
                String subtitle = json.getString("subtitle");


                Content content = new Content();
                content.setId(id);
                content.setContentId(contentId);
                content.setTitle(title);
                content.setSubtitle(subtitle);
                content.setPublishTime(publishTime);
                content.setImgUrl(imgUrl); // 缩略图
                content.setSummary(summary);
                content.setContentType(contentType);
                content.setFromFlag(fromFlag);
                OpenHandler.openContent(context, content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        /**
         * Does nothing without content. It first sends setBody an empty string, a colour, the
         * device id and the user id. It then fetches the secondary data with the same ids as
         * requestData, except that memberId is added only for a logged-in user.
         */
        public void setData() {
            if (content == null) {
                return;
            }
            invokeJs("setBody", "", "#228CDE", DeviceUtils.getAndroidID(), User.getInstance().getUserId());


            getComPositeDisposable().add(Observable.create(
                    (ObservableEmitter<Map<String, Object>> emitter) -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("contentId", cid);
                        map.put("cId", countId);
                        map.put("fromFlag", fromFlag);
                        map.put("deviceId", DeviceUtils.getAndroidID());
                        User user = User.getInstance();
                        if (user != null && user.isLogined()) {
                            map.put("memberId", user.getUserId());
                        }
                        emitter.onNext(map);
                        emitter.onComplete();
                    }).flatMap((Map<String, Object> map) ->
                    BaseModel.instance().getImageTextContentOthersById(map)) //图文详情的其他数据请求
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            try {
                                // The raw string is kept for getTextContentOthers, and the parsed
                                // bean drives the native bottom bar.
                                mImageTextContentOthersByIdBeanResult = s;

                                mImageTextContentOthersByIdBean = new Gson().fromJson(mImageTextContentOthersByIdBeanResult, ImageTextContentOthersByIdBean.class);
                                if (mImageTextContentOthersByIdBean == null){
                                    return;
                                }
                                mImageTextContentOthersByIdBeanData = mImageTextContentOthersByIdBean.getData();
                                if (mImageTextContentOthersByIdBeanData == null) {
                                    return;
                                }
                                //isCollect 0是没收藏，1是收藏
                                int isCollect = mImageTextContentOthersByIdBeanData.getIsCollect();
                                // 1 is shown as collected and anything else as not collected.
                                initCollectState(isCollect);

                                //第一行评论数
                                mCommentCount = mImageTextContentOthersByIdBeanData.getCommentCount();
                                comment_number.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                                // Example: a count of 7 shows " 7 " with padding spaces, while 0
                                // or less shows the comment label instead.
                                if (mCommentCount > 0) {
                                    comment_number.setText(" " + mCommentCount + " ");
                                } else {
                                    comment_number.setText("评论");
                                }
                                comment_number.setVisibility(View.VISIBLE);


                                if (bridge != null) {
                                    // Signals the page that the extras are ready; the page then
                                    // pulls them through getTextContentOthers.
                                    bridge.setTextContentOthersData();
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

                    }));
        }

        /**
         * 发送置顶结果（评论）
         */
        public void setCommentTop(String commentId, int topCount) {
            invokeJs("setCommentTop", commentId, topCount);
        }

        /**
         * 发送更多回复内容
         */
        public void setMoreCommentReply(String commentId, String content) {
            // Stored for getMoreCommentReply so the page can read it after this call reaches it.
            commentMoreJson = content;
            invokeJs("setMoreCommentReply", commentId, content);
        }

        /**
         * 获取更多回复内容
         */
        @JavascriptInterface
        public String getMoreCommentReply() {
            return commentMoreJson;
        }

        /**
         * 设置为已点赞状态
         *
         * @param topCount 点赞数量
         *                 <p>
         *                 js：
         *                 changedToTop(int topCount);
         */
        public void changedToTop(int topCount) {
            invokeJs("changedToTop", topCount);
        }

        /**
         * 设置为未点赞状态并更新点赞数量
         */
        public void unChangedToTop(int topCount) {
            invokeJs("unChangedToTop", topCount);
        }

        /**
         * setTop and setCancleTop answer onClickTop; the cancel path calls the page function named
         * unSetTop.
         */
        public void setTop(int count) {
            invokeJs("setTop", count);
        }

        public void setCancleTop(int count) {
            invokeJs("unSetTop", count);
        }

        @JavascriptInterface
        public String getBody() {
            // The page pulls its body here. The value is the content's root JSON, so it is only
            // available after setContent.
            String json = content.getRootJson();
            LogUtil.e(TAG, "H5 getBody时间：" + System.currentTimeMillis());
            LogUtil.e(TAG, "H5 getBody :" + json);
            return json;

        }

        public void stopMedia() {
            // Called from onDestroy so the page can stop its own media before the activity goes
            // away.
            invokeJs("stopMedia");
        }

        private void ShowPushDaloge() {
            // The push tip is shown after a subscribe while push is off, and hidden again by
            // onclickOpenSubscribe.
            invokeJs("showOpenSubscribeTip");
        }

        private void hidePushDaloge() {
            invokeJs("hideOpenSubscribeTip");
        }

        @JavascriptInterface
        public void toRecommendChannel(String gson) {
            try {
                // All eight keys are required; a missing one skips the whole jump. The column
                // built from them is posted as a RecommendChannelEvent. Then, on the UI thread,
                // every activity except the main one is finished, and this one too.
                JSONObject json = new JSONObject(gson);
                int subscribed = json.getInt("subscribed");
                int IsShowImageResource = json.getInt("isShowImageResource");
                int columnId = json.getInt("columnId");
                int isPosition = json.getInt("isPosition");
                String imageUrl = json.getString("imageUrl");
                int tag = json.getInt("tag");
                int contentType = json.getInt("contentType");
                String columnName = json.getString("columnName");

                Column column = new Column();

                column.setId(columnId);
                column.setName(columnName);
                column.setSubscribed(subscribed);
                column.setIsShowImageResource(IsShowImageResource);
                column.setColumn_img(imageUrl);
                column.setTag(tag);
                column.setContentType(contentType);
                column.setIsLocation(isPosition);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new RecommendChannelEvent(column));
                        App.getInstance().mActivityLifecycleHelper.finishAllActivityExceptMain();
                        finish();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void setTextContentOthersData() {
            // Sends nothing before the first secondary response has been parsed.
            if (mImageTextContentOthersByIdBean == null) {
                return;
            }
            invokeJs("setTextContentOthers");
        }

        /**
         * 返回原始结果中的 data 字段，解析失败时返回原始结果
         *
         * @return
         */
        @JavascriptInterface
        public String getTextContentOthers() {
            // Before any response, the stored string is empty, parsing fails, and the empty string
            // is returned as is.
            try {
                JSONObject jsonObject = new JSONObject(mImageTextContentOthersByIdBeanResult);
                return jsonObject.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return mImageTextContentOthersByIdBeanResult;
        }


        @JavascriptInterface
        public void getCommentRequest(int page, int pageNum, String parentId) {
            // Page-driven comment paging. Page number, page size and parent come from the page;
            // the content id and type come from the bridge's content; orderFlag is fixed at 0;
            // memberId is added for a logged-in user. The response is stored in mData, and the
            // page is then told to render.
            Map<String, Object> map = new HashMap<>();
            map.put("pageNo", page);
            map.put("pageSize", pageNum);
            map.put("parentId", parentId);
            map.put("contentId", content.getRealId());
            map.put("type", content.getContentType());
            map.put("orderFlag", 0);
            User user = User.getInstance();
            if (user != null && user.isLogined()) {
                map.put("memberId", user.getUserId());
            }

            getComPositeDisposable().add(BaseModel.instance().getCommentById(map)
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            try {
                                mData = new com.dornevex.mobileplus.utils.JSONObject(s);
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
                    }));

        }


        public void renderComment(String parentId) {

            // Parent "0" means top-level comments and calls renderComment; any other parent id
            // asks the page to renderCommentReply.
            if (TextUtils.equals("0", parentId)) {
                invokeJs("renderComment");
            } else {
                invokeJs("renderCommentReply");
            }

        }

        /**
         * Last comment page response, read back by getComments. It is assigned a
         * com.dornevex.mobileplus.utils.JSONObject, so that class must be a subtype of
         * org.json.JSONObject.
         */
        private JSONObject mData;

        @JavascriptInterface
        public String getComments() {
            try {
                // Returns the data field as text, or an empty string when the field is missing.
                return mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }


        @JavascriptInterface
        public void addCommentTop(String commentId) {
            try {
                getComPositeDisposable().add(
                        BaseModel.instance().addTopDataComment(commentId)
                                .subscribeWith(new CommonObserverSubscriber<String>() {
                                    @Override
                                    public void onNext(String s) {
                                        try {
                                            // suc comes from the top level and topCount from the
                                            // data part. Only suc 1 notifies the page through
                                            // commentPraised; any other value, or a parse failure,
                                            // shows a failure toast.
                                            int suc = new com.dornevex.mobileplus.utils.JSONObject(s).getInt("suc");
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
                                }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void onTagSearch(String tagName) {
            // The tapped tag name becomes the search query on the results screen.
            OpenHandler.openSearchResultActivity(context, tagName);
        }

        /**
         * 打开媒体详情
         */
        @JavascriptInterface
        public void onMediaReporter(int mediaId) {
            OpenHandler.openMediaDetail(context, mediaId);
        }

        /**
         * 前往评论
         */
        @JavascriptInterface
        public void goToAllPage() {
            // Opens the comment screen, passing the bridge's content under the key commentBean.
            Intent intent = new Intent(context, HtmlCommentFirstActivity.class);
            intent.putExtra("commentBean", content);
            context.startActivity(intent);
        }


    }


    /**
     * Applies the stored zoom, which defaults to 100, to the current web view. It is called after
     * load, after a pinch and from the text-size dialogs.
     */
    private void setTextSize() {
        int textZoom = ConfigKeep.getTextZoom(100);
        // 这个缩放比例可以改变字的大小，同时也能调版式
        settings.setTextZoom(textZoom);
    }

    /**
     * Handles NewsDetialEvent posts: type 1 opens the text-size dialog and type 2 copies the share
     * URL. Other types, and a null event, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShareActivityClicks(NewsDetialEvent myEvent) {
        if (myEvent != null) {
            switch (myEvent.getType()) {
                case 1://字体大小
                    OpenHandler.openTextSizeSetupDialog(this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
                        @Override
                        public void onTextSizeSetupChange(int type) {
                            setTextSize();
                        }
                    });
                    break;
                case 2:
                    if (content == null)
                        return;
                    //复制链接，实现复制功能
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Appending an empty string turns a null URL into the text "null" instead of
                    // failing.
                    clipboard.setText(content.getShareUrl() + "");
                    Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Fetches the detail for cid. On success it fills content, reports the score, play count and
     * history, and fills the media header. It then builds the web view and shows or hides the
     * comment controls. A cid of 0 or below returns before any view change.
     */
    private void requestData() {
        LogUtil.e("详情页", "获取详情请求开始时间：" + System.currentTimeMillis());
        if (cid <= 0)
            return;
        progressBarMiddle.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);

        getComPositeDisposable().add(Observable.create(
                (ObservableEmitter<Map<String, Object>> emitter) -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("contentId", cid);
                    map.put("cId", countId);
                    map.put("fromFlag", fromFlag);
                    map.put("deviceId", DeviceUtils.getAndroidID());
                    map.put("memberId", User.getInstance().getUserId());
                    emitter.onNext(map);
                    emitter.onComplete();
                }).flatMap((Map<String, Object> map) ->
                BaseModel.instance().getImageTextContentById(map)) //图和文内容详情请求
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Result result = JsonParser.getResult(s);
                        // A failed server result only shows its message as a toast; the loading
                        // views are then handled by stopLoading in onComplete.
                        if (result.isSuccess()) {
                            try {
                                LogUtil.e("详情页", "获取详情接口结果时间：" + System.currentTimeMillis());
                                progressBarMiddle.setVisibility(View.GONE);
                                playBtn.setVisibility(View.VISIBLE);
                                firstPlayBtn.setVisibility(View.VISIBLE);
                                // 更新UI
                                content = JsonParser.getImageTextContentById(s);
                                if (content == null)
                                    return;

                                // The yiwen id, column name and content type come from the intent,
                                // not from the response, and overwrite what the server returned.
                                content.setYiwen_id(yiwenId);
                                content.setColumnName(columnName);
                                content.setContent_type(content_type);
                                //加积分
                                if (User.getInstance() != null && User.getInstance().isLogined()) {
                                    // Only logged-in readers earn a score. The score code and
                                    // label depend on EXTRA_IS_AD_RELATION.
                                    if (isAdScore) {
                                        BaseApi.addUnifiedScore(getComPositeDisposable(), "xsgg",
                                                content.getContentType(), content.getRealId(),
                                                content.getTitle(), "欣赏广告");
                                    } else {
                                        BaseApi.addUnifiedScore(getComPositeDisposable(), "lnr",
                                                content.getContentType(), content.getRealId(),
                                                content.getTitle(), "浏览内容");
                                    }
                                }

                                // The play count uses the creation time when present and falls
                                // back to the publish time.
                                String publishTime = content.getContentCreationTime();
                                BaseApi.clickPlayCount(getComPositeDisposable(),
                                        content.getChannelId(),
                                        content.getChannelName(),
                                        StringUtil.isEmpty(publishTime) ? content.getPublishTime() : publishTime,
                                        content.getRealId(),
                                        content.getTitle(),
                                        content.getContentType(),
                                        content.getEditor(),
                                        content.getEditorId());
                                addHistory(content);

                                content.setIsSpecialContent(fromFlag);

                                if(!TextUtils.isEmpty(content.getMediaName())){
                                    news_top_logoIV.setVisibility(View.GONE);
                                    String userImgLink = content.getMediaHeadUrl();
                                    String mediaName = content.getMediaName();
                                    mediaNameTV.setText("" + mediaName);
                                    GlideUtils.loaderGlideCircleImageIC(getContext(), userImgLink, mediaHeadIV);
                                }
                                // The template path must be set before initWebView, which loads
                                // news_template_uri.
                                news_template_uri = base_template_uri + "001.html";
                                //设置webview(初次用loadUrl(news_template_uri)）
                                initWebView();

                                //显示评论
                                if(content.isAllowComment()){
                                    // The comment entry and comment button follow the content's
                                    // allow-comment flag.
                                    btn_comment_publish.setVisibility(View.VISIBLE);
                                    reComment.setVisibility(View.VISIBLE);
                                }else {
                                    btn_comment_publish.setVisibility(View.GONE);
                                    reComment.setVisibility(View.GONE);
                                }

                                // 神策-数据
                                SensorsDataBean dataBean = new SensorsDataBean();
                                // The read event combines the detail with the keyword and original
                                // flag taken from the intent.
                                dataBean.setArticle_id(
                                        SensorsUtilDataAPP.convertArticleId(
                                                TypeContent.NEWS,
                                                content.getRealId(), content.getYiwen_id()));
                                dataBean.setTitle(content.getTitle());
                                dataBean.setColumnName(content.getSortName());
                                dataBean.setContent_type(content.getContent_type());
                                dataBean.setKeyword(keyWord);
                                dataBean.setIs_original(isOriginal);
                                dataBean.setPublish_date(content.getPublishTime());
                                dataBean.setPublish_date_time(content.getPublishTimeLong());
                                dataBean.setThumbnail(content.getImgUrl());
                                SensorsDataAPP.readArticleAPP(dataBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or stream error, the reload button appears. Tapping it
                        // calls requestData, which hides the button again.
                        super.onError(e);
                        //请求失败时显示重新加载
                        reload.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        stopLoading();
                    }
                }));
    }

    @Event(R.id.btn_reload)
    private void onClickReload(View view) {

        requestData();
    }


    /**
     * Records the visit. Source type 2 and an empty video URL are fixed, and typeId carries
     * fromFlag. The device brand is added only when READ_PHONE_STATE is granted. The parameters
     * travel as one JSON string under "data", and the result is only logged.
     */
    private void addHistory(Content tmpContent) {
        AddHistoryParams addHistoryParams = new AddHistoryParams();
        addHistoryParams.setContentType(tmpContent.getContentType());
        addHistoryParams.setContentID(tmpContent.getContentId());
        addHistoryParams.setImageUrl(tmpContent.getImgUrl());
        addHistoryParams.setDeviceId(DeviceUtils.getAndroidID());
        addHistoryParams.setSourceType(2);
        addHistoryParams.setTitle(tmpContent.getTitle());
        addHistoryParams.setTypeId(fromFlag);
        addHistoryParams.setVideoUrl("");
        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            addHistoryParams.setDeviceType(DeviceUtils.getBrand());
        }
        if (User.getInstance() != null)
            addHistoryParams.setUserId(User.getInstance().getUserId());
        Map<String, Object> params = new HashMap<>();
        params.put("data", JSON.toJSONString(addHistoryParams));


        getComPositeDisposable().add(BaseModel.instance().addHistoryRecord(params)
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
    }

    /** S Share ----------------------------------------------------------------------------------**/
    private void showShare(SHARE_MEDIA share_media) {
        // UMShareUtil is created on the first share from the content's share URL, title, subtitle
        // and image at that moment, and later shares reuse it. Its success callback records the
        // share and requests the share score only while content is set.
        if (shareUtil == null) {
            shareUtil = new UMShareUtil(new ShareUtilCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA share_media) {
                    ToastTools.showToast(getContext(), "分享成功");
                    if (NewsDetailTemplateActivity.this.content != null) {
                        //神策统计
                        SensorsUtilDataAPP.addAppShareLib(
                                SensorsUtilDataAPP.convertArticleId(
                                        TypeContent.NEWS,
                                        NewsDetailTemplateActivity.this.content.getRealId(),
                                        NewsDetailTemplateActivity.this.content.getYiwen_id())
                                , NewsDetailTemplateActivity.this.content.getTitle()
                                , SensorsUtilDataAPP.covertSortName(NewsDetailTemplateActivity.this.content.getColumnName(),
                                        NewsDetailTemplateActivity.this.content.getContent_type())
                                , NewsDetailTemplateActivity.this.content.getShareUrl()
                                , share_media);

                        //分享加积分
                        ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), NewsDetailTemplateActivity.this.content.getContentType()
                                , NewsDetailTemplateActivity.this.content.getRealId(), NewsDetailTemplateActivity.this.content.getShareTitle());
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
            }, this, content.getShareUrl(), content.getShareTitle(), content.getShareSubTitle(), content.getShareImg());
        }
        shareUtil.shareDialogClick( share_media );
    }

    /** E Share ----------------------------------------------------------------------------------**/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so the share SDK receives results from the screens
        // it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Event(R.id.re_comment)
    private void onClickComment(View v) {
        // true means the page was last sent to the comments. This tap therefore returns to the
        // content, restores the count label and the normal icon. false jumps to the comments and
        // shows the plain label. The flag only flips inside the bridge calls, so without a bridge
        // it keeps its value.
        if(scrolledComment){
            //滚动到正文
            btn_comment.setImageResource(R.raw.video_detail_comment_normal);
            if (comment_number != null) {
                if (mCommentCount == 0) {
                    comment_number.setVisibility(View.VISIBLE);
                    comment_number.setText("评论");
                    comment_number.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                } else {
                    comment_number.setVisibility(View.VISIBLE);
                    comment_number.setText(" " + mCommentCount + " ");
                    comment_number.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                }
            }

            if(bridge != null){
                bridge.toScrollContent();
            }

        }else{
            //滚动到评论
            comment_number.setVisibility(View.VISIBLE);
            btn_comment.setImageResource(R.raw.video_detail_palindrome_normal);
            comment_number.setText("评论");
            comment_number.setTextColor(getResources().getColor(R.color.color_BBBBBB));

            if(bridge != null){
                bridge.toScrollComment();
            }
        }
    }


    @ViewInject(R.id.btn_voice_play)
    private ImageView playBtn;
    @ViewInject(R.id.btn_voice_first_play)
    private ImageView firstPlayBtn;
    @ViewInject(R.id.btn_comment_publish)
    private TextView btn_comment_publish;
    @ViewInject(R.id.btn_zan)
    private ImageView zanBtn;
    @ViewInject(R.id.btn_collect)
    private ImageView favoriteBtn;
    /**
     * Parsed secondary data and its data part, set in setData. onClickCollect and initCollectState
     * do nothing until these exist.
     */
    private ImageTextContentOthersByIdBean mImageTextContentOthersByIdBean;
    private ImageTextContentOthersByIdBean.DataBean mImageTextContentOthersByIdBeanData;
    /**
     * Raw secondary response. It starts as an empty string so getTextContentOthers always has a
     * value to return.
     */
    private String mImageTextContentOthersByIdBeanResult = "";
    private UMShareUtil shareUtil;
    /**
     * Values from EXTRA_CONTENT, used in page-view tracking. columnName and content_type are also
     * copied onto the fetched detail.
     */
    private String newsTitle;
    private String shareUrl;
    private String keyWord;
    private String isOriginal;
    private String columnName;
    private String content_type;
    /**
     * Last results handed to the page, read back through the bridge getters.
     */
    private String voteResultJson;
    private String commentMoreJson;

    /**
     * Ignores calls made before the secondary data arrives.
     */
    private void initCollectState(int collected) {
        if (mImageTextContentOthersByIdBeanData == null)
            return;
        //0:未收藏
        //1:已收藏
        if (collected == 1) {
            favoriteBtn.setImageResource(R.drawable.grarlly_collect);
        } else {
            favoriteBtn.setImageResource(R.drawable.news_collect);
        }
    }


    @Event(R.id.btn_comment_publish)
    private void onClickPublishComment(View v) {
        if (content == null)
            return;
        OpenHandler.openCommentPublish(this, content, false);
    }

    @Event(R.id.btn_collect)
    private void onClickCollect(View v) {
        if (content == null)
            return;
        if (mImageTextContentOthersByIdBeanData == null)
            return;


        // Passes the current collect flag so the helper can choose between add and cancel. Only a
        // successful add or cancel updates both the cached flag and the icon.
        CollectHelper.collecteHandler(getComPositeDisposable(), content, mImageTextContentOthersByIdBeanData.getIsCollect(), fromFlag, new CollectCallback() {
            @Override
            public void onAdd(boolean success) {
                if (success) {
                    mImageTextContentOthersByIdBeanData.setIsCollect(1);
                    initCollectState(1);
                }
            }

            @Override
            public void oncancel(boolean success) {
                if (success) {
                    mImageTextContentOthersByIdBeanData.setIsCollect(0);
                    initCollectState(0);
                }
            }
        });
    }


    /**
     * Comment count from the secondary data, used to restore the label when the comment button
     * returns to the content.
     */
    private int mCommentCount;
    private boolean scrolledComment = false;
    @Event(R.id.btn_share)
    private void onClickShare(View v) {
        if (content == null)
            return;
        // The share dialog mode is 3 when fromFlag is 2 and 1 otherwise. The bottom button uses 2
        // and 0 instead.
        OpenHandler.openShareDialog(NewsDetailTemplateActivity.this, content, fromFlag == 2 ? 3 : 1);

        AnalyticsUtils.share(cid + "", true);
    }

    @Event(R.id.btn_bottom_share)
    private void onClickBottomShare(View v) {
        if (content == null)
            return;
        OpenHandler.openShareDialog(NewsDetailTemplateActivity.this, content, fromFlag == 2 ? 2 : 0);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        AnalyticsUtils.getOut(cid + "", true);
        // Teardown order: the web view is detached, the bridge removed, JavaScript turned off,
        // history cleared, then the view destroyed. Each step after the first is skipped when no
        // page was ever built.
        lin_webView.removeView(web);
        if (web != null) {
            web.removeJavascriptInterface("java");
            web.getSettings().setJavaScriptEnabled(false);
            web.clearHistory();
            web.removeAllViews();
            web.destroy();
        }
        // Pairs with the register call in initEventAndData.
        EventBus.getDefault().unregister(this);

        if (bridge != null) {
            bridge.stopMedia();
        }
        // Drops every playback observer that initAudioPlayerListener added for this activity,
        // however many clicks added them.
        StarrySky.Companion.with().playbackState().removeObservers(this);

        super.onDestroy();
    }


    /**
     * Downloads are not handled inside the app: the URL is handed to any app that can view it. If
     * none can, the exception is logged and the page stays as it is.
     */
    class WebViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //神策数据统计：打开页面，关闭页面
    @Override
    public void onStart() {
        // The page-view start uses countId and yiwenId plus the intent's content fields, which are
        // null when no EXTRA_CONTENT was given. onStop reports the matching end with the same
        // values.
        super.onStart();
        //页面欣赏
        SensorsUtilDataAPP.pageStartTrack(
                SensorsUtilDataAPP.convertArticleId(
                        TypeContent.NEWS, countId, yiwenId)
                , this.getString(R.string.track_detail_news)
                , newsTitle
                , shareUrl
                , columnName
                , content_type
                , keyWord);
    }
    @Override
    protected void onStop() {
        super.onStop();
        //页面欣赏
        SensorsUtilDataAPP.pageEndTrack(
                SensorsUtilDataAPP.convertArticleId(
                        TypeContent.NEWS, countId, yiwenId)
                , this.getString(R.string.track_detail_news)
                , newsTitle
                , shareUrl
                , columnName
                , content_type
                , keyWord);
    }
}
