/*
 * Loads the member's invite info once at start, using the member id and node code. It shows the
 * code and reward points and keeps the bean for the copy and share taps. Whether the entry for
 * typing an inviter's code is visible is checked again on every resume from the User singleton. If
 * InputCodeActivity stored a code in User, the entry is hidden on return.
 */
package com.dornevex.mobileplus.ui.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.InviteResultBean;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.net.ComParamsHelper;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请好友: the member's invitation code with the points an invite earns (inviteFriends), copied
 * or shared with the invite link; a member who has not entered an inviter's code yet can do so
 * here (InputCodeActivity).
 */
public class InviteFriendsActivity extends BaseActivityByDust {

    /**
     * Filled by xUtils view injection from these ids before initEventAndData uses them.
     */
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.invite_code)
    private TextView tvCode;
    @ViewInject(R.id.invite_point)
    private TextView tvPoint;
    @ViewInject(R.id.invite_input)
    private TextView tvInput;

    /**
     * Null until getInviteCodeInfo delivers; copy and share check it before use.
     */
    private InviteResultBean invite;

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("邀请好友");
        Map<String, Object> map = new HashMap<>();
        ComParamsHelper.setMemberId(map);
        ComParamsHelper.setNodeCode(map);
        // The request is added to the composite disposable, so it is tied to this activity.
        getComPositeDisposable().add(BaseModel.instance().getInviteCodeInfo(map)
                .compose(RxSchedulers.<InviteResultBean>handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<InviteResultBean>() {
                    @Override
                    public void onNext(InviteResultBean bean) {
                        invite = bean;
                        tvCode.setText(bean.getInviteCode());
                        tvPoint.setText("好友注册后填写您的邀请码，您可获得" + bean.getPoint() + "积分");
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume rather than at start, so the entry updates after returning from
        // InputCodeActivity.
        tvInput.setVisibility(TextUtils.isEmpty(User.getInstance().getInviterInvitationCode()) ? View.VISIBLE : View.GONE);
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClick(View v) {
        finish();
    }

    /**
     * One handler serves all three views, told apart by id.
     */
    @Event({R.id.invite_copy, R.id.invite_share, R.id.invite_input})
    private void onClick(View v) {
        // Entering an inviter's code needs no invite info, so it is handled before the null check.
        if (v.getId() == R.id.invite_input) {
            startActivity(new Intent(this, InputCodeActivity.class));
            return;
        }
        // Before the info arrives, or when the code is empty, copy and share only show a wait
        // toast.
        if (invite == null || TextUtils.isEmpty(invite.getInviteCode())) {
            showToast("邀请码获取中，请稍候");
            return;
        }
        if (v.getId() == R.id.invite_copy) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip carries the bare code under the label "inviteCode".
            cm.setPrimaryClip(ClipData.newPlainText("inviteCode", invite.getInviteCode()));
            showToast("邀请码已复制");
        } else {
            // Shares one plain-text message with the code and the share link through the system
            // chooser.
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, "我的邀请码：" + invite.getInviteCode() + "，注册后填写即可领取积分 " + invite.getShareUrl());
            startActivity(Intent.createChooser(send, "分享给好友"));
        }
    }
}
