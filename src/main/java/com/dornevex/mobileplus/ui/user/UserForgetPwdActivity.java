/*
 * Resets a password in two chained requests. The phone and SMS code go to getToken as username and
 * password. flatMap reads the result, keeps the access token and member id, and sends the new
 * password to updateRegister. Any token obtained is then passed to revoke, whatever the outcome.
 * onSubmit validates the fields first and stops at the first one that fails.
 */
package com.dornevex.mobileplus.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Result;
import com.dornevex.mobileplus.common.AppConfigKeep;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.utils.Utils;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets a new password after proving the phone by SMS code: the code signs in once (oauth/token),
 * the new password goes to updateRegister for that member, and that one-off session is revoked.
 */
public class UserForgetPwdActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.forget_phone)
    private EditText etPhone;
    @ViewInject(R.id.forget_code)
    private EditText etCode;
    @ViewInject(R.id.forget_get_code)
    private TextView tvGetCode;
    @ViewInject(R.id.forget_pwd)
    private EditText etPwd;
    @ViewInject(R.id.forget_pwd2)
    private EditText etPwd2;

    /**
     * Created in initEventAndData and stopped in onDestroy. The code button and submit both read
     * the same phone field.
     */
    private AuthCodeSender codeSender;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_forget_pwd;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("找回密码");
        codeSender = new AuthCodeSender(this, tvGetCode);
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClick(View v) {
        finish();
    }

    @Event(R.id.forget_get_code)
    private void onGetCode(View v) {
        codeSender.send(etPhone.getText().toString().trim());
    }

    @Event(R.id.forget_submit)
    private void onSubmit(View v) {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        // Checks run in order and show one toast, for the first failure only. The password must be
        // at least 6 characters after trimming, and the confirmation is compared trimmed too.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (!Utils.isAllMobileNumber(phone)) {
            showToast("手机号码格式不正确");
        } else if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else if (pwd.length() < 6) {
            showToast("密码至少6位");
        } else if (!pwd.equals(etPwd2.getText().toString().trim())) {
            showToast("输入的两次密码不一致");
        } else {
            reset(phone, code, pwd);
        }
    }

    private void reset(String phone, String code, String pwd) {
        Map<String, Object> login = new HashMap<>();
        login.put("username", phone);
        login.put("password", code);
        login.put("grant_type", "password");
        login.put("nodeCode", AppConfigKeep.getNodeCode());
        // A one-slot array lets the lambda store the token where onNext and onError can read it.
        // It stays empty if getToken fails.
        final String[] token = {""};
        showDialog("正在提交，请稍候...");
        getComPositeDisposable().add(BaseModel.instance().getToken(login)
                .flatMap(s -> {
                    Result result = JsonParser.getResult(s);
                    if (!result.isSuccess()) {
                        // A refused code becomes an error carrying the server message, which
                        // onError shows as a toast instead of passing it to the generic handling.
                        throw new IllegalStateException(result.getMsg());
                    }
                    JSONObject json = new JSONObject(s);
                    token[0] = json.getString("access_token");
                    Map<String, Object> map = new HashMap<>();
                    // The member id comes from data.memberInfo.id. A missing key throws
                    // JSONException, which reaches onError as a different exception type and goes
                    // to the base handling.
                    map.put("memberId", json.getJSONObject("data").getJSONObject("memberInfo").getInt("id"));
                    map.put("password", pwd);
                    map.put("nodeCode", AppConfigKeep.getNodeCode());
                    return BaseModel.instance().updateRegister(map);
                })
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        dismissDialog();
                        Result result = JsonParser.getResult(s);
                        if (result.isSuccess()) {
                            showToast("密码已重置，请登录");
                            finish();
                        } else {
                            showToast(result.getMsg());
                        }
                        // The session is revoked after a refused update as well as after a
                        // successful one.
                        revoke(token[0]);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        // An empty token means getToken itself failed, so there is no session to
                        // end.
                        if (!TextUtils.isEmpty(token[0])) {
                            revoke(token[0]);
                        }
                        if (e instanceof IllegalStateException) {
                            showToast(e.getMessage());
                        } else {
                            super.onError(e);
                        }
                    }
                }));
    }

    /** Ends the one-off session the code opened. */
    private void revoke(String token) {
        // Fire and forget: the result and any error are both ignored. The call is not added to the
        // activity's disposables, so it can complete after finish().
        com.dornevex.mobileplus.net.BaseModel.instance().logout(token)
                .subscribe(r -> { }, e -> { });
    }

    @Override
    protected void onDestroy() {
        codeSender.stop();
        super.onDestroy();
    }
}
