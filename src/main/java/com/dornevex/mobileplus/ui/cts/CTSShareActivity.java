/*
 * Carries out one share request for the Fusion SDK and reports a result code through the stored
 * callback. It reads the share info and callback left in CTSShareManager and picks the target from
 * shareInfo.shareType. It then checks that the target app is installed and starts the share
 * through UMShareUtil. Codes are 0 for success, 1 for cancel, 2 when the app is missing and 4 for
 * failure. Tapping the root view, pressing back, or a timeout after returning from the share app
 * also report 4.
 */
package com.dornevex.mobileplus.ui.cts;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.gxrb.ct.sdk.fusion.model.ShareInfo;

import com.dornevex.mobileplus.R;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.basesharelibrary.UMShareUtil;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.utils.LogUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CTSShareActivity extends JBaseActivity {

    private FrameLayout rootView;
    /**
     * Separates the first onResume, right after launch, from later ones that happen when the user
     * comes back from the share app.
     */
    private boolean isFirstResume = true;

    public static void jumpTo(Activity context) {
        Intent intent = new Intent(context, CTSShareActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cts_share_layout;
    }

    private Function1<? super Integer, Unit> function1;
    private ShareInfo shareInfo;

    @Override
    protected void initEventAndData() {
        rootView = findViewById(R.id.root_view);
        // A tap on the root view abandons the share and reports code 4.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishShare(4);
            }
        });
        function1 = CTSShareManager.getInstance().getFunction();
        shareInfo = CTSShareManager.getInstance().getShareInfo();
        // Without both the share info and the callback there is nothing to share or report to, so
        // the activity ends right away.
        if (shareInfo == null || function1 == null) {
            finishShare(4);
            return;
        }
        ShareUtilCallBack shareUtilCallBack = new ShareUtilCallBack() {
            @Override
            public void shareSuccess(SHARE_MEDIA share_media) {
                finishShare(0);
            }

            @Override
            public void shareFailed() {
                finishShare(4);
            }

            @Override
            public void shareCancel() {
                finishShare(1);
            }
        };
        // Every target gets the same link, title, summary and picture from the share info.
        UMShareUtil util = new UMShareUtil(shareUtilCallBack, this, shareInfo.link, shareInfo.title, shareInfo.summary, shareInfo.pic);
        // Types 0 and 1 both check SHARE_MEDIA.WEIXIN but share to WEIXIN and WEIXIN_CIRCLE
        // respectively. Types 3 and 4 both check QQ but share to QQ and QZONE. Any other value
        // starts no share, leaving the activity open until the root view is tapped or back is
        // pressed.
        switch (shareInfo.shareType) {
            case 0:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastTools.showToast(CTSShareActivity.this, "未安装微信应用，无法使用该功能");
                    finishShare(2);//未安装
                    return;
                }
                util.startShare(SHARE_MEDIA.WEIXIN);
                break;
            case 1:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastTools.showToast(CTSShareActivity.this, "未安装微信应用，无法使用该功能");
                    finishShare(2);//未安装
                    return;
                }
                util.startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 2:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    ToastTools.showToast(CTSShareActivity.this, "未安装新浪微博,无法使用该功能");
                    finishShare(2);//未安装
                    return;
                }
                util.startShare(SHARE_MEDIA.SINA);
                break;
            case 3:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    ToastTools.showToast(CTSShareActivity.this, "未安装QQ应用，无法使用该功能");
                    finishShare(2);//未安装
                    return;
                }
                util.startShare(SHARE_MEDIA.QQ);
                break;
            case 4:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    ToastTools.showToast(CTSShareActivity.this, "未安装QQ应用，无法使用该功能");
                    finishShare(2);//未安装
                    return;
                }
                util.startShare(SHARE_MEDIA.QZONE);
                break;
        }
    }

    /**
     * Reports at most one result: function1 is cleared after it is invoked, so later calls only
     * finish the activity. The pending timeout is also removed and the manager's stored request
     * cleared.
     */
    private void finishShare(int i) {
        new Exception().printStackTrace();
        if (function1 != null) {
            LogUtil.e("CTSShareActivity", "function1.invoke() code:" + i);
            function1.invoke(i);
            function1 = null;
            mHandler.removeCallbacks(runnable);
            CTSShareManager.getInstance().clearShareInfo();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back reports code 4, cancels the timeout and clears the manager before the default back
        // handling finishes the activity.
        if (function1 != null) {
            function1.invoke(4);
            mHandler.removeCallbacks(runnable);
            CTSShareManager.getInstance().clearShareInfo();
        }
        super.onBackPressed();
    }

    private Handler mHandler = new Handler();
    /**
     * Timeout action that reports a failure when no share result arrives after the user returns
     * from the share app.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            finishShare(4);
        }
    };

    @Override
    protected void onDestroy() {
        // Removing the callback keeps a pending timeout from firing after the activity is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An activity result from the share flow cancels the timeout before UMShareAPI processes
        // the result and triggers the share callbacks.
        mHandler.removeCallbacks(runnable);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // on returning from the share app, finish as failed if no result arrives within 5 seconds
        if (!isFirstResume) {
            // Removing first keeps at most one timeout pending, however often the activity is
            // resumed.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 5000);
        }

        if (isFirstResume) {
            isFirstResume = false;
        }
    }

}
