/*
 * Builds the personal tab. It draws a header, a sign-in button, points and a grid of shortcuts,
 * and switches between a logged-in and a logged-out layout based on User.getInstance().
 * onCreateView binds views and draws the cached state through initView, initData and
 * initUserState. onResume and the login-state events then call getUserInfo, which fetches the
 * profile with the stored token and redraws. Signing in takes two chained requests: first this
 * month's signed days are checked, then the sign is posted and the profile is refreshed. Scanned
 * QR codes return through onActivityResult, where the URL query is parsed into a Content and
 * handed to OpenHandler.
 */
package com.dornevex.mobileplus.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.SharedUser;
import com.dornevex.mobileplus.modules.adapter.BeanUtils;
import com.dornevex.mobileplus.modules.adapter.MineFragmentAdapter;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.collect.MineCollectActivity;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.history.HistoryActivity;
import com.dornevex.mobileplus.ui.message.UserMessageActivity;
import com.dornevex.mobileplus.ui.permit.AppPermitActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.MySubMediaActivity;
import com.dornevex.mobileplus.ui.user.IWantContributeActivity;
import com.dornevex.mobileplus.ui.user.InputCodeActivity;
import com.dornevex.mobileplus.ui.user.InviteFriendsActivity;
import com.dornevex.mobileplus.ui.user.MyLotteryRecordActivity;
import com.dornevex.mobileplus.ui.user.UserCommentActivity;
import com.dornevex.mobileplus.ui.user.UserInfoActivity;
import com.dornevex.mobileplus.ui.user.UserBookInActivity;
import com.dornevex.mobileplus.ui.user.UserLoginActivity;
import com.dornevex.mobileplus.ui.user.UserSettingActivity;
import com.dornevex.mobileplus.ui.user.dialog.UserBookBackIsSucDialog;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.WXMiniProgramUtil;
import com.dornevex.mobileplus.view.KitkatViewGroup;
import com.dornevex.mobileplus.view.RoundImageView;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.Event;

/**
 * Leans on BaseFragment for the context field, the loading dialog helpers and
 * getComPositeDisposable(), to which every request started here is added.
 */
public class NewMineFragment extends BaseFragment {

    /**
     * Used only for the log line written when onActivityResult sees an unexpected request code.
     */
    private static final String TAG = "MineFragment";
    private RelativeLayout rl_input_invite_code;//输入邀请码
    private ScrollView svMyinfo;
    private LinearLayout itemsUsermain;
    private RelativeLayout reMineTop;//我的界面
    private KitkatViewGroup kitkatViewGroup;//半透过渡布局
    private RelativeLayout unlogin;//未登录界面
    private FrameLayout flAvatar;
    private RoundImageView useravatar;//我的头像
    private ImageView ivStudyUser;//学习强国用户标志
    private RelativeLayout reSign;//我要签到
    private TextView tvSign;//我要签到
    private RelativeLayout llLoginText;
    private JTextView loginText;//用户名
    private JTextView tvEdit;//编辑资料
    private LinearLayout llMyIntegral;//我的积分
    private JTextView tvIntegralNum;//积分数额
    private JTextView tvMore;//去登陆
    private RecyclerView mineIconRv;
    private ImageView ivScan;//扫一扫
    private RelativeLayout rlIntegralRank;//积分排行榜
    private ImageView ivIntegralRank;
    private RelativeLayout rlLotteryRecord;//我的抽奖记录
    private ImageView ivMyLotteryRecord;
    private RelativeLayout rlHuodong;//我的活动
    private ImageView ivHuodong;
    private JTextView tvHuodong;
    private RelativeLayout rlMyBaoliao;//我的爆料
    private ImageView ivMyBaoliao;//我的爆料
    private JTextView tvMyBaoliao;
    private RelativeLayout rlMySubscription;//我的订阅
    private ImageView ivMySubscription;
    private JTextView tvMySubscription;
    private RelativeLayout rlMySettings;//我的设置
    private ImageView ivMySettings;
    private JTextView tvMysettings;
    private RelativeLayout rlPermit;
    private ImageView ivPermit;
    private JTextView tvPermit;

    /**
     * The theme color parsed in refreshBg. It stays 0 until a color parses, and isLightColor
     * treats 0 as light.
     */
    private int styleColor = 0;

    /**
     * Refreshed from User.getInstance() in initData, initUserState, bookinOrLogin and
     * modifyOrLogin, while getUserInfo reads the singleton into locals instead.
     */
    private User user;//用户登录信息
    /**
     * Shared by the grid listener and onClick; every branch that starts it assigns a new Intent
     * first, so extras never carry over between taps.
     */
    Intent intent;
    /**
     * Holds the latest sign success dialog; each successful sign replaces it with a new instance.
     */
    private UserBookBackIsSucDialog userBookInSucDialog;//签到成功dialog

    /**
     * onActivityResult parses a scan only when the result comes back under this code.
     */
    private static final int REQUEST_CODE_CAPTURE = 101;//扫一扫

    /**
     * The order matters: initView binds the views and, through initData, draws the login state;
     * the event observer is registered next; refreshBg runs last because it returns early while
     * reMineTop is still null.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_mine, container, false);
        initView(view);
        eventBus();
        // refreshBg is called only here with the theme current at creation, so this class applies
        // no later theme change to the screen.
        refreshBg(AppThemeManager.getInstance().getAppTheme());
        return view;
    }

    /**
     * Each cast must match the view type declared in the layout, or a ClassCastException is thrown
     * while the view is created.
     */
    public void initView(View view) {
        rl_input_invite_code = (RelativeLayout) view.findViewById(R.id.rl_input_invite_code);
        svMyinfo = (ScrollView) view.findViewById(R.id.sv_myinfo);
        itemsUsermain = (LinearLayout) view.findViewById(R.id.items_usermain);
        reMineTop = (RelativeLayout) view.findViewById(R.id.re_mine_top);
        kitkatViewGroup = (KitkatViewGroup) view.findViewById(R.id.kitkatViewGroup);
        unlogin = (RelativeLayout) view.findViewById(R.id.unlogin);
        flAvatar = (FrameLayout) view.findViewById(R.id.fl_avatar);
        useravatar = (RoundImageView) view.findViewById(R.id.useravatar);
        ivStudyUser = (ImageView) view.findViewById(R.id.iv_study_user);
        reSign = (RelativeLayout) view.findViewById(R.id.re_sign);
        tvSign = (TextView) view.findViewById(R.id.tv_sign);
        llLoginText = (RelativeLayout) view.findViewById(R.id.ll_loginText);
        loginText = (JTextView) view.findViewById(R.id.loginText);
        tvEdit = (JTextView) view.findViewById(R.id.tv_edit);
        llMyIntegral = (LinearLayout) view.findViewById(R.id.ll_my_integral);
        tvIntegralNum = (JTextView) view.findViewById(R.id.tv_integral_num);
        tvMore = (JTextView) view.findViewById(R.id.tv_more);
        mineIconRv = (RecyclerView) view.findViewById(R.id.mine_icon_rv);
        ivScan = (ImageView) view.findViewById(R.id.iv_scan);
        rlIntegralRank = (RelativeLayout) view.findViewById(R.id.rl_integral_rank);
        ivIntegralRank = (ImageView) view.findViewById(R.id.iv_integral_rank);
        rlLotteryRecord = (RelativeLayout) view.findViewById(R.id.rl_lottery_record);
        ivMyLotteryRecord = (ImageView) view.findViewById(R.id.iv_my_lottery_record);
        rlHuodong = (RelativeLayout) view.findViewById(R.id.rl_huodong);
        ivHuodong = (ImageView) view.findViewById(R.id.iv_huodong);
        tvHuodong = (JTextView) view.findViewById(R.id.tv_huodong);
        rlMyBaoliao = (RelativeLayout) view.findViewById(R.id.rl_my_baoliao);
        ivMyBaoliao = (ImageView) view.findViewById(R.id.iv_my_baoliao);
        tvMyBaoliao = (JTextView) view.findViewById(R.id.tv_my_baoliao);
        rlMySubscription = (RelativeLayout) view.findViewById(R.id.rl_my_subscription);
        ivMySubscription = (ImageView) view.findViewById(R.id.iv_my_subscription);
        tvMySubscription = (JTextView) view.findViewById(R.id.tv_my_subscription);
        rlMySettings = (RelativeLayout) view.findViewById(R.id.rl_my_settings);
        ivMySettings = (ImageView) view.findViewById(R.id.iv_my_settings);
        tvMysettings = (JTextView) view.findViewById(R.id.tv_mysettings);
        rlPermit = (RelativeLayout) view.findViewById(R.id.rl_permit);
        ivPermit = (ImageView) view.findViewById(R.id.iv_permit);
        tvPermit = (JTextView) view.findViewById(R.id.tv_permit);

        //灰色模式
        GrayUitls.setViewGray(tvEdit, context);
        GrayUitls.setViewGray(reSign, context);

        // Calling initData here means the grid and login layout are ready when onCreateView
        // returns, before onResume fetches fresh profile data.
        initData();
    }

    public void initData() {
        user = User.getInstance();
        initUserState();
        // The grid has four columns and reports that it cannot scroll vertically, so it never
        // scrolls by itself and leaves scrolling to its parents.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mineIconRv.setLayoutManager(manager);
        // Tile order comes from BeanUtils.MineList(); the positions in the switch below follow
        // that list, so reordering the list changes which screen each tile opens.
        MineFragmentAdapter fragmentAdapter = new MineFragmentAdapter(getContext(), new BeanUtils().MineList());
        mineIconRv.setAdapter(fragmentAdapter);
        // Positions 0, 3, 4, 5 and 6 send a logged-out user to UserLoginActivity; 1, 2 and 7 open
        // without a login check, and any other position does nothing.
        fragmentAdapter.setOnAddClickListener(position -> {
            switch (position) {
                case 0:
                    if (user.isLogined()) {
                        intent = new Intent(context, UserCommentActivity.class);
                    } else {
                        intent = new Intent(context, UserLoginActivity.class);
                    }
                    startActivity(intent);
                    break;
                case 1:
                    intent = new Intent(context, MineCollectActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(context, HistoryActivity.class);
                    intent.putExtra("isHistory", true);
                    startActivity(intent);
                    break;
                case 3:
                    if (user.isLogined()) {
                        TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);
                    } else {
                        intent = new Intent(context, UserLoginActivity.class);
                        startActivity(intent);
                    }
                    break;
                case 4:
                    if (user.isLogined()) {
                        intent = new Intent(context, InviteFriendsActivity.class);
                    } else {
                        intent = new Intent(context, UserLoginActivity.class);
                    }
                    startActivity(intent);
                    break;
                case 5:
                    if (user.isLogined()) {
                        intent = new Intent(context, IWantContributeActivity.class);
                    } else {
                        intent = new Intent(context, UserLoginActivity.class);
                    }
                    startActivity(intent);
                    break;
                case 6:
                    if (user.isLogined()) {
                        intent = new Intent(context, UserMessageActivity.class);
                    } else {
                        intent = new Intent(context, UserLoginActivity.class);
                    }
                    startActivity(intent);
                    // Stores the tap time under "time" in the "NewMessage" preferences whether or
                    // not the user is logged in. stampToDate formats the value as yyyy-MM-dd
                    // HH:mm:ss, and commit writes it synchronously.
                    SharedPreferences preferences1 = getContext().getSharedPreferences("NewMessage", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = preferences1.edit();
                    editor1.putString("time", stampToDate(System.currentTimeMillis()));//时间戳转换为具体时间
                    editor1.commit();//保存
                    break;
                case 7:
                    // Opens a WeChat mini program through WXMiniProgramUtil with the fixed
                    // arguments shown; no login check is made.
                    WXMiniProgramUtil.goToWXMiniProgram(context, "gh_placeholder", "", 0);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Each time the tab resumes, the profile is fetched again, so avatar, points and the sign
     * label follow changes made in other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    /**
     * Showing or hiding the fragment triggers no refresh; only onResume and the login-state events
     * call getUserInfo.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Event({R.id.iv_scan, R.id.useravatar, R.id.re_sign, R.id.ll_loginText, R.id.rl_input_invite_code, R.id.rl_integral_rank, R.id.rl_lottery_record, R.id.rl_huodong, R.id.rl_my_baoliao,
            R.id.rl_my_subscription, R.id.rl_my_settings, R.id.rl_permit
    })
    private void onClick(View view) {
        // The rank, lottery, huodong, baoliao and subscription rows send logged-out users to
        // TJAppProviderImplWrap.launchUserLogin, while the invite-code row uses UserLoginActivity
        // directly.
        switch (view.getId()) {
            case R.id.iv_scan://扫一扫
                // The scanner is started for a result, so its reply comes back through
                // onActivityResult under REQUEST_CODE_CAPTURE.
                Intent intent1 = new Intent(context, CaptureActivity.class);
                startActivityForResult(intent1, REQUEST_CODE_CAPTURE);
                break;
            case R.id.useravatar://头像
            case R.id.ll_loginText://用户昵称
                modifyOrLogin();
                break;
            case R.id.re_sign://我要签到
                // The branch follows the label that getUserInfo last set from the server's
                // signMsg. Only an exact "已签到" skips the network check; any other label starts
                // bookinOrLogin.
                if (tvSign.getText().equals("已签到")) {
                    ToastUtils.showToast("今天已签到");
                    // a signed day leads on to the sign-in calendar, which nothing else opens
                    startActivity(new Intent(context, UserBookInActivity.class).putExtra("isTodaySigned", true));
                } else {
                    bookinOrLogin();
                }
                break;
            // initUserState hides this row for logged-out users, yet the tap still checks login
            // and falls back to the login screen.
            case R.id.rl_input_invite_code://输入邀请码
                if (user.isLogined()) {
                    intent = new Intent(context, InputCodeActivity.class);
                } else {
                    intent = new Intent(context, UserLoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.rl_integral_rank://积分排行榜
                if (user == null || !user.isLogined()) {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                } else {
                    TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);
                }
                break;
            case R.id.rl_lottery_record://我的抽奖记录
                if (user == null || !user.isLogined()) {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                } else {
                    intent = new Intent(context, MyLotteryRecordActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_huodong: {
                if (user == null || !user.isLogined()) {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                } else {
                    TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(context);
                }
                break;
            }
            case R.id.rl_my_baoliao://我的爆料
                if (user == null || !user.isLogined()) {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                } else {
                    intent = new Intent(context, NewBaoliaoMainListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_subscription://我的订阅
                if (user == null || !user.isLogined()) {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                } else {
                    intent = new Intent(context, MySubMediaActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_settings://我的设置
                // A menu click named "menu" is reported before settings open; settings need no
                // login.
                SensorsDataBean bean = new SensorsDataBean();
                bean.setName("menu");
                SensorsDataAPP.menuClickCountAPP(bean);
                intent = new Intent(context, UserSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_permit:
                AppPermitActivity.launchAppPermitActivity(getContext());
                break;
        }
    }

    /**
     * Formats epoch milliseconds with pattern yyyy-MM-dd HH:mm:ss in the device's default time
     * zone; a new formatter is built on each call.
     */
    public String stampToDate(long s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 获取用户本月签到信息后签到
     */
    private void bookinOrLogin() {
        // The cached user is refreshed first because the request map reads user.getUserId() when
        // the chain is subscribed. When OpenHandler.openUserVoteZan returns false, the method ends
        // before any dialog or request.
        user = User.getInstance();
        if (!OpenHandler.openUserVoteZan(context)) {
            return;
        }
        // Both strings are taken from one instant before the request, so the month sent (yyyy-MM)
        // and the day compared (yyyy-MM-dd) always agree, even if the reply arrives later.
        Date nowDate = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat zhengchangformat = new SimpleDateFormat("yyyy-MM-dd");
        String nowMonth = format.format(nowDate);
        String nowZhengchangDate = zhengchangformat.format(nowDate);

        showDialog("请稍后...");
        // This blocks repeated taps while the request runs. onComplete or onError makes the button
        // clickable again.
        reSign.setClickable(false);
        // Emits a single map of memberId and month, which flatMap turns into the getSigntime
        // request; RxSchedulers.handleOtherObservableResult is applied before the subscriber sees
        // the reply.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Map<String, String>> emitter) throws Exception {
                Map<String, String> map = new HashMap<>();
                map.put("memberId", "" + user.getUserId());
                map.put("month", nowMonth);
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).flatMap(new Function<Map<String, String>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(@io.reactivex.annotations.NonNull Map<String, String> map) throws Exception {
                return BaseModel.instance().getSigntime(map);
            }
        })
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String jsonString) {
                        // A linear scan for an exact text match of today's day string. A day
                        // written in another pattern never counts as signed, and an empty list
                        // leads straight to signing.
                        List<String> mDate = JsonParser.getSignedDates(jsonString);
                        boolean isAdd = false;//今天是否已在签到记录中
                        for (int i = 0; i < mDate.size(); i++) {
                            if (nowZhengchangDate.equals(mDate.get(i))) {
                                isAdd = true;
                                break;
                            }
                        }

                        // The loading dialog closes before either outcome is shown, the toast or
                        // the second request.
                        dismissDialog();
                        if (isAdd) {
                            showToast("今天已签到");
                        } else {
                            // A day missing from the list starts showUserBookinDailog. onComplete
                            // below re-enables the button as soon as this first request ends,
                            // without waiting for that second request.
                            showUserBookinDailog();//签到
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup re-enables the button and shows a toast; no sign is
                        // attempted.
                        super.onError(e);
                        dismissDialog();
                        reSign.setClickable(true);
                        showToast("获取用户签到信息失败");
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                        reSign.setClickable(true);
                    }
                }));
    }

    /**
     * 签到,获取奖励积分
     */
    private void showUserBookinDailog() {
        // Mirrors bookinOrLogin: the user id is emitted once, flatMap turns it into
        // BaseModel.sign, and the reply is read as JSON with suc, message and data.points.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(user.getUserId());
                emitter.onComplete();
            }
        }).flatMap(new Function<Integer, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(@io.reactivex.annotations.NonNull Integer integer) throws Exception {
                // The id is read from the user field when the chain is subscribed; bookinOrLogin
                // set that field just before this call.
                return BaseModel.instance().sign(integer);
            }
        })
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String jsonString) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            int result = jsonObject.getInt("suc");
                            String msg = jsonObject.getString("message");
                            if (1 == result) {
                                // Only suc equal to 1 counts as success; any other value shows the
                                // server's message as a toast. The dialog gets that same suc value
                                // plus data.points, then getUserInfo refetches so the score and
                                // the sign label update.
                                showUserBookinSuccessDailog(jsonObject.optInt("suc"), jsonObject.optJSONObject("data").optInt("points"));
                                getUserInfo();
                            } else {
                                showToast(msg);
                            }
                            //登录了才可以加积分
                            User user = User.getInstance();
                            // Checked against a fresh singleton read rather than the field; the
                            // unified score call with code mrqd runs only after a successful sign.
                            if (1 == result && user != null && user.isLogined()) {
                                BaseApi.addUnifiedScore(getComPositeDisposable(), "mrqd", 0, 0, "", "每日签到成功");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed sign shows "签到失败" and leaves the label and score as they were.
                        super.onError(e);
                        dismissDialog();
                        showToast("签到失败");
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                }));
    }

    /**
     * 显示签到成功dialog
     *
     * @param suc    签到结果
     * @param points 积分
     */
    private void showUserBookinSuccessDailog(int suc, int points) {
        // The window size is set after show(), with the decor padding zeroed, so the window wraps
        // the dialog content in the centre of the screen; a touch outside dismisses it.
        userBookInSucDialog = new UserBookBackIsSucDialog(context, R.style.bookinDialogStyle, suc, points);//创建dialog
        Window window = userBookInSucDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        userBookInSucDialog.setCanceledOnTouchOutside(true);
        userBookInSucDialog.show();

        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * 登录或者修改登录界面
     */
    private void modifyOrLogin() {
        // Both the avatar and the name tap open profile editing for a logged-in user and the login
        // screen otherwise.
        user = User.getInstance();
        if (user != null && user.isLogined()) {
            intent = new Intent(context, UserInfoActivity.class);
        } else {
            intent = new Intent(context, UserLoginActivity.class);
        }
        startActivity(intent);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // A logged-out user gets the logged-out layout with no request. clearUserInfo runs here
        // and again inside the else branch of initUserState.
        User user = User.getInstance();
        if (!user.isLogined()) {
            clearUserInfo();
            initUserState();
            return;
        }
        this.getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> emitter) throws Exception {
                // The access token is read from SPUtils when the chain is subscribed and passed on
                // to BaseModel.getUserInfo.
                String token = SPUtils.getString(context, "user_access_token_news_integration", "");
                emitter.onNext(token);
                emitter.onComplete();
            }
        }).flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                return BaseModel.instance().getUserInfo(s);
            }
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull String string) {
                try {
                    // Only a reply that JsonParser reports as successful changes anything; any
                    // other reply leaves the screen as it was drawn.
                    if (JsonParser.getResult(string).isSuccess()) {
                        User user = JsonParser.memberLogin(string);
                        // A parsed user type of 0 clears the stored singleton info instead of
                        // saving it; initUserState below then redraws from whatever the singleton
                        // holds.
                        if (user.getUserType() == 0) {
                            User.getInstance().clearUserInfo();
                        } else {
                            user.setIsLogined(true);
                            // signToday is itself a JSON string, and its signMsg becomes the label
                            // that onClick compares. If it fails to parse, the catch skips saving
                            // and redrawing, so the previous state stays on screen.
                            JSONObject jsonObject = new JSONObject(user.getSignToday());
                            tvSign.setText(jsonObject.getString("signMsg"));
                            SharedUser sharedUser = new SharedUser(context);
                            // The parsed user, now marked logged in, is written through SharedUser
                            // before initUserState reads the singleton to redraw.
                            sharedUser.writeUserInfo(user);
                        }
                        // Runs for both user types, so the layout follows the fetched result at
                        // once.
                        initUserState();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed fetch only defers to the base subscriber and keeps the current screen;
            // onComplete closes any loading dialog still open.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissDialog();
            }
        }));
    }

    /**
     * 判断用户状态
     */
    private void initUserState() {
        // Both branches toggle the same rows in opposite directions. A row added to one branch
        // needs the opposite setting in the other, or it keeps its old visibility after a login
        // change.
        GrayUitls.setViewGray(reMineTop, getLifecycleActivity());
        user = User.getInstance();
        if (user != null && user.isLogined()) {
            Log.e("登录状态：", "已登录!");
            tvMore.setVisibility(View.GONE);
            llMyIntegral.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            reSign.setVisibility(View.VISIBLE);
            showUserInfo();
            rlIntegralRank.setVisibility(View.VISIBLE);
            rlLotteryRecord.setVisibility(View.VISIBLE);
            rlHuodong.setVisibility(View.VISIBLE);
            rlMyBaoliao.setVisibility(View.VISIBLE);
            rlMySubscription.setVisibility(View.VISIBLE);
            // The invite-code row shows only while StringUtil reports the user's inviter code as
            // empty.
            rl_input_invite_code.setVisibility(StringUtil.isEmpty(user.getInviterInvitationCode()) ? View.VISIBLE : View.GONE);
        } else {
            Log.e("登录状态：", "未登录!");
            tvMore.setVisibility(View.VISIBLE);
            llMyIntegral.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
            reSign.setVisibility(View.GONE);
            clearUserInfo();
            rlIntegralRank.setVisibility(View.GONE);
            rl_input_invite_code.setVisibility(View.GONE);
            rlLotteryRecord.setVisibility(View.GONE);
            rlHuodong.setVisibility(View.GONE);
            rlMyBaoliao.setVisibility(View.GONE);
            rlMySubscription.setVisibility(View.GONE);
        }

    }

    /**
     * 清除用户信息
     */
    private void clearUserInfo() {
        // Resets the header to its logged-out look: avatar, "立即登录" label, a score of zero, and the
        // points row hidden.
        llMyIntegral.setVisibility(View.GONE);
        GlideUtils.loaderCircleHead(getContext(), "", useravatar);
        loginText.setText("立即登录");
        tvIntegralNum.setText("积分：0");
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo() {
        GlideUtils.loaderCircleHead(getContext(), user.getPhotoUrl(), useravatar);
        llMyIntegral.setVisibility(View.VISIBLE);
        // A blank username falls back to the phone number. A number longer than 10 characters
        // keeps indexes 0-2 and everything from index 7, so an 11-digit number shows its first 3
        // and last 4 digits around "****". Shorter numbers appear unmasked, and a null phone
        // leaves the label unchanged.
        String username = user.getUsername().trim();
        if (TextUtils.isEmpty(username) || username.length() == 0) {
            String phone = user.getPhone();
            if (phone != null) {
                String dest = phone;
                if (phone.length() > 10) {
                    dest = phone.substring(0, 3) + "****" + phone.substring(7);
                }
                loginText.setText(dest);
            }
        } else {
            loginText.setText(username);
        }
        // The score follows the "积分：" prefix; a score of 120 reads "积分：120".
        tvIntegralNum.setText("积分：" + user.getScore());
    }

    /**
     * Observes the login-state channel with this fragment as lifecycle owner. Login or
     * profile-refresh success triggers a network refresh, logout only redraws from the singleton,
     * and other states are ignored.
     */
    private void eventBus() {
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(@Nullable UserMessageEvent userMessageEvent) {
                if (userMessageEvent != null) {
                    if (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USERINFO_SUC) {
                        getUserInfo();
                    } else if (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                        initUserState();
                    }
                }
            }
        });
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * Status-bar icon shade follows styleColor. Before refreshBg parses a theme it is 0, which
     * isLightColor calls light, so the status bar gets dark text.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(isLightColor(styleColor)).init();
    }

    /**
     * 设置背景颜色
     *
     * @param appTheme 主题色对象
     */
    private void refreshBg(AppTheme appTheme) {
        // Returns early when the fragment is not attached, when initView has not yet bound
        // reMineTop, or when there is no theme.
        if (!isAdded() || reMineTop == null || appTheme == null) {
            return;
        }
        AppTheme.TopStyleBean topStyle = appTheme.getTopStyle();

        try {
            Log.e("AppTheme", "topStyle.getStyleColor()" + topStyle.getStyleColor());

            // Color.parseColor throws on a malformed or null string, and so does a null topStyle;
            // the catch logs it and leaves styleColor and the colors unchanged. A parsed value of
            // 0, only fully transparent black such as "#00000000", takes the white branch.
            styleColor = Color.parseColor(topStyle.getStyleColor());
            if (styleColor != 0) {
                reMineTop.setBackgroundResource(R.mipmap.mine_bg);
                // Light theme colors get dark name and login text, dark ones white text, using the
                // same brightness test that sets the status bar below.
                if (isLightColor(styleColor)) {
                    loginText.setTextColor(getResources().getColor(R.color.black_light));
                    tvMore.setTextColor(getResources().getColor(R.color.black_light));
                } else {
                    loginText.setTextColor(getResources().getColor(R.color.white));
                    tvMore.setTextColor(getResources().getColor(R.color.white));
                }
                ImmersionBar.with(this).statusBarDarkFont(isLightColor(styleColor)).init();
            } else {
                // With no usable theme color, the header falls back to a white background, dark
                // text and dark status-bar icons.
                reMineTop.setBackgroundColor(getResources().getColor(R.color.white));
                loginText.setTextColor(getResources().getColor(R.color.black_light));
                tvMore.setTextColor(getResources().getColor(R.color.black_light));
                ImmersionBar.with(this).statusBarDarkFont(true).init();
            }
        } catch (Exception e) {
            LogUtil.e("LogUtil", e.getMessage());
        }
    }

    /**
     * 判断非透明颜色是否为亮色
     */
    private boolean isLightColor(int color) {
        // A color of 0 skips the test and counts as light; otherwise alpha is ignored and only the
        // red, green and blue channels are weighted.
        boolean isLight = true;
        if (color != 0) {
            int r = Color.red(color);//获取颜色R值，范围0-255
            int g = Color.green(color);//获取颜色G值，范围0-255
            int b = Color.blue(color);//获取颜色B值，范围0-255

            // Example: white gives 255 and is light; pure red gives 255 * 0.299 ≈ 76.2 and is
            // dark; yellow (255, 255, 0) gives ≈ 225.9 and is light.
            double gray = r * 0.299 + g * 0.587 + b * 0.114;//这个数值越大颜色越浅
            // The threshold works out to (int) 204.0 = 204.
            int n = (int) (255 * 0.8);//这个数值越大，浅色要求越严格
            if (gray >= n) {
                isLight = true;
            } else {
                isLight = false;
            }

        }
        return isLight;
    }

    /**
     * Only REQUEST_CODE_CAPTURE with RESULT_OK and a non-empty extra_scan_result goes further. A
     * cancelled scan returns silently, and other request codes only write a log line.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("extra_scan_result")) {
                    String url = data.getStringExtra("extra_scan_result");
                    if (StringUtil.isEmpty(url)) {
                        return;
                    }
                    Content content = new Content();
                    // The text between the first and second "?" is treated as the query. A URL
                    // without "?" skips parsing and opens nothing.
                    String[] strings = url.split("\\?");
                    if (strings.length > 1) {
                        String[] temps = strings[1].split("&");
                        for (int i = 0; i < temps.length; i++) {
                            // Each pair is split on "=", and pairs without a value are skipped; an
                            // extra "=" cuts the value, so "a=b=c" reads "b". A number that fails
                            // to parse drops only that pair, and the loop goes on.
                            String[] splitStr = temps[i].split("=");
                            try {
                                if (splitStr.length > 1) {
                                    if (TextUtils.equals("contentType", splitStr[0])) {
                                        // Two named types map to numbers: "column" to 7 and
                                        // "we-media" to 36; any other value must be an integer.
                                        if (TextUtils.equals("column", splitStr[1])) {
                                            content.setContentType(7);
                                        } else if (TextUtils.equals("we-media", splitStr[1])) {
                                            content.setContentType(36);
                                        } else {
                                            int contentType = Integer.parseInt(splitStr[1]);
                                            content.setContentType(contentType);
                                        }
                                    } else if (TextUtils.equals("contentId", splitStr[0])) {
                                        content.setContentId(Integer.parseInt(splitStr[1]));
                                    } else if (TextUtils.equals("cId", splitStr[0])) {
                                        content.setCountId(Integer.parseInt(splitStr[1]));
                                    } else if (TextUtils.equals("id", splitStr[0])) {
                                        content.setId(Integer.parseInt(splitStr[1]));
                                    } else if (TextUtils.equals("activityId", splitStr[0])) {//活动id
                                        // id and activityId fill the same field, so the later pair
                                        // in the query wins. Example:
                                        // "?contentType=column&contentId=12" yields type 7 and
                                        // contentId 12.
                                        content.setId(Integer.parseInt(splitStr[1]));
                                    } else if (TextUtils.equals("fromFlag", splitStr[0])) {
                                        content.setFromFlag(Integer.parseInt(splitStr[1]));
                                    } else if (TextUtils.equals("type", splitStr[0])) {
                                        content.setVideo_type(Integer.parseInt(splitStr[1]));
                                    } else if (TextUtils.equals("specialType", splitStr[0])) {
                                        content.setSpecialType(Integer.parseInt(splitStr[1]));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Type 0 opens the whole scanned URL in a web view. Type 36 opens media
                        // detail only for a nonzero getRealId(), and every other type goes to
                        // OpenHandler.openContent.
                        int contentType = content.getContentType();
                        if (contentType == 0) {//H5
                            OpenHandler.openWebView(getLifecycleActivity(), url, 0, "", "");
                        } else if (contentType == 36) {
                            int realId = content.getRealId();
                            if (realId != 0) {
                                OpenHandler.openMediaDetail(context, realId);
                            }
                        } else {
                            OpenHandler.openContent(context, content);
                        }
                    }
                }
            }
        } else {
            Log.i(TAG, "调用解决方案发生错误");
        }
    }

    /**
     * Page-time tracking starts here and ends in onStop under the same track_myhome name, so the
     * two calls must stay paired.
     */
    @Override
    public void onStart() {
        super.onStart();
        //CT相关
        SensorsUtilDataAPP.pageStartTrack(getString(R.string.track_myhome));
    }

    /**
     * Closes the page-time span opened in onStart under the same name.
     */
    @Override
    public void onStop() {
        super.onStop();
        //CT相关
        SensorsUtilDataAPP.pageEndTrack(getString(R.string.track_myhome));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
