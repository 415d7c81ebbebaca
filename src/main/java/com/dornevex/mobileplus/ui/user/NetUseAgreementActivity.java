package com.dornevex.mobileplus.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.MvpBaseActivity;
import com.tj.tjbase.common.Config;

/**
 * A text page of the service in a web view: the user agreement, the privacy policy (extras
 * "title" and "url"; a url without scheme is a path on the configured server).
 */
public class NetUseAgreementActivity extends MvpBaseActivity {

    public static final String AGREEMENT = "web/agreement";
    public static final String PRIVACY = "web/privacy";

    TextView title;
    WebView webView;

    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, NetUseAgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_net_use_agreement;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initEvent() {
        String t = getIntent().getStringExtra("title");
        title.setText(TextUtils.isEmpty(t) ? "用户协议" : t);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void getDataForNet(boolean isRefresh) {
        webView.loadUrl(pageUrl());
    }

    /** The page to show; subclasses name their own. */
    protected String pageUrl() {
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            url = AGREEMENT;
        }
        return url.contains("://") ? url : Config.getServerUrl() + url;
    }

    public void onViewClicked() {
        finish();
    }
}
