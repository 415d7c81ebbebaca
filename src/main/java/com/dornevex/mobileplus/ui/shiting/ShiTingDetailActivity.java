/*
 * Shows one program's full-episode video at the top and a paged list of related clips below, for
 * the content item passed in by intent. Each load starts with an index request keyed by contentId
 * and the selected date. Its response sets the column id and type, the resolved date, the share
 * fields and the player source, and its onComplete then starts the clip-page request, which reuses
 * those fields. Picking a date from the picker, refreshing or retrying resets the column id and
 * type and runs the same chain again. Lifecycle callbacks forward pause, resume, release and back
 * presses to GSYVideoManager and record page start and end for analytics.
 */
package com.dornevex.mobileplus.ui.shiting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Shareable;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.shiting.adapter.ProgramVideoMaterialPageListBinder;
import com.dornevex.mobileplus.ui.shiting.bean.AllProgramVideoMaterialDateBean;
import com.dornevex.mobileplus.ui.shiting.bean.ProgramSpecialJSONBean;
import com.dornevex.mobileplus.ui.shiting.bean.ProgramVideoMaterialIndexInfoBean;
import com.dornevex.mobileplus.ui.shiting.bean.ProgramVideoMaterialPageBean;
import com.dornevex.mobileplus.ui.shiting.bean.ProgramVideoMaterialPageListBean;
import com.dornevex.mobileplus.ui.shiting.bean.ProgramWholeProgramVideoMaterialBean;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.dornevex.mobileplus.view.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most screen state lives in mutable fields shared by the network callbacks and click listeners;
 * every load path rewrites specialId, specialType, programPlayDateStr and page before it calls
 * loadProgramVideoMaterialIndexInfo.
 */
public class ShiTingDetailActivity extends JBaseActivity {

    private LinearLayout llReviewDate;
    private SmartRefreshLayout srLayout;
    private RecyclerView mSrvRefresh;
    private BaseBinderAdapter baseBinderAdapter;
    private VodVideoPlayer mPlayerLive;
    private WrapToolbar mWrapToolbar;
    private OrientationUtils orientationUtils;
    /**
     * Becomes true in onPrepared and false on a play error or when playback completes;
     * onConfigurationChanged hands rotation to the player only while this is true.
     */
    private boolean isPlay = false;
    /**
     * Copied from wholeProgramVideoMaterialId each time a page request map is built, so it holds
     * the id that was last sent to the server.
     */
    private int mWholeProgramVideoMaterialId;
    /**
     * An empty value sends no date with the index request. The field is then overwritten with the
     * date the server returns, set by either picker, and appended to the share link.
     */
    private String programPlayDateStr = "";
    /**
     * A single page cursor shared by refresh, load-more, retry and date selection;
     * loadProgramVideoMaterialPage checks isFirstPage to choose between replacing and appending
     * the list.
     */
    private Page page = new Page();
    private int wholeProgramVideoMaterialId = 0;//整期音视频id
    private TextView tvTitleContent, tvSource, tvDate;
    private View viewTop;
    private RelativeLayout rlContainer;
    private View decorView;
    private EmptyLayout emptyLayout;
    private boolean isPause;//页面生命周期，执行了onPause、则为true
    //栏目id
    private int specialId;
    //栏目类型
    private int specialType;
    /**
     * The picture URL, link and introduction come from the index response's specialJSON, while the
     * share title comes from the whole-program material; the share button does nothing unless the
     * title and link are both non-empty.
     */
    private String specialJSONSharePictureUrl;
    private String specialJSONShareUrl;
    private String specialJSONSpecialTitle;
    private String specialJSONIntroduction;


    /**
     * The content goes in under the key "EXTRA_CONTENT", and initContent reads it back with
     * getSerializableExtra under the same key.
     */
    public static void newInstance(Context context, Content content) {
        Intent intent = new Intent(context, ShiTingDetailActivity.class);
        intent.putExtra("EXTRA_CONTENT", content);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shiting_detail;
    }

    @Override
    protected boolean hasStatusBar() {
        // Returns false, so the status bar area is handled by the ImmersionBar setup in
        // initEventAndData, which uses viewTop as its placeholder.
        return false;
    }
//app数据收集相关
    private int contentId;
    private String detailTitle;
    private String shareUrl;
    private String columnName;
    private String content_type;
    private String isOriginal;
    private String keyWord;

    /**
     * Order matters here: initContent must run before loadProgramVideoMaterialIndexInfo because
     * that method needs contentId, and initVideoPlayer and initAdapter must run before any
     * response arrives, since the callbacks use the player and the adapter.
     */
    @Override
    protected void initEventAndData() {
        mWrapToolbar =findViewById(R.id.wrapToolbar);
        mPlayerLive = findViewById(R.id.player_live);
        mSrvRefresh = findViewById(R.id.srv_refresh);
        llReviewDate = findViewById(R.id.ll_review_date);
        srLayout = findViewById(R.id.sr_layout);
        tvTitleContent = findViewById(R.id.tv_title_content);
        tvSource = findViewById(R.id.tv_source);
        tvDate = findViewById(R.id.tv_date);
        viewTop = findViewById(R.id.view_top);
        emptyLayout = findViewById(R.id.emptyView);
        rlContainer = findViewById(R.id.rl_container);

        decorView = getWindow().getDecorView();

        // Uses viewTop as the status bar placeholder with dark status bar text, so the layout can
        // draw under the system bar without a real status bar inset.
        ImmersionBar
                .with(this)
                .statusBarView(viewTop)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mWrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                // Both fields are reset to empty strings when the index response is empty, so in
                // that state the share button silently does nothing.
                if (TextUtils.isEmpty(specialJSONSpecialTitle) || TextUtils.isEmpty(specialJSONShareUrl)) {
                    return;
                }
                //分享链接带上当前节目日期，不改动原链接
                final String shareUrlWithDate = specialJSONShareUrl + "&pdate=" + programPlayDateStr;
                // The date is appended as a pdate query parameter joined with "&". If no date has
                // been resolved yet, the suffix is just "&pdate=". Only the title, subtitle, URL
                // and image carry data; the other Shareable getters return null or 0.
                OpenHandler.openShareDialog(ShiTingDetailActivity.this, new Shareable() {
                    @Override
                    public String getShareTitle() {
                        return specialJSONSpecialTitle;
                    }

                    @Override
                    public String getShareSubTitle() {
                        return specialJSONIntroduction;
                    }

                    @Override
                    public String getShareUrl() {
                        return shareUrlWithDate;
                    }

                    @Override
                    public String getShareImg() {
                        return specialJSONSharePictureUrl;
                    }

                    @Override
                    public String getSortName() {
                        return null;
                    }

                    @Override
                    public int getYiwenId() {
                        return 0;
                    }

                    @Override
                    public int getId() {
                        return 0;
                    }

                    @Override
                    public int getContentType() {
                        return 0;
                    }
                }, 0);
            }
        });

        // Tapping the date row opens a picker, but only after an index response has supplied a
        // nonzero specialId.
        llReviewDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDateView();
            }
        });
        initContent(getIntent());
        initVideoPlayer();
        initAdapter();
        // Starts from page one with the column id, type and date cleared, so the first index
        // request lets the server choose the date.
        page.setFirstPage();
        //默认传0
        specialId = 0;
        specialType = 0;
        programPlayDateStr = "";
        // The empty layout shows status 1 while the first index request runs; the response handler
        // later switches it to 1001, 2 or 3.
        emptyLayout.setEmptyStatus(1);
        loadProgramVideoMaterialIndexInfo();
    }

    /**
     * Before any index response, or after one without specialJSON, specialId is still 0, so a tap
     * here has no effect.
     */
    private void loadDateView() {
        if (specialId != 0) {//调用全部日期集合接口
            getAllProgramVideoMaterialDate();
        }

    }

    /**
     * Without the extra, every field keeps its previous value; on a first launch that leaves
     * contentId at 0, which stops both loads that check it.
     */
    private void initContent(Intent intent) {
        if (intent.hasExtra("EXTRA_CONTENT")) {
            Content content = (Content) intent.getSerializableExtra("EXTRA_CONTENT");
            contentId = content.getContentId();
            columnName = content.getColumnName();
            content_type = content.getContent_type();
            detailTitle = content.getTitle();
            shareUrl = content.getShareUrl();
            isOriginal = content.getIsOriginal();
            keyWord = content.getKeyWord();
        }
    }

    /**
     * Lets a new content item reuse this activity: the content is read again and the same
     * reset-and-load sequence as in initEventAndData runs, without changing the empty layout
     * status first.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
        page.setFirstPage();
        //默认传0
        specialId = 0;
        specialType = 0;
        programPlayDateStr = "";
        loadProgramVideoMaterialIndexInfo();
    }


    private void initAdapter() {
        baseBinderAdapter = new BaseBinderAdapter();
        // Only ProgramVideoMaterialPageListBean has a binder, so the adapter data must contain
        // only that type; the click handler also checks for it before casting.
        baseBinderAdapter.addItemBinder(ProgramVideoMaterialPageListBean.class, new ProgramVideoMaterialPageListBinder());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mSrvRefresh.setLayoutManager(linearLayoutManager);
        mSrvRefresh.setAdapter(baseBinderAdapter);
        //item的点击事件
        baseBinderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Object objectList = adapter.getData().get(position);
                if (objectList instanceof ProgramVideoMaterialPageListBean) {
                    ProgramVideoMaterialPageListBean programVideoListBean = (ProgramVideoMaterialPageListBean) objectList;
                    if (programVideoListBean == null) {
                        return;
                    }
                    int contentId = programVideoListBean.getContentId();
                    int id = programVideoListBean.getId();
                    String contentTitle = programVideoListBean.getContentTitle();
                    int contentType = programVideoListBean.getContentType();
                    Content content = new Content();
                    content.setContentId(contentId);
                    content.setContentType(contentType);
                    content.setShareUrl(programVideoListBean.getShareUrl());
                    content.setYiwen_id(programVideoListBean.getYiwen_id());
                    content.setId(id);
                    content.setTitle(contentTitle);
                    content.setFromFlag(1);
                    content.setTitle(programVideoListBean.getContentTitle());
                    content.setContent_type(programVideoListBean.getContent_type());
                    content.setColumnName(programVideoListBean.getColumnName());
                    content.setKeyWord(programVideoListBean.getKeyword());
                    content.setIsOriginal(programVideoListBean.getIs_original());
                    OpenHandler.openVideoDetailActivity(mContext, content, -1);
                }
            }
        });
        // Pull-to-refresh clears the date as well, so the list goes back to whatever date the
        // server resolves by default instead of the one picked last.
        srLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                //重置初始值为0
                specialId = 0;
                specialType = 0;
                programPlayDateStr = "";
                loadProgramVideoMaterialIndexInfo();
            }
        });
        // Load-more skips the index request and pages straight through the clip list, using the
        // specialId, specialType and date left by the last index response.
        srLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadProgramVideoMaterialPage();
            }
        });
        // Unlike refresh, a retry keeps programPlayDateStr, so it reloads the date that was
        // selected when the failure happened.
        emptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                //重置初始值为0
                specialId = 0;
                specialType = 0;
                loadProgramVideoMaterialIndexInfo();
            }
        });
    }

    /**
     * The request map is built inside Observable.create, so contentId and programPlayDateStr are
     * read when the subscription runs, not when the chain is assembled. The map is then passed
     * through flatMap to BaseModel. Only a successful response (suc == 1) with data updates the
     * fields and the player.
     */
    private void loadProgramVideoMaterialIndexInfo() {
        if (contentId <= 0) {
            return;
        }
        try {
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
                Map<String, Object> map = new HashMap<>();
                map.put("contentId", contentId);
                map.put("programPlayDateStr", programPlayDateStr);//栏目的日期类型
                e.onNext(map);
                e.onComplete();
            }).flatMap(map -> BaseModel.instance().getProgramVideoMaterialIndexInfo(map))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String stringContent) {
                            super.onNext(stringContent);
                            if (!TextUtils.isEmpty(stringContent)) {
                                emptyLayout.setEmptyStatus(1001);
                                // The detail title is passed to the parser with the raw response
                                // text; the result is used without a null check, unlike the page
                                // response parser.
                                ProgramVideoMaterialIndexInfoBean programVideoMaterialIndexInfoBean = JsonParser.parseProgramVideoMaterialIndexInfo(stringContent, detailTitle);
                                if (programVideoMaterialIndexInfoBean.getSuc() == 1) {
                                    ProgramVideoMaterialIndexInfoBean.DataBean data = programVideoMaterialIndexInfoBean.getData();
                                    if (data != null) {
                                        ProgramSpecialJSONBean specialJSON = data.getSpecialJSON();
                                        if (specialJSON != null) {
                                            // Overwrites the zeros set before the request; these
                                            // values drive loadDateView and the page request that
                                            // follows in onComplete.
                                            specialId = specialJSON.getId();
                                            specialType = specialJSON.getSpecialType();
                                            specialJSONShareUrl = specialJSON.getShareUrl();
                                            specialJSONSharePictureUrl = specialJSON.getSharePictureUrl();
                                            specialJSONIntroduction = specialJSON.getIntroductionText();
                                            mWrapToolbar.setMainTitle(specialJSON.getSpecialTitle());
                                        }
                                        // Replaces the requested date with the date the server
                                        // resolved, so later load-more requests and the share link
                                        // use the date that is actually shown.
                                        programPlayDateStr = data.getProgramPlayDateStr();
                                        ProgramWholeProgramVideoMaterialBean wholeProgramVideoMaterialBean = data.getWholeProgramVideoMaterial();
                                        if (wholeProgramVideoMaterialBean != null) {
                                            wholeProgramVideoMaterialId = wholeProgramVideoMaterialBean.getId();//整期id
                                            specialJSONSpecialTitle = wholeProgramVideoMaterialBean.getContentTitle();
                                        }
                                        // Called even when the whole-program material is missing;
                                        // updateVideoUI then sets empty status 3 and leaves the
                                        // player unchanged.
                                        updateVideoUI(wholeProgramVideoMaterialBean);
                                    }
                                }
                            } else {
                                // With an empty response the share fields are cleared so the share
                                // button stops early, but onComplete still starts the page
                                // request.
                                Log.d("栏目列表 ：", "返回结果为空");
                                //返回空，防止分享失败
                                specialJSONSpecialTitle = "";
                                specialJSONShareUrl = "";
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            emptyLayout.setEmptyStatus(2);
                            srLayout.finishLoadMore();
                            srLayout.finishRefresh();
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            loadProgramVideoMaterialPage();
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header from the whole-program material. The cover is the url of the first image,
     * if there is one; the play URL defaults to an empty string when playInfo is absent.
     */
    private void updateVideoUI(ProgramWholeProgramVideoMaterialBean wholeProgramVideoMaterial) {
        if (wholeProgramVideoMaterial == null) {
            emptyLayout.setEmptyStatus(3);
            return;
        }
        String videoCover = "";
        List<ProgramWholeProgramVideoMaterialBean.ImgListBean> imgList = wholeProgramVideoMaterial.getImgList();
        if (imgList != null && imgList.size() > 0) {
            ProgramWholeProgramVideoMaterialBean.ImgListBean imgListBean = imgList.get(0);
            if (imgListBean != null) {
                videoCover = imgListBean.getUrl();
                imgListBean.getBigUrl();
            }
        }
        String playUrl = "";
        ProgramWholeProgramVideoMaterialBean.PlayInfoBean playInfo = wholeProgramVideoMaterial.getPlayInfo();
        if (playInfo != null) {
            playUrl = playInfo.getPlayUrl();
        }
        String contentTitle = wholeProgramVideoMaterial.getContentTitle();
        // This local shadows the field of the same name and is used only for the date label; the
        // field set by the index response is left alone.
        String programPlayDateStr = wholeProgramVideoMaterial.getProgramPlayDateStr();
        String source = wholeProgramVideoMaterial.getSource();
        // The title and date labels change only when the new values are non-empty, so an empty
        // value leaves the text from the previous load on screen; the source label is hidden
        // instead.
        if (!TextUtils.isEmpty(contentTitle)) {
            tvTitleContent.setText(contentTitle);
        }
        if (!TextUtils.isEmpty(source)) {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(source);
        } else {
            tvSource.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(programPlayDateStr)) {
            tvDate.setText(programPlayDateStr);
        }
        initVideoModel(videoCover, playUrl, contentTitle);
    }

    /**
     * Nothing is requested when no column id, column type or date is known. For example, an index
     * response with no specialJSON and no date leaves 0, 0 and an empty date, so this only stops
     * the refresh and load-more spinners.
     */
    private void loadProgramVideoMaterialPage() {
        if (specialId <= 0 && specialType <= 0 && TextUtils.isEmpty(programPlayDateStr)) {
            srLayout.finishLoadMore();
            srLayout.finishRefresh();
            return;
        }
        // A new list is created for each call and captured by the observer, so each response adds
        // only its own rows to the adapter.
        List<ProgramVideoMaterialPageListBean> objectListTemp = new ArrayList<>();
        try {
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
                Map<String, Object> map = new HashMap<>();
                map.put("specialId", specialId);
                map.put("specialType", specialType);
                map.put("programPlayDateStr", programPlayDateStr);
                // Reads wholeProgramVideoMaterialId at subscription time, after the index response
                // has set it, and records the value that was sent.
                mWholeProgramVideoMaterialId = wholeProgramVideoMaterialId;
                map.put("wholeProgramVideoMaterialId", mWholeProgramVideoMaterialId);
                map.put("pageNo", page.getPageNo());
                map.put("pageSize", page.getPageSize());
                e.onNext(map);
                e.onComplete();
            }).flatMap(map -> BaseModel.instance().getProgramVideoMaterialPage(map))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String stringContent) {
                            super.onNext(stringContent);
                            if (!TextUtils.isEmpty(stringContent)) {
                                ProgramVideoMaterialPageBean programVideoMaterialPageBean = JsonParser.parseProgramVideoMaterialPage(stringContent);
                                if (programVideoMaterialPageBean != null) {
                                    ProgramVideoMaterialPageBean.DataBean programVideoMaterialPageDataBean = programVideoMaterialPageBean.getData();
                                    if (programVideoMaterialPageDataBean != null) {
                                        List<ProgramVideoMaterialPageListBean> list = programVideoMaterialPageDataBean.getList();
                                        objectListTemp.addAll(list);
                                        // Page one replaces the adapter contents, and later pages
                                        // append. Because the page cursor is reset before each new
                                        // load, a date change or a refresh clears the old rows.
                                        if (page.isFirstPage()) {
                                            baseBinderAdapter.setList(objectListTemp);
                                        } else {
                                            baseBinderAdapter.addData(objectListTemp);
                                        }
                                    }
                                }
                            } else {
                                Log.d("栏目列表 ：", "返回结果为空");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            srLayout.finishLoadMore();
                            srLayout.finishRefresh();
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // The spinners are stopped on both completion and error, so a
                            // load-more never stays stuck even when the response body is empty.
                            srLayout.finishLoadMore();
                            srLayout.finishRefresh();
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures the embedded player once. Orientation handling starts disabled and is turned on
     * in onPrepared, according to the player's rotate-with-system setting, which this builder sets
     * to false. The fullscreen button forces landscape through OrientationUtils.
     */
    private void initVideoPlayer() {
        orientationUtils = new OrientationUtils(this, mPlayerLive);
        orientationUtils.setEnable(false);//禁用重力旋转
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setRotateWithSystem(false)
                .setLockLand(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    // isPlay is set here and cleared on error or completion, which lets
                    // onConfigurationChanged ignore rotation when nothing is playing.
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        orientationUtils.setEnable(mPlayerLive.isRotateWithSystem());
                        isPlay = true;
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        isPlay = false;
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        isPlay = false;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            orientationUtils.setEnable(!lock);
                        }
                    }
                }).build(mPlayerLive);
        mPlayerLive.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                mPlayerLive.startWindowFullscreen(ShiTingDetailActivity.this, true, true);
            }
        });
        //隐藏返回键
        mPlayerLive.getBackButton().setVisibility(View.GONE);
        //隐藏标题
        mPlayerLive.getTitleTextView().setVisibility(View.GONE);
        // Tapping the center start button starts the player using whatever source initVideoModel
        // last set up.
        mPlayerLive.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPlayerLive.startPlayLogic();
            }
        });
    }

    /**
     * Each call creates a fresh ImageView as the thumbnail and loads the cover into it with Glide,
     * then replaces the player's source with a new VodVideoModel built from the title, play URL
     * and cover.
     */
    private void initVideoModel(String videoCover, String playUrl, String contentTitle) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loaderImage(mContext, videoCover, imageView);
        mPlayerLive.setThumbImageView(imageView);
        VodVideoModel vodVideoModel = new VodVideoModel(contentTitle, playUrl, videoCover, false);
        mPlayerLive.setUp(vodVideoModel);
    }

    /**
     * Rotation is forwarded to the player only while a video is playing and the activity is not
     * paused, so rotating the device with an idle or backgrounded player does nothing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            mPlayerLive.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Fetches the dates that have programs for the current column and shows them in a three-column
     * picker. If that request fails, a plain date picker is shown instead. Either way, the chosen
     * date becomes programPlayDateStr and the index load runs again.
     */
    private void getAllProgramVideoMaterialDate() {
        if (contentId <= 0) {
            return;
        }
        try {
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                    Map<String, Object> map = new HashMap<>();
                    map.put("specialId", specialId);
                    map.put("specialType", specialType);
                    e.onNext(map);
                    e.onComplete();
                }
            }).flatMap(new Function<Map<String, Object>, Observable<String>>() {
                @Override
                public Observable<String> apply(Map<String, Object> map) throws Exception {
                    return BaseModel.instance().getAllProgramVideoMaterialDate(map);
                }
            }).compose(RxSchedulers.<String>handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String stringContent) {
                            super.onNext(stringContent);
                            if (!TextUtils.isEmpty(stringContent)) {
                                // The three option lists are fields shared across calls, so they
                                // are cleared first; otherwise each tap on the date row would add
                                // the same options again.
                                options1Items.clear();
                                options2Items.clear();
                                options3Items.clear();

                                Gson gson = new Gson();
                                AllProgramVideoMaterialDateBean allProgramVideoMaterialDateBean = gson.fromJson(stringContent, AllProgramVideoMaterialDateBean.class);
                                if (allProgramVideoMaterialDateBean != null) {
                                    AllProgramVideoMaterialDateBean.DataBean data = allProgramVideoMaterialDateBean.getData();
                                    if (data != null) {
                                        List<AllProgramVideoMaterialDateBean.DataBean.ListBean> list = data.getList();
                                        if (list != null && list.size() != 0) {


                                            // Builds parallel nested lists: options2Items[i] holds
                                            // the second-level values under top-level entry i, and
                                            // options3Items[i][j] holds the third-level values
                                            // under second-level entry j of entry i. The picker's
                                            // indexes depend on these positions lining up.
                                            for (int i = 0; i < list.size(); i++) {//遍历出一级对象
                                                options1Items.add(list.get(i).getValue());
                                                List<String> list1 = new ArrayList<>();
                                                List<List<String>> list2 = new ArrayList<>();

                                                List<AllProgramVideoMaterialDateBean.DataBean.ListBean.ChildrenBeanX> children = list.get(i).getChildren();
                                                for (int j = 0; j < children.size(); j++) {//遍历出二级对象
                                                    list1.add(children.get(j).getValue());
                                                    List<String> list3 = new ArrayList<>();

                                                    List<AllProgramVideoMaterialDateBean.DataBean.ListBean.ChildrenBeanX.ChildrenBean> childrenBeans = list.get(i).getChildren().get(j).getChildren();
                                                    for (int k = 0; k < childrenBeans.size(); k++) {//遍历出三级对象
                                                        list3.add(childrenBeans.get(k).getValue());
                                                    }
                                                    list2.add(list3);

                                                }
                                                options2Items.add(list1);
                                                options3Items.add(list2);
                                            }

                                            PickCustomOptions.showPickView(mContext, new OnOptionsSelectListener() {
                                                @Override
                                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                                    //返回的分别是三个级别的选中位置
                                                    Log.e("wlr===", options1Items.get(options1) + "-"
                                                            + options2Items.get(options1).get(option2) + "-"
                                                            + options3Items.get(options1).get(option2).get(options3));
                                                    // Joins the three selected values with "-": choosing
                                                    // A, then B, then C gives "A-B-C". The index request
                                                    // is then sent with that date and with the column id
                                                    // and type cleared, from page one.
                                                    programPlayDateStr = options1Items.get(options1) + "-"
                                                            + options2Items.get(options1).get(option2) + "-"
                                                            + options3Items.get(options1).get(option2).get(options3);
                                                    page.setFirstPage();
                                                    //重置初始值为0
                                                    specialId = 0;
                                                    specialType = 0;
                                                    loadProgramVideoMaterialIndexInfo();
                                                }
                                            }, options1Items, options2Items, options3Items);
                                        } else {
                                            // An empty date list shows a toast and opens no
                                            // picker, so the selected date stays the same.
                                            ToastUtils.showToast("近三年暂无节目数据");
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                            //接口出错时改用日期选择器
                            PickCustomOptions.showTimePickView(mContext, rlContainer, new OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    programPlayDateStr = simpleDateFormat.format(date);

                                    page.setFirstPage();
                                    //重置初始值为0
                                    specialId = 0;
                                    specialType = 0;
                                    loadProgramVideoMaterialIndexInfo();
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Backing data for the three-level date picker; it is rebuilt in full on each successful date
     * response and indexed in onOptionsSelect.
     */
    protected List<String> options1Items = new ArrayList<>();
    protected List<List<String>> options2Items = new ArrayList<>();
    protected List<List<List<String>>> options3Items = new ArrayList<>();


    /**
     * The activity is put back in portrait first. If the player was in window fullscreen,
     * backFromWindowFull exits it and the back press ends there; otherwise the activity closes
     * normally.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * isPause is set after the player pauses, so a configuration change while in the background is
     * not forwarded to the player.
     */
    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        isPause = false;
    }

    /**
     * Releases every GSY player and the orientation listener so they do not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * Paired with pageStartTrack in onStart to measure browsing time. Both calls use the same
     * article id, built from the SPECIAL type and contentId, and the same tracking fields read
     * from the incoming Content.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SensorsUtilDataAPP.pageEndTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.SPECIAL, contentId, 0),
                getString(R.string.track_detail_shiting), detailTitle, shareUrl, columnName, content_type, keyWord);
    }

    @Override
    public void onStart() {
        super.onStart();
        /**
         * 浏览时长
         */
        SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.SPECIAL, contentId, 0),
                getString(R.string.track_detail_shiting), detailTitle, shareUrl, columnName, content_type, keyWord);

    }
}
