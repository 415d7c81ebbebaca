/*
 * Tests the login screen as OpenHandler opens it. Before each test the user is signed out and the
 * screen is built from the intent started for a result, so the test can read back its result code.
 * Successful logins are judged by the screen finishing, the User singleton's state, the saved
 * access token, the push alias and an analytics event stored by the stub server. Refusals are
 * driven in the order the screen checks its fields.
 */
package com.dornevex.mobileplus.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.user.UserForgetPwdActivity;
import com.dornevex.mobileplus.ui.user.UserLoginActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The login screen every route opens — SMS login that registers, password login after a reset, refusals. */
public class LoginTest extends UserTestSupport {

    /**
     * Rebuilt in openLogin before every test, so no screen state carries over between tests.
     */
    private UserLoginActivity login;

    @Before
    public void openLogin() {
        signOut();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openUserLoginActivity(host);
        // getNextStartedActivityForResult is used because openUserLoginActivity starts the screen
        // for a result. Building from that intent keeps whatever extras it set.
        login = Robolectric.buildActivity(UserLoginActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void smsLogin_registersANewPhone_andKeepsTheSession() {
        type(login, R.id.login_phone, "13800000077");
        click(login, R.id.login_get_code);
        waitForToast("发送成功");
        // The code the server issued for this phone is read back with smsCode and typed in, as a
        // user would.
        type(login, R.id.login_code, smsCode("13800000077"));
        ((CheckBox) login.findViewById(R.id.login_agree)).setChecked(true);
        click(login, R.id.login_submit);

        waitFor(login::isFinishing);
        // RESULT_OK tells the caller that started the screen for a result that the login
        // succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        User user = User.getInstance();
        assertTrue(user.isLogined());
        assertEquals("13800000077", user.getPhone());
        assertFalse(SPUtils.getString(login, User.KEY_ACCESS_TOKEN, "").isEmpty());
        // pushes address the member; the Login event reaches the analytics receiver of the configured server
        assertEquals(user.getUserId() + "", cn.jpush.android.api.JPushInterface.getAlias());
        shadowOf(login.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE); // as on a device
        // flush sends the queued events now. The wait then looks for a Login event whose
        // properties carry this phone number.
        com.sensorsdata.analytics.android.sdk.SensorsDataAPI.sharedInstance().flush();
        waitFor(() -> server().store().first("analyticsEvents", e -> "Login".equals(stubserver.Store.str(e, "event"))
                && "13800000077".equals(stubserver.Store.str(e.getAsJsonObject("properties"), "phone_number"))) != null);
    }

    @Test
    public void login_refusesMissingFieldsConsentWrongCodeAndUnknownPhone() {
        // Each step fills just enough to reach the next refusal: first the phone, then consent,
        // then the code. For example, with phone and code filled but the box unchecked, the
        // consent toast appears.
        click(login, R.id.login_submit);
        assertEquals("请输入手机号", toast());
        type(login, R.id.login_phone, "13800000001");
        type(login, R.id.login_code, "000000");
        click(login, R.id.login_submit);
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());

        ((CheckBox) login.findViewById(R.id.login_agree)).setChecked(true);
        click(login, R.id.login_submit);
        // This refusal comes after a server round trip, so it is waited for, while the two earlier
        // ones are read at once.
        waitForToast("验证码错误");

        // The test switches to password mode. An unregistered phone must be refused, leaving the
        // screen open and no session.
        click(login, R.id.login_switch_mode);
        type(login, R.id.login_phone, "13800000088");
        type(login, R.id.login_pwd, "secret1");
        click(login, R.id.login_submit);
        waitForToast("该手机号未注册");
        assertFalse(login.isFinishing());
        assertFalse(User.getInstance().isLogined());
    }

    @Test
    public void forgottenPassword_isReset_thenPasswordLoginWorks() {
        // Signing in once registers the phone. Signing out then lets the reset run with no
        // session.
        signIn("13800000078");
        signOut();
        click(login, R.id.login_forget_pwd);
        UserForgetPwdActivity forget = next(login, UserForgetPwdActivity.class);
        type(forget, R.id.forget_phone, "13800000078");
        click(forget, R.id.forget_get_code);
        waitForToast("发送成功");
        type(forget, R.id.forget_code, smsCode("13800000078"));
        type(forget, R.id.forget_pwd, "river2025");
        type(forget, R.id.forget_pwd2, "river2024");
        click(forget, R.id.forget_submit);
        // Mismatched passwords are refused at once, before the matching retry below.
        assertEquals("输入的两次密码不一致", toast());
        type(forget, R.id.forget_pwd2, "river2025");
        click(forget, R.id.forget_submit);
        waitFor(forget::isFinishing);
        // A reset does not sign the user in, and the login screen under it is used next.
        assertFalse(User.getInstance().isLogined());

        // The new password must now work for a password login on the same phone.
        click(login, R.id.login_switch_mode);
        type(login, R.id.login_phone, "13800000078");
        type(login, R.id.login_pwd, "river2025");
        ((CheckBox) login.findViewById(R.id.login_agree)).setChecked(true);
        click(login, R.id.login_submit);
        waitFor(login::isFinishing);
        assertEquals("13800000078", User.getInstance().getPhone());
    }
}
