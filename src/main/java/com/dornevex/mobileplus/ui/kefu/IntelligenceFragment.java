/*
 * Shows a fixed web page inside a Tencent smtt WebView and ties it to the app. initEvent sets up
 * the view, attaches a page client, a chrome client, a download listener and a JavaScript bridge
 * named "java", and then loads the page. Links on the page's own host stay in the view, while
 * other links and downloads go to outside apps through ACTION_VIEW. When the page asks for a file,
 * a system chooser opens and onActivityResult passes the picked Uri back through whichever stored
 * callback is pending. onDestroyView removes the bridge and destroys the view.
 */
package com.dornevex.mobileplus.ui.kefu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.base.MvpBaseFragment;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.pager.bean.ReadPagerBean;
import com.dornevex.mobileplus.utils.JSToolX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class IntelligenceFragment extends MvpBaseFragment {

    @BindView(R.id.web_title)
    TextView titleText;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    WebView web;
    public static final String TAG = IntelligenceFragment.class.getSimpleName();
    public static String EXTRA_AD_ID = "adId";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_RICH_TEXT = "rich_text";
    private WebSettings settings;
    /**
     * Pending upload callbacks: the openFileChooser overloads set uploadFile and onShowFileChooser
     * sets uploadFiles. onActivityResult answers each one and sets it back to null.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Request code that lets onActivityResult recognise the result of the file chooser.
     */
    public static final int FILECHOOSER_RESULTCODE = 111;
    private JSBridgeInterface bridge;
    /**
     * Page loaded at start. shouldOverrideUrlLoading also reads its host to decide which links
     * stay inside the web view.
     */
    public static final String web_box_uri=" http://im.news.example/tccrm2_saas_im/im/visit/text/VISIT_PAGE_ID.html?organId=YOUR_ORGAN_ID";

    @Override
    protected void initInjector() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_news_paper_web;

    }

    @Override
    protected void initEvent() {
        // Starts at 100% scale; the wide viewport and overview mode set below fit wide pages to
        // the screen width.
        web.setInitialScale(100);
        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());
        settings = web.getSettings();
        // JavaScript must be on both for the page and for the bridge added below. DOM storage lets
        // the page keep local storage data.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom still works while the on-screen zoom buttons stay hidden.
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        web.setWebChromeClient(new MyWebChromeClient());
        // Cache and history are wiped on each setup, so every visit fetches the page fresh and
        // back navigation starts empty.
        web.clearCache(true);
        web.clearHistory();

        // Page script can call the bridge's @JavascriptInterface methods as window.java. The
        // bridge is added before loadUrl because objects are injected on the next page load, so
        // the first page can already reach it.
        bridge = new JSBridgeInterface(getLifecycleActivity(), web);
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(web_box_uri);
    }
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Both can be null: the page may report no title, and unbinding sets titleText to
            // null.
            if (titleText != null && title != null) {
                titleText.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        /**
         * Every chooser entry point stores its callback and opens the same chooser. The overloads
         * fill the single-Uri field and onShowFileChooser fills the array field.
         */
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
            Log.i("test", "openFileChooser 1");
            IntelligenceFragment.this.uploadFile = uploadFile;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            Log.i("test", "openFileChooser 2");
            IntelligenceFragment.this.uploadFile = uploadFile;
            openFileChooseProcess();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            IntelligenceFragment.this.uploadFile = uploadMsg;
            openFileChooseProcess();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> value, FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + value.toString());
            uploadFiles = value;
            openFileChooseProcess();
            return true;
        }
    }

    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);
    }

    @Override
    protected void getDataForNet(boolean isRefresh) {

    }

    /**
     * 当前fragment的view销毁视口
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling web makes a repeated call skip this block. The interface is removed before
        // destroy so the page can no longer reach the bridge.
        if (web != null) {
            web.removeJavascriptInterface("java");
            web.destroy();
            web = null;
        }
    }

    /**
     * H5网页监听
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            // Fades the progress bar in over 300 ms as each page starts; onPageFinished fades it
            // out over 500 ms and hides it.
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(300);
            progressBar.startAnimation(animation);
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(500);
            progressBar.startAnimation(animation);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Hosts are compared without regard to case. A link on the same host as web_box_uri
            // loads in place. Any other host, or a Uri with no host such as tel:123, opens an
            // outside app through ACTION_VIEW. If no app can handle it, the exception is caught
            // and logged.
            Uri target = Uri.parse(url);
            String boxHost = Uri.parse(web_box_uri.trim()).getHost();
            if (boxHost != null && boxHost.equalsIgnoreCase(target.getHost())) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, target));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // true is returned in both branches, so the web view never follows a link by itself;
            // same-host links load only through the explicit loadUrl above.
            return true;
        }
    }

    /**
     * 调起系统下载 浏览器
     */
    class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Nothing is saved inside the app: the download URL goes to whatever outside app
            // handles ACTION_VIEW, and a missing handler is caught and logged.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * H5跟APP交互
     */
    class JSBridgeInterface extends JSToolX5 {
        public JSBridgeInterface(Activity context, WebView webView) {
            super(context, webView);
        }

        /**
         * 分享
         *
         * @param title
         */
        @JavascriptInterface
        public void fzOnClickShare(String title, String description, String img_url, String share_url) {
            // Page script calls this through window.java. It packs the four share values into a
            // ReadPagerBean and opens the app's share dialog with it.
            ReadPagerBean readPagerBean = new ReadPagerBean(title, description, img_url, share_url);
            OpenHandler.openShareDialog(IntelligenceFragment.this.getContext(), readPagerBean, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK for the chooser request, each pending callback gets the picked Uri, or null
        // if no Intent came back. The multi-file callback gets that Uri wrapped in a one-element
        // array. Each callback is then cleared.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null != uploadFile) {
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (null != uploadFiles) {
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (null != uploadFile) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (null != uploadFiles) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

}
