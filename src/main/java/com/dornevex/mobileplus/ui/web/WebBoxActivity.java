/*
 * Shows an X5 WebView page that is either a bundled HTML page filled with rich text through a
 * JavaScript bridge, or a remote link found by looking up an ad id. initEventAndData reads the
 * intent extras and sets up the WebView. A positive ad id goes to loadData, whose async result
 * decides between loading the link with the bridge removed and loading the bundled page with the
 * ad's title and text. MyWebViewClient pushes rich_text and title into the bundled page when it
 * finishes loading, and adds or removes the bridge on each navigation. The chrome client stores
 * file-chooser callbacks that onActivityResult completes later.
 */
package com.dornevex.mobileplus.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Ad;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.handler.ShareHandler;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.dornevex.mobileplus.utils.JSToolX5;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class WebBoxActivity extends BaseActivityByDust {

    /**
     * android文件上传回调
     */
    public static final int FILECHOOSER_RESULTCODE = 111;
    public static final String TAG = WebBoxActivity.class.getSimpleName();
    public static String EXTRA_AD_ID = "adId";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_RICH_TEXT = "rich_text";

    /**
     * Bundled page URL; shouldOverrideUrlLoading matches it as a prefix, while onPageFinished only
     * checks that the URL contains "web_box.html".
     */
    public static final String web_box_uri = "file:///android_asset/web_box.html";

    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;
    @ViewInject(R.id.webview)
    private WebView web;
    @ViewInject(R.id.web_title)
    private TextView titleText;
    /**
     * Filled from the intent, replaced by loadData for rich-text ads, and read live by the
     * bridge's getTitle and by onPageFinished.
     */
    public String title;
    public String rich_text;
    private ImageView mBtnShare;
    private Ad mAd;
    private JSBridgeInterface bridge;
    private String json;
    private FrameLayout mLayout;
    private View mCustomView;
    /**
     * Saved by onShowCustomView and called by onHideCustomView to tell the WebView the full-screen
     * view is gone.
     */
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Pending chooser callbacks: single-Uri and Uri-array. Each is set to null after it gets a
     * value so it is never completed twice.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    private DialogShare dialogShare;
    /**
     * Set only for link-type ads. The share click handler needs it to be non-empty.
     */
    private String mAdLink;
    private WebSettings settings;

    @Override
    protected void initEventAndData() {
        mBtnShare = findViewById(R.id.btn_share);
        mLayout = findViewById(R.id.fl_video);
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the bundled page and rich-text ads mAdLink stays null, so a click does
                // nothing even if the button is visible.
                if (mAdLink != null && !TextUtils.isEmpty(mAdLink)) {
                    showShare();
                }
            }
        });

        // Defaults to 0 when the extra is missing.
        adId = getIntent().getIntExtra(EXTRA_AD_ID, 0);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        rich_text = getIntent().getStringExtra(EXTRA_RICH_TEXT);
        // Initial scale in percent, so 100 means unscaled.
        web.setInitialScale(100);
        MyWebViewClient webViewClient = new MyWebViewClient();
        web.setWebViewClient(webViewClient);
        WebViewDownloadListener listener = new WebViewDownloadListener();
        web.setDownloadListener(listener);

        bridge = new JSBridgeInterface(this, web);
        // Registered under the name "java", which page script uses to reach getBody, getTitle and
        // onClickVideo. Link ads and non-box navigations remove it again.
        web.addJavascriptInterface(bridge, "java");

        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page media start without a tap. The guard keeps the call off API levels below
            // 17.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        web.setWebChromeClient(new MyWebChromeClient());

        // Zero or negative, including a missing extra, takes the bundled-page path with the
        // intent's title and rich text.
        adId = getIntent().getIntExtra(EXTRA_AD_ID, 0);
        if (adId > 0) {
            loadData();
        } else {
            // No ad is fetched here, so sharing is hidden. The body is delivered later, when
            // onPageFinished sees the box URL.
            mBtnShare.setVisibility(View.GONE);
            web.loadUrl(web_box_uri);
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
        }
    }

    /**
     * file上传
     */
    private void openFileChooseProcess() {
        // Opens a picker for any openable content of any MIME type. The result comes back to
        // onActivityResult under FILECHOOSER_RESULTCODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with the matching request code completes both pending callbacks with the
        // picked Uri. RESULT_CANCELED completes both with null. Any other result code, or an OK
        // result for another request, leaves them pending.
        if (resultCode == RESULT_OK) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null != uploadFile) {
                    // A null data intent delivers null. The array callback then gets a one-element
                    // array holding null.
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (null != uploadFiles) {
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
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

    /**
     * Routes progress, file inputs and full-screen custom views from the page into this activity's
     * views and fields.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs 0–100 and is copied straight to the bar.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        /**
         * The same X5 client can call any of the three openFileChooser overloads. Each keeps its
         * single-Uri callback in uploadFile and opens the same picker.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            Log.i("test", "openFileChooser 1");
            //<input type="file" /> 时执行
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            Log.i("test", "openFileChooser 2");
            //<input type="file" /> 时执行
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            //<input type="file" /> 时执行
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        /**
         * Returning true tells the WebView the app will call filePathCallback itself, which
         * onActivityResult does.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            //<input type="file" /> 时执行，返回true
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
            uploadFiles = filePathCallback;
            openFileChooseProcess();
            return true;
        }

        @Override
        public void onShowCustomView(View view, final IX5WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Only one custom view at a time: a second request is dismissed at once through its
            // own callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            // The view is shown in the fl_video overlay, which is brought in front of the WebView.
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();
            // 屏幕竖向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Does nothing unless a custom view is showing. Otherwise it undoes onShowCustomView
            // and notifies the saved callback, ignoring any exception it throws.
            if (mCustomView == null) {
                return;
            }

            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            // 屏幕竖向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Read from the intent and sent as "adId" in loadData's request.
     */
    private int adId;

    /**
     * 加载数据
     */
    private void loadData() {

        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
            User user = User.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("adId", adId);
            if (user != null) {
                map.put("memberId", user.getUserId());
            }
            e.onNext(map);
            e.onComplete();
        }).flatMap(map -> BaseModel.instance().getPlAdInfo(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        json = response;
                        mAd = JsonParser.getPlAdInfo(response);
                        // If parsing gives no ad, nothing is loaded and the page stays blank.
                        if (null == mAd) {
                            return;
                        }
                        // isLinkShare 0 hides sharing, 1 shows it, and any other value leaves it
                        // unchanged. The link and rich-text branches below overwrite this, so it
                        // lasts only for other ad types.
                        switch (mAd.getIsLinkShare()) {
                            case 0:
                                mBtnShare.setVisibility(View.GONE);
                                break;
                            case 1:
                                mBtnShare.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }

                        if (mAd.getType() == Ad.Type.Link) {
                            mAdLink = mAd.getLink();
                            // For example, a link ad with an empty link hides the button whatever
                            // isLinkShare said.
                            mBtnShare.setVisibility(StringUtil.isEmpty(mAdLink) ? View.GONE : View.VISIBLE);
                            // The linked page is not the box page, so it gets no bridge.
                            web.removeJavascriptInterface("java");
                            web.loadUrl(mAdLink);
                            return;
                        }

                        if (mAd.getType() == Ad.Type.RichText) {
                            // These replace the intent values. onPageFinished pushes them into the
                            // box page once it loads.
                            title = mAd.getTitle();
                            rich_text = mAd.getAdText();
                            mBtnShare.setVisibility(View.GONE);
                            web.loadUrl(web_box_uri);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to the base subscriber. Completion needs no action.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    @Event(value = R.id.title_back)
    private void onClickBack(View view) {
        finish();
    }

    class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            // Downloads are handed to whatever app handles ACTION_VIEW for the URL. If starting it
            // fails, for example when no app matches, the stack trace is printed and nothing else
            // happens.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class JSBridgeInterface extends JSToolX5 {

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        private String richText;

        /**
         * The text is stored before the two invokeJs calls, so any getBody call made in response
         * already sees it.
         */
        public void setRichText(String text) {
            this.richText = text;
            invokeJs("setBody");
            invokeJs("setTitle");
        }

        @JavascriptInterface
        public String getBody() {
            return richText;
        }

        @JavascriptInterface
        public String getTitle() {
            // Reads the activity field at call time, so it reflects a title set by loadData.
            return WebBoxActivity.this.title;
        }

        @JavascriptInterface
        public void onClickVideo(String videoUrl) {
            Log.i(WebBoxActivity.TAG, "onClickVideo " + videoUrl);
            // Opens the player with an empty title and the URL the page passed in.
            OpenHandler.openVideoPlayer(WebBoxActivity.this, "", videoUrl);
        }
    }


    /**
     * Drives the progress bar, fills the title and box content after each load, and decides which
     * URLs stay in the WebView.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            progressBar.setVisibility(View.VISIBLE);
            // Fades the bar in over 300 ms each time a page starts.
            AlphaAnimation animation = new AlphaAnimation(0, 1);
            animation.setDuration(300);
            progressBar.startAnimation(animation);
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView view, String s) {
            super.onPageFinished(view, s);
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(500);
            progressBar.startAnimation(animation);
            // Visibility is set to GONE right after the 500 ms fade-out starts.
            progressBar.setVisibility(View.GONE);

            String url = s;
            // The box page gets rich_text and title from the activity. Any other page uses its
            // document title, but only when it is non-empty.
            if (url.contains("web_box.html")) {
                bridge.setRichText(rich_text);
                titleText.setText(title);
            } else {
                String t = view.getTitle();
                if (titleText != null && !TextUtils.isEmpty(t)) {
                    titleText.setText(t);
                }
            }
            // Runs after every finished page, box or remote.
            GrayUitls.applyGrayscaleFilter(web);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            String scheme = s == null ? null : Uri.parse(s).getScheme();
            // Schemes other than http, https and file, such as tel or an app scheme, go to an
            // external app. Returning true keeps the WebView from loading them. A null URL has a
            // null scheme and falls through to the bridge check.
            if (scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)
                    && !"file".equalsIgnoreCase(scheme)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // The bridge is only for the bundled box page; it is added or removed before loadUrl
            // because the change applies to the next page loaded.
            if (s != null && s.startsWith(web_box_uri)) {
                webView.addJavascriptInterface(bridge, "java");
            } else {
                webView.removeJavascriptInterface("java");
            }
            // Loading here and returning true makes the bridge change happen before the load it is
            // meant to affect.
            webView.loadUrl(s);
            return true;
        }
    }

    @Override
    protected int getLayout() {
        // Layout resource the base activity inflates.
        return R.layout.activity_web;
    }

    @Override
    protected void onDestroy() {
        // Clears every cookie in the shared cookie store, detaches the clients and bridge, turns
        // off JavaScript and clears the cache. It then destroys the WebView before the base
        // teardown runs.
        if (null != web) {
            //清除所有缓存
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            web.setWebChromeClient(null);
            web.setWebViewClient(null);
            web.removeJavascriptInterface("java");
            web.getSettings().setJavaScriptEnabled(false);
            web.clearCache(true);
            web.destroy();
        }
        super.onDestroy();
    }

    private void showShare() {
        // The dialog is built once and reused. Its callbacks read mAd, title and mAdLink when they
        // fire, not when the dialog is built.
        if (dialogShare == null) {
            List<ShareEnum> list = new ArrayList<>();
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            list.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, list, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareMenu) {
                    // The share card uses the ad's title, share URL and image. Without an ad it
                    // falls back to title and mAdLink with an empty image.
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context
                            , new ShareCardBean(mAd == null ? title : mAd.getTitle()
                                    , mAd == null ? mAdLink : mAd.getShareUrl()
                                    , ""
                                    , mAd == null ? "" : mAd.getImgUrl()
                                    , mAd == null ? mAdLink : mAd.getShareUrl()
                            ));
                }

                @Override
                public void shareSuccess(SHARE_MEDIA media) {
                    ToastTools.showToast(context, "分享成功");

                    // After a successful share, the share-score request is sent with the page
                    // title, or a fixed fallback name when the title is empty.
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), 0, 0, TextUtils.isEmpty(title) ? "示例应用" : title);
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context, "分享取消");
                }
            });
        }
        // Without an ad the dialog shows title, fixed placeholder text, no image and mAdLink.
        if (mAd == null) {
            dialogShare.showDialog(title, "示例资讯", "", mAdLink);
        } else {
            dialogShare.showDialog(mAd.getTitle(), mAd.getAdText(), mAd.getImgUrl(), mAd.getShareUrl());
        }

    }
}
