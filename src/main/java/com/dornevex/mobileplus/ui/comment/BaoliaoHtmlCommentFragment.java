/*
 * Shows the comments for one Content inside a WebView that loads a bundled HTML page, with the
 * network work done in Java behind a JavaScript bridge named "java". onViewCreated configures the
 * WebView, registers JSBridgeInterface, and loads the list page. The page can call
 * getCommentRequest; the bridge fetches that page of comments, keeps the response in mData, and
 * then calls back renderComment or renderCommentReply, after which the page can pull the JSON
 * through getComments. setParams runs the page's setBody function to start a reload. It is called
 * on the first page finish, on pull-to-refresh, and on every CommentEvent. Likes go through
 * addCommentTop, which reports the new count back with commentPraised.
 */
package com.dornevex.mobileplus.ui.comment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.event.CommentEvent;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.JSTool;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class BaoliaoHtmlCommentFragment extends BaseFragment {
    public static final String baoliaoSinglehtml = "file:///android_asset/baoliao_comments/comment_single.html";
    /**
     * Asset page loaded into the WebView; setBody, renderComment and the other JavaScript names
     * the bridge calls must exist in it.
     */
    public static final String baoliaolisthtml = "file:///android_asset/baoliao_comments/comment_list.html";
    private JSBridgeInterface bridgeInterface;
    private WebView webView;
    private RelativeLayout comment_bottom;
    private TextView btn_comment_publish;
    private SmartRefreshLayout smartRefreshLayout;
    private static final String TAG = BaoliaoHtmlCommentFragment.class.getSimpleName();

    private static final String CONTENT_KEY = "Content";
    private static final String CID_KEY = "cid";
    private int cid;
    private Content content;
    /**
     * Becomes true after the first onPageFinished, so the setParams call made there runs only for
     * the initial load.
     */
    private boolean isFinished;
    private OnCommentTotalListener onCommentTotalListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_html_comment, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are always set by newInstance; when it was given no content, getInt falls back
        // to 0 and content is null, and the whole WebView setup below is skipped.
        cid = getArguments().getInt(CID_KEY);
        content = (Content) getArguments().getSerializable(CONTENT_KEY);
        if (content != null) {
            WebSettings webSettings = webView.getSettings();
            // JavaScript must be on for both the bridge calls and the javascript: URLs that
            // setParams loads.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDisplayZoomControls(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new MyWebViewClient());
            // The bridge is tied to the host activity and to this WebView, and it is exposed to
            // the page under the name "java".
            bridgeInterface = new JSBridgeInterface(getLifecycleActivity(), webView);
            webView.addJavascriptInterface(bridgeInterface, "java");
            // Loading is asynchronous, so the setParams call two lines down may run before the
            // page has defined setBody; onPageFinished repeats the call once the page is ready.
            webView.loadUrl(baoliaolisthtml);
            // Must be set before the page calls getCommentRequest or clickReComment, because both
            // read this content.
            bridgeInterface.setContent(content);
            bridgeInterface.setParams();

            // The bottom publish bar is shown only when the content allows comments.
            if (content.isAllowComment()) {
                comment_bottom.setVisibility(View.VISIBLE);
            } else {
                comment_bottom.setVisibility(View.GONE);
            }

            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Asks SmartRefreshLayout to end the refresh indicator after a 1000 ms delay,
                    // while setBody restarts the page's loading right away.
                    refreshLayout.finishRefresh(1000);
                    bridgeInterface.setParams();
                }
            });
            smartRefreshLayout.setEnableLoadMore(false);
        }

        // Lifecycle-bound to this fragment; every CommentEvent, for example after a comment is
        // published, makes the page reload, unless no content meant the bridge was never created.
        LiveEventBus
                .get(CommentEvent.Comment_EVENT, CommentEvent.class)
                .observe(this, new Observer<CommentEvent>() {
                    @Override
                    public void onChanged(@Nullable CommentEvent t) {
                        if (t != null && bridgeInterface != null) {
                            bridgeInterface.setParams();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The interface is removed and loading stopped before destroy, so the page cannot call
            // back into a dead fragment.
            webView.removeJavascriptInterface("java");
            webView.stopLoading();
            webView.destroy();
        }
    }

    private void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.refreshlayout);
        webView = view.findViewById(R.id.webView);
        comment_bottom = view.findViewById(R.id.comment_bottom);
        btn_comment_publish = view.findViewById(R.id.btn_comment_publish);
        btn_comment_publish.setOnClickListener(v -> {
            backCommentClick();
        });
    }

    private void backCommentClick() {
        // Without content there is nothing to comment on, so the tap is ignored.
        if (content == null) {
            return;
        }
        OpenHandler.openCommentPublish(getLifecycleActivity(), content, false);

    }

    /**
     * Always sets a Bundle, even when content is null, so getArguments in onViewCreated never
     * returns null for fragments made here.
     */
    public static BaoliaoHtmlCommentFragment newInstance(Content content) {
        BaoliaoHtmlCommentFragment fragment = new BaoliaoHtmlCommentFragment();
        Bundle args = new Bundle();
        if (content != null) {
            args.putInt(CID_KEY, content.getRealId());
            args.putSerializable(CONTENT_KEY, content);
        }
        fragment.setArguments(args);
        return fragment;
    }


    class MyWebViewClient extends WebViewClient {
        public MyWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!isFinished) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(300);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only the first page finish triggers setParams; later navigations within the WebView
            // do not.
            if (!isFinished) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0);
                alphaAnimation.setDuration(500);
                bridgeInterface.setParams();
            }
            isFinished = true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslError, SslError error) {
            // Any SSL error cancels the load instead of proceeding.
            sslError.cancel();
        }
    }

    class JSBridgeInterface extends JSTool {

        /**
         * Holds only the most recent comment response, whichever parent it was for; getComments
         * reads from it after renderComment or renderCommentReply is called.
         */
        private com.dornevex.mobileplus.utils.JSONObject mData;
        private Content content;

        public void setContent(Content content) {
            this.content = content;
        }


        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        public void setParams() {
            // Runs the page's setBody function through a javascript: URL on the fragment's
            // WebView.
            webView.loadUrl("javascript:setBody()");
        }


        @JavascriptInterface
        public void clickReComment(String parentId) {
            // Marks the shared content as commentable before opening the reply screen; the change
            // stays on the Content object this fragment holds.
            content.setIsAllowComment(true);
            OpenHandler.openCommentToReply(getLifecycleActivity(), content, parentId, false);
        }


        //-获取评论列表
        @JavascriptInterface
        public void getCommentRequest(int pageNo, int pageSize, String parentId) {

            // For example, pageNo 1, pageSize 20 and parentId "0" ask for the first 20 top-level
            // comments; the content id and type come from the bound content, and orderFlag is
            // fixed at 0.
            Map<String, Object> params = new HashMap<>();
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);
            params.put("parentId", parentId);
            params.put("contentId", content.getRealId());
            params.put("type", content.getContentType());
            params.put("orderFlag",0);

            // memberId is sent only for a logged-in user; anonymous requests leave it out.
            if (User.getInstance() != null && User.getInstance().isLogined()) {
                params.put("memberId", User.getInstance().getUserId());
            }
            // Added to the fragment's composite disposable so the request can be disposed along
            // with the fragment's other subscriptions.
            getComPositeDisposable().add(
                    BaseModel.instance().getCommentById(params).subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            // A response that fails to parse is logged, and the page is not told
                            // to render.
                            try {
                                mData = new com.dornevex.mobileplus.utils.JSONObject(s);
                                renderComment(parentId);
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
                    })
            );
        }


        public void renderComment(String parentId) {
            // TextUtils.equals tolerates null, so a null parentId falls into the reply branch;
            // only exactly "0" renders the top-level list.
            if (TextUtils.equals("0", parentId)) {
                invokeJs("renderComment");
            } else {
                invokeJs("renderCommentReply");
            }
        }

        @JavascriptInterface
        public String getComments() {
            try {
                // Returns the response's "data" field as a string, or an empty string when that
                // field cannot be read.
                return mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }


        @JavascriptInterface
        public void addCommentTop(String commentId) {

            try {
                getComPositeDisposable().add(
                        BaseModel.instance().addTopDataComment(commentId).subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                try {
                                    com.dornevex.mobileplus.utils.JSONObject jsonObject = new com.dornevex.mobileplus.utils.JSONObject(s);
                                    // Both fields are read before suc is checked, so a response
                                    // that lacks topCount lands in the catch and shows the failure
                                    // toast even if suc is 1.
                                    int suc = jsonObject.getInt("suc");
                                    com.dornevex.mobileplus.utils.JSONObject object = JsonParser.filterData(s);
                                    int topCount = object.getInt("topCount");

                                    if (suc == 1) {
                                        // Passes the liked comment's id and its new like count to
                                        // the page.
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
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastUtils.showToast("点赞失败");
                            }
                        })
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    interface OnCommentTotalListener {
        void onCommentTotal(int total);
    }

    public void setOnCommentTotalListener(OnCommentTotalListener onCommentTotalListener) {
        this.onCommentTotalListener = onCommentTotalListener;
    }

}
