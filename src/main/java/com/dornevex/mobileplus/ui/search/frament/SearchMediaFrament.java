/*
 * Shows self-media search results as a mixed list: an optional block of matching media accounts at
 * the top, followed by content rows of several types. loadData runs two independent requests.
 * searchSelfMediaPerson stores the account result in mSearchSelfMediaPersonBean, and the signed,
 * paged content search (key request first, then token request) passes its parsed list to
 * showListData. showListData rebuilds mContentList and places the account block first whenever it
 * is present; the account result also updates the list when it arrives. A
 * scroll listener releases the current video when its row leaves the screen.
 */
package com.dornevex.mobileplus.ui.search.frament;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.google.gson.Gson;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.player.VideoPlayManager;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanGallery;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanNews;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.ContentBeanVideo;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.SearchSelfMediaPersonBean;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaBigPicBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaNewsTextBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaNewsThreePicBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaRecommedListGalleryBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaRecommedListNewsBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.MediaRecommedListVideoBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.binder.SelfMediaTopListBinder;
import com.dornevex.mobileplus.ui.subcribe_horn.http.MediaSubJsonParser;
import com.dornevex.mobileplus.ui.video.AutoPlayVideoScrollListener;
import com.dornevex.mobileplus.ui.video.viewholder.VideoPlayerViewHolder;
import com.dornevex.mobileplus.utils.JSONObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StrMd5;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class SearchMediaFrament extends BaseFragment {
    /**
     * Chooses a binder for each row by the row object's class, so each type put into mContentList
     * needs a matching addItemBinder call.
     */
    private BaseBinderAdapter mAdapter;
    private SmartRefreshView mRefreshLayout;
    private LinearLayoutManager linearLayoutManager;
    private Page page = new Page();
    /**
     * Holds objects of mixed types: content beans and, at index 0, the account block bean.
     */
    private List<Object> mContentList = new ArrayList<>();
    /**
     * Latest account search result, inserted at the top of the list by showListData.
     */
    private SearchSelfMediaPersonBean mSearchSelfMediaPersonBean;

    private boolean showLoading = true;
    private String title;//搜索内容

    public SearchMediaFrament() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
        View rootView = inflater.inflate(R.layout.fragment_search_media, container, false);
        initView(rootView);
        loadData();
        initData();
        return rootView;
    }


    public void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.srf_view);
    }

    public void loadData() {
        // Both requests start together and finish in either order; the account result is shown
        // when it arrives and kept at the top when content results arrive.
        getSearchResultData();
        searchSelfMediaPerson();
    }

    public void initData() {

        mAdapter = new BaseBinderAdapter();
        // The account-list binder receives title at this moment, so setTitle has to be called
        // before initData.
        mAdapter.addItemBinder(SearchSelfMediaPersonBean.class, new SelfMediaTopListBinder(title));


        mAdapter.addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder(getComPositeDisposable()));
        mAdapter.addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder(getComPositeDisposable()));
        //三图
        mAdapter.addItemBinder(ContentBeanNewsThreePic.class, new MediaNewsThreePicBinder(getComPositeDisposable()));
        //视频
        mAdapter.addItemBinder(ContentBeanVideo.class, new MediaRecommedListVideoBinder(getComPositeDisposable()));
        //图集
        mAdapter.addItemBinder(ContentBeanGallery.class, new MediaRecommedListGalleryBinder());
        //单个大图
        mAdapter.addItemBinder(ContentBeanBigPic.class, new MediaBigPicBinder(getComPositeDisposable()));
        //曝光统计加入
        AutoPlayVideoScrollListener autoPlayVideoScrollListener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(autoPlayVideoScrollListener);


        // The second manager replaces the first, and the field keeps that second one, which the
        // video scroll listener reads for visible positions.
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRefreshLayout.setLayoutManager(linearLayoutManager);

        mRefreshLayout.setAdapter(mAdapter);

// 取消局部刷新动画
        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);

        initEvent();

        initListSmallVideo();
    }

    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads both the content and the account block from the first page.
                page.setFirstPage();
                getSearchResultData();
                searchSelfMediaPerson();
                showLoading = true;
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more fetches only the next content page; the account block is not requested
                // again.
                showLoading = false;
                page.nextPage();
                getSearchResultData();
            }
        });

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry, offered by the failure view shown in onError, restarts both requests from
                // the first page with the loading view.
                showLoading = true;
                page.setFirstPage();
                getSearchResultData();
                searchSelfMediaPerson();
            }
        });


    }


    private void initListSmallVideo() {
        mRefreshLayout.getRecyclerView().addOnScrollListener( new RecyclerView.OnScrollListener() {
            // Kept on the listener between scroll callbacks and recomputed on every onScrolled.
            int firstVisibleItem, lastVisibleItem, visibleItemCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) { // 更新滑动状态
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) { // 获取第一个可见位置、最后一个可见位置和可见长度
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: rows 3 to 7 visible give a visibleItemCount of 4.
                visibleItemCount = lastVisibleItem - firstVisibleItem;
                int position = VideoPlayManager.instance().getPlayPosition();
                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position1 = GSYVideoManager.instance().getPlayPosition();

                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(VideoPlayerViewHolder.TAG)) {

                        // Example: rows 3 to 7 visible and row 9 playing is out of range, so it is
                        // released; a full-screen player is kept even when its row has scrolled
                        // away.
                        if ((position1 < firstVisibleItem || position1 > lastVisibleItem)
                                && !GSYVideoManager.isFullState(getLifecycleActivity())) {
                            //滑出可见范围且不是全屏时释放播放
                            GSYVideoManager.releaseAllVideos();
                            // Rebinds every row so that the released player's row is redrawn.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        });

    }

    private void getSearchResultData() {
        try {
            getReqJsonParamsApiKey();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same key-then-search chain as in the news search; the key reply's "data" field, or an empty
     * string if absent, becomes the master key.
     */
    private void getReqJsonParamsApiKey() throws Throwable {

        Observable<String> getReqJsonParamsApiKey = Observable.create((ObservableOnSubscribe<String>) s -> {
            s.onNext("");
            s.onComplete();
        }).flatMap(o -> {
            return BaseModel.instance().getReqJsonParamsApiKey();
        });
        getComPositeDisposable().add(getReqJsonParamsApiKey.compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String data = "";
                    if(jsonObject.has("data")){
                        data = jsonObject.getString("data");
                    }
                    getSearchResultDataToken(data);
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                page.rollBackPage();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

        }));
    }

    private void getSearchResultDataToken(String masterKey) {
        if(showLoading)
        { mRefreshLayout.showLoading();}

        String timeStamp = System.currentTimeMillis() + "";
        // Same token scheme as the news search: MD5 of master key, secret, request time and query,
        // with requestTime sent as its own field.
        String token = masterKey + "YOUR_APP_SECRET" + timeStamp + title;

        try {
            Observable<String> getSearchResultDataTokenFly = Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("word", title);
                map.put("token", StrMd5.MD5(token));
                map.put("requestTime", timeStamp);
                // fromFlag is 2 here and 0 in the news search, so the server can tell the two
                // searches apart.
                map.put("fromFlag", 2);
                map.put("nodeCode", "YOUR_NODE_CODE");
                map.put("pageNo", page.getPageNo());
                map.put("pageSize", page.getPageSize());
                e.onNext(map);
                e.onComplete();
            }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) params -> BaseModel.instance().searchContentToken(params));
            getComPositeDisposable().add(getSearchResultDataTokenFly.compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String json) {
                    super.onNext(json);
                    if(showLoading){
                        mRefreshLayout.hideLoading();
                    }
                    // Parses the reply into the content bean classes registered as binders in
                    // initData.
                    List<Object> list = MediaSubJsonParser.findMySelfMedioAndSelfMedioContent(json, "搜索");
                    showListData(mRefreshLayout, page, mAdapter, list, mContentList);
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // Switches the view to its failure state, from which the retry listener
                    // restarts at the first page.
                    mRefreshLayout.showDataFailed();
                }

                @Override
                public void onComplete() {
                    // Hides the loading view here as well as in onNext, so it also closes when a
                    // load finishes.
                    if(showLoading){
                        mRefreshLayout.hideLoading();
                    }
                    mRefreshLayout.finishRefreshAndLoadMore();
                }
            }));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the media accounts that match the query, stores the parsed result and places it at
     * the top of the list.
     */
    private void searchSelfMediaPerson() {
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
            User user = User.getInstance();
            Map<String, Object> map = new HashMap<>();
            // name is sent only for a non-empty query and userId only when a user instance exists;
            // the content search's page number and size are sent too.
            map.put("categoryId", 0);

                if (!TextUtils.isEmpty(title)) {
                    map.put("name", title);
                }
                if (user != null) {
                    map.put("userId", user.getUserId());
                }
                map.put("nodeCode", "YOUR_NODE_CODE");
                map.put("pageNo",page.getPageNo());
                map.put("pageSize",page.getPageSize());
                e.onNext(map);
                e.onComplete();

        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) param -> BaseModel.instance().listSelfMediaFreChannel1(param))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Replaces any earlier account block in the list with the new one and
                        // redraws the list.
                        mContentList.remove(mSearchSelfMediaPersonBean);
                        mSearchSelfMediaPersonBean = new Gson().fromJson(s, SearchSelfMediaPersonBean.class);
                        if (mSearchSelfMediaPersonBean != null && mSearchSelfMediaPersonBean.getData() != null) {
                            mContentList.add(0, mSearchSelfMediaPersonBean);
                        }
                        mAdapter.setList(mContentList);
                        mAdapter.notifyDataSetChanged();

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

    /**
     * Merges one parsed page into all and redraws the adapter. On the first page, all is cleared
     * and replaced (an empty result shows the no-data view); on later pages, items are appended. A
     * short page closes load-more. Example: with a page size of 10, a later page with 7 items is
     * appended and the footer shows no more data, while 0 items append nothing and also show no
     * more data.
     */
    public void showListData(SmartRefreshView srf_view, Page page, BaseBinderAdapter adapter, List list, List all) {
        //如果刷新需要清空数据
        if (page.isFirstPage()) {
            // Resets the footer's no-more state, so a refresh after the list ran out can page
            // again.
            srf_view.getSmartRefreshLayout().setNoMoreData(false);
                if (list == null || list.size() == 0) {
                    all.clear();
                    if (srf_view != null) {
                        srf_view.showNoData();
                    }
                } else {
                    srf_view.hideLoading();
                    all.clear();
                    all.addAll(list);
                }


        } else {
            int orgSize = all.size();
                if (list == null || list.size() == 0) {
                    //没有数据时显示没有更多数据
                    srf_view.finishLoadMoreWithNoMoreData();


                } else {
                    //显示内容小于pagesize时，可以显示到没有加载更多中
                    if (list.size() < page.getPageSize()) {
                        srf_view.finishLoadMoreWithNoMoreData();
                    }
                    all.addAll(list);
                }
            }

        // Adds the account block at index 0 only if it has data and is not already in the list, so
        // appending later pages does not duplicate it. A first-page reload clears the list, so the
        // block is inserted again.
        if(mSearchSelfMediaPersonBean != null && !all.contains(mSearchSelfMediaPersonBean) && mSearchSelfMediaPersonBean.getData() != null){
            all.add(0,mSearchSelfMediaPersonBean);
        }
        // The adapter receives the all list itself, and notifyDataSetChanged redraws every row.
        adapter.setList(all);
        adapter.notifyDataSetChanged();
    }

    /**
     * Must be called before the fragment's view is created: the account binder captures title in
     * initData, and both searches read it from the first load onward.
     */
    public void setTitle(String title) {
        this.title = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        setArguments(args);

    }
}
