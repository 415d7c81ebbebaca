/*
 * Fills the header and the version line when the page starts. It opens the agreement or privacy
 * page in NetUseAgreementActivity, using the server-relative paths defined there.
 */
package com.dornevex.mobileplus.ui.user;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 关于我们: app name, installed version, and the user agreement and privacy policy pages.
 */
public class UserAboutUsActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.about_version)
    private TextView tvVersion;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_about;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("关于我们");
        try {
            // versionName of this app's own package, shown after 版本.
            tvVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvVersion.setText("");
        }
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClick(View v) {
        finish();
    }

    @Event({R.id.about_agreement, R.id.about_privacy})
    private void onPageClick(View v) {
        // Any other registered view, here about_privacy, opens the privacy policy.
        if (v.getId() == R.id.about_agreement) {
            NetUseAgreementActivity.launch(this, "用户协议", NetUseAgreementActivity.AGREEMENT);
        } else {
            NetUseAgreementActivity.launch(this, "隐私政策", NetUseAgreementActivity.PRIVACY);
        }
    }
}
