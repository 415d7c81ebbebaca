/*
 * Hosts a page in the Tencent X5 WebView. initEventAndData reads the share extras, sets up the
 * header and the web view clients, and then calls loadPage. The protected getPageUrl, loadPage,
 * setPageTitle and share let subclasses change the address source, the title and sharing. The
 * progress bar is shown when a page starts, filled by the chrome client and hidden when the page
 * finishes. onDestroy releases the web view.
 */
package com.dornevex.mobileplus.ui.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.pager.bean.ReadPagerBean;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows a web page: the address is the intent data. Extras (from OpenHandler.openWebView):
 * "isLinkShare" (int, 1 shows the share button), "shareTitle" (also the title until the page has
 * its own), "shareContent" (the share text). Links to http(s) pages open in place, other schemes
 * are handed to the app that takes them; back walks the page history first.
 */
public class WebActivity extends BaseActivityByDust {

    /**
     * Protected so subclasses can drive the same web view.
     */
    protected WebView web;
    private TextView titleText;
    private ProgressBar progressBar;
    /**
     * Starts from the "shareTitle" extra and is replaced by setPageTitle. While it is empty, the
     * page's own title fills the header.
     */
    private String shareTitle;
    private String shareContent;

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initEventAndData() {
        web = findViewById(R.id.webview);
        titleText = findViewById(R.id.web_title);
        progressBar = findViewById(R.id.progress_bar);
        Intent intent = getIntent();
        shareTitle = intent.getStringExtra("shareTitle");
        shareContent = intent.getStringExtra("shareContent");
        // A null extra leaves the header blank until the page finishes loading.
        titleText.setText(shareTitle);
        View shareBtn = findViewById(R.id.btn_share);
        shareBtn.setVisibility(intent.getIntExtra("isLinkShare", 0) == 1 ? View.VISIBLE : View.GONE);
        shareBtn.setOnClickListener(v -> share());
        findViewById(R.id.title_back).setOnClickListener(v -> finish());

        WebSettings settings = web.getSettings();
        // JavaScript and DOM storage are on for pages that need them. The wide viewport and
        // overview mode fit the page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load http and https links itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    // Any other scheme, such as tel:, goes to ACTION_VIEW. If no app takes it, the
                    // exception is caught. Returning true either way keeps the web view from
                    // loading it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                // The page title is used only when there is no share title. For example, with
                // shareTitle null and a page titled "X", the header becomes "X".
                if (TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(view.getTitle())) {
                    titleText.setText(view.getTitle());
                }
            }
        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar follows the load progress, from 0 to 100.
                progressBar.setProgress(newProgress);
            }
        });
        loadPage();
    }

    /** Shows the page of getPageUrl(); without an address there is nothing to show. */
    protected void loadPage() {
        String url = getPageUrl();
        // Without intent data getPageUrl returns null, so the screen shows a toast and closes.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("没有可供打开的链接");
            finish();
            return;
        }
        web.loadUrl(url);
    }

    protected String getPageUrl() {
        Uri data = getIntent().getData();
        return data == null ? null : data.toString();
    }

    /**
     * The given title becomes both the header text and the share title.
     */
    protected void setPageTitle(String title) {
        shareTitle = title;
        titleText.setText(title);
    }

    protected void share() {
        // Sharing uses the page currently shown after any navigation, falling back to the launch
        // address. The title falls back to the header text when no share title is set.
        String url = TextUtils.isEmpty(web.getUrl()) ? getPageUrl() : web.getUrl();
        String title = TextUtils.isEmpty(shareTitle) ? titleText.getText().toString() : shareTitle;
        OpenHandler.openShareDialog(this, new ReadPagerBean(title, shareContent, "", url), 0);
    }

    @Override
    public void onBackPressed() {
        if (web != null && web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (web != null) {
            // The web view is destroyed before the activity's own teardown.
            web.destroy();
        }
        super.onDestroy();
    }
}
