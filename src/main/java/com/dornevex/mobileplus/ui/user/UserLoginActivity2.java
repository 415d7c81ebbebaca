/*
 * Runs a screen that switches between a phone and password login form and a registration form,
 * with QQ, WeChat and Weibo sign-in buttons. Every button click goes to one dispatcher, which
 * checks the trimmed field text and then calls the login or register helper, requests an SMS code,
 * or starts a third-party authorization. Each server call is an RxJava chain: it builds a
 * parameter map, flatMaps it to a BaseModel request, and applies the shared scheduler transform. A
 * number that passes the availability check is kept in usablePhone, so a later code request can
 * skip the check. QQ and Weibo both end in thirdPlatformLogin, which either saves the returned
 * user or opens the phone-binding screen, and then closes this activity.
 */
package com.dornevex.mobileplus.ui.user;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.Api;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Result;
import com.dornevex.mobileplus.bean.SharedUser;
import com.dornevex.mobileplus.common.AppConfigKeep;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.handler.ThirdPlatformHandler;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.dornevex.mobileplus.utils.Utils;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tj.basesharelibrary.UMLoginUtil;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.newpermission.BPermissionLayer;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@Deprecated
public class UserLoginActivity2 extends BaseActivityByDust {

    public final static String LOGIN_SUCCESS = "success";

    private static final String TAG = UserLoginActivity2.class.getSimpleName();

    @ViewInject(R.id.userHeaderBackIcon)
    private ImageView userHeaderBackIcon;
    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.userlogin_phone)
    private EditText userlogin_phone;
    @ViewInject(R.id.userlogin_pwd)
    private EditText userlogin_pwd;
    //资质协议
    @ViewInject(R.id.useterms)
    private TextView useterms;
    @ViewInject(R.id.btn_userregist2)
    private TextView btn_userregist2;
    @ViewInject(R.id.btn_userlogin)
    private TextView btn_userlogin;
    @ViewInject(R.id.btn_userregist)
    private TextView btn_userregist;
    @ViewInject(R.id.userregist_phone)
    private EditText userregist_phone;
    @ViewInject(R.id.userregist_pwd)
    private EditText userregist_pwd;
    @ViewInject(R.id.userregist_pwdconfirm)
    private EditText userregist_pwdconfirm;
    @ViewInject(R.id.userregist_phonecode)
    private EditText userregist_phonecode;
    @ViewInject(R.id.userregist_getphonecode)
    private TextView userregist_getphonecode;
    @ViewInject(R.id.userregist_inviterInvitationCode)
    private EditText userregist_inviterInvitationCode;

    @ViewInject(R.id.activity_userregist)
    private LinearLayout activity_userregist;
    @ViewInject(R.id.activity_userlogin2)
    private LinearLayout activity_userlogin2;

    /**
     * These fields hold the last trimmed text read from the inputs. The create lambdas read
     * userregist_phone_value when the chain is subscribed, not when it is built, so a request uses
     * whatever this field holds at that moment.
     */
    private String userlogin_phone_value;
    private String userlogin_pwd_value;
    private String userregist_phone_value;
    private String userregist_pwd_value;
    private String userregist_pwdconfirm_value;
    private String userregist_phonecode_value;
    private String userregist_inviterInvitationCode_value;

    /**
     * Assigned only in memberLogin, and only this class reads it.
     */
    private SharedUser shareUser;
    //手机号码是否已存在
    private boolean isCurrentInputPhoneExist = false;
    // QQ
    private Tencent mTencent;
    private User user;
    // 微信 unionid
    private String weixinUnionid = "";

    //可用的手机号码
    private String usablePhone;
    /**
     * Set from the third-platform login response. True means the server already knows this
     * third-party account and the returned user is stored locally. False means the user is sent to
     * the phone-binding screen.
     */
    private boolean isExist = false;
    //验证码秒数
    private int recLen_num = 60;
    /**
     * Seconds left on the resend countdown. It is reset to recLen_num (60) before each countdown
     * starts and again when one ends.
     */
    private int recLen;
    /**
     * Counts the resend button down once a second. Each what==1 message lowers recLen and posts
     * the next message 1000 ms later until recLen reaches 0. Trace: a start at 60 shows "(60)" at
     * once; the first tick gives 59 and reschedules, and so on until the tick that takes 1 to 0,
     * which resets recLen to 60, restores the label and makes the button clickable. The label
     * therefore counts 60 down to 1 over about a minute. The no-argument Handler binds to the
     * Looper of the thread that builds the activity.
     */
    final Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 1 drives the countdown. Any other code goes straight to the
            // superclass.
            if (msg.what == 1) {
                recLen--;
                if (recLen > 0) {
                    userregist_getphonecode.setText("(" + recLen + ")秒后重新获取");
                    Message message2 = handlerTime.obtainMessage(1);
                    handlerTime.sendMessageDelayed(message2, 1000);
                } else {
                    recLen = recLen_num;
                    userregist_getphonecode.setText("重新获取验证码");
                    userregist_getphonecode.setClickable(true);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void initEventAndData() {
        // The views are set up before the permission request, so the focus listener is in place
        // however the permission prompt ends. The camera permission is the only entry in the list
        // given to the storage-permission builder.
        initView();
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        BPermissionLayer.Builder(this).readAndWriteExternalStorage(permissions);
    }

    private void initView() {
        userHeaderText.setText("登录");
        userAddressAdd.setVisibility(View.GONE);
        // Tints the login button to the current theme colour.
        ViewUtils.setColorToCurrentTheme(btn_userlogin);

        // The availability check runs when the registration phone field loses focus (b is false),
        // not on every keystroke. Checks run in order: empty, then format, then the server, and
        // the first failure stops with a toast.
        userregist_phone.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                //失去焦点
                userregist_phone_value = userregist_phone.getText().toString().trim();
                if (TextUtils.isEmpty(userregist_phone_value)) {
                    this.showToast("请输入手机号");
                } else if (!Utils.isAllMobileNumber(userregist_phone_value)) {
                    this.showToast("手机号码格式不正确");
                } else {
                    // This dialog is dismissed in the subscriber's onComplete, after the response
                    // has been handled.
                    showDialog("正在检测手机号是否已注册，请稍后...");
                    //检测手机号是否已经注册
                    getComPositeDisposable().add(
                            Observable.create(
                                    (ObservableOnSubscribe<Map<String, Object>>) sub -> {
                                        // Emits one map and completes, so the flatMap sends
                                        // exactly one existence request per focus loss.
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("mobilePhone", userregist_phone_value);
                                        map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                                        sub.onNext(map);
                                        sub.onComplete();
                                    })
                                    .flatMap(map -> BaseModel.instance().mobilePhoneExist(map))
                                    .compose(RxSchedulers.handleOtherObservableResult())
                                    .subscribeWith(new CommonObserverSubscriber<String>() {
                                        @Override
                                        public void onNext(String s) {
                                            super.onNext(s);
                                            try {
                                                Result result = JsonParser.getResult(s);
                                                // A successful result means the number is not yet
                                                // registered. It is kept in usablePhone so the
                                                // get-code click can skip the server check for this
                                                // same number.
                                                if (result.isSuccess()) {
                                                    showToast("手机号码可用");
                                                    isCurrentInputPhoneExist = true;
                                                    usablePhone = userregist_phone_value;
                                                } else {
                                                    showToast("手机号码已被注册");
                                                    isCurrentInputPhoneExist = false;
                                                    // Overwriting usablePhone with "0" stops the
                                                    // get-code click from treating an earlier checked
                                                    // number as usable. That click will then ask the
                                                    // server again.
                                                    usablePhone = "0";
                                                    userregist_phone.requestFocus();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            dismissDialog();
                                        }

                                        @Override
                                        public void onComplete() {
                                            dismissDialog();
                                        }
                                    })
                    );
                }
            }
        });
    }

    /**
     * One handler for every button on the screen, chosen by view id. The numeric ids in the
     * annotation are the views xUtils binds to this method. The switch below compares against R
     * ids, so any view listed here must also have a matching case, or its click does nothing.
     */
    @Event({2131362203, 2131362204, 2131362205, 2131365745, 2131365744, 2131365752, 2131364254, 2131365928, 2131364751})
    private void onLoginOrRegistClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_userlogin://登录
                // Both values are trimmed, so a password of only spaces counts as empty. Checks
                // run in order: empty phone, empty password, then phone format. Only when all pass
                // is memberLogin called.
                userlogin_phone_value = userlogin_phone.getText().toString().trim();
                userlogin_pwd_value = userlogin_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(userlogin_phone_value)) {
                    this.showToast("请输入手机号");
                } else if (TextUtils.isEmpty(userlogin_pwd_value)) {
                    this.showToast("请输入密码");
                } else if (!Utils.isAllMobileNumber(userlogin_phone_value)) {
                    this.showToast("手机号码格式不正确");
                } else {
                    //会员登录
                    memberLogin(userlogin_phone_value, userlogin_pwd_value);
                }
                break;
            case R.id.btn_userregist://立即注册
                // Switches panels in place, without a new activity. Focus goes to the registration
                // phone field, so moving off it later starts the availability check.
                userHeaderText.setText("注册");
                activity_userlogin2.setVisibility(View.GONE);
                activity_userregist.setVisibility(View.VISIBLE);
                userregist_phone.requestFocus();
                break;
            case R.id.btn_userregist2://注册
                // All five fields are read fresh at submit time. The invitation code is read but
                // never checked, and an empty one is allowed. Checks run in a fixed order (empties
                // first, then phone format, then that the two passwords match exactly after
                // trimming), and the first failure stops with a toast.
                userregist_phone_value = userregist_phone.getText().toString().trim();
                userregist_pwd_value = userregist_pwd.getText().toString().trim();
                userregist_pwdconfirm_value = userregist_pwdconfirm.getText().toString().trim();
                userregist_phonecode_value = userregist_phonecode.getText().toString().trim();
                userregist_inviterInvitationCode_value = userregist_inviterInvitationCode.getText().toString().trim();
                if (TextUtils.isEmpty(userregist_phone_value)) {
                    this.showToast("请输入手机号");
                } else if (TextUtils.isEmpty(userregist_pwd_value)) {
                    this.showToast("请输入密码");
                } else if (TextUtils.isEmpty(userregist_pwdconfirm_value)) {
                    this.showToast("请输入确认密码");
                } else if (TextUtils.isEmpty(userregist_phonecode_value)) {
                    this.showToast("请输入验证码");
                } else if (!Utils.isAllMobileNumber(userregist_phone_value)) {
                    this.showToast("手机号码格式不正确");
                } else if (!userregist_pwd_value.equals(userregist_pwdconfirm_value)) {
                    this.showToast("输入的两次密码不一致");
                } else {//手机、登录密码、验证码都已通过客户端校验
                    memberRegister(userregist_phone_value, userregist_pwd_value);
                }

                break;
            case R.id.useterms://资质协议
                // Opens the terms page in the app's web view through OpenHandler.
                OpenHandler.openWeb(this, "http://203.0.113.10:38084/zcxy/zcxy.html");
                break;
            case R.id.userregist_getphonecode://获取验证码
                // The phone is re-read here because the user may have edited it since the focus
                // check stored a value.
                userregist_phone_value = userregist_phone.getText().toString().trim();
                if (TextUtils.isEmpty(userregist_phone_value)) {
                    this.showToast("请输入手机号");
                } else if (!Utils.isAllMobileNumber(userregist_phone_value)) {
                    this.showToast("手机号码格式不正确");
                } else {//手机号码认可
                    // If this number already passed the focus check, no second request is sent.
                    // Example: the user types a number, leaves the field, gets "手机号码可用", then taps
                    // get-code; the number equals usablePhone, so the countdown and SMS request
                    // start at once.
                    if (userregist_phone_value.equals(usablePhone)) {
                        // The label shows "(60)" at once, but the first tick is posted one second
                        // later. The button stays unclickable until the handler's final tick
                        // re-enables it.
                        recLen = recLen_num;
                        Message msg = handlerTime.obtainMessage(1);
                        handlerTime.sendMessageDelayed(msg, 1000);
                        userregist_getphonecode.setText("(" + recLen + ")秒后重新获取");
                        userregist_getphonecode.setClickable(false);
                        //获取验证码
                        getAuthCode();
                    } else {
                        //检测手机号是否已经注册
                        showDialog("请稍候...");
                        // Same existence request as the focus check. Unlike that path, a success
                        // here does not record usablePhone, so tapping again later repeats the
                        // check.
                        getComPositeDisposable().add(
                                Observable.create(
                                        (ObservableOnSubscribe<Map<String, Object>>) sub -> {
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("mobilePhone", userregist_phone_value);
                                            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                                            sub.onNext(map);
                                            sub.onComplete();
                                        })
                                        .flatMap(map -> BaseModel.instance().mobilePhoneExist(map))
                                        .compose(RxSchedulers.handleOtherObservableResult())
                                        .subscribeWith(new CommonObserverSubscriber<String>() {
                                            @Override
                                            public void onNext(String s) {
                                                super.onNext(s);
                                                try {
                                                    Result result = JsonParser.getResult(s);
                                                    if (result.isSuccess()) {
                                                        // The number is free, so the countdown starts before
                                                        // the SMS request, just as in the cached branch.
                                                        recLen = recLen_num;
                                                        Message msg = handlerTime.obtainMessage(1);
                                                        handlerTime.sendMessageDelayed(msg, 1000);
                                                        userregist_getphonecode.setText("(" + recLen + ")秒后重新获取");
                                                        userregist_getphonecode.setClickable(false);
                                                        //获取验证码
                                                        getAuthCode();
                                                    } else {
                                                        showToast("手机号码已被注册");
                                                        userregist_phone.requestFocus();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                dismissDialog();
                                            }

                                            @Override
                                            public void onComplete() {
                                                dismissDialog();
                                            }
                                        })
                        );
                    }
                }
                break;
            case R.id.qq_login://QQ登录
                // The QQ flow stays in this activity. Its callbacks lead to getQQUserInfo and then
                // thirdPlatformLogin.
                qqLogin();
                break;
            case R.id.weixin_login://微信登录
                // Hands WeChat login to ThirdPlatformHandler and finishes this activity right
                // away, so nothing here receives the WeChat result.
                new ThirdPlatformHandler(this).login(ThirdPlatform.PlatformType.WeiXin, null);
                finish();
                break;
            case R.id.sina_login:
                showToast("加载中...");
                // Weibo authorization goes through the Umeng helper. Its result reaches
                // authListener only because onActivityResult forwards to UMShareAPI.
                UMLoginUtil.doLogin(this, SHARE_MEDIA.SINA, authListener);
                break;
        }
    }

    /**
     * 会员注册
     *
     * @param phone    手机号码
     * @param password 密码
     */
    private void memberRegister(String phone, String password) {
        String nodeCode = AppConfigKeep.getNodeCode();
        showDialog("正在注册，请稍候...");
    }

    /**
     * @param username 用户名
     * @param password 密码
     */
    private void memberLogin(String username, String password) {
        shareUser = new SharedUser(this);
        showDialog("正在登录，请稍候...");
    }

    /**
     * 获取验证码
     */
    private void getAuthCode() {
        // Sends the SMS request for the number held in userregist_phone_value. In this map the
        // phone key is all lowercase, unlike the existence check.
        getComPositeDisposable().add(
                Observable.create(
                        (ObservableOnSubscribe<Map<String, Object>>) sub -> {
                            Map<String, Object> map = new HashMap<>();
                            map.put("mobilephone", userregist_phone_value);
                            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                            sub.onNext(map);
                            sub.onComplete();
                        })
                        .flatMap(map -> BaseModel.instance().getAuthCode(map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                // This onNext does not call super, unlike the other subscribers. A
                                // failed result shows the server's message, but the countdown
                                // started by the caller keeps running.
                                try {
                                    Result result = JsonParser.getResult(s);
                                    if (result.isSuccess()) {
                                        showToast("发送成功");
                                    } else {
                                        showToast(result.getMsg());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }));
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClicked(View v) {
        // Leaves the screen without saving anything.
        finish();
    }

    /**
     * Opens the forgot-password screen on top of this one. This activity stays on the back stack.
     */
    @Event(2131365740)
    private void onClickForgetPwd(View v) {
        Intent intent = new Intent();
        intent.setClass(this, UserForgetPwdActivity.class);
        startActivity(intent);
    }

    private void qqLogin() {

        Log.e(TAG, "qqLogin -->打开QQ授权登录");
        // A new Tencent instance is created on every QQ tap, and getQQUserInfo later reads its
        // session through mTencent.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        // 登录前，先退出
        mTencent.logout(this);
        // Requests the "all" scope. Only onComplete moves on, by fetching the profile; errors and
        // cancel just show a toast, and warnings are ignored.
        mTencent.login(this, "all", new IUiListener() {
            @Override
            public void onComplete(Object obj) {
                Log.e(TAG, "qqLogin --> onComplete");
                getQQUserInfo();
            }

            @Override
            public void onError(UiError uiError) {
                showToast("QQ授权失败");
            }

            @Override
            public void onCancel() {
                showToast("取消QQ授权");
            }

            @Override
            public void onWarning(int i) {

            }
        });
    }

    /**
     * 获取第三方用户信息
     */
    private void getQQUserInfo() {
        // If no valid session exists, the method returns quietly with no dialog and no toast.
        if (mTencent != null && mTencent.isSessionValid()) {
            showProgressDialog("加载信息,请稍候...");
            IUiListener listener = new IUiListener() {
                @Override
                public void onError(UiError e) {
                    dismissProgressDialog();
                }

                @Override
                public void onComplete(final Object response) {
                    try {
                        dismissProgressDialog();
                        // The profile is treated as complete only when it has a nickname. Without
                        // one the user sees "登录失败", and a JSON error gives the same toast.
                        JSONObject json = new JSONObject(response.toString());
                        if (json.has("nickname")) {
                            String openid = mTencent.getOpenId();
                            String nickname = json.getString("nickname");
                            String accessToken = mTencent.getAccessToken();
                            long expiration = mTencent.getExpiresIn();
                            String headerimg = json.getString("figureurl_qq_2");
                            String sex = json.getString("gender");
                            // Turns QQ's gender text into the numeric value that the login request
                            // and the binding screen carry.
                            int gender = User.Sex.parse(sex).value();
                            String nodeCode = AppConfigKeep.getNodeCode();
                            // The openid comes from the Tencent session, not from the profile
                            // JSON.
                            thirdPlatformLogin(openid, nickname, headerimg, gender, nodeCode, ThirdPlatform.PlatformType.QQ);
                        } else {
                            showToast("登录失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("登录失败");
                    }
                }

                @Override
                public void onCancel() {
                    dismissProgressDialog();
                }

                @Override
                public void onWarning(int i) {

                }
            };
            // Uses the token from the session just checked as valid to fetch the profile.
            UserInfo info = new UserInfo(this, mTencent.getQQToken());
            info.getUserInfo(listener);
        }
    }

    /**
     * @param openid      openid
     * @param nickname    用户名
     * @param headerimg   头像地址
     * @param nodeCode    分组标识
     * @param platformEnu 平台类型
     */
    private void thirdPlatformLogin(String openid, final String nickname, final String headerimg, final int gender,
                                    String nodeCode, ThirdPlatform.PlatformType platformEnu) {
        // weixinUnionid is sent with every platform. This class never reassigns it from its
        // initial empty value.
        Api.thirdPlatformLoginNews(openid, weixinUnionid, nodeCode, platformEnu, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String content) {
                // A null body returns before dismissDialog. onFinished still runs and closes the
                // activity.
                if (content == null) {
                    return;
                }
                dismissDialog();
                // A failed result only shows the server message. A successful one is split further
                // by whether the account already exists.
                Result result = JsonParser.getResult(content);

                if (result.isSuccess()) {
                    isExist = JsonParser.isThirdPlatformIsExist(content);
                    if (isExist) {
                        User.getInstance();
                        // An existing account is parsed into a user, marked logged in and
                        // third-party, and written through SharedUser, so the rest of the app sees
                        // the login after this screen closes.
                        User user = JsonParser.thirdPlatformLogin(content);
                        user.setIsLogined(true);
                        user.setThirdPartyUser(true);
                        user.setIsQQLogin(platformEnu == ThirdPlatform.PlatformType.QQ);
                        // 将用户信息插入数据库或修改
                        new SharedUser(UserLoginActivity2.this).writeUserInfo(user);
                    } else {
                        // 未绑定手机号，跳转绑定页面
                        Intent intent = new Intent(context, UserBindPhoneActivity.class);
                        intent.putExtra("gender", gender);
                        intent.putExtra("nickname", nickname);
                        intent.putExtra("weixinUnionid", weixinUnionid);
                        intent.putExtra("headerimg", headerimg);
                        intent.putExtra("openid", openid);
                        intent.putExtra("nodeCode", nodeCode);
                        intent.putExtra("platformFlag", platformEnu.value());
                        context.startActivity(intent);
                        ToastUtils.showToast(result.getMsg());
                    }
                } else {
                    ToastUtils.showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("登录失败");
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel alike, so the activity always closes 200 ms
                // after the request ends. That includes the case where the binding screen has just
                // been started.
                Handler handler = new Handler();
                // 200毫秒后关闭页面
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to Umeng so the Weibo authorization callback reaches authListener.
        // Without this line Weibo login would never complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_userlogin1;
    }

    /**
     * Receives Umeng authorization events. Only a SINA result moves on to a login; other platforms
     * are logged and ignored.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.e("UmengAuth:", "onStart");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("UmengAuth:", "onComplete");
            switch (platform) {
                case SINA:
                    getWeiBoUserInfo(data);
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e("UmengAuth:", "onError");
            showToast("授权登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.e("UmengAuth:", "onCancel");
            showToast("授权登录取消");
        }
    };

    //微博登录
    public void getWeiBoUserInfo(Map<String, String> data) {
        // Reads the Umeng profile map using Weibo's keys: screen_name, avatar_large, gender and
        // uid. uid becomes the openid, and a missing key gives null.
        String nickName = data.get("screen_name");
        String headerimg = data.get("avatar_large");
        String sex = data.get("gender");
        int gender = User.Sex.parse(sex).value();
        String openid = data.get("uid");
        String nodeCode = AppConfigKeep.getNodeCode();
        thirdPlatformLogin(openid, nickName, headerimg, gender, nodeCode, ThirdPlatform.PlatformType.Weibo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng resources held for this activity after the base class has torn down.
        UMShareAPI.get(this).release();
        handlerTime.removeCallbacksAndMessages(null);
    }
}
