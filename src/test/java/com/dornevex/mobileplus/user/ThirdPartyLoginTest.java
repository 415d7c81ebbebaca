/*
 * Signs in with the QQ button, with the test openid taken from the "stub.qq.openid" system
 * property, which each test sets to its own value. A new QQ account is signed in as a third-party
 * user and sent to phone binding. Binding with the correct SMS code joins it to member 3, who owns
 * that phone. A second QQ sign-in with the same openid then lands on that member and starts no
 * further screen. The other test checks that the bind screen lists QQ as bound.
 */
package com.dornevex.mobileplus.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.user.ThirdPlatformBindActivity;
import com.dornevex.mobileplus.ui.user.UserBindPhoneActivity;
import com.dornevex.mobileplus.ui.user.UserLoginActivity;
import com.tj.tjbase.bean.User;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** QQ sign-in — a new account binds a phone (joining the member who has it), then signs in directly. */
public class ThirdPartyLoginTest extends UserTestSupport {

    private UserLoginActivity qqLogin() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.login_agree)).setChecked(true);
        click(login, R.id.login_qq);
        // The login screen finishes once the QQ sign-in has completed, so callers can read the
        // session straight away.
        waitFor(login::isFinishing);
        return login;
    }

    @Test
    public void qqAccount_bindsPhone_thenSignsInAsThatMember() {
        signOut();
        System.setProperty("stub.qq.openid", "qq-bind-test");
        UserLoginActivity login = qqLogin();
        assertTrue(User.getInstance().isLogined());
        assertTrue(User.getInstance().isThirdPartyUser());
        UserBindPhoneActivity bind = next(login, UserBindPhoneActivity.class);

        type(bind, R.id.bind_phone, "13800000003");
        click(bind, R.id.tv_getphonecode);
        waitForToast("发送成功");
        type(bind, R.id.phonecode, "999999");
        click(bind, R.id.btn_bind);
        // 999999 is not the code the server sent, so binding is refused and the screen stays open
        // for the retry below.
        waitForToast("验证码错误");
        type(bind, R.id.phonecode, smsCode("13800000003"));
        click(bind, R.id.btn_bind);
        waitFor(() -> {
            // Each poll advances the main looper by 250 ms, so work posted with a delay after
            // binding runs before the finishing check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return bind.isFinishing();
        });
        assertEquals(3, User.getInstance().getUserId());

        signOut();
        login = qqLogin();
        // No intent is queued, so the bound account skips the phone-binding screen this time.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(3, User.getInstance().getUserId());
        assertEquals("13800000003", User.getInstance().getPhone());
    }

    @Test
    public void qqSignIn_showsQqAsBound() {
        signOut();
        System.setProperty("stub.qq.openid", "qq-bound-row");
        qqLogin();
        ThirdPlatformBindActivity binds = Robolectric.buildActivity(ThirdPlatformBindActivity.class).setup().get();
        waitFor(() -> withText(binds.getWindow().getDecorView(), "已绑定") != null);
    }
}
