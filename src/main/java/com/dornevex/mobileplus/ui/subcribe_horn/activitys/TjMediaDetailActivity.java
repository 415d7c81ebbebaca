/*
 * Shows the detail page of one media account whose id comes from the launching intent. The page
 * loads the account detail over RxJava, fills the header views from it, and places a content-list
 * fragment in the frame layout once the request completes. The parsed `content` bean is shared
 * state: the share button, the message-board button, the subscribe click and the share dialog all
 * do nothing until it is non-null. Subscription state stays current in three ways: a bus event, a
 * refetch after a subscribe click, and a full reload after a login event. Video playback follows
 * the activity lifecycle.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.activitys;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.event.ShareEvent;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.handler.ShareHandler;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaDetailColumnBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaSelfSubDetailBean;
import com.dornevex.mobileplus.ui.subcribe_horn.fragments.TjMediaContentListFragment;
import com.dornevex.mobileplus.ui.subcribe_horn.http.MediaSubJsonParser;
import com.dornevex.mobileplus.view.NoSlidingViewPager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the click listener for the header buttons registered in initEvent, and dispatches
 * by view id in onClick.
 */
public class TjMediaDetailActivity extends JBaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys the launcher must use; a missing id extra falls back to 0, and that value
     * is then sent in the detail request.
     */
    public static final String MediaDetail_ID = "id";
    public static final String MediaDetail_POS = "position";
    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        getSelfContent();
        eventBus();
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_sub_detail;
    }

    private int id;
    private int position;
    private TabLayout tablayout;//Tab
    private NoSlidingViewPager viewpager;//ViewPager
    private TabPagerAdapter tabPagerAdapter;
    private TextView tvSubState;//关注
    private TextView tvSmediaAnthor;//媒体名称
    private TextView tv_info;//简介
    private TextView tvSub_count;//关注数
    private CircleImageView ivMedia_photo;
    private TextView media_log_tex;
    private TextView media_pub_count;//发布数量
    private ImageView iv_liuyan;
    private FrameLayout mFrameLayout;


    /**
     * Reads the intent extras, binds every header view, sets the fixed logo text and wires the
     * subscription-state bus and the report button.
     */
    private void initView() {
        id = getIntent().getIntExtra(MediaDetail_ID, 0);
        position = getIntent().getIntExtra(MediaDetail_POS, 0);
        tablayout = (TabLayout) findViewById(R.id.base_tablayout);
        viewpager = (NoSlidingViewPager) findViewById(R.id.base_viewpager);
        tvSubState = findViewById(R.id.sub_state);
        tvSmediaAnthor = findViewById(R.id.media_anthor_title);
        tv_info = findViewById(R.id.tv_info);
        tvSub_count = findViewById(R.id.media_sub_count);
        ivMedia_photo = findViewById(R.id.media_photo);
        media_log_tex = findViewById(R.id.media_log_tex);
        media_log_tex.setText(R.string.tjmediasubname);
        media_pub_count = findViewById(R.id.media_pub_count);
        iv_liuyan = findViewById(R.id.iv_liuyan);
        mFrameLayout = findViewById(R.id.frame_layout);

        // The observer is tied to this activity's lifecycle, so it only delivers while the page is
        // alive. Only an event naming this page's account updates the button; null events, subId 0
        // and other accounts are dropped.
        LiveEventBus
                .get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                .observe(this, new Observer<MediaSubMessageEvent>() {
                    @Override
                    public void onChanged(MediaSubMessageEvent event) {
                        if (event == null || event.getSubId() == 0 || event.getSubId() != id) {
                            return;
                        }
                        initSubState(event.getSubState());
                    }
                });

        // Opens the report screen with no extras; the button is shown or hidden later by
        // initReporterFreChannel from the fetched detail.
        iv_liuyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toBaoLiao = new Intent(mContext, PublishBaoLiaoActivity.class);
                startActivity(toBaoLiao);
            }
        });


    }

    /**
     * All four views share this activity as listener, so a new button needs both a registration
     * here and a branch in onClick.
     */
    private void initEvent() {
        tvSubState.setOnClickListener(this);
        findViewById(R.id.media_share).setOnClickListener(this);
        findViewById(R.id.media_back).setOnClickListener(this);
        findViewById(R.id.floatbtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.media_back) {//上一页
            finish();
        } else if (v.getId() == R.id.sub_state) {
            subClick();//订阅
        } else if (v.getId() == R.id.media_share) {
            // Share and message board both need the fetched detail; a tap before the request
            // returns, or after it failed, is silently ignored.
            if (content != null) showShareDialog();
        } else if (v.getId() == R.id.floatbtn) {
            /**
             * 进入媒体留言版
             */
            if (content != null) {
                // Passes the detail's own id, name and icon path, not the intent id, so the board
                // always matches what was fetched.
                TJMediaSubProviderImplWrap
                        .getInstance()
                        .launchMediaMessageBoardActivity(mContext,content.getId(),
                                content.getName(),content.getLconImagePath());
            }
        }
    }

    /**
     * 自媒体详情
     */
    private MediaSelfSubDetailBean content;

    /**
     * Builds the request map inside Observable.create so it is assembled when subscribed, then
     * flatMaps it into the network call and applies the shared result transformer. The
     * subscription is added to the composite disposable so it goes away with the activity. It is
     * called at start and again after every successful login.
     */
    private void getSelfContent() {
        getComPositeDisposable().add(
                Observable
                        .create(new ObservableOnSubscribe<Map<String,Object>>() {
                            @Override
                            public void subscribe(ObservableEmitter<Map<String,Object>> emitter) throws Exception {
                                User user = User.getInstance();
                                Map<String,Object> map = new HashMap<String,Object>();
                                map.put("id",id);
                                // A guest gets no userId in the request, so the returned
                                // subscription state is not tied to any user.
                                if (user != null) {
                                    map.put("userId",user.getUserId());
                                }
                                // A fixed node code is sent with every detail request;
                                // getSelfContentNum sends the same request without it.
                                map.put("nodeCode","ecdc5307-888e-4322-8817-f04bd81a7e82");
                                emitter.onNext(map);
                                emitter.onComplete();
                            }
                        })
                        .flatMap(new Function<Map<String,Object>, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(Map<String,Object> map) throws Exception {
                                return BaseModel.instance().getSelfMediaFreChannel(map);
                            }
                        })
                        .compose(RxSchedulers.<String>handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                // Overwrites the shared detail, so the click and share handlers
                                // always use the latest parsed response.
                                content = MediaSubJsonParser.getMediaSelfSubDetail(s);
                                if (content != null) {
                                    tvSmediaAnthor.setText(content.getName());//媒体名称
                                    String introduce = content.getIntroduce();
                                    // An empty or null introduction leaves whatever text the
                                    // layout already holds.
                                    if (!TextUtils.isEmpty(introduce)) {
                                        tv_info.setText(introduce);//媒体简介
                                    }
                                    GlideUtils.loadCircleImage(ivMedia_photo,content.getLconImagePath());//初始化图标
                                    initReporterFreChannel(content.getIsReporterFreChannel());
                                    initSubState(content.getIsSubscribe());//初始化订阅按钮状态
                                    initSubStateNum(content);//初始化自媒体订阅数
                                    initPubStateNum(content.getPubContentsCount());//初始化自媒体发布数
                                    // The subscribe button is made visible only after a detail has
                                    // parsed, so it cannot be tapped while the data is still
                                    // missing.
                                    tvSubState.setVisibility(View.VISIBLE);
                                } else {
                                    // A response that does not parse shows a toast and closes the
                                    // page; onComplete still runs afterwards and commits the
                                    // fragment with an empty name.
                                    ToastUtils.showToast("数据异常");finish();
                                }
                            }
                            @Override
                            public void onError(Throwable e) {super.onError(e);}

                            @Override
                            public void onComplete() {
                                // Runs only when the stream completes; under RxJava an error ends
                                // the stream without onComplete, so a failed request adds no list
                                // fragment. Every login-triggered reload replaces the fragment
                                // again. commitAllowingStateLoss avoids an exception if the
                                // response arrives after the activity saved its state.
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.frame_layout,TjMediaContentListFragment.newInstance(id,content != null ? content.getName() : ""));
                                transaction.commitAllowingStateLoss();
                            }
                        })
        );
    }

    /**
     * State 1 selects the button and shows the subscribed text; every other value, including 0 or
     * an unexpected code, shows the unsubscribed text and clears the selection.
     */
    public void initSubState(int state) {
        String resultName = getResources().getString(R.string.tjmediasub_nosub_text);
        boolean isSelect = false;
        if (state == 1) {
            isSelect = true;
            resultName = getResources().getString(R.string.tjmediasub_issub_text);
        }
        tvSubState.setText(resultName);
        tvSubState.setSelected(isSelect);
    }

    /**
     * The text is set even while the view is hidden, so switching visibility later shows a current
     * number. The label is the string resource followed directly by the count, e.g. prefix plus
     * "25" for 25 subscribers.
     */
    public void initSubStateNum(MediaSelfSubDetailBean content) {
        // Only a flag of exactly 1 shows the count; any other value hides it and removes it from
        // the layout.
        if (content.getIsShowSubscribeNum()== 1) {
            tvSub_count.setVisibility(View.VISIBLE);//是否显示关注数
        } else {
            tvSub_count.setVisibility(View.GONE);//是否显示关注数
        }
        tvSub_count.setText(getResources().getString(R.string.tjmediasub_detail_sub_text) + content.getSubscribeNum());//关注数

    }

    public void initPubStateNum(int mediano) {
        // Same pattern: the resource prefix followed by the raw count, so 0 is shown as the prefix
        // plus "0".
        media_pub_count.setText(getResources().getString(R.string.tjmediasub_detail_pub_text) + mediano);//媒体发布数量
    }

    //是否显示爆料按钮
    public void initReporterFreChannel(int isReporterFreChannel){
        Log.e("TAG", "isReporterFreChannel="+isReporterFreChannel);
        // Only a flag of 1 shows the report button; any other value hides it without keeping its
        // space.
        iv_liuyan.setVisibility(isReporterFreChannel == 1 ? View.VISIBLE : View.GONE);
    }
    /**
     *订阅
     */
    private void subClick() {
        // A guest is sent to login and nothing else happens; when login succeeds, the login event
        // observer reloads the page.
        boolean res = User.getInstance().isLogined();
        if (!res) {
            OpenHandler.openUserLoginActivity(mContext);
            return;
        }
        // Without a parsed detail there is no account id to subscribe with, so only a toast is
        // shown.
        if(content == null){
            ToastUtils.showToast("数据异常");
            return;
        }
        // The handler works on the detail's id and reports back through the callback. Only a true
        // isSub triggers a refetch of the counts and button state; false leaves the views
        // unchanged.
        MediaSubHandler.isSubscribe(getComPositeDisposable(), content.getId(), new CallbackInterfaceMediaSub() {
            @Override
            public void onComplete(boolean isSub, int num) {
                if (isSub) {
                    //重新获取自媒体内容
                    getSelfContentNum();
                }
            }
        });
    }
    /**
     *自媒体内容订阅数
     */
    private void getSelfContentNum(){

        // Same request chain as getSelfContent, but it only refreshes the button and the two
        // counts. It does not touch the name, icon, introduction or fragment, and a null parse is
        // ignored instead of closing the page.
        getComPositeDisposable().add(
                Observable
                        .create(new ObservableOnSubscribe<Map<String,Object>>() {
                            @Override
                            public void subscribe(ObservableEmitter<Map<String,Object>> emitter) throws Exception {
                                User user = User.getInstance();
                                Map<String,Object> map = new HashMap<String,Object>();
                                map.put("id",id);
                                if (user != null) {
                                    map.put("userId",user.getUserId());
                                }
                                emitter.onNext(map);
                                emitter.onComplete();
                            }
                        })
                        .flatMap(new Function<Map<String,Object>, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(Map<String,Object> map) throws Exception {
                                return BaseModel.instance().getSelfMediaFreChannel(map);
                            }
                        })
                        .compose(RxSchedulers.<String>handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                MediaSelfSubDetailBean parsed = MediaSubJsonParser.getMediaSelfSubDetail(s);
                                if (parsed != null) {
                                    content = parsed;
                                    // Passes the freshly parsed detail's time, id and name to
                                    // BaseApi.clickPlayCount, with 13 as the fixed type argument,
                                    // each time a subscribe succeeds.
                                    BaseApi.clickPlayCount(getComPositeDisposable(), "", "", content.getCreationTime(),
                                            content.getId(), content.getName(),13,"","");
                                    initSubState(content.getIsSubscribe());//初始化订阅按钮状态
                                    initSubStateNum(content);//初始化自媒体订阅数
                                    initPubStateNum(content.getPubContentsCount());//初始化自媒体发布数
                                }
                            }

                            @Override
                            public void onError(Throwable e) {super.onError(e);}
                        })
        );
    }

    //自定义 tab adapter
    class TabPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Stays null until setTabColumns is called; getCount treats null as zero pages, so getItem
         * and getPageTitle are never reached before that.
         */
        private List<MediaDetailColumnBean> tabColumns;
        private String mediaName;

        public TabPagerAdapter(FragmentManager fm) {
            // With this behavior only the visible page's fragment is moved to resumed; the others
            // stop at started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void setTabColumns(List<MediaDetailColumnBean> tabColumns) {
            this.tabColumns = tabColumns;
        }

        public void setMediaName(String mediaName) {
            this.mediaName = mediaName;
        }

        @Override
        public Fragment getItem(int position) {
            // If the list is empty the default bean's id is used. Otherwise the page position
            // indexes straight into the list, whose size getCount reports.
            MediaDetailColumnBean media = new MediaDetailColumnBean();
            if (!tabColumns.isEmpty()) {
                media = tabColumns.get(position);
            }
            // Each page is a content-list fragment for that column id, labelled with the name set
            // through setMediaName.
            return TjMediaContentListFragment.newInstance(media.getId(), mediaName);
        }

        @Override
        public int getCount() {
            if (tabColumns == null) {
                return 0;
            } else {
                return tabColumns.size();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabColumns.get(position).getName();
        }
    }


    @Override
    protected void initStatusBar() {
        // Makes the status bar transparent so the header layout can draw behind it.
        ImmersionBar.with(this)
                .statusBarColorInt(getResources().getColor(R.color.tjbase_transparent))
                .init();
    }


    /**
     * Both observers are bound to this activity's lifecycle and stop delivering once it is
     * destroyed.
     */
    private void eventBus() {
        /**
         *监听登录状态刷新
         */
        LiveEventBus
                .get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(this, new Observer<UserMessageEvent>() {
                    @Override
                    public void onChanged(UserMessageEvent userMessageEvent) {
                        if (userMessageEvent == null) return;
                        // Only a successful login triggers a reload; other login states are
                        // ignored. The reload fetches the subscription state for the new user and
                        // rebuilds the fragment.
                        if (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC) {
                            /**重新请求获取媒体订阅状态*/
                            getSelfContent();
                        }
                    }
                });
        /**
         * 监听分享
         */
        LiveEventBus
                .get(ShareEvent.SHARE_EVENT_MEDIA, ShareEvent.class)
                .observe(this, new Observer<ShareEvent>() {
                    @Override
                    public void onChanged(ShareEvent shareEvent) {
                        // Share requests posted on the media share channel carry their own context
                        // and content, and are shown through a separate dialog from the header
                        // share.
                        if (shareEvent != null) {
                            initShare(shareEvent.getContext(), shareEvent.getContent());
                        }
                    }
                });
    }

    private DialogShare dialogShare;

    /**
     * The dialog and its callbacks are created once and reused. The callbacks read the content
     * field when they fire, so they see the newest detail after a refetch.
     */
    private void showShareDialog(){
        if (dialogShare == null){
            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    // Only the news-card menu entry is handled here; other custom entries do
                    // nothing.
                    switch (shareEnum) {
                        case NEWS_CARD:
                            //跳转卡片分享页面
                            if (content != null) {
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(
                                        TjMediaDetailActivity.this,
                                        new
                                                ShareCardBean(content.getName(), content.getIntroduce(),
                                                content.getCreationTime(),
                                                content.getLconImagePath(),
                                                content.getShareUrl()));
                            }
                            break;
                    }
                }

                @Override
                public void shareSuccess(SHARE_MEDIA var) {
                    ToastTools.showToast(getApplicationContext(), "分享成功");
                    //加积分
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), 0, content.getId(), content.getName());
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(getApplicationContext(), "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(getApplicationContext(), "分享取消");
                }
            });
        }
        // Advertisements are turned off before the dialog opens; with no detail loaded, no dialog
        // is shown.
        if (content != null) {
            //禁用广告
            setEnableAdvertisement(false);
            //显示
            dialogShare.showDialog(content.getName(), content.getIntroduce(), content.getImagePath(), content.getShareUrl());
        }
    }

    private DialogShare share;
    private Content shareContent;

    /**
     * Builds a second cached dialog, separate from dialogShare, for content shared through the bus
     * event. The callbacks use the context and content handed to this method.
     */
    private void initShare(Context mContext, Content nc) {
        if (share == null || shareContent != nc) {
            shareContent = nc;
            share = new DialogShare(TjMediaDetailActivity.this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        case NEWS_CARD:
                            //跳转卡片分享页面
                            if (nc != null) {
                                // The card is filled from the share-specific fields of the
                                // content, not from its plain title and subtitle.
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(mContext, new ShareCardBean(nc.getShareTitle(), nc.getShareSubTitle(), nc.getPublishTime(), nc.getShareImg(), nc.getShareUrl()));
                            }
                            break;
                    }
                }

                @Override
                public void shareSuccess(SHARE_MEDIA var) {
                    ToastTools.showToast(mContext, "分享成功");
                    //加积分
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), 0, nc.getId(), nc.getTitle());
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }
            });
        }
        // The dialog shows the plain title, subtitle and image, while the card entry above uses
        // the share-specific fields.
        if (nc != null) {
            //禁用广告
            setEnableAdvertisement(false);
            //显示
            share.showDialog(nc.getTitle(), nc.getSubtitle(), nc.getImgUrl(), nc.getShareUrl());
        }
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, for example by leaving a full-window video, the
        // activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared video manager together with the activity.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the shared video manager when the activity comes back, passing false.
        GSYVideoManager.onResume(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video after the activity is destroyed, so no player outlives this page.
        GSYVideoManager.releaseAllVideos();
    }

}
