package com.dornevex.mobileplus.ui.baoliao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.Window;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.baoliao.fragment.MenuDialogFragment;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.tj.tjbase.bean.User;

/**
 * Despite its name, a bottom Dialog (OpenHandler.openBaoliaoHomeDialog sizes it after show()):
 * "write a tip" opens BaoliaoActivity for a logged-in user (the login screen otherwise), "my tips /
 * drafts" opens the tip menu, "cancel" closes.
 */
public class BaoliaoHomeActivity extends Dialog {

    public BaoliaoHomeActivity(Context context) {
        super(context, R.style.CustomDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.baoliao_home_dialog);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        findViewById(R.id.baoliao_home_publish).setOnClickListener(v -> {
            if (User.isAlreadyLogined()) {
                context.startActivity(new Intent(context, BaoliaoActivity.class));
            } else {
                OpenHandler.openUserLoginActivity(context);
            }
            dismiss();
        });
        findViewById(R.id.baoliao_home_mine).setOnClickListener(v -> {
            dismiss();
            new MenuDialogFragment(context).show();
        });
        findViewById(R.id.baoliao_home_cancel).setOnClickListener(v -> dismiss());
    }
}
