/*
 * Settings screen. At start it fills the push and auto-play switches from ConfigKeep, writes each
 * change straight back, and listens on LiveEventBus for a picked workplace. showState runs on
 * init, on every resume, after logout and after a saved workplace: it hides the member-only rows
 * when nobody is logged in and shows the certified workplace. onRowClick routes each tap by view
 * id. Logout clears the login and posts on both LiveEventBus and EventBus. Account cancellation
 * and workplace saving are network requests added to the activity's composite disposable.
 */
package com.dornevex.mobileplus.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Result;
import com.dornevex.mobileplus.bean.SharedUser;
import com.dornevex.mobileplus.common.AppConfigKeep;
import com.dornevex.mobileplus.event.LoginEvent;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.dialog.BindPhoneDialog;
import com.dornevex.mobileplus.ui.permit.AppPermitActivity;
import com.dornevex.mobileplus.ui.user.workers.SearchOrgsListActivity;
import com.dornevex.mobileplus.ui.user.workers.WorkersEventMessage;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 设置: profile, third-party accounts and workplace certification (logged in), font size, push and
 * auto-play switches, cache, feedback, permissions, agreement, about; log out and cancel the
 * account.
 */
public class UserSettingActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.setting_org)
    private TextView orgRow;
    @ViewInject(R.id.setting_push)
    private Switch pushSwitch;
    @ViewInject(R.id.setting_autoplay)
    private Switch autoPlaySwitch;

    /**
     * Rows that are shown only to a logged-in member. showState shows or hides each of them
     * together, so a new member-only row needs its id added here as well as in the layout.
     */
    private static final int[] MEMBER_ROWS = {R.id.setting_userinfo, R.id.setting_third, R.id.setting_org,
            R.id.setting_logout, R.id.setting_cancel};

    @Override
    protected int getLayout() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("设置");
        pushSwitch.setChecked(ConfigKeep.isAllowPush(true));
        // The listener is attached after setChecked so that filling in the stored value does not
        // fire it and write that value back.
        pushSwitch.setOnCheckedChangeListener((b, on) -> ConfigKeep.setAllowPush(on));
        autoPlaySwitch.setChecked(ConfigKeep.isAllowPlay(false));
        autoPlaySwitch.setOnCheckedChangeListener((b, on) -> ConfigKeep.setAllowPlay(on));
        // The observer is registered with this activity as lifecycle owner. Each workplace posted
        // under REFRESH_STATE is saved to the server through saveOrg.
        LiveEventBus.get(WorkersEventMessage.REFRESH_STATE, WorkersEventMessage.class).observe(this, this::saveOrg);
        showState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login state and workplace can change while another screen is on top, so the rows are
        // refreshed each time this screen comes back.
        showState();
    }

    /** Member rows only while logged in; the workplace row names the certified one. */
    private void showState() {
        User user = User.getInstance();
        for (int id : MEMBER_ROWS) {
            // Every member row takes the same visibility: VISIBLE when logged in, otherwise GONE.
            findViewById(id).setVisibility(user.isLogined() ? View.VISIBLE : View.GONE);
        }
        String org = user.getOrgName();
        // A null or empty workplace gives the plain label. A workplace named "X" gives "单位认证：X".
        orgRow.setText(org == null || org.isEmpty() ? "单位认证" : "单位认证：" + org);
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClick(View v) {
        finish();
    }

    @Event({R.id.setting_userinfo, R.id.setting_third, R.id.setting_org, R.id.setting_font, R.id.setting_cache,
            R.id.setting_feedback, R.id.setting_permit, R.id.setting_agreement, R.id.setting_about,
            R.id.setting_logout, R.id.setting_cancel})
    private void onRowClick(View v) {
        User user = User.getInstance();
        int id = v.getId();
        if (id == R.id.setting_userinfo) {
            startActivity(new Intent(this, UserInfoActivity.class));
        } else if (id == R.id.setting_third) {
            startActivity(new Intent(this, ThirdPlatformBindActivity.class));
        } else if (id == R.id.setting_org) {
            // Certification needs the bound phone number, which is passed to the search screen.
            // Without one, only the bind-phone dialog opens.
            if (user.isBindPhone()) {
                SearchOrgsListActivity.newInstance(this, user.getPhone());
            } else {
                new BindPhoneDialog(this).show();
            }
        } else if (id == R.id.setting_font) {
            startActivity(new Intent(this, FonntSettingActivity.class));
        } else if (id == R.id.setting_cache) {
            // Only the contents of the cache directory are removed, and the toast shows whether or
            // not each delete succeeded.
            clear(getCacheDir());
            showToast("缓存已清除");
        } else if (id == R.id.setting_feedback) {
            startActivity(new Intent(this, UserFeedbackActivity.class));
        } else if (id == R.id.setting_permit) {
            AppPermitActivity.launchAppPermitActivity(this);
        } else if (id == R.id.setting_agreement) {
            NetUseAgreementActivity.launch(this, "用户协议", NetUseAgreementActivity.AGREEMENT);
        } else if (id == R.id.setting_about) {
            startActivity(new Intent(this, UserAboutUsActivity.class));
        } else if (id == R.id.setting_logout) {
            // logout already calls showState, so the member rows disappear before the toast shows.
            logout();
            showToast("已退出登录");
        } else if (id == R.id.setting_cancel) {
            // Only the positive button calls cancelAccount. The negative button has a null
            // listener and just closes the dialog.
            new AlertDialog.Builder(this).setTitle("注销账号")
                    .setMessage("注销后账号的资料、积分和记录都将删除且无法恢复，确定注销吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定注销", (d, w) -> cancelAccount())
                    .show();
        }
    }

    /**
     * Recurses into each subdirectory first, because File.delete fails on a directory that still
     * has entries. listFiles returns null when the path is not a readable directory, so that level
     * is skipped. The directory passed in is kept.
     */
    private static void clear(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    clear(f);
                }
                f.delete();
            }
        }
    }

    /** Forgets the login here and on the server, and tells the screens. */
    private void logout() {
        // the revoke request outlives this screen
        User.logout(this, new CompositeDisposable());
        // Posting on both buses lets screens listening on either one see the logout.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE)
                .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_OUT, "退出登录"));
        // Refreshes the rows here because cancelAccount also ends in logout, not only the logout
        // row.
        showState();
    }

    private void cancelAccount() {
        // The progress dialog is dismissed in both onNext and onError, so it closes on every
        // outcome.
        showDialog("正在注销，请稍候...");
        getComPositeDisposable().add(com.dornevex.mobileplus.net.BaseModel.instance().accountCancel()
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        dismissDialog();
                        Result result = JsonParser.getResult(s);
                        // Either a success or a token result also ends the local session. In every
                        // case the server's message is toasted.
                        if (result.isSuccess() || result.isToken()) {
                            logout();
                        }
                        showToast(result.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        // After the dialog closes, the base subscriber's own error handling still
                        // runs.
                        super.onError(e);
                    }
                }));
    }

    /** The workplace picked in SearchOrgsListActivity becomes the member's certified one. */
    private void saveOrg(WorkersEventMessage msg) {
        User user = User.getInstance();
        Map<String, Object> map = new HashMap<>();
        // The request carries the member id, the picked workplace's id and name, and the node code
        // from AppConfigKeep.
        map.put("memberId", user.getUserId());
        map.put("orgId", msg.getOrgId());
        map.put("orgName", msg.getOrgName());
        map.put("nodeCode", AppConfigKeep.getNodeCode());
        getComPositeDisposable().add(com.tj.tjbase.net.BaseModel.instance().updateRegister(map)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        Result result = JsonParser.getResult(s);
                        // Only on success is the in-memory User updated, stored through SharedUser
                        // and shown. On failure the user stays unchanged and the server's message
                        // is toasted.
                        if (result.isSuccess()) {
                            user.setOrgId(msg.getOrgId());
                            user.setOrgName(msg.getOrgName());
                            new SharedUser(UserSettingActivity.this).writeUserInfo(user);
                            showState();
                            showToast("认证成功");
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                }));
    }
}
