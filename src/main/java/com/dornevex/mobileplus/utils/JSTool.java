package com.dornevex.mobileplus.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Base of the JavaScript bridges of the H5 pages shown in an android.webkit.WebView. Subclasses
 * add the @JavascriptInterface methods the page calls; invokeJs calls back into the page.
 */
public class JSTool {
    private final Activity activity;
    private final WebView webView;

    public JSTool(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Calls a page function, e.g. invokeJs("setTop", "a'b", 3) loads javascript:setTop('a\'b',3).
     * Numbers and booleans are passed as they are, anything else as a quoted string. Runs on the
     * UI thread, since page callbacks arrive on a JavaScript thread.
     */
    public void invokeJs(final String function, final Object... params) {
        if (TextUtils.isEmpty(function) || activity == null) {
            return;
        }
        final String url = "javascript:" + function + "(" + jsArguments(params) + ")";
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl(url);
                }
            }
        });
    }

    static String jsArguments(Object... params) {
        StringBuilder args = new StringBuilder();
        if (params != null) {
            for (Object param : params) {
                if (args.length() > 0) {
                    args.append(',');
                }
                if (param instanceof Number || param instanceof Boolean) {
                    args.append(param);
                } else {
                    // Escaped so the value stays inside the single-quoted JS string literal.
                    args.append('\'').append(String.valueOf(param).replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r")).append('\'');
                }
            }
        }
        return args.toString();
    }
}
