/*
 * Shows a live room's comments inside a WebView that loads a bundled HTML template and exposes a
 * bridge object to it under the name "java". When a page finishes loading, the fragment calls the
 * page's setBody function, and pull-to-refresh calls it again. getCommentRequest can be called
 * from the page; it fetches comments, keeps the response in mData and calls the page's
 * renderComment or renderCommentReply function, which then reads the data back through
 * getComments. Likes, comment and reply screens, and audio clips are started from the page through
 * other bridge methods, and the shared page object holds the paging position.
 */
package com.dornevex.mobileplus.ui.liveroom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Comment;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.AddCancleZanCallback;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.handler.TopCommentHandler;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.JSTool;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.ViewInject;

/**
 * The fragment must be created through newInstance so that cid, type, styleType and content are
 * set before the view exists, because getCommentRequest calls type.value().
 */
public class LiveRoomCommentFragment extends BaseFragment {

    /**
     * initView loads this template, and the bridge calls setBody, renderComment and the page's
     * other functions inside it.
     */
    public static final String news_template_uri = "file:///android_asset/live1.html";
    public static final String news_template_uri2 = "file:///android_asset/live2.html";
    public static final String news_template_uri3 = "file:///android_asset/live3.html";

    @ViewInject(R.id.webView)
    private WebView webView;
    private Content content;


    private JSBridgeInterface bridgeInterface;


    /**
     * Paging state shared by the bridge: getCommentRequest reads pageNo and pageSize from it, and
     * onClickMoreComment advances it.
     */
    private Page page = new Page();
    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;
    private AudioManager mAudioManager;

    private int styleType;
    private int cid;
    private Content.Type type;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_room_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    /**
     * news must be non-null. cid comes from getRealId, a null getType becomes NEWS in setType, and
     * the int argument becomes styleType.
     */
    public static LiveRoomCommentFragment newInstance(final Content news, int type) {
        LiveRoomCommentFragment fragment = new LiveRoomCommentFragment();
        fragment.setCid(news.getRealId());
        fragment.setType(news.getType());
        fragment.setStyleType(type);
        fragment.setContent(news);
        return fragment;
    }

    private MediaPlayer mediaPlayer;

    /**
     * The settings are applied and the bridge is registered before loadUrl, because WebView only
     * exposes an injected object to pages loaded after addJavascriptInterface.
     */
    private void initView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        bridgeInterface = new JSBridgeInterface(getLifecycleActivity(), webView);
        // content is also set again in onPageFinished, so the bridge holds the fragment's Content
        // reference on every load.
        bridgeInterface.setContent(content);
        webView.addJavascriptInterface(bridgeInterface, "java");
        webView.loadUrl(news_template_uri);
        // The AudioManager is used only to abandon audio focus when a clip finishes.
        mAudioManager = (AudioManager) getLifecycleActivity().getSystemService(Context.AUDIO_SERVICE);


        // 设置下拉刷新回调
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The indicator closes after a fixed one second whatever the page does, and
                // setParams calls setBody again to reload the list.
                refreshlayout.finishRefresh(1000);
                page = new Page();
                bridgeInterface.setParams();
            }
        });


        // true为上拉加载更多
        mRefreshLayout.setEnableLoadMore(false);


    }

    class JSBridgeInterface extends JSTool {
        private Content content;

        public void setContent(Content content) {
            this.content = content;
        }

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        /**
         * Calls setBody with no argument, whereas setData passes comment JSON.
         */
        public void setParams() {
            webView.loadUrl("javascript:setBody()");
        }

        //初始化评论数据
        public void setData(String data) {
            if (data == null) return;
            // data is pasted into the javascript: URL as is, so it must be a valid JavaScript
            // expression, such as JSON object text.
            webView.loadUrl("javascript:setBody(" + data + ")");
        }

        //点击加载更多
        @JavascriptInterface
        public void onClickMoreComment() {
            // Only the counter moves here. The next getCommentRequest sends the new pageNo.
            page.nextPage();
        }

        //点赞
        @JavascriptInterface
        public void onClickTopComment(String commentId, int isTop) {
            if (commentId == null) return;
            Comment comment = new Comment();
            comment.setId(commentId);
            // The request is tied to the fragment's composite disposable. Only a successful result
            // calls the page's setCommentTop with the new count, and a failure sends nothing back
            // to the page.
            TopCommentHandler.handleTop(getComPositeDisposable(), comment, new AddCancleZanCallback() {
                @Override
                public void onComplete(boolean isOk, int topCount) {
                    if (isOk) {
                        setCommentTop(commentId, topCount);
                    }
                }
            });
        }

        public void setCommentTop(String commentId, int topCount) {
            invokeJs("setCommentTop", commentId, topCount);
        }

        //点击评论(动态传入评论Id)
        @JavascriptInterface
        public void onClickComment(String commentId, int index, int commentCount) {

            // Passes the fragment's Content together with the page's commentId, index and
            // commentCount, unchanged.
            OpenHandler.openCommentPublish(context, content, commentId, index, commentCount);
        }

        //点击评论中的音频图标 (当前音频url)
        @JavascriptInterface
        public void onClickAudio(String url) {
            // One player is reused across clicks. It is created lazily here and set to null after
            // completion, so the next click after a finished clip builds a new one.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // A playing clip is reset first because MediaPlayer accepts setDataSource only in its
            // idle state.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
            }
            try {
                mediaPlayer.setDataSource(url);
                // prepare() is synchronous, so for a remote url this call waits until the stream
                // is ready.
                mediaPlayer.prepare();
                mediaPlayer.start();
                // On completion the player is released and the field cleared. onDestroy releases
                // any player still held.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (mp != null) {
                            mp.release();
                            mAudioManager.abandonAudioFocus(listener);
                            mediaPlayer = null;
                        }

                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.reset();
            }

        }

        /**
         * Passed to abandonAudioFocus, and its callback ignores focus changes.
         */
        private AudioManager.OnAudioFocusChangeListener listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };


        //评论回复(动态传入评论Id)
        @JavascriptInterface
        public void clickReComment(String commentId) {
            // This changes the same Content object the fragment holds, so the reply screen and
            // later calls see comments as allowed.
            content.setIsAllowComment(true);
            OpenHandler.openCommentToReply(context, content, commentId, false);
        }

        //请求评论数据 (父评论Id)
        @JavascriptInterface
        public void getCommentRequest(int newsId, int cid, String pid) {
            Map<String, Object> params = new HashMap<>();
            params.put("contentId", LiveRoomCommentFragment.this.cid);
            params.put("type", type.value());
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            params.put("parentId", pid);
            params.put("orderFlag", 0);
            // memberId is sent only when a user instance exists and is logged in.
            if (User.getInstance() != null && User.getInstance().isLogined()) {
                params.put("memberId", User.getInstance().getUserId());
            }

            Map<String, String> requestParams = new HashMap<>();
            getComPositeDisposable().add(BaseModel.instance().getCommentById(params)
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            try {
                                // The whole response replaces the previous one, and the page pulls
                                // its data member through getComments after the render call below.
                                mData = new JSONObject(s);
                                renderComment(pid);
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
                            // Stops both indicators when the stream completes. The null check
                            // covers the case where the view is already gone.
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }

                        }
                    }));


        }


        public void renderComment(String pid) {
            // For example, pid "0" calls renderComment for the top-level list, and any other
            // value, including null, calls renderCommentReply.
            if (TextUtils.equals("0", pid)) {
                JSBridgeInterface.this.invokeJs("renderComment");
            } else {
                JSBridgeInterface.this.invokeJs("renderCommentReply");
            }
        }

        /**
         * Holds the last parsed comment response and is replaced by each successful
         * getCommentRequest.
         */
        private JSONObject mData;

        @JavascriptInterface
        public String getComments() {

            try {
                // Returns the "data" member as text, and if reading it throws JSONException the
                // page receives an empty string.
                return mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        // 点赞操作
        @JavascriptInterface
        public void addCommentTop(String commentId) {
            try {
                getComPositeDisposable().add(BaseModel.instance().addTopDataComment(commentId).subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Both fields must parse. Any exception shows the same failure toast
                            // as a suc other than 1, and only suc == 1 sends commentId and
                            // topCount to commentPraised.
                            int suc = (jsonObject.getInt("suc"));
                            int topCount = (JsonParser.filterData(s).getInt("topCount"));
                            if (suc == 1) {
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
                }));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Every finished load sets the content again and calls setBody, which is how the first comment
     * load begins.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            bridgeInterface.setContent(content);
            bridgeInterface.setParams();
        }

    }

    /**
     * A null type falls back to NEWS so that getCommentRequest always has a type value to send.
     */
    private void setType(Content.Type type) {
        if (type != null) {
            this.type = type;
        } else {
            this.type = Content.Type.NEWS;
        }
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bridge is detached from the WebView, and the audio player is released if one
        // remains.
        if (webView != null) {
            webView.removeJavascriptInterface("java");
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
