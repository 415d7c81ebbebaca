/*
 * Shows the detail page of one practice activity, identified by the id and title passed in the
 * launching intent. On start the screen wires up its views, then fires three independent requests
 * (the activity detail, the praise state and the first page of comments), and each result fills
 * its own section when it arrives. Once loaded, the detail bean is shared by the refresh, share,
 * comment navigation and rule WebView code; the WebView loads a local HTML template once and
 * receives the introduce HTML through a JavaScript bridge. Submitting a star rating or receiving a
 * login event reloads the detail without the loading overlay.
 */
package com.dornevex.mobileplus.ui.practice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.Top;
import com.dornevex.mobileplus.event.LoginEvent;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.comment.HtmlCommentFirstActivity;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.handler.TopHandler;
import com.dornevex.mobileplus.ui.practice.adapter.PracticeActivityElegantAdapter;
import com.dornevex.mobileplus.ui.practice.adapter.PracticeDetailCommentAdapter;
import com.dornevex.mobileplus.ui.practice.bean.PracticeActDetailBean;
import com.dornevex.mobileplus.ui.practice.bean.PracticeActivityElegantBean;
import com.dornevex.mobileplus.ui.practice.bean.PracticeCommentBean;
import com.dornevex.mobileplus.ui.user.UserLoginActivity;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.JSToolX5;
import com.dornevex.mobileplus.utils.NetUtils;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.mvp.library.net.HttpResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.ratingstar.AndRatingBar;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 文化实践活动详情页
 */

public class PracticeNewsDetailActivity extends JBaseActivity {

    /**
     * Local asset page loaded into the rule WebView; the activity's introduce HTML is pushed into
     * it after it finishes loading.
     */
    public static final String huodong_template_uri = "file:///android_asset/web_box.html";
    private int mDetailId;
    private String mDetailTitle;

    private PracticeActDetailBean mDetailBean;

    /**
     * Set once the template page has finished loading; it keeps refreshDetailView from reloading
     * the template and onPageFinished from injecting the HTML a second time.
     */
    private boolean isFinished = false;

    private EmptyLayout mViewLoading;
    private WrapToolbar mToolbar;
    private ImageView mTopImage;
    private TextView mTextTime;
    private TextView mTextQualification;
    private TextView mTextUserCount;
    private TextView mTextLocation;
    private TextView mTextBelongTo;
    private TextView mTextRule;
    private WebView mWebViewRule;
    private View mViewEvaluateParent;
    private AndRatingBar mAndRatingBar;
    private View mBtnEvaluate;
    private JSBridgeInterface mJSBridgeInterface;

    private View mViewComment;
    private TextView mTextCommentCount;
    private View mViewPraise;
    private ImageView mImgPraise;
    private TextView mTextPraise;
    private View mViewCommentList;
    private RecyclerView mCommentRecycler;
    private TextView mBtnCommentMore;
    private View mViewCommentEmpty;

    private View mViewRelateDraft;
    private RecyclerView mRecyclerRelateDraft;
    private View mBtnRelateDraftMore;

    /**
     * Time of the last accepted evaluate click, in epoch milliseconds, used to ignore repeated
     * taps within three seconds.
     */
    private long mClickTime;


    /**
     * The extra keys written here are the ones initEventAndData reads back, so they must stay in
     * step with it.
     */
    public static void launchPracticeNewsDetailActivity(Context context, int id, String title) {
        Intent intent = new Intent(context, PracticeNewsDetailActivity.class);
        intent.putExtra("key_detail_id", id);
        intent.putExtra("key_detail_title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_practice_news_detail_layout;
    }

    @Override
    protected void initEventAndData() {
        // A missing id extra falls back to -1, which is then sent as the id in every request.
        mDetailId = getIntent().getIntExtra("key_detail_id", -1);
        mDetailTitle = getIntent().getStringExtra("key_detail_title");

        // Views must be bound before any request starts, because every response callback writes
        // straight into these fields.
        initView();

        loadPracticeDetailData(true);

        initPracticeTopState();

        loadPracticeCommentList();

        // Registered last and unregistered in onDestroy, so LoginEvent reloads only reach a live
        // screen.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setMainTitle(mDetailTitle);
        mToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                shareBtnClick();
            }
        });

        mViewLoading = findViewById(R.id.practice_news_loading);
        mViewLoading.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                loadPracticeDetailData(true);
            }
        });

        mTopImage = findViewById(R.id.practice_detail_top_img);
        mTextTime = findViewById(R.id.practice_detail_time);
        mTextQualification = findViewById(R.id.practice_detail_qualification);
        mTextUserCount = findViewById(R.id.practice_detail_user_count);
        mTextLocation = findViewById(R.id.practice_detail_location);
        mTextBelongTo = findViewById(R.id.practice_detail_belong_to);
        mTextRule = findViewById(R.id.practice_detail_rule_txt);

        mViewComment = findViewById(R.id.practice_comment_parent);
        mTextCommentCount = findViewById(R.id.practice_comment_count);
        mViewPraise = findViewById(R.id.practice_praise_parent);
        mImgPraise = findViewById(R.id.practice_praise_img);
        mTextPraise = findViewById(R.id.practice_praise_text);

        mViewEvaluateParent = findViewById(R.id.rating_ratingbar_parent);
        mAndRatingBar = findViewById(R.id.rating_ratingbar);
        // Starts editable; refreshDetailView later locks the bar when the detail says the user has
        // already rated.
        mAndRatingBar.setIsIndicator(false);
        mAndRatingBar.setOnRatingChangeListener(new AndRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(AndRatingBar ratingBar, float rating, boolean fromUser) {
                // Keeps a user-chosen rating from dropping to zero, so the smallest value
                // evaluatePractice can submit is one star.
                if (fromUser && rating == 0) {
                    mAndRatingBar.setRating(1);
                }
            }
        });
        mBtnEvaluate = findViewById(R.id.practice_detail_btn_evaluate);
        mBtnEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check comes before the throttle, so a logged-out tap never updates
                // mClickTime and never counts toward the three-second window.
                if (!User.getInstance().isLogined()) {
                    ToastUtils.showToast("请先登录");
                    Intent intent = new Intent(PracticeNewsDetailActivity.this, UserLoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return;
                }
                long currentTime = System.currentTimeMillis();
                // Example: an accepted tap at 10000 ms stores 10000; a tap at 12500 ms is ignored
                // (2500 < 3000), while one at 13000 ms is accepted.
                if (currentTime - mClickTime < 3000) {
                    return;
                }
                mClickTime = currentTime;
                evaluatePractice();
            }
        });

        mViewCommentList = findViewById(R.id.practice_comment_list_view);
        mCommentRecycler = findViewById(R.id.practice_comment_recycler);
        mBtnCommentMore = findViewById(R.id.txt_comment_more);
        mViewCommentEmpty = findViewById(R.id.practice_comment_empty);

        mViewRelateDraft = findViewById(R.id.practice_relate_draft_view);
        mBtnRelateDraftMore = findViewById(R.id.practice_relate_draft_more);
        mRecyclerRelateDraft = findViewById(R.id.practice_relate_draft_recycler);

        mWebViewRule = findViewById(R.id.practice_web_view_rule);
        WebSettings webSettings = mWebViewRule.getSettings();
        mWebViewRule.setWebViewClient(new MyWebViewClient());

        // JavaScript must be on, because the template page pulls its body text through the bridge
        // registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        mJSBridgeInterface = new JSBridgeInterface(this, mWebViewRule);
        // Page script reaches JSBridgeInterface under the name "java"; only its
        // @JavascriptInterface methods are callable from the page.
        mWebViewRule.addJavascriptInterface(mJSBridgeInterface, "java");

    }

    private void refreshDetailView() {
        // Reached with a null bean only when called directly; the network path calls it after
        // checking the data is non-null.
        if (mDetailBean == null) {
            mViewLoading.setEmptyStatus(6);
            return;
        }
        mViewLoading.hideAllView();

        // Replaces the title passed in the intent with the name returned by the server.
        mToolbar.setMainTitle(mDetailBean.getName());

        GlideUtils.loaderGifORImage(getApplicationContext(), mDetailBean.getBigPicUrl(), mTopImage);

        mTextTime.setText("报名时间：" + getShowTimeStr(mDetailBean.getApplyStartTime(), mDetailBean.getApplyEndTime()));
        mTextQualification.setText("报名资格：" + mDetailBean.getApplyEntity());
        mTextUserCount.setText("报名人数：" + mDetailBean.getApplyNum());
        mTextLocation.setText("活动位置：" + mDetailBean.getActLocation());
        mTextBelongTo.setText("所属部门：" + mDetailBean.getActDeptName());
        mTextRule.setText(mDetailBean.getIntroduceText());
        // The template is loaded only on the first refresh; later refreshes after a rating or
        // login keep the HTML injected at that first load.
        if (!isFinished) {
            mWebViewRule.loadUrl(huodong_template_uri);
        }

        mViewEvaluateParent.setVisibility(mDetailBean.isSupportEvaStar() ? View.VISIBLE : View.GONE);
        //1是评价过
        if (mDetailBean.getEvaStatus() == 1) {
            mBtnEvaluate.setVisibility(View.INVISIBLE);
            // Once the server reports a rating, the stored star count is shown read-only and the
            // submit button is hidden but keeps its space.
            mAndRatingBar.setIsIndicator(true);
            mAndRatingBar.setRating(mDetailBean.getEvaStar());
        } else {
            mBtnEvaluate.setVisibility(View.VISIBLE);
            mAndRatingBar.setIsIndicator(false);
        }
        mViewPraise.setVisibility(mDetailBean.isSupportTop() ? View.VISIBLE : View.GONE);
        mViewComment.setVisibility(mDetailBean.isSupportComment() ? View.VISIBLE : View.GONE);

        // The comment header and the comment list both follow the same isSupportComment flag, so
        // they always show or hide together.
        mViewCommentList.setVisibility(mDetailBean.isSupportComment() ? View.VISIBLE : View.GONE);
        // Listeners are set on every refresh; each call replaces the previous one, so repeated
        // refreshes do not stack handlers.
        mViewComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpCommentList();
            }
        });
        mBtnCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpCommentList();
            }
        });

        // The related article list comes from the same detail response, so this section is rebuilt
        // whenever the detail reloads.
        updateRelateDraftView(mDetailBean.getActicleList());
    }


    private void loadPracticeDetailData(boolean isShowLoading) {
        // Without a network no request is made and status 2 is shown; otherwise status 1 is set
        // only when the caller asks for the loading overlay.
        if (!NetUtils.isNetworkConnected(this)) {
            mViewLoading.setEmptyStatus(2);
            return;
        } else if (isShowLoading) {
            mViewLoading.setEmptyStatus(1);
        }
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("id", mDetailId);
            getComPositeDisposable().add(BaseModel.instance().getPracticeActDetail(params)
                    .subscribeWith(new CommonObserverSubscriber<HttpResponse<PracticeActDetailBean>>() {
                        @Override
                        public void onNext(HttpResponse<PracticeActDetailBean> value) {
                            // A response counts as success only when it is non-null, its suc field
                            // equals "1" and it carries data; anything else shows status 6.
                            if (value == null || !"1".equals(value.getSuc()) || value.getData() == null) {
                                mViewLoading.setEmptyStatus(6);
                                return;
                            }
                            // Stored before refreshing, because sharing, comment navigation and
                            // the WebView callback all read this field later.
                            mDetailBean = value.getData();
                            refreshDetailView();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mViewLoading.setEmptyStatus(6);
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initPracticeTopState() {
        Top top = new Top();
        // The like type, content type and this activity's id identify the praise target;
        // TopHandler.easyTop receives the praise image and text views along with the subscription
        // container.
        top.setLikeType("09");
        top.setContentType(TypeContent.NEWHUODONG.value());
        top.setContentId(mDetailId);
        TopHandler.easyTop(getComPositeDisposable(), getApplicationContext(), top, mImgPraise, mTextPraise, null);
    }

    private void evaluatePractice() {
        try {
            // The float rating is cast to int, so a fractional value such as 3.5 is submitted as
            // 3.
            int evaStar = (int) mAndRatingBar.getRating();
            Map<String, Object> params = new HashMap<>();
            params.put("id", mDetailId);
            params.put("evaStarNum", evaStar);
            getComPositeDisposable().add(BaseModel.instance().doPracticeActEvaStar(params)
                    .subscribeWith(new CommonObserverSubscriber<HttpResponse<Object>>() {
                        @Override
                        public void onNext(HttpResponse<Object> value) {
                            // A successful rating reloads the detail silently, which brings back
                            // evaStatus and locks the rating bar through refreshDetailView.
                            if (value != null && "1".equals(value.getSuc())) {
                                loadPracticeDetailData(false);
                            } else {
                                ToastUtils.showToast(value.getMessage());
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
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void loadPracticeCommentList() {
        Map<String, Object> map = new HashMap<>();
        // Requests the first page, at most five comments, for this activity's content id and
        // content type.
        map.put("pageNo", 0);
        map.put("pageSize", 5);
        map.put("parentId", 0);
        map.put("contentId", mDetailId);
        map.put("type", TypeContent.NEWHUODONG.value());
        map.put("orderFlag", 0);
        // The member id is added only for a logged-in user, which is why a LoginEvent reloads this
        // list.
        if (User.getInstance() != null && User.getInstance().isLogined()) {
            map.put("memberId", User.getInstance().getUserId());
        }
        getComPositeDisposable().add(BaseModel.instance().getCommentById(map)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String value) {
                        try {
                            // The raw string is parsed here because the generic HttpResponse type
                            // needs a TypeToken; any parse error or a suc other than "1" falls
                            // back to the empty state.
                            Type type = new TypeToken<HttpResponse<PracticeCommentBean>>() {}.getType();
                            HttpResponse<PracticeCommentBean> response = new Gson().fromJson(value, type);
                            if(response == null || !"1".equals(response.getSuc())) {
                                updateCommentListView(null);
                            } else {
                                updateCommentListView(response.getData());
                            }
                        } catch(Exception e) {
                            updateCommentListView(null);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        updateCommentListView(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void jumpCommentList() {
        if(mDetailBean == null) {
            return;
        }
        Content content = new Content();
        content.setId(mDetailBean.getId());
        content.setContentId(mDetailBean.getId());
        content.setTitle(mDetailBean.getName());
        content.setContentType(mDetailBean.getContentType());
        content.setIsAllowComment(mDetailBean.isSupportComment());
        Intent intent = new Intent(this, HtmlCommentFirstActivity.class);
        intent.putExtra("commentBean", content);
        startActivity(intent);
    }

    private void updateCommentListView(PracticeCommentBean data) {
        // Null data and a zero total are treated alike: header text "评论", empty view shown, list
        // and more button hidden.
        if(data == null || data.getTotalComment() == 0) {
            mTextCommentCount.setText("评论");
            mCommentRecycler.setVisibility(View.GONE);
            mViewCommentEmpty.setVisibility(View.VISIBLE);
            mBtnCommentMore.setVisibility(View.GONE);
            return;
        }

        // The header shows only the number, so a total of 12 displays as "12".
        mTextCommentCount.setText(data.getTotalComment() + "");
        mViewCommentEmpty.setVisibility(View.GONE);
        mCommentRecycler.setVisibility(View.VISIBLE);
        // A new adapter and layout manager are created on every call, replacing whatever list was
        // shown before.
        PracticeDetailCommentAdapter adapter = new PracticeDetailCommentAdapter(data.getCommentList());
        LinearLayoutManager materialLayoutManager = new LinearLayoutManager(getApplicationContext());
        mCommentRecycler.setLayoutManager(materialLayoutManager);
        mCommentRecycler.setAdapter(adapter);
        mBtnCommentMore.setVisibility(View.VISIBLE);
    }

    private void updateRelateDraftView(List<PracticeActivityElegantBean> relateList) {
        // A null or empty list hides the whole related-article section, including its more button.
        if(relateList == null || relateList.size() == 0) {
            mViewRelateDraft.setVisibility(View.GONE);
            return;
        }
        mViewRelateDraft.setVisibility(View.VISIBLE);
        LinearLayoutManager layout_manager =  new  LinearLayoutManager(getBaseContext());
        mRecyclerRelateDraft.setLayoutManager(layout_manager);
        PracticeActivityElegantAdapter adapter = new PracticeActivityElegantAdapter(relateList);
        adapter.setOnItemClickListener(new PracticeActivityElegantAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PracticeActivityElegantBean item) {
                Content content = new Content();
                // Each tapped item is copied into a Content with its own id, content id, type and
                // title before OpenHandler opens it.
                content.setId(item.getId());
                content.setContentId(item.getContentId());
                content.setContentType(item.getContentType());
                content.setTitle(item.getTitle());
                OpenHandler.openContent(getApplicationContext(), content);
            }
        });
        mRecyclerRelateDraft.setAdapter(adapter);

        mBtnRelateDraftMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more button opens the full list of related articles for this activity id.
                PracticeElegantActivity.launchPracticeElegantActivity(PracticeNewsDetailActivity.this, mDetailId);
            }
        });

    }

    //共享按钮回调分享界面事件
    private void shareBtnClick() {
        // Sharing does nothing until the detail has loaded, because the share URL and picture come
        // from the bean.
        if (mDetailBean == null) {
            return;
        }
        Content content = new Content();
        content.setContentId(mDetailBean.getId());
        content.setTitle(mDetailBean.getName());
        content.setShareUrl(mDetailBean.getShareUrl());
        content.setSharePictureUrl(mDetailBean.getSharePicUrl());
        OpenHandler.openShareDialog(this, content, 2);
    }

    @Subscribe
    public void onEventMainThread(LoginEvent loginEvent) {
        // All three loads are repeated after login; the detail reload skips the loading overlay so
        // the current content stays visible.
        loadPracticeDetailData(false);
        initPracticeTopState();
        loadPracticeCommentList();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no LoginEvent is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The first finish pushes the introduce HTML, or an empty string if the detail has not
            // arrived yet; later finishes only keep the flag set.
            if (!isFinished) {
                AlphaAnimation aa = new AlphaAnimation(1f, 0f);
                aa.setDuration(500);
                mJSBridgeInterface.setRichText(mDetailBean == null ? "" : mDetailBean.getIntroduceHtml());
            }
            isFinished = true;
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from following any link, so the template page stays
            // in place.
            return true;
        }
    }

    class JSBridgeInterface extends JSToolX5 {
        private String richText;

        /**
         * Stores the HTML first and then calls invokeJs with "setBody", so the page can fetch the
         * stored text through getBody.
         */
        public void setRichText(String text) {
            richText = text;
            invokeJs("setBody");
        }

        public JSBridgeInterface(Activity context, WebView au_webView) {
            super(context, au_webView);
        }

        /**
         * Called from page script; returns null until setRichText has been called.
         */
        @JavascriptInterface
        public String getBody() {
            return richText;
        }


        /**
         * Lets the page hand a video URL to the app's video player, with this activity as the
         * context.
         */
        @JavascriptInterface
        public void onClickVideo(String videourl) {
            TJAppProviderImplWrap.getInstance().handleVideoPlayer(PracticeNewsDetailActivity.this, videourl, "");
        }
    }

    /**
     * Both times are parsed as yyyy.MM.dd. In the same year the end loses its year, so start
     * Y.05.01 and end Y.06.10 become "Y.05.01~06.10"; different years keep both strings whole.
     */
    private String getShowTimeStr(String startTime, String endTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            Date startDate = format.parse(startTime);
            Date endDate = format.parse(endTime);
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(startDate);
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(endDate);
            if(startCal.get(Calendar.YEAR) ==  endCal.get(Calendar.YEAR)) {
                return startTime + "~" + new SimpleDateFormat("MM.dd").format(endDate);
            } else {
                return startTime + "~" + endTime;
            }
        } catch (Exception e) {
            // Any parse failure, including a null or mismatched time string, falls back to joining
            // the raw strings with "~".
            return startTime + "~" + endTime;
        }
    }
}
