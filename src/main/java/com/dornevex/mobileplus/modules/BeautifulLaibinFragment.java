/*
 * Shows one fixed start page in an X5 WebView and connects that page to native features.
 * initEventAndData finds the views and then calls initEvent, which sets up the WebView, registers
 * the fragment itself as a script object under two names, installs the two client classes and
 * loads the page. MyWebViewClient drives the progress bar and routes link clicks.
 * MyWebChromeClient sets the title, shows full-screen custom views in mLayout and starts file
 * picking. onActivityResult returns the picked file through whichever upload callback is stored,
 * and onDestroyView removes both script names and destroys the WebView.
 */
package com.dornevex.mobileplus.modules;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.ToastUtils;

/**
 * Implements View.OnClickListener so the back and refresh buttons share one onClick, which tells
 * them apart by view id.
 */
public class BeautifulLaibinFragment extends JBaseFragment implements View.OnClickListener {

    private ImageView mBtnBack;
    public static final String TAG = BeautifulLaibinFragment.class.getSimpleName();

    /**
     * The only page loaded directly; all later navigation starts from it through the WebView's own
     * history and link handling.
     */
    public static final String web_box_uri = "http://lbyun.chaoxing.com/mobile";

    private JTextView mWebTitle;
    private ImageView mBtnRefresh;
    private ImageView mBtnShare;
    private ImageView mBtnClose;
    private LinearLayout mTop;

    private WebView mWebview;
    private ProgressBar mProgressBar;
    private WebSettings settings;

    /**
     * Non-null only while a full-screen view is shown; onShowCustomView uses it to refuse a second
     * one and onHideCustomView to skip a hide when nothing is shown.
     */
    private View mCustomView;
    private FrameLayout mLayout;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Pending upload callbacks: uploadFile is set by the openFileChooser variants and uploadFiles
     * by onShowFileChooser. onActivityResult delivers to whichever is set and then clears it.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;

    /**
     * Request code for the file picker; onActivityResult ignores any result that carries another
     * code.
     */
    public static final int FILECHOOSER_RESULTCODE = 111;

    @Override
    protected int getLayout() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initEventAndData() {
        // Every view used later must be found here before initEvent runs, because initEvent
        // touches mBtnBack, mBtnRefresh and mWebview straight away.
        mLayout = (FrameLayout) findViewById(R.id.fl_video);
        mTop = (LinearLayout) findViewById(R.id.top);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mWebTitle = (JTextView) findViewById(R.id.web_title);
        mBtnRefresh = (ImageView) findViewById(R.id.btn_refresh);
        mWebview = (WebView) findViewById(R.id.webview);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);

        initEvent();
    }

    @JavascriptInterface
    public void setPath(String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("没有视频地址");
            return;
        }
        OpenHandler.openVideoPlayer(getContext(), "", path);
    }

    protected void initEvent() {
        mBtnBack.setOnClickListener(this);
        mBtnRefresh.setOnClickListener(this);

        mWebview.setWebViewClient(new MyWebViewClient());

        // JavaScript has to be on, or the objects registered below cannot be reached from the
        // page.
        settings = mWebview.getSettings();
        //设置此属性 webview允许javascript执行
        settings.setJavaScriptEnabled(true);
        //和js交互
        mWebview.addJavascriptInterface(this, "video");
        // The same object is registered as "video" and as "java", so script can call setPath
        // through either name.
        mWebview.addJavascriptInterface(this, "java");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        // Pinch zoom stays on through the built-in controls, but the on-screen zoom buttons are
        // hidden.
        settings.setDisplayZoomControls(false);

        // Together these lay the page out at its viewport width and then scale it to fit the
        // screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);

        //允许媒体自动播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets video and audio start without a tap; the call sits behind an API 17 check.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        mWebview.setWebChromeClient(new MyWebChromeClient());

        // 加载需要显示的网页
        mWebview.loadUrl(web_box_uri);
    }

    private boolean isAvaiableUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http") || url.startsWith("https");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Back only steps through the WebView history; on the first page it does nothing.
                // It does not leave the fragment.
                if (mWebview != null && mWebview.canGoBack()) {
                    mWebview.goBack();

                }
                break;
            case R.id.btn_refresh:
                mWebview.reload();
                break;
            default:
                break;
        }
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);

            Log.i(TAG, "onReceivedTitle " + s);
            // Empty titles are ignored, so the last non-empty title stays in the header.
            if (!TextUtils.isEmpty(s)) {
                if (mWebTitle != null) {
                    mWebTitle.setText(s);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and is passed straight to the bar.
            mProgressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        //For Android 3.0-
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            // None of the three openFileChooser variants is marked @Override. Each stores the
            // single-Uri callback in uploadFile and opens the same picker, whatever the accept
            // type or capture arguments say.
            Log.i("test", "openFileChooser 2");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        // For Android 3.0+
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            Log.i("test", "openFileChooser 1");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        //For Android 4.1
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        //For Android 5.0+
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
            // Returning true tells the engine a result will come through filePathCallback;
            // onActivityResult always sends one, which is null when the pick is cancelled.
            uploadFiles = filePathCallback;
            openFileChooseProcess();
            return true;
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            // While a custom view is already shown, the new one is dismissed at once through its
            // own callback and the current one is kept.
            if (mCustomView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = customViewCallback;


            // The view goes into the fl_video container, which is made visible and raised above
            // the WebView so it covers the page.
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // A hide with nothing shown is ignored, so repeated hides are harmless.
            if (mCustomView == null)
                return;
            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);
            // 退出全屏
            try {
                // The engine is told the view is gone only after it has been removed from the
                // layout; any exception from the callback is swallowed.
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
        }

    }

    private void openFileChooseProcess() {

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        //强制调用系统文件选择器
        startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != FILECHOOSER_RESULTCODE) {
            return;
        }
        // The result is null when the user cancels, when there is no intent, or when the intent
        // has no data. For example, backing out gives RESULT_CANCELED, so null is delivered and
        // the page sees that no file was chosen.
        Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
        if (uploadFiles != null) {
            // Only data.getData() is read, so at most one file is returned, wrapped as a
            // one-element array for the newer callback style.
            uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
            uploadFiles = null;
        }
        if (uploadFile != null) {
            uploadFile.onReceiveValue(result);
            uploadFile = null;
        }
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap favicon) {
            Log.i(TAG, "onPageStarted " + s);

            // Shows the bar with a 300 ms fade-in when each page load starts.
            mProgressBar.setVisibility(View.VISIBLE);
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(300);
            mProgressBar.startAnimation(animation);

            super.onPageStarted(webView, s, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(500);
            // Fades the bar out over 500 ms and hides it once the page has finished.
            mProgressBar.startAnimation(animation);
            mProgressBar.setVisibility(View.GONE);
            super.onPageFinished(webView, s);
        }

        @Override
        public void onScaleChanged(WebView webView, float old, float news) {
            super.onScaleChanged(webView, old, news);
        }

        /**
         * 对跳转url进行拦截，做H5和原生的对接
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Web links load in this same WebView. Returning true stops the engine from loading
            // the URL a second time.
            if (isAvaiableUrl(url)) {
                webView.loadUrl(url);
                return true;
            }
            Activity context = getLifecycleActivity();
            // Any URL that starts with "alipay" goes to an external app through ACTION_VIEW. If no
            // app handles it, startActivity throws and a dialog offers the download page instead.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {

                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(context)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                }
                            }).setNegativeButton("取消", null).show();
                }
                // True in both the success and the failure case, so the WebView never tries to
                // load the scheme itself.
                return true;

            } else if (url.startsWith("weixin:") || url.startsWith("weixin")) {

                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(context)
                            .setMessage("未检测到微信客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://weixin.qq.com/");
                                    context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                }
                            }).setNegativeButton("取消", null).show();
                }
                return true;

            } else {
                // All other schemes return false and are left to the WebView's default handling.
                return false;
            }

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mWebview != null) {
            // Both script names are removed before destroy. The field is then nulled, and the back
            // button checks for null before it navigates.
            mWebview.removeJavascriptInterface("java");
            mWebview.removeJavascriptInterface("video");
            mWebview.destroy();
            mWebview = null;
        }
    }
}
