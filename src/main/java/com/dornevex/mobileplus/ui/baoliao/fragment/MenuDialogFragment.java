/*
 * A dialog with two menu entries, one opening the user's drafts and one opening the user's own
 * reports; both send a logged-out user to the login screen. The reports entry also needs a bound
 * phone number. Without one it shows a toast and opens the user info screen instead. Every other
 * outcome ends by dismissing the dialog.
 */
package com.dornevex.mobileplus.ui.baoliao.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.baoliao.activity.DraftsActivity;
import com.dornevex.mobileplus.ui.baoliao.activity.NewMyBaoliaoActivity;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.user.UserInfoActivity;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.tj.tjbase.bean.User;

public class MenuDialogFragment extends Dialog implements View.OnClickListener {
    private TextView mybaoliaoBtn, draftsBtn;
    private Context mContext;
    /**
     * Taken once in init; onClick reads the phone number from this instance at click time, so a
     * phone bound after the dialog opened is seen only if this same instance reflects it.
     */
    private User user;

    public MenuDialogFragment(Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.baoliao_menu_dialog);
        setCanceledOnTouchOutside(true);
        user = User.getInstance();
        // Both entries must exist in baoliao_menu_dialog, since the listeners are set on them
        // right away.
        mybaoliaoBtn = (TextView) findViewById(R.id.mybaoliao_intent_btn);
        draftsBtn = (TextView) findViewById(R.id.drafts_intent_btn);
        mybaoliaoBtn.setOnClickListener(this);
        draftsBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.drafts_intent_btn:
                if (User.isAlreadyLogined()) {
                    Intent intent = new Intent(mContext, DraftsActivity.class);
                    mContext.startActivity(intent);
                } else {
                    OpenHandler.openUserLoginActivity(mContext);
                }
                break;
            case R.id.mybaoliao_intent_btn:
                if (User.isAlreadyLogined()) {
                    // An empty or null phone number both count as unbound, since TextUtils.isEmpty
                    // covers both.
                    if (TextUtils.isEmpty(user.getPhone())) {
                        ToastUtils.showToast("请先绑定手机号码");
                        Intent intent = new Intent(mContext, UserInfoActivity.class);
                        mContext.startActivity(intent);
                        // the dialog stays open in this case
                        return;
                    } else {
                        Intent intent = new Intent(mContext, NewMyBaoliaoActivity.class);
                        intent.putExtra("isUp", false);
                        mContext.startActivity(intent);
                    }
                } else {
                    OpenHandler.openUserLoginActivity(mContext);
                }
                break;
        }
        // Reached after both login redirects and after opening either screen; only the
        // phone-binding branch returns before it.
        dismiss();
    }
}
