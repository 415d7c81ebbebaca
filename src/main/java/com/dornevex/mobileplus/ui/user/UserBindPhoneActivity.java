/*
 * Binds a mobile number to the account of a user who signed in through a third-party platform. The
 * stored user supplies the member id and platform flag. Asking for a verification code starts a
 * 120-second countdown driven by Handler messages. Submitting the number and code sends the bind
 * request. Both requests are built as a map, emitted through an Observable and flat-mapped to a
 * BaseModel call, and each subscription is added to the base activity's composite disposable. On
 * success the returned user is stored as a logged-in third-party user, reported to SensorsData and
 * announced with a LoginEvent before the screen closes; an expired token logs the user out and
 * opens the login screen instead.
 */
package com.dornevex.mobileplus.ui.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Result;
import com.dornevex.mobileplus.bean.SharedUser;
import com.dornevex.mobileplus.event.LoginEvent;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.utils.Utils;
import com.dornevex.mobileplus.utils.ViewUtils;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

//绑定手机号
public class UserBindPhoneActivity extends BaseActivityByDust
{
    private static final String TAG = UserBindPhoneActivity.class.getSimpleName();
    //获取验证码后的倒计时秒数
    private int recLen_num = 60 * 2;
    /**
     * Seconds left on the countdown; set to recLen_num (120) when a code is requested and again
     * when the countdown reaches zero.
     */
    private int recLen;
    @ViewInject(R.id.tv_getphonecode)
    private TextView tv_getphonecode;
    @ViewInject(R.id.btn_bind)
    private TextView btn_bind;
    @ViewInject(R.id.bind_phone)
    private EditText bind_phone;
    @ViewInject(R.id.phonecode)
    private EditText phonecode;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.et_inviterInvitationCode)
    private EditText etInviterInvitationCode;

    /**
     * Read once in initview from SharedUser and later sent as memberId and platformFlag in the
     * bind request.
     */
    private int userId;
    private ThirdPlatform.PlatformType platformFlag;

    @Override
    protected void initEventAndData() {
        initview();
    }

    private void initview()
    {
        userHeaderText.setText("绑定手机号");
        User user = new SharedUser(context).readUserInfo();
        userId = user.getUserId();
        // onNext compares this parsed platform type with QQ and WeiXin to decide which login flag
        // to set on the new user.
        platformFlag = ThirdPlatform.PlatformType.parseValue(user.getPlatformFlag());
        ViewUtils.setColorToCurrentTheme(btn_bind);

        bind_phone.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // This check runs only when the field loses focus and only shows a toast; the
                // code-request and bind handlers repeat their own empty checks.
                if (!hasFocus)
                {// 此处为失去焦点时的处理内容
                    strBindPhone = bind_phone.getText().toString().trim();
                    if (TextUtils.isEmpty(strBindPhone))
                    {
                        showToast("请输入手机号");
                    } else if (!Utils.isAllMobileNumber(strBindPhone))
                    {
                        showToast("手机号码格式不正确");
                    }

                }
            }
        });
    }
    //获取验证码倒计时
    final Handler handlerTime = new Handler()
    {
        // Each message with what == 1 is one tick. For example, after a request recLen is 120, the
        // first tick a second later shows 119, and so on; the tick that brings it to 0 resets it
        // to 120, restores the label and re-enables the button.
        @Override
        public void handleMessage(Message msg)
        {
            // 处理消息
            if (msg.what == 1)
            {
                recLen--;
                if (recLen > 0)
                {
                    tv_getphonecode.setText("(" + recLen + ")秒后重新获取");
                    // The next tick is queued only while time remains, so one request drives
                    // exactly one chain of delayed messages.
                    Message message = handlerTime.obtainMessage(1);
                    handlerTime.sendMessageDelayed(message, 1000);
                } else
                {
                    recLen = recLen_num;
                    tv_getphonecode.setText("重新获取验证码");
                    tv_getphonecode.setClickable(true);
                }
            }
            super.handleMessage(msg);
        }
    };

    private String strBindPhone;

    @Event(value = R.id.tv_getphonecode)
    private void onClickGetPwd(View v)
    {
        strBindPhone = bind_phone.getText().toString().trim();
        if (TextUtils.isEmpty(strBindPhone))
        {
            showToast("请输入手机号");
        } else
        {
            // Only emptiness is checked before the countdown starts; the number's format is not
            // checked on this path.
            recLen = recLen_num;
            Message message = handlerTime.obtainMessage(1);
            handlerTime.sendMessageDelayed(message, 1000);
            tv_getphonecode.setText("(" + recLen + ")秒后重新获取");
            tv_getphonecode.setClickable(false);
            // The request is sent after the countdown has started, so the countdown keeps running
            // even if the request fails.
            getAuthCode(strBindPhone);
        }
    }

    @Event(value = R.id.btn_bind)
    private void onClickBind(View v){
        String phone = bind_phone.getText().toString().trim();
        String code = phonecode.getText().toString().trim();
        String inviterCode = etInviterInvitationCode.getText().toString().trim();
        // The phone and code must both be non-empty before the bind request is sent; otherwise a
        // toast names the first missing value.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else { // 可以绑定手机号码
            setBindPhone(phone, code, inviterCode);
        }
    }

    private void setBindPhone(String phone, String authCode, String inviterCode){
        // Observable.create emits a single map and completes, and flatMap turns that map into the
        // boundMobilephone call, so the request runs exactly once per tap.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String,Object> map = new HashMap<>();
            map.put("memberId", userId);
            map.put("mobilephone", phone);
            // convertLocalTypeToNet maps the local platform enum to the value the server expects.
            map.put("platformFlag", ThirdPlatform.PlatformType.convertLocalTypeToNet(platformFlag));
            map.put("authCode", authCode);
            map.put("nodeCode", "NODE_CODE_PLACEHOLDER");
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().boundMobilephone(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(){
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        // The parsed Result sorts the response into three outcomes: success,
                        // expired token, or any other failure.
                        Result result = JsonParser.getResult(response);
                        if (result.isSuccess()){
                            User newUser = User.getInstance();
                            // The instance from User.getInstance() is replaced at once by the user
                            // parsed from the response, and that parsed user is the one stored.
                            newUser = JsonParser.thirdPlatformLogin(response);
                            //标记为已登录
                            newUser.setIsLogined(true);
                            newUser.setThirdPartyUser(true);
                            if (platformFlag == ThirdPlatform.PlatformType.QQ) {
                                newUser.setIsQQLogin(true);
                            } else if (platformFlag == ThirdPlatform.PlatformType.WeiXin){
                                newUser.setIsWXLogin(true);
                            }
                            // The user is written to SharedUser before the LoginEvent is posted,
                            // so listeners that read the stored user see the new login.
                            new SharedUser(UserBindPhoneActivity.this.context).writeUserInfo(newUser);
                            // SensorsData登录方法
                            SensorsDataBean sensorsDataBean = new SensorsDataBean();
                            sensorsDataBean.setUid(newUser.getUserId()+"");
                            sensorsDataBean.setPhone_number(newUser.getPhone());
                            SensorsDataAPP.loginAPP(sensorsDataBean);
                            // The LoginEvent is posted and the screen is closed after a 200 ms
                            // delay on a new Handler.
                            new Handler().postDelayed(() -> {
                                EventBus.getDefault().post(new LoginEvent(LoginEvent.THIRD_PLATFORM_LOGIN, "第三方登录成功"));
                                finish();
                            }, 200);
                        } else if (result.isToken()){// token失效
                            // 退出
                            new Handler().postDelayed(() -> {
                                // On an expired token the stored session is cleared, and both
                                // event buses are told about the logout before the login screen is
                                // launched.
                                User.logout(UserBindPhoneActivity.this, getComPositeDisposable());
                                LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
                                EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_OUT,"退出登录"));
                                // 重新登录
                                TJAppProviderImplWrap.getInstance().launchUserLogin(UserBindPhoneActivity.this.context);
                                showToast(result.getMsg());
                                finish();
                            }, 200);
                        } else {
                            // Any other failure shows the server's message and leaves the screen
                            // open so the user can try again.
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left entirely to CommonObserverSubscriber.
                        super.onError(e);
                    }
                }));
    }

    @Event(value = R.id.userHeaderBackIcon)
    private void onBackClicked(View v)
    {
        finish();
    }

    /**
     * 获取验证码
     */
    private void getAuthCode(String phone)
    {
        // Uses the same single-map pattern as setBindPhone, sending only the phone number and
        // nodeCode.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String,Object> map = new HashMap<>();
            map.put("mobilephone", phone);
            map.put("nodeCode", "NODE_CODE_PLACEHOLDER");
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map ->
                BaseModel.instance().getAuthCode(map)
        ).compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(){
                    @Override
                    public void onNext(String response) {
                        // Any exception while parsing the response is only printed, so a malformed
                        // reply produces no toast.
                        try
                        {
                            Result result = JsonParser.getResult(response);
                            if (result.isSuccess())
                            {
                                showToast("发送成功");
                            } else
                            {
                                showToast(result.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));

    }

    @Override
    protected int getLayout()
    {
        return R.layout.activity_user_bind_phone;
    }

    @Override
    protected void onDestroy()
    {
        handlerTime.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
