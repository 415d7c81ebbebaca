/*
 * Shows one web page per pager tab and loads its URL the first time the fragment becomes visible.
 * initView binds the progress bar and web view and configures the view; onFragmentFirstVisible
 * reads the URL from the arguments and loads it with a time stamp appended. reLoadUrl, called from
 * the parent's tab listener, acts only while VisibleHint is true, which it is between resume and
 * pause. The web view client keeps http and https links in this view, hands other schemes to an
 * outside activity, cancels on SSL errors and applies the grayscale filter after each page
 * finishes.
 */
package com.dornevex.mobileplus.modules;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.base.LazyLoadBaseFragment;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.view.ScrollConflictWebView;

public class YangMeiWebViewFragment extends LazyLoadBaseFragment  {
    /**
     * Set only in onFragmentFirstVisible, so a reLoadUrl before then sees null and loads nothing.
     */
    String url;

    public static YangMeiWebViewFragment newInstance(String url) {
        YangMeiWebViewFragment fragment = new YangMeiWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * True after onFragmentResume and false after onFragmentPause or the first load.
     */
    boolean VisibleHint = false;
    private WebSettings settings;

    // 进度条
    private ProgressBar progressBar;
    // 内部浏览器
    private ScrollConflictWebView web;

    /**
     * Needs progressBar and web already bound, so it runs at the end of initView.
     */
    private void init() {
        // 进度条
        progressBar.setProgress(0);
        // 设置初始大小
        web.setInitialScale(100);
        // 设置不用系统浏览器打开,直接显示在当前Webview
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        // 设置是否支持Javascript
        settings.setJavaScriptEnabled(true);
        // 设置WebView是否支持使用内置的缩放机制
        settings.setSupportZoom(true);

        // 激活WebView为“用户可触摸来放大缩小”
        settings.setBuiltInZoomControls(true);
        // 不显示webview缩放按钮
        settings.setDisplayZoomControls(false);
        // 支持viewport标签
        settings.setUseWideViewPort(true);
        // 让webBiew能够支持可以显示视口网页布局
        settings.setLoadWithOverviewMode(true);
        // 数据库存储路径
        String dir = context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // 设置定位数据库路径
        settings.setGeolocationDatabasePath(dir);

        // 启用DOM存储
        settings.setDomStorageEnabled(true);
        // 启用定位
        settings.setGeolocationEnabled(true);
        // 设置文本编码
        settings.setDefaultTextEncodingName("utf-8");
        // 设置缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // From API 21, compatibility mode lets an https page load some http resources instead of
        // blocking them all.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Multiple windows are off below, so pages opened by script are not given separate
        // windows.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportMultipleWindows(false);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        web.requestDisallowInterceptTouchEvent(true);

        // WebChromeClient类，简单的说就是辅助WebView处理Javascript的对话框，网站图标，网站titile，加载进度等.
        web.setWebChromeClient(new MyWebChromeClient());


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {
        // 进度条
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // 内部浏览器
        web = (ScrollConflictWebView) view.findViewById(R.id.rule_webview_info);
        init();
    }


    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        url = getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            // Appending "?<current millis>" (or "&<current millis>" when a query exists) gives each
            // load a distinct URL. Together with LOAD_NO_CACHE, the page is always fetched again.
            web.loadUrl(url + (url.contains("?") ? "&" : "?") + System.currentTimeMillis());
        }
        // Left false until the next resume sets it.
        VisibleHint = false;
    }

    public void reLoadUrl() {
        // Reloads only when visible, attached and with its web view bound; otherwise the call does
        // nothing.
        if (VisibleHint && this.isAdded() && web != null) {
            if (!TextUtils.isEmpty(url)) {
                web.loadUrl(url + (url.contains("?") ? "&" : "?") + System.currentTimeMillis());
                // After 700 ms the page is reloaded again if the fragment is still attached; the
                // Handler uses the calling thread's looper, so this must be called on a thread
                // that has one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (YangMeiWebViewFragment.this.isAdded() && web != null)
                            web.reload();
                    }
                }, 700);
            }
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        VisibleHint = true;
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        VisibleHint = false;
    }

    /**
     * WebChromeClient
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * 加载进度控制
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar hides; any lower value shows it again and updates it, so a new load
            // brings the bar back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        }

    }

    // 自定义浏览器内核WebViewClient
    class MyWebViewClient extends WebViewClient {
        // WebViewClient就是帮助WebView去处理一些页面控制和请求通知的.
        @Override
        // 开始加载网页
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 当页面加载结束后执行
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page, including redirects and links followed inside the
            // view.
            GrayUitls.applyGrayscaleFilter(web);
        }

        // 不用跳转手机浏览器，直接自己处理跳转
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Other schemes, e.g. "tel:" or "mailto:", go to an outside app and return true so the
            // WebView never tries to load them.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                try {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // No app handles this scheme; stay on the current page.
                }
                return true;
            }
            // 点击一个链接就通过这个方法去重新加载url,而不是跳转到系统浏览器中
            view.loadUrl(url);
            // Returning true after loadUrl keeps every http(s) link inside this WebView.
            return true;
        }

        /**
         * SSL证书错误时的处理
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // The page with the invalid certificate is not shown; the load stops.
            handler.cancel(); // 证书无效时取消加载
        }

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_yangmei_webview;
    }
}
