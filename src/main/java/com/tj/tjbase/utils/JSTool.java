package com.tj.tjbase.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Base of the JavaScript bridges of the module H5 pages. Subclasses add the @JavascriptInterface
 * methods the page calls; invokeJs / invokeJsInt call functions of the page.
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
     * Numbers and booleans go as they are, anything else as a quoted string. Runs on the UI thread,
     * since page callbacks arrive on a JavaScript thread.
     */
    public void invokeJs(String function, Object... params) {
        if (TextUtils.isEmpty(function) || activity == null) {
            return;
        }
        StringBuilder args = new StringBuilder();
        if (params != null) {
            for (Object param : params) {
                if (args.length() > 0) {
                    args.append(',');
                }
                if (param instanceof Number || param instanceof Boolean) {
                    args.append(param);
                } else {
                    args.append('\'').append(String.valueOf(param).replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r")).append('\'');
                }
            }
        }
        final String url = "javascript:" + function + "(" + args + ")";
        activity.runOnUiThread(() -> {
            if (webView != null) {
                webView.loadUrl(url);
            }
        });
    }

    /** Calls a page function with one number argument. */
    public void invokeJsInt(String function, int value) {
        invokeJs(function, value);
    }
}
