/*
 * Runs the "mine" profile screen: a themed header with avatar, name, points and a sign-in button,
 * a four-cell shortcut grid, a pager of activity items fetched from the server, and rows that open
 * other screens. onCreateView binds the views in initView, which then runs initData and
 * requestData; it then subscribes to login events and applies the theme color. onResume refreshes
 * the unread-message badge and the user info, and refetches the activity list if it is still
 * empty. Sign-in runs as a chain: bookinOrLogin loads the month's signed dates, then
 * showUserBookinDailog posts the sign request, then shows the success dialog and reloads the user
 * info. The fields user and intent are shared by all handlers and are reassigned before each use.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.GetNewMessageBean;
import com.dornevex.mobileplus.bean.Huodong;
import com.dornevex.mobileplus.bean.HuodongListItem;
import com.dornevex.mobileplus.bean.SharedUser;
import com.dornevex.mobileplus.modules.adapter.BeanUtils;
import com.dornevex.mobileplus.modules.adapter.MineFragmentAdapter;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.answer.OnlineAnswerListActivity;
import com.dornevex.mobileplus.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.collect.MineCollectActivity;
import com.dornevex.mobileplus.ui.dialog.BindPhoneDialog;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.history.HistoryActivity;
import com.dornevex.mobileplus.ui.news.MineMultiplePagerAdapter;
import com.dornevex.mobileplus.ui.permit.AppPermitActivity;
import com.dornevex.mobileplus.ui.study.activity.MineStudyActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.MySubMediaActivity;
import com.dornevex.mobileplus.ui.user.DangFeiActivity;
import com.dornevex.mobileplus.ui.user.FonntSettingActivity;
import com.dornevex.mobileplus.ui.user.InputCodeActivity;
import com.dornevex.mobileplus.ui.user.InviteFriendsActivity;
import com.dornevex.mobileplus.ui.user.MyLotteryRecordActivity;
import com.dornevex.mobileplus.ui.user.UserAboutUsActivity;
import com.dornevex.mobileplus.ui.user.UserAppointActivity;
import com.dornevex.mobileplus.ui.user.UserCommentActivity;
import com.dornevex.mobileplus.ui.user.UserInfoActivity;
import com.dornevex.mobileplus.ui.user.UserLoginActivity;
import com.dornevex.mobileplus.ui.user.UserSettingActivity;
import com.dornevex.mobileplus.ui.user.dialog.UserBookBackIsSucDialog;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.view.KitkatViewGroup;
import com.dornevex.mobileplus.view.UserBookInDialog;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjanchorshow.wrap.TJAnchorShowProviderImplWrap;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.Event;

/**
 * 我的 ;
 */
public class MineFragment extends BaseFragment {
    /**
     * Header widgets bound in initView; showUserInfo and clearUserInfo rewrite their text and
     * visibility on every login-state change.
     */
    private ImageView useravatar, usersex_male, user_back_btn;
    private TextView loginText, bookinText, tv_integral_num, tv_more, integralScore;
    private ImageView messageIV, commentIV, mineActiveIV, study_user_iv, ic_new_message, bookin_icon;
    private LinearLayout myCollect, ll_mine_activey, ll_my_integral,  ll_mine_comment,ll_user_message,user_main_divider;
    /**
     * Row containers, most of which are also click targets in onClick; initUserState shows or
     * hides them according to the login state and needHidefunction.
     */
    private RelativeLayout rl_mysetting, myintegral, rl_hot, RlMyMessage, historyRecord, myOrder, myinviteFriends, aboutus,
            RlMyAnchor, rl_hotActivity, rlIntegralShop, rl_look, rl_huodong, lottery_record, rlOnlineAnswer, rlJiaoDangFei,
            rl_my_baoliao, rlMineStudy, rl_24hot, rlNew,mRlDangyuanjianofei,rl_my_lottery,myappointment,RlMySubscription,input_invita_code,myscan,re_mine_top;
    /**
     * Grayed by GrayUitls each time initUserState runs, together with mReSign.
     */
    private KitkatViewGroup mkitkatViewGroup;
    private RelativeLayout mReSign;
    private TextView mTvSign;
    /**
     * Four-column shortcut grid filled from BeanUtils().MineList(); taps are routed by position in
     * initData.
     */
    private RecyclerView mine_icon_rv;
    /**
     * Shows activityList through MineMultiplePagerAdapter once requestData succeeds.
     */
    ViewPager mine_vp;
    /**
     * Null until the first activity-list response with a list arrives; onResume treats null or
     * empty as a reason to call requestData again.
     */
    private List<HuodongListItem> activityList;
    private UserBookInDialog userBookInDialog;             //签到Dialog
    private UserBookBackIsSucDialog userBookInSucDialog;    //签到成功Dialog
    /**
     * When true, initUserState hides a fixed set of rows whatever the user's own flags are; it
     * starts as false.
     */
    private boolean needHidefunction=false;
    /**
     * Scratch intent shared by the click handlers; every path assigns it just before calling
     * startActivity, so no value carries over between clicks.
     */
    Intent intent;
    private static final String TAG = "MineFragment";
    /**
     * Cached User.getInstance(), refreshed in initData, bookinOrLogin and modifyOrLogin;
     * initUserState and showUserInfo read the user's flags and profile fields from it.
     */
    private User user;

    //打开扫描界面请求码
    private static final int REQUEST_CODE_CAPTURE = 101;
    /**
     * Supplies pageNo and pageSize for the activity-list request in requestData.
     */
    private Page page = new Page();
    private List<HuodongListItem> mContentList = new ArrayList<>();
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * 样式颜色
     */
    private int styleColor = 0;

    /**
     * Views are bound first because eventBus and refreshBg both touch them; refreshBg also needs
     * isAdded() to be true, which holds while the view is being created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        initView(view);
        eventBus();
        refreshBg(AppThemeManager.getInstance().getAppTheme());
        return view;
    }
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Status-bar icons turn dark when the header color is light; while styleColor is still 0,
     * isLightColor treats it as transparent and returns true, so the icons start out dark.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(isLightColor(styleColor)).init();
    }

    /**
     * Only the scanner request code is handled: a successful scan is split into query pairs,
     * copied into a Content, and opened as a web page, a media detail page or a content page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code falls to the else branch, which only logs.
        if (requestCode == REQUEST_CODE_CAPTURE) {
            // 处理扫描结果（在界面上显示）
            if (resultCode == Activity.RESULT_OK) {
                if (null != data && data.hasExtra("extra_scan_result")) {
                    String value = data.getStringExtra("extra_scan_result");
                    // An empty scan value stops here and nothing is opened.
                    if (StringUtil.isEmpty(value))
                        return;
                    Content param = new Content();
                    // The "?" is escaped because split takes a regex;
                    // "x?contentType=column&contentId=12" gives the query
                    // "contentType=column&contentId=12", while a value with no "?" has length 1
                    // and opens nothing.
                    String strUrls[] = value.split("\\?");
                    if(strUrls.length>1){
                        String strArg = strUrls[1];
                        String args[] = strArg.split("&");
                        for(int i=0;i<args.length;i++){
                            // A pair with no "=" or an empty value, such as "a=", splits to one
                            // element and is skipped by the length check below.
                            String keyValue[] =  args[i].split("=");
                            // Each pair has its own try, so a non-numeric value only loses that
                            // field; the other pairs are still read.
                            try {
                                if(keyValue.length>1) {
                                    // Word values are mapped to numbers: "column" becomes 7 and
                                    // "we-media" becomes 36; anything else must parse as an
                                    // integer.
                                    if (TextUtils.equals("contentType", keyValue[0])) {
                                        if(TextUtils.equals("column",keyValue[1])){
                                            param.setContentType(7);
                                        }else if(TextUtils.equals("we-media",keyValue[1])){
                                            param.setContentType(36);
                                        }else{
                                            param.setContentType(Integer.parseInt(keyValue[1]));
                                        }

                                    } else if (TextUtils.equals("contentId", keyValue[0])) {
                                        param.setContentId(Integer.parseInt(keyValue[1]));
                                    } else if (TextUtils.equals("cId", keyValue[0])) {
                                        param.setCountId(Integer.parseInt(keyValue[1]));
                                    } else if (TextUtils.equals("id", keyValue[0])) {
                                        param.setId(Integer.parseInt(keyValue[1]));
                                    } else if (TextUtils.equals("activityId", keyValue[0])) {
                                        param.setId(Integer.parseInt(keyValue[1]));
                                    } else if (TextUtils.equals("fromFlag", keyValue[0])) {
                                        param.setFromFlag(Integer.parseInt(keyValue[1]));
                                    }else if (TextUtils.equals("type", keyValue[0])) {
                                        param.setVideo_type(Integer.parseInt(keyValue[1]));
                                    }else if (TextUtils.equals("specialType", keyValue[0])) {
                                        param.setSpecialType(Integer.parseInt(keyValue[1]));
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // When contentType reads 0, the whole scanned string is opened as a web
                        // page; 36 opens a media detail page by getRealId(), and a zero id opens
                        // nothing; every other type goes to openContent with the filled Content.
                        int contentType = param.getContentType();
                        if (contentType == 0) {
                            OpenHandler.openWebView(getLifecycleActivity(), value, 0, "", "");
                        } else if (contentType == 36) {
                            int mediaId = param.getRealId();
                            if(mediaId!=0) {
                                OpenHandler.openMediaDetail(context,mediaId);
                            }
                        }else {
                            OpenHandler.openContent(context, param);
                        }
                    }
                }

            }
        }else {
            Log.i(TAG, "调用解决方案发生错误");
        }
    }

    public void initView(View view){
        re_mine_top = view.findViewById(R.id.re_mine_top);
        mkitkatViewGroup = view.findViewById(R.id.kitkatViewGroup);
        useravatar = view.findViewById(R.id.useravatar);
        user_back_btn = view.findViewById(R.id.user_back_btn);
        tv_more = view.findViewById(R.id.tv_more);
        usersex_male = view.findViewById(R.id.usersex_male);
        loginText = view.findViewById(R.id.loginText);
        mReSign = view.findViewById(R.id.re_sign);
        mTvSign = view.findViewById(R.id.tv_sign);
        bookinText = view.findViewById(R.id.bookinText);
        study_user_iv = view.findViewById(R.id.iv_study_user);
        historyRecord = view.findViewById(R.id.historyRecord);
        myCollect = view.findViewById(R.id.myCollect);
        myappointment = view.findViewById(R.id.myappointment);
        myscan = view.findViewById(R.id.myscan);
        myintegral = view.findViewById(R.id.myintegral);
        input_invita_code = view.findViewById(R.id.input_invita_code);
        rl_hotActivity = view.findViewById(R.id.rl_hotActivity);
        rl_hot = view.findViewById(R.id.rl_hot);
        rl_look = view.findViewById(R.id.rl_look);
        rlMineStudy=view.findViewById(R.id.rl_mine_study);
        rlOnlineAnswer=view.findViewById(R.id.rl_online_answer);
        rlIntegralShop = view.findViewById(R.id.integral_shop);
        ll_mine_comment = view.findViewById(R.id.ll_mine_comment);
        lottery_record = view.findViewById(R.id.lottery_record);
        RlMyAnchor = view.findViewById(R.id.rl_my_anchor);
        RlMySubscription = view.findViewById(R.id.rl_my_subscription);
        RlMyMessage = view.findViewById(R.id.rl_my_message);
        myinviteFriends = view.findViewById(R.id.myinviteFriends);
        aboutus = view.findViewById(R.id.aboutus);
        ll_user_message = view.findViewById(R.id.ll_user_message);
        myOrder = view.findViewById(R.id.myOrder);
        user_main_divider = view.findViewById(R.id.user_main_divider);
        ll_my_integral = view.findViewById(R.id.ll_my_integral);
        rl_huodong = view.findViewById(R.id.rl_huodong);
        rl_my_lottery = view.findViewById(R.id.rl_my_lottery);
        tv_integral_num = view.findViewById(R.id.tv_integral_num);
        bookin_icon = view.findViewById(R.id.bookin_icon);
        integralScore = view.findViewById(R.id.integralScore);
        rl_24hot = view.findViewById(R.id.rl_24hot);
        rlNew =view.findViewById(R.id.rl_new);
        rlJiaoDangFei=view.findViewById(R.id.rl_jiaodangfei);
        mRlDangyuanjianofei=view.findViewById(R.id.rl_dangyuanjianofei);

        mine_icon_rv = view.findViewById(R.id.mine_icon_rv);
        mine_vp = view.findViewById(R.id.mine_vp);
        rl_my_baoliao = view.findViewById(R.id.rl_my_baoliao);
        // Data loading comes last because initData and requestData write to the views bound above.
        initData();
        requestData();
    }

    /**
     * Loads the current user, applies the matching login state to the rows and header, and sets up
     * the shortcut grid with its tap routing.
     */
    public void initData(){
        user =User.getInstance();
        initUserState();
        // Four columns, with vertical scrolling disabled so that drags do not scroll the grid
        // itself.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mine_icon_rv.setLayoutManager(gridLayoutManager);
        MineFragmentAdapter mineFragmentAdapter = null;
        mineFragmentAdapter = new MineFragmentAdapter(getContext(),new BeanUtils().MineList());
        mine_icon_rv.setAdapter(mineFragmentAdapter);

        // Positions follow the order of MineList(): 0 opens comments and 3 opens the points list,
        // and both send a logged-out user to login; 1 opens the collection and 2 opens history
        // with isHistory=true. Positions past 3 do nothing.
        mineFragmentAdapter.setOnAddClickListener(position -> {
            switch (position) {
                case 0:
                    if (user.isLogined()){
                        intent = new Intent(context, UserCommentActivity.class);
                    }else {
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
            }
        });
    }

    /**
     * The request map is built inside Observable.create, so page values are read only on
     * subscription, and flatMap turns it into the listActivity call. The response is parsed into
     * Huodong and the pager gets a new adapter. Thrown errors during setup are printed and
     * swallowed.
     */
    private void requestData() {

        try {
            Observable<Map> getDataInfoApi = Observable.create(emitter -> {  //  1.创建被观察者
                Map data = new HashMap();
                // The node code is a fixed constant sent with every activity-list request.
                data.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                data.put("pageNo", page.getPageNo());
                data.put("pageSize", page.getPageSize());
                emitter.onNext(data);
                emitter.onComplete();
            });

            getComPositeDisposable().add(getDataInfoApi.flatMap(new Function<Map, Observable<String>>() {
                @Override
                public Observable<String> apply(Map map) throws Exception {
                    return BaseModel.instance().listActivity(map);
                }
            }).compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            Huodong result = JsonParser.getHuodongData(s);
                            activityList = result.getActivityList();
                            // A null list leaves the pager untouched and activityList null, so the
                            // next onResume retries.
                            if (activityList != null) {
                                // Two pages on each side stay built, and 20 px separate the pages.
                                mine_vp.setOffscreenPageLimit(2);
                                mine_vp.setPageMargin(20);
                                MineMultiplePagerAdapter mineMultiplePagerAdapter = new MineMultiplePagerAdapter(context, activityList);
                                mine_vp.setAdapter(mineMultiplePagerAdapter);
                            }
                        }
                    }));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs each time the fragment resumes, so the badge and header pick up any change made on the
     * screens it opened.
     */
    @Override
    public void onResume() {
        super.onResume();
        getNewMessage();
        getUserInfo();
        // Retries only when the earlier load produced nothing, so a loaded pager is not rebuilt on
        // every resume.
        if (activityList == null || activityList.size() == 0) {
            requestData();
        }
    }

    /**
     * 初始化所有控件的点击事件
     */
   @Event({R.id.ll_mine_activey, R.id.lottery_record, R.id.myOrder, R.id.input_invita_code, R.id.iv_mine_comment, R.id.my_settings, R.id.myinviteFriends, R.id.myscan, R.id.loginText, R.id.useravatar, R.id.bookinText, R.id.myappointment, R.id.rl_my_lottery,
            R.id.aboutus, R.id.rl_hot, R.id.myintegral, R.id.user_back_btn, R.id.iv_mine_activey, R.id.rl_my_baoliao, R.id.rl_hotActivity, R.id.rl_huodong, R.id.integral_shop, R.id.tv_integral_num, R.id.rl_my_anchor, R.id.re_sign,R.id.rl_mine_study,R.id.rl_my_subscription,R.id.rl_my_message,R.id.rl_online_answer,R.id.rl_size,R.id.rl_jiaodangfei,R.id.rl_dangyuanjianofei,R.id.rl_permit,R.id.rl_new})
    private void onClick(View v) {
        // Several ids share a handler: loginText/useravatar, rl_hotActivity/rl_hot,
        // lottery_record/rl_my_lottery, myintegral/tv_integral_num and rl_my_baoliao/rl_new. Ids
        // in the annotation with no case here, such as myOrder, do nothing.
        switch (v.getId()) {
            case R.id.loginText:
            case R.id.useravatar:
                modifyOrLogin();
                break;
            case R.id.bookinText:
                bookinOrLogin();
                break;
            case R.id.re_sign:
                // The label text comes from signMsg in getUserInfo; when it equals the signed-in
                // text, only a toast is shown and no request is made.
                if(mTvSign.getText().equals("已签到")){
                    ToastUtils.showToast("今天已签到");
                }else {
                    bookinOrLogin();
                }
                break;

            //设置
            case R.id.my_settings:
                intent = new Intent(context, UserSettingActivity.class);
                startActivity(intent);
                break;
            //邀请好友
            case R.id.myinviteFriends:
                intent = new Intent(context, InviteFriendsActivity.class);
                startActivity(intent);
                break;
            //邀请码
            case R.id.input_invita_code:
                intent = new Intent(context, InputCodeActivity.class);
                startActivity(intent);
                break;
            //关于我们
            case R.id.aboutus:
                intent = new Intent(context, UserAboutUsActivity.class);
                startActivity(intent);
                break;
            //我的预约
            case R.id.myappointment:
                intent = new Intent(context, UserAppointActivity.class);
                startActivity(intent);
                break;
            //我的扫描
            case R.id.myscan:
                Intent scanIntent = new Intent(context, CaptureActivity.class);
                // The scan result comes back through onActivityResult under REQUEST_CODE_CAPTURE.
                startActivityForResult(scanIntent, REQUEST_CODE_CAPTURE);
                break;
            //热点活动
            case R.id.rl_hotActivity:
            case R.id.rl_hot:
                TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(context);
                break;
            //我的活动
            case R.id.rl_huodong:
                TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(context);
                break;
            //抽奖记录
            case R.id.lottery_record:
            case R.id.rl_my_lottery:
                // Lottery records need a logged-in user; otherwise the shared login screen is
                // launched.
                if (user!=null && user.isLogined()) {
                    intent =  new Intent(context, MyLotteryRecordActivity.class);
                    startActivity(intent);
                } else{
                    TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                }
                break;

            //积分
            case R.id.myintegral:
            case R.id.tv_integral_num:
                TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);
                break;
            //我是主播
            case R.id.rl_my_anchor:
                Log.d("Click ", "点击：我是主播");
                TJAnchorShowProviderImplWrap.getInstance().launcAnchorShowPushHome(context);
                break;
            case R.id.integral_shop://积分商城
                if (user != null && user.isLogined()) {
                    TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(context);
                } else {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                }
                break;
            case R.id.rl_my_message://我的订阅号
                TJMediaSubProviderImplWrap.getInstance().launchMediaMyLamActivity(context);
                break;
            case R.id.rl_my_subscription:///我的关注
                intent = new Intent(context, MySubMediaActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_permit:///应用权限
                AppPermitActivity.launchAppPermitActivity(getContext());
                break;
            case R.id.rl_size:///字体大小
                startActivity(new Intent(context, FonntSettingActivity.class));
                break;
            case R.id.rl_dangyuanjianofei:
                // Party-fee payment needs a bound phone; otherwise a BindPhoneDialog asks for one.
                if(user.isBindPhone()){
                    intent=new Intent(context,DangFeiActivity.class);
                    startActivity(intent);
                }else{
                    new BindPhoneDialog(context).show();
                }
                break;
            case R.id.rl_mine_study://我的学习
                Intent examWelcomeIntent = new Intent(context, MineStudyActivity.class);
                // Started from the context rather than the fragment, since no result is expected.
                context.startActivity(examWelcomeIntent);
                break;
            case R.id.rl_online_answer://在线答题
                intent = new Intent(context, OnlineAnswerListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_my_baoliao://我的爆料
            case R.id.rl_new:
                intent = new Intent(context, NewBaoliaoMainListActivity.class);
                startActivity(intent);
                break;

        }

    }

    /**
     * Formats epoch milliseconds in the device's default time zone; in a UTC zone, 0 gives
     * "1970-01-01 00:00:00".
     */
    public String stampToDate(long currentTime) {
        //定义日期格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //加上时间戳后把时间戳转换为时间
        Date date = new Date(currentTime);
        //将时间调整为yyyy-MM-dd HH:mm:ss 这样显示
        return formatter.format(date);

    }

    /**
     * 先判断是否登录，如果已登录则弹出签到框,否则直接跳转至登录页面
     */
    private void bookinOrLogin() {
        // Re-reads the user so the request carries the current id.
        user = User.getInstance();
        // When openUserVoteZan returns false, the sign-in flow stops before any dialog or request.
        if(!OpenHandler.openUserVoteZan(context)){
            return;
        }
        Date d = new Date();
        long today = d.getTime();
        long currentTime = today;
        // The month key (four-digit year, dash, two-digit month) is sent to the server, and the
        // day key in yyyy-MM-dd form is compared with the returned dates.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat sdh = new SimpleDateFormat("yyyy-MM-dd");
        String month = sdf.format(new Date(currentTime));
        String everyday = sdh.format(new Date(currentTime));
        showDialog("请稍后...");
        // Blocks repeat taps while the request runs; onComplete or onError below enables it again.
        bookinText.setClickable(false);

        Observable<Map> getSignApi = Observable.create(emitter -> {  //  1.创建被观察者
            Map data = new HashMap();
            data.put("memberId", user.getUserId() + "");
            data.put("month", month);
            emitter.onNext(data);
            emitter.onComplete();
        });

        getComPositeDisposable().add(getSignApi.flatMap(new Function<Map, Observable<String>>() {
            @Override
            public Observable<String> apply(Map map) throws Exception {
                return BaseModel.instance().getSigntime(map);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        List<String> lists = JsonParser.getSignedDates(s);
                        int i = 0;
                        for (i = 0; i < lists.size(); i++) {//查找当天是否已签到
                            if (everyday.equals(lists.get(i))) {
                                break;
                            }
                        }
                        // The wait dialog is closed and, unless today is already signed, the sign
                        // request is started; showUserBookinDailog does the actual sign-in.
                        dismissDialog();
                        if (i < lists.size()) {
                            showToast("今天已签到");
                        } else {
                            showUserBookinDailog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        bookinText.setClickable(true);
                        showToast("获取用户签到信息失败");
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                        bookinText.setClickable(true);
                    }
                }));
    }

    /**
     * 签到框
     */
    private void showUserBookinDailog() {
        Observable<Integer> observable = Observable.create(emitter -> {  //  1.创建被观察者
            emitter.onNext(user.getUserId());   //  3.发射器发射计算结果
            emitter.onComplete();
        });

        getComPositeDisposable().add(observable.flatMap(new Function<Integer, Observable<String>>() {
            @Override
            public Observable<String> apply(Integer id) throws Exception {
                return BaseModel.instance().sign(id);
            }

        }).compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            // A JSONException raised while reading the response is printed, and
                            // the dialog, toast and points award are all skipped.
                            int resultInt = json.getInt("suc");
                            String message = json.getString("message");
                            if (1 == resultInt) {//签到成功!
                                showUserBookinSuccessDailog(json.optInt("suc"), json.optJSONObject("data").optInt("points"));
                                // Reloading the user info updates the points and the sign label in
                                // the header.
                                getUserInfo();
                                //调用积分添加接口
                                User user = User.getInstance();
                                if (user != null && user.isLogined()) {
                                    BaseApi.addUnifiedScore(getComPositeDisposable(), "mrqd", 0, 0, "", "每日签到成功");
                                }
                            } else {//签到失败!
                                showToast(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or mapping failures close any wait dialog and show a generic
                        // sign-in failure toast.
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
     * 签到成功后的弹出层
     */
    private void showUserBookinSuccessDailog(int suc, int score) {
        userBookInSucDialog = new UserBookBackIsSucDialog(context, R.style.bookinDialogStyle, suc, score);
        Window window = userBookInSucDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        userBookInSucDialog.setCanceledOnTouchOutside(true);
        userBookInSucDialog.show();
        View decorView = window.getDecorView();
        int left = 0;
        int top = 0;
        decorView.setPadding(left, top, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 判断来决定该是登录还是修改个人信息
     */
    private void modifyOrLogin() {
        user = User.getInstance(); //判断登录（实体类）
        if (user != null && user.isLogined()) {//进入修改个人信息界面
            intent = new Intent(context, UserInfoActivity.class);
        } else {//进入登录界面
            intent = new Intent(context, UserLoginActivity.class);
        }
        startActivity(intent);
    }

    /**
     * 登录之后访问该用户的是否积分等信息
     */
    private void getUserInfo() {
        User instance = User.getInstance();
        if (!instance.isLogined()) {
            // 退出登录后清空user对象的数据
            clearUserInfo();
            initUserState();
            return;
        }

        Observable<String> observable = Observable.create(emitter -> {  //  1.创建被观察者
            // With no stored token the default empty string is sent, and the request still goes
            // out.
            String userToken = SPUtils.getString(context, "user_access_token_news_integration", "");
            emitter.onNext(userToken);   //  3.发射器发射计算结果
            emitter.onComplete();
        });

        getComPositeDisposable().add(observable.flatMap(new Function<String, Observable<String>>() {
            @Override
            public Observable<String> apply(String s) throws Exception {
                return BaseModel.instance().getUserInfo(s);   //2.发射限长计算后的流数据
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            if (JsonParser.getResult(s).isSuccess()) {
                                User memberUser = JsonParser.memberLogin(s);
                                if (memberUser.getUserType() == 0) {// 该用户类型为游客，则清空
                                    User.getInstance().clearUserInfo();
                                } else {
                                    // 访问用户类型不为游客，保存用户信息
                                    memberUser.setIsLogined(true);
                                    // signToday holds a JSON string; its signMsg becomes the sign
                                    // button text that onClick compares against the signed-in
                                    // label.
                                    JSONObject signToday = new JSONObject(memberUser.getSignToday());
                                    mTvSign.setText(signToday.getString("signMsg"));
                                    SharedUser shareUser = new SharedUser(context);
                                    shareUser.writeUserInfo(memberUser);
                                }
                                // showUserInfo, called through here, draws from the user field and
                                // not directly from memberUser.
                                initUserState();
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
                        // Also closes any wait dialog left open by the sign-in flow that led here.
                        dismissDialog();
                    }
                }));
    }

    /**
     * 得到新消息
     */

    private void getNewMessage() {
        int memberId = User.getInstance().getUserId();
        SharedPreferences sp_content = getContext().getSharedPreferences("NewMessage", Context.MODE_PRIVATE);
        // The "time" value under the "NewMessage" preferences decides which request variant is
        // sent; a missing key reads as empty.
        String timenow = sp_content.getString("time", "");

        if (memberId != 0) {
            // With no stored time, the request carries an empty time.
            if (timenow.equals("")) {
                Observable<Map> getNewmessageApi = Observable.create(emitter -> {  //  1.创建被观察者
                    Map map = new HashMap();
                    map.put("memberId", memberId);
                    map.put("time", "");
                    emitter.onNext(map);
                    emitter.onComplete();
                });

                getComPositeDisposable().add(getNewmessageApi.flatMap(new Function<Map, Observable<String>>() {
                    @Override
                    public Observable<String> apply(Map map) throws Exception {
                        return BaseModel.instance().countUserMessageByAfter(map);
                    }
                }).compose(RxSchedulers.<String>handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                GetNewMessageBean getNewMessageBean = new Gson().fromJson(s, GetNewMessageBean.class);
                                if (getNewMessageBean.getSuc() == 1) {
                                    if (getNewMessageBean.getData().getCount() <= 0) {
                                        if (ic_new_message != null) {
                                            ic_new_message.setVisibility(View.GONE);
                                        }

                                    } else if (getNewMessageBean.getData().getCount() > 0) {
                                        if (ic_new_message != null) {
                                            ic_new_message.setVisibility(View.VISIBLE);
                                        }

                                    }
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
            } else {
                // Otherwise the stored time is sent instead; the isEmpty check guards the same map
                // key as the empty case.
                Observable<Map> getNewmessageApi = Observable.create(emitter -> {  //  1.创建被观察者
                    Map map = new HashMap();
                    map.put("memberId", memberId);
                    if (!StringUtil.isEmpty(timenow)) {
                        map.put("time", timenow);
                    }
                    emitter.onNext(map);
                    emitter.onComplete();
                });

                getComPositeDisposable().add(getNewmessageApi.flatMap(new Function<Map, Observable<String>>() {
                    @Override
                    public Observable<String> apply(Map map) throws Exception {
                        return BaseModel.instance().countUserMessageByAfter(map);
                    }
                }).compose(RxSchedulers.<String>handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                GetNewMessageBean getNewMessageBean = new Gson().fromJson(s, GetNewMessageBean.class);
                                if (getNewMessageBean.getSuc() == 1) {
                                    if (getNewMessageBean.getData().getCount() <= 0) {
                                        if (ic_new_message != null) {
                                            ic_new_message.setVisibility(View.GONE);
                                        }

                                    } else if (getNewMessageBean.getData().getCount() > 0) {
                                        if (ic_new_message != null) {
                                            ic_new_message.setVisibility(View.VISIBLE);
                                        }

                                    }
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

        }

    }


    /**
     * 更换用户信息控件状态
     */
    private void initUserState() {
        GrayUitls.setViewGray(mkitkatViewGroup,getContext());
        GrayUitls.setViewGray(mReSign,getLifecycleActivity());
        User currentUser = User.getInstance();
        if (currentUser!=null&&currentUser.isLogined()) {//更换为已登录状态
            Log.e("登录状态：", "已登录!");
            if(needHidefunction){
                rlMineStudy.setVisibility(View.GONE);
                RlMyAnchor.setVisibility(View.GONE);
                RlMySubscription.setVisibility(View.GONE);
                RlMyMessage.setVisibility(View.GONE);
                rlOnlineAnswer.setVisibility(View.GONE);
                rlIntegralShop.setVisibility(View.GONE);
                myinviteFriends.setVisibility(View.GONE);
            }
            else{
                // The study row and anchor row depend on the user's own flags: study membership
                // must equal 1 and the anchor id must be above 0.
                rlMineStudy.setVisibility(user.getIsStudyMember() == 1 ? View.VISIBLE : View.GONE);//是否是我的学习的模块的成员
                RlMyAnchor.setVisibility(user.getAnchorId() > 0 ? View.VISIBLE : View.GONE);//是否是要显示主播
                RlMySubscription.setVisibility(View.VISIBLE);//我的关注
                RlMyMessage.setVisibility(View.GONE);//我的订阅号
                rlOnlineAnswer.setVisibility(View.GONE);//在线答题
                rlIntegralShop.setVisibility(View.VISIBLE);//积分商城
                myinviteFriends.setVisibility(View.VISIBLE);//邀请好友
            }
            // The invite-code entry shows only while the user has no inviter invitation code.
            input_invita_code.setVisibility(StringUtil.isEmpty(user.getInviterInvitationCode() )? View.VISIBLE:View.GONE);//邀请码
            lottery_record.setVisibility(View.VISIBLE);//抽奖记录
            rlJiaoDangFei.setVisibility(View.GONE);//交党费
            mReSign.setVisibility(View.VISIBLE);//签到
            mRlDangyuanjianofei.setVisibility(View.GONE);//党员缴费
            rl_hotActivity.setVisibility(View.GONE);//热点活动
            tv_more.setVisibility(View.GONE);//跳转到登录或者完善信息
            rl_huodong.setVisibility(View.VISIBLE);//我的活动
            rl_my_lottery.setVisibility(View.GONE);//我的抽奖
            ll_my_integral.setVisibility(View.VISIBLE);//查看积分
            rl_my_baoliao.setVisibility(View.VISIBLE);//我的爆料
            showUserInfo();
        } else {
            Log.e("登录状态：", "未登录!");
            if(needHidefunction){
                rlMineStudy.setVisibility(View.GONE);
                RlMyAnchor.setVisibility(View.GONE);
                RlMySubscription.setVisibility(View.GONE);
                RlMyMessage.setVisibility(View.GONE);
                rlOnlineAnswer.setVisibility(View.GONE);
                rlIntegralShop.setVisibility(View.GONE);
            }
            else{
                rlMineStudy.setVisibility(View.GONE);
                RlMyAnchor.setVisibility(View.GONE);
                RlMySubscription.setVisibility(View.GONE);
                RlMyMessage.setVisibility(View.GONE);
                rlOnlineAnswer.setVisibility(View.GONE);
                rlIntegralShop.setVisibility(View.GONE);//积分商城
            }
            mRlDangyuanjianofei.setVisibility(View.GONE);
            mReSign.setVisibility(View.GONE);
            myOrder.setVisibility(View.GONE);
            lottery_record.setVisibility(View.GONE);
            rlJiaoDangFei.setVisibility(View.GONE);
            input_invita_code.setVisibility(View.GONE);//邀请码
            myinviteFriends.setVisibility(View.GONE);//邀请好友
            rl_huodong.setVisibility(View.GONE);//我的活动
            rl_my_lottery.setVisibility(View.GONE);//我的抽奖
            // tv_more shows only when logged out; the logged-in branch hides it.
            tv_more.setVisibility(View.VISIBLE);
            rl_my_baoliao.setVisibility(View.GONE);
            clearUserInfo();
        }
    }

    /**
     * 清空用户信息
     */
    private void clearUserInfo() {
        usersex_male.setVisibility(View.GONE);
        ll_my_integral.setVisibility(View.GONE);
        GlideUtils.loaderCircleHead(getContext(), "", useravatar);
        loginText.setText("立即登录");
        tv_integral_num.setText("积分：0");
        study_user_iv.setVisibility(View.GONE);
    }

    /**
     * 填充用户信息
     */
    private void showUserInfo() {
        // 头像
        GlideUtils.loaderCircleHead(getContext(), user.getPhotoUrl(), useravatar);
        // 性别
        String gender = user.getGender();
        usersex_male.setVisibility(View.VISIBLE);
        // Gender "1" uses the male icon and "2" the female icon; any other value hides the icon.
        if ("1".equals(gender)) {
            usersex_male.setBackgroundResource(R.mipmap.malesex);
        } else if ("2".equals(gender)) {
            usersex_male.setBackgroundResource(R.mipmap.femalesex);
        } else {
            usersex_male.setVisibility(View.GONE);
        }

        if (user.getIsStudyMember() == 1) {
            study_user_iv.setVisibility(View.VISIBLE);
        } else {
            study_user_iv.setVisibility(View.GONE);
        }
        // 昵称
        ll_my_integral.setVisibility(View.VISIBLE);
        String name = user.getUsername();
        name = name.trim();
        if (TextUtils.isEmpty(name) || name.length() == 0) {
            String phone = user.getPhone();
            // With a blank name and a null phone, loginText keeps whatever text it had before.
            if (phone != null) {
                String headPhone = phone;
                // Numbers longer than 10 characters keep the first 3 and everything from index 7
                // on: "12345678901" becomes "123****8901". Shorter numbers are shown unmasked.
                if (phone.length() > 10) {
                    headPhone = phone.substring(0, 3);
                    String endPhone = phone.substring(7);
                    phone = headPhone + "****" + endPhone;
                }
                loginText.setText(phone);
            }
        } else {
            loginText.setText(name);
        }
        // 积分
        tv_integral_num.setText("积分：" + user.getScore());
    }

    /**
     * 消息订阅监听
     */
    private void eventBus() {
        // Observed with the fragment as lifecycle owner. Login success or an info refresh
        // refetches the user info, and logout only redraws the logged-out state.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(MineFragment.this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent event) {
                if (event != null) {
                    if (event.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || event.getLoginState() == UserMessageEvent.REFRESH_USERINFO_SUC) {
                        getUserInfo();
                    } else if (event.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                        initUserState();
                    }
                }
            }
        });
    }

    /**
     * 刷新最顶部控件背景颜色
     */
    private void refreshBg(AppTheme tappTheme) {

        if (isAdded() && re_mine_top != null) {
            //----------设置头部
            if (tappTheme != null) {
                AppTheme.TopStyleBean topStyle = tappTheme.getTopStyle();
                try {
                    Log.e("AppTheme", "topStyle.getStyleColor()" + topStyle.getStyleColor());
                    // Color.parseColor throws on a malformed string; the catch below logs it and
                    // leaves the header as laid out. "#00000000" parses to 0 and takes the
                    // white-background branch.
                    styleColor = Color.parseColor(topStyle.getStyleColor());
                    if(styleColor!=0){
                        re_mine_top.setBackgroundColor(styleColor);
                        // A light background gets dark text and dark status-bar icons; a dark one
                        // gets white text and light icons.
                        if(isLightColor(styleColor)){
                            loginText.setTextColor(getResources().getColor(R.color.black_light));
                            tv_more.setTextColor(getResources().getColor(R.color.black_light));
                        }else {
                            loginText.setTextColor(getResources().getColor(R.color.white));
                            tv_more.setTextColor(getResources().getColor(R.color.white));
                        }
                        ImmersionBar.with(this).statusBarDarkFont(isLightColor(styleColor)).init();
                    }else{
                        re_mine_top.setBackgroundColor(getResources().getColor(R.color.white));
                        loginText.setTextColor(getResources().getColor(R.color.black_light));
                        tv_more.setTextColor(getResources().getColor(R.color.black_light));
                        ImmersionBar.with(this).statusBarDarkFont(true).init();
                    }
                }catch (Exception e){
                    LogUtil.e("LogUtil",e.getMessage());
                }
            }

        }
    }

    /**
     * 判断 颜色是 浅色 还是 深色
     */
    private boolean isLightColor(int color) {
        if (color == Color.TRANSPARENT) {
            return true;
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int brightness = (int) (red * .299 + green * .587 + blue * .114);
        return brightness >= 204 ? true : false;
    }
}
