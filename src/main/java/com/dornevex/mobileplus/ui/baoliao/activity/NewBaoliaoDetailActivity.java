/*
 * Shows the detail page for a single disclosure item, chosen by the id passed in the launching
 * intent. Setup runs in a fixed order: the theme color is read first, then init prepares the views
 * and the comment adapter, and then loadDate fetches the detail once through an RxJava chain. The
 * response fills the author header, the description, either one picture or a nine-grid, an
 * optional video player and a preview of the comment list. It also builds the shared Content
 * object. The like, reply, publish and share handlers read that Content or the parsed detail data,
 * and the video player is paused, resumed and released with the activity lifecycle.
 */
package com.dornevex.mobileplus.ui.baoliao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Top;
import com.dornevex.mobileplus.event.VideoTopEvent;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.baoliao.adapter.BaoliaoDetailCommentAdapter;
import com.dornevex.mobileplus.ui.baoliao.bean.NewBaoLiaoDetail;
import com.dornevex.mobileplus.ui.baoliao.bean.NewBaoLiaoShare;
import com.dornevex.mobileplus.ui.baoliao.bean.SharedPreferencesHelper;
import com.dornevex.mobileplus.ui.base.AddCancleZanCallback;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.base.ZanStateCallback;
import com.dornevex.mobileplus.ui.comment.HtmlCommentFirstActivity;
import com.dornevex.mobileplus.ui.comment.HtmlCommentSecondActivity;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.handler.TopHandler;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.ImageLoaderInterface;
import com.dornevex.mobileplus.utils.ImageUtils;
import com.dornevex.mobileplus.utils.Utils;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.dornevex.mobileplus.videoview.SampleCoverVideo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.baoliao.view.NineGridTestLayout;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class NewBaoliaoDetailActivity extends BaseActivityByDust {
    private static final String TAG = NewBaoliaoDetailActivity.class.getSimpleName();
    @ViewInject(R.id.btn_all_comment)
    private JTextView mBtnAllComment;
    @ViewInject(R.id.rl_nine_container)
    private RelativeLayout mRlNineContainer;
    @ViewInject(R.id.layout_nine_grid)
    private NineGridTestLayout mLayoutNineGrid;
    @ViewInject(R.id.iv_single_pic)
    private JImageView mIvSinglePic;
    @ViewInject(R.id.refreshLayout)
    private RecyclerView mSmartRefreshView;
    @ViewInject(R.id.rcv_comment)
    private RecyclerView mRcvComment;
    @ViewInject(R.id.empty_layout)
    private EmptyLayout emptyLayout;
    /**
     * Created in init around mList; loadDate refills mList in place and calls notifyDataSetChanged
     * on this adapter.
     */
    private BaoliaoDetailCommentAdapter adapter;
    @ViewInject(R.id.video_player)
    private SampleCoverVideo gsyVideoPlayer;
    @ViewInject(R.id.btn_comment_publish)
    private TextView btn_comment_publish;
    @ViewInject(R.id.reply_layout)
    private ViewGroup replayLayout;
    @ViewInject(R.id.reply_text)
    private TextView replayText;
    @ViewInject(R.id.reply_text_hint)
    private TextView replyTextHint;
    @ViewInject(R.id.message_layout)
    private ViewGroup msgLayout;
    @ViewInject(R.id.msg_text)
    private TextView msgText;
    @ViewInject(R.id.btn_zan)
    private ImageView zanBtn;
    @ViewInject(R.id.zan_number)
    private TextView zanNumber;
    @ViewInject(R.id.baoliao_back_btn)
    private ImageView backBtn;
    @ViewInject(R.id.baoliao_share_btn)
    private ImageView shareBtn;
    @ViewInject(R.id.uname_text)
    private TextView unameText;
    @ViewInject(R.id.iv_user_head)
    private ImageView ivUserHead;
    @ViewInject(R.id.date_text)
    private TextView dateText;
    @ViewInject(R.id.address_text)
    private TextView addressText;
    @ViewInject(R.id.image_layout)
    private ViewGroup imageLayout;
    @ViewInject(R.id.video_layout)
    private ViewGroup videoLayout;
    @ViewInject(R.id.comment_number)
    private TextView commentTotal;
    private static final String POWER_LOCK = "POWER_LOCK";
    /**
     * Intent extra key holding the item id; init reads it with a default of 0, so a launch without
     * it requests id 0.
     */
    public static final String EXTRA_BID = "BID";
    private int baoLiaoId;
    /**
     * The same list instance is handed to the adapter in init, so it must be changed in place with
     * clear and addAll; assigning a new list here would leave the adapter showing the old one.
     */
    private List<NewBaoLiaoDetail.DataBean.CommentListBean> mList = new ArrayList<>();

    private int imagePosition;
    public View.OnClickListener onImageItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    /**
     * Set in onPause and cleared in onResume; together with isPlay it decides whether
     * onConfigurationChanged is forwarded to the player.
     */
    private boolean isPause;
    private SharedPreferencesHelper sph;
    private LayoutInflater inflater;
    private AppTheme appTheme;
    /**
     * Zero means no theme color was configured; init passes it to the comment adapter, so it has
     * to be set before init runs.
     */
    private int themeColor;
    /**
     * Filled from the detail response in loadDate; the like, reply, more-replies and publish
     * handlers all read it, so before the response arrives it holds only default values.
     */
    Content content = new Content();

    private Context context;
    /**
     * Like queries and toggles from initZanState and doAddTop register their requests on this
     * reference, which is fetched once from the base class when the field is initialized.
     */
    private CompositeDisposable disposable = getComPositeDisposable();
    /**
     * Created only when the response carries a stream URL; resolveFullBtn and
     * onConfigurationChanged use it, and the latter only after isPlay is true, which is set by the
     * same player's onPrepared.
     */
    private OrientationUtils orientationUtils;
    /**
     * Set to true in onPrepared once the video is ready; nothing in this class resets it.
     */
    private boolean isPlay;
    private int screenHeight;

    @Override
    protected void initEventAndData() {
        // initThemeColor must come first so the adapter built in init receives the color, and init
        // must come before loadDate so baoLiaoId is read from the intent before the request
        // parameters are built.
        initThemeColor();
        init();

        loadDate();
    }

    private void initThemeColor() {
        appTheme = AppThemeManager.getInstance().getAppTheme();
        if (appTheme != null && appTheme.getBasicStyle() != null) {
            AppTheme.BasicStyleBean basicStyle = appTheme.getBasicStyle();
            // An empty string maps to 0 and leaves the default text colors; a value such as
            // "#FF0000" parses to 0xFFFF0000, which is non-zero, so it is applied.
            // Color.parseColor throws IllegalArgumentException on a malformed value.
            themeColor = TextUtils.isEmpty(basicStyle.getThemeColor()) ? 0 : Color.parseColor(basicStyle.getThemeColor());
            if (themeColor != 0) {
                replyTextHint.setTextColor(themeColor);
                replayText.setTextColor(themeColor);
            }
        }
    }

    private void loadDate() {
        // create emits one parameter map, flatMap swaps it for the network observable, compose
        // applies the shared result and scheduler handling, and the subscriber is added to the
        // base class's composite disposable.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> subscriber) throws Exception {
                // The map is built when the chain is subscribed, so it carries whatever baoLiaoId
                // holds at that moment, under the single key "id".
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("id", baoLiaoId);
                subscriber.onNext(paramsMap);
                subscriber.onComplete();
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> params) throws Exception {
                return BaseModel.instance().getDiscloseMaterialInfo(params);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String t) {
                super.onNext(t);

                NewBaoLiaoDetail baoLiaoDetail = JsonParser.parseGetDiscloseMaterialInfo(t);

                // Storing the data here enables the share and comment-icon handlers, which return
                // early while this field is null.
                newBaoLiaoDetailData = baoLiaoDetail.getData();

                // These times come from this response. The publish time is used when the creation
                // time is empty.
                String contentCreationTime = newBaoLiaoDetailData.getContentCreationTime();

                // Records a view of this item. Content type 16 is the same type used for the
                // Content, share and comment objects in this class.
                BaseApi.clickPlayCount(getComPositeDisposable(),
                        newBaoLiaoDetailData.getChannelId(),
                        newBaoLiaoDetailData.getChannelName(),
                        StringUtil.isEmpty(contentCreationTime) ?
                                newBaoLiaoDetailData.getPublishTime() : contentCreationTime,
                        newBaoLiaoDetailData.getId(),
                        newBaoLiaoDetailData.getTitle(),
                        16,
                        newBaoLiaoDetailData.getEditor(),
                        newBaoLiaoDetailData.getEditorId());

                // These fields must be set before initZanState below, because that call converts
                // content into a Top for the like query.
                content.setContentType(16);
                content.setTitle(newBaoLiaoDetailData.getTitle());
                content.setId(newBaoLiaoDetailData.getId());
                content.setIsAllowComment(true);
                content.setTopCount(newBaoLiaoDetailData.getTopCount());
                content.setLikeType("09");

                initZanState();

                // INVISIBLE keeps the button's space in the layout, whereas GONE would collapse
                // it.
                if (content.isAllowComment()) {
                    btn_comment_publish.setVisibility(View.VISIBLE);
                } else {
                    btn_comment_publish.setVisibility(View.INVISIBLE);
                }

                String replyContent = newBaoLiaoDetailData.getReplyContent();
                // TextUtils.isEmpty treats null as empty, so a missing reply hides the whole reply
                // block.
                if (TextUtils.isEmpty(replyContent)) {
                    replayLayout.setVisibility(View.GONE);
                } else {
                    replayText.setText(replyContent);
                    replayLayout.setVisibility(View.VISIBLE);
                }

                String address = newBaoLiaoDetailData.getAddress();
                if (!StringUtil.isEmpty(address)) {
                    addressText.setText(address);
                }
                // The row is hidden for a null or empty address; otherwise the text is set just
                // above before the row is shown.
                addressText.setVisibility(StringUtil.isEmpty(address)?View.GONE:View.VISIBLE);

                String userName = newBaoLiaoDetailData.getMemberNickname();
                unameText.setText(userName);

                String contentPubllishTime = newBaoLiaoDetailData.getPublishTime();
                // The fallback runs opposite to the one used for the view count above: the publish
                // time is preferred, and the creation time is used only when the publish time is
                // empty.
                dateText.setText(StringUtil.isEmpty(contentPubllishTime) ? newBaoLiaoDetailData.getContentCreationTime() : contentPubllishTime);

                msgText.setText(newBaoLiaoDetailData.getDescription());

                // A zero count shows a fixed label instead of "0". The like query started by
                // initZanState may later overwrite zanNumber from its callback, using
                // updateTopView's 999+ formatting.
                if (newBaoLiaoDetailData.getCommentCount() != 0) {
                    commentTotal.setText(newBaoLiaoDetailData.getCommentCount() + "");
                } else {
                    commentTotal.setText("评论");
                }
                if (newBaoLiaoDetailData.getTopCount() != 0) {
                    zanNumber.setText(newBaoLiaoDetailData.getTopCount() + "");
                } else {
                    zanNumber.setText("赞");
                }
                if (!StringUtils.isEmpty(newBaoLiaoDetailData.getMemberResourceUrl())) {
                    GlideUtils.loaderCircleHead(context, newBaoLiaoDetailData.getMemberResourceUrl(), ivUserHead);
                }
                List<String> pictureUrlList = newBaoLiaoDetailData.getPictureUrlList();
                // The BLPicBean list is built for every size but only read in the grid branch
                // below.
                ArrayList<BLPicBean> blPicBeans = getBaoliaoImagList(pictureUrlList);
                // The layout is chosen by picture count: 0 hides the container, 1 shows the single
                // image view, and 2 or more fill the nine-grid; for example, 3 URLs give a grid of
                // three BLPicBean items.
                if (pictureUrlList.size() == 0) {
                    mRlNineContainer.setVisibility(View.GONE);
                } else if (pictureUrlList.size() == 1) {
                    mRlNineContainer.setVisibility(View.VISIBLE);
                    mLayoutNineGrid.setVisibility(View.GONE);
                    mIvSinglePic.setVisibility(View.VISIBLE);

                    // The list is final so the click listener can capture it; the viewer opens
                    // with this one URL at index "0".
                    final ArrayList<String> urlList = new ArrayList<>();
                    String singleUrl = pictureUrlList.get(0);
                    urlList.add(singleUrl);
                    mIvSinglePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TJAppProviderImplWrap.getInstance().handleImagesActivity(context, urlList, "0");
                        }
                    });

                    ImageLoaderInterface.imageLoader.displayImage(singleUrl, mIvSinglePic, ImageLoaderInterface.options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            // Until the real bitmap arrives, the view takes the aspect ratio of
                            // the default placeholder drawable; onLoadingComplete then resizes it
                            // to the loaded bitmap's own ratio.
                            int[] ints = new int[2];
                            ImageUtils.getImageWidthHeightFromRes(context, R.drawable.common_list_item_default_img, ints);
                            ImageUtils.setImageViewRatio(context, (ImageView) view, ints[0], ints[1]);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            ImageUtils.setImageViewRatio(context, (ImageView) view, loadedImage);
                            super.onLoadingComplete(imageUri, view, loadedImage);
                        }
                    }, new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        }
                    });
                } else {
                    mRlNineContainer.setVisibility(View.VISIBLE);
                    mLayoutNineGrid.setVisibility(View.VISIBLE);
                    mLayoutNineGrid.setUrlList(blPicBeans);
                    mIvSinglePic.setVisibility(View.GONE);
                }
                NewBaoLiaoDetail.DataBean.StreamInfoBean streamInfo = newBaoLiaoDetailData.getStreamInfo();
                // Video is set up only when the play URL is non-empty; otherwise videoLayout keeps
                // the visibility the layout gives it.
                if (!TextUtils.isEmpty(streamInfo.getStreamPlayUrl())) {
                    videoLayout.setVisibility(View.VISIBLE);
                    String url = streamInfo.getStreamPlayUrl();
                    String samplePicUrl = streamInfo.getSamplePicUrl();
                    // The cover is a plain ImageView built in code and loaded by Glide, with the
                    // default background as both placeholder and error image; it is handed to the
                    // builder as the thumbnail.
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.common_default_bg)
                            .error(R.mipmap.common_default_bg)
                            .centerCrop()
                            .priority(Priority.NORMAL);
                    Glide.with(context)
                            .load(samplePicUrl)
                            .apply(options).into(imageView);
                    //外部辅助的旋转，帮助全屏
                    orientationUtils = new OrientationUtils(NewBaoliaoDetailActivity.this, gsyVideoPlayer);
                    // Sensor-driven rotation is turned off, so the player rotates only through
                    // resolveFullBtn's resolveByClick.
                    orientationUtils.setEnable(false);

                    gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                    // Touch gestures and caching are off, fullscreen locks to landscape, and TAG
                    // is the play tag tying this player to this page.
                    gsyVideoOptionBuilder.setIsTouchWiget(false)
                            .setThumbImageView(imageView)
                            .setUrl(url)
                            .setVideoTitle(content.getTitle())
                            .setCacheWithPlay(false)
                            .setRotateViewAuto(false)
                            .setLockLand(true)
                            .setPlayTag(TAG)
                            .setShowFullAnimation(false)
                            .setNeedLockFull(true)
                            .setNeedShowWifiTip(true)
                            .setEnlargeImageRes(R.drawable.btn_player_fullscreen)
                            .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen)
                            .setAutoFullWithSize(true)
                            .setVideoAllCallBack(new GSYSampleCallBack() {
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);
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
                            })
                            .build(gsyVideoPlayer);
                    // Hides the player's own title and back button and routes the fullscreen
                    // button through resolveFullBtn.
                    gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
                    gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
                    gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resolveFullBtn(gsyVideoPlayer);
                        }
                    });
                }

                List<NewBaoLiaoDetail.DataBean.CommentListBean> commentList = newBaoLiaoDetailData.getCommentList();
                // A null or empty list shows the empty layout with status 3. Otherwise the
                // all-comments button appears only when exactly 3 comments come back: 2 hides it,
                // 3 shows it, 4 hides it.
                if (commentList!=null&&commentList.size()>0){

                    mBtnAllComment.setVisibility(commentList.size() == 3 ? View.VISIBLE : View.GONE);
                    mBtnAllComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { //进入全部评论
                            Intent intent = new Intent(context, HtmlCommentFirstActivity.class);
                            // Passes the Content built above, with its id and type 16, under the
                            // key "commentBean".
                            intent.putExtra("commentBean", content);
                            context.startActivity(intent);
                        }
                    });
                    emptyLayout.setVisibility(View.GONE);
                    // The list is cleared and refilled rather than replaced, so the adapter's
                    // reference stays valid.
                    mList.clear();
                    mList.addAll(commentList);
                    adapter.notifyDataSetChanged();
                }else{
                    mBtnAllComment.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setEmptyStatus(3);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    /**
     * Makes one BLPicBean per URL, using the same URL for the display and original picture, with
     * type 1. An empty list gives an empty result, and a null list throws when size is called.
     */
    private ArrayList<BLPicBean> getBaoliaoImagList(List<String> pictureUrlList) {
        ArrayList<BLPicBean> blPicBeanArrayList = new ArrayList<>();

        for (int j = 0; j < pictureUrlList.size(); j++) {
            String url = pictureUrlList.get(j);
            BLPicBean blPicBean = new BLPicBean();
            blPicBean.setPicUrl(url);
            blPicBean.setOriginalPicUrl(url);
            blPicBean.setType(1);// 图片
            blPicBeanArrayList.add(blPicBean);
        }

        return blPicBeanArrayList;
    }

    /**
     * Inflates a keyword tag, applies the theme color, and gives it wrap-content Flexbox layout
     * params.
     */
    private void crateLable(String title) {
        View v = LayoutInflater.from(context).inflate(R.layout.baoliao_detail_keyword_item, null);
        TextView tagContent = (TextView) v.findViewById(R.id.baoliao_keyword_item_txt);
        tagContent.setGravity(Gravity.CENTER);
        tagContent.setText(title);
        ViewUtils.setColorToCurrentTheme(tagContent);

        int vd = Utils.dip2px(this, 4);
        int h = Utils.dip2px(this, 8);
        // Start and end padding is 8dp, and top and bottom padding is 4dp, each converted to
        // pixels with Utils.dip2px.
        ViewCompat.setPaddingRelative(tagContent, h, vd, h, vd);
        FlexboxLayout.LayoutParams flp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(flp);
    }

    protected void init() {
        context = this;
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Height in pixels of the default display, read from its metrics.
        screenHeight = dm.heightPixels;

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Preferences file "font"; the stored fontSize defaults to 16 and is applied in sp to the
        // description text.
        sph = new SharedPreferencesHelper(this, "font");

        inflater = getLayoutInflater();

        Intent intent = getIntent();
        baoLiaoId = intent.getIntExtra(EXTRA_BID, 0);
        int fontSize = sph.getIntValue("fontSize", 16);

        msgText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        mRcvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        // This is why initThemeColor runs first: the adapter takes themeColor here, along with the
        // composite disposable for its own requests.
        adapter = new BaoliaoDetailCommentAdapter(context, mList, themeColor, getComPositeDisposable());
        // Replying needs commenting to be allowed and a logged-in user; a guest is sent to login
        // and nothing else happens. The comment id is passed as a string.
        adapter.setOnItemReplyClickListener(new BaoliaoDetailCommentAdapter.OnItemReplyClickListener() {
            @Override
            public void onItemReplyClick(View view, int position) {
                NewBaoLiaoDetail.DataBean.CommentListBean bean = mList.get(position);
                if (content != null && content.isAllowComment()) {
                    if (!User.isAlreadyLogined()) {
                        TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                        return;
                    }
                    OpenHandler.openCommentToReply(context, content, String.valueOf(bean.getId()), false);
                }
            }
        });
        // Opens the second-level comment page with the comment id, the comment serialized to JSON
        // with Gson, and the page's Content.
        adapter.setOnItemGoToMoreReplyClickListener(new BaoliaoDetailCommentAdapter.OnItemGoToMoreReplyClickListener() {
            @Override
            public void onItemGoToMoreReplyClick(View view, int position) {
                if (content != null && content.isAllowComment()) {
                    if (!User.isAlreadyLogined()) {
                        TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                        return;
                    }

                    NewBaoLiaoDetail.DataBean.CommentListBean bean = mList.get(position);
                    Intent intent = new Intent(context, HtmlCommentSecondActivity.class);
                    intent.putExtra("commentId", bean.getId());
                    String commentjson = new Gson().toJson(bean);
                    intent.putExtra("commentjson", commentjson);
                    intent.putExtra("commentBean", content);
                    context.startActivity(intent);
                }
            }
        });

        mRcvComment.setAdapter(adapter);
    }

    /**
     * Stays null until the first successful detail response; the share and comment-icon handlers
     * check it first.
     */
    private NewBaoLiaoDetail.DataBean newBaoLiaoDetailData;

    /**
     * Maps true to VISIBLE and false to GONE; it never uses INVISIBLE.
     */
    private void setVisibility(View v, boolean b) {
        if (b) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates a new keyword item on each getView call and sets its themed text; the item id is
     * simply the position.
     */
    class KeyWordsGridAdapter extends BaseAdapter {
        private List<String> keywordList;
        public KeyWordsGridAdapter(ArrayList<String> mylableList) {
            keywordList = mylableList;
        }

        @Override
        public int getCount() {
            return keywordList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return keywordList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View view, ViewGroup arg2) {
            view = inflater.inflate(R.layout.baoliao_detail_keyword_item, null);
            TextView tagContent = (TextView) view.findViewById(R.id.baoliao_keyword_item_txt);
            ViewUtils.setColorToCurrentTheme(tagContent);
            tagContent.setText((String) getItem(position));

            return view;
        }
    }

    @Event({
            R.id.baoliao_back_btn,
            R.id.baoliao_share_btn,
    })
    private void onClick(View v) {
        // The clicked view is told apart by identity against the injected back and share buttons.
        if (v == backBtn) {
            finish();
        } else if (v == shareBtn) {
            // Sharing waits for the detail data. The share object has type 16, a fixed title and
            // the item title as subtitle, and mode 2 is passed to the share dialog.
            if (newBaoLiaoDetailData == null) {
                return;
            }
            NewBaoLiaoShare shareObj = new NewBaoLiaoShare();
            shareObj.setId(newBaoLiaoDetailData.getId());
            shareObj.setContentType(16);
            shareObj.setShareUrl(newBaoLiaoDetailData.getShareUrl());
            shareObj.setShareTitle("爆料");
            shareObj.setShareSubTitle(newBaoLiaoDetailData.getTitle());
            OpenHandler.openShareDialog(context, shareObj, 2);
        }
    }

    @Event(R.id.btn_zan)
    private void onClickZan(View v) {
        if (content == null) {
            return;
        }
        // Any exception from starting the like toggle is printed and not rethrown.
        try {
            doAddTop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the current like state and count, then draws the icon and number through
     * updateTopView.
     */
    private void initZanState() {
        final Top top = content.toTop();
        TopHandler.queryZanState(disposable, content.toTop(), new ZanStateCallback() {
            @Override
            public void onComplete(boolean isSuccess, boolean isZaned, int allTopConuts) {
                updateTopView(context, top.getLikeType(), allTopConuts, zanBtn, zanNumber, isZaned);
            }
        });
    }

    /**
     * The button is disabled until the add or cancel callback re-enables it, which blocks repeated
     * taps. The current state is queried first: if the item is already liked, it is cancelled;
     * otherwise, including when the query fails, a like is added. A failed add or cancel
     * re-enables the button but leaves the view unchanged.
     */
    private void doAddTop() {
        zanBtn.setClickable(false);
        final Top top = content.toTop();
        TopHandler.queryZanState(disposable, content.toTop(), new ZanStateCallback() {
            @Override
            public void onComplete(boolean isSuccess, boolean isZaned, int allTopConuts) {
                if (isSuccess && isZaned) {
                    TopHandler.cancleZan(disposable, content.toTop(), new AddCancleZanCallback() {
                        @Override
                        public void onComplete(boolean isSuccess, int allCounts) {
                            zanBtn.setClickable(true);
                            if (isSuccess)
                                updateTopView(context, top.getLikeType(), allCounts, zanBtn, zanNumber, false);
                        }
                    });
                } else {
                    TopHandler.addZan(disposable, top, new AddCancleZanCallback() {
                        @Override
                        public void onComplete(boolean isSuccess, int allCounts) {
                            zanBtn.setClickable(true);
                            if (isSuccess)
                                updateTopView(context, top.getLikeType(), allCounts, zanBtn, zanNumber, true);
                        }
                    });
                }
                // The event carries the state found before toggling, so true means a cancel was
                // started. It is posted right away, without waiting for the add or cancel result.
                EventBus.getDefault().post(new VideoTopEvent(isZaned, top));
            }
        });
    }

    /**
     * Picks the icon URL pair by likeType: "10" uses the keys ending in 1, "11" uses those ending
     * in 2, and any other value, such as "09", uses the default keys. A null likeType throws in
     * the switch.
     */
    public static void updateTopView(Context context, String likeType, int totalCount, ImageView imageZan, TextView textZan, boolean isZaned) {
        int unSelectId = R.mipmap.ic_zan_unselect;
        int selectId = R.mipmap.ic_zan_select;

        String normalUrl = "";
        String pressUrl = "";
        switch (likeType) {
            case "10":
                normalUrl = ConfigKeep.getString("topIconUrlNormal1", "");
                pressUrl = ConfigKeep.getString("topIconUrlPress1", "");
                // Loads the configured pressed or normal URL, with the bundled selected or
                // unselected icon as placeholder.
                Glide.with(imageZan.getContext()).load(isZaned ? pressUrl : normalUrl)
                        .placeholder(isZaned?selectId:unSelectId).into(imageZan);
                break;
            case "11":
                normalUrl = ConfigKeep.getString("topIconUrlNormal2", "");
                pressUrl = ConfigKeep.getString("topIconUrlPress2", "");
                Glide.with(imageZan.getContext()).load(isZaned ? pressUrl : normalUrl)
                        .placeholder(isZaned?selectId:unSelectId).into(imageZan);
                break;
            default:
                normalUrl = ConfigKeep.getString("topIconUrlNormal", "");
                pressUrl = ConfigKeep.getString("topIconUrlPress", "");
                Glide.with(imageZan.getContext()).load(isZaned ? pressUrl : normalUrl)
                        .placeholder(isZaned?selectId:unSelectId).into(imageZan);
                break;
        }
        // The count is capped for display: 999 shows "999", and 1000 shows "999+".
        if (totalCount > 999) {
            textZan.setText("999+");
        } else {
            textZan.setText(totalCount + "");
        }
    }

    @Event(R.id.btn_comment_publish)
    private void onClickPublishComment(View view) {
        // Publishing needs commenting to be allowed and a logged-in user; a guest is redirected to
        // login and the method stops.
        if (content != null && content.isAllowComment()) {
            if (!User.isAlreadyLogined()) {
                TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                return;
            }
            OpenHandler.openCommentPublish(context, content, false);
        }
    }

    @Event(R.id.comment_icon)
    private void comment_icon(View v) {
        // Builds its own Content from the loaded data instead of reusing the shared one, so it
        // needs newBaoLiaoDetailData to be present.
        if (newBaoLiaoDetailData == null) {
            return;
        }
        Content comment = new Content();
        comment.setContentType(16);
        comment.setId(newBaoLiaoDetailData.getId());
        comment.setTitle(newBaoLiaoDetailData.getTitle());
        comment.setIsAllowComment(true);
        OpenHandler.openCommentActivity(context, comment);
    }
    private boolean mFull=false;
    /**
     * The icon reflects GSYVideoManager's global mute flag, not anything stored on this player.
     */
    private void showSoundBtn() {
        if (GSYVideoManager.instance().isNeedMute()) {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.video_play_no_sound);
        } else {
            gsyVideoPlayer.getSoundBtn().setImageResource(R.drawable.live_blue_btn_voicce);
        }
    }

    /**
     * 全屏切换
     * 注意这个和返回键的区别，这个返回是控制全屏大小，返回键是返回全屏和半屏
     *
     * @param v
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer v) {
        //直接横屏
        orientationUtils.resolveByClick();
        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        v.startWindowFullscreen(context, true, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded only while the video has been prepared and the page is resumed; the two true
        // flags hide the action bar and the status bar.
        if (isPlay && !isPause) {
            gsyVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    public void onBackPressed() {
        // If the player is in window fullscreen, backFromWindowFull leaves it and the press is
        // consumed instead of closing the page.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused and resumed with the page, and isPause mirrors that state for
        // onConfigurationChanged.
        GSYVideoManager.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every GSY player when the page is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Ends the page-view span opened in onStart, keyed by the article id made from the BAOLIAO
        // type and baoLiaoId.
        SensorsUtilDataAPP.pageEndTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.BAOLIAO,baoLiaoId,0), getString(R.string.track_detail_baoliao),"", "", "", "", "");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Opens the page-view span that onStop closes, so each visible period is tracked as a
        // separate pair.
        SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.BAOLIAO,baoLiaoId,0), getString(R.string.track_detail_baoliao), "", "", "", "", "");

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_baoliao_detail_new;
    }

    /**
     * Assigned only in loadDate when the response carries a stream URL.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

}
