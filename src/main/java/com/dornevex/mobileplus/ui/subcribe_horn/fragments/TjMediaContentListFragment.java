/*
 * Shows a paged, pull-to-refresh feed of mixed content items for one column, draws each item kind
 * with its own binder and drives video playback from scroll position. Setup runs in a fixed order:
 * view wiring, then listeners, then the first load. Every refresh, load-more or retry moves the
 * shared Page cursor and then calls requestData, whose response replaces or extends mContentList
 * before the adapter is reset to it. Scroll listeners pass visible positions to a
 * ScrollCalculatorHelper, and orientation changes set mFull so this is skipped while in landscape.
 * A second path builds a floating small-window player that shrinks playback when its row scrolls
 * off screen.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.fragments;

import android.content.res.Configuration;
import android.graphics.Point;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanGallery;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanNews;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanVideo;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaBigPicBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaNewsTextBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaNewsThreePicBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaRecommedListGalleryBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaRecommedListNewsBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaRecommedListVideoBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.http.MediaSubJsonParser;
import com.dornevex.mobileplus.ui.video.AutoPlayVideoScrollListener;
import com.dornevex.mobileplus.ui.video.ScrollCalculatorHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjplayer.video.base.BaseVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TjMediaContentListFragment extends JBaseFragment {
    private SmartRefreshView mRefreshLayout;
    private BaseBinderAdapter mAdapter;
    /**
     * The one list the adapter is always reset to: first-page results replace its contents and
     * later pages are appended to it.
     */
    private List<ContentBean> mContentList = new ArrayList<>();
    private ScrollCalculatorHelper scrollCalculatorHelper;
    /**
     * Shared paging cursor: refresh and retry reset it to the first page, load-more advances it,
     * and requestData reads pageNo and pageSize from it.
     */
    private Page page = new Page();
    /**
     * Sent as frechannelId in every request; it is set only through setColumnId or newInstance and
     * stays 0 otherwise.
     */
    private int columnId;
    private String mediaName;
    private LinearLayoutManager linearLayoutManager;
    /**
     * True while the configuration is landscape; while true, scroll movement is not passed to
     * scrollCalculatorHelper, though scroll state changes still are.
     */
    private boolean mFull = false;


    //小屏
    GSYVideoHelper smallVideoHelper;//容器放大成全屏后小屏Helper
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    /**
     * Written by the small-window scroll listener and read in onQuitSmallWidget to decide whether
     * the playing row is still on screen.
     */
    int firstVisibleItem, lastVisibleItem;

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public static TjMediaContentListFragment newInstance(int columnId, String mediaName) {
        TjMediaContentListFragment fragment = new TjMediaContentListFragment();
        fragment.setColumnId(columnId);
        fragment.setMediaName(mediaName);
        return fragment;
    }

    /**
     * initView must run before initEvent, because initEvent and initScrollAutoPlay use
     * mRefreshLayout and linearLayoutManager. The loading view is shown before the first request
     * so it covers that request.
     */
    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        mRefreshLayout.showLoading();
        requestData();
    }

    private void initView() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        mAdapter = new BaseBinderAdapter();

        // BaseBinderAdapter picks a binder by the runtime class of each item, so the ContentBean
        // subclasses returned by the parser decide which row layout is used. All binders except
        // the gallery binder receive the fragment's composite disposable.
        mAdapter.addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanNewsThreePic.class, new MediaNewsThreePicBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanVideo.class, new MediaRecommedListVideoBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanGallery.class, new MediaRecommedListGalleryBinder())
                .addItemBinder(ContentBeanBigPic.class, new MediaBigPicBinder(getComPositeDisposable()));

        mRefreshLayout.setAdapter(mAdapter);

        // Runs alongside the scroll listener added in initScrollAutoPlay, so both receive every
        // scroll event.
        AutoPlayVideoScrollListener listener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(listener);
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to the first page makes the response replace the list, not append to
                // it.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advancing the page makes the response be appended to mContentList.
                page.nextPage();
                requestData();
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry starts again from the first page, the same way a pull-to-refresh does.
                page.setFirstPage();
                requestData();
            }
        });

        initScrollAutoPlay();
    }

    private void requestData() {
        // The parameter map is built inside create, so page values are read when subscribeWith
        // subscribes, which happens right here. The map then goes to findContentPageByFreChannelId
        // through flatMap, and the result comes back as a raw String.
        Disposable disposable = Observable.create(emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("frechannelId", columnId);
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(data -> BaseModel.instance().findContentPageByFreChannelId((Map<String, Object>) data)).
                compose(RxSchedulers.handleOtherObservableResult()).
                subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String obj) {
                        // The parser also receives mediaName and may return null, so both null and
                        // empty results are handled below.
                        List<ContentBean> object = MediaSubJsonParser.findContentPageByFreChannelIdObject(obj, mediaName);
                        // On the first page an empty result shows the no-data view and leaves
                        // mContentList as it was; that old list is still handed to the adapter
                        // below.
                        if (page.isFirstPage()) {
                            if (object == null || object.isEmpty()) {
                                mRefreshLayout.showNoData();
                            } else {
                                mContentList.clear();
                                mContentList.addAll(object);
                                mRefreshLayout.hideLoading();
                            }
                        } else {
                            // On a later page an empty result marks the end of the list, and the
                            // existing items stay unchanged.
                            if (object == null || object.isEmpty()) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mContentList.addAll(object);
                            }
                            mRefreshLayout.hideLoading();
                        }
                        // The adapter is always given the same mContentList instance, and then
                        // every row is redrawn.
                        mAdapter.setList(mContentList);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure both the refresh and load-more indicators are ended, so
                        // neither spinner stays stuck.
                        super.onError(e);
                        page.rollBackPage();
                        mRefreshLayout.hideLoading();
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        // On success the same call ends whichever indicator started the request.
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }
                });
        // The subscription is added to the fragment's composite disposable so the request can be
        // disposed with it.
        getComPositeDisposable().add(disposable);
    }

    /***
     * 列表小窗口播放逻辑
     */
    private void initListSmallVideo() {
        // The player and the helper are both bound to the hosting activity.
        BaseVideoPlayer baseVideoPlayer = new BaseVideoPlayer(getLifecycleActivity());
        smallVideoHelper = new GSYVideoHelper(getLifecycleActivity(), baseVideoPlayer);
        //配置
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    // When the floating window is closed, the player is released only if something
                    // is playing (position of 0 or more), the play tag is
                    // RainbowViewHolder191.TAG, and that row is outside the last recorded visible
                    // range.
                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        //大于等于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的是时候
                            if ((position < firstVisibleItem || position > lastVisibleItem)) {
                                //释放掉视频
                                smallVideoHelper.releaseVideoPlayer();
                            }
                        }
                    }
                });

        // The builder must be attached before the helper can show or restore the small window.
        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);

        // This also removes the listeners added in initView and initScrollAutoPlay, so auto-play
        // stops getting scroll events after this point.
        mRefreshLayout.getRecyclerView().clearOnScrollListeners();//清掉之前的滚动监听
        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The positions are stored in the fragment fields, not in locals, because
                // onQuitSmallWidget reads them later.
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                //大于等于0说明有播放,//对应的播放列表TAG
                if (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //可视区域内
                    if ((position >= firstVisibleItem && position <= lastVisibleItem)) {
                        //如果是小窗口就恢复为正常
                        if (smallVideoHelper.isSmall()) {
                            // The playing row is visible again, so the floating window goes back
                            // into the row.
                            smallVideoHelper.smallVideoToNormal();
                        }
                    } else {//不可视的时候
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) { //如果不是小窗口就执行小窗口
                            //配置一个小窗口大小
                            int width = CommonUtil.getScreenWidth(mContext) / 2;
                            // Sized at half the screen width with a 16:9 ratio and integer
                            // division, so a 1080px-wide screen gives 540 by 303 (4860/16 is
                            // 303.75).
                            int height = (width * 9) / 16;
                            smallVideoHelper.showSmallVideo(new Point(width, height), true, true);
                        }
                    }
                }
            }
        });
    }

    private void initScrollAutoPlay() {
        // A band 360dp tall centred on the screen is passed to the helper along with the player
        // view id. For example, with a screen height of 1920px and a density of 3, this gives
        // c=960-540=420 and c2=1500.
        int c = CommonUtil.getScreenHeight(getContext()) / 2 - CommonUtil.dip2px(getContext(), 180);
        int c2 = CommonUtil.getScreenHeight(getContext()) / 2 + CommonUtil.dip2px(getContext(), 180);
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.video_item_player, c, c2);
        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // These fields hide the fragment's fields of the same names, so this listener never
            // updates the values that onQuitSmallWidget reads.
            int firstVisibleItem, lastVisibleItem, visibleItemCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (!mFull) {
                    // The last argument is last minus first, so first 3 and last 7 pass 4.
                    scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape sets mFull; portrait and undefined orientations both clear it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mFull = true;
        } else {
            mFull = false;
        }
    }

    @Override
    protected int getLayout() {
        // This layout must contain srv_refresh, which initView looks up.
        return R.layout.tjmedia_fragment_news_list;
    }
}
