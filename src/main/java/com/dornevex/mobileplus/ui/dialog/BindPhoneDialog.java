package com.dornevex.mobileplus.ui.dialog;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.dornevex.mobileplus.ui.user.UserBindPhoneActivity;

/**
 * Asks a logged-in member without a phone number to bind one before an action that needs it
 * (commenting, tips, party fees); "去绑定" opens UserBindPhoneActivity.
 */
public class BindPhoneDialog extends AlertDialog {

    public BindPhoneDialog(Context context) {
        super(context);
        setTitle("绑定手机号");
        setMessage("根据国家相关规定，使用该功能需先绑定手机号，是否立即绑定？");
        setButton(BUTTON_NEGATIVE, "取消", (d, w) -> dismiss());
        setButton(BUTTON_POSITIVE, "去绑定", (d, w) ->
                context.startActivity(new Intent(context, UserBindPhoneActivity.class)));
    }
}
