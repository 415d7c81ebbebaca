/*
 * Builds a recommendation feed from two requests: a header block of recommended media, stored in
 * mRecommendData, and a paged content feed, gathered in mContentList. After each feed response,
 * loadDataView merges them into mData, with the header first. BaseBinderAdapter renders each item
 * with the binder registered for its class. The header request always ends by requesting the feed,
 * whether it succeeds or fails. Refresh, retry, login changes and subscription changes all reset
 * the shared Page to the first page. Videos in the list auto-play on scroll and are released when
 * the fragment is hidden or destroyed.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanGallery;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanNews;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanVideo;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaListDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaBigPicBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaNewsTextBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaNewsThreePicBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaRecommedListGalleryBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaRecommedListNewsBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaRecommedListVideoBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaRecommendTopBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.http.MediaSubJsonParser;
import com.dornevex.mobileplus.ui.video.AutoPlayVideoScrollListener;
import com.dornevex.mobileplus.utils.DeviceUtils;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 号内推荐fragment
 */
public class MediaRecommendFragment extends JBaseFragment {


    /**
     * Maps each item class to its binder, so mData can mix the header bean with several content
     * bean types.
     */
    private BaseBinderAdapter mAdapter;
    /**
     * Holds the last header that loaded successfully; a failed header request leaves the previous
     * value in place.
     */
    private MediaListDataBean mRecommendData;
    private SmartRefreshView mRefreshLayout;

    //内容列表数据
    private List<Object> mContentList = new ArrayList<>();
    /**
     * Paging state shared by every feed request; pageNo and pageSize are read from it when each
     * request is built.
     */
    private Page page = new Page(20);
    //最近一次返回的流数据是否为空
    private boolean mPageEmpty;
    /**
     * Rebuilt from scratch on each loadDataView and handed to the adapter.
     */
    private List<Object> mData = new ArrayList<>();
    private boolean mFull;

    private static final String KEY_COLUMNTYPE = "type";
    /**
     * Stays -1 when no arguments were set. It is sent as "type" in both requests and passed to the
     * header binder.
     */
    int columnType = -1;

    public static MediaRecommendFragment newInstance(int type) {
        MediaRecommendFragment fragment = new MediaRecommendFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_COLUMNTYPE, type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initEventAndData() {
        // initView must run before initEvent, because initEvent registers listeners on the
        // mRefreshLayout that initView looks up.
        initView();
        initEvent();
        mRefreshLayout.showLoading();
        listRecommendMediaChannel();
        eventBus();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    private void initView() {
        if (getArguments() != null) {
            // Read before the binders are created, because MediaRecommendTopBinder receives
            // columnType in its constructor.
            columnType = getArguments().getInt(KEY_COLUMNTYPE);
        }
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        mAdapter = new BaseBinderAdapter();
        mAdapter.addItemBinder(MediaListDataBean.class, new MediaRecommendTopBinder(getComPositeDisposable(), columnType));
        mAdapter.addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder(getComPositeDisposable()));
        mAdapter.addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder(getComPositeDisposable()));
        mAdapter.addItemBinder(ContentBeanNewsThreePic.class, new MediaNewsThreePicBinder(getComPositeDisposable()));
        mAdapter.addItemBinder(ContentBeanVideo.class, new MediaRecommedListVideoBinder(getComPositeDisposable()));
        mAdapter.addItemBinder(ContentBeanGallery.class, new MediaRecommedListGalleryBinder());
        mAdapter.addItemBinder(ContentBeanBigPic.class, new MediaBigPicBinder(getComPositeDisposable()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(layoutManager);
        // The default animator is a DefaultItemAnimator, which is a SimpleItemAnimator. Turning
        // off change animations stops rows from cross-fading when the whole list is reset.
        SimpleItemAnimator animator = (SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        mRefreshLayout.setAdapter(mAdapter);

        //播放器初始化
        AutoPlayVideoScrollListener scrollListener = new AutoPlayVideoScrollListener(layoutManager, 123 + "");
        mRefreshLayout.getRecyclerView().addOnScrollListener(scrollListener);

    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts paging and reloads both the header and the first feed page.
                page.setFirstPage();
                listRecommendMediaChannel();
                listNewGroupBySmfcId();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // nextPage is undone by rollBackPage in the feed's onError, so a failed load-more
                // retries the same page.
                page.nextPage();
                listNewGroupBySmfcId();
            }
        });

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry shows the loading view again and restarts from the first page through the
                // header request, which then fetches the feed.
                mRefreshLayout.showLoading();
                page.setFirstPage();
                listRecommendMediaChannel();
            }
        });
    }


    /**
     * 获取推荐号内数据
     */
    private void listRecommendMediaChannel() {
        // The parameter map is built inside create, so the user id and columnType are read when
        // the request is subscribed, not when the chain is built.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map resMap = new HashMap();
            resMap.put("userId", User.getInstance().getUserId());
            resMap.put("deviceId", DeviceUtils.getAndroidID());
            resMap.put("redisRandomMenber", 6);
            resMap.put("type", columnType);
            emitter.onNext(resMap);
            emitter.onComplete();
        }).flatMap(map ->
                BaseModel.instance().listAllSelfMediaRecommend(map))
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>() {
                    @Override
                    public void onNext(MediaListDataBean listBean) {
                        super.onNext(listBean);
                        // Only stored here; the header reaches the screen when loadDataView runs
                        // after the feed completes.
                        mRecommendData = listBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        listNewGroupBySmfcId();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The feed is chained after the header. A failed header call requests the
                        // feed from onError instead.
                        listNewGroupBySmfcId();
                    }
                }));
    }


    /**
     * 获取流数据
     */
    private void listNewGroupBySmfcId() {
        // pageNo and pageSize are read from page at subscription time, so they reflect any
        // setFirstPage or nextPage call made just before.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map resMap = new HashMap();
            resMap.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            resMap.put("pageNo", page.getPageNo());
            resMap.put("pageSize", page.getPageSize());
            resMap.put("recommendStatus", 1);
            resMap.put("type", columnType);
            emitter.onNext(resMap);
            emitter.onComplete();
        })
                .flatMap(map ->
                        BaseModel.instance().findSelfMediaContentRecommend(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        List<Object> itemList = MediaSubJsonParser.getSelfContentListObject(s, "热点推荐");
                        // Set for every response, including the first page, and read afterwards by
                        // loadDataView.
                        mPageEmpty = itemList == null || itemList.size() == 0;
                        // On the first page, a non-empty result replaces mContentList. An empty
                        // result only hides the loading view, so the previous items stay in the
                        // list.
                        if (page.isFirstPage()) {
                            if (itemList == null || itemList.size() == 0) {
                                mRefreshLayout.hideLoading();

                            } else {
                                mContentList.clear();
                                mContentList.addAll(itemList);
                                mRefreshLayout.hideLoading();
                            }
                        } else {
                            // Later pages append. An empty later page ends the refresh and
                            // load-more state when there are rows, and otherwise just hides the
                            // loading view.
                            if (itemList != null && itemList.size() != 0) {
                                mContentList.addAll(itemList);
                            } else {
                                if (mContentList.size() != 0) {
                                    mRefreshLayout.finishRefreshAndLoadMore();
                                } else {
                                    mRefreshLayout.hideLoading();
                                }

                            }
                            mRefreshLayout.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava, onComplete does not follow onError, so loadDataView is
                        // skipped and the list keeps its current contents.
                        super.onError(e);
                        mRefreshLayout.finishRefreshAndLoadMore();
                        mRefreshLayout.hideLoading();
                        // Undoes the page advance made by onLoadMore or a first-page reset, so the
                        // next request asks for the same page again.
                        page.rollBackPage();
                    }

                    @Override
                    public void onComplete() {
                        // The view is rebuilt only here, after the response has been merged into
                        // mContentList.
                        mRefreshLayout.finishRefreshAndLoadMore();
                        loadDataView();
                    }
                }));
    }


    /**
     * 填充数据
     */
    private void loadDataView() {
        // The header goes first and only when its list has items. For example, an empty header
        // with 20 feed items gives mData 20 rows.
        mData.clear();
        if (mRecommendData != null && mRecommendData.getList() != null && mRecommendData.getList().size() > 0) {
            mData.add(mRecommendData);
        }
        //内容
        initListData();

        mAdapter.setList(mData);
        // On the first page with no header and no feed items, the no-data view is shown. On a
        // later page, an empty response ends load-more.
        if (page.isFirstPage()) {
            if (mData.size() == 0) {
                mRefreshLayout.showNoData();
            }
        } else {
            if (mData.size() == 0 || mPageEmpty) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initListData() {
        // Copies the feed after the header, so header and feed keep a fixed order in mData.
        if (mContentList != null && mContentList.size() > 0) {
            mData.addAll(mContentList);
        }
    }

    private void eventBus() {
        // Both observers use this fragment as their lifecycle owner, so they are removed when it
        // is destroyed.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(this, new Observer<UserMessageEvent>() {
                    @Override
                    public void onChanged(UserMessageEvent userMessageEvent) {
                        // Only a successful login or a logout triggers a reload, and only when a
                        // stored access token is non-empty.
                        if (userMessageEvent != null && (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN)) {
                            if (!TextUtils.isEmpty(SPUtils.getString(getLifecycleActivity(), "user_access_token_news_integration", ""))) {
                                page.setFirstPage();
                                listRecommendMediaChannel();
                            }
                        }
                    }
                });

        // Subscription-state changes reload only the feed; the header keeps its last value.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                .observe(this, new Observer<MediaSubMessageEvent>() {
                    @Override
                    public void onChanged(MediaSubMessageEvent s) {
                        // A subscription change refetches the feed from the first page.
                        page.setFirstPage();
                        listNewGroupBySmfcId();
                    }
                });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            //竖屏
            mFull = false;
        } else {
            mFull = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the page in a pager stops every player so that no video keeps playing
        // off-screen.
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();//切换离开视频停止播放
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases players on destroy as well, which covers cases where no visibility change
        // arrives first.
        GSYVideoManager.releaseAllVideos();//切换离开视频停止播放
    }


    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_newslist;
    }
}
