/*
 * Shows the replies to one comment in a WebView built from a bundled template, while native code
 * does the fetching. Replies load page by page through Api.newListCommentReply using a shared Page
 * cursor. Each response is pushed into the page with setBody(json, isFirstPage), then counted and
 * reported to an optional listener. The template load and the first request run in parallel, so
 * both onPageFinished and the request callback push the latest data, and whichever finishes last
 * delivers it. The page calls back through the "java" interface to load more or to like a reply,
 * and native buttons open the reply composer or close the screen.
 */
package com.dornevex.mobileplus.ui.comment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.Api;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Comment;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.listener.CallBack;
import com.dornevex.mobileplus.ui.base.AddCancleZanCallback;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.handler.TopCommentHandler;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.JSTool;
import com.tj.tjbase.bean.Page;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_html_comment_reply)
public class HtmlCommentReplyFragment extends BaseFragment {

    @ViewInject(R.id.webView)
    private WebView webView;

    @ViewInject(R.id.refreshlayout)
    private SwipeRefreshLayout refreshlayout;

    @ViewInject(R.id.loading_layout)
    private LinearLayout loading_layout;



    /**
     * Guards the one-time data push in onPageFinished.
     */
    private boolean isFinished;

    /**
     * Id of the comment whose replies are shown; getData sends it as the id to query.
     */
    private String commentId;
    public static final String news_template_uri = "file:///android_asset/hb_recomt.html";

    private Content content;
    private JSBridgeInterface bridgeInterface;
    /**
     * Latest response serialized back to JSON. It stays null until a request succeeds, which makes
     * the page-finished push do nothing.
     */
    private String newjsonResult;
    private String hotjsonResult;
    private Content.Type type;

    @ViewInject(R.id.comment_bottom)
    private RelativeLayout comment_bottom;

    /**
     * Paging cursor shared by refresh, which resets it, and load-more, which advances it;
     * isFirstPage picks the flag passed to setBody.
     */
    Page page= new Page();
    private int reCommentTotal;

    /**
     * Keeps the values in the fields and in the arguments, from which onCreate restores them when
     * the system recreates the fragment; initView reads content directly.
     */
    public static HtmlCommentReplyFragment newInstance(String commentId,Content content){
        HtmlCommentReplyFragment fragment = new HtmlCommentReplyFragment();
        fragment.setcommentId(commentId);
        fragment.setContent(content);
        Bundle args = new Bundle();
        args.putString("commentId", commentId);
        args.putSerializable("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            commentId = args.getString("commentId");
            content = (Content) args.getSerializable("content");
        }
    }




    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // initView must run first so the bridge exists when the request callback pushes data; 1 is
        // the only orderFlag this class sends.
        getData(commentId, 1);
    }

    private void getData(String contentId, final int orderFlag) {
        // Shown for every request, including refresh and load-more; onFinished hides it again.
        loading_layout.setVisibility(View.VISIBLE);
        Api.newListCommentReply(contentId, orderFlag, page, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // An empty body is ignored and the page keeps what it showed.
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = JsonParser.filterData(result);
                        jsonObject.getJSONArray("list").length();
                        Log.e(TAG, "onSuccess: length" );
                        newjsonResult = jsonObject.toString();
                        // The first page is sent with true and later pages with false, so the page
                        // can tell a fresh list from a further page.
                        if(page.isFirstPage()){
                            //第一页
                            bridgeInterface.setData(newjsonResult,true);
                        }else{
                            bridgeInterface.setData(newjsonResult, false);
                        }
                        // Parses the same JSON again with Gson only to count items. reCommentTotal
                        // counts the replies of every page loaded so far: a second page with 3
                        // items after a first page of 10 reports 13.
                        CommentReplyBean commentReplyBean = new Gson().fromJson(newjsonResult, CommentReplyBean.class);
                        List<?> listBean = commentReplyBean.getList();
                        ContentCommentJsonBean contentCommentJsonBean = commentReplyBean.getContentCommentJson();
                        if(page.isFirstPage()){
                            reCommentTotal = 0;
                        }
                        if(listBean != null){
                            reCommentTotal += listBean.size();
                        }
                        if(mOnContentListener != null){
                            mOnContentListener.onContentData(reCommentTotal,contentCommentJsonBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops both the swipe spinner and the loading layout.
                refreshlayout.setRefreshing(false);
                loading_layout.setVisibility(View.GONE);
            }
        });
    }

    private void initView(){
        /**
         * 设置加载WebView
         */
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//开启页面执行 javascript 能力
        webSettings.setSupportZoom(false);// 是否支持页面缩放
        webSettings.setBuiltInZoomControls(false);  // 是否使用内置缩放机制
        webSettings.setDisplayZoomControls(false); // 是否显示缩放按钮
        webSettings.setUseWideViewPort(true);  //支持内容重新布局（wide viewport（宽视图））
        webSettings.setLoadWithOverviewMode(true); //内容缩放至屏幕大小
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        // The bridge is registered before loadUrl so the page can reach "java" as soon as its
        // script runs.
        bridgeInterface = new JSBridgeInterface(getLifecycleActivity(), webView);
        webView.addJavascriptInterface(bridgeInterface, "java");
        webView.loadUrl(news_template_uri);

        // content must be non-null here; newInstance sets it and onCreate restores it.
        if(content.isAllowComment()){
            comment_bottom.setVisibility(View.VISIBLE);
        }else{
            comment_bottom.setVisibility(View.GONE);
        }

        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the cursor makes the next response go to setBody with true.
                page.setFirstPage();
                getData(commentId, 1);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Detaches the bridge so the page can no longer reach this fragment after it is
            // destroyed.
            webView.removeJavascriptInterface("java");
            webView.stopLoading();
            webView.destroy();
        }
    }

    class JSBridgeInterface extends JSTool {
        /**
         * Filled from the fragment's content on the first onPageFinished.
         */
        private Content content;
        public void setContent(Content contentsBean){
            this.content = contentsBean;
        }
        public JSBridgeInterface(Activity activity, WebView web) {
            super(activity, web);
        }

        public void setData(String result,boolean flag) {
            if (result == null) {
                return;
            }
            // The JSON is inlined as a JavaScript literal: result {"list":[]} with flag true
            // becomes javascript:setBody({"list":[]},true). A null result sends nothing.
            webView.loadUrl("javascript:setBody(" + result + ","+flag+")");
        }

        //添加更多评论
        @JavascriptInterface
        public void addMoreReComment(){
            // Advances the shared cursor before requesting, so the response is judged by
            // page.isFirstPage after the advance. Posted to the UI thread because this method is
            // called from the bridge thread and getData shows the loading layout.
            webView.post(() -> {
                page.nextPage();
                getData(commentId,1);
            });
        }

        //点赞评论
        @JavascriptInterface
        public void clickCommentZanReply(String commentId) {
            // A null id from the page is ignored.
            if (commentId == null) {
                return;
            }
            Comment comment = new Comment();
            comment.setId(commentId);
            // TopCommentHandler decides whether this adds or cancels the like. Only an add marks
            // the reply on the page through changeToClicked, and topCount is not passed on.
            TopCommentHandler.handleTop(getComPositeDisposable(), comment,new AddCancleZanCallback(){
                @Override
                public void onComplete(boolean isAdd, int topCount) {
                    if(isAdd){
                        invokeJs("changeToClicked",commentId);
                    }
                }
            });
        }

        //回复评论
        @JavascriptInterface
        public void clickReComment(String commentId){

            if(!content.isAllowComment()){

            }
        }
    }

    /**
     * As in the list fragment, only the first onPageFinished acts.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!isFinished) {

                AlphaAnimation showAnimation = new AlphaAnimation(0.0f, 1.0f);
                showAnimation.setDuration(300);

            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isFinished) {

                AlphaAnimation dismissAnimation = new AlphaAnimation(1.0f, 0.0f);
                dismissAnimation.setDuration(500);


                String title = view.getTitle();

                // Gives the bridge its Content and pushes the latest data once as a first page. If
                // no response has arrived yet, setData returns without calling the page and the
                // request callback delivers it later.
                bridgeInterface.setContent(content);
                bridgeInterface.setData(newjsonResult,true);
            }

            isFinished = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    public void setcommentId(String commentId){
        this.commentId = commentId;
    }

    public void setContent(Content contentsBean){
        this.content = contentsBean;
    }


    @Event(2131362116)
    private void backClick(View view){
        getLifecycleActivity().finish();
    }

    @Event(R.id.btn_comment_publish_reply)
    private void backCommentClick(View view){
        if(content == null){
            return;
        }
        // Opens the reply composer for this comment with true as the last argument, where the
        // comment list screen passes false.
        OpenHandler.openCommentToReply(getLifecycleActivity(),content,commentId,true);
    }

    /**
     * Optional; getData checks it for null before reporting.
     */
    private OnContentListener mOnContentListener;

    public void setOnContentListener(OnContentListener mOnContentListener) {
        this.mOnContentListener = mOnContentListener;
    }

    interface OnContentListener{
        void onContentData(int total,ContentCommentJsonBean countBean);
    }
}
