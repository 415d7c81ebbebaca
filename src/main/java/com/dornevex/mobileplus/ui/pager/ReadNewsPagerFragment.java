/*
 * Shows a web page whose address is fetched when the view is set up, not fixed in code. The
 * fragment turns on script and wide-viewport settings, asks CisApi.getOtherUrl for the entry
 * picked by the "urlId" argument, and loads the "url" field of the reply. A progress bar runs from
 * the request until the page finishes, and the page title fills the header. The JSBridge object
 * registered as "java" lets the page's script open the app's share dialog. Tearing down the view
 * removes the bridge and destroys the web view, and the fetch callback checks for that.
 */
package com.dornevex.mobileplus.ui.pager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.cisapi.CisApi;
import com.dornevex.mobileplus.listener.CallBack;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.pager.bean.ReadPagerBean;
import com.dornevex.mobileplus.utils.JSToolX5;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.tjbase.base.JBaseFragment;

import org.json.JSONObject;

/**
 * 读报: the e-newspaper web page (column 1712 and the reading screen). Its address comes from the
 * other-URL registry (CisApi.getOtherUrl) under the id given at creation, the newspaper's by
 * default; the page can hand a share over through the "java" bridge (fzOnClickShare).
 */
public class ReadNewsPagerFragment extends JBaseFragment {

    /** Registry id of the e-newspaper address. */
    public static final int URL_ID_NEWSPAPER = 4;

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private TextView mTitle;

    /**
     * The id is stored in the arguments so it survives the fragment being recreated.
     * initEventAndData falls back to URL_ID_NEWSPAPER when it is missing.
     */
    public static ReadNewsPagerFragment newInstance(int urlId) {
        ReadNewsPagerFragment fragment = new ReadNewsPagerFragment();
        Bundle args = new Bundle();
        args.putInt("urlId", urlId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_news_paper_web;
    }

    @Override
    protected void initEventAndData() {
        mWebView = findViewById(R.id.webview);
        mProgressBar = findViewById(R.id.progress_bar);
        mTitle = findViewById(R.id.web_title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Wide viewport with overview mode lays the page out at its own width and then zooms out
        // to fit the screen.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        // The bridge is registered before any page loads, so the page's script can reach
        // fzOnClickShare as window.java from its first run.
        mWebView.addJavascriptInterface(new JSBridge(), "java");
        int urlId = getArguments() == null ? URL_ID_NEWSPAPER : getArguments().getInt("urlId", URL_ID_NEWSPAPER);
        mProgressBar.setVisibility(View.VISIBLE);
        CisApi.getOtherUrl(urlId, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                String url = null;
                try {
                    // optString gives an empty string when the field is missing, and a parse
                    // failure leaves url null. The isEmpty check below covers both cases.
                    url = new JSONObject(s).optString("url");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The reply can arrive after onDestroyView has destroyed and cleared the web view,
                // and in that case loading is skipped.
                if (mWebView == null) {
                    return;
                }
                if (TextUtils.isEmpty(url)) {
                    mProgressBar.setVisibility(View.GONE);
                    ToastUtils.showToast("暂无页面地址");
                } else {
                    mWebView.loadUrl(url);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                ToastUtils.showToast("网络异常，请检查网络！");
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // The bridge is removed before destroy so the page can no longer call into the
            // fragment.
            mWebView.removeJavascriptInterface("java");
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    private class JSBridge extends JSToolX5 {
        JSBridge() {
            super(getActivity(), mWebView);
        }

        @JavascriptInterface
        public void fzOnClickShare(String title, String description, String imgUrl, String shareUrl) {
            OpenHandler.openShareDialog(getContext(), new ReadPagerBean(title, description, imgUrl, shareUrl), 0);
        }
    }
}
