/*
 * The login screen that every "please log in first" route opens (OpenHandler, the TJAppProvider
 * routes, the Mine tab). A phone number signs in with an SMS code, which also registers a number
 * the server does not know yet, or with the member's password; QQ, WeChat and Weibo sign in through
 * their SDKs and then thirdPlatformLogin. A successful login stores the access token under
 * User.KEY_ACCESS_TOKEN and the member through SharedUser, tells the app (LiveEventBus login state,
 * EventBus LoginEvent, broadcast LOGIN_SUCCESS), returns RESULT_OK to a caller waiting for a result
 * and closes. A third-party account with no phone bound goes on to UserBindPhoneActivity.
 */
package com.dornevex.mobileplus.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.Api;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Result;
import com.dornevex.mobileplus.bean.SharedUser;
import com.dornevex.mobileplus.common.AppConfigKeep;
import com.dornevex.mobileplus.event.LoginEvent;
import com.dornevex.mobileplus.hepler.JPushHelper;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.utils.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.SPUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * The two phone modes share one form: passwordMode picks which secret field is shown and read, and
 * which grant_type is sent. Every sign-in path, phone or third-party, ends in saveLogin, which
 * stores the session and sets the result before the activity finishes.
 */
public class UserLoginActivity extends BaseActivityByDust {

    /** Broadcast action sent after a login (IntegralMainActivity listens for it). */
    public static final String LOGIN_SUCCESS = "success";

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.login_phone)
    private EditText etPhone;
    @ViewInject(R.id.login_code_row)
    private View codeRow;
    @ViewInject(R.id.login_code)
    private EditText etCode;
    @ViewInject(R.id.login_get_code)
    private TextView tvGetCode;
    @ViewInject(R.id.login_pwd)
    private EditText etPwd;
    @ViewInject(R.id.login_switch_mode)
    private TextView tvSwitchMode;
    @ViewInject(R.id.login_agree)
    private CheckBox cbAgree;

    /** false: phone + SMS code; true: phone + password. */
    private boolean passwordMode;
    /**
     * Created in initEventAndData and stopped in onDestroy.
     */
    private AuthCodeSender codeSender;
    /**
     * Made anew on each QQ click. The QQ listeners read it for the session, the token and the
     * openid.
     */
    private Tencent mTencent;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_login;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("登录");
        codeSender = new AuthCodeSender(this, tvGetCode);
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClick(View v) {
        finish();
    }

    @Event(R.id.login_switch_mode)
    private void onSwitchMode(View v) {
        passwordMode = !passwordMode;
        // Only one secret field is visible at a time. The hidden one keeps its text but is not
        // read.
        codeRow.setVisibility(passwordMode ? View.GONE : View.VISIBLE);
        etPwd.setVisibility(passwordMode ? View.VISIBLE : View.GONE);
        // The link names the other mode, the one a tap switches to.
        tvSwitchMode.setText(passwordMode ? "验证码登录" : "密码登录");
    }

    @Event(R.id.login_get_code)
    private void onGetCode(View v) {
        codeSender.send(etPhone.getText().toString().trim());
    }

    @Event({R.id.login_agreement, R.id.login_privacy})
    private void onAgreementClick(View v) {
        if (v.getId() == R.id.login_agreement) {
            NetUseAgreementActivity.launch(this, "用户协议", NetUseAgreementActivity.AGREEMENT);
        } else {
            NetUseAgreementActivity.launch(this, "隐私政策", NetUseAgreementActivity.PRIVACY);
        }
    }

    @Event(R.id.login_forget_pwd)
    private void onForgetPwd(View v) {
        startActivity(new Intent(this, UserForgetPwdActivity.class));
    }

    @Event(R.id.login_submit)
    private void onLoginClick(View v) {
        String phone = etPhone.getText().toString().trim();
        // Reads the field for the current mode, so a code typed before switching to password mode
        // is ignored.
        String secret = (passwordMode ? etPwd : etCode).getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (!Utils.isAllMobileNumber(phone)) {
            showToast("手机号码格式不正确");
        } else if (TextUtils.isEmpty(secret)) {
            showToast(passwordMode ? "请输入密码" : "请输入验证码");
        } else if (agreed()) {
            login(phone, secret);
        }
    }

    /**
     * Gate for both phone and third-party sign-in: an unchecked box stops the attempt before any
     * request or SDK call.
     */
    private boolean agreed() {
        if (!cbAgree.isChecked()) {
            showToast("请先阅读并同意用户协议和隐私政策");
            return false;
        }
        return true;
    }

    /** oauth/token; with an SMS code the grant also registers a number the server does not know. */
    private void login(String phone, String secret) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", phone);
        map.put("password", secret);
        // With a code the grant is register, which also creates an unknown number. With a password
        // the grant is password.
        map.put("grant_type", passwordMode ? "password" : "register");
        map.put("nodeCode", AppConfigKeep.getNodeCode());
        showDialog("正在登录，请稍候...");
        getComPositeDisposable().add(BaseModel.instance().getToken(map)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        dismissDialog();
                        Result result = JsonParser.getResult(s);
                        if (!result.isSuccess()) {
                            showToast(result.getMsg());
                            return;
                        }
                        try {
                            // A phone login carries access_token at the top level of the body,
                            // while the third-party reply has it under data.
                            saveLogin(s, new JSONObject(s).getString("access_token"), null);
                            showToast("登录成功");
                            finish();
                        } catch (Exception e) {
                            // A body without access_token, or one that saveLogin cannot handle,
                            // leaves the screen open with a generic failure toast.
                            showToast("登录失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        super.onError(e);
                    }
                }));
    }

    /**
     * Keeps the login: token, member (SharedUser), and tells the screens. platform is null for a
     * phone login.
     */
    private void saveLogin(String body, String token, ThirdPlatform.PlatformType platform) {
        // The token is stored first, before the member is parsed from the body.
        SPUtils.put(this, User.KEY_ACCESS_TOKEN, token);
        // The two replies have different shapes, so the parser is chosen by the platform.
        User user = platform == null ? JsonParser.memberLogin(body) : JsonParser.thirdPlatformLogin(body);
        user.setIsLogined(true);
        // With platform null, a phone login sets the third-party, QQ and WeChat flags all to
        // false.
        user.setThirdPartyUser(platform != null);
        // convertLocalTypeToNet maps the platform to the stored platform flag; a phone login
        // passes it null.
        user.setPlatformFlag(ThirdPlatform.PlatformType.convertLocalTypeToNet(platform));
        user.setIsQQLogin(platform == ThirdPlatform.PlatformType.QQ);
        user.setIsWXLogin(platform == ThirdPlatform.PlatformType.WeiXin);
        // Written before any screen is told about the login.
        new SharedUser(this).writeUserInfo(user);
        SensorsDataBean sensorsDataBean = new SensorsDataBean();
        sensorsDataBean.setUid(user.getUserId() + "");
        sensorsDataBean.setPhone_number(user.getPhone());
        SensorsDataAPP.loginAPP(sensorsDataBean);
        JPushHelper.setAlias(user.getUserId() + ""); // pushes for this member
        // Three channels announce the login: a LiveEventBus state refresh, an EventBus LoginEvent
        // that says whether it came from a platform, and the LOGIN_SUCCESS broadcast.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE)
                .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
        EventBus.getDefault().post(new LoginEvent(platform == null ? LoginEvent.LOGIN : LoginEvent.THIRD_PLATFORM_LOGIN, "登录成功"));
        sendBroadcast(new Intent(LOGIN_SUCCESS));
        Intent data = new Intent();
        // Echoes the caller's resultCode extra back, or 0 when there is none, so a caller can
        // match the result to its request.
        data.putExtra("resultCode", getIntent().getIntExtra("resultCode", 0));
        // Only sets the result; each caller finishes the activity afterwards. A path that fails
        // before reaching here leaves the default cancelled result.
        setResult(RESULT_OK, data);
    }

    @Event({R.id.login_qq, R.id.login_weixin, R.id.login_sina})
    private void onThirdPlatformClick(View v) {
        if (!agreed()) {
            return;
        }
        if (v.getId() == R.id.login_qq) {
            // A fresh instance per click. Logging out first drops any earlier QQ session before
            // the login dialog opens.
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
            mTencent.logout(this);
            mTencent.login(this, "all", qqLoginListener);
        } else {
            // Any button other than QQ, here WeChat or Weibo, goes through UMeng with
            // authListener.
            UMShareAPI.get(this).getPlatformInfo(this,
                    v.getId() == R.id.login_weixin ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.SINA, authListener);
        }
    }

    /** QQ authorised: fetch the profile, then sign in with the session's openid. */
    private final IUiListener qqLoginListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            // Authorisation can complete without a valid session; that case is reported as a
            // failure.
            if (mTencent == null || !mTencent.isSessionValid()) {
                showToast("QQ授权失败");
                return;
            }
            new UserInfo(UserLoginActivity.this, mTencent.getQQToken()).getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    // The profile reply is not read. Only the openid is sent, with an empty
                    // unionid.
                    thirdPlatformLogin(mTencent.getOpenId(), "", ThirdPlatform.PlatformType.QQ);
                }

                @Override
                public void onError(UiError uiError) {
                    // A failed profile fetch stops the sign-in even though QQ granted
                    // authorisation.
                    showToast("登录失败");
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onWarning(int i) {
                }
            });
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
    };

    /** WeChat and Weibo profiles through UMeng: WeChat names the account openid, Weibo uid. */
    private final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                // WeChat may leave out unionid, and then it is sent as an empty string.
                String unionid = data.get("unionid");
                thirdPlatformLogin(data.get("openid"), unionid == null ? "" : unionid, ThirdPlatform.PlatformType.WeiXin);
            } else {
                thirdPlatformLogin(data.get("uid"), "", ThirdPlatform.PlatformType.Weibo);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showToast("授权登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showToast("授权登录取消");
        }
    };

    private void thirdPlatformLogin(String openid, String unionid, ThirdPlatform.PlatformType platform) {
        // A null or empty id from any platform ends here, and no request is made.
        if (TextUtils.isEmpty(openid)) {
            showToast("登录失败");
            return;
        }
        showDialog("正在登录，请稍候...");
        // xUtils callback: onFinished runs after success, error and cancel, so the dialog is
        // dismissed once on every path.
        Api.thirdPlatformLoginNews(openid, unionid, AppConfigKeep.getNodeCode(), platform, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String content) {
                // A refused result keeps the login screen open and shows the server message.
                Result result = JsonParser.getResult(content);
                if (!result.isSuccess()) {
                    showToast(result.getMsg());
                    return;
                }
                try {
                    String token = new JSONObject(content).getJSONObject("data").getString("access_token");
                    saveLogin(content, token, platform);
                } catch (Exception e) {
                    showToast("登录失败");
                    return;
                }
                // isThirdPlatformIsExist chooses between a plain success and the bind-phone step.
                // In both cases the session is already saved.
                if (JsonParser.isThirdPlatformIsExist(content)) {
                    showToast("登录成功");
                } else {
                    // signed in, but the account still needs a phone number
                    showToast(result.getMsg());
                    startActivity(new Intent(UserLoginActivity.this, UserBindPhoneActivity.class));
                }
                // Any bind screen is started before this one closes.
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors end with a toast, and onFinished still dismisses the
                // dialog.
                showToast("登录失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards SDK results to UMeng so WeChat and Weibo authorisations reach authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        codeSender.stop();
        super.onDestroy();
    }
}
