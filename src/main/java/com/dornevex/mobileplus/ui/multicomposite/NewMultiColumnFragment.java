/*
 * Shows one parent column as a list of child columns, with a TabLayout kept in step with the list.
 * onCreateView wires the views and listeners and starts the first loadData. loadData fetches the
 * column's home content as a JSON string. Its onNext builds one tab per child column, installs a
 * fresh ChildChennelAdapter, and calls parserDataToShow. parserDataToShow assembles the special
 * items (banner, top scroll text, services, short streams, related media) into a separate list,
 * shown in a nested RecyclerView set as the adapter's header. Tab taps scroll the list through
 * moveToPosition, and user scrolling moves the tab indicator.
 */
package com.dornevex.mobileplus.ui.multicomposite;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.bean.ColumnTheme;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.LiveShortStreamBean;
import com.dornevex.mobileplus.bean.RecommendServiceData;
import com.dornevex.mobileplus.bean.SelfMediaJsonBean;
import com.dornevex.mobileplus.bean.TopScrollTextBean;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.basic.MainActivity;
import com.dornevex.mobileplus.ui.news.adapter.ChildChennelAdapter;
import com.dornevex.mobileplus.ui.news.adapter.NewsListAdapter;
import com.dornevex.mobileplus.ui.news.listeners.NewsRecyclerListener;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.dornevex.mobileplus.ui.subcribe_horn.http.MediaSubJsonParser;
import com.dornevex.mobileplus.utils.GrayUitls;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewMultiColumnFragment  extends BaseFragment {

    private TabLayout columnTabLayout;
    SmartRefreshView mSmartRefreshView;
    private RecyclerView recyclerView;
    /**
     * Child columns parsed from the last successful response, one per tab in the same order;
     * parserDataToShow appends recommend-service items into their content lists.
     */
    List<Column> httpColumns;
    /**
     * Replaced on every successful load; parserDataToShow and initRelatedMedia both use it, so
     * they must run only after onNext has assigned it.
     */
    ChildChennelAdapter adapter;

    /**
     * 栏目ID
     */
    private int columnId;

    /**
     * 栏目名称
     */
    private String columnName;

    /**
     * Reassigned in onNext; the listeners read this field at call time, so they always query the
     * manager currently attached to recyclerView.
     */
    private LinearLayoutManager manager;

    private long requestTime;


    /**
     * Cleared in onError on the first page and scanned by initRelatedMedia; parserDataToShow
     * builds its header items in a local list of the same name, not in this one.
     */
    List<Content> mContentList = new ArrayList<>();
    /**
     * Paging state; the request itself always sends pageNo 0, so this only drives the first-page
     * checks while parsing, the showPageNo match in initRelatedMedia and the rollback in onError.
     */
    private Page page = new Page();

    /**
     * 定义滑动状态
     */
    private boolean canScroll;

    /**
     * Target list position kept for the second step of moveToPosition when the target was below
     * the visible range.
     */
    private int scrollToPosition;

    /**
     * First visible position seen by the last user-driven onScrolled, so the tab indicator is
     * moved only when that position changes.
     */
    private int lastPos;

    /**
     * True once the user touches the list and false after a tab tap, so programmatic scrolling
     * does not move the tab indicator back.
     */
    private boolean isRecyclerScroll;

    public NewMultiColumnFragment() {
    }

    /**
     * The only shown way to supply the PARENT_ID and PARENT_NAME arguments; onCreateView reads
     * getArguments() without a null check, so an instance made with the bare constructor fails
     * there.
     */
    public static NewMultiColumnFragment newInstance(int columnId, String columnName) {
        Bundle args = new Bundle();
        args.putInt("PARENT_ID", columnId);
        args.putString("PARENT_NAME", columnName);
        NewMultiColumnFragment fragment = new NewMultiColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_multi_column_new,container,false);
        columnTabLayout = view.findViewById(R.id.new_multi_tab_layout);
        mSmartRefreshView = view.findViewById(R.id.smartRefreshView2);
        mSmartRefreshView.setLoadMoreEnabled(false);
        recyclerView = mSmartRefreshView.getRecyclerView();
        // Also registers the shared static scroll listener from MainActivity, so scrolling this
        // list reaches it as well.
        mSmartRefreshView.getRecyclerView().addOnScrollListener(MainActivity.scrollListener);
        manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        Bundle bundle = getArguments();
        columnId = bundle.getInt("PARENT_ID",0);
        columnName =  bundle.getString("PARENT_NAME");
        columnTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab index i targets list position i + 1, for example tab 0 scrolls to position
                // 1; onScrolled applies the inverse, firstPos - 1.
                int pos = tab.getPosition()+1;
                // Marks the coming scroll as programmatic so onScrolled leaves the tab indicator
                // alone while the list moves.
                isRecyclerScroll = false;
                moveToPosition(manager, recyclerView, pos);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN flips the flag, and returning false lets the RecyclerView still
                // handle the event and scroll normally.
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    isRecyclerScroll = true;
                }
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second step of moveToPosition: after a far target was brought into view, the
                // next scroll-state change calls moveToPosition again, so the target can now be
                // found in the visible range and aligned to the top.
                if (canScroll) {
                    canScroll = false;
                    moveToPosition(manager, recyclerView, scrollToPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only user scrolls sync the tabs; the position is the first visible item minus
                // one, matching the + 1 used on tab selection.
                if (isRecyclerScroll){
                    int[] outRange = getOutRange(manager);
                    int firstPos = outRange[0];
                    if (lastPos != firstPos){
                        // setScrollPosition moves the indicator without dispatching onTabSelected,
                        // so it does not trigger another moveToPosition.
                        columnTabLayout.setScrollPosition(firstPos-1,0,true);
                    }
                    lastPos = firstPos;
                }
            }
        });
        // Both refresh and load-more reset or advance the page and rerun the same request;
        // load-more is disabled above, so only pull-to-refresh reaches this in practice.
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                mSmartRefreshView.showLoading();
                page.setFirstPage();
                loadData();
            }
        });

        mSmartRefreshView.getRecyclerView().setRecyclerListener(new NewsRecyclerListener(getLifecycleActivity()));

        // Initial load: the loading state stays until onNext hides it or onError replaces it with
        // the failed state.
        mSmartRefreshView.showLoading();
        page.setFirstPage();
        loadData();
        return view;
    }


    /**
     * Scrolls so item n ends at the top of the list, in one of three ways depending on where n is
     * relative to the visible range from getOutRange.
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int[] outRange = getOutRange(manager);
        int firstItem = outRange[0];
        int lastItem = outRange[1];
        // At or above the first visible item, smoothScrollToPosition scrolls up and stops with n
        // at the top edge.
        if (n <= firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem){
            // Visible target: with first visible 3 and n 5, the child at index 2 is taken and the
            // list scrolls by its top offset so it lands at the top.
            View child = mRecyclerView.getChildAt(n - firstItem);
            int top = child.getTop();
            mRecyclerView.smoothScrollBy(0, top);
        }else {
            // Below the visible range, smoothScrollToPosition stops once n is on screen at the
            // bottom edge, so the target and flag are stored for the follow-up call in
            // onScrollStateChanged.
            mRecyclerView.smoothScrollToPosition(n);
            scrollToPosition = n;
            canScroll = true;
        }
    }

    /**
     * Packs the first and last visible adapter positions as [first, last]; with no items both are
     * RecyclerView.NO_POSITION (-1).
     */
    private int[] getOutRange(LinearLayoutManager manager){
        int[] outRange = new int[2];
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        outRange[0] = firstItem;
        outRange[1] = lastItem;
        return outRange;
    }

    /**
     * Builds the request parameters on subscription, calls listHomeContentByColumn, and adds the
     * subscription to the fragment's composite disposable; the UI work happens in the observer
     * callbacks.
     */
    private void loadData(){
        requestTime = System.currentTimeMillis();

        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> param = new HashMap<>();
            param.put("column", columnId);
            // Page number and size are fixed here rather than taken from page.
            param.put("pageNo", 0);
            param.put("pageSize", 20);
            User user = User.getInstance();
            // memberId is sent only when a user instance exists.
            if (user != null) {
                param.put("memberId", user.getUserId());
            }
            emitter.onNext(param);
            emitter.onComplete();
        }).flatMap((params) -> BaseModel.instance().listHomeContentByColumn(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(){

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Child columns come from the same response string that parserDataToShow
                        // later parses for the header items.
                        httpColumns  = JsonParser.getHomePageData(s,columnName);
                        // Tabs are rebuilt from scratch, one per column in list order, so tab
                        // index i matches httpColumns index i.
                        columnTabLayout.removeAllTabs();
                        for (int i = 0;i < httpColumns.size();i++){
                            columnTabLayout.addTab(coustomView(httpColumns.get(i).getName()));
                        }
                        // A new manager and adapter are attached on each response, replacing the
                        // previous ones.
                        manager = new LinearLayoutManager(getLifecycleActivity());
                        recyclerView.setLayoutManager(manager);
                        adapter = new ChildChennelAdapter(getLifecycleActivity(),columnId);
                        adapter.setNewInstance(httpColumns);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(adapter);
                        mSmartRefreshView.hideLoading();

                        // Must run after the adapter and httpColumns are set, because it adds to
                        // httpColumns' contents and installs the header on this adapter.
                        parserDataToShow(s);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mSmartRefreshView.hideLoading();
                        // Undoes the page step taken before the request; on the first page the
                        // stored content list is also emptied before the failed state is shown.
                        if (page != null) {
                            page.rollBackPage();
                            if (page.isFirstPage()) {
                                mContentList.clear();
                            }
                        }
                        if (mSmartRefreshView != null) {
                            mSmartRefreshView.finishRefreshAndLoadMore();
                        }
                        mSmartRefreshView.showDataFailed();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mSmartRefreshView != null) {
                            mSmartRefreshView.finishRefreshAndLoadMore();
                        }
                    }
                }));
    }

    /**
     * Builds a tab whose custom view holds the column name, with a grey or normal background
     * depending on GrayUitls.isThemeGrey().
     */
    private TabLayout.Tab coustomView(String text) {
        TabLayout.Tab tab = columnTabLayout.newTab();
        View tabView= LayoutInflater.from(context).inflate(R.layout.coustom_tab, null);
        JTextView textView = (JTextView) tabView.findViewById(R.id.choose_tab_tv);
        textView.setBackgroundResource(GrayUitls.isThemeGrey() ? R.drawable.tab_text_bg_gray : R.drawable.tab_text_bg);
        textView.setText(text);
        tab.setCustomView(tabView);
        return tab;
    }

    /**
     * Builds the list of special items shown above the child columns. Most items are inserted at
     * index 0, so the last one inserted ends up first. The result goes into a NewsListAdapter
     * inside a new RecyclerView that replaces the adapter's header view.
     */
    public void parserDataToShow(String result){

        // Empty or null input skips all parsing and leaves the current header unchanged.
        if (StringUtil.isEmpty(result)){
            return;
        }

        List<Content> listData = JsonParser.getColumnHomePageData(result, columnName);

        List<Content> topList = JsonParser.getColumnHomePageDataForTop(result, columnName);

        List<TopScrollTextBean> topScrollList = JsonParser.getColumnPageDataForTopScroll(result, columnName);

        boolean columnNotFound = false;

        // Any parse exception here is only printed, so the header is still built from the
        // JsonParser results above.
        try{

            com.google.gson.JsonParser jsonParser = new com.google.gson.JsonParser();

            JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();

            if (jsonObject != null){

                String message = null;

                if (jsonObject.has("message")){
                    message = jsonObject.get("message").getAsString();
                }

                if (!TextUtils.isEmpty(message)){
                    if("该栏目不存在".equals(message)){
                        columnNotFound = true;
                    }
                }


            }


        }catch (Exception e){
            e.printStackTrace();
        }

        // Local list that shadows the mContentList field; everything built below goes into it and
        // then into the header adapter.
        List<Content> mContentList = new ArrayList<>();

        /* 获取特殊稿件 */
        Content specialArticlesBean = JsonParser.getFlashSpecialContent(result, columnName);

        // 推荐服务
        RecommendServiceData recommendServiceData = JsonParser.parseRecommendService(result);

        boolean showServiceTop = false;

        if (recommendServiceData != null) {
            int servicePagePlace = recommendServiceData.getServicePagePlace();
            // The configured place is turned into a zero-based index two lower, clamped at 0:
            // place 5 gives index 3, and place 1 or 2 gives index 0.
            servicePagePlace = Math.max(servicePagePlace - 2, 0);
            int serviceShowDisplayed = recommendServiceData.getServiceShowDisplayed();
            showServiceTop= recommendServiceData.isShowServiceTop();
            // Inline service item: only when it is not shown at the top and serviceShowDisplayed
            // is 1; it goes into a child column's contents, not into the header list.
            if (!showServiceTop && serviceShowDisplayed == 1) {
                Content ttsBean = new Content();
                ttsBean.setContentId(-49);
                ttsBean.setContentType(39);
                ttsBean.setRecommendServiceData(recommendServiceData);

                // The item and the special article are appended to the column at that index, or to
                // the last column when the index is out of range; with no columns nothing is
                // added, but the adapter is still refreshed.
                if(httpColumns.size() > servicePagePlace){
                    httpColumns.get(servicePagePlace).getContents().add(ttsBean);
                    httpColumns.get(servicePagePlace).getContents().add(specialArticlesBean);
                }else if(!httpColumns.isEmpty()){
                    httpColumns.get(httpColumns.size()- 1).getContents().add(ttsBean);
                    httpColumns.get(httpColumns.size()- 1).getContents().add(specialArticlesBean);
                }
                adapter.notifyDataSetChanged();
            }
        }


        // 关联多个自媒体稿件数据
        Content relateMediaBean = JsonParser.getRelatedMediaJson(result);

        // Inserted before the other header items, so indices computed later see the related-media
        // item already in the list.
        if (relateMediaBean != null){
            initRelatedMedia(mContentList, relateMediaBean, result);
        }

        // 直播短流接口
        Content liveShortStreamContent = JsonParser.liveShortStream2Content(result, columnName);
        if(liveShortStreamContent != null){
            LiveShortStreamBean liveShortStreamBean = liveShortStreamContent.getLiveShortStreamBean();
            if(liveShortStreamBean != null && liveShortStreamBean.isEnableLiveShortStream()){
                // Same two-lower clamped index: location 4 gives index 2; if the list holds 2 or
                // fewer items at that point the item is appended instead.
                int csLiveShortStreamShowLocation = Math.max(liveShortStreamBean.getLiveShortStreamShowLocation() - 2, 0);
                liveShortStreamContent.setContentId(-59);
                liveShortStreamContent.setContentType(42);
                if (mContentList.size() > csLiveShortStreamShowLocation) {
                    mContentList.add(csLiveShortStreamShowLocation, liveShortStreamContent);
                } else {
                    mContentList.add(liveShortStreamContent);
                }
            }

        }

        Content flowBean = JsonParser.getHomeSrollSpecial(result, columnName);

        Content twoSesLongPicBean = JsonParser.getTwoSessionLongPicJson(result, columnName);

        // The theme's module sort numbers decide which of the branches below sets the header
        // order; a missing module counts as sort 0.
        ColumnTheme columnTheme = JsonParser.getColumnTheme(this.columnId);

        boolean hasColumnTopBanner = false;
        boolean hasFlowBean = false;
        if (columnTheme!= null){
            int topModuleSortSn = 0;
            if(columnTheme.getModTopStyle()!=null){
                topModuleSortSn = columnTheme.getModTopStyle().getSort();
            }

            int recModuleSortSn = 0;
            if(columnTheme.getModRecStyle()!=null){
                recModuleSortSn = columnTheme.getModRecStyle().getSort();
            }

            Log.e("轮播图和置顶排序 ","置顶：" + topModuleSortSn + "---" + "轮播：" + recModuleSortSn);

            // Top module first: inserts are the service item, long picture, banner, then the top
            // scroll text (or the first list item) and a type 51 item, so the final order starts
            // 51, top item, banner, long picture, service.
            if(topModuleSortSn == 1){
                //置顶位置在首位
                if (showServiceTop && recommendServiceData != null){
                    Content ttsBean = new Content();
                    ttsBean.setContentId(-69);
                    ttsBean.setContentType(43);
                    ttsBean.setRecommendServiceData(recommendServiceData);
                    mContentList.add(0, ttsBean);
                }

                if (twoSesLongPicBean != null) {
                    if(page.isFirstPage() && twoSesLongPicBean.getShowTwoSessionLongPicFlag() == 1){
                        mContentList.add(0, twoSesLongPicBean);
                    }
                }

                if (topList != null) {
                    Content bannerBean=new Content();
                    bannerBean.setContentType(30);
                    bannerBean.setContentBanner(topList);

                    mContentList.add(0, bannerBean);
                    hasColumnTopBanner = true;
                }

                if (topScrollList != null && topScrollList.size() > 0) {
                    Content topScrollBean = new Content();
                    topScrollBean.setContentType(38);
                    topScrollBean.setTopScrollText(topScrollList);
                    mContentList.add(0,topScrollBean);

                    Content instanBean = new Content();
                    instanBean.setContentType(51);
                    mContentList.add(0,instanBean);
                }else{
                    //置顶稿件
                    if (listData != null && listData.size() > 0) {
                        mContentList.add(0, listData.get(0));
                        Content instanBean = new Content();
                        instanBean.setContentType(51);
                        mContentList.add(0,instanBean);
                    }

                }


            }else if(recModuleSortSn == 1){
                //轮播图位置在首位

                if (topScrollList != null && topScrollList.size() > 0) {
                    Content topScrollBean = new Content();
                    topScrollBean.setContentType(38);
                    topScrollBean.setTopScrollText(topScrollList);
                    mContentList.add(0,topScrollBean);

                    Content instanBean = new Content();
                    instanBean.setContentType(51);
                    mContentList.add(0,instanBean);
                }else{
                    //置顶稿件
                    if (listData != null && listData.size() > 0) {
                        mContentList.add(0, listData.get(0));
                        Content instanBean = new Content();
                        instanBean.setContentType(51);
                        mContentList.add(0,instanBean);
                    }

                }

                if (showServiceTop && recommendServiceData != null){
                    Content ttsBean = new Content();
                    ttsBean.setContentId(-69);
                    ttsBean.setContentType(43);
                    ttsBean.setRecommendServiceData(recommendServiceData);
                    mContentList.add(0, ttsBean);
                }

                if (twoSesLongPicBean != null) {
                    if(page.isFirstPage() && twoSesLongPicBean.getShowTwoSessionLongPicFlag() == 1){
                        mContentList.add(0, twoSesLongPicBean);
                    }
                }

                // Carousel first: the banner is inserted last, so the order starts banner, long
                // picture, service, type 51, top item; hasColumnTopBanner records it for the
                // short-video offset.
                if (topList != null) {
                    Content bannerBean = new Content();
                    bannerBean.setContentType(30);
                    bannerBean.setContentBanner(topList);
                    mContentList.add(0, bannerBean);
                    hasColumnTopBanner = true;
                }

            }else{

                // Neither module sorted first: only the long picture is added, and only on the
                // first page when its flag is 1.
                if (twoSesLongPicBean != null) {
                    if(page.isFirstPage() && twoSesLongPicBean.getShowTwoSessionLongPicFlag() == 1){
                        mContentList.add(0, twoSesLongPicBean);
                    }
                }

            }


        }else{

            if (topScrollList != null && topScrollList.size() > 0) {
                Content topScrollBean = new Content();
                topScrollBean.setContentType(38);
                topScrollBean.setTopScrollText(topScrollList);
                mContentList.add(0,topScrollBean);

                Content instanBean = new Content();
                instanBean.setContentType(51);
                mContentList.add(0,instanBean);
            }else{
                //置顶稿件
                if (listData != null && listData.size() > 0) {
                    mContentList.add(0, listData.get(0));
                    Content instanBean = new Content();
                    instanBean.setContentType(51);
                    mContentList.add(0,instanBean);
                }

            }

            //置顶服务
            if (showServiceTop && recommendServiceData != null){
                Content ttsBean = new Content();
                ttsBean.setContentId(-69);
                ttsBean.setContentType(43);
                ttsBean.setRecommendServiceData(recommendServiceData);
                mContentList.add(0, ttsBean);
            }

            if (twoSesLongPicBean != null) {
                if(page.isFirstPage() && twoSesLongPicBean.getShowTwoSessionLongPicFlag() == 1){
                    mContentList.add(0, twoSesLongPicBean);
                }
            }

            // Without a theme the inserts match the carousel-first branch, so the banner ends up
            // at index 0 whenever topList is non-null.
            if (topList != null) {
                Content bannerBean = new Content();
                bannerBean.setContentType(30);
                bannerBean.setContentBanner(topList);
                mContentList.add(0, bannerBean);
                hasColumnTopBanner = true;
            }

        }

        // 首页滚动专题
        if(flowBean != null&& page.isFirstPage()){
            // The scroll special goes in front of everything, on the first page only, and
            // hasFlowBean shifts the short-video index.
            mContentList.add(0, flowBean);
            hasFlowBean = true;
        }

        /* 短视频流 */
        Content shortVideoBean = JsonParser.getHomeShortVideoData(result);
        if(shortVideoBean != null){
            Content biliBilibiliBean = new Content();
            biliBilibiliBean.setContentType(32);

            biliBilibiliBean.setShortVideoBeans(shortVideoBean.getShortVideoBeans());

            int shortStreamShowDisplayed = shortVideoBean.getShortStreamShowDisplayed();
            biliBilibiliBean.setShortStreamShowDisplayed(shortStreamShowDisplayed);

            if(shortVideoBean.isEnableShortStream()){
                // The short video is placed at shortStreamShowDisplayed, shifted by one for each
                // of the banner and scroll special present: display 3 with both present and 6
                // items goes to index 5. If the list is too short it is not added at all.
                if(!hasColumnTopBanner && !hasFlowBean && mContentList.size() > shortStreamShowDisplayed){
                    mContentList.add(shortStreamShowDisplayed, biliBilibiliBean);
                }else{

                    if(hasColumnTopBanner && hasFlowBean && mContentList.size() > shortStreamShowDisplayed + 2){
                        mContentList.add(shortStreamShowDisplayed + 2, biliBilibiliBean);
                    } else if(!hasColumnTopBanner && hasFlowBean && mContentList.size() > shortStreamShowDisplayed + 1){
                        mContentList.add(shortStreamShowDisplayed + 1, biliBilibiliBean);
                    }else if(hasColumnTopBanner && !hasFlowBean && mContentList.size() > shortStreamShowDisplayed + 1){
                        mContentList.add(shortStreamShowDisplayed + 1, biliBilibiliBean);
                    }
                }

            }

        }
        // Old header removed first so repeated loads do not stack headers.
        adapter.removeAllHeaderView();
        // The header list gets its own adapter and a new CompositeDisposable rather than the
        // fragment's.
        NewsListAdapter newsListAdapter = new NewsListAdapter(context,mContentList,new CompositeDisposable());
        newsListAdapter.setColumnId(columnId);
        // A new nested RecyclerView with its own vertical manager is created on each call and
        // becomes the single header of the column adapter.
        RecyclerView recyclerView = new RecyclerView(getLifecycleActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        recyclerView.setAdapter(newsListAdapter);
        adapter.setHeaderView(recyclerView);
    }

    List<MediaSubChannelBean> listRelatedMedia;
    /**
     * Adds one type 41 item (id -39) for the related self-media entries into the passed list, at a
     * clamped page place, when its page number matches.
     */
    public void initRelatedMedia(List<Content> mContentList, Content relateMediaBean,String result) {
        listRelatedMedia = new ArrayList<>();
        listRelatedMedia = MediaSubJsonParser.listRelatedSelfMedia(result);
        SelfMediaJsonBean selfMediaJsonBean = relateMediaBean.getSelfMediaJsonBean();
        List<SelfMediaJsonBean.MediaJsonArrayBean> list =selfMediaJsonBean.getMediaJsonArray();

        if (list != null && list.size() > 0) {
            int csShowPagePlace = selfMediaJsonBean.getShowPagePlace();
            // Same two-lower clamp: place 3 gives index 1; if the list is not longer than that
            // index, the item is appended.
            csShowPagePlace = Math.max(csShowPagePlace - 2, 0);

            if (list.size() >= 1) {
                Content content = new Content();
                content.setContentType(41);
                content.setSpecialType(41);
                content.setStyleType(41);
                content.setId(-39);
                content.setContentId(-39);
                content.setTitle("关联多个自媒体");
                content.setSelfMediaJsonBean(selfMediaJsonBean);

                boolean contain = false;
                // Looks in the mContentList field, not the parameter, for an item with id -40; if
                // one is found nothing is inserted and the adapter is not refreshed.
                for (int j = 0; j < this.mContentList.size(); j++) {
                    if (this.mContentList.get(j).getId() == -40) {
                        contain = true;
                    }
                }

                if (!contain) {
                    // Inserted only when showPageNo minus one equals the current page number, for
                    // example showPageNo 2 with page number 1.
                    if (selfMediaJsonBean.getShowPageNo() - 1 == page.getPageNo()) {
                        if (mContentList != null && mContentList.size() > csShowPagePlace) {
                            mContentList.add(csShowPagePlace, content);
                        } else if (mContentList != null) {
                            mContentList.add(content);
                        }
                    }
                    // The column adapter is refreshed whenever no id -40 item was found, even if
                    // the page did not match.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
