/*
 * Shows the replies under one comment in a WebView that loads a bundled HTML template and talks to
 * it through a JSBridgeInterface object exposed to JavaScript as "java". initEventAndData reads
 * the parent comment id, the Content and the head comment JSON from the Intent, and then initView
 * configures and loads the page. On the first page-finished callback, Java calls the page's
 * setBody(). The bridge fetches reply pages into mData and tells the page through invokeJs calls
 * such as renderComment and commentPraised. The page reads the results back through getComments
 * and getHeadComments.
 */
package com.dornevex.mobileplus.ui.comment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.JSTool;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 二级评论activity
 */

public class HtmlCommentSecondActivity extends JBaseActivity {


    private WrapToolbar toolbar;
    /**
     * A file URL into the app's assets folder, so the template is read locally rather than over
     * the network.
     */
    public String base_template_uri = "file:///android_asset/comment/comment_single.html";
    private WebView webView;
    private JSBridgeInterface bridgeInterface;
    public static final String EXTRA_COMMENTID = "commentId";
    public static final String EXTRA_COMMENT = "commentBean";
    public static final String EXTRA_COMMENTJSON = "commentjson";
    /**
     * Set after the first onPageFinished, so setBody() is sent to the page only once even if the
     * WebView finishes loading again.
     */
    private boolean isFinished = false;
    private String commentjson = "";
    private String mParentId="";//父评论id
    private Content mContent;//内容

    @Override
    protected void initEventAndData() {
        toolbar =findViewById(R.id.toolbar);
        // The parent comment id is sent as parentId in every reply-list request and is the target
        // of addCommentHeadTop.
        mParentId=getIntent().getStringExtra(EXTRA_COMMENTID);
        // May be null; commentBean is then never built, and clickReComment does nothing.
        mContent=(Content)getIntent().getSerializableExtra(EXTRA_COMMENT);
        // Raw JSON of the head comment, handed back to the page unchanged by getHeadComments; null
        // if the extra is absent.
        commentjson=getIntent().getStringExtra(EXTRA_COMMENTJSON);
        if(mContent!=null){
            commentBean = new CommentBean(mContent.getContentId(),mContent.getRealId(),mContent.getContentType(),mContent.getFromFlag(),0,mContent.getTitle(),"");
        }

        webView = findViewById(R.id.webView);
        // Must run after webView is looked up just above, since initView configures and loads that
        // view.
        initView();
        toolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
    }
    private CommentBean commentBean;
    /**
     * Parses commentjson and uses its "id" as the parent id of commentBean, then turns off adding
     * comments and emoji support on that bean. A JSONException is only logged, and the two flags
     * are still set.
     */
    private void setJSONObject(){
        try {
            if (!TextUtils.isEmpty(commentjson)) {
                JSONObject json = new JSONObject(commentjson);
                String id = json.getString("id");
                if(commentBean!=null){
                    commentBean.setParentId(id);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        commentBean.setAddComment(false);
        commentBean.setSupportEmo(false);

    }
    /**
     * Latest reply-list response. getCommentRequest writes it, and getComments reads its "data"
     * field.
     */
    private JSONObject mData;

    private void initView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        // JavaScript must be on for the template's scripts and for the "java" bridge registered
        // below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // With wide viewport and overview mode, the page is laid out at its own width and scaled
        // to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        WebChromeClient wvcc = new WebChromeClient();
        webView.setWebChromeClient(wvcc);
        webView.setWebViewClient(new MyWebViewClient());
        bridgeInterface = new JSBridgeInterface(this, webView);
        // The page's scripts reach every @JavascriptInterface method below through the global name
        // "java".
        webView.addJavascriptInterface(bridgeInterface, "java");
        // Loading is asynchronous; MyWebViewClient.onPageFinished later triggers setBody in the
        // page.
        webView.loadUrl(base_template_uri);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebView webView = this.webView;
        if (webView != null) {
            // Turning JavaScript off first keeps the page from running scripts while the view is
            // torn down; the field is nulled so no later code uses a destroyed WebView.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            this.webView = null;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_second_layout;
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!isFinished) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                alphaAnimation.setDuration(300);
            }
        }

        //页面加载结束
        @Override
        public void onPageFinished(WebView view, String url) {
            // Example: on the first load, isFinished is false, so setParams runs and the flag
            // becomes true; a second onPageFinished skips setParams.
            if (!isFinished) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                alphaAnimation.setDuration(500);
                bridgeInterface.setParams();
            }
            isFinished = true;
        }

        //接收到证书错误时回调，取消加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }

    class JSBridgeInterface extends JSTool {

        public JSBridgeInterface(Activity activity, WebView webview) {
            super(activity, webview);
        }


        //调用页面的setBody
        public void setParams() {
            // A javascript: URL runs setBody() inside the already loaded page rather than
            // navigating away.
            HtmlCommentSecondActivity.this.webView.loadUrl("javascript:setBody()");
        }

        @JavascriptInterface
        public void clickReComment(String parentId) {
            // The reply screen opens only when the Content extra was given and allows comments;
            // otherwise the click is silently ignored.
            if(mContent!=null&&mContent.isAllowComment()) {
                OpenHandler.openCommentToReply(HtmlCommentSecondActivity.this.mContext, mContent, parentId, false);
            }
        }


        @JavascriptInterface
        public void getCommentRequest(int pageNo, int pageSize) {
            Map<String, Object> params = new HashMap<>();
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            params.put("parentId", mParentId);
            params.put("contentId", mContent.getRealId());
            params.put("type", mContent.getContentType());
            params.put("orderFlag", 0);
            // memberId is added only for a logged-in user; anonymous requests omit it.
            if (User.getInstance() != null) {
                if (User.getInstance().isLogined()){
                    params.put("memberId", User.getInstance().getUserId());
                }
            }
            // The subscription joins the activity's composite disposable, so it is tied to that
            // container rather than left running on its own.
            getComPositeDisposable().add(BaseModel.instance().getCommentById(params).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String json) {
                    try {
                        // If parsing fails, the exception is logged, mData keeps its previous
                        // value, and renderComment is not sent.
                        mData = new JSONObject(json);
                        renderComment();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onComplete() {
                }
            }));
        }

        public void renderComment() {
            // Asks the page to run its renderComment function; the page then pulls the list
            // through getComments.
            invokeJs("renderComment");
        }

        @JavascriptInterface
        public String getComments() {
            // The page receives an empty string if mData lacks a "data" string field or cannot be
            // read.
            String list = "";
            try {
                list = mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return list;
        }

        @JavascriptInterface
        public String getHeadComments() {

            return commentjson;
        }

        @JavascriptInterface
        public void addCommentTop(String commentId) {
            try {
                getComPositeDisposable().add(BaseModel.instance().addTopDataComment(commentId).subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(json);
                            int suc = jsonObject1.getInt("suc");
                            JSONObject jsonObject = JsonParser.filterData(json);
                            int topCount = jsonObject.getInt("topCount");
                            if (suc == 1) {
                                invokeJs("commentPraised", commentId,topCount);
                            }else{
                                ToastUtils.showToast("点赞失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast("点赞失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("点赞失败");
                    }

                }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @JavascriptInterface
        public void addCommentHeadTop() {
            try {
                getComPositeDisposable().add(BaseModel.instance().addTopDataComment(mParentId).subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(json);
                            int suc = jsonObject1.getInt("suc");
                            JSONObject jsonObject = JsonParser.filterData(json);
                            int topCount = jsonObject.getInt("topCount");
                            if (suc == 1) {
                                invokeJs("commentHeadPraised", mParentId,topCount);
                            }else {
                                ToastUtils.showToast("点赞失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast("点赞失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("点赞失败");
                    }
                }));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }
}
