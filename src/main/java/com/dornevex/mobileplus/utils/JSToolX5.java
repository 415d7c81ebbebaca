package com.dornevex.mobileplus.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;

/**
 * JSTool for pages shown in the Tencent X5 WebView.
 */
public class JSToolX5 {
    private final Activity activity;
    private final WebView webView;

    public JSToolX5(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Calls a page function on the UI thread; arguments are written as in JSTool.invokeJs.
     */
    public void invokeJs(final String function, final Object... params) {
        if (TextUtils.isEmpty(function) || activity == null) {
            return;
        }
        final String url = "javascript:" + function + "(" + JSTool.jsArguments(params) + ")";
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl(url);
                }
            }
        });
    }
}
