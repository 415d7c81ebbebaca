/*
 * Shows a comment list drawn by a bundled HTML page in a WebView, with Java acting as its data
 * source through a bridge registered as "java". The page is loaded from assets, and when it first
 * finishes loading, javascript:setBody() is run. Through the bridge the page then asks for a page
 * of comments; the response is kept in mData and the page is told to render it, after which it
 * pulls the JSON back with getComments. Likes, replying and opening a reply thread also go through
 * the bridge, and the last two only run when the content allows comments. onDestroy unregisters
 * the bridge and destroys the WebView.
 */
package com.dornevex.mobileplus.ui.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Comment;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.JSTool;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class HtmlCommentFirstFragment extends JBaseFragment {
    /**
     * The local template page; all rendering logic lives in it, not in this class.
     */
    public String base_template_uri = "file:///android_asset/comment/comment_list.html";

    private Content mContent;

    private CommentBean commentBean;

    private WebView webView;
    private static final String EXTRA_COMMENT = "commentBean";
    private JSBridgeInterface bridgeInterface;
    /**
     * Set true after the first onPageFinished and never reset, so setBody is sent only once even
     * if the page loads again.
     */
    private boolean isFinished = false;

    /**
     * Putting the Content in the arguments lets it survive fragment recreation, so the fragment
     * must be built through this factory for getArguments() to be non-null.
     */
    public static HtmlCommentFirstFragment newInstance(Content commentBean) {
        HtmlCommentFirstFragment detailFragment = new HtmlCommentFirstFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_COMMENT, commentBean);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    protected void initEventAndData() {
        // Looked up here because initView sets its visibility before initComment runs.
        comment_bottom = findViewById(R.id.comment_bottom);
        mContent = (Content) getArguments().getSerializable(EXTRA_COMMENT);
        webView = findViewById(R.id.webView);
        if (mContent != null) {
            //传递对象
            commentBean = new CommentBean(mContent.getContentId(), mContent
                    .getRealId(), mContent.getContentType(), mContent.getFromFlag(), 0, mContent.getTitle(), "");
        }
        initView();
        initComment();
    }

    private void initView() {
        WebSettings webSettings = webView.getSettings();
        // 不保存密码
        webSettings.setSavePassword(false);
        // Needed for the template's scripts and for the page to reach the "java" bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // c.如果访问的页面中有可放大的元素,而页面本身太大,则需要缩小屏幕
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        bridgeInterface = new JSBridgeInterface(getLifecycleActivity(), webView);
        // The name must match the one removed in onDestroy, and it is the global object the page
        // calls.
        webView.addJavascriptInterface(bridgeInterface, "java");
        // Loading is asynchronous, so setBody waits for onPageFinished instead of running here.
        webView.loadUrl(base_template_uri);
        // Hidden when Content is missing or comments are disabled; bottomCommentClick relies on
        // this rather than checking the flag itself.
        if (mContent != null && mContent.isAllowComment()) {
            comment_bottom.setVisibility(View.VISIBLE);
        } else {
            comment_bottom.setVisibility(View.GONE);
        }
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!isFinished) {
                Animation anim = new AlphaAnimation(0, 1);
                anim.setDuration(300);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 首次加载完成后向页面传递参数
            if (!isFinished) {
                Animation anim = new AlphaAnimation(1, 0);
                anim.setDuration(500);
                // Runs once the document exists, so the page's setBody function is defined when it
                // is called.
                bridgeInterface.setParams();
            }
            isFinished = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default WebViewClient handling cancels the load on an SSL error.
            super.onReceivedSslError(view, handler, error);
        }
    }

    class JSBridgeInterface extends JSTool {
        /**
         * Only the latest comment response is kept; each one replaces the previous, and
         * getComments reads whatever arrived last.
         */
        private JSONObject mData;

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        public void setParams() {
            webView.loadUrl("javascript:setBody()");
        }

        /**
         * Bridge methods are called on a WebView thread rather than the main thread.
         */
        @JavascriptInterface
        public void clickReComment(String commentId) {
            if (mContent != null && mContent.isAllowComment()) {
                OpenHandler.openCommentToReply(mContext, mContent, commentId, false);
            }
        }

        @JavascriptInterface
        public void clickSeeReComment(String commentId, String commentJson) {
            // A logged-out user is sent to login and no reply screen opens; the user must tap
            // again afterwards.
            if (mContent == null || !mContent.isAllowComment()) return;
            if (!User.isAlreadyLogined()) {
                TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
                return;
            }
            Intent intent = new Intent(mContext, HtmlCommentSecondActivity.class);
            intent.putExtra("commentId", commentId);
            intent.putExtra("commentjson", commentJson);
            intent.putExtra("commentBean", mContent);
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        public void getCommentRequest(int pageNo, int pageSize, String parentId) {
            // Room for the six possible keys; memberId is added only for a logged-in user.
            Map<String, Object> params = new HashMap<>(6);
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            params.put("parentId", parentId);
            params.put("contentId", mContent.getRealId());
            params.put("type", mContent.getContentType());
            params.put("orderFlag", 0);
            if (User.getInstance() != null && User.getInstance().isLogined()) {
                params.put("memberId", User.getInstance().getUserId());
            }
            //拉取评论
            getComPositeDisposable().add(BaseModel.instance()
                    .getCommentById(params)
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String t) {
                            try {
                                mData = new JSONObject(t);
                                // The parentId is passed through: for example "0" leads to
                                // renderComment, and "15" leads to renderCommentReply.
                                renderComment(parentId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        }

        public void renderComment(String parentId) {
            // TextUtils.equals treats null safely, so a null parentId takes the reply branch.
            if (TextUtils.equals("0", parentId)) {
                invokeJs("renderComment");
            } else {
                invokeJs("renderCommentReply");
            }
        }

        @JavascriptInterface
        public String getComments() {
            try {
                // mData must already hold a response; an empty string is returned only when "data"
                // cannot be read.
                return mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        @JavascriptInterface
        public void addCommentTop(final String commentId) {
            try {
                getComPositeDisposable().add(BaseModel.instance()
                        .addTopDataComment(commentId)
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String t) {
                                try {
                                    JSONObject json = new JSONObject(t);
                                    int suc = json.getInt("suc");
                                    // Read before suc is checked, so a response without topCount
                                    // throws and reaches the catch, which shows the same failure
                                    // toast.
                                    int topCount = JsonParser.filterData(t).getInt("topCount");
                                    if (suc == 1) {
                                        // For example suc 1 and topCount 8 make the page update
                                        // that comment's count to 8.
                                        invokeJs("commentPraised", commentId, topCount);
                                    } else {
                                        ToastUtils.showToast("点赞失败");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast("点赞失败");
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                ToastUtils.showToast("点赞失败");
                            }
                        }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private RelativeLayout comment_bottom;
    private View btn_comment_publish;//评论

    /**
     * Builds a Comment holding only the id, or returns null for a null or empty id.
     */
    public Comment getCommentById(String commentId) {
        if (TextUtils.isEmpty(commentId)) {
            return null;
        } else {
            Comment comment = new Comment();
            comment.setId(commentId);
            return comment;
        }
    }

    private void initComment() {
        comment_bottom = findViewById(R.id.comment_bottom);
        //评论
        btn_comment_publish = findViewById(R.id.btn_comment_publish);
        btn_comment_publish.setOnClickListener(v -> bottomCommentClick());
    }

    private void bottomCommentClick() {
        if (mContent == null) return;
        // Unlike the activity's handler, this does not check isAllowComment, because the bar is
        // hidden when comments are not allowed.
        OpenHandler.openCommentPublish(getLifecycleActivity(), mContent, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if the view was never initialised; the bridge is removed before destroy so the page
        // cannot call in during teardown.
        if (webView != null) {
            webView.removeJavascriptInterface("java");
            webView.stopLoading();
            webView.destroy();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_comment_first_layout;
    }
}
