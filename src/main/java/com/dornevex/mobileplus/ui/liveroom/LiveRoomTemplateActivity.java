/*
 * Runs a live-room screen. It reads the room id and options from the launching Intent, fetches the
 * room info with RxJava, and uses the returned status to build either a live player or an
 * on-demand player inside llVideoContainer. The same response fills the tab pager and sets the
 * reservation, vote, lottery and like controls. The parsed Content in the content field is shared
 * state that almost every click handler, dialog, share callback and tab fragment reads, so those
 * paths assume loadDate has already delivered it. Flower and reward dialogs post logs to the
 * server, reservations schedule an AlarmManager broadcast keyed by the room's content id, and the
 * activity lifecycle pauses, resumes and releases the players.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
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
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.live.LiveVideoPlayer;
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare;
import com.tj.tjplayer.video.live.listener.LiveVideoTop;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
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

/**
 * Registers itself as its own lifecycle listener in initEventAndData, and all of those hooks are
 * empty. It also acts as the comment listener and dialog data source for the tab fragments and
 * dialogs it creates.
 */
public class LiveRoomTemplateActivity extends BaseActivityByDust
        implements OnLifeCycleChangeListener, CommentListener, DialogFragmentDataImp {

    /**
     * Request code that showbulletPubDialog passes to startActivityForResult when it opens
     * BulletPublishActivity.
     */
    public static final int BULLET_INTENT = 100;
    /**
     * Intent extra read by initInetnt into countId, which loadDate sends as "cId" only when it is
     * non-zero.
     */
    public static final String EXTRA_COUNTID = "countID";
    /**
     * Boolean Intent extra that loadDate uses to pick between the "xsgg" and "zbj" score codes for
     * a logged-in user.
     */
    public static final String EXTRA_IS_AD_RELATION = "EXTRA_IS_AD_RELATION";

    private static final String TAG = LiveRoomTemplateActivity.class.getSimpleName();
    /**
     * Value sent as the payType parameter in addFlowersLog and addDonationLog; every paid path in
     * this class passes WXPAY.
     */
    private static final String WXPAY = "WeChat";
    private static final String ZFBPAY = "Alipay";
    /**
     * The two sendType values that showRewardPayDialog compares with equals() to choose whether
     * addFlower or addReward supplies the amount and which log call runs.
     */
    public static final String WXPAY_TYPE_FLOWER = "flower";
    public static final String WXPAY_TYPE_REWARD = "reward";
    private static final int VOICE_CODE = 24;
    /**
     * The most recent "tw" fragment built by TabLivePagerAdapter.getItem, replaced each time the
     * pager recreates that page.
     */
    LiveRoomTabTemplateFragment liveRoomTabFragment;
    @ViewInject(R.id.live_room_bottom_layout)
    public LinearLayout live_room_bottom_layout;
    @ViewInject(R.id.ll_video_player)
    public LinearLayout llVideoContainer;
    @ViewInject(R.id.love_layout)
    public PeriscopeLayout mLoveLayout;
    @ViewInject(R.id.bind_vote)
    private ImageView bind_vote;
    @ViewInject(R.id.bind_lottery)
    private ImageView bind_lottery;
    @ViewInject(R.id.live_room_tab_layout)
    private TabLayout tabLayoutLiveRoom;
    @ViewInject(R.id.live_room_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.time_text)
    private TextView time_text;
    private AudioManager mAudioManager;
    @ViewInject(R.id.btn_comment_publish)
    private TextView btn_comment_publish;
    @ViewInject(R.id.btn_add_voice)
    private ImageView btn_add_voice;
    @ViewInject(R.id.square_view_ad)
    private SquareView mSquareView;
    @ViewInject(R.id.btn_bottom_share)
    private ImageView mBtnBottomShare;
    @ViewInject(R.id.banner_ad)
    private Banner mBannerAd;
    @ViewInject(R.id.float_ad1)
    private JImageView mFloatAd1;
    @ViewInject(R.id.float_ad2)
    private JImageView mFloatAd2;
    @ViewInject(R.id.float_ad3)
    private JImageView mFloatAd3;
    @ViewInject(R.id.tv_yu_yue)
    private TextView yuYueTV;
    private ReservationDao resertDao;
    @ViewInject(R.id.img_zan)
    private ImageView zanIV;
    @ViewInject(R.id.tv_zan)
    private TextView zanTV;
    private Animation myAnimationIn;
    private boolean mAutoPlay = false;
    private boolean autoPlay = false;
    private String title = "";
    private float y1 = 0;
    private float y2 = 0;
    private String topic = "live_";
    private int REFRESH_TIME = 10000;
    private boolean isTrue = false;
    Handler zanOrFlowerHandler = new Handler();
    /**
     * This exact list instance is handed to TabLivePagerAdapter, so loadDate must clear and refill
     * it in place; assigning a new list to the field would leave the adapter showing the old tabs.
     */
    private List<LiveRoomTabBean> mLiveTableList = new ArrayList<>();
    /**
     * Set from EXTRA_IS_AD_RELATION and read only when adding the unified score after the room
     * info arrives.
     */
    private boolean isAdScore = false;
    /**
     * Obtained in initEventAndData and used by setNoticeClick to set and cancel the reservation
     * alarm.
     */
    private AlarmManager am;
    /**
     * The most recent comment-tab fragment built by the adapter, which is null until that tab has
     * been created.
     */
    LiveRoomCommentFragment commentFragment = null;
    private TabLivePagerAdapter mTabLiveAddapter;
    /**
     * The inline players that sit in llVideoContainer; getCurVodPlay and getCurLivePlay return
     * their full-window copies instead whenever one exists.
     */
    private VodVideoPlayer vodVideoPlayer;
    private LiveVideoPlayer liveVideoPlayer;
    /**
     * Theme colour used for the tab indicator and the selected tab text; it stays 0 when
     * initThemeColor finds every theme field null.
     */
    private int tColor;
    private MultipartBody.Part body;
    private String filePath;

    /**
     * Passed to requestAudioFocus in loadDate. Within the listener, only a permanent loss gives the
     * focus back; the gain and transient-loss cases are only logged.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChange = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {

                case AudioManager.AUDIOFOCUS_GAIN:
                    Log.d("AAA", "AUDIOFOCUS_GAIN");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Log.d("AAA", "AUDIOFOCUS_LOSS");
                    // Abandons focus on a permanent loss, so the request made in loadDate is not
                    // left registered after another app takes audio.
                    mAudioManager.abandonAudioFocus(mAudioFocusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
            }
        }
    };
    /**
     * The room info parsed in loadDate, null until the first successful response. zanClick,
     * onClick, commentSubmit and showLiveInfoDialog dereference it without a check.
     */
    private Content content;
    /**
     * Room id taken from the "roomId" extra; a value of 0 or less makes loadDate and
     * getRewardLogByliveroomId return before any request.
     */
    private int liveroomId;
    /**
     * Optional id from EXTRA_COUNTID; 0 means no "cId" is sent.
     */
    private int countId;
    /**
     * The last voice-comment ImageView that was clicked, stored by OnClickGrVoid.
     */
    private ImageView ivVoid;
    /**
     * Built lazily on the first initShare call and reused after that, so onActivityResult can
     * forward results to the same instance.
     */
    private DialogShare dialogShare;
    /**
     * 始终不设置状态栏颜色
     */
    @Override
    public void setNeedStatusBarColor(boolean needStatusBarColor) {
        super.setNeedStatusBarColor(false);
    }

    /**
     * The order matters. The theme colour and the intent extras must be in place before initView,
     * because initView paints the tabs with tColor and appends liveroomId to topic. The alarm
     * manager must exist before the reservation button can be used.
     */
    @Override
    protected void initEventAndData() {
        initThemeColor();
        setOnLifeCycleChangeListener(this);
        initInetnt(getIntent());
        initView();
        //vod初始化
        initVodPlayer();
        // Runs after initVodPlayer, and because both clear the container, the live player's view
        // is the one left showing until loadPlayer rebuilds it for the room's status.
        initLivePlayer();
        resertDao = new ReservationDao();
        am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // Both requests use liveroomId and do nothing when it is 0 or less; they run independently
        // and either may finish first.
        loadDate();
        getRewardLogByliveroomId();
    }

    /**
     * Uses the configured theme colour when there is one, otherwise the main_color resource. If
     * every theme field is null, tColor is not assigned at all.
     */
    private void initThemeColor() {
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        if (!ObjectUtils.allFieldIsNULL(appTheme) && appTheme.getBasicStyle() != null) {
            String themeColor = appTheme.getBasicStyle().getThemeColor();
            if (TextUtils.isEmpty(themeColor)){
                tColor = getContext().getResources().getColor(R.color.main_color);
            }else {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for text it cannot read.
                tColor = Color.parseColor(themeColor);
            }
        }
    }

    //***********************播放器相关*********************

    /**
     * 按屏幕宽度以16:9设置视频窗口高度
     */
    private void setScale(int widthRatio, int heightRatio){
        if (llVideoContainer!=null){
            ViewGroup.LayoutParams layoutParams=llVideoContainer.getLayoutParams();
            int screenWidth= CommonUtil.getScreenWidth(context);
            layoutParams.height=screenWidth*9/16;
            llVideoContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * vod 初始化
     */
    private void initVodPlayer() {
        setScale(16, 9);
        vodVideoPlayer = new VodVideoPlayer(context);
        if(llVideoContainer!=null){
            // Clearing the container first keeps at most one player view in it, because
            // initLivePlayer and initVodPlayer share the same container.
            llVideoContainer.removeAllViews();
            llVideoContainer.addView(vodVideoPlayer);
        }
    }

    /**
     * live初始化
     */
    private void initLivePlayer() {
        setScale(16, 9);
        liveVideoPlayer = new LiveVideoPlayer(context);
        liveVideoPlayer.setClickMultiCameraHide();
        if(llVideoContainer!=null){
            llVideoContainer.removeAllViews();
            llVideoContainer.addView(liveVideoPlayer);
        }
    }

    /**
     * 获取当前Vod的播放器
     */
    private VodVideoPlayer getCurVodPlay() {
        if (vodVideoPlayer != null && vodVideoPlayer.getFullWindowPlayer()!=null) {
            return  (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    /**
     * 获取当前Live的播放器
     */
    private LiveVideoPlayer getCurLivePlay() {
        if (liveVideoPlayer != null && liveVideoPlayer.getFullWindowPlayer()!=null) {
            return  (LiveVideoPlayer) liveVideoPlayer.getFullWindowPlayer();
        }
        return liveVideoPlayer;
    }

    /**
     * 配置Live播放器状态
     */
    private void initLivePlayerModel(LiveVideoModel model){
        if(model!=null){

            String thumb=model.getThumb() ;
            // A new cover view is made for each call because the player takes ownership of the
            // view passed to setThumbImageView.
            ImageView ivCover=new ImageView(context);
            ivCover.setScaleType( ImageView.ScaleType.CENTER_CROP );
            GlideUtils.loadImage(ivCover,thumb);
            getCurLivePlay().setThumbImageView( ivCover);
            // StringUtil.isEmpty decides between playing now and showing a still cover.
            if(!StringUtil.isEmpty(model.getPath())){
                getCurLivePlay().setUp(model);
                getCurLivePlay().startPlayLogic();
            }else {
                getCurLivePlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
                getCurLivePlay().getCenterStart().setVisibility(View.GONE);
                getCurLivePlay().getFullscreenButton().setVisibility(View.GONE);
            }
            //点击播放
            getCurLivePlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCurLivePlay().startPlayLogic();
                }
            });

            // The landscape share button opens the same share dialog as the on-demand player's
            // share view.
            getCurLivePlay().setOnLandShareListener(new LiveVideoLandShare() {
                @Override
                public void onClickLandShareListener() {

                    initShare();
                }
            });
        }

        // This wiring sits outside the model null check, so the like, back and fullscreen handlers
        // are set even when no model is given.
        getCurLivePlay().setOnLiveTopListener(new LiveVideoTop() {
            @Override
            public void onClickLiveTopListener(boolean checked) {
                // Liking from inside the player goes through the same path as the img_zan button,
                // so the count and the icon stay in step.
                zanClick(getComPositeDisposable());
            }
        });

        getCurLivePlay().getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getCurLivePlay().setShowFullAnimation(false);
        getCurLivePlay().setAutoFullWithSize(true);
        getCurLivePlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the player's own full-window mode; onConfigurationChanged then sets
                // isFullScreen and adjusts the window flags when the orientation changes.
                getCurLivePlay().startWindowFullscreen(LiveRoomTemplateActivity.this, true, true);
            }
        });
    }

    /**
     * 配置vod播放器状态
     */
    private void initVodPlayerModel(VodVideoModel model) {
        if(model!=null){
            String thumb=model.getThumb() ;
                ImageView ivCover=new ImageView(context);
                ivCover.setScaleType( ImageView.ScaleType.CENTER_CROP );
                GlideUtils.loadImage(ivCover,thumb);
                getCurVodPlay().setThumbImageView(ivCover);

            if(!StringUtil.isEmpty(model.getPath())){
                // The cache flag comes from the model; loadPlayer always builds the model with
                // false.
                getCurVodPlay().setUp(model,model.getCache());
                getCurVodPlay().startPlayLogic();
            }else {
                getCurVodPlay().getFullscreenButton().setVisibility(View.GONE);
                getCurVodPlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
                getCurVodPlay().getCenterStart().setVisibility(View.GONE);
            }
            //点击播放
           getCurVodPlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCurVodPlay().startPlayLogic();
                }
            });

            // The on-demand player shows its own share view, and its click handler opens
            // initShare.
            getCurVodPlay().getShareView().setVisibility(View.VISIBLE);
            getCurVodPlay().getShareView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    initShare();
                }
            });

            getCurVodPlay().setShowFullAnimation(false);
            getCurVodPlay().setAutoFullWithSize(true);
            getCurVodPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            getCurVodPlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurVodPlay().startWindowFullscreen(LiveRoomTemplateActivity.this, true, true);
                }
            });
        }
    }


    //***************************************************


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initInetnt(intent);
        loadDate();
        getRewardLogByliveroomId();

    }

    /**
     * Missing extras fall back to 0 or false, which for roomId stops both network loads; title may
     * come back null.
     */
    public void initInetnt(Intent intent) {
        liveroomId = intent.getIntExtra("roomId", 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        title = intent.getStringExtra("title");
        // Style code taken from the "theme_style" extra and passed on to the flower, reward and
        // pay dialogs and to every tab fragment.
        styleType = intent.getIntExtra("theme_style", 0);
        isAdScore = intent.getBooleanExtra(EXTRA_IS_AD_RELATION, false);
    }


    /**
     * Toggles a reservation reminder for the loaded room. A per-room preference flag records
     * whether a reminder is set; tapping again cancels it. Nothing happens before content has
     * loaded.
     */
    @Event(R.id.live_room_selected_notice_tv)
    private void setNoticeClick(View view) {
        if (content != null) {
            String startTime = content.getStartTime();
            // Epoch milliseconds for the start time, or 0 when the text does not parse, which is
            // passed to setExact unchanged.
            long time = getStartTimeFormatMS(startTime);
            int liveId = content.getId();
            // The flag key is "liveId" followed by the room's content id, which
            // showYuyueStateByLiveID reads to restore the button after a reload.
            boolean liveStartMsgState = SharedPreferencedUtils.getBoolean(this, "liveId" + liveId, false);
            long timeFont = SystemClock.elapsedRealtime();

            // Android matches a PendingIntent by its component, action and request code, not its
            // extras, so rebuilding the same intent here lets am.cancel find the alarm set on an
            // earlier tap.
            Intent intent = new Intent(this, AlarmReceiver.class);
            intent.setAction("com.zc.hubei_news_am.action.NOTIFICATION");

            Bundle bundle = new Bundle();
            bundle.putString("title", "测试");
            // The whole Content is attached as a Serializable so that AlarmReceiver gets the room
            // data when the alarm fires.
            bundle.putSerializable("content", content);
            intent.putExtra("com.zc.hubei_news_am.action.NOTIFICATION", bundle);

            PendingIntent sender;
            // From Android 12 onwards a PendingIntent must state whether it is mutable, so
            // FLAG_IMMUTABLE is added there; older versions reject nothing without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // 固定请求码，取消预约时才能匹配到同一个提醒
                sender = PendingIntent.getBroadcast(this,
                        liveId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            } else
                sender = PendingIntent.getBroadcast(this,
                        liveId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The stored flag, not the alarm itself, decides the direction of the toggle.
            // Cancelling clears the flag and puts the gray "start time + 预约" label back.
            if (liveStartMsgState) {
                SharedPreferencedUtils.setBoolean(this, "liveId" + liveId, false);
                am.cancel(sender);
                showYueYueState(false, startTime + "预约");
                ToastUtils.showToast(("已取消预约"));
            } else {
                SharedPreferencedUtils.setBoolean(this, "liveId" + liveId, true);
                // setExact with RTC_WAKEUP fires at the given wall-clock time even if the device
                // is asleep.
                am.setExact(AlarmManager.RTC_WAKEUP, time, sender);
                ToastUtils.showToast(("已预约"));
                showYueYueState(true, "已预约");
            }
        }

    }

    /**
     * Switches the reservation label between the yellow "reserved" style with white text and the
     * gray style with gray text, using the given message in both cases.
     */
    private void showYueYueState(boolean isTrue, String msg) {
        if (isTrue) {
            yuYueTV.setBackgroundResource(R.drawable.shape_yueyue_yellow);
            yuYueTV.setText(msg);
            yuYueTV.setTextColor(Color.WHITE);
        } else {
            yuYueTV.setBackgroundResource(R.drawable.shape_yueyue_gray);
            yuYueTV.setText(msg);
            yuYueTV.setTextColor(Color.GRAY);
        }
    }


    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the Locale.CHINA formatter's default time zone and
     * returns epoch milliseconds. A ParseException is logged and the method returns 0.
     */
    public long getStartTimeFormatMS(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA);

        String date = sdf.format(new Date());

        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date sysytemDate = null;
        try {
            sysytemDate = sdf2.parse(time);
            return sysytemDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }


    }

    private int styleType;

    /**
     * Paints the tab strip with the theme colour and binds the tabs to the pager. No tabs appear
     * until loadDate fills mLiveTableList and calls notifyDataSetChanged.
     */
    private void initView() {
        //换肤统一改动
        tabLayoutLiveRoom.setSelectedTabIndicatorColor(tColor);
        tabLayoutLiveRoom.setTabTextColors(getResources().getColor(
                R.color.tab_unselected_color), tColor);

        // Must run after initInetnt, because it appends the room id that initInetnt reads; for
        // room 12 the topic becomes "live_12".
        topic += liveroomId;

        // The adapter keeps a reference to mLiveTableList rather than its own list, which is why
        // loadDate edits that list in place.
        mTabLiveAddapter = new TabLivePagerAdapter(getSupportFragmentManager(), mLiveTableList);
        viewPager.setAdapter(mTabLiveAddapter);
        //绑定TAB
        tabLayoutLiveRoom.setupWithViewPager(viewPager);
        //预加载相邻页面
        viewPager.setOffscreenPageLimit(1);
        //切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Fetches the room info and then drives almost every other part of the screen from that one
     * response. Audio focus and the recorder are set up on every call, even when the room id is
     * invalid.
     */
    private void loadDate() {
        // Requests lasting STREAM_MUSIC focus on each load; the listener gives it back on a
        // permanent loss, and onDestroy gives it back when the activity goes away.
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(mAudioFocusChange,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        // A new recorder is made on each load, bound to time_text.
        recorder = new AudioRecorder(this, time_text);
        // With no valid room id, no request is made and the screen keeps its empty tabs and
        // default player.
        if (liveroomId <= 0) return;
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                    User user = User.getInstance();
                    Map<String, Object> map = new HashMap<>();
                    map.put("liveroomId", liveroomId);
                    // cId and memberId are optional: cId is sent only when countId is non-zero,
                    // and memberId only when User.getInstance() returns a user.
                    if (countId != 0) {
                        map.put("cId", countId);
                    }
                    if (user != null) {
                        map.put("memberId", user.getUserId());
                    }
                    emitter.onNext(map);
                    emitter.onComplete();
                }).flatMap((Function<Map<String, Object>, Observable<String>>) map -> BaseModel.instance().getLiveroomInfo(map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String liveroomInfo) {

                                // Assigned before any other step, because the tab fragments,
                                // dialogs and click handlers read this field later; it stays null
                                // when parsing fails.
                                content = JsonParser.getLiveroomInfo(liveroomInfo);

                                if (content != null) {
                                    String channelCreationTime = content.getContentCreationTime();
                                    // Reports a play count using the content's creation time, or
                                    // the publish time when the creation time is empty.
                                    BaseApi.clickPlayCount(getComPositeDisposable(), content.getChannelId(), content.getChannelName(), StringUtil.isEmpty(channelCreationTime) ? content.getPublishTime() : channelCreationTime, content.getRealId(), content.getTitle(), content.getContentType(), content.getEditor(), content.getEditorId());
                                    int status = content.getStatus();
                                    // The reservation label is hidden for every status. Status 1
                                    // still refreshes its text and colour so that it is correct if
                                    // it is shown again.
                                    if (status == 1) {
                                        yuYueTV.setVisibility(View.GONE);
                                        showYuyueStateByLiveID();
                                    } else {
                                        yuYueTV.setVisibility(View.GONE);
                                    }
                                    // Adds a score only for a logged-in user, using "xsgg" when
                                    // the room was opened through an ad and "zbj" otherwise.
                                    if (User.getInstance().isLogined()) {
                                        if (isAdScore) {

                                            BaseApi.addUnifiedScore(getComPositeDisposable(), "xsgg", content.getContentType(), content.getRealId(), content.getTitle(), "欣赏广告");
                                        } else {
                                            BaseApi.addUnifiedScore(getComPositeDisposable(), "zbj", content.getContentType(), content.getRealId(), content.getTitle(), "直播间");
                                        }
                                    }
                                }

                                // The buttons and floating controls need content, but loadPlayer
                                // checks for null itself and the tab update below runs either way.
                                if(content!=null){
                                    btnVisiableStyle();
                                    setFloatButton(content);
                                }
                                loadPlayer(content);


                                LogUtil.e(TAG, "result"+ liveroomInfo);
                                List<LiveRoomTabBean> tableList = JsonParser.getLiveTable(liveroomInfo);
                                // A null or empty tab list leaves the previous tabs in place
                                // rather than clearing them. Refilling the shared list in place is
                                // what lets the adapter see the change.
                                if (tableList != null && tableList.size() > 0) {
                                    mLiveTableList.clear();
                                    mLiveTableList.addAll(tableList);
                                }
                                // Always called, so pages are refreshed even when the tab list is
                                // unchanged; getItem will then read the content assigned above.
                                mTabLiveAddapter.notifyDataSetChanged();

                                tabLayoutLiveRoom.post(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });

                                // Sets the like icon from the stored like state once content is
                                // known.
                                initZanState(content);

                            }

                            @Override
                            public void onError(Throwable ex) {
                                super.onError(ex);
                            }
                        }));

    }

    /**
     * Picks the player from the room status. Statuses 1 and 2 build a live player and status 3
     * builds an on-demand player, all playing getRelatedVideoPlayUrl with the image as cover; any
     * other status, or a null content, leaves the current player untouched.
     */
    private void loadPlayer(Content c) {
        if (c == null) return;
        if (c.getStatus() == 1) {
            LiveVideoModel model = new LiveVideoModel(c.getTitle(),c.getRelatedVideoPlayUrl(), c.getImgUrl());
            // Comments are drawn over the video only when the room supports barrage.
            model.setNeedDanma(c.isSupportBarrage());
            initLivePlayer();
            initLivePlayerModel(model);
        }else if (c.getStatus() == 2) {
            LiveVideoModel model = new LiveVideoModel(c.getTitle(),c.getRelatedVideoPlayUrl(), c.getImgUrl());
            model.setNeedDanma(c.isSupportBarrage());
            initLivePlayer();
            initLivePlayerModel(model);
        } else if (c.getStatus() == 3) {
            initVodPlayer();
            VodVideoModel model = new VodVideoModel(c.getTitle(),c.getRelatedVideoPlayUrl(), c.getImgUrl(),false);
            initVodPlayerModel(model);
        }
    }
    /**
     * Restores the reservation label from the per-room preference flag that setNoticeClick writes,
     * so a reload shows the right state. It must only be called after content is set.
     */
    private void showYuyueStateByLiveID() {
        int liveId = content.getId();
        String startTime = content.getStartTime();
        boolean liveStartMsgState = SharedPreferencedUtils.getBoolean(this, "liveId" + liveId, false);
        if (liveStartMsgState) {
            showYueYueState(true, "已预约");
        } else {
            showYueYueState(false, startTime + "预约");
        }

    }

    /**
     * Raffle id and form saved by setFloatButton for openShake; a value of 0 or less hides the
     * lottery button.
     */
    int bindRaffleId;
    int bindRaffleForm;

    /**
     * Shows the lottery and vote buttons according to the room, and hides all three floating ad
     * views. onConfigurationChanged calls it again when the screen returns to portrait, to bring
     * the buttons back.
     */
    private void setFloatButton(Content content) {
        if (content == null) return;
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




        // All three ad slots start hidden; only showFloatOneButton makes one visible.
        mFloatAd1.setVisibility(View.GONE);
        mFloatAd2.setVisibility(View.GONE);
        mFloatAd3.setVisibility(View.GONE);

        List<Ad> ads = content.getAds();
    }

    /**
     * Switches the like icon between its pressed and normal resources depending on whether
     * TopHandler reports a stored like for this content.
     */
    private void initZanState(Content c) {
        if (c == null) return;
        boolean exist = false;

        // A database error is logged and the icon falls back to the normal, unliked resource.
        try {
            exist = TopHandler.exist(c);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (exist) {
            zanIV.setImageResource(R.raw.video_detail_zan_press);
        } else {
            zanIV.setImageResource(R.raw.video_detail_zan_normal);
        }
    }

    private Flower addFlower;
    private Reward addReward;

    /**
     * Loads the flower, donation, like and view counters for the room and shows the like count in
     * zanTV. It runs from initEventAndData and again from onNewIntent.
     */
    private void getRewardLogByliveroomId() {
        if (liveroomId <= 0) return;
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    emitter.onNext(liveroomId);
                    emitter.onComplete();
                }).flatMap((Function<Integer, Observable<String>>) liveroomId -> BaseModel.instance().getRewardLogByliveroomId(liveroomId))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String data) {
                                try {
                                    if (!TextUtils.isEmpty(data)) {
                                        // filterData pulls the data part out of the response, and
                                        // the fields are then read one at a time. The first read
                                        // that throws skips the rest, including the zanTV update,
                                        // and the exception is only logged.
                                        JSONObject json = JsonParser.filterData(data);
                                        flowerTimes = json.getInt("flowerTimes");
                                        donationTimes = json.getInt("donationTimes");
                                        topTimes = json.getInt("topTimes");//赞数
                                        int partCount = json.getInt("partCount");
                                        viewTimes = json.getInt("viewTimes");//浏览量
                                        zanTV.setText(topTimes + "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }));

    }

    /**
     * Opens the bullet-comment composer; showbulletPubDialog checks that the user is logged in
     * first.
     */
    private void bulletClick() {
            //弹幕发送
            showbulletPubDialog();
    }


    private RewardDialog rewardDialog;
    private RewardPayDialog rewardPayDialog;

    /**
     * Checks login and whether the room supports donations, then opens RewardDialog. Confirming
     * stores the chosen reward in addReward and, when a payment type is configured, posts a
     * donation log with WXPAY.
     */
    private void showRewardDialog() {

        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        // Does nothing until content has loaded, so no dialog appears before the room info
        // arrives.
        Content programmeMenu = this.content;
        if (programmeMenu != null) {
            if (!programmeMenu.isSupportDonation()) {
                showToast("不支持打赏！");
                return;
            }

            rewardDialog = new RewardDialog(this, content, styleType, new RewardDialog.RewardClickListener() {
                @Override
                public void onClick(View v, Reward reward) {
                    if (v.getId() == R.id.reward_sure) {
                        addReward = reward;
                        // An empty payType only shows a toast; nothing is logged.
                        if (TextUtils.isEmpty(content.getPayType())) {
                            showToast("尚未配置打赏支付方式");

                        } else {
                            // The checks run in order and the first match wins; isAlipay is tested
                            // first and only gives a toast. When none of the three flags matches,
                            // the confirm tap does nothing.
                            if (content.isAlipay()){
                                showToast("尚未配置打赏支付方式!");

                            }else if (content.isWeChatPay()){
                                addDonationLog(reward, WXPAY);
                            }else if (content.isBothPay()){
                                addDonationLog(reward, WXPAY);
                            }



                        }
                    }
                }
            });
            // setDialogSize both shows the dialog and sets its width.
            setDialogSize(rewardDialog);
        }
    }

    /**
     * Shows the payment-choice dialog with the amount taken from addFlower or addReward. sendType
     * must be non-null, and the matching field must already have been set by a flower or reward
     * dialog.
     */
    private void showRewardPayDialog(String sendType) {

        String amount = "";
        if (sendType.equals(WXPAY_TYPE_FLOWER)) {
            amount = addFlower.getTotal();
        } else if (sendType.equals(WXPAY_TYPE_REWARD)) {
            amount = addReward.getAmount();
        }
        rewardPayDialog = new RewardPayDialog(this, styleType, amount, new RewardPayDialog.RewardPayClickListener() {
            @Override
            public void onClick(View v, int id) {
                if (v.getId() == R.id.reward_pay_sure) {
                    // Only choice id 1 leads to a log call, with WXPAY; any other id shows a
                    // toast. The dialog is closed in both cases.
                    if (id == 1) {
                        if (sendType.equals(WXPAY_TYPE_FLOWER)) {
                            addFlowersLog(addFlower, WXPAY);

                        } else if (sendType.equals(WXPAY_TYPE_REWARD)) {
                            addDonationLog(addReward, WXPAY);
                        }

                    } else {
                        showToast("尚未配置打赏支付方式");

                    }

                    rewardPayDialog.dismiss();
                }

            }
        });
        // Centred and not closable by tapping outside, so the user must choose through the
        // dialog's buttons.
        rewardPayDialog.getWindow().setGravity(Gravity.CENTER);
        rewardPayDialog.setCanceledOnTouchOutside(false);
        rewardPayDialog.show();

    }

    private FlowerDialog flowerDialog;

    /**
     * Checks login and whether the room supports flowers, then opens FlowerDialog. Free flowers
     * are logged straight away with no payType, while paid ones follow the same payType checks as
     * rewards.
     */
    private void showFlowerDialog() {
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        Content programmeMenu = this.content;
        if (programmeMenu != null) {
            if (!programmeMenu.isSupportFlowers()) {
                showToast("不支持送花！");
                return;
            }
            flowerDialog = new FlowerDialog(this, content, styleType, new FlowerDialog.FlowerClickListener() {
                @Override
                public void onClick(View v, Flower flower) {
                    if (v.getId() == R.id.flower_sure) {
                        addFlower = flower;
                        try {
                            // For a flower that is not paid, addFlowersLog gets an empty payType,
                            // so the request carries no "payType" field. Anything thrown here is
                            // caught and only logged.
                            if (flower.isMoney()){
                                if (TextUtils.isEmpty(content.getPayType())) {
                                    showToast("尚未配置打赏支付方式");

                                } else {
                                    if (content.isAlipay()){
                                        showToast("尚未配置打赏支付方式!");

                                    }else if (content.isWeChatPay()){
                                        addFlowersLog(flower, WXPAY);
                                    }else if (content.isBothPay()){
                                        addFlowersLog(flower, WXPAY);
                                    }
                                }
                            }else
                                addFlowersLog(flower,"");
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
            setDialogSize(flowerDialog);
        }
    }

    /**
     * True in any non-portrait orientation; setDialogSize uses it to choose the dialog width.
     */
    private boolean isFullScreen;

    /**
     * Hides the lottery and vote buttons outside portrait and brings them back through
     * setFloatButton in portrait, then switches the window between normal and fullscreen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT){
            isFullScreen = true;
            bind_lottery.setVisibility(View.GONE);
            bind_vote.setVisibility(View.GONE);
        } else{
            isFullScreen = false;
            // setFloatButton returns at once when content is still null, so the buttons stay
            // hidden until the room info arrives.
            setFloatButton(content);
        }

        // Android 5.0 (API 21) is the first version where setStatusBarColor and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exist.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int screenOrientation = newConfig.orientation;
            if (Integer.compare(screenOrientation, Configuration.ORIENTATION_PORTRAIT) == 0) {
                window.setStatusBarColor(Color.parseColor("#FFFFFF"));
                WindowManager.LayoutParams attr = window.getAttributes();
                // Portrait clears FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS and paints the status
                // bar white. Landscape sets both flags so the video can cover the status bar area.
                attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setAttributes(attr);
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else if (Integer.compare(screenOrientation, Configuration.ORIENTATION_LANDSCAPE) == 0) {
                WindowManager.LayoutParams attr = getWindow().getAttributes();
                attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attr);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            }
        }
    }

    /**
     * Shows the dialog, then sets its width as a fraction of the current display width.
     */
    private void setDialogSize(Dialog Dialog) {
        Dialog.setCanceledOnTouchOutside(true);
        Dialog.show();
        WindowManager m = getWindowManager();
        Window window = Dialog.getWindow();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // d.getWidth follows the current orientation. For example, a 1080-pixel portrait width
        // gives (int)(1080*0.85) = 918, and a 2340-pixel landscape width gives (int)(2340*0.56) =
        // 1310.
        if (isFullScreen){
            p.width = (int) (d.getWidth() * 0.56); //宽度设置为屏幕的0.56
        }else {

            p.width = (int) (d.getWidth() * 0.85); //宽度设置为屏幕的0.85
        }
        window.setGravity(Gravity.CENTER);
        window.setAttributes(p);
    }

    /**
     * Posts a flower log for this room. Only a failure gives feedback here; success handling, such
     * as closing the dialog, is done by addFlowerShow.
     */
    private void addFlowersLog(Flower flower, String payType) {
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            User user = User.getInstance();
            Map<String, Object> param = new HashMap<>();
            param.put("liveroomId", liveroomId);

            // Member fields are added only for a logged-in user, so an anonymous request carries
            // only the room and flower data.
            if (user != null && user.isLogined()) {
                param.put("memberId", user.getUserId());
                param.put("memberNickname", user.getUsername());
            }
            // The flower is sent as JSON built by BulletInfo.getFlowerJson, together with its
            // charge type and count.
            param.put("flowerJson", BulletInfo.getFlowerJson(flower));
            param.put("chargeType", flower.getChargeType());
            param.put("number", flower.getNumber());
            if (!TextUtils.isEmpty(payType)) {
                param.put("payType", payType);
            }
            param.put("terminalType", 1);
            // The same fixed nodeCode value is sent by addDonationLog and commentSubmit, and
            // upVoice passes it to the upload.
            param.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onNext(param);
            emitter.onComplete();
        }).flatMap((Function<Map<String, Object>, Observable<String>>) map -> BaseModel.instance().addFlowersLog(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    // Calls the base handler first, then shows a failure toast.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("送花失败");
                    }

                    @Override
                    public void onNext(String json) {
                    }
                }));
    }

    /**
     * Shows the success toast and closes the flower dialog if it is still open.
     */
    public void addFlowerShow() {
        showToast("送花成功");

        if (flowerDialog != null && flowerDialog.isShowing()) {
            flowerDialog.dismiss();
        }

    }

    /**
     * Posts a donation log using the reward's name as the title and its amount. Unlike
     * addFlowersLog, a failure here shows no toast.
     */
    private void addDonationLog(Reward reward, String payType) {
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            User user = User.getInstance();
            Map<String, Object> param = new HashMap<>();
            param.put("liveroomId", liveroomId);

            if (user != null && user.isLogined()) {
                param.put("memberId", user.getUserId());
                param.put("memberNickname", user.getUsername());
            }
            param.put("title", reward.getName());
            param.put("amount", reward.getAmount());
            if (!TextUtils.isEmpty(payType)) {
                param.put("payType", payType);
            }
            param.put("terminalType", 1);
            param.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onNext(param);
            emitter.onComplete();
        }).flatMap((Function<Map<String, Object>, Observable<String>>) map -> BaseModel.instance().addDonationLog(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                            }

                            @Override
                            public void onNext(String json) {
                            }
                        }));

    }

    /**
     * Shows the success toast and closes the reward dialog if it is still open.
     */
    public void addRewardShow() {
        showToast("打赏成功");

        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
    }

    /**
     * Sends a user who is not logged in to the login screen; otherwise opens BulletPublishActivity
     * with BULLET_INTENT.
     */
    private void showbulletPubDialog() {

        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        Intent intent = new Intent(context, BulletPublishActivity.class);
        startActivityForResult(intent, BULLET_INTENT);
    }

    /**
     * 点赞
     */
    @Event(R.id.img_zan)
    private void zanClick(View v) {
        // Click target for img_zan, injected by xUtils through @Event; it runs the same like logic
        // as the player's like button.
        zanClick(getComPositeDisposable());
    }

    /**
     * Sends the like in two ways. handleTopNoToast raises the local topCount when it succeeds and
     * refreshes the icon, and easyTop updates zanIV and zanTV directly. Both use content, so
     * nothing is sent until loadDate has set it.
     */
    private void zanClick(CompositeDisposable comPositeDisposable) {
        if (content == null) return;
        TopHandler.handleTopNoToast(comPositeDisposable, content,  new CallbackInterface() {
            @Override
            public void onComplete(boolean isTrue) {
                if (isTrue) {
                    // Only the in-memory count changes here; the value shown in zanTV is left to
                    // easyTop.
                    content.setTopCount(content.getTopCount()+1);
                }
                initZanState(content);
            }
        });
        TopHandler.easyTop(comPositeDisposable, context, content.toTop(), zanIV, zanTV, null);
    }
    /**
     * Counters filled by getRewardLogByliveroomId; topTimes is the value shown in zanTV.
     */
    private int flowerTimes, donationTimes, topTimes, viewTimes;

    @Event(value = {R.id.btn_bottom_share, R.id.btn_comment_publish, R.id.live_room_btn_show, R.id.bind_vote, R.id.bind_lottery})
    private void onClick(View v) {

        // The vote, share and comment branches read content directly, so they assume the room info
        // has loaded.
        if (v == bind_vote) {
            OpenHandler.openBindVoteDetailActivity(context, content.getRelatedVoteId(), content.getRelatedVoteRaffleId());
            return;
        } else if (v == mBtnBottomShare) {
            OpenHandler.openShareDialog(this, content, 0);
            return;
        } else if (v == btn_comment_publish) {
            OpenHandler.openCommentPublish(this,content,false);
            return;
        } else if (v == bind_lottery) {

            // When openUserVoteZan returns false, the method stops before the lottery opens.
            if (!OpenHandler.openUserVoteZan(context)) {
                return;
            }
            openShake();
            return;
        } else {
            return;
        }
    }

    /**
     * Opens the room's lottery through a temporary Content that carries only the type, the raffle
     * id and form saved by setFloatButton, and lottery type 3.
     */
    private void openShake() {
        Content imageContent2 = new Content();
        imageContent2.setType(Content.Type.LOTTERY);
        imageContent2.setId(bindRaffleId);
        imageContent2.setRaffleForm(bindRaffleForm);
        imageContent2.setLottery_type(3);
        OpenHandler.openContent(context, imageContent2);

    }


    /**
     * Uploads a voice file with type 2, then reads the returned streamId and passes it to
     * commentSubmit. Only success is handled: errors, cancels and progress callbacks are empty.
     */
    private void upVoice(File file1) {
        Api.uploadResourceVideoFile(file1, 2, "ecdc5307-888e-4322-8817-f04bd81a7e82", new org.xutils.common.Callback.ProgressCallback<String>() {


            @Override
            public void onSuccess(String result) {
                LogUtil.i("AAA", "result.toString()" + result.toString());
                //返回streamID 上传用评论接口上传
                JSONObject json = null;
                try {
                    json = JsonParser.filterData(result);
                    // A response without streamId throws JSONException, which is logged, and no
                    // comment is submitted.
                    int streamID = json.getInt("streamId");
                    commentSubmit(streamID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }
        });
    }

    /**
     * Sends a user who is not logged in to login. Otherwise it posts a comment whose text is a
     * single space, linked to the loaded content, and on success may grant a raffle chance.
     */
    public void commentSubmit(int streamID) {
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        //streamID 是用上传接口返回值
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                    User user = User.getInstance();
                    Map<String, Object> param = new HashMap<>();
                    param.put("contentType", content.getContentType());
                    param.put("contentId", content.getRealId());

                    param.put("comment", " ");
                    param.put("contentTitle", content.getTitle());

                    param.put("memberName", user.getUsername());
                    param.put("frechannelId", content.getFrechannelId());
                    param.put("contentCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    param.put("parentId", "0");
                    param.put("type", 1);
                    // cId is added only when the content id is non-zero.
                    if (content.getContentId() != 0)
                        param.put("cId", content.getContentId());
                    if (user != null) {
                        param.put("memberId", user.getUserId());
                        param.put("memberNickname", user.getUsername());
                    }
                    param.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    emitter.onNext(param);
                    emitter.onComplete();
                }).flatMap((Function<Map<String, Object>, Observable<String>>) map -> BaseModel.instance().addCommentData(map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String data) {
                                try {
                                    LogUtil.i("AAA", "上传评论result" + data);
                                    // The raw response is parsed for suc and message. suc equal to
                                    // 1 counts as success; any other value shows the server
                                    // message as it is.
                                    JSONObject json = new JSONObject(data);
                                    int suc = json.getInt("suc");
                                    String message = json.getString("message");
                                    if (suc == 1) {
                                        JSONObject json1 = JsonParser.filterData(data);
                                        ToastUtils.showToast(message);
                                        // A positive related raffle id triggers a draw-chance
                                        // request with code 6 for this content.
                                        if (content.getRelatedRaffleId() > 0)
                                            ShakeChanceHandler.getDrawRaffleChance(getComPositeDisposable(), LiveRoomTemplateActivity.this, content.getRelatedRaffleId(), content.getRealId(), 6, null);
                                    } else {
                                        ToastUtils.showToast(message + "");
                                    }

                                } catch (JSONException e) {
                                    // A malformed response is logged and shows the same failure
                                    // toast as a network error.
                                    e.printStackTrace();
                                    ToastUtils.showToast("评论失败");
                                }

                            }

                            @Override
                            public void onError(Throwable ex) {
                                super.onError(ex);
                                ToastUtils.showToast("评论失败");
                            }
                        }));
    }


    private AudioRecorder recorder;

    /**
     * 适配换肤显示可见
     */
    private void btnIsVisiable(View button, View bottom){
        // Shows the button only when the room supports flowers and the bottom view only when it
        // supports donations. Nothing changes while content is null.
        if (content != null) {
            button.setVisibility(content.isSupportFlowers() ? View.VISIBLE : View.GONE);
            bottom.setVisibility(!content.isSupportDonation() ? View.GONE : View.VISIBLE);
        }
    }

    private void btnVisiableStyle() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_live_room_template1;
    }

    /**
     * Opens the comment composer for a reply from a tab fragment, passing parent "0", type 2 and
     * the position of the list item that was tapped.
     */
    @Override
    public void commentListener(int viewPosition) {
        OpenHandler.openCommentPublish(context, content, "0", 2, viewPosition);
    }

    /**
     * The OnLifeCycleChangeListener hooks are all empty; the real lifecycle work is done in the
     * Activity overrides further down.
     */
    @Override
    public void onLifeCycleCreate() {

    }

    @Override
    public void onLifeCycleStart() {

    }

    @Override
    public void onLifeCycleResume() {

    }

    @Override
    public void onLifeCyclePause() {
    }

    @Override
    public void onLifeCycleStop() {
    }

    @Override
    public void onLifeCycleDestroy() {


    }

    /**
     * 显示直播详情
     */
    private void showLiveInfoDialog() {
        // Passes the room description under "info" to the detail screen; content must already be
        // loaded.
        Intent intent = new Intent(context, DialogLiveInfoActivity.class);
        intent.putExtra("info", content.getDescription());
        startActivity(intent);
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
     * Messages sent through showMessage are dropped here.
     */
    @Override
    public void showMessage(String message) {

    }

    /**
     * Click handler given to the "tw" tab fragment for voice items. The clicked view must carry a
     * Comment as its tag, or the cast fails.
     */
    class OnClickGrVoid implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The clicked view is stored in ivVoid before the comment's video URL is opened with
            // an empty title.
            ivVoid = (ImageView) view;
            Comment c = (Comment) view.getTag();
            //插放声音
            OpenHandler.openVideoPlayer(context, "", c.getVideoUrl());
        }
    }

    /**
     * Builds the share dialog the first time it is needed and shows it with the room's title,
     * subtitle, image and link. With no content, the dialog is still built but not shown.
     */
    private void initShare() {
        if (dialogShare == null) {
            dialogShare = new DialogShare(LiveRoomTemplateActivity.this, new ShareUtilCustomMeanCallBack() {

                @Override
                public void customMenu(ShareEnum shareType) {
                    switch (shareType) {
                        // Only NEWS_CARD has custom handling; every share type, that one included,
                        // is then reported through SensorsUtilDataAPP as a live-room share.
                        case NEWS_CARD:
                            //自己的卡片
                            if (content != null)
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(LiveRoomTemplateActivity.this, new ShareCardBean(content.getShareTitle(), content.getShareSubTitle(), content.getPublishTime(), content.getShareImg(), content.getShareUrl()));
                            break;
                    }
                    if (content != null) {

                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.LIVEROOM, content.getId(), 0), content.getTitle(), SensorsUtilDataAPP.covertSortName(content.getColumnName(), content.getContent_type()), content.getShareUrl(), shareType);
                    }


                }


                // A successful share shows a toast and requests share points for the content.
                @Override
                public void shareSuccess(SHARE_MEDIA platform) {
                    ToastTools.showToast(context, "分享成功");
                    // 分享成功后加积分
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
            }
            );
        }
        if (content == null) return;
        dialogShare.showDialog(content.getTitle(), content.getSubtitle(), content.getSharePictureUrl(), content.getShareUrl());
    }


    /**
     * 分享结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to the share dialog, which needs it to complete platform login
        // during sharing; requests from other screens also pass through here.
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare!=null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * Resumes the shared GSYVideoManager player whenever the activity becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart -->");
        GSYVideoManager.onResume();
    }

    /**
     * Pauses the shared player when the activity is no longer visible, matching the resume in
     * onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoManager.onPause();
        Log.e(TAG, "onStop: ");
    }

    /**
     * Releases whichever live and on-demand players are current, full-window or inline, then all
     * GSYVideoManager players, before calling the base class teardown.
     */
    @Override
    protected void onDestroy() {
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

    /**
     * Fills one floating ad slot from a 1-based position. position must be between 1 and
     * ads.size(), or ads.get throws. A null ad leaves every slot as it was, and only positions 1
     * to 3 map to a view.
     */
    private void showFloatOneButton(List<Ad> ads, int position) {
        Ad ad = ads.get(position - 1);
        if (ad != null) {
            // All three slots are given the gray effect whenever any single slot is filled.
            GrayUitls.setGray(mFloatAd1);
            GrayUitls.setGray(mFloatAd2);
            GrayUitls.setGray(mFloatAd3);
            String img = ad.getImgUrl();
            int id = ad.getId();
            switch (position) {
                case 1:
                    mFloatAd1.setVisibility(View.VISIBLE);
                    loaderGifOrImageToFloatAd(context, img, mFloatAd1);
                    break;
                case 2:
                    mFloatAd2.setVisibility(View.VISIBLE);
                    loaderGifOrImageToFloatAd(context, img, mFloatAd2);
                    break;
                case 3:
                    mFloatAd3.setVisibility(View.VISIBLE);
                    loaderGifOrImageToFloatAd(context, img, mFloatAd3);
                    break;
            }
            // A click opens a temporary Content with the ad's id as both id and contentId, content
            // type 8 and special type 0.
            Content imageContent = new Content();
            imageContent.setContentId(id);
            imageContent.setId(id);
            imageContent.setContentType(8);
            imageContent.setSpecialType(0);
            switch (position) {
                case 1:
                    mFloatAd1.setOnClickListener(v -> OpenHandler.openContent(context, imageContent));
                    break;
                case 2:
                    mFloatAd2.setOnClickListener(v -> OpenHandler.openContent(context, imageContent));
                    break;
                case 3:
                    mFloatAd3.setOnClickListener(v -> OpenHandler.openContent(context, imageContent));
                    break;
            }
        }
    }

    /**
     * Loads an ad image into iv, measuring it first so that wide images are shrunk to 75dp and
     * small ones are enlarged by half. An empty URL only shows the placeholder. The gray effect is
     * applied right away, before any image has arrived.
     */
    public static void loaderGifOrImageToFloatAd(Context context, String imgUrl, ImageView iv) {
        //加载GIF或普通图片
        String url = imgUrl;
        if (context != null) {
            if (TextUtils.isEmpty(url)) {
                Glide.with(context).load(url)
                        .placeholder(R.mipmap.common_default_bg).thumbnail(0.1f)
                        .into(iv);
            } else {
                // The image is first downloaded as a file so that BitmapUtils.getImageType can
                // tell a GIF from a still image by its contents rather than by the URL.
                Glide.with(context)
                        .asFile()
                        .load(url).thumbnail(0.1f)
                        .into(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(File resource, Transition<? super File> transition) {
                                String type = BitmapUtils.getImageType(resource);
                                if ("gif".equals(type)) {
                                    // A GIF is loaded twice: once as a GifDrawable to measure its
                                    // size, and once straight into iv so it animates.
                                    Glide.with(context)
                                            .asGif()
                                            .load(url).placeholder(R.mipmap.common_default_bg)
                                            .into(new SimpleTarget<GifDrawable>() {
                                                @Override
                                                public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                                                    int width = resource.getIntrinsicWidth();
                                                    int height = resource.getIntrinsicHeight();
                                                    // With a density of 3, maxWidth is 225 pixels. A
                                                    // 450x300 image becomes 225 wide and 300*225/450 =
                                                    // 150 high; multiplying before dividing keeps
                                                    // integer precision. Wide images also get 10dp
                                                    // margins above and below.
                                                    int maxWidth = DisplayUtils.INSTANCE.dp2px(context, 75);
                                                    if (width > maxWidth) {
                                                        height = height * maxWidth / width;
                                                        iv.setLayoutParams(new LinearLayout.LayoutParams(maxWidth, height));
                                                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
                                                        linearParams.topMargin = DisplayUtils.INSTANCE.dp2px(context, 10);
                                                        linearParams.bottomMargin = DisplayUtils.INSTANCE.dp2px(context, 10);
                                                        iv.setLayoutParams(linearParams);
                                                    } else {
                                                        // Images no wider than maxWidth are enlarged by 3/2,
                                                        // so 100x60 becomes 150x90.
                                                        iv.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 2, height * 3 / 2));
                                                    }
                                                    Glide.with(context)
                                                            .asGif()
                                                            .load(url)
                                                            .into(iv);
                                                }
                                            });
                                } else {
                                    Glide.with(context)
                                            .asBitmap()
                                            .load(url)
                                            .into(new SimpleTarget<Bitmap>() {

                                                @Override
                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                    int width = resource.getWidth();
                                                    int height = resource.getHeight();
                                                    int maxWidth = DisplayUtils.INSTANCE.dp2px(context, 75);
                                                    // The bitmap is shown before the view is resized,
                                                    // following the same width rules as the GIF path.
                                                    iv.setImageBitmap(resource);
                                                    if (width > maxWidth) {
                                                        height = height * maxWidth / width;
                                                        iv.setLayoutParams(new LinearLayout.LayoutParams(maxWidth, height));
                                                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
                                                        linearParams.topMargin = DisplayUtils.INSTANCE.dp2px(context, 10);
                                                        linearParams.bottomMargin = DisplayUtils.INSTANCE.dp2px(context, 10);
                                                        iv.setLayoutParams(linearParams);
                                                    } else {
                                                        iv.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 2, height * 3 / 2));
                                                    }
                                                }
                                            });
                                }
                            }
                        });

            }

            GrayUitls.setGray(iv);
        }
    }

    /**
     * A FragmentStatePagerAdapter over the activity's shared tab list. Pages are built lazily in
     * getItem according to each tab's category, and pages beyond the offscreen limit are destroyed
     * and rebuilt when the user returns to them.
     */
    class TabLivePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The same list object as mLiveTableList, so the activity's in-place edits followed by
         * notifyDataSetChanged are all the adapter needs.
         */
        List<LiveRoomTabBean> liveTableList;

        public TabLivePagerAdapter(FragmentManager fm, List<LiveRoomTabBean> tableList) {
            super(fm);
            this.liveTableList = tableList;
        }

        @Override
        public int getCount() {
            // Zero until loadDate delivers tabs, so the pager shows no pages before the room info
            // arrives.
            return liveTableList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return liveTableList.get(position).getName();
        }

        /**
         * Creates a page for a tab category. "tw" gets the template fragment with the room id,
         * style and click handlers, "comment" gets the comment fragment, and any other category
         * gets the info page. Pages are built only after loadDate has assigned content.
         */
        @Override
        public Fragment getItem(int position) {
            LiveRoomTabBean bean = liveTableList.get(position);
            String category = bean.getCategory();
            if (TextUtils.equals("tw", category)) {

                liveRoomTabFragment = new LiveRoomTabTemplateFragment();
                liveRoomTabFragment.setOnClickListenerItemVoid(new OnClickGrVoid());
                liveRoomTabFragment.setOnClickListenerBigImage(new OnImageClick());
                Bundle bundle = new Bundle();
                bundle.putInt("roomId", liveroomId);
                bundle.putInt("styleType", styleType);
                liveRoomTabFragment.setArguments(bundle);
                return liveRoomTabFragment;
            } else if (TextUtils.equals("comment", category)) {
                // The comment fragment receives content as it is at the moment the page is built.
                commentFragment = LiveRoomCommentFragment.newInstance(content, styleType);
                return commentFragment;
            } else {
                // A missing content gives an empty introduction rather than null.
                return LiveRoomInfoFragment.newInstance(
                        content != null ? content.getIntroduction() : "", styleType);
            }
        }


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
     * Image-click handler given to the "tw" fragment; it opens the image viewer at the tapped
     * position in the given URL list.
     */
    private class OnImageClick implements OnClickImage {

        @Override
        public void onClick(View view, ArrayList<String> milkUrlList, int position) {
            OpenHandler.openImagesActivity(LiveRoomTemplateActivity.this, milkUrlList, position);
        }
    }
}
