/*
 * Shows a web page passed in by Intent extras inside a WebView, with a header title, a back button
 * and a share button. initEventAndData reads the url and title extras and sets the header. It
 * enables JavaScript and DOM storage, then loads the url. share() builds the share dialog once and
 * hands it the same four extras each time. Back steps through the page history before leaving.
 * onDestroy tears the WebView down.
 */
package com.tj.huodong.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.huodong.R;
import com.tj.tjbase.base.JBaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity (or vote / survey) published as an outside web page: the page in a WebView, with
 * its title, picture and summary kept for sharing it.
 */
public class HuodongWebLinkActivity extends JBaseActivity {

    /**
     * TJHuodongProviderImpl.launchHuodongWebLinkActivity writes all four keys and share() reads
     * them back, so a renamed key breaks both ends.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_IMG = "imgUrl";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESC = "description";

    private WebView webView;
    private DialogShare dialogShare;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_web_link;
    }

    @Override
    protected void initEventAndData() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        TextView titleView = findViewById(R.id.userHeaderText);
        // "活动" is the placeholder when no title extra was given; a page title may replace it
        // later.
        titleView.setText(TextUtils.isEmpty(title) ? "活动" : title);
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.huodong_share).setOnClickListener(v -> share());
        webView = findViewById(R.id.huodong_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With a WebViewClient set, links the page opens load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A title extra always wins; the page's own title only replaces the placeholder,
                // and an empty page title is ignored.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    titleView.setText(pageTitle);
                }
            }
        });
        // With no url the WebView is left blank and nothing else is loaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void share() {
        // The dialog and its toast callbacks are built on the first tap and reused for later taps.
        if (dialogShare == null) {
            List<ShareEnum> menus = new ArrayList<>();
            menus.add(ShareEnum.QQ);
            menus.add(ShareEnum.WECHAT);
            menus.add(ShareEnum.WECHAT_CIRCLE);
            menus.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, menus, new ShareUtilCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA shareMedia) {
                    ToastTools.showToast(mContext, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }
            });
        }
        setEnableAdvertisement(false);
        // The shared text comes from the extras, not from the page, so a title taken from the page
        // is never shared; a missing extra is passed as null.
        dialogShare.showDialog(getIntent().getStringExtra(EXTRA_TITLE), getIntent().getStringExtra(EXTRA_DESC),
                getIntent().getStringExtra(EXTRA_IMG), getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // The header back icon also ends up here, so both ways back walk the page history first
        // and close the screen only when none is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // webView is still null if the screen is destroyed before initEventAndData ran.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
