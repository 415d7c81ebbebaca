/*
 * Shows a live room's rich-text description in a WebView that loads one of two bundled box pages,
 * picked by style. After a box page finishes loading, the fragment stores the text in a bridge
 * named "java" and calls the page's setBody function, which can read the text back through
 * getBody. Navigation is handled in this WebView, and the bridge stays attached only while a
 * bundled box page is shown.
 */
package com.dornevex.mobileplus.ui.liveroom;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.utils.JSTool;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_liveroom_info)
public class LiveRoomInfoFragment  extends BaseFragment {

    public static final String web_box_uri = "file:///android_asset/web_box_white.html";
    public static final String web_box_uri_black = "file:///android_asset/web_box_black.html";
    @ViewInject(R.id.liveroom_info)
    private WebView web_info;
    private WebSettings settings;
    private JSBridgeInterface bridge;

    /**
     * Set by newInstance before the view exists and sent to the page once a box page has loaded.
     * If it is null, getBody returns null.
     */
    private String liveroom_info;
    private int style;
    private static final String ARG_LIVEROOM_INFO = "liveroom_info";
    private static final String ARG_STYLE = "style";

    private void setStyle(int style) {
        this.style = style;
        if (getArguments() != null) {
            getArguments().putInt(ARG_STYLE, style);
        }
    }

    public void setLiveroom_info(String liveroom_info) {
        this.liveroom_info = liveroom_info;
        if (getArguments() != null) {
            getArguments().putString(ARG_LIVEROOM_INFO, liveroom_info);
        }
    }

    public static LiveRoomInfoFragment newInstance(String liveroom_info,int style){
        LiveRoomInfoFragment fragment = new LiveRoomInfoFragment();
        fragment.setArguments(new Bundle());
        fragment.setLiveroom_info(liveroom_info);
        fragment.setStyle(style);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            liveroom_info = args.getString(ARG_LIVEROOM_INFO);
            style = args.getInt(ARG_STYLE);
        }
        init();
    }

    @ViewInject(R.id.content_lin)
    private LinearLayout content_lin;
    private void init() {

        //自适应屏幕
        web_info.setInitialScale(100);
        web_info.setWebChromeClient(new MyWebChromeClient());
        web_info.setWebViewClient(new MyWebViewClient());
        // The bridge is registered before the first loadUrl so the initial box page can reach it.
        bridge = new JSBridgeInterface(getLifecycleActivity(), web_info);
        web_info.addJavascriptInterface(bridge, "java");
        settings = web_info.getSettings();
        //是否允许JS执行
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        //缩放操作
        settings.setBuiltInZoomControls(true); //support zoom
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); //整个页面内容都缩放进来
        // Style 2 uses the black page, a background colour and a weighted, margined WebView, and
        // any other value loads the white page.
        if(style==2){
            content_lin.setBackgroundColor(getLifecycleActivity().getResources().getColor(R.color.live_info_bg_color));
            LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,1);
            // setMargins takes pixels, so this is 20 pixels on each side.
            params.setMargins(20,20,20,20);
            web_info.setLayoutParams(params);
            web_info.loadUrl(web_box_uri_black);
        }else{
            web_info.loadUrl(web_box_uri);
        }

    }

    class JSBridgeInterface extends JSTool {


        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        private String richText;

        /**
         * The text is stored before setBody is invoked, so a getBody call made from setBody
         * returns the new text.
         */
        public void setRichText(String richText) {
            this.richText = richText;
            JSBridgeInterface.this.invokeJs("setBody");
        }

        //获取富文本内容
        @JavascriptInterface
        public String getBody() {
            return richText;
        }
    }


    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AlphaAnimation loadingAnim = new AlphaAnimation(0, 1);
            loadingAnim.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation loadingAnim = new AlphaAnimation(1, 0);
            loadingAnim.setDuration(500);
            // Only the bundled box pages receive the description, and other URLs leave the page as
            // it is.
            if (isBoxPage(url)) {
                bridge.setRichText(liveroom_info);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The bridge is added or removed before loadUrl because the change applies to the next
            // page loaded. Returning true means this WebView, not the system, handles the
            // navigation.
            if (isBoxPage(url)) {
                view.addJavascriptInterface(bridge, "java");
            } else {
                view.removeJavascriptInterface("java");
            }
            view.loadUrl(url);
            return true;
        }

        private boolean isBoxPage(String url) {
            // A prefix match is used so that box URLs with a query or fragment still count. For
            // example, web_box_white.html#top matches, and a null url does not.
            return url != null && (url.startsWith(web_box_uri) || url.startsWith(web_box_uri_black));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bridge is detached so the WebView no longer exposes getBody after the fragment is
        // destroyed.
        if(web_info!=null){
            web_info.removeJavascriptInterface("java");
        }
    }

}
