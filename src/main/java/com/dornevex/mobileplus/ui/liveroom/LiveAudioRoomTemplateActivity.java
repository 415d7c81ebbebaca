/*
 * Runs a live-audio room screen: it reads a room id and an optional Content from the launching
 * Intent, asks the server for the room's details, and then builds a live or on-demand player, a
 * tabbed pager, and like, reservation, flower, reward, share and comment actions around the reply.
 * initEventAndData does the startup in a fixed order. The room reply handled in loadDate fills the
 * shared content field, lets loadPlayer pick a player, rebuilds the tab list read by
 * TabLivePagerAdapter, and sets the like and comment buttons. Many click handlers read content, so
 * they work only after that reply has arrived. A second request loads reward and like counts, and
 * onNewIntent reruns intent parsing and loadDate for a new room.
 */
package com.dornevex.mobileplus.ui.liveroom;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.Api;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Ad;
import com.dornevex.mobileplus.bean.Comment;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.db.ReservationDao;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.receiver.AlarmReceiver;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.base.CallbackInterface;
import com.dornevex.mobileplus.ui.base.OnLifeCycleChangeListener;
import com.dornevex.mobileplus.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.handler.ShakeChanceHandler;
import com.dornevex.mobileplus.ui.handler.ShareHandler;
import com.dornevex.mobileplus.ui.handler.TopHandler;
import com.dornevex.mobileplus.ui.liveroom.bean.Flower;
import com.dornevex.mobileplus.ui.liveroom.bean.LiveRoomTabBean;
import com.dornevex.mobileplus.ui.liveroom.bean.Reward;
import com.dornevex.mobileplus.ui.liveroom.bullet.BulletInfo;
import com.dornevex.mobileplus.ui.liveroom.dialog.BulletPublishActivity;
import com.dornevex.mobileplus.ui.liveroom.dialog.DialogLiveInfoActivity;
import com.dornevex.mobileplus.ui.liveroom.dialog.FlowerDialog;
import com.dornevex.mobileplus.ui.liveroom.dialog.RewardDialog;
import com.dornevex.mobileplus.ui.liveroom.dialog.RewardPayDialog;
import com.dornevex.mobileplus.ui.liveroom.interfaces.CommentListener;
import com.dornevex.mobileplus.ui.liveroom.interfaces.DialogFragmentDataImp;
import com.dornevex.mobileplus.ui.liveroom.interfaces.OnClickImage;
import com.dornevex.mobileplus.utils.AudioRecorder;
import com.dornevex.mobileplus.utils.BitmapUtils;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.dornevex.mobileplus.view.bezier.PeriscopeLayout;
import com.lzf.easyfloat.utils.DisplayUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.SquareView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.banner.Banner;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.live.LiveAudioVideoPlayer;
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare;
import com.tj.tjplayer.video.live.listener.LiveVideoTop;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class LiveAudioRoomTemplateActivity extends BaseActivityByDust implements OnLifeCycleChangeListener, CommentListener, DialogFragmentDataImp {

    /**
     * Tag for the LogUtil and Log calls in this class.
     */
    private static final String TAG = LiveAudioRoomTemplateActivity.class.getSimpleName();

    @Override
    public void setNeedStatusBarColor(boolean isNeed) {
        // Whatever flag the caller passes, the base class always receives false here. The status
        // bar colour is instead set directly in onConfigurationChanged when the screen returns to
        // portrait.
        super.setNeedStatusBarColor(false);
    }

    //==================增加播放器相关布局--------start ========================
    @ViewInject(R.id.ll_video_player)
    public RelativeLayout llVideoContainer;
    /**
     * The live and on-demand players take turns inside llVideoContainer. Each init method clears
     * the container and adds its own new instance, so the player created last is the one on
     * screen.
     */
    private LiveAudioVideoPlayer liveVideoPlayer;
    private VodVideoPlayer vodVideoPlayer;
    @ViewInject(R.id.love_layout)
    public PeriscopeLayout mLoveLayout;

    /**
     * Order matters here. The theme colour must exist before initView tints the tabs. initInetnt
     * must set liveroomId before initView builds topic and before loadDate checks it. am must
     * exist before the reservation click uses it. Running initVodPlayer and then initLivePlayer
     * leaves the empty live player in the container until loadPlayer swaps in the one that matches
     * the server status.
     */
    @Override
    protected void initEventAndData() {
        initThemeColor();
        setOnLifeCycleChangeListener(this);
        initInetnt(getIntent());
        initView();
        initVodPlayer();
        initLivePlayer();
        this.resertDao = new ReservationDao();
        this.am = (AlarmManager) this.getSystemService(ALARM_SERVICE);
        loadDate();
        getRewardLogByliveroomId();
    }

    /**
     * Colour for the tab indicator and the selected tab text. It stays at its int default of 0
     * when the theme has no basic style.
     */
    private int tColor;

    private void initThemeColor() {
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        // Falls back to R.color.main_color only when the theme exists but its colour string is
        // empty. Color.parseColor throws IllegalArgumentException for a string it cannot parse,
        // and nothing here catches it.
        if (!ObjectUtils.allFieldIsNULL(appTheme) && appTheme.getBasicStyle() != null) {
            String themeColor = appTheme.getBasicStyle().getThemeColor();
            if (TextUtils.isEmpty(themeColor)) {
                tColor = getContext().getResources().getColor(R.color.main_color);
            } else {
                tColor = Color.parseColor(themeColor);
            }
        }
    }

    private int REFRESH_TIME = 10000;

    /**
     * 设置播放器的尺寸16：9
     */
    private void setScale(int width, int height) {
        // The height is always 9/16 of the screen width. For example, a 1080 px wide screen gives
        // 9 * 1080 / 16 = 9720 / 16 = 607 px after integer division. The container's width is left
        // to the layout.
        if (llVideoContainer != null) {
            ViewGroup.LayoutParams layoutParams = llVideoContainer.getLayoutParams();
            layoutParams.height = 9 * CommonUtil.getScreenWidth(context) / 16; //这里做了调整为 16：9
            llVideoContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Each call creates a fresh VodVideoPlayer, replaces the vodVideoPlayer reference with it, and
     * swaps it into the container after clearing whatever player was there, including a live one.
     */
    private void initVodPlayer() {
        setScale(16, 9);

        vodVideoPlayer = new VodVideoPlayer(context);
        if (llVideoContainer != null) {
            llVideoContainer.removeAllViews();
            llVideoContainer.addView(vodVideoPlayer);
        }
    }

    private VodVideoPlayer getCurVodPlay() {
        // Once the player has opened its full-window copy, calls must go to that copy so they
        // affect the player the user sees. Otherwise the inline instance is returned, which is
        // null before initVodPlayer has run.
        if (vodVideoPlayer != null && vodVideoPlayer.getFullWindowPlayer() != null) {
            return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    /**
     * Mirror of initVodPlayer for the live player. setClickMultiCameraHide is applied before the
     * view is attached to the container.
     */
    private void initLivePlayer() {
        setScale(16, 9);
        liveVideoPlayer = new LiveAudioVideoPlayer(context);
        liveVideoPlayer.setClickMultiCameraHide();
        if (llVideoContainer != null) {
            llVideoContainer.removeAllViews();
            llVideoContainer.addView(liveVideoPlayer);
        }
    }

    private LiveAudioVideoPlayer getCurLivePlay() {
        // Same full-window rule as getCurVodPlay: once fullscreen is open, every getCurLivePlay
        // caller reaches the full-window copy instead of the inline one.
        if (liveVideoPlayer != null && liveVideoPlayer.getFullWindowPlayer() != null) {
            return (LiveAudioVideoPlayer) liveVideoPlayer.getFullWindowPlayer();
        }
        return liveVideoPlayer;
    }

    /**
     * 加载直播
     *
     * @param liveModel
     */
    private void initLivePlayerModel(LiveVideoModel liveModel) {
        // With a null model, only the like, back and fullscreen hooks below are attached. The
        // cover, playback and share setup all need a model.
        if (liveModel != null) {
            String coverImgUrl = liveModel.getThumb();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A new cover ImageView is made on each call and handed to the player as its
            // thumbnail. Glide fills it asynchronously from the model's thumb URL.
            GlideUtils.loadImage(imageView, coverImgUrl);
            getCurLivePlay().setThumbImageView(imageView);
            //开始播放
            if (!StringUtil.isEmpty(liveModel.getPath())) {

                // Playback starts only when the model has a stream path. Without one, the cover
                // stays visible and the centre start and fullscreen buttons are hidden, which
                // removes the controls for starting or enlarging playback.
                getCurLivePlay().setUp(liveModel);
                getCurLivePlay().startPlayLogic();
            } else {

                getCurLivePlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
                getCurLivePlay().getCenterStart().setVisibility(View.GONE);
                getCurLivePlay().getFullscreenButton().setVisibility(View.GONE);
            }
            // The centre button looks up the player with getCurLivePlay at click time, so it
            // reaches the full-window copy if one is open.
            getCurLivePlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurLivePlay().startPlayLogic();
                }
            });

            // The landscape share button opens the same share dialog as the portrait path, through
            // initShare.
            getCurLivePlay().setOnLandShareListener(new LiveVideoLandShare() {

                @Override
                public void onClickLandShareListener() {
                    initShare();
                }
            });

        }
        //点赞
        getCurLivePlay().setOnLiveTopListener(new LiveVideoTop() {

            @Override
            public void onClickLiveTopListener(boolean isTop) {

                // The player's like button is routed to zanClick whatever isTop says, which is the
                // same path the re_zan button takes. zanClick reads content, so it expects the
                // room reply to have arrived.
                zanClick(getComPositeDisposable());
            }
        });
        getCurLivePlay().getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Fullscreen opens without the transition animation.
        getCurLivePlay().setShowFullAnimation(false);
        getCurLivePlay().setAutoFullWithSize(true);
        getCurLivePlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full-window player. From then on, getCurLivePlay returns that copy for
                // every later call.
                getCurLivePlay().startWindowFullscreen(LiveAudioRoomTemplateActivity.this, true, true);
            }
        });
    }

    /**
     * 初始化点播
     *
     * @param vodModel
     */
    private void initVodPlayerModel(VodVideoModel vodModel) {
        // Unlike the live path, everything here is skipped when the model is null, including the
        // back and fullscreen hooks.
        if (vodModel != null) {

            String coverImgUrl = vodModel.getThumb();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, coverImgUrl);
            getCurVodPlay().setThumbImageView(imageView);
            //开始播放
            if (!StringUtil.isEmpty(vodModel.getPath())) {
                // The model's getCache value is passed to setUp together with the model.
                getCurVodPlay().setUp(vodModel, vodModel.getCache());
                getCurVodPlay().startPlayLogic();
            } else {
                //无播放地址时只显示封面
                getCurVodPlay().getFullscreenButton().setVisibility(View.GONE);
                getCurVodPlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
                getCurVodPlay().getCenterStart().setVisibility(View.GONE);
            }
            getCurVodPlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurVodPlay().startPlayLogic();
                }
            });
            getCurVodPlay().getShareView().setVisibility(View.VISIBLE);//分享事件添加
            // On the on-demand player, sharing is reached through this always-visible share view.
            // The live player offers sharing only through its landscape share listener.
            getCurVodPlay().getShareView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initShare();
                }
            });
            getCurVodPlay().setShowFullAnimation(false);
            getCurVodPlay().setAutoFullWithSize(true);
            getCurVodPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player's own back control exits through the activity's normal back
                    // handling.
                    onBackPressed();
                }
            });

            getCurVodPlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurVodPlay().startWindowFullscreen(LiveAudioRoomTemplateActivity.this, true, true);
                }
            });
        }
    }
    //==================增加播放器相关布局--------end ========================

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the intent fields and the room reply are refreshed here. The tab adapter, and the
        // counts loaded by getRewardLogByliveroomId, stay as they are until new data replaces
        // them.
        super.onNewIntent(intent);
        initInetnt(intent);
        loadDate();
    }

    private boolean mAutoPlay = false;
    private int liveroomId;//直播间id
    /**
     * Optional content id from EXTRA_COUNTID. It is sent as cId only when it is non-zero.
     */
    private int countId;
    /**
     * Taken from the intent's Content and combined with liveroomId to build the analytics page id
     * in onStart and onStop.
     */
    private int yiwen_id;
    private String columnName;
    private boolean autoPlay = false;
    private String title = "";
    /**
     * Room details parsed from the server reply in loadDate, and null until then. The click,
     * share, reward and like handlers all read it.
     */
    private Content content;

    /**
     * These four are copied from the intent's Content and used for analytics. content_type is also
     * written onto each parsed reply.
     */
    private String content_type;
    private String shareUrl;
    private String keyword;
    private String isOriginal;
    /**
     * Style index from the "theme_style" extra, defaulting to 0. It is passed to the flower,
     * reward and pay dialogs and to the tab fragments.
     */
    private int styleType;
    /**
     * Created on the first initShare call and reused after that. onActivityResult forwards results
     * to it.
     */
    private DialogShare dialogShare;


    /**
     * Request code used when BulletPublishActivity is opened for a result.
     */
    public static final int BULLET_INTENT = 100;
    /**
     * Extra keys read by initInetnt. The room id, title and style use the literal keys "roomId",
     * "title" and "theme_style" instead.
     */
    public static final String EXTRA_COLUMN_NAME = "EXTRA_COLUMN_NAME";
    public static final String EXTRA_YIWEN_ID = "EXTRA_YIWEN_ID";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_IS_AD_RELATION = "EXTRA_IS_AD_RELATION";

    //发表评论
    @ViewInject(R.id.btn_comment_publish)
    private TextView btn_comment_publish;
    @ViewInject(R.id.btn_add_voice)
    private ImageView btn_add_voice;

    //顶端广告
    @ViewInject(R.id.banner_ad)
    private Banner mBannerAd;
    @ViewInject(R.id.square_view_ad)
    private SquareView mSquareView;
    @ViewInject(R.id.float_ad1)
    private JImageView mFloatAd1;
    @ViewInject(R.id.float_ad2)
    private JImageView mFloatAd2;
    @ViewInject(R.id.float_ad3)
    private JImageView mFloatAd3;
    //底部转发
    @ViewInject(R.id.btn_bottom_share)
    private ImageView mBtnBottomShare;
    //抽奖
    @ViewInject(R.id.bind_lottery)
    private ImageView bind_lottery;
    //投票
    @ViewInject(R.id.bind_vote)
    private ImageView bind_vote;
    /**
     * Copied from content in setFloatButton and used by openShake to build the lottery Content. A
     * positive bindRaffleId is what makes the lottery button visible.
     */
    int bindRaffleId;
    int bindRaffleForm;

    @ViewInject(R.id.live_room_tab_layout)
    private TabLayout tabLayoutLiveRoom;
    @ViewInject(R.id.live_room_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.live_room_bottom_layout)
    public LinearLayout live_room_bottom_layout;
    @ViewInject(R.id.tv_yu_yue)
    private TextView yuYueTV;
    private ReservationDao resertDao;


    /**
     * Alarm service used by setNoticeClick to schedule and cancel reservation reminders.
     */
    private AlarmManager am;
    private MultipartBody.Part body;
    private String filePath;
    /**
     * Recreated on every loadDate call and bound to time_text.
     */
    private AudioRecorder recorder;
    @ViewInject(R.id.time_text)
    private TextView time_text;
    /**
     * These dialog references are kept so addFlowerShow, addRewardShow and the pay dialog can
     * dismiss the one that is open.
     */
    private FlowerDialog flowerDialog;
    private RewardDialog rewardDialog;
    private RewardPayDialog rewardPayDialog;
    /**
     * Set by the flower and reward dialog confirm handlers. showRewardPayDialog reads them to get
     * the price and to resend the matching log.
     */
    private Flower addFlower;
    private Reward addReward;
    /**
     * Filled from the reward log reply. Of these, only topTimes reaches the screen, through zanTV.
     */
    private int flowerTimes;
    private int topTimes;
    private int donationTimes;
    private int viewTimes;
    /**
     * Obtained in loadDate to request audio focus. onDestroy uses it to give the focus up.
     */
    private AudioManager mAudioManager;

    /**
     * liveroomId defaults to 0, which makes loadDate and getRewardLogByliveroomId return at once.
     * The Content extra is read into a local that only seeds content_type, isOriginal, keyword,
     * yiwen_id and shareUrl; the content field itself comes from the server. When an intent has no
     * "content" extra, those five fields keep the values from any earlier intent.
     */
    public void initInetnt(Intent intent) {
        liveroomId = intent.getIntExtra("roomId", 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        columnName = intent.getStringExtra(EXTRA_COLUMN_NAME);
        title = intent.getStringExtra("title");
        styleType = intent.getIntExtra("theme_style", 0);
        isAdScore = intent.getBooleanExtra(EXTRA_IS_AD_RELATION, false);
        if (intent.hasExtra("content")) {

            // The extra must be a serialized Content. A different type makes this cast throw
            // ClassCastException.
            Content content = (Content) intent.getSerializableExtra("content");
            content_type = content.getContent_type();
            isOriginal = content.getIsOriginal();
            keyword = content.getKeyWord();
            yiwen_id = (content.getYiwen_id());
            shareUrl = (content.getShareUrl());
        }
    }


    /**
     * Toggles a local reminder for the room's start time. The reserved flag is kept in shared
     * preferences under "liveId" followed by the content id, so id 57 uses the key liveId57, and
     * showYuyueStateByLiveID reads the same key. The click does nothing before content has loaded.
     */
    @Event(R.id.tv_yu_yue)
    private void setNoticeClick(View view) {
        //1.预约通知，添加本地通知提醒
        //2.取消通知

        if (content != null) {
            String startTime = content.getStartTime();
            long startTimeFormatMS = getStartTimeFormatMS(startTime);

            int id = content.getId();
            Boolean reserved = SharedPreferencedUtils.getBoolean(this, "liveId" + id, false);

            long l = SystemClock.elapsedRealtime();
            // The alarm targets AlarmReceiver with the action string. A Bundle holding the title
            // and the Content is attached under that same action string as its extra key.
            Intent intent = new Intent(this, AlarmReceiver.class);//实例化意图对象
            intent.setAction("com.zc.hubei_news_am.action.NOTIFICATION");
            Bundle b = new Bundle();
            b.putString("title", "测试");
            b.putSerializable("content", content);
            intent.putExtra("com.zc.hubei_news_am.action.NOTIFICATION", b);
            // The content id doubles as the PendingIntent request code, so the cancel path builds
            // a matching PendingIntent and removes the alarm set earlier for the same room.
            // Android 12 and later require an explicit mutability flag, hence FLAG_IMMUTABLE
            // there. Older versions use FLAG_UPDATE_CURRENT.
            PendingIntent sender = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                sender = PendingIntent.getBroadcast(this, id,
                        intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                sender = PendingIntent.getBroadcast(this, id,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // If the room is already reserved, the flag is cleared, the alarm is cancelled, and
            // the grey label shows the start time. Otherwise the flag is set and an exact wake-up
            // alarm is scheduled.
            if (reserved) {
                SharedPreferencedUtils.setBoolean(this, "liveId" + id, false);
                am.cancel(sender);
                showYueYueState(false, startTime + "预约");
                ToastUtils.showToast("已取消预约");
            } else {
                SharedPreferencedUtils.setBoolean(this, "liveId" + id, true);
                // RTC_WAKEUP takes wall-clock epoch milliseconds, which is what
                // getStartTimeFormatMS returns.
                am.setExact(AlarmManager.RTC_WAKEUP, startTimeFormatMS, sender);
                ToastUtils.showToast("已预约");
                showYueYueState(true, "已预约");
            }
        }

    }

    /**
     * true gives the yellow background with white text; false gives the grey background with grey
     * text. The caller always supplies the label text.
     */
    private void showYueYueState(boolean state, String text) {
        if (state) {
            yuYueTV.setBackgroundResource(R.drawable.shape_yueyue_yellow);
            yuYueTV.setText(text);
            yuYueTV.setTextColor(Color.WHITE);
        } else {
            yuYueTV.setBackgroundResource(R.drawable.shape_yueyue_gray);
            yuYueTV.setText(text);
            yuYueTV.setTextColor(Color.GRAY);
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string into epoch milliseconds, using the device's default
     * time zone. On a ParseException, the stack trace is printed and 0 is returned, so the caller
     * receives 0 as the start time.
     */
    public long getStartTimeFormatMS(String startTime) {
        long instime = 0;
        SimpleDateFormat sdftime = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA);
        String curTime = sdftime.format(new Date());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date dateFromString1 = sdf.parse(startTime);
            instime = dateFromString1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return instime;
    }

    /**
     * Runs once, from initEventAndData. It colours the tabs with tColor, so initThemeColor must
     * run first.
     */
    private void initView() {
        tabLayoutLiveRoom.setSelectedTabIndicatorColor(tColor);
        tabLayoutLiveRoom.setTabTextColors(getResources().getColor(R.color.tab_unselected_color), tColor);

        // topic starts as "live_" from its field initialiser and gets the room id appended, so
        // room 42 gives live_42.
        this.topic = topic + liveroomId;

        // The adapter holds mLiveTableList itself. loadDate can therefore clear and refill that
        // list and then call notifyDataSetChanged.
        mTabLiveAddapter = new TabLivePagerAdapter(getSupportFragmentManager(), mLiveTableList);
        viewPager.setAdapter(mTabLiveAddapter);
        tabLayoutLiveRoom.setupWithViewPager(viewPager);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
    }

    /**
     * Each call requests permanent music-stream audio focus with mAudioFocusChange and creates a
     * new AudioRecorder. Both happen before the room-id check, so they also happen when the room
     * id is missing.
     */
    private void loadDate() {

        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(mAudioFocusChange, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        //语音控件绑定
        recorder = new AudioRecorder(this, time_text);

        // A missing or non-positive room id stops here without any request. The tab list then
        // stays empty.
        if (liveroomId <= 0) {
            return;
        }

        //获取直播间信息
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                    // The request map always holds liveroomId. It adds cId only for a non-zero
                    // countId, and memberId whenever User.getInstance returns a user.
                    User user = User.getInstance();
                    Map<String, Object> params = new HashMap<>();
                    params.put("liveroomId", liveroomId);
                    if (countId != 0) {
                        params.put("cId", countId);
                    }
                    if (user != null) {
                        params.put("memberId", user.getUserId());
                    }
                    emitter.onNext(params);
                    emitter.onComplete();
                }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Map<String, Object> stringObjectMap) throws Exception {
                        // Turns the single parameter map into the room-info request.
                        return BaseModel.instance().getLiveroomInfo(stringObjectMap);
                    }
                }).compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String result) {
                                // content is replaced by the parsed reply. If parsing gives null,
                                // the content-dependent steps below are skipped, but the tab list
                                // is still rebuilt.
                                content = JsonParser.getLiveroomInfo(result);
                                if(content!=null) {
                                    // The column name and content type come from the launching
                                    // intent, not the server, so analytics and sharing see the
                                    // caller's values.
                                    content.setColumnName(columnName);
                                    content.setContent_type(content_type);

                                    String contentCreationTime = content.getContentCreationTime();
                                    SensorsDataBean bean = new SensorsDataBean();
                                    // The analytics article id is built from the LIVEROOM type,
                                    // the real id and the yiwen id.
                                    bean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM, content.getRealId(), content.getYiwen_id()));
                                    bean.setTitle(content.getTitle());
                                    bean.setColumnName(content.getSortName());
                                    bean.setContent_type(content.getContent_type());
                                    bean.setKeyword(keyword);
                                    bean.setIs_original(isOriginal);
                                    bean.setPublish_date(content.getPublishTime());
                                    bean.setThumbnail(content.getImgUrl());
                                    SensorsDataAPP.readArticleAPP(bean);
                                    // The play-count report uses contentCreationTime, falling back
                                    // to the publish time when contentCreationTime is empty.
                                    BaseApi.clickPlayCount(getComPositeDisposable(), content.getChannelId(), content.getChannelName(), StringUtil.isEmpty(contentCreationTime) ? content.getPublishTime() : contentCreationTime, content.getRealId(), content.getTitle(), content.getContentType(), content.getEditor(), content.getEditorId());

                                    // For status 1, the reservation label is refreshed from the
                                    // stored flag.
                                    if (content.getStatus() == 1) {
                                        yuYueTV.setVisibility(View.GONE);
                                        showYuyueStateByLiveID();
                                    }else{
                                        yuYueTV.setVisibility(View.GONE);
                                    }

                                    // A logged-in user earns one score per reply. isAdScore, set
                                    // from EXTRA_IS_AD_RELATION, chooses which of the two score
                                    // tasks is sent.
                                    if (User.getInstance().isLogined()) {
                                        if (isAdScore) {
                                            BaseApi.addUnifiedScore(getComPositeDisposable(), "xsgg", content.getContentType(), content.getRealId(), content.getTitle(), "欣赏广告");
                                        } else {
                                            BaseApi.addUnifiedScore(getComPositeDisposable(), "gkyp", content.getContentType(), content.getRealId(), content.getTitle(), "观看音频");
                                        }
                                    }
                                }

                                // Refreshes the lottery and vote buttons, and hides the floating
                                // ads, from the new content.
                                if (content != null) {
                                    //直播按钮显示样式
                                    btnVisiableStyle();
                                    setFloatButton(content);
                                }

                                if (content != null) {
                                    // Chooses and starts the player that matches the room status.
                                    loadPlayer(content);
                                }
                                LogUtil.e(TAG, "result" + result);
                                // The tabs are parsed from the same reply.
                                List<LiveRoomTabBean> liveTableList = JsonParser.getLiveTable(result);
                                mLiveTableList.clear();
                                if (liveTableList != null && liveTableList.size() > 0) {
                                    mLiveTableList.addAll(liveTableList);
                                }
                                if (mLiveTableList.size() > 0) {
                                    // The programme tab "节目单" is inserted at index 1 and selected
                                    // when the server sent tabs, so it sits right after the first
                                    // server tab. With no server tabs it is the only tab and sits
                                    // at index 0. A null or empty list from the server clears the
                                    // earlier tabs first.
                                    mLiveTableList.add(1, new LiveRoomTabBean("节目单", "jmd", 1));
                                    mTabLiveAddapter.notifyDataSetChanged();
                                    viewPager.setCurrentItem(1);
                                } else {

                                    mLiveTableList.add(new LiveRoomTabBean("节目单", "jmd", 1));
                                    mTabLiveAddapter.notifyDataSetChanged();
                                    viewPager.setCurrentItem(0);
                                }
                                tabLayoutLiveRoom.post(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });

                                if (content != null) {
                                    // The like area and the comment button follow the room's
                                    // allowLikes and allowComment settings.
                                    initZanState(content);
                                    btn_comment_publish.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
                                }
                            }

                            // Errors go to CommonObserverSubscriber's default handling. Nothing on
                            // screen changes here.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        }));

    }

    /**
     * 播放界面数据加载
     *
     * @param info
     */
    private void loadPlayer(Content info) {
        // Status 1 and status 2 both build a live player from getRelatedVideoPlayUrl. Status 3
        // switches to the on-demand player with the same URL field. Any other status leaves the
        // player already in the container, which after startup is the empty live player. Each
        // branch creates a new player and removes the earlier one from the container.
        if (info.getStatus() == 1) {
            String liveTitle = info.getTitle();
            String liveUrl = info.getRelatedVideoPlayUrl();
            String liveImgUrl = info.getImgUrl();
            LiveVideoModel liveModel = new LiveVideoModel(liveTitle, liveUrl, liveImgUrl);
            liveModel.setNeedDanma(info.isSupportBarrage());
            initLivePlayer();
            initLivePlayerModel(liveModel);
        } else if (info.getStatus() == 2) {
            String liveTitle = info.getTitle();
            String liveUrl = info.getRelatedVideoPlayUrl();
            String liveImgUrl = info.getImgUrl();
            LiveVideoModel liveModel = new LiveVideoModel(liveTitle, liveUrl, liveImgUrl);
            liveModel.setNeedDanma(info.isSupportBarrage());
            initLivePlayer();
            initLivePlayerModel(liveModel);
        } else if (info.getStatus() == 3) {
            initVodPlayer();
            String liveTitle = info.getTitle();
            String liveUrl = info.getRelatedVideoPlayUrl();
            String liveImgUrl = info.getImgUrl();

            VodVideoModel liveModel = new VodVideoModel(liveTitle, liveUrl, liveImgUrl, false);
            initVodPlayerModel(liveModel);
        }

    }

    /**
     * 根据liveId展示预约状态
     */
    private void showYuyueStateByLiveID() {
        // Reads the same "liveId" plus id preference key as setNoticeClick, so the reservation
        // label survives a restart. The unreserved label is the start time followed by the reserve
        // text.
        int id = content.getId();
        String startTime = content.getStartTime();
        Boolean reserved = SharedPreferencedUtils.getBoolean(this, "liveId" + id, false);
        if (reserved) {
            showYueYueState(true, "已预约");
        } else {
            showYueYueState(false, startTime + "预约");
        }
    }

    /**
     * Called after each room reply and whenever the screen returns to portrait. The lottery button
     * shows only for a positive bindRaffleId. The vote button shows for any non-zero related vote
     * id. All three floating ad slots are hidden.
     */
    private void setFloatButton(Content content) {
        if (content == null) {
            return;
        }
        // Stored so openShake can build the lottery Content later.
        bindRaffleId = content.getBindRaffleId();
        bindRaffleForm = content.getBindRaffleForm();
        if (bindRaffleId > 0) {
            bind_lottery.setVisibility(View.VISIBLE);
        } else {
            bind_lottery.setVisibility(View.GONE);
        }

        if (content.getRelatedVoteId() != 0) {
            bind_vote.setVisibility(View.VISIBLE);
        } else {
            bind_vote.setVisibility(View.GONE);
        }

        mFloatAd1.setVisibility(View.GONE);
        mFloatAd2.setVisibility(View.GONE);
        mFloatAd3.setVisibility(View.GONE);
        List<Ad> ads = content.getAds();
    }


    /**
     * Messages passed to showMessage are dropped.
     */
    @Override
    public void showMessage(String message) {

    }

    /**
     * Reads the local like record to choose the pressed or normal icon. A DbException from that
     * lookup is printed and treated as "not liked".
     */
    private void initZanState(Content content) {
        boolean isTop = false;
        try {
            isTop = TopHandler.exist(content);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (isTop) {
            zanIV.setImageResource(R.raw.video_detail_zan_press);
        } else {
            zanIV.setImageResource(R.raw.video_detail_zan_normal);
        }

        // INVISIBLE rather than GONE is used when likes are off, so the like area keeps its space
        // in the layout.
        reZan.setVisibility(content.isAllowLikes() ? View.VISIBLE : View.INVISIBLE);
    }

    @ViewInject(R.id.img_zan)
    private ImageView zanIV;
    @ViewInject(R.id.re_zan)
    private ViewGroup reZan;
    @ViewInject(R.id.tv_zan)
    private TextView zanTV;
    private float y1 = 0;
    private float y2 = 0;
    /**
     * Per-room topic prefix. initView appends liveroomId to it.
     */
    private String topic = "live_";

    /**
     * 获取点赞等信息
     */
    private void getRewardLogByliveroomId() {
        // Same Rx pattern as loadDate, with the room id as the only input. It returns early for a
        // non-positive id.
        if (liveroomId <= 0) {
            return;
        }
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    emitter.onNext(liveroomId);
                    emitter.onComplete();
                }).flatMap(new Function<Integer, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Integer liveroomId) throws Exception {
                        return BaseModel.instance().getRewardLogByliveroomId(liveroomId);
                    }
                }).compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String result) {
                                try {
                                    if (!TextUtils.isEmpty(result)) {
                                        JSONObject jsonObject = JsonParser.filterData(result);
                                        // The counts are read in order. A missing key throws and
                                        // is caught, so counts read before it keep their new
                                        // values while later ones, including the like count shown
                                        // in zanTV, are not updated. For example, if "topTimes" is
                                        // missing, flowerTimes and donationTimes change but zanTV
                                        // does not.
                                        flowerTimes = jsonObject.getInt("flowerTimes");
                                        donationTimes = jsonObject.getInt("donationTimes");
                                        topTimes = jsonObject.getInt("topTimes");
                                        int partCount = jsonObject.getInt("partCount");
                                        viewTimes = jsonObject.getInt("viewTimes");
                                        zanTV.setText("" + topTimes);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }));

    }

    /**
     * 弹幕
     */
    private void bulletClick() {
        // Only opens the bullet publisher. The login check happens inside showbulletPubDialog.
        showbulletPubDialog();
    }


    /**
     * 打赏
     */
    private void showRewardDialog() {
        // Logged-out users are sent to login instead. The dialog opens only when content has
        // loaded and supports donation. On confirm, the chosen Reward is kept in addReward before
        // the pay type is checked.
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        if (content != null) {
            if (content.isSupportDonation()) {
                rewardDialog = new RewardDialog(this, content, styleType, new RewardDialog.RewardClickListener() {
                    @Override
                    public void onClick(View v, Reward reward) {//添加打赏记录

                        if (v.getId() == R.id.reward_sure) {
                            LiveAudioRoomTemplateActivity.this.addReward = reward;

                            // An empty pay type, or an isAlipay room, shows the "not configured"
                            // toast. isWeChatPay and isBothPay rooms send the donation log with
                            // WXPAY.
                            if (!TextUtils.isEmpty(content.getPayType())) {//支付方式
                                //判断支付类型
                                if (content.isAlipay()) {//仅支付宝
                                    showToast("尚未配置打赏支付方式!");
                                } else if (content.isWeChatPay()) {//仅微信
                                    addDonationLog(reward, WXPAY);
                                } else if (content.isBothPay()) {//支付宝微信都可支付
                                    addDonationLog(reward, WXPAY);
                                }
                            } else {
                                showToast("尚未配置打赏支付方式");
                            }
                        }
                    }
                });
                // setDialogSize shows the dialog and sizes its window.
                setDialogSize(rewardDialog);
            } else {
                showToast("不支持打赏！");
            }
        }

    }

    /**
     * Expects sendType to be WXPAY_TYPE_FLOWER or WXPAY_TYPE_REWARD, with the matching addFlower
     * or addReward already set. Any other type leaves the price empty.
     */
    private void showRewardPayDialog(final String sendType) {
        String price = "";
        if (sendType.equals(WXPAY_TYPE_FLOWER))
            price = addFlower.getTotal();
        else if (sendType.equals(WXPAY_TYPE_REWARD))
            price = addReward.getAmount();

        // Only payType 1 sends a log, and it sends it with WXPAY. Any other choice shows a toast.
        // The dialog closes after confirm either way.
        rewardPayDialog = new RewardPayDialog(this, styleType, price, new RewardPayDialog.RewardPayClickListener() {
            @Override
            public void onClick(View v, int payType) {
                if (v.getId() == R.id.reward_pay_sure) {
                    if (payType == 1) {
                        if (sendType.equals(WXPAY_TYPE_FLOWER))//送花-微信
                            addFlowersLog(addFlower, WXPAY);
                        else if (sendType.equals(WXPAY_TYPE_REWARD))//打赏
                            addDonationLog(addReward, WXPAY);
                    } else {
                        showToast("尚未配置打赏支付方式");
                    }
                    rewardPayDialog.dismiss();//对话框消失
                }
            }
        });

        // Centred and not cancellable by an outside touch, unlike the dialogs sized by
        // setDialogSize.
        Window window = rewardPayDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        rewardPayDialog.setCanceledOnTouchOutside(false);
        rewardPayDialog.show();
    }

    /**
     * 送花
     */
    private void showFlowerDialog() {
        // Uses the same login and content gating as showRewardDialog, but checks isSupportFlowers.
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        if (content != null) {
            if (content.isSupportFlowers()) {
                flowerDialog = new FlowerDialog(this, content, styleType, new FlowerDialog.FlowerClickListener() {
                    @Override
                    public void onClick(View v, Flower flower) {
                        if (v.getId() == R.id.flower_sure) {//添加送花记录
                            LiveAudioRoomTemplateActivity.this.addFlower = flower;
                            try {
                                // Paid flowers follow the same pay-type rules as rewards. Free
                                // flowers go straight to addFlowersLog with an empty pay type,
                                // which leaves payType out of the request.
                                if (flower.isMoney()) {//判断是否支付

                                    if (!TextUtils.isEmpty(content.getPayType())) {//支付方式
                                        //判断支付类型
                                        if (content.isAlipay()) {//仅支付宝
                                            showToast("尚未配置打赏支付方式!");
                                        } else if (content.isWeChatPay()) {//仅微信
                                            addFlowersLog(flower, WXPAY);
                                        } else if (content.isBothPay()) {//支付宝微信都可支付
                                            addFlowersLog(flower, WXPAY);
                                        }
                                    } else {
                                        showToast("尚未配置打赏支付方式");
                                    }
                                } else {
                                    addFlowersLog(flower, "");
                                }
                            } catch (Throwable throwable) {
                                // Any Throwable raised while handling the confirm is printed and
                                // not rethrown. The dialog stays open.
                                throwable.printStackTrace();
                            }
                        }

                    }
                });
                setDialogSize(flowerDialog);
            } else {
                showToast("不支持送花！");
            }

        }
    }


    /**
     * Set on rotation and read by setDialogSize to choose the dialog width.
     */
    private boolean isFullScreen;

    /**
     * 屏幕方向变化的事件
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait clears isFullScreen and reruns setFloatButton, which restores the lottery and
        // vote buttons from content and hides the ads again. Any other orientation sets
        // isFullScreen and hides both buttons.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
            setFloatButton(content);
        } else {
            isFullScreen = true;
            bind_lottery.setVisibility(View.GONE);
            bind_vote.setVisibility(View.GONE);
        }

        // On Lollipop and later, portrait gets a white status bar with the fullscreen and
        // no-limits flags removed. Landscape adds those flags so the player can fill the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Integer.compare(newConfig.orientation, Configuration.ORIENTATION_PORTRAIT) == 0) {
                window.setStatusBarColor(Color.parseColor("#FFFFFF"));
                //取消全屏设置
                WindowManager.LayoutParams attrs = window.getAttributes();
                // The flags are changed on the window's attributes and written back with
                // setAttributes so the window applies the change.
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setAttributes(attrs);
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else if (Integer.compare(newConfig.orientation, Configuration.ORIENTATION_LANDSCAPE) == 0) {
                //设置全屏
                WindowManager.LayoutParams attrs = window.getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.setAttributes(attrs);
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    /**
     * Shows the dialog first, then sizes its window: 56% of the display width in landscape and 85%
     * in portrait. A 1080 px portrait width gives (int)(1080 * 0.85) = 918 px; a 1920 px landscape
     * width gives (int)(1920 * 0.56) = 1075 px.
     */
    private void setDialogSize(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        WindowManager m = getWindowManager();
        Window window = dialog.getWindow();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        if (isFullScreen) {
            lp.width = (int) (d.getWidth() * 0.56);
        } else {
            lp.width = (int) (d.getWidth() * 0.85);
        }
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
    }

    /**
     * Posts one flower record. memberId and the nickname are added only for a logged-in user, and
     * payType only when it is non-empty. A successful reply changes nothing on screen;
     * addFlowerShow is the separate hook that shows the success toast and closes the dialog.
     */
    private void addFlowersLog(Flower flower, String payType) {
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                    User user = User.getInstance();
                    Map<String, Object> params = new HashMap<>();
                    params.put("liveroomId", liveroomId);


                    if (user != null && user.isLogined()) {
                        params.put("memberId", user.getUserId());
                        params.put("memberNickname", user.getUsername());
                    }
                    // The flower is sent as JSON from BulletInfo.getFlowerJson, together with its
                    // charge type and count.
                    params.put("flowerJson", BulletInfo.getFlowerJson(flower));
                    params.put("chargeType", flower.getChargeType());
                    params.put("number", flower.getNumber());
                    //非计费时不传支付类型
                    if (!TextUtils.isEmpty(payType))
                        params.put("payType", payType);
                    // terminalType is 1, and nodeCode is the same fixed code sent by the donation
                    // and comment requests.
                    params.put("terminalType", 1);
                    params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    emitter.onNext(params);
                    emitter.onComplete();
                }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Map<String, Object> params) throws Exception {
                        return BaseModel.instance().addFlowersLog(params);
                    }
                }).compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String result) {
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Network or server failure shows the "flower failed" toast after
                                // the base handling.
                                showToast("送花失败");
                            }
                        }));
    }

    //添加送花展示使用
    public void addFlowerShow() {
        // With no flower dialog showing, this only shows the toast.
        showToast("送花成功");
        if (flowerDialog != null && flowerDialog.isShowing())
            flowerDialog.dismiss();
    }

    /**
     * Same request shape as addFlowersLog, but it sends the Reward's name as title and its amount.
     * Errors get only the base observer handling, with no extra toast, and success changes nothing
     * here.
     */
    private void addDonationLog(Reward reward, String payType) {//打赏记录
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                    User user = User.getInstance();
                    Map<String, Object> params = new HashMap<>();
                    params.put("liveroomId", liveroomId);
                    if (user != null && user.isLogined()) {
                        params.put("memberId", user.getUserId());
                        params.put("memberNickname", user.getUsername());
                    }
                    params.put("title", reward.getName());
                    params.put("amount", reward.getAmount());
                    if (!TextUtils.isEmpty(payType))
                        params.put("payType", payType);
                    params.put("terminalType", 1);
                    params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    emitter.onNext(params);
                    emitter.onComplete();
                }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {

                    @Override
                    public ObservableSource<String> apply(Map<String, Object> params) throws Exception {
                        return BaseModel.instance().addDonationLog(params);
                    }
                }).compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    //添加打赏记录展示使用
    public void addRewardShow() {
        // With no reward dialog showing, this only shows the toast.
        showToast("打赏成功");
        if (rewardDialog != null && rewardDialog.isShowing())
            rewardDialog.dismiss();
    }


    /**
     * WXPAY is the only payType value these paths send to the server.
     */
    private static final String WXPAY = "WeChat";
    private static final String ZFBPAY = "Alipay";
    /**
     * Keys for showRewardPayDialog that say whether a flower or a reward is being paid for.
     */
    public static final String WXPAY_TYPE_FLOWER = "flower";
    public static final String WXPAY_TYPE_REWARD = "reward";

    /**
     * 弹幕弹出
     */
    private void showbulletPubDialog() {
        // Logged-out users are sent to login. Otherwise BulletPublishActivity opens for a result
        // under BULLET_INTENT, and its result comes back through onActivityResult.
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);

            return;
        }

        Intent intent = new Intent(context, BulletPublishActivity.class);
        startActivityForResult(intent, BULLET_INTENT);


    }

    /**
     * Taken from EXTRA_IS_AD_RELATION. It decides which score task loadDate sends.
     */
    private boolean isAdScore = false;

    /**
     * Click binding for re_zan. It forwards to the overload below with the activity's composite
     * disposable, so the request belongs to that disposable.
     */
    @Event(R.id.re_zan)
    private void zanClick(View view) {
        zanClick(getComPositeDisposable());
    }


    /**
     * Requires content to be loaded. Two calls run side by side. handleTopNoToast sends the like
     * and, on success, adds one to topCount (12 becomes 13) before initZanState redraws the icon.
     * easyTop receives content.toTop along with the icon and count views.
     */
    private void zanClick(CompositeDisposable compositeDisposable) {

        TopHandler.handleTopNoToast(compositeDisposable, content, new CallbackInterface() {
            @Override
            public void onComplete(boolean result) {
                if (result) {
                    content.setTopCount(content.getTopCount() + 1);
                }
                initZanState(content);
            }
        });

        TopHandler.easyTop(compositeDisposable, context, content.toTop(), zanIV, zanTV, null);
    }

    /**
     * One handler for several ids, matched by view identity. Vote opens the bound vote with its
     * raffle id. Share opens the share dialog. Comment opens the publish screen. Lottery needs
     * openUserVoteZan to return true first.
     */
    @Event(value = {R.id.bind_vote, R.id.btn_bottom_share, R.id.btn_comment_publish, R.id.bind_lottery, R.id.btn_add_voice})
    private void onClick(View view) {
        if (view == bind_vote) {//投票
            OpenHandler.openBindVoteDetailActivity(context, content.getRelatedVoteId(), content.getRelatedVoteRaffleId());

        } else if (view == mBtnBottomShare) {
            OpenHandler.openShareDialog(this, content, 0);
        } else if (view == btn_comment_publish) {
            OpenHandler.openCommentPublish(this, content, false);
        } else if (view == bind_lottery) {
            // When openUserVoteZan returns false, the lottery is not opened.
            if (!OpenHandler.openUserVoteZan(context)) {
                return;
            }
            openShake();
        }

    }

    /**
     * Opens the image viewer at the tapped index. It is given to the picture-text fragment in
     * getItem.
     */
    private class OnImageClick implements OnClickImage {

        @Override
        public void onClick(View view, ArrayList<String> imgUrls, int initPos) {

            OpenHandler.openImagesActivity(LiveAudioRoomTemplateActivity.this, imgUrls, initPos);
        }
    }


    /**
     * Builds a new Content of type LOTTERY from bindRaffleId and bindRaffleForm, so it relies on
     * setFloatButton having run. The local variable hides the content field.
     */
    private void openShake() {
        Content content = new Content();
        content.setType(Content.Type.LOTTERY);
        content.setId(bindRaffleId);
        content.setRaffleForm(bindRaffleForm);
        content.setLottery_type(3);
        OpenHandler.openContent(context, content);
    }

    /**
     * Reads the activity's mLiveTableList directly, so page count and titles follow every change
     * to that list.
     */
    class TabLivePagerAdapter extends FragmentStatePagerAdapter {

        public TabLivePagerAdapter(FragmentManager fm, List<LiveRoomTabBean> mTabBeanList) {
            super(fm);
            this.liveTableList = mTabBeanList;
        }

        List<LiveRoomTabBean> liveTableList;

        @Override
        public int getCount() {
            return liveTableList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return liveTableList.get(position).getName();
        }

        /**
         * Each category maps to a new fragment. "tw" builds the picture-text tab with image and
         * video click handlers, "comment" builds the comment tab with the current content, and
         * "jmd" builds the programme list. Anything else gets the info tab, with the introduction,
         * or an empty string when content is null. The newest fragment of each kind is also stored
         * in the activity's fields.
         */
        @Override
        public Fragment getItem(int position) {
            String category = liveTableList.get(position).getCategory();
            if (TextUtils.equals("tw", category)) {
                liveRoomTabFragment = new LiveRoomTabTemplateFragment();
                liveRoomTabFragment.setOnClickListenerItemVoid(new OnClickGrVoid());
                liveRoomTabFragment.setOnClickListenerBigImage(new OnImageClick());
                Bundle b = new Bundle();
                b.putInt("roomId", liveroomId);
                b.putInt("styleType", styleType);
                liveRoomTabFragment.setArguments(b);
                return liveRoomTabFragment;
            } else if (TextUtils.equals("comment", category)) {

                commentFragment = LiveRoomCommentFragment.newInstance(content, styleType);
                return commentFragment;
            } else if (TextUtils.equals("jmd", category)) {

                audioLiveRoomProgramListFragment = new AudioLiveRoomProgramListFragment();

                Bundle b = new Bundle();
                b.putInt("roomId", liveroomId);

                b.putInt("styleType", styleType);
                audioLiveRoomProgramListFragment.setArguments(b);
                return audioLiveRoomProgramListFragment;
            } else {
                return LiveRoomInfoFragment.newInstance(content != null ? content.getIntroduction() : "", styleType);
            }
        }

        /**
         * POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
         * so the new tab list and content reach fresh fragments.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Set by getItem each time the pager creates that kind of page.
     */
    AudioLiveRoomProgramListFragment audioLiveRoomProgramListFragment;
    LiveRoomTabTemplateFragment liveRoomTabFragment;
    LiveRoomCommentFragment commentFragment = null;

    /**
     * 上传语音文件，成功后提交语音评论
     */
    private void upVoice(File file) {
        // Uploads a recorded file with type 2 and the fixed node code. On success, the streamId
        // from the reply is passed to commentSubmit. Upload errors and cancellation do nothing.
        Api.uploadResourceVideoFile(file, 2, "ecdc5307-888e-4322-8817-f04bd81a7e82", new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i("AAA", "result.toString()" + result.toString());
                try {
                    // A reply without streamId throws JSONException, which is printed, and no
                    // comment is submitted.
                    int streamId = JsonParser.filterData(result).getInt("streamId");
                    commentSubmit(streamId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onWaiting() {
            }
        });
    }

    /**
     * Logged-out users are sent to login. Otherwise a comment is posted against content, which
     * must be loaded, with the fields set below.
     */
    public void commentSubmit(int fileId) {
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }

        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                    User user = User.getInstance();
                    Map<String, Object> params = new HashMap<>();
                    params.put("contentType", content.getContentType());
                    params.put("contentId", content.getRealId());
                    // The text is a single space, the parent id is "0" and the type is 1. cId is
                    // added only for a non-zero content id.
                    params.put("comment", " ");
                    params.put("contentTitle", content.getTitle());
                    params.put("memberName", user.getUsername());
                    params.put("frechannelId", content.getFrechannelId());
                    params.put("contentCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");//内容编码
                    params.put("parentId", "0");//父评论Id
                    params.put("type", 1);//评论类型
                    if (content.getContentId() != 0) {
                        params.put("cId", content.getContentId());
                    }
                    if (user != null) {
                        params.put("memberId", user.getUserId());
                        params.put("memberNickname", user.getUsername());
                    }

                    params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    emitter.onNext(params);
                    emitter.onComplete();
                }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {

                    @Override
                    public ObservableSource<String> apply(Map<String, Object> params) throws Exception {
                        return BaseModel.instance().addCommentData(params);
                    }
                }).compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String result) {

                                try {
                                    LogUtil.i("AAA", "上传评论result" + result);
                                    // The whole reply is parsed to read suc and message. suc 1
                                    // shows the message as a toast; any other value also shows the
                                    // message.
                                    JSONObject jsonObjectData = new JSONObject(result);
                                    int suc = jsonObjectData.getInt("suc");
                                    String message = jsonObjectData.getString("message");
                                    if (suc == 1) {
                                        JSONObject jsonObject = JsonParser.filterData(result);
                                        ToastUtils.showToast(message);
                                        // Only rooms with a positive related raffle id ask
                                        // ShakeChanceHandler for a draw chance. The call passes
                                        // the raffle id, the real id and 6.
                                        if (content.getRelatedRaffleId() > 0){
                                            ShakeChanceHandler.getDrawRaffleChance(getComPositeDisposable(), LiveAudioRoomTemplateActivity.this, content.getRelatedRaffleId(), content.getRealId(), 6, null);
                                        }
                                    } else {
                                        ToastUtils.showToast("" + message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Malformed JSON and network errors both show the same
                                    // "comment failed" toast.
                                    ToastUtils.showToast("评论失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastUtils.showToast("评论失败");
                            }
                        }));

    }

    /**
     * Shows the flower and donation buttons according to content. Nothing changes while content is
     * null.
     */
    private void btnIsVisiable(View btn_flowers, View btn_donation) {
        if (content != null) {
            btn_flowers.setVisibility(content.isSupportFlowers() ? View.VISIBLE : View.GONE);
            btn_donation.setVisibility(content.isSupportDonation() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens the comment publisher for the row at position, passing "0" and 2.
     */
    @Override
    public void commentListener(int position) {
        OpenHandler.openCommentPublish(context, content, "0", 2, position);

    }


    /**
     * Passes the room description to DialogLiveInfoActivity under the "info" extra.
     */
    private void showLiveInfoDialog() {
        Intent start = new Intent(context, DialogLiveInfoActivity.class);
        start.putExtra("info", content.getDescription());
        startActivity(start);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e(TAG, "onPause()");


    }


    /**
     * Creates the DialogShare once and reuses it. Its callbacks read content when each event
     * fires. The dialog appears only after content has loaded, using the title, subtitle, picture
     * and share URL.
     */
    private void initShare() {
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {

                @Override
                public void customMenu(ShareEnum shareItem) {
                    switch (shareItem) {

                        // A news-card share builds a ShareCardBean from the share fields and opens
                        // the card screen. Other menu items do nothing.
                        case NEWS_CARD:

                            if (content != null) {
                                ShareCardBean shareCardBean = new ShareCardBean(content.getShareTitle(), content.getShareSubTitle(), content.getPublishTime(), content.getShareImg(), content.getShareUrl());
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(LiveAudioRoomTemplateActivity.this, shareCardBean);
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void shareSuccess(SHARE_MEDIA platform) {
                    // On success, analytics are sent only when content exists, and then the share
                    // score is requested.
                    ToastTools.showToast(context, "分享成功");
                    if (content != null) {
                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.valueOf(content.getContentType()), content.getRealId(), content.getYiwenId()),
                                content.getShareTitle(), SensorsUtilDataAPP.covertSortName(content.getColumnName(), content.getContent_type()), content.getShareUrl(), platform);
                    }
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), content.getContentType(), content.getContentId(), content.getTitle());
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
        if (content != null) {
            dialogShare.showDialog(
                    content.getTitle(), content.getSubtitle(),
                    content.getSharePictureUrl(),
                    content.getShareUrl());
        }

    }

    /**
     * Every result is forwarded to the share dialog's SSO handler whenever a dialog exists. The
     * request code is not filtered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }


    }


    /**
     * index is 1-based and must be between 1 and ads.size(). For example, index 2 reads ads.get(1)
     * and fills mFloatAd2. A null ad entry skips everything.
     */
    private void showFloatOneButton(List<Ad> ads, final int index) {
        Ad ad = ads.get(index - 1);
        if (ad != null) {
            // All three slots are greyed before the chosen one is filled.
            GrayUitls.setGray(mFloatAd1);
            GrayUitls.setGray(mFloatAd2);
            GrayUitls.setGray(mFloatAd3);
            String imgUrl = ad.getImgUrl();
            int id = ad.getId();
            switch (index) {
                case 1:
                    mFloatAd1.setVisibility(View.VISIBLE);
                    loaderGifOrImageToFloatAd(context, imgUrl, mFloatAd1);
                    break;
                case 2:
                    mFloatAd2.setVisibility(View.VISIBLE);
                    loaderGifOrImageToFloatAd(context, imgUrl, mFloatAd2);

                    break;
                case 3:
                    mFloatAd3.setVisibility(View.VISIBLE);
                    loaderGifOrImageToFloatAd(context, imgUrl, mFloatAd3);

                    break;
            }
            // A click on the slot opens a Content that uses the ad's id as both id and contentId,
            // with contentType 8 and specialType 0.
            Content mContent = new Content();
            mContent.setContentId(id);
            mContent.setId(id);
            mContent.setContentType(8);
            mContent.setSpecialType(0);
            switch (index) {
                case 1:
                    mFloatAd1.setOnClickListener(view -> OpenHandler.openContent(context, mContent));
                    break;
                case 2:
                    mFloatAd2.setOnClickListener(view -> OpenHandler.openContent(context, mContent));
                    break;
                case 3:
                    mFloatAd3.setOnClickListener(view -> OpenHandler.openContent(context, mContent));

                    break;
            }
        }
    }

    /**
     * Does nothing when context is null. An empty URL loads the placeholder. Otherwise the file is
     * downloaded first so that BitmapUtils.getImageType can detect a gif, and then the image is
     * loaded again as a gif or a bitmap to size the view before it is shown.
     */
    public static void loaderGifOrImageToFloatAd(Context context, String imgUrl, ImageView imageView) {
        if (context != null) {

            if (TextUtils.isEmpty(imgUrl)) {
                //如果url为空，使用placeholder图
                ((RequestBuilder) Glide.with(context).load(imgUrl).placeholder(R.mipmap.common_default_bg)).thumbnail(0.1f).into(imageView);

            } else {
                Glide.with(context).asFile().load(imgUrl).thumbnail(0.1f).into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File file, Transition<? super File> transition) {
                        // The image type comes from the downloaded file's content, not from the
                        // URL.
                        String contentType = BitmapUtils.getImageType(file);
                        if ("gif".equals(contentType)) {
                            ((RequestBuilder) Glide.with(context).asGif().load(imgUrl).placeholder(R.mipmap.common_default_bg)).into(new SimpleTarget<GifDrawable>() {
                                @Override
                                public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                                    int width = resource.getIntrinsicWidth();
                                    int height = resource.getIntrinsicHeight();
                                    int imageWidth = DisplayUtils.INSTANCE.dp2px(context, 75);
                                    // The width is capped at 75 dp, which is 225 px on a 3x
                                    // screen. A 450x300 gif becomes 225 px wide and 300 * 225 /
                                    // 450 = 150 px high, with 10 dp margins above and below. A
                                    // narrower image, such as 100x60, is enlarged by 3/2 to
                                    // 150x90.
                                    if (width > imageWidth) {
                                        int imageHeight = height * imageWidth / width;  //设置图片按比例缩放！
                                        // These are LinearLayout.LayoutParams, so the view's
                                        // parent is expected to be a LinearLayout.
                                        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                                        mParams.topMargin = DisplayUtils.INSTANCE.dp2px(context, 10);
                                        mParams.bottomMargin = DisplayUtils.INSTANCE.dp2px(context, 10);
                                        imageView.setLayoutParams(mParams);
                                    } else {
                                        //为了适配，放大1.5倍。
                                        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(width * 3 / 2, height * 3 / 2);
                                        imageView.setLayoutParams(mParams);
                                    }
                                    // After the view is sized, the gif is loaded again straight
                                    // into the view so that it animates.
                                    Glide.with(context).asGif().load(imgUrl).into(imageView);
                                }
                            });
                        } else {
                            Glide.with(context).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    int imageWidth = DisplayUtils.INSTANCE.dp2px(context, 75);
                                    // The bitmap is set before the view is resized, using the same
                                    // width rule as the gif path.
                                    imageView.setImageBitmap(bitmap);
                                    if (width > imageWidth) {
                                        int imageHeight = height * imageWidth / width;  //设置图片按比例缩放！
                                        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                                        mParams.topMargin = DisplayUtils.INSTANCE.dp2px(context, 10);
                                        mParams.bottomMargin = DisplayUtils.INSTANCE.dp2px(context, 10);
                                        imageView.setLayoutParams(mParams);
                                    } else {
                                        //为了适配，放大1.5倍。
                                        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(width * 3 / 2, height * 3 / 2);
                                        imageView.setLayoutParams(mParams);
                                    }
                                }
                            });
                        }
                    }
                });
            }
            // Greying is applied right away, before the asynchronous loads above finish.
            GrayUitls.setGray(imageView);
        }
    }

    private void btnVisiableStyle() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_audio_live_room_template;
    }

    @Override
    protected void onStart() {
        // Resumes the shared GSY video manager and opens an analytics page view keyed by the room
        // id and yiwen_id. onStop closes it with the same arguments, so the two calls must stay in
        // step.
        super.onStart();
        Log.e(TAG, "onStart -->");
        GSYVideoManager.onResume();
        SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM, liveroomId, yiwen_id), getString(R.string.track_detail_live),
                title, shareUrl, columnName, content_type, keyword);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses all GSY playback while the screen is hidden.
        GSYVideoManager.onPause();
        SensorsUtilDataAPP.pageEndTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM, liveroomId, yiwen_id), getString(R.string.track_detail_live),
                title, shareUrl, columnName, content_type, keyword);

    }

    @Override
    protected void onDestroy() {
        // Releases the current live and on-demand players, then all GSY videos, and gives up audio
        // focus before the superclass teardown.
        if (getCurLivePlay() != null) {
            getCurLivePlay().release();
        }
        if (getCurVodPlay() != null) {
            getCurVodPlay().release();
        }
        GSYVideoManager.releaseAllVideos();
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChange);
        }
        super.onDestroy();

    }

    private boolean isTrue = false;
    Handler zanOrFlowerHandler = new Handler();
    /**
     * The single list shared with TabLivePagerAdapter. Any change to it must be followed by
     * notifyDataSetChanged, or ViewPager throws IllegalStateException.
     */
    private List<LiveRoomTabBean> mLiveTableList = new ArrayList<>();
    private TabLivePagerAdapter mTabLiveAddapter;
    private Animation myAnimationIn;

    /**
     * Expects the clicked view to be an ImageView tagged with a Comment. It keeps that view in
     * ivVoid and opens the comment's video with an empty title.
     */
    class OnClickGrVoid implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ivVoid = (ImageView) v;
            Comment comment = (Comment) v.getTag();
            OpenHandler.openVideoPlayer(context, "", comment.getVideoUrl());
        }
    }

    /**
     * Only a permanent loss gets a reaction. Gaining focus and both kinds of transient loss are
     * just logged.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChange = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    //长时间获取焦点
                    Log.d("AAA", "AUDIOFOCUS_GAIN");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    //失去焦点
                    Log.d("AAA", "AUDIOFOCUS_LOSS");
                    // After a permanent loss, focus is given up, and loadDate requests it again on
                    // its next run.
                    mAudioManager.abandonAudioFocus(mAudioFocusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    //短时间丢失
                    Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT");

                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    //短时间丢失，可降低音量继续播放
                    Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");


                    break;
            }
        }
    };
    private ImageView ivVoid;

    /**
     * All six hooks here, registered through setOnLifeCycleChangeListener in initEventAndData,
     * have empty bodies.
     */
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

    }

    @Override
    public void onLifeCycleStop() {

    }

    @Override
    public void onLifeCycleDestroy() {

    }

}
