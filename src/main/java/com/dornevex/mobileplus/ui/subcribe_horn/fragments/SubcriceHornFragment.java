/*
 * Shows a list whose first row is a bean of subscribed media accounts and whose remaining rows are
 * content items loaded page by page. getMineMediaSubList fills mySubcriceList and
 * listMySubscribeContent fills mContentList; both share the page counter and columnType, run
 * independently, and each ends by calling loadDataView, which rebuilds the adapter data as header
 * plus content. The first load, pull-to-refresh, retry and the two bus events reset the page and
 * start both requests. Load-more advances the page and fetches content only. Playing videos are
 * released when the fragment is hidden or destroyed.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.MediaCateMoreActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.activitys.MySubMediaActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanGallery;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanNews;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanVideo;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaListDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MeidaListBean;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaBigPicBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaFollowTopBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaNewsTextBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaNewsThreePicBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaRecommedListGalleryBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaRecommedListNewsBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaRecommedListVideoBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.http.MediaSubJsonParser;
import com.dornevex.mobileplus.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.dornevex.mobileplus.ui.subcribe_horn.listeners.OnClickMediaMoreListener;
import com.dornevex.mobileplus.ui.video.AutoPlayVideoScrollListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：媒体号-其他栏目-我的订阅
 */
public class SubcriceHornFragment extends JBaseFragment implements OnClickMediaDetailListener, OnClickMediaMoreListener {
    /**
     * Wraps the RecyclerView and its loading, failed and no-more-data states; assigned in
     * initView, so it is null before initEventAndData runs.
     */
    private SmartRefreshView mRefreshLayout;
    /**
     * Content rows gathered across pages; emptied only when a first-page result arrives, so a
     * failed request leaves the previous rows in place.
     */
    private List<Object> mContentList = new ArrayList<>();
    /**
     * Read by both requests when they subscribe; every full reload sets it to the first page
     * before starting them, and only load-more advances it.
     */
    private Page page = new Page();
    /**
     * Backing list handed to the adapter; loadDataView rebuilds it from scratch, with the header
     * bean always at index 0.
     */
    private List<Object> mData = new ArrayList<>();

    /**
     * Starts as an empty bean so the header row exists before the subscription request returns;
     * replaced as a whole on each successful result.
     */
    private MediaListDataBean mySubcriceList = new MediaListDataBean();

    private BaseBinderAdapter mAdapter;
    private MediaFollowTopBinder mMediaFollowTopBinder;
    /**
     * Stays -1 unless the arguments carry a value; sent as the "type" request parameter and passed
     * on to the activities opened from the header.
     */
    int columnType = -1;

    private static final String KEY_COLUMNTYPE = "type";

    /**
     * Puts columnType into the fragment arguments, where initView reads it back.
     */
    public static SubcriceHornFragment newInstance(int columnType) {
        SubcriceHornFragment fragment = new SubcriceHornFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_COLUMNTYPE, columnType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_subscribe_horn;
    }

    /**
     * Each binder is registered for one bean class; BaseBinderAdapter picks the binder for a row
     * by the class of the object in mData.
     */
    private void initView() {
        if (getArguments() != null) {
            columnType = getArguments().getInt(KEY_COLUMNTYPE);
        }

        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        mAdapter = new BaseBinderAdapter();
        // This fragment is passed as both click listeners, so header taps arrive in
        // onItemClickMediaDetail and the two "more" callbacks below.
        mMediaFollowTopBinder = new MediaFollowTopBinder(this, this);
        mAdapter
                .addItemBinder(MediaListDataBean.class, mMediaFollowTopBinder)
                .addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanNewsThreePic.class, new MediaNewsThreePicBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanVideo.class, new MediaRecommedListVideoBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanGallery.class, new MediaRecommedListGalleryBinder())
                .addItemBinder(ContentBeanBigPic.class, new MediaBigPicBinder(getComPositeDisposable()));

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(manager);
        // Change animations are disabled just after this, so the full notifyDataSetChanged redraws
        // in loadDataView do not cross-fade rows.
        mRefreshLayout.setAdapter(mAdapter);

        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView()
                .getItemAnimator())
                .setSupportsChangeAnimations(false);

        // 视频自动播放
        AutoPlayVideoScrollListener recyclerViewScrollListener = new AutoPlayVideoScrollListener(manager, "123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(recyclerViewScrollListener);
    }

    @Override
    protected void initEventAndData() {
        // Must come first: the listeners below are set on mRefreshLayout, which initView assigns.
        initView();
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from the first page and reloads the header too, since
                // subscriptions may have changed.
                page.setFirstPage();
                getMineMediaSubList();  // 获取我的订阅和订阅内容列表
                listMySubscribeContent();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more fetches only the next content page; the header row is left as it is.
                page.nextPage();
                listMySubscribeContent();
            }
        });
        // Retry after a failed load shows the loading state again, then does a full reload.
        mRefreshLayout.setOnReTryListener(() -> {
            mRefreshLayout.showLoading();
            page.setFirstPage();
            getMineMediaSubList();  // 获取我的订阅和订阅内容列表
            listMySubscribeContent();
        });
        page.setFirstPage();
        getMineMediaSubList();  // 获取我的订阅和订阅内容列表
        listMySubscribeContent();

        eventBus();
    }

    /**
     * Parameters are built inside Observable.create, so the page values are read when the chain is
     * subscribed; the result is parsed into row beans and merged into mContentList, and the view
     * is redrawn on completion.
     */
    private void listMySubscribeContent() {
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            User user = User.getInstance();
            Map<String, Object> params = new HashMap<>();
            // userId is omitted from the request when User.getInstance returns null.
            if (user != null) {
                params.put("userId", user.getUserId());
            }
            params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            params.put("type", columnType);
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map -> BaseModel.instance().findMySelfMedioAndSelfMedioContent(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        List<Object> datas = MediaSubJsonParser.findMySelfMedioAndSelfMedioContent(result, "我的订阅");
                        // First page replaces the content and later pages append. Example: page 1
                        // returns 10 items, so the list holds 10; page 2 returns 0, so the list
                        // stays at 10 and the footer is switched to no-more-data.
                        if (page.isFirstPage()) {
                            mContentList.clear();
                            if (datas.size() != 0) {
                                mContentList.addAll(datas);
                            }
                        } else {
                            if (datas.size() != 0) {
                                mContentList.addAll(datas);
                            } else {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        mRefreshLayout.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // RxJava delivers either onError or onComplete, never both, so on failure
                        // neither finishRefreshAndLoadMore nor loadDataView runs and the failed
                        // state is shown.
                        mRefreshLayout.showDataFailed();
                    }

                    // Redraws the list. The header row shows whatever mySubcriceList holds at
                    // this moment; a subscription result that arrives later redraws it again.
                    @Override
                    public void onComplete() {
                        mRefreshLayout.finishRefreshAndLoadMore();
                        loadDataView();
                    }
                }));
    }


    // 获取我的订阅
    public void getMineMediaSubList() {
        // Sends the same parameters as the content request, including the current page values, and
        // maps the reply to a MediaListDataBean through handleObservableOldResult.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            User user = User.getInstance();
            Map<String, Object> params = new HashMap<>();
            if (user != null) {
                params.put("userId", user.getUserId());
            }
            params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            params.put("type", columnType);
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getMySubscribeSelfMedia(map))
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>() {
                    // Stores the bean and redraws the list so the header row shows it.
                    @Override
                    public void onNext(MediaListDataBean mediaListDataBean) {
                        mySubcriceList = mediaListDataBean;
                        loadDataView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure is only logged; mySubcriceList keeps its previous value and the
                        // header row is not redrawn.
                        super.onError(e);
                        e.printStackTrace();
                    }
                }));
    }


    // 订阅内容列表
    private void loadDataView() {
        // Rebuilding from scratch lets the two requests finish in either order: whichever calls
        // this last shows both current results. Example: header bean plus 10 content items gives
        // 11 rows.
        mData.clear();
        mData.add(mySubcriceList);
        initListData();
        mAdapter.setList(mData);
        mAdapter.notifyDataSetChanged();
    }

    private void initListData() {
        // When there is no content the list holds only the header row.
        if (mContentList != null && mContentList.size() > 0) {
            mData.addAll(mContentList);
        }
    }

    @Override
    public void onItemClickMediaDetail(int position) {
        // position is used as an index into the header bean's own list, not into mData; a null
        // element there opens nothing.
        MeidaListBean meidaListBean = mySubcriceList.getList().get(position);
        if (meidaListBean != null) {
            // 媒体号详情
            OpenHandler.openMediaDetail(getContext(), meidaListBean.getId());
        }
    }

    @Override
    public void onItemClickMySubscribeMore() {
        // 查看更多我的订阅
        MySubMediaActivity.newInstance(getContext(), columnType);
    }

    @Override
    public void onItemClickMediaMore() {
        // 查看更多媒体号
        MediaCateMoreActivity.newInstance(getContext(), columnType);
    }

    /**
     * Leaving view stops and releases every GSYVideoManager player, so a video started by the
     * scroll listener does not keep playing off screen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Releases the players again when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    // 消息事件
    private void eventBus() {
        // Both observers use this fragment as lifecycle owner, so LiveEventBus delivers events
        // only while it is active and drops them after it is destroyed.
        LiveEventBus
                .get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(this, new Observer<UserMessageEvent>() {
                    @Override
                    public void onChanged(UserMessageEvent userMessageEvent) {
                        //更新订阅列表
                        if (userMessageEvent != null && (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN)) {
                            // On a login or logout event, a full reload happens only when the
                            // stored access token is non-empty.
                            String access_token = SPUtils.getString(getLifecycleActivity(), "user_access_token_news_integration", "");
                            if (!TextUtils.isEmpty(access_token)) {
                                page.setFirstPage();
                                getMineMediaSubList();  // 获取我的订阅和订阅内容列表
                                listMySubscribeContent();
                            }
                        }
                    }
                });
        
        // 媒号订阅和取消订阅之后
        LiveEventBus
                .get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                .observe(this, new Observer<MediaSubMessageEvent>() {
                    @Override
                    public void onChanged(MediaSubMessageEvent mediaSubMessageEvent) {
                        // After any subscribe or unsubscribe, both the header and the content
                        // reload from the first page.
                        page.setFirstPage();
                        getMineMediaSubList();  // 获取我的订阅和订阅内容列表
                        listMySubscribeContent();
                    }
                });
    }
}
