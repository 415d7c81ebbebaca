/*
 * Shows a content item's comment list in a WebView built from a bundled HTML template, and links
 * that page to native code. newInstance packs the Content and its real id into the arguments.
 * onViewCreated reads them back and, only when a Content is present, sets up the WebView,
 * pull-to-refresh and comment bar. Native code drives the page by calling setBody(). The page then
 * calls back through the "java" interface to request a page of comments; the result is fetched,
 * kept in mData, announced to the page with a render call, and pulled by the page through
 * getComments(). Publish and reply actions open native screens through OpenHandler, and a
 * CommentEvent on the event bus reloads the list.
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

public class HtmlCommentFragment extends BaseFragment {
    private final static String TAG = HtmlCommentFragment.class.getSimpleName();
    private WebView webView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Set after the first onPageFinished, so the page client's setBody() push runs only once and
     * not on later page loads in this WebView.
     */
    private boolean isFinished;
    /**
     * Asset template loaded into the WebView; its script must define setBody, renderComment,
     * renderCommentReply and commentPraised, because the bridge calls them by name.
     */
    public static final String news_template_uri = "file:///android_asset/video_comments/hb_comment.html";
    private static final String CONTENT_KEY = "Content";
    private static final String CID_KEY = "cid";
    private int cid;
    private Content content;
    private RelativeLayout comment_bottom;
    private TextView btn_comment_publish;
    /**
     * Created only when a Content argument exists; the refresh, page-finish and event-bus paths
     * all reload through it.
     */
    private JSBridgeInterface bridgeInterface;

    private OnCommentTotalListener onCommentTotalListener;

    /**
     * @return 实例fragment
     */
    public static com.dornevex.mobileplus.ui.comment.HtmlCommentFragment newInstance(Content contentsBean) {
        com.dornevex.mobileplus.ui.comment.HtmlCommentFragment fragment = new com.dornevex.mobileplus.ui.comment.HtmlCommentFragment();

        Bundle args = new Bundle();
        // With a null Content the Bundle stays empty, so onViewCreated reads cid as 0 and content
        // as null and skips all WebView setup.
        if (contentsBean != null) {
            args.putInt(CID_KEY, contentsBean.getRealId());
            args.putSerializable(CONTENT_KEY, contentsBean);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public HtmlCommentFragment(){

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_html_comment, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Relies on newInstance having set arguments; a fragment made with only the no-arg
        // constructor has none.
        cid = getArguments().getInt(CID_KEY);
        content = (Content) getArguments().getSerializable(CONTENT_KEY);

        if (content != null) {
            WebSettings webSettings = webView.getSettings();
            // JavaScript must be on both for the template's own script and for the page's calls
            // into the "java" bridge.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDisplayZoomControls(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new MyWebViewClient());
            bridgeInterface = new JSBridgeInterface(getLifecycleActivity(), webView);
            // Exposes the bridge's @JavascriptInterface methods to the page under the global name
            // "java"; onDestroy removes it again.
            webView.addJavascriptInterface(bridgeInterface, "java");
            webView.loadUrl(news_template_uri);

            // Content must be on the bridge before the page calls getCommentRequest or
            // clickReComment, which both read it. This setParams call runs right after loadUrl,
            // before the template has finished loading, and onPageFinished sends setBody() once
            // more after the first load.
            bridgeInterface.setContent(content);
            bridgeInterface.setParams();

            if(content.isAllowComment()){
                comment_bottom.setVisibility(View.VISIBLE);
            }else{
                comment_bottom.setVisibility(View.GONE);
            }

            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // The spinner closes on a fixed one-second delay rather than when data
                    // returns; setParams asks the page to start its own reload.
                    refreshLayout.finishRefresh(1000);
                    bridgeInterface.setParams();
                }
            });
            smartRefreshLayout.setEnableLoadMore(false);
        }

        // Bound to the view's lifecycle, so delivery stops when the view is destroyed;
        // every non-null CommentEvent triggers a reload of the page when the bridge exists.
        LiveEventBus.get(CommentEvent.Comment_EVENT, CommentEvent.class).observe(getViewLifecycleOwner(), new Observer<CommentEvent>() {
            @Override
            public void onChanged(CommentEvent light) {
                if (light != null && bridgeInterface != null) {
                    bridgeInterface.setParams();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Detaches the bridge so the page can no longer call into this fragment after it is
            // destroyed.
            webView.removeJavascriptInterface("java");
            webView.stopLoading();
            webView.destroy();
        }
    }

    private void initView(View view){
        smartRefreshLayout = view.findViewById(R.id.refreshlayout);
        webView = (WebView) view.findViewById(R.id.webView);
        comment_bottom = view.findViewById(R.id.comment_bottom);
        btn_comment_publish = view.findViewById(R.id.btn_comment_publish);
        btn_comment_publish.setOnClickListener(v -> backCommentClick());
    }

    private void backCommentClick(){
        // Without a Content there is nothing to comment on, so the tap does nothing.
        if(content == null){
            return;
        }
        OpenHandler.openCommentPublish(getLifecycleActivity(), content, false);
    }

    public void setOnCommentTotalListener(OnCommentTotalListener onCommentTotalListener) {
        this.onCommentTotalListener = onCommentTotalListener;
    }

    /**
     * Only onPageFinished affects the page: on the first finish it pushes setBody() and then sets
     * isFinished, so later loads do not trigger it again.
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

                bridgeInterface.setParams();
            }

            isFinished = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    class JSBridgeInterface extends JSTool {

        /**
         * Holds the latest comment response and is overwritten by every request, so getComments
         * returns whatever arrived last, whether a top-level page or a reply page.
         */
        private JSONObject mData;
        private Content content;

        public void setContent(Content contentsBean) {
            this.content = contentsBean;
        }

        public JSBridgeInterface(Activity activity, WebView web) {
            super(activity, web);
        }

        public void setParams() {
            // Calls the template's setBody() with no arguments; the page then asks for its data
            // through getCommentRequest.
            webView.loadUrl("javascript:setBody()");
        }

        @JavascriptInterface
        public void clickReComment(String commentID){
            // Sets the flag on the same Content object the fragment holds, because the fragment
            // passed its own reference to setContent, then opens the reply screen for commentID.
            content.setIsAllowComment(true);
            OpenHandler.openCommentToReply(getLifecycleActivity(),content,commentID,false);
        }

        @JavascriptInterface
        public void getCommentRequest(int pageNo,int pageSize,String parentId){
            // Example: a logged-in user's call with pageNo 1, pageSize 10 and parentId "0" sends
            // those three, plus contentId, type, orderFlag 0 and memberId; for a guest memberId is
            // left out.
            final Map<String,Object> map = new HashMap<>();
            map.put("pageNo",pageNo);
            map.put("pageSize",pageSize);
            map.put("parentId",parentId);
            map.put("contentId",content.getRealId());
            map.put("type",content.getContentType());
            map.put("orderFlag",0);
            if (User.getInstance() != null && User.getInstance().isLogined()) {
                map.put("memberId", User.getInstance().getUserId());
            }
            // The subscription goes into the composite disposable from getComPositeDisposable. A
            // parse failure is only printed, and the page then gets no render call.
            getComPositeDisposable().add(BaseModel.instance().getCommentById(map).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String result) {
                    try {
                        mData = new JSONObject(result);
                        renderComment(parentId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable ex) {
                    super.onError(ex);
                }
            }));
        }

        public void renderComment(String parentID){
            // parentId "0" marks the top-level list and calls renderComment; any other id,
            // including null, calls renderCommentReply. Either way the page reads the data back
            // through getComments.
            if (TextUtils.equals("0",parentID)){
                invokeJs("renderComment");
            }else {
                invokeJs("renderCommentReply");
            }
        }

        @JavascriptInterface
        public String getComments() {
            try {
                // Returns the "data" field of the last response as a string; a JSONException
                // yields an empty string.
                return mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }

        @JavascriptInterface
        public void addCommentTop(final String commentID) {
            try {
                getComPositeDisposable().add(BaseModel.instance().addTopDataComment(commentID).subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // suc comes from the raw response, while topCount comes from the part
                            // JsonParser.filterData extracts. topCount is read before suc is
                            // checked, so a response without it lands in the catch and shows the
                            // same failure toast.
                            int suc = object.getInt("suc");
                            JSONObject jsonObject = JsonParser.filterData(result);
                            int topCount = jsonObject.getInt("topCount");
                            if (suc == 1) {
                                // Example: a success for comment "42" with topCount 5 passes "42"
                                // and 5 to the page's commentPraised.
                                invokeJs("commentPraised",commentID,topCount);
                            } else {
                                ToastUtils.showToast("点赞失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast("点赞失败");
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        ToastUtils.showToast("点赞失败");
                    }
                }));
            } catch (Exception e) {
                // Catches anything thrown while building or subscribing the request; the page then
                // gets no answer.
                e.printStackTrace();
            }
        }
    }

    interface OnCommentTotalListener {
        void onCommentTotal(int count);
    }
}
