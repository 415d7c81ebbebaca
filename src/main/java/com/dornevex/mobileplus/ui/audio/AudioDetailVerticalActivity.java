/*
 * Shows a single audio item: a background request fetches the item's details by id, then fills the
 * title, cover, related grid, comment and like counts, and a description page in a WebView.
 * Playback uses one MediaPlayer that is created on first use and reused for every item. startPlay
 * either resumes that player or prepares the first stream URL, and onPrepared starts the audio and
 * a timer that refreshes the seekbar every 500 ms. The isPrepared flag is shared by the start
 * paths, the player callbacks and the progress task, and every read of position or duration goes
 * through it. Choosing a related item or receiving a new intent replaces the ids and reloads the
 * screen; a related-item switch also moves playback to the new source.
 */
package com.dornevex.mobileplus.ui.audio;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.AddHistoryParams;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.db.HistoryDao;
import com.dornevex.mobileplus.db.TopDao;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.audio.adapter.AudioRelGridviewAdapter;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.base.CollectCallback;
import com.dornevex.mobileplus.ui.comment.HtmlCommentFirstActivity;
import com.dornevex.mobileplus.ui.handler.CollectHelper;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.handler.TopHandler;
import com.dornevex.mobileplus.utils.DeviceUtils;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.JSTool;
import com.dornevex.mobileplus.utils.Utils;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.dornevex.mobileplus.view.RatioImageView;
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
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ObjectUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class AudioDetailVerticalActivity extends BaseActivityByDust {

    /**
     * Intent extra keys read by initContent. EXTRA_COUNTID goes to the server as cId only when
     * EXTRA_IS_SPECIAL_CONTENT is 1. EXTRA_CONTENT, when present, supplies the title, share link,
     * keyword, type and original flag used by page tracking.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_YIWEN_ID = "EXTRA_YIWEN_ID";
    public static final String EXTRA_COLUMN_NAME = "EXTRA_COLUMN_NAME";
    public static final String EXTRA_IS_AD_RELATION = "EXTRA_IS_AD_RELATION";
    public static final String EXTRA_IS_SPECIAL_CONTENT = "is_special_content";
    public static final String EXTRA_CONTENT = "EXTRA_CONTENT";

    /**
     * Local asset page loaded into each new WebView. When it finishes loading, the bridge hands it
     * the current item.
     */
    public static final String web_box_uri = "file:///android_asset/video_description.html";
    private static final String TAG = AudioDetailVerticalActivity.class.getSimpleName();
    @ViewInject(R.id.title)
    private TextView tvTitle;
    private int duration;
    /**
     * Formatted length written by the progress task; onCompletion shows it again so the
     * current-time label ends at the total.
     */
    private String totalTime;
    private WebSettings settings;
    private WebView web;

    /**
     * Created lazily by initMediaPlayer and reused for every item. It is reset between sources and
     * released in onDestroy.
     */
    MediaPlayer mediaPlayer;
    @ViewInject(R.id.progress_seekbar)
    private SeekBar mSeekBar;
    @ViewInject(R.id.tv_audio_currenttime)
    private TextView mCurrentTime;
    @ViewInject(R.id.tv_audio_totaltime)
    private TextView mTotalTime;
    private HistoryDao historyDao;
    @ViewInject(R.id.lin_webView)
    private LinearLayout lin_webView;
    @ViewInject(R.id.lin_relative)
    private LinearLayout lin_relative;
    @ViewInject(R.id.audio_detail_collect_btn)
    private TextView collect;
    @ViewInject(R.id.audio_detail_dianzan)
    private TextView dainzan;
    /**
     * True while the user drags the seekbar, so the progress task skips updates that would move
     * the thumb away from the finger.
     */
    private boolean isSeeking;
    /**
     * Means the player can report position and duration. onPrepared, onSeekComplete and buffering
     * end set it; reset, errors and buffering start clear it.
     */
    private boolean isPrepared;
    private Timer mTimer;
    private boolean isShowComment = false;
    /**
     * Sent as fromFlag with the detail request; with value 1 a non-zero countId is also sent as
     * cId. It is also passed to collection, history and links opened from the page.
     */
    private int isSpecialContent = 0;
    private String json;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;
    /**
     * Backing list of the related-items adapter. setContent clears and refills it in place, so the
     * adapter keeps the same list.
     */
    ArrayList<Content> mList = new ArrayList<>();
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.audio_player_image)
    private RatioImageView ivAudioImage;
    @ViewInject(R.id.tv_audio_title)
    private TextView tvAudioTitle;
    @ViewInject(R.id.iv_audio_puse)
    private ImageView ivPlayPause;
    @ViewInject(R.id.iv_audio_play)
    private ImageView ivPlaybtnCenter;
    @ViewInject(R.id.lin_zan)
    private LinearLayout lin_zan;

    @ViewInject(R.id.tv_audio_comment_num)
    private TextView tvCommentNum;
    @ViewInject(R.id.iv_audio_comment_num)
    private ImageView ivCommentNum;
    private Dialog mDialog;
    private String audioTitle;
    private String shareUrl;
    private String keyWord;
    private String columnName;
    private String content_type;
    private String isOriginal;
    private int countId;
    private int content_id;
    private int yiwen_id;
    private JSBridgeInterface bridge;
    private Content content;
    private AudioRelGridviewAdapter audioRelGridviewAdapter;
    /**
     * Set when startPlayNext stops a track that was playing; onResume then starts playback again.
     * A pause clears it.
     */
    private boolean autoPlay = false;
    @ViewInject(R.id.center_img)
    private ImageView center_img;
    /**
     * Colour used for a non-zero like count. It stays 0 when the theme has no basic style.
     */
    private int tColor;
    @ViewInject(R.id.iv_detail_dianzan)
    private ImageView iv_detail_dianzan;
    private TopDao topDao;
    @ViewInject(R.id.tv_audio_info_ic)
    private TextView tvAudioInfo_ic;
    @ViewInject(R.id.tv_audio_relative_ic)
    private TextView tvAudioRelative_ic;
    @ViewInject(R.id.tv_audio_comment_num)
    private TextView tv_audio_comment_num;
    /**
     * Chooses which score category a logged-in user is credited with after a load.
     */
    private boolean isAdScore = false;

    /**
     * Reuses this screen for another item. The new intent replaces the ids and stops the current
     * audio through resetMediaPlayer, and the details are reloaded without autoplay.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must come before initContent, which calls getIntent() for EXTRA_CONTENT; without it
        // those fields would come from the intent that first opened the screen.
        setIntent(intent);
        initContent(intent);
        loadData(false);
    }

    @Override
    protected void initEventAndData() {
        init();
        initThemeColor();
        loadData(false);
    }

    /**
     * Sets up the views once: it reads the launch intent, styles the seekbar and binds a
     * three-column grid of related items to mList.
     */
    private void init() {
        tvTitle.setText("");
        initContent(getIntent());
        setThemeDrawable();
        audioRelGridviewAdapter = new AudioRelGridviewAdapter(this, mList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(audioRelGridviewAdapter);
        topDao = new TopDao();
        historyDao = new HistoryDao();
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        // Selecting a related item loads it and starts playing it
        audioRelGridviewAdapter.setmOnItemClickListener(new AudioRelGridviewAdapter.OnItemClickListener() {
            @Override
            public void onClick(Content content) {
                // Only the ids and fromFlag change here; yiwen_id, column name and content type
                // keep their intent values. Passing true makes the request's onComplete call
                // startPlayNext.
                content_id = content.getId();
                countId = content.getCountID();
                isSpecialContent = content.getFromFlag();
                loadData(true);
            }
        });
    }

    /**
     * Applies the seekbar style and the icons beside the section headers.
     */
    private void setThemeDrawable() {
        Drawable seekBarProgressDrawable = getResources().getDrawable(R.drawable.seekbar_audio_style);
        // Keep the bounds of the current progress drawable
        seekBarProgressDrawable.setBounds(mSeekBar.getProgressDrawable().getBounds());
        mSeekBar.setProgressDrawable(seekBarProgressDrawable);
        Drawable left_drawable = getResources().getDrawable(
                R.mipmap.icon_audio_left_tv_ic);
        left_drawable.setBounds(0, 0, left_drawable.getMinimumWidth(),
                left_drawable.getMinimumHeight());
        Drawable right_drawable = getResources().getDrawable(
                R.mipmap.icon_audio_right_tv_ic);
        right_drawable.setBounds(0, 0, right_drawable.getMinimumWidth(),
                right_drawable.getMinimumHeight());
        tvAudioInfo_ic.setCompoundDrawables(left_drawable, null, right_drawable,
                null);
        tvAudioRelative_ic.setCompoundDrawables(left_drawable, null,
                right_drawable, null);
    }

    /**
     * Copies ids and flags from the intent, using 0 or false when an extra is missing. It then
     * resets the player so the previous item's audio stops.
     */
    private void initContent(Intent intent) {
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        yiwen_id = intent.getIntExtra(EXTRA_YIWEN_ID, 0);
        columnName = intent.getStringExtra(EXTRA_COLUMN_NAME);
        isSpecialContent = intent.getIntExtra(EXTRA_IS_SPECIAL_CONTENT, 0);
        isAdScore = intent.getBooleanExtra(EXTRA_IS_AD_RELATION,false);
        if (getIntent().hasExtra(EXTRA_CONTENT)) {
            Content contentBean = (Content) getIntent().getSerializableExtra(EXTRA_CONTENT);
            audioTitle = contentBean.getTitle();
            shareUrl = contentBean.getShareUrl();
            keyWord = contentBean.getKeyWord();
            content_type = contentBean.getContent_type();
            isOriginal = contentBean.getIsOriginal();
        }
        // On first launch the player is still null, so this only clears isPrepared.
        resetMediaPlayer();
    }

    /**
     * Builds a fresh WebView for every loaded item, with JavaScript enabled and the bridge
     * registered under the name java.
     */
    private void initWebView() {
        // Drops the previous item's page so only one description is ever shown.
        lin_webView.removeAllViews();
        View view = View.inflate(context, R.layout.include_video_webview, null);
        web = (WebView) view.findViewById(R.id.webView_text);
        web.setVisibility(View.VISIBLE);
        JTextView jwebview = view.findViewById(R.id.jwebview);
        jwebview.setVisibility(View.GONE);
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // A wide viewport with overview mode fits the page to the screen width at the initial 100
        // percent scale.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A new bridge goes with each WebView; onPageFinished later hands it the current content.
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(web_box_uri);
        lin_webView.addView(view);
    }

    /**
     * Fetches the item's details off the main thread and redraws the screen from the result.
     * isPlay is true only after a related item is chosen; onComplete then switches playback to the
     * new item.
     */
    private void loadData(final boolean isPlay) {
        try {
            // Hidden again by onError or onComplete.
            loading_layout.setVisibility(View.VISIBLE);
            Disposable currentRequest = Observable
                    .create(new ObservableOnSubscribe<Map<String, Object>>() {
                        @Override
                        public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                            // The parameters are built inside subscribe, so they use the ids as
                            // they are when the request starts.
                            User loginBean = User.getInstance();
                            Map<String, Object> params = new HashMap<>();
                            params.put("contentId", content_id);
                            // Example: fromFlag 1 with countId 57 sends contentId, cId 57 and
                            // fromFlag 1; countId 0, or any other fromFlag, leaves cId out.
                            if (isSpecialContent == 1) {
                                if (countId != 0) {
                                    params.put("cId", countId);
                                }
                            }
                            params.put("fromFlag", isSpecialContent);
                            if (loginBean != null) {
                                params.put("memberId", loginBean.getUserId());
                            }
                            emitter.onNext(params);
                            emitter.onComplete();
                        }
                    }).flatMap(new Function<Map<String, Object>, Observable<String>>() {
                        @Override
                        public Observable<String> apply(Map<String, Object> params) throws Exception {
                            return BaseModel.instance().getAudionContentById(params);
                        }
                    }).compose(RxSchedulers.<String>handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String data) {
                            super.onNext(data);
                            // If parsing returns null, nothing on screen changes and onComplete
                            // still hides the loading layout.
                            json = data;
                            content = JsonParser.getAudionContentById(data);
                            if (content != null) {
                                // These fields come from the intent, not the response, and are
                                // copied onto the parsed item.
                                content.setYiwen_id(yiwen_id);
                                content.setColumnName(columnName);
                                content.setContent_type(content_type);
                                // Only logged-in users earn a score; isAdScore picks the category.
                                if (User.getInstance().isLogined()) {
                                    if(isAdScore){
                                        BaseApi.addUnifiedScore(getComPositeDisposable(),"xsgg", content.getContentType(),
                                                content.getRealId(), content.getTitle(),"\u6b23\u8d4f\u5e7f\u544a");

                                    }else {
                                        BaseApi.addUnifiedScore(getComPositeDisposable(),"gkyp", content.getContentType(),
                                                content.getRealId(), content.getTitle(),"\u89c2\u770b\u97f3\u9891");
                                    }
                                }
                                // The play count is reported for every parsed item, whether or not
                                // a user is logged in.
                                BaseApi.clickPlayCount(getComPositeDisposable(),
                                        "","","",content_id,content.getTitle(),11,content.getEditor(),content.getEditorId());
                                // Show the related section only when supported and not empty
                                if (content.getTemplateStyle() != null) {
                                    if (content.getTemplateStyle().isSupportRelatedVideo()
                                            && content.getRelatedContents().size() > 0) {
                                        lin_relative.setVisibility(View.VISIBLE);
                                    } else {
                                        lin_relative.setVisibility(View.GONE);
                                    }
                                }
                                GlideUtils.loaderImageDefaultOne(AudioDetailVerticalActivity.this, content.getImgUrl(), center_img);
                                tvTitle.setText(content.getTitle());
                                content.setIsSpecialContent(isSpecialContent);
                                // setContent rebuilds the page and lists first; the collection and
                                // like states for content_id are read after it.
                                setContent();
                                initContentCollectState();
                                initContentZanState();

                                addHistoryRecord(content);

                                // Sensors analytics tracking
                                SensorsDataBean article = new SensorsDataBean();
                                String aid = SensorsUtilDataAPP.convertArticleId(TypeContent.AUDIO, content.getRealId(),
                                        content.getYiwen_id());
                                article.setArticle_id(aid);
                                article.setTitle(content.getTitle());
                                article.setColumnName(content.getSortName());
                                article.setContent_type(content.getContent_type());
                                article.setKeyword(keyWord);
                                article.setIs_original(isOriginal);
                                article.setPublish_date(content.getPublishTime());
                                article.setThumbnail(content.getImgUrl());
                                SensorsDataAPP.readArticleAPP(article);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            loading_layout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onComplete() {
                            // onComplete follows onNext, so startPlayNext sees the item that was
                            // just parsed.
                            if (isPlay) {
                                startPlayNext();
                            }
                            loading_layout.setVisibility(View.GONE);
                        }
                    });
            // Kept together with the score, play-count and history requests in the activity's
            // composite disposable.
            getComPositeDisposable().add(currentRequest);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Applies the stored text zoom (100 percent by default). It runs after each page finishes,
     * when settings belongs to the current WebView.
     */
    private void setTextSize() {
        int type = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(type);
    }

    private void setContent() {
        if (content != null) {
            initWebView();
            tvAudioTitle.setText(content.getTitle());
            // When the response has no related list, the previous entries remain in the grid.
            if (content.getRelatedContents() != null) {
                List<Content> relatedContents = content.getRelatedContents();
                mList.clear();
                mList.addAll(relatedContents);
                audioRelGridviewAdapter.notifyDataSetChanged();
            }
            ViewUtils.setDrawableThemeColor(context, tv_audio_comment_num, 2, 0);
            tv_audio_comment_num.setText("" + content.getCommentCount());
            dainzan.setText("" + content.getTopCount());
            // The comment icon and count are shown only when the item allows comments.
            ivCommentNum.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
            tvCommentNum.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        }
    }

    @Event(R.id.btnback)
    private void onClickback(View v) {
        finish();
    }

    @Event(R.id.iv_audio_play)
    private void onClickPlay(View v) {
        startPlay();
    }

    /**
     * Resumes a prepared player; otherwise it prepares a new source. Both start paths only play
     * the first stream of the first segment.
     */
    private void startPlay() {
        if (content != null && content.hasSegments()) {
            String url = content.getSegments().get(0).getStreamList().get(0).getPlayUrl();
            // An empty URL shows a toast and leaves the buttons as they were.
            if (TextUtils.isEmpty(url)) {
                showToast("\u6ca1\u6709\u64ad\u653e\u8d44\u6e90");
                return;
            }
            if (isPrepared()) {
                mediaPlayer.start();
            } else {
                playAudio(url);
            }
            // The buttons swap before preparation finishes; onError swaps them back if the source
            // fails.
            ivPlayPause.setVisibility(View.VISIBLE);
            ivPlaybtnCenter.setVisibility(View.GONE);
        } else {
            showToast("\u6682\u65e0\u6570\u636e");
        }
    }

    /**
     * Moves playback to the freshly loaded item. Audio that was playing is stopped, and the new
     * source is prepared after one second. onPrepared always starts it, so playback begins whether
     * or not autoPlay was set.
     */
    private void startPlayNext() {
        if (content != null && content.hasSegments()) {
            final String url = content.getSegments().get(0).getStreamList().get(0).getPlayUrl();
            if (TextUtils.isEmpty(url)) {
                showToast("\u6ca1\u6709\u64ad\u653e\u8d44\u6e90");
                return;
            }
            // autoPlay records whether audio was playing, for onResume.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                autoPlay = true;
                mediaPlayer.stop();
            } else {
                autoPlay = false;
            }
            // Switch to the new source after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The screen may have been left and its player released meanwhile.
                    if (isDestroyed()) {
                        return;
                    }
                    // reset returns an existing player to the idle state, where setDataSource is
                    // accepted; a stopped player would reject the new source.
                    initMediaPlayer();
                    resetMediaPlayer();
                    try {
                        mediaPlayer.setDataSource(url);
                        // prepareAsync returns at once. Unlike playAudio, no loading dialog is
                        // shown on this path.
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);

            ivPlayPause.setVisibility(View.VISIBLE);
            ivPlaybtnCenter.setVisibility(View.GONE);
        } else {
            showToast("\u6682\u65e0\u6570\u636e");
        }
    }

    /**
     * The item counts as collected when the local DAO has a record for content_id. If the lookup
     * throws, the button keeps its current background.
     */
    private void initContentCollectState() {
        boolean isCollect = false;
        try {
            isCollect = historyDao.getOneUserCollection(content_id) != null;
            setCollectBackg(isCollect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The collected icon is looked up by name in the current theme; the uncollected one is a fixed
     * drawable.
     */
    private void setCollectBackg(boolean isCollect) {
        if (isCollect) {
            collect.setBackgroundResource(ViewUtils.getThemeImgResId(context, "con_btn_collected_normal"));
        } else {
            collect.setBackgroundResource(R.drawable.con_btn_collect_normal);
        }
    }

    @Event(2131361997)
    private void onShareClick(View v) {
        onShareClick();
    }

    /**
     * Does nothing until a load has produced a content object.
     */
    private void onShareClick() {
        if (content != null) {
            OpenHandler.openAudioShareDialog(this, content, 0);
        }
    }

    /**
     * Toggles the collection on the server according to the item's isCollect flag. The flag and
     * icon change only when the helper reports success, so a failed request leaves both unchanged.
     */
    @Event(R.id.audio_detail_collect_btn)
    private void onCollectClick(View v) {
        if (content == null) {
            return;
        }
        CollectHelper.collecteHandler(getComPositeDisposable(), content, content.getIsCollect(), isSpecialContent, new CollectCallback() {
            @Override
            public void onAdd(boolean isSuccess) {
                if (isSuccess) {
                    content.setIsCollect(1);
                    setCollectBackg(true);
                }
            }

            @Override
            public void oncancel(boolean isSuccess) {
                if (isSuccess) {
                    content.setIsCollect(0);
                    setCollectBackg(false);
                }
            }
        });
    }


    /**
     * Toggles the collection in the local DAO instead: it saves the item under content_id when
     * absent and deletes it when present, updating the icon and showing a toast either way.
     */
    private void onCollectClick() {
        if (historyDao.getOneUserCollection(content_id) == null) {
            content.setContentId(content_id);
            historyDao.saveAudio(false, content);
            setCollectBackg(true);
            showToast("\u6536\u85cf\u6210\u529f");
        } else {
            historyDao.deleteCollection(content_id);
            setCollectBackg(false);
            showToast("\u53d6\u6d88\u6536\u85cf");
        }
    }

    @Event(R.id.iv_audio_comment_num)
    private void onCommentClick(View v) {
        onCommentClick();
    }

    private void onCommentClick() {
        if (content == null) {
            return;
        }
        Intent intent = new Intent(context, HtmlCommentFirstActivity.class);
        // The comment screen receives the whole content object under the key commentBean.
        intent.putExtra("commentBean", content);
        context.startActivity(intent);
    }

    /**
     * Uses the theme colour when one is set, falling back to main_color when the string is empty.
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    private void initThemeColor() {
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        if (!ObjectUtils.allFieldIsNULL(appTheme) && appTheme.getBasicStyle() != null) {
            String color = appTheme.getBasicStyle().getThemeColor();
            tColor = TextUtils.isEmpty(color) ? getContext().getResources().getColor(R.color.main_color) : Color.parseColor(color);
        }
    }

    /**
     * Hides the like row when the item does not support likes, and draws a non-zero like count in
     * the theme colour.
     */
    private void initContentZanState() {
        TopHandler.easyTop(getComPositeDisposable(), context, content.toTop(), iv_detail_dianzan, dainzan, null);
        if (content.getLikesSupport() == 0) {
            lin_zan.setVisibility(View.GONE);
        } else {
            lin_zan.setVisibility(View.VISIBLE);
        }
        if (content.getTopCount() != 0) {
            dainzan.setTextColor(tColor);
        }
    }

    /**
     * The player is paused but stays prepared, so a later startPlay resumes from the same position
     * instead of loading the source again.
     */
    @Event(R.id.iv_audio_puse)
    private void onClickPuse(View v) {
        // The buttons swap even when nothing was playing. A pause also ends the restart on resume.
        autoPlay = false;
        if (isPlaying()) {
            mediaPlayer.pause();
        }
        ivPlaybtnCenter.setVisibility(View.VISIBLE);
        ivPlayPause.setVisibility(View.GONE);
    }

    /**
     * Methods the description page calls under the name java, plus setContent, which pushes the
     * current item to the page.
     */
    class JSBridgeInterface extends JSTool {

        private Content content;

        /**
         * The item is stored before setBody is invoked, so a getBody call made by the page returns
         * this item's root JSON.
         */
        public void setContent(Content content) {
            this.content = content;
            invokeJs("setBody");
        }

        public JSBridgeInterface(Activity activity, WebView web) {
            super(activity, web);
        }


        /**
         * Called from the WebView's JavaScript bridge thread, not the UI thread. It reads whatever
         * item setContent stored last.
         */
        @JavascriptInterface
        public String getBody() {
            return content.getRootJson();
        }


        /**
         * An empty countId is ignored. aid and type must be integer strings, or Integer.valueOf
         * throws NumberFormatException. Example: countId "12", aid "345" and type "3" open an item
         * with id 345 and content id 12.
         */
        @JavascriptInterface
        public void onClickContentLink(String countId, String aid, String type) {
            if (TextUtils.isEmpty(countId)) {
                return;
            }
            Content content = new Content();
            content.setId(Integer.valueOf(aid));
            content.setContentId(Integer.valueOf(countId));
            content.setType(Integer.valueOf(type));
            content.setIsSpecialContent(AudioDetailVerticalActivity.this.isSpecialContent);
            OpenHandler.openContent(AudioDetailVerticalActivity.this.context, content);
        }

        /**
         * Example: images ["a.jpg","b.jpg"] with the brackets and quotes removed and split on
         * commas gives [a.jpg, b.jpg]. When images is empty, only image is shown. index is parsed
         * as the starting position.
         */
        @JavascriptInterface
        public void onClickImage(String images, String image, String index) {
            ArrayList<String> imageList = new ArrayList<>();
            if (!TextUtils.isEmpty(images)) {
                String[] imgs = images.replace("[", "").replace("]", "").replace("\"", "").replace("\"", "").split(",");
                for (int i = 0; i < imgs.length; i++) {
                    imageList.add(imgs[i]);
                }
            } else {
                imageList.add(image);
            }
            OpenHandler.openImagesActivity(AudioDetailVerticalActivity.this.context, imageList, Integer.parseInt(index));
        }

        @JavascriptInterface
        public void onClickVideo(String url) {
            // Opens the tapped video URL in the video player screen.
            LogUtil.i(AudioDetailVerticalActivity.TAG, "onClickVideo " + url);
            OpenHandler.openVideoPlayer(AudioDetailVerticalActivity.this, "", url);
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

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AlphaAnimation a = new AlphaAnimation(0, 1);
            a.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * The current item is handed to the bridge only once the asset page has loaded, so setBody
         * runs against a ready page; the text zoom is applied after that.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation a = new AlphaAnimation(1, 0);
            a.setDuration(500);
            bridge.setContent(content);
            setTextSize();
        }

        /**
         * Returns true in every case, so the WebView never navigates by itself. Empty URLs are
         * dropped, local asset pages load in place and anything else goes to an ACTION_VIEW
         * intent. If no app handles that intent, the exception is caught and the tap does nothing.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            Uri uri = Uri.parse(url);
            if (isLocalAsset(uri)) {
                view.loadUrl(url);
                return true;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        private boolean isLocalAsset(Uri uri) {
            String path = uri.getPath();
            return "file".equalsIgnoreCase(uri.getScheme()) && path != null
                    && path.startsWith("/android_asset/") && !path.contains("..");
        }
    }


    /**
     * Always clears isPrepared. On first use it creates the player with a partial wake lock and
     * one listener object for every callback; an existing player is kept as it is.
     */
    private void initMediaPlayer() {
        isPrepared = false;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            MediaPlayerListener mListener = new MediaPlayerListener();
            mediaPlayer.setOnPreparedListener(mListener);
            mediaPlayer.setOnBufferingUpdateListener(mListener);
            mediaPlayer.setOnCompletionListener(mListener);
            mediaPlayer.setOnSeekCompleteListener(mListener);
            mediaPlayer.setOnErrorListener(mListener);
            mediaPlayer.setOnInfoListener(mListener);
        }
    }

    /**
     * Shows a non-cancelable loading dialog, then prepares url asynchronously. The dialog is
     * closed by the progress task once the position passes 0, by onError, or here if setting the
     * source throws.
     */
    private void playAudio(String url) {
        try {
            mDialog = ProgressDialog.show(context, "", "\u6b63\u5728\u52a0\u8f7d\u97f3\u9891,\u8bf7\u7a0d\u5019 ...");
            mDialog.setCancelable(false);
            initMediaPlayer();
            resetMediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }
    }

    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar mSeekBar, int progress, boolean fromUser) {
            String currentTime = Utils.formatTime(progress);
            mCurrentTime.setText(currentTime);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekbBar) {
            isSeeking = false;
            // Seeks only when a duration is known and a player exists. Example: a thumb dropped at
            // 90000 on a max of 180000 calls seekTo(90000), 90 seconds in.
            if (seekbBar.getMax() > 0 && mediaPlayer != null) {
                int progress = seekbBar.getProgress();
                mediaPlayer.seekTo(progress);
            }
        }
    };

    /**
     * Returns the player to idle, dropping its source, and marks it unprepared. With no player yet
     * it only clears the flag.
     */
    public void resetMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        isPrepared = false;
    }

    /**
     * Returns 0 while the player is missing or unprepared, including during buffering;
     * getCurrentPosition below follows the same rule.
     */
    public int getDuration() {
        if (isPrepared()) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * False while unprepared, without querying the player.
     */
    public boolean isPlaying() {
        return isPrepared() && mediaPlayer.isPlaying();
    }

    public boolean isPrepared() {
        return mediaPlayer != null && isPrepared;
    }

    public int getCurrentPosition() {
        if (isPrepared()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    class MediaPlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

        /**
         * Starts playback as soon as preparation ends on either start path. It replaces any
         * earlier timer with one that runs the progress task at once and then every 500 ms.
         */
        @Override
        public void onPrepared(MediaPlayer mp) {
            isPrepared = true;
            mp.start();
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer("ProgressTimer");
            mTimer.schedule(new RefreshProgressTask(), 0, 500);
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            int currentBufferPostion = duration * percent / 100;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            ivPlayPause.setVisibility(View.GONE);
            ivPlaybtnCenter.setVisibility(View.GONE);
            mCurrentTime.setText(totalTime);
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            isPrepared = true;
        }

        /**
         * Restores the play button, shows the error codes, closes the loading dialog and resets
         * the player, so the next startPlay prepares the source again through playAudio.
         */
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            ivPlaybtnCenter.setVisibility(View.VISIBLE);
            ivPlayPause.setVisibility(View.GONE);
            showToast("\u64ad\u653e\u5931\u8d25\uff1a" + what + " " + extra);
            dismiss();
            isPrepared = false;
            mp.reset();
            // Handled here, so the player does not go on to onCompletion and hide the play button.
            return true;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // While buffering, isPrepared is false, so isPlaying and the position getters report
            // nothing and the progress task skips its updates. Returning false leaves the event
            // otherwise unhandled.
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    isPrepared = false;
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    isPrepared = true;
                    break;
            }
            return false;
        }
    }

    /**
     * Runs on the Timer's own thread. It reads the player there and posts the view updates to the
     * UI thread through runOnUiThread.
     */
    class RefreshProgressTask extends TimerTask {
        @Override
        public void run() {
            try {
                if (!isPlaying() || isSeeking) {
                    return;
                }
                final int currentPosition = getCurrentPosition();
                // The loading dialog closes once playback has actually moved past 0 ms.
                if (currentPosition > 0) {
                    dismiss();
                }
                int duration = getDuration();
                final String currentTime = Utils.formatTime(currentPosition);
                totalTime = Utils.formatTime(duration);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSeekBar.setProgress(currentPosition);
                        mCurrentTime.setText(currentTime);
                        mTotalTime.setText(totalTime);
                        mSeekBar.setMax(duration);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the visit on the server. The parameters are serialised to JSON under the key data,
     * with source type 2 and typeId set to the fromFlag. The result is only logged, and any
     * exception while building the request is logged and swallowed.
     */
    private void addHistoryRecord(Content content) {
        try {
            AddHistoryParams beanParams = new AddHistoryParams();
            beanParams.setContentType(content.getContentType());
            beanParams.setContentID(content.getContentId());
            beanParams.setImageUrl(content.getImgUrl());
            beanParams.setDeviceId(DeviceUtils.getAndroidID());
            beanParams.setSourceType(2);
            beanParams.setTitle(content.getTitle());
            beanParams.setTypeId(isSpecialContent);
            beanParams.setVideoUrl("");

            // The device brand is sent only when READ_PHONE_STATE is granted; otherwise the device
            // type stays unset.
            if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                beanParams.setDeviceType(DeviceUtils.getBrand());
            }
            User loginBean = User.getInstance();
            // A user id of -1 marks a visit by a user who is not logged in.
            beanParams.setUserId(loginBean.isLogined() ? loginBean.getUserId() : -1);

            Map<String, Object> params = new HashMap<>();
            params.put("data", JSON.toJSONString(beanParams));
            Disposable d = BaseModel.instance()
                    .addHistoryRecord(params)
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String data) {
                            Log.d("BaseApi ", "Success : \u6dfb\u52a0\u5386\u53f2\u8bbf\u95ee\u6210\u529f\uff01");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Log.d("BaseApi ", "Error : \u6dfb\u52a0\u5386\u53f2\u8bbf\u95ee\u5931\u8d25\uff01");
                        }
                    });
            getComPositeDisposable().add(d);

        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Removes the bridge, stops the progress timer and releases the player before the base class
     * finishes. Exceptions are caught so super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            if (web != null) {
                web.removeJavascriptInterface("java");
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (content != null) {
            if (autoPlay) {
                onClickPlay(tvTitle);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        String aid = SensorsUtilDataAPP.convertArticleId(TypeContent.AUDIO, countId, yiwen_id);
        SensorsUtilDataAPP.pageStartTrack(aid, this.audioTitle, this.audioTitle, shareUrl,
                this.columnName, content_type, keyWord);
    }

    @Override
    protected void onStop() {
        super.onStop();
        String aid = SensorsUtilDataAPP.convertArticleId(TypeContent.AUDIO, countId, yiwen_id);
        SensorsUtilDataAPP.pageEndTrack(aid, this.audioTitle, this.audioTitle, shareUrl,
                this.columnName, content_type, keyWord);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_audio_detail_vertical;
    }
}
