/*
 * Shows one topic page. It reads the topic id and tracking fields from the launching intent,
 * builds a header view with a cover image, intro text, column labels and a video slot, then
 * fetches the topic from BaseModel and fills a list that loads in one request through a
 * SpecialAdapter. The JSON reply yields the Special, a theme number that picks the header layout,
 * and column style data for the adapter. Poster info in the same reply decides whether the header
 * shows a still image, an on-demand player or a live player, and where a cover tap leads. Player
 * lifecycle, picture-in-picture, status-bar handling on rotation and page-view tracking on start
 * and stop are built on those players and fields.
 */
package com.dornevex.mobileplus.ui.special;

import android.Manifest;
import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Rational;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.ColumnTemplateStyleData;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.PosterInfoBean;
import com.dornevex.mobileplus.bean.Special;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.styletype.StyleType;
import com.dornevex.mobileplus.styletype.TemplateStyle;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.news.NewsListContainerActivity;
import com.dornevex.mobileplus.ui.news.adapter.SpecialAdapter;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.dornevex.mobileplus.utils.Utils;
import com.dornevex.mobileplus.view.LoadMoreRecyclerView;
import com.dornevex.mobileplus.view.RatioImageView;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.live.LiveVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.SpeedUpOrRewindVodVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodOperateListener;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SpecialActivity extends BaseActivityByDust implements View.OnClickListener {

    public static final String EXTRA_SPECIALID = "specialId";
    public static final String EXTRA_SPECIAL_NAME = "special_name";
    public static final String EXTRA_SPECIAL_TYPE = "specialType";
    public static final String EXTRA_CONTENT = "EXTRA_CONTENT";

    /**
     * Filled only when the intent carries EXTRA_CONTENT, and read only by the tracking calls in
     * onStart and onStop. Without that extra all four stay null and are passed on as null.
     */
    private String shareUrl, keyWord, columnName, content_type;
    private int specialId;
    private String specialName;
    private Special special;
    private RatioImageView imageView;
    private int theme_style;
    private String json;
    private View headerView;
    /**
     * Sent as the pageSize request parameter. Load-more is switched off, so no second page is ever
     * asked for.
     */
    int pageSize = 5;
    private View divider_line;
    private boolean isOpen;
    /**
     * The line limit used when the intro is expanded. The pre-draw listener in addViewData
     * replaces it with the measured line count. The value 100 applies only if that measurement
     * never ran.
     */
    private int desTotoalCount = 100;
    /**
     * Used only by the error handler, which rolls the page back after a failed request.
     */
    private Page page = new Page();
    private ColumnTemplateStyleData columnTemplateStyleData;
    /**
     * mShouldScroll and mToPosition hold the pending second step of smoothMoveToPosition. The
     * scroll listener in init runs that step once scrolling goes idle.
     */
    private boolean mShouldScroll;
    private int mToPosition;

    /**
     * rlVideoContainer holds whichever player was added last. cltop_content is hidden in
     * picture-in-picture so that only the video stays on screen.
     */
    public RelativeLayout rlVideoContainer;
    public ViewGroup cltop_content;
    /**
     * 播放器
     */
    private SpeedUpOrRewindVodVideoPlayer vodVideoPlayer;
    private LiveVideoPlayer liveVideoPlayer;
    private PosterInfoBean posterInfoBean;

    @Override
    protected void initEventAndData() {
        init();
    }

    private void init() {
        title.setText("专题");
        back.setOnClickListener(this);
        // Defaults to 0 when the extra is missing. That 0 is then sent as contentId and used in
        // tracking.
        specialId = getIntent().getIntExtra(EXTRA_SPECIALID, 0);
        specialName = getIntent().getStringExtra(EXTRA_SPECIAL_NAME);

        if (getIntent().hasExtra(EXTRA_CONTENT)) {
            Content content = (Content) getIntent().getSerializableExtra(EXTRA_CONTENT);
            shareUrl = content.getShareUrl();
            keyWord = content.getKeyWord();
            columnName = content.getColumnName();
            content_type = content.getContent_type();
        }
        // Found by hand rather than injected. It must be set before any picture-in-picture change,
        // because that code hides and shows it.
        app_special_top_bar = (ViewGroup) findViewById(R.id.app_special_top_bar);
        // Must run before requestData and initOnClick. bindData, addViewData and the cover click
        // handler all use the header views and players created here.
        addTopViewData();

        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Paging is disabled because one request delivers every column of the topic.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setAutoLoadMore(false);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // Completes a two-step jump. When the target lay below the screen, the first smooth scroll
        // only brings it into view at the bottom. Once the list goes idle, the flag triggers a
        // second call that lines the item's top up with the list top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The flag is cleared before the call, so the follow-up runs only once per jump.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }
        });
        requestData();
        initOnClick();
    }

    private void addTopViewData() {
        // Inflated without a parent. It appears only when addViewData sets it as the list header.
        headerView = getLayoutInflater().inflate(R.layout.base_topic_top, null, false);
        imageView = headerView.findViewById(R.id.top_image);
        special_intro = headerView.findViewById(R.id.tv_topic_introduce);
        lin_intro = headerView.findViewById(R.id.lin_intro);
        special_label = headerView.findViewById(R.id.special_label);
        special_intro_show_all = headerView.findViewById(R.id.special_intro_show_all);
        divider_line = headerView.findViewById(R.id.divider_line);
        rlVideoContainer = headerView.findViewById(R.id.ll_video_player);
        cltop_content = headerView.findViewById(R.id.cltop_content);
        special_intro_show_all.setOnClickListener(this);
        /*初始化播放器*/
        initVodPlayer();
        initLivePlayer();
    }

    /**
     * Builds one tappable label per column. The column index is kept in the tag, and a tap scrolls
     * to that index plus 1. For example, the third label (tag 2) scrolls to list position 3.
     */
    private View crateLable(Column column, final int position) {
        TextView label = new TextView(this);
        label.setGravity(Gravity.CENTER);
        label.setText(column.getName());
        label.setTextSize(14);
        label.setTag(position);
        label.setTextColor(getResources().getColor(R.color.text_80));
        label.setBackgroundResource(R.drawable.special_label_selector);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smoothMoveToPosition(recyclerView, (int) v.getTag() + 1);
            }
        });
        // Converted from dp, so the padding is 4dp top and bottom and 8dp left and right. The
        // margins below are 6dp at the sides and 10dp on top.
        int paddingV = Utils.dip2px(this, 4);
        int paddingH = Utils.dip2px(this, 8);
        ViewCompat.setPaddingRelative(label, paddingH, paddingV, paddingH, paddingV);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(Utils.dip2px(this, 6), Utils.dip2px(this, 10), Utils.dip2px(this, 6), 0);
        label.setLayoutParams(params);
        return label;
    }

    /**
     * Fields marked with ViewInject are bound from the activity layout. special_label,
     * special_intro, lin_intro and special_intro_show_all are found in the header view in
     * addTopViewData instead.
     */
    @ViewInject(R.id.back)
    ImageView back;
    @ViewInject(R.id.title)
    TextView title;
    public ViewGroup app_special_top_bar;
    FlexboxLayout special_label;
    @ViewInject(R.id.loading_layout)
    private LinearLayout progressBarMiddle;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    LoadMoreRecyclerView recyclerView;
    private TextView special_intro;
    private LinearLayout lin_intro;
    ImageView special_intro_show_all;

    /**
     * A pull-to-refresh re-runs the whole request. On success bindData builds a fresh adapter, so
     * the refresh replaces the list rather than adding to it.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            requestData();
        }
    };

    /**
     * Shows the middle loader and then subscribes to the topic request. The loader and the refresh
     * spinner are turned off in onComplete or onError. memberId is added only for a logged-in
     * user, so anonymous requests carry just contentId and pageSize.
     */
    private void requestData() {
        progressBarMiddle.setVisibility(View.VISIBLE);
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("contentId", specialId);
            map.put("pageSize", pageSize);
            User user = User.getInstance();
            if (user != null && user.isLogined()) {
                map.put("memberId", user.getUserId());
            }
            // The subscription is registered with the composite disposable that the base class
            // provides.
            getComPositeDisposable().add(BaseModel.instance().getSpecialContentById(map)
                    .subscribeWith(new CommonObserverSubscriber<String>() {

                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            // Any parse failure is caught and printed here, so bindData is skipped
                            // but the stream still ends. If it completes normally, onComplete then
                            // hides the loader.
                            try {
                                // Keeps the whole raw reply in the field. The local json declared
                                // below shadows this field inside the callback.
                                json = s;
                                JSONObject jsonObject = JsonParser.filterData(s);
                                String message = jsonObject.getString("message");
                                JSONObject jsonObject1 = jsonObject.getJSONObject("specialContentStyle");
                                // This local holds only the specialContentStyle object as a
                                // string, which Gson turns into ColumnTemplateStyleData.
                                String json = jsonObject1.toString();
                                special = JsonParser.getSpecialContentById(s);
                                TemplateStyle style = JsonParser.getTemplateTheme(s);
                                // The theme number chooses the header layout in addViewData: 0 for
                                // a plain intro, 1 for labels plus a collapsible intro. Other
                                // values leave those views as the layout sets them.
                                theme_style = StyleType.typeTheme(style.getStyle());
                                columnTemplateStyleData = JsonParser.gson.fromJson(json, ColumnTemplateStyleData.class);
                                bindData(special);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            // On failure the refresh spinner and the loader are reset the same way
                            // as in onComplete, so the user can pull to retry.
                            if (page != null) {
                                page.rollBackPage();
                            }
                            if (recyclerView != null) {
                                recyclerView.notifyLoadFaild();
                            }
                            if (progressBarMiddle != null) {
                                progressBarMiddle.setVisibility(View.GONE);
                            }
                            swipeRefreshLayout.setRefreshing(false);
                            ToastUtils.showToast("加载失败！");
                        }

                        @Override
                        public void onComplete() {
                            if (progressBarMiddle != null) {
                                progressBarMiddle.setVisibility(View.GONE);
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early on a null Special, which leaves the current list in place. Otherwise it builds
     * a new adapter from the parsed theme, the style data and the columns. addViewData runs after
     * the adapter is set because it assigns the header to the list.
     */
    private void bindData(Special special) {
        if (special == null) {
            return;
        }
        recyclerView.setLoadMoreEnable(false);
        SpecialAdapter adapter = new SpecialAdapter(this);
        adapter.setCountId(specialId);
        adapter.setTemplateStyle(theme_style);
        adapter.setColumnTemplateStyleData(columnTemplateStyleData);
        adapter.setColumns(special.getColumns());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        addViewData();
    }

    private void moveToPosition(int position) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (position <= lastItem) {
            int movePosition = position - firstItem;
            //获取要移动到的项的顶部离RecyclerView顶部的距离
            int top = recyclerView.getChildAt(movePosition).getTop();
            //最后调用recyclerView的scrollBy来滑动到指定位置
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    private void addViewData() {
        // The header is dropped only when all three are absent: no image URL, no columns (null or
        // empty) and no summary. If any one is present, the header is shown.
        if (TextUtils.isEmpty(special.getImgUrl()) && (special.getColumns() == null || special.getColumns().size() <= 0) && TextUtils.isEmpty(special.getSummary())) {
            recyclerView.setHeaderView(null);
        } else {
            recyclerView.setHeaderView(headerView);
            GlideUtils.loaderGifORImage(context, special.getImgUrl(), imageView);
            if (theme_style == 0) {
                special_label.setVisibility(View.GONE);
                special_intro_show_all.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(special.getSummary())) {
                    lin_intro.setVisibility(View.VISIBLE);
                    special_intro.setText(special.getSummary());
                } else {
                    lin_intro.setVisibility(View.GONE);
                }
            } else if (theme_style == 1) {
                special_label.setVisibility(View.VISIBLE);
                if (special.getColumns() != null) {
                    // Old labels are removed first. Without this, each refresh would add another
                    // copy of every column label.
                    special_label.removeAllViews();
                    for (int i = 0; i < special.getColumns().size(); i++) {
                        special_label.addView(crateLable(special.getColumns().get(i), i));
                    }
                }
                if (!TextUtils.isEmpty(special.getSummary())) {
                    lin_intro.setVisibility(View.VISIBLE);
                    special_intro.setText(special.getSummary());
                    // The limit is lifted before measuring, so getLineCount in the pre-draw pass
                    // reports the full length of the text.
                    special_intro.setMaxLines(Integer.MAX_VALUE);
                    // Each bind starts collapsed with the expand arrow, because the toggle state
                    // must match the 3-line clamp applied below.
                    isOpen = false;
                    special_intro_show_all.setImageResource(R.mipmap.btn_expand);
                    ViewTreeObserver vto = special_intro.getViewTreeObserver();
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        // Runs once: it removes itself, then records the real line count. For
                        // example, a 7-line summary stores 7, is clamped to 3 lines and shows the
                        // toggle, which can later expand it back to 7. Returning false cancels
                        // this draw, so the next one uses the new limits.
                        public boolean onPreDraw() {
                            special_intro.getViewTreeObserver().removeOnPreDrawListener(this);
                            desTotoalCount = special_intro.getLineCount();
                            if (special_intro.getLineCount() > 3) {
                                special_intro.setMaxLines(3);
                                special_intro_show_all.setVisibility(View.VISIBLE);
                            } else {
                                // Text of 3 lines or fewer is pinned to its own line count, and
                                // the toggle stays in the state the layout gave it.
                                special_intro.setLines(special_intro.getLineCount());
                            }
                            return false;
                        }
                    });
                } else {
                    lin_intro.setVisibility(View.GONE);
                    special_intro_show_all.setVisibility(View.GONE);
                }
            }
        }
        // Stores the poster info in the field that the cover click handler reads. Resource type 0
        // shows the still image, 1 an on-demand video and 2 a live stream. Any other value leaves
        // the header as it is.
        if (special != null && (posterInfoBean = special.getPosterInfoBean()) != null) {
            int resourceType = posterInfoBean.getResourceType();
            if (resourceType == 0) {/*无*/
                rlVideoContainer.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(special.getImgUrl())) {
                    imageView.setVisibility(View.VISIBLE);
                    // Loads the cover again through the tjbase loader after making the view
                    // visible.
                    com.tj.tjbase.utils.gilde.GlideUtils.loadImage(imageView, special.getImgUrl());
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else if (resourceType == 1) {
                rlVideoContainer.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                /*视频播放器*/
                initVodPlayer();
                String title = posterInfoBean.getContentName();
                String path = posterInfoBean.getVideoUrl();
                String thumb = posterInfoBean.getVideoPicUrl();
                /*封面照片*/
                if (TextUtils.isEmpty(thumb)) {
                    thumb = special.getImgUrl();
                }
                VodVideoModel vodVideoModel = new VodVideoModel(title, path, thumb, false);
                initVodPlayerModel(vodVideoModel);
            } else if (resourceType == 2) {
                rlVideoContainer.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                String title = posterInfoBean.getContentName();
                String path = posterInfoBean.getResourceLiveUrl();
                String thumb = posterInfoBean.getVideoPicUrl();
                /*封面照片*/
                if (TextUtils.isEmpty(thumb)) {
                    thumb = special.getImgUrl();
                }
                LiveVideoModel liveVideoModel = new LiveVideoModel(title, path, thumb);
                // Creates a new live player in place of the current one before its model is
                // applied.
                initLivePlayer();
                initLivePlayerModel(liveVideoModel);
            }
        }
    }

    /*封面图点击：按类型打开链接、内容或栏目*/
    private void initOnClick() {
        // Does nothing until a reply has filled posterInfoBean. Type 1 opens the link URL, type 2
        // opens the content given by id and type, and type 3 opens the channel list. Any other
        // type is ignored.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (posterInfoBean == null) {
                    return;
                }
                int type = posterInfoBean.getType();
                if (type == 1) {
                    OpenHandler.openWeb(SpecialActivity.this, posterInfoBean.getLinkUrl());
                } else if (type == 2) {
                    Content content = new Content();
                    PosterInfoBean.ResultContent resultContent = posterInfoBean.getResultContent();
                    // Without a resultContent, an empty Content is passed on to openContent.
                    if (resultContent != null) {
                        content.setId(resultContent.getContentId());
                        content.setContentId(resultContent.getContentId());
                        content.setContentType(resultContent.getContentType());
                    }
                    OpenHandler.openContent(context, content);
                } else if (type == 3) {
                    NewsListContainerActivity.newInstance(getContext(),
                            posterInfoBean.getChannelId(),
                            posterInfoBean.getContentName());
                }
            }
        });
    }

    @Event(R.id.publish)
    private void shareClick(View view) {
        if (special == null) {
            return;
        }
        Content content = new Content();
        int id = special.getId();
        String title = special.getTitle();
        int contentType = special.getContentType();
        String shareUrl = special.getShareUrl();
        String imgUrl = special.getImgUrl();
        content.setId(id);
        content.setTitle(title);
        content.setShareUrl(shareUrl);
        content.setImgUrl(imgUrl);
        content.setContentType(contentType);
        OpenHandler.openShareDialog(this, content, 0);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_special;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.special_intro_show_all:
                // Toggles the intro between the 3-line clamp and the measured full count, swapping
                // the arrow image to match. isOpen is flipped last, so it always describes the
                // state just shown.
                if (!isOpen) {
                    special_intro_show_all.setImageResource(R.mipmap.btn_expand_up);
                    special_intro.setMaxLines(desTotoalCount);
                } else {
                    special_intro_show_all.setImageResource(R.mipmap.btn_expand);
                    special_intro.setMaxLines(3);
                }
                isOpen = !isOpen;
                break;
        }
    }

    /**
     * 滚动到指定位置
     *
     * @param mRecyclerView RecyclerView 对象
     * @param position      指定的位置
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        // Scrolling up, smoothScrollToPosition stops with the item at the top, so one step is
        // enough here.
        if (position < firstItem) {
            // 第一种可能:【position】位于当前屏 之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:【position】位于当前屏
            int movePosition = position - firstItem;
            // Guards the index so that getChildAt cannot return null while children are being laid
            // out.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:【position】位于当前屏 之后
            mRecyclerView.smoothScrollToPosition(position);
            // Set after the scroll call. The idle listener in init then runs this method again,
            // and by then the target falls in the on-screen case.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        // The views are updated before the superclass call. Only the on-demand player is told
        // about the mode change; the live player is left alone.
        updateViewStateInPictureModel(isInPictureInPictureMode);
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    /**
     * 画中画模式切换时更新界面
     * @param isInPictureInPictureMode 是否处于画中画模式
     */
    private void updateViewStateInPictureModel(boolean isInPictureInPictureMode) {
        // Entering picture-in-picture hides the header content and the top bar so that the window
        // shows only the video, and keeps playback going. Leaving restores both views and pauses
        // the current on-demand player.
        if (isInPictureInPictureMode){
            cltop_content.setVisibility(View.GONE);
            app_special_top_bar.setVisibility(View.GONE);
            if (vodVideoPlayer != null){
                vodVideoPlayer.enterPictureModel();
            }
            if (getCurVodPlay() != null) {
                getCurVodPlay().onVideoResume();
            }
        }else {
            cltop_content.setVisibility(View.VISIBLE);
            app_special_top_bar.setVisibility(View.VISIBLE);
            if (vodVideoPlayer != null){
                vodVideoPlayer.setIsInPictureModel(false);
            }
            if (getCurVodPlay() != null) {
                getCurVodPlay().onVideoPause();
            }
        }

    }

    /**
     * Creates a new on-demand player each time it is called. It wires its picture-in-picture and
     * screen-cast buttons, then makes it the only child of the video container.
     */
    private void initVodPlayer() {
        vodVideoPlayer = new SpeedUpOrRewindVodVideoPlayer(context);
        vodVideoPlayer.setVodOperateListener(new VodOperateListener() {
            @Override
            public void onVideoPictureClick() {
                /*进入画中画*/
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PictureInPictureParams.Builder mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
                    Rational rational = new Rational(16, 9);
                    mPictureInPictureParamsBuilder.setAspectRatio(rational);
                    enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
                }else {
                    ToastUtils.showToast("暂不支持");
                }
            }

            @Override
            public void onVideoScreenClick() {
                // 投屏
                PermissionManager.getInstance().requestEach(SpecialActivity.this, new PermissionCallBack() {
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
        if (rlVideoContainer != null) {
            rlVideoContainer.removeAllViews();
            rlVideoContainer.addView(vodVideoPlayer);
        }
    }

    /**
     * When the player has gone fullscreen, its full-window copy is the one on screen, so calls are
     * sent to that copy. Otherwise the embedded player itself is returned.
     */
    private SpeedUpOrRewindVodVideoPlayer getCurVodPlay() {
        if (vodVideoPlayer != null && vodVideoPlayer.getFullWindowPlayer() != null) {
            return (SpeedUpOrRewindVodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    /**
     * Configures whichever on-demand player is current. It sets a center-cropped cover, and
     * auto-starts playback only when the model has a non-empty path. Share and back buttons are
     * hidden, auto-rotation and the full-screen animation are off, and fullscreen locks to
     * landscape through the player's own window.
     */
    private void initVodPlayerModel(VodVideoModel vodVideoModel) {
        if (vodVideoModel != null) {
            String thumb = vodVideoModel.getThumb();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            com.tj.tjbase.utils.gilde.GlideUtils.loadImage(imageView, thumb);
            getCurVodPlay().setThumbImageView(imageView);
            if (!StringUtil.isEmpty(vodVideoModel.getPath())) {
                getCurVodPlay().setUp(vodVideoModel);
                getCurVodPlay().startPlayLogic();/*自动播放*/
            }
            /*播放中*/
            getCurVodPlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurVodPlay().startPlayLogic();
                }
            });
            getCurVodPlay().getShareView().setVisibility(View.GONE);
            getCurVodPlay().setShowFullAnimation(false);
            getCurVodPlay().setRotateViewAuto(false);
            getCurVodPlay().setLockLand(true);
            getCurVodPlay().getBackButton().setVisibility(View.GONE);
            getCurVodPlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurVodPlay().startWindowFullscreen(SpecialActivity.this, true, true);
                }
            });
        }
    }

    /**
     * Creates a new live player, hides its multi-camera control on tap, and makes it the only
     * child of the video container.
     */
    private void initLivePlayer() {
        liveVideoPlayer = new LiveVideoPlayer(context);
        liveVideoPlayer.setClickMultiCameraHide();
        if (rlVideoContainer != null) {
            rlVideoContainer.removeAllViews();
            rlVideoContainer.addView(liveVideoPlayer);
        }
    }

    private void initLivePlayerModel(LiveVideoModel liveVideoModel) {
        if (liveVideoModel != null) {
            String thumb = liveVideoModel.getThumb();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            com.tj.tjbase.utils.gilde.GlideUtils.loadImage(imageView, thumb);
            getCurLivePlay().setThumbImageView(imageView);
            // With no stream path only the cover shows, with the start and fullscreen buttons
            // hidden. The center-start listener is still attached.
            if (!StringUtil.isEmpty(liveVideoModel.getPath())) {
                getCurLivePlay().setUp(liveVideoModel);
                getCurLivePlay().startPlayLogic();
            } else {
                /*单纯显示封面*/
                getCurLivePlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
                getCurLivePlay().getCenterStart().setVisibility(View.GONE);
                getCurLivePlay().getFullscreenButton().setVisibility(View.GONE);
            }
            getCurLivePlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurLivePlay().startPlayLogic();
                }
            });
        }
        // These settings sit outside the null check, so they apply to the current live player even
        // when no model is given.
        getCurLivePlay().getBackButton().setVisibility(View.GONE);
        getCurLivePlay().setShowFullAnimation(false);
        getCurLivePlay().setRotateViewAuto(false);
        getCurLivePlay().setLockLand(true);
        getCurLivePlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurLivePlay().startWindowFullscreen(SpecialActivity.this, true, true);
            }
        });
    }

    /**
     * Works the same way as getCurVodPlay, returning the live player's full-window copy when one
     * exists.
     */
    private LiveVideoPlayer getCurLivePlay() {
        if (liveVideoPlayer != null && liveVideoPlayer.getFullWindowPlayer() != null) {
            return (LiveVideoPlayer) liveVideoPlayer.getFullWindowPlayer();
        }
        return liveVideoPlayer;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only runs on API 21 and up, where the status bar color can be set. Portrait sets a white
        // status bar and removes the full-screen and no-limits flags. Landscape adds both, so a
        // rotated video covers the status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            int currentorientation = newConfig.orientation;
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            /*如果比较成功返回为0*/
            if ((Integer.compare(currentorientation,
                    Configuration.ORIENTATION_PORTRAIT)) == 0) {
                window.setStatusBarColor(Color.parseColor("#FFFFFF"));
                /*解除显示状态栏*/
                WindowManager.LayoutParams attrs = window.getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setAttributes(attrs);
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else if ((Integer.compare(currentorientation,
                    Configuration.ORIENTATION_LANDSCAPE)) == 0) {/*隐藏状态栏*/
                WindowManager.LayoutParams attrs = window.getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.setAttributes(attrs);
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both players get the lifecycle call, because either one may sit in the header. Each goes
        // through its getter so that a fullscreen copy is reached when one exists.
        if (getCurVodPlay() != null) {
            getCurVodPlay().onVideoResume();
        }
        if (getCurLivePlay() != null) {
            getCurLivePlay().onVideoResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getCurVodPlay() != null) {
            getCurVodPlay().onVideoPause();
        }
        if (getCurLivePlay() != null) {
            getCurLivePlay().onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees both players when the page goes away. onBackPressed below does the same right
        // after the superclass finishes the activity.
        if (getCurVodPlay() != null) {
            getCurVodPlay().release();
        }
        if (getCurLivePlay() != null) {
            getCurLivePlay().release();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getCurVodPlay() != null) {
            getCurVodPlay().release();
        }
        if (getCurLivePlay() != null) {
            getCurLivePlay().release();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts page tracking with an id built from the topic type and specialId, plus the
        // intent-supplied name and content fields. onStop ends tracking with the same arguments,
        // so every start has a matching end.
        SensorsUtilDataAPP.pageStartTrack(
                SensorsUtilDataAPP.convertArticleId(
                        TypeContent.SPECIAL,
                        specialId, 0),
                getString(R.string.track_special),
                specialName,
                shareUrl, columnName, content_type, keyWord);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SensorsUtilDataAPP.pageEndTrack(SensorsUtilDataAPP.
                        convertArticleId(TypeContent.SPECIAL,
                                specialId, 0),
                getString(R.string.track_special),
                specialName,
                shareUrl, columnName, content_type, keyWord);
    }
}
