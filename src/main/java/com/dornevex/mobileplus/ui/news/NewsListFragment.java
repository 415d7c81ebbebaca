/*
 * Shows one column's news list in a pull-to-refresh recycler view, with optional module rows mixed
 * into the server's list. onViewCreated reads the column id and name from the arguments, builds
 * the adapter and wires refresh, load-more and retry to requestData. It then shows the cached JSON
 * and requests the first page. requestData sizes the query from the column theme and calls the
 * list API; the cache and every response go through parserDataToShow. That method parses the JSON,
 * inserts banner, service, media, live and short-video rows at computed indices, and hands the
 * result to NewsListSmartRefreshHelp.showListData. The shared Page cursor ties these steps
 * together: it is reset on refresh, advanced on load-more and rolled back on failure. Videos that
 * scroll out of view are released.
 */
package com.dornevex.mobileplus.ui.news;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.ColumnTemplateStyleData;
import com.dornevex.mobileplus.bean.ColumnTheme;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.LiveShortStreamBean;
import com.dornevex.mobileplus.bean.RecommendServiceData;
import com.dornevex.mobileplus.bean.SelfMediaJsonBean;
import com.dornevex.mobileplus.bean.StyleFlashArray;
import com.dornevex.mobileplus.bean.TopScrollTextBean;
import com.dornevex.mobileplus.event.PlayAudioEvent;
import com.dornevex.mobileplus.hepler.AudioPlayerHelper;
import com.dornevex.mobileplus.hepler.NewsListSmartRefreshHelp;
import com.dornevex.mobileplus.modules.CivilizedLaibinFragment;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.basic.MainActivity;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.news.adapter.NewsListAdapter;
import com.dornevex.mobileplus.ui.news.adapter.ScrollRecommendListAdapter;
import com.dornevex.mobileplus.ui.news.listeners.NewsRecyclerListener;
import com.dornevex.mobileplus.ui.player.VideoPlayManager;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.dornevex.mobileplus.ui.subcribe_horn.http.MediaSubJsonParser;
import com.dornevex.mobileplus.ui.video.AutoPlayVideoScrollListener;
import com.dornevex.mobileplus.ui.video.viewholder.VideoPlayerViewHolder;
import com.dornevex.mobileplus.utils.CacheUtils;
import com.dornevex.mobileplus.utils.L;
import com.dornevex.mobileplus.utils.NetworkUtils;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_home_floor_loadmore_recyclerview)
public class NewsListFragment extends BaseFragment {
    private static final String TAG = NewsListFragment.class.getSimpleName();
    /**
     * Bundle keys written by both newInstance factories and read back in onViewCreated; the
     * short-video flag uses an inline literal key instead.
     */
    private static final String INTENT_KEY_COLUMNID = "columnId";
    private static final String INTENT_KEY_COLUMN_NAME = "columnName";

    /**
     * Shared paging cursor: onRefresh and retry reset it to the first page, onLoadMore advances
     * it, and failures roll it back. Its page number also decides which response is cached and
     * which page gets service and media rows.
     */
    private Page page = new Page();
    @ViewInject(R.id.smartRefreshView)
    private SmartRefreshView mSmartRefreshView;
    private NewsListAdapter adapter;
    /**
     * Read from the arguments and replaceable through refresh(int); used as the cache key, as the
     * request's column parameter and to filter audio events.
     */
    private int columnId;
    private String columnName;
    /**
     * Set by onConfigurationChanged: true only while the orientation is landscape.
     */
    boolean mFull = false;
    /**
     * The list the adapter is built over and that the click handler indexes by position; it is
     * passed to NewsListSmartRefreshHelp with each parsed page.
     */
    List<Content> mContentList = new ArrayList();
    /**
     * Width and height parts of the top layout ratio, 16:9 unless setTopViewHodleRata replaces
     * them.
     */
    private int rateW = 16;
    private int rateH = 9;

    private boolean isHompePage = false;// 是否是首页

    private int showNum;// 常规资讯版块控制当前栏目首次加载请求条数
    private int modTopShowNum;// 置顶模块 置顶图焦点图加载条数
    private int modRecShowNum;// 滚动轮播模块 滚动轮播图加载条数

    private MainActivity.MyScrollListener myScrollListener;
    private boolean needRefresh = false;// 是否需要刷新栏目数据
    private TwoLevelHeader mTwoLevelHeader;
    private boolean isFromShotVideo;// true 是从首页的超短视频列表跳转过来

    /**
     * Wall-clock time at which the latest network request was built.
     */
    private long requestTime;

    /**
     * Must be called before onViewCreated, because the listener is attached to the recycler view
     * only there.
     */
    public void setMyScrollListener(MainActivity.MyScrollListener myScrollListener) {
        this.myScrollListener = myScrollListener;
    }

    /**
     * 设置顶部布局的宽高比
     *
     * @param rateW
     * @param rateH
     */
    public void setTopViewHodleRata(int rateW, int rateH) {
        this.rateW = rateW;
        this.rateH = rateH;
    }

    public void setisHompePage(boolean isHompePage) {
        this.isHompePage = isHompePage;
    }

    /**
     * Stores the id and name as fragment arguments so they survive recreation; without the flag,
     * the short-video key is absent and onViewCreated reads it as false.
     */
    public static NewsListFragment newInstance(int columnId, String columnName) {
        NewsListFragment coreNewsFragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_KEY_COLUMNID, columnId);
        bundle.putString(INTENT_KEY_COLUMN_NAME, columnName);
        coreNewsFragment.setArguments(bundle);
        return coreNewsFragment;
    }


    /**
     * Same as the two-argument factory, plus the flag that onViewCreated passes to the adapter.
     */
    public static NewsListFragment newInstance(int columnId, String columnName, boolean isFromShortVideo) {
        NewsListFragment coreNewsFragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_KEY_COLUMNID, columnId);
        bundle.putString(INTENT_KEY_COLUMN_NAME, columnName);
        bundle.putBoolean("IS_FROM_SHORT_VIDEO", isFromShortVideo);
        coreNewsFragment.setArguments(bundle);
        return coreNewsFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must have been set by a newInstance factory; getInt yields 0 if the column id
        // key is missing.
        Bundle bundle = getArguments();
        columnId = bundle.getInt(INTENT_KEY_COLUMNID);
        columnName = bundle.getString(INTENT_KEY_COLUMN_NAME);
        isFromShotVideo = bundle.getBoolean("IS_FROM_SHORT_VIDEO", false);
        L.i(TAG, "onViewCreated columnId:" + columnId);
        // 20 is the request page size whenever the column theme supplies no showNum.
        page.setPageSize(20);

        mSmartRefreshView.setBackgroundColor(getResources().getColor(R.color.white));
        // This layout manager is shared with the auto-play listener and the release-on-scroll
        // listener below, which read visible positions from it.
        linearLayoutManager = new LinearLayoutManager(getContext());
        mSmartRefreshView.setLayoutManager(linearLayoutManager);

        adapter = new NewsListAdapter(getContext(), mContentList, getComPositeDisposable(), isFromShotVideo);
        adapter.setColumnId(columnId);
        mSmartRefreshView.setAdapter(adapter);
        // Maps the clicked adapter position straight to an index in mContentList, so adapter
        // positions and list indices must stay aligned.
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int pstion) {
                Content content = mContentList.get(pstion);
                OpenHandler.openContent(getContext(), content);

            }
        });

        // Added only if setMyScrollListener ran before the view was created.
        if (myScrollListener != null) {
            mSmartRefreshView.getRecyclerView().addOnScrollListener(myScrollListener);
        }

        AutoPlayVideoScrollListener scrollListener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        mSmartRefreshView.getRecyclerView().addOnScrollListener(scrollListener);


        // Both callbacks move the page first and then call requestData, which reads
        // page.getPageNo() when the request is built.
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });
        // Retry shows the loading state and restarts from the first page.
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                mSmartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });
        // Shows the cached first page of this column before the network answers; an empty read
        // does nothing because parserDataToShow returns early.
        String json = CacheUtils.readList(context, columnId + "");//取缓存
        parserDataToShow(json);

        mSmartRefreshView.showLoading();
        page.setFirstPage();
        requestData();

        // Installs NewsRecyclerListener as the recycler view's RecyclerListener, bound to the host
        // activity.
        mSmartRefreshView.getRecyclerView().setRecyclerListener(new NewsRecyclerListener(getLifecycleActivity()));
        // Releases the inline player when its row leaves the screen. The release happens only if
        // all of these hold: a player is active, its tag is VideoPlayerViewHolder.TAG, its
        // position lies outside [firstVisible, lastVisible], and it is not full screen.
        mSmartRefreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            int visibleItemCount;//当前能看见的item总数
            int firstVisibleItem;//当前能看见的第一个item位置下标
            int lastVisibleItem;//当前能看见的最后一个item位置下标

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                visibleItemCount = lastVisibleItem - firstVisibleItem;

                VideoPlayManager.instance().getPlayPosition();
                if (GSYVideoManager.instance().getPlayPosition() >= 0) { // 不等-1表示需要释放
                    //滑出可见区域且不是全屏时释放播放
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    // Example: rows 3 to 7 visible; a player at 9 is released, one at 5 keeps
                    // playing. Players started with another tag are never touched here.
                    if (GSYVideoManager.instance().getPlayTag().equals(VideoPlayerViewHolder.TAG)
                            && (playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {
                        // A full-screen player stays alive even after its row has scrolled away.
                        if (!GSYVideoManager.isFullState(getLifecycleActivity())) {
                            GSYVideoManager.releaseAllVideos();
                            // Rebinds every row after the release, so the row that held the player
                            // is redrawn.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });


        // Observed with the view's lifecycle owner, so the subscription follows the view. Only
        // events whose column id equals this fragment's columnId reload the home audio list.
        LiveEventBus.get(PlayAudioEvent.PlayEvent, PlayAudioEvent.class).observe(getViewLifecycleOwner(), new Observer<PlayAudioEvent>() {
            @Override
            public void onChanged(PlayAudioEvent playAudioEvent) {
                int column_Id = playAudioEvent.getColumnId();
                if (columnId == column_Id) {
                    AudioPlayerHelper.getHomeAudioList(getComPositeDisposable(), context, columnId, true);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    /**
     * 请求栏目列表数据，无网络时读取缓存
     */
    private void requestData() {
        // Offline: load-more steps the page back; otherwise shows the cached JSON if there is any,
        // otherwise the network-error state. The toast and the early return happen in all cases.
        if (!NetworkUtils.isConnected(context)) {
            String cacheData = CacheUtils.readList(context, columnId + "");
            // Only onLoadMore advances the page before calling here, so a non-first page means a
            // load-more attempt. Rolling it back makes the next attempt ask for the same page.
            if (!page.isFirstPage()) {
                page.rollBackPage();
            } else if (!cacheData.isEmpty()) {
                parserDataToShow(cacheData);
            } else {
                mSmartRefreshView.hideLoading();
                if (null != mSmartRefreshView) {
                    mSmartRefreshView.showNetError();
                }
            }
            // Both refresh and load-more indicators are stopped on every offline path, so neither
            // keeps spinning.
            mSmartRefreshView.finishRefreshAndLoadMore();
            ToastUtils.showLongToast("网络异常,请链接网络！");
            return;
        }

        // The three counts are read only when the theme has an info list style. Without it they
        // keep their previous values, initially 0, which the request below replaces with defaults.
        try {
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);
            if (columnTheme != null) {
                if (columnTheme.getModInfoStyle() != null
                        && columnTheme.getModInfoStyle().getModInfoListStyle() != null) {
                    showNum = columnTheme.getModInfoStyle().getModInfoListStyle().getShowNum();
                    if (columnTheme.getModTopStyle() != null)
                        modTopShowNum = columnTheme.getModTopStyle().getModStyle().getRollNum();
                    if (columnTheme.getModRecStyle() != null)
                        modRecShowNum = columnTheme.getModRecStyle().getModStyle().getRotationPicNum();
                }
            }
            requestTime = System.currentTimeMillis();
            // The parameter map is built inside Observable.create at subscription time, then
            // flatMapped into the list API call. The subscription is tracked in BaseFragment's
            // composite disposable.
            getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
                Map<String, Object> params = new HashMap<>();
                params.put("column", columnId);
                // Zero means the theme gave no value: focusNo and stickNo fall back to 5 and
                // pageSize to the page size (20). Example: a theme showNum of 10 makes every page,
                // load-more included, ask for 10 items.
                params.put("focusNo", modRecShowNum==0 ? 5 :modRecShowNum);
                params.put("memberId", User.getInstance().getUserId());
                params.put("pageNo", page.getPageNo());
                params.put("pageSize", showNum == 0 ? page.getPageSize() : showNum);
                params.put("publishFlag", 1);
                params.put("stickNo", modTopShowNum==0 ? 5 : modTopShowNum);
                emitter.onNext(params);
                emitter.onComplete();
            })
                    .flatMap(params -> BaseModel.instance().getListContentByColumn(params))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String o) {
                            super.onNext(o);
                            // Only first-page responses are cached, so the cache read in
                            // onViewCreated and offline always holds page one. The write happens
                            // before the emptiness check, so an empty first-page body is cached
                            // too.
                            if (page.isFirstPage()) {
                                CacheUtils.writeList(NewsListFragment.this.context, columnId + "", o);
                            }
                            if (!TextUtils.isEmpty(o)) {
                                parserDataToShow(o);
                            } else {
                                Log.d("栏目列表 ：", "返回结果为空");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mSmartRefreshView.hideLoading();
                            if (page != null) {
                                page.rollBackPage();
                                if (page.isFirstPage()) {
                                    mContentList.clear();
                                    adapter.notifyDataSetChanged();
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created in onViewCreated and read by the scroll listeners.
     */
    LinearLayoutManager linearLayoutManager;

    /**
     * 解析栏目数据，组装顶部模块与新闻列表后显示
     *
     * @param data 返回的数据
     */
    private void parserDataToShow(String data) {
        // A null or empty body, or an empty cache, leaves the list unchanged.
        if (StringUtil.isEmpty(data)) return;

        // Top banner contents and scroll texts are parsed up front; they are added to the head of
        // the list further down.
        List<Content> topContents = JsonParser.getColumnHomePageDataForTop(data, columnName);
        List<TopScrollTextBean> topScrollBeans = JsonParser.getColumnPageDataForTopScroll(data, columnName);
        String msg = null;
        try {
            // When the response's message field equals the column-not-found text, the registered
            // ColumnNoExitListener is notified. Parse failures are printed, and list building
            // continues either way.
            com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
            JsonObject object = parser.parse(data).getAsJsonObject();
            if (object != null) {
                if (object.has("message")) {
                    msg = object.get("message").getAsString();
                }
                if (!TextUtils.isEmpty(msg)) {
                    if ("该栏目不存在".equals(msg)) {
                        if (mColumnNoExitListener != null) {
                            mColumnNoExitListener.noColumnException();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The body list from the server; every module row below is inserted into this list.
        List<Content> contents = JsonParser.getColumnHomePageData2(data, columnName);


        //处理推荐服务
        RecommendServiceData serviceData = JsonParser.parseRecommendService(data);

        boolean isShowServiceInTop = false;//服务推荐模块是否显示在顶部
        int _serviceShowPlace = 0;
        if (serviceData != null) {
            // Both server values are 1-based and turned into indices. Example: servicePageNo 2
            // matches when page.getPageNo() is 1, and servicePagePlace 3 gives index 2. Places of
            // 0 or less give index 0.
            int serverShowPageNumber = serviceData.getServicePageNo() - 1;//显示的页码（下标值）
            _serviceShowPlace = Math.max(serviceData.getServicePagePlace() - 1, 0);//显示在第几条
            int mServiceShowDisplayed = serviceData.getServiceShowDisplayed();//为1时显示服务模块
            isShowServiceInTop = serviceData.isShowServiceTop();
            if (mServiceShowDisplayed == 1 &&
                    serverShowPageNumber == page.getPageNo() && contents != null) {

                // The in-body service row gets id -49 and type 39 and goes at the computed index,
                // or at the end when the list is shorter. The top variant is added in the header
                // block below.
                if (!isShowServiceInTop)//不在顶部显示
                {

                    Content dataS = new Content();
                    int fakeContentId = -49;
                    dataS.setContentId(fakeContentId);
                    dataS.setContentType(39);
                    dataS.setRecommendServiceData(serviceData);
                    if (contents.size() > _serviceShowPlace) {
                        contents.add(_serviceShowPlace, dataS);
                    } else {
                        if (contents != null) {
                            contents.add(dataS);
                        }
                    }


                }
            }
        }


        // If the response carries related self-media data, initRelatedMedia may insert its row
        // into contents.
        Content selfMediaJsonBean = JsonParser.getRelatedMediaJson(data);
        if (selfMediaJsonBean != null){
            initRelatedMedia(contents,selfMediaJsonBean,data);
        }


        Content jsonData1 = JsonParser.liveShortStream2Content(data, columnName);
        if (jsonData1 != null) {

            LiveShortStreamBean liveShortStreamBean = jsonData1.getLiveShortStreamBean();
            if (liveShortStreamBean != null) {
                if (liveShortStreamBean.isEnableLiveShortStream()) {
                    //位置排序的需要数组下标的值，实际情况输入必然是大于等于1 当为0的时候这里默认显示在
                    //顶部
                    int liveShortStreamShowLocation = liveShortStreamBean.getLiveShortStreamShowLocation() - 1;
                    liveShortStreamShowLocation = Math.max(liveShortStreamShowLocation,0);

                    //排序
                    jsonData1.setContentId(-59);
                    jsonData1.setContentType(42);
                    // Example: a show location of 3 becomes index 2; with only two body items the
                    // row is appended at the end instead.
                    if (contents.size() > liveShortStreamShowLocation) {
                        contents.add(liveShortStreamShowLocation,jsonData1);
                    } else {
                        contents.add(jsonData1);
                    }
                }

            }

        }

        // Three optional modules. The long picture and the home scroll special are added only on
        // the first page; the flash content is added only if it has style items.
        Content flashSpecialContent = JsonParser.getFlashSpecialContent(data, columnName);
        Content homeSrollSpecial = JsonParser.getHomeSrollSpecial(data, columnName);
        Content twoSessionLongPicJson = JsonParser.getTwoSessionLongPicJson(data, columnName);
        // Records whether the banner row and the home scroll special row were put at the top; the
        // short-video index below is shifted by one for each.
        boolean isAddTop = false, isAddLiveTopData = false;

        //处理置顶图和轮播图的位置关系，确定位置
        int topImageCount = 0;
        int rotationImageCount = 0;

        ColumnTheme columnTheme1 = JsonParser.getColumnTheme(columnId);
        if (columnTheme1 != null) {
            if (columnTheme1.getModTopStyle() != null)//置顶图焦点图
            {
                topImageCount = columnTheme1.getModTopStyle().getSort();
            }
            if (columnTheme1.getModRecStyle() != null)//轮播图
            {
                rotationImageCount = columnTheme1.getModRecStyle().getSort();
            }
            Log.e("轮播图和置顶排序 ", "置顶：" + topImageCount + "---轮播：" + rotationImageCount);

            // Branch for a top sort value of 1. Final top order: scroll text (38), banner (30),
            // long picture, service (43), flash, then the body.
            if (topImageCount == 1)//置顶图在前
            {
                if (flashSpecialContent != null) {
                    //处理判断flash特殊的value
                    List<StyleFlashArray> items = flashSpecialContent.getStyleFlashArrays();
                    if (items != null && items.size() > 0) {
                        contents.add(0, flashSpecialContent);
                    }
                }

                if (isShowServiceInTop && serviceData != null) {
                    Content data1 = new Content();
                    int fakeContentId = -69;
                    data1.setContentId(fakeContentId);
                    data1.setContentType(43);
                    data1.setRecommendServiceData(serviceData);
                    contents.add(0, data1);
                }

                //判断长图
                if (twoSessionLongPicJson != null && page.isFirstPage()) {
                    if (twoSessionLongPicJson.getShowTwoSessionLongPicFlag() == 1) {
                        contents.add(0, twoSessionLongPicJson);
                    }

                }

                if (topContents != null) {
                    isAddTop = true;
                    Content data1 = new Content();
                    data1.setContentType(30);
                    data1.setContentBanner(topContents);
                    contents.add(0, data1);
                }

                //置顶滚动条
                if (topScrollBeans != null) {
                    Content data1 = new Content();
                    data1.setContentType(38);
                    data1.setTopScrollText(topScrollBeans);
                    contents.add(0, data1);
                }



            } else if (rotationImageCount == 1) //轮播图在前
            {
                if (topScrollBeans != null) {
                    Content data1 = new Content();
                    data1.setContentType(38);
                    data1.setTopScrollText(topScrollBeans);
                    contents.add(0, data1);
                }


                if (flashSpecialContent != null) {
                    //处理判断flash特殊的value
                    List<StyleFlashArray> items = flashSpecialContent.getStyleFlashArrays();
                    if (items != null && items.size() > 0) {
                        contents.add(0, flashSpecialContent);
                    }
                }

                if (isShowServiceInTop && serviceData != null) {
                    Content data1 = new Content();
                    int fakeContentId = -49;
                    data1.setContentId(fakeContentId);
                    data1.setContentType(39);
                    data1.setRecommendServiceData(serviceData);
                    contents.add(0, data1);
                }
                //处理长图位置
                if (twoSessionLongPicJson != null && page.isFirstPage()) {
                    if (twoSessionLongPicJson.getShowTwoSessionLongPicFlag() == 1) {
                        contents.add(0, twoSessionLongPicJson);
                    }

                }

                //第二frame 焦点图
                if (topContents != null) {
                    isAddTop = true;
                    Content data1 = new Content();
                    data1.setContentType(30);
                    data1.setContentBanner(topContents);
                    contents.add(0, data1);
                }



            } else  //轮播图 ，置顶图的顺序已经排好了
            {

                if (topScrollBeans != null) {
                    Content data1 = new Content();
                    data1.setContentType(38);
                    data1.setTopScrollText(topScrollBeans);
                    contents.add(0, data1);

                }


                if (flashSpecialContent != null) {
                    //处理判断flash特殊的value
                    List<StyleFlashArray> items = flashSpecialContent.getStyleFlashArrays();
                    if (items != null && items.size() > 0) {
                        contents.add(0, flashSpecialContent);
                    }
                }


                if (isShowServiceInTop && serviceData != null) {
                    Content data1 = new Content();
                    int fakeContentId = -69;
                    data1.setContentId(fakeContentId);
                    data1.setContentType(43);
                    data1.setRecommendServiceData(serviceData);
                    contents.add(0, data1);

                }

                //判断长图
                if (twoSessionLongPicJson != null && page.isFirstPage()) {
                    if (twoSessionLongPicJson.getShowTwoSessionLongPicFlag() == 1) {
                        contents.add(0, twoSessionLongPicJson);
                    }

                }

                if (topContents != null) {
                    isAddTop = true;
                    Content data1 = new Content();
                    data1.setContentType(30);
                    data1.setContentBanner(topContents);
                    contents.add(0, data1);

                }
            }
        }else {
            if (topScrollBeans != null) {
                Content data1 = new Content();
                data1.setContentType(38);
                data1.setTopScrollText(topScrollBeans);
                contents.add(0, data1);
            }



            if (flashSpecialContent != null) {
                //处理判断flash特殊的value
                List<StyleFlashArray> items = flashSpecialContent.getStyleFlashArrays();
                if (items != null && items.size() > 0) {
                    contents.add(0, flashSpecialContent);
                }
            }


            if (isShowServiceInTop && serviceData != null) {
                Content data1 = new Content();
                int fakeContentId = -69;
                data1.setContentId(fakeContentId);
                data1.setContentType(43);
                data1.setRecommendServiceData(serviceData);
                contents.add(0, data1);

            }

            //判断长图
            if (twoSessionLongPicJson != null && page.isFirstPage()) {
                if (twoSessionLongPicJson.getShowTwoSessionLongPicFlag() == 1) {
                    contents.add(0, twoSessionLongPicJson);
                }

            }

            if (topContents != null) {
                isAddTop = true;
                Content data1 = new Content();
                data1.setContentType(30);
                data1.setContentBanner(topContents);
                contents.add(0, data1);

            }
        }



        // Added last, so on the first page this row sits above every other header row.
        if (contents != null && homeSrollSpecial != null && page.isFirstPage()) {
            isAddLiveTopData = true;
            contents.add(0, homeSrollSpecial);
        }

        //判断超短视频
        Content shortVideoContent = JsonParser.getHomeShortVideoData(data);
        if (shortVideoContent != null) {
            Content content1 = new Content();
            content1.setContentType(32);
            content1.setShortVideoBeans(shortVideoContent.getShortVideoBeans());
            int showPosition = shortVideoContent.getShortStreamShowDisplayed();
            content1.setShortStreamShowDisplayed(showPosition);
            //按顶部已加入的模块数偏移插入位置
            if (shortVideoContent.isEnableShortStream()) {
                if (!isAddTop && !isAddLiveTopData) {
                    if (contents.size() > showPosition) {
                        contents.add(showPosition, content1);
                    }
                } else if (isAddTop && isAddLiveTopData) {
                    if (contents.size() > showPosition + 2) {
                        contents.add(showPosition + 2, content1);
                    }
                } else {
                    if (contents.size() > showPosition + 1) {
                        contents.add(showPosition + 1, content1);
                    }
                }
            }

        }

        if (columnId == CivilizedLaibinFragment.columnId) {
            page.isFirstPage();
        }


        // Hands the assembled page, its size, the page cursor, the adapter and mContentList to
        // NewsListSmartRefreshHelp; any exception there is printed.
        if (mSmartRefreshView != null) {
            try {
                int size = contents.size();
                NewsListSmartRefreshHelp.showListData(mSmartRefreshView, page, adapter, contents, mContentList, size);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 按列表位置写死内容类型
     *
     * @param contents
     */
    public void setContentType(List<Content> contents) {
        // Index 0 and any index above 5 keep their types. At index 5 both assignments run, so that
        // item ends with type 1.
        for (int i = 0; i < contents.size(); i++) {
            Content content = contents.get(i);

            if (i == 1)
                content.setContentType(0);
            if (i == 2)
                content.setContentType(7);
            if (i == 3)
                content.setContentType(6);
            if (i == 4)
                content.setContentType(11);
            if (i == 5)
                content.setContentType(4);
            if (i == 5)
                content.setContentType(1);
        }
    }


    /**
     * Asks the refresh layout to start a refresh; does nothing while the view is not bound.
     */
    public void refresh() {
        if (null != mSmartRefreshView) {
            mSmartRefreshView.getSmartRefreshLayout().autoRefresh();
        }
    }

    /**
     * Switches the column and reloads from the first page. The cache key, the request parameter
     * and the audio filter all use the new id afterwards.
     */
    public void refresh(int columnId) {
        this.columnId = columnId;
        page.setFirstPage();
        requestData();
    }

    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;

    private ScrollRecommendListAdapter scrollRecommendadapter;
    /**
     * Set by the host through setmColumnNoExitListener and called from parserDataToShow when the
     * column-not-found message arrives.
     */
    ColumnNoExitListener mColumnNoExitListener;

    public void setmColumnNoExitListener(ColumnNoExitListener mColumnNoExitListener) {
        this.mColumnNoExitListener = mColumnNoExitListener;
    }

    /**
     * Callback for a response whose message reports that the column does not exist.
     */
    public interface ColumnNoExitListener {
        public void noColumnException();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1212, closes the second-level refresh header if one is set.
        if (requestCode == 1212) {
            if (null != mTwoLevelHeader) {
                mTwoLevelHeader.finishTwoLevel();
            }

        }

    }

    /**
     * Related media channels parsed from the latest response passed to initRelatedMedia.
     */
    List<MediaSubChannelBean> listRelatedMedia;
    /**
     * Builds one row of type 41, id -39, carrying the self-media bean. The row is skipped when
     * mContentList already holds an item with id -40. It is inserted only when showPageNo minus 1
     * equals page.getPageNo(). Example: showPageNo 1 and showPagePlace 4 put it at index 3 of page
     * 0, or at the end if the list is shorter. The adapter is notified whenever the id check
     * passes.
     */
    public void initRelatedMedia(List<Content> contents, Content mediaBean, String data) {
        listRelatedMedia = new ArrayList<>();

        List<MediaSubChannelBean> mediaSubChannelBeans = MediaSubJsonParser.listRelatedSelfMedia(data);
        listRelatedMedia = mediaSubChannelBeans;
        Content content = mediaBean;
        SelfMediaJsonBean selfMediaJsonBean = content.getSelfMediaJsonBean();
        List<SelfMediaJsonBean.MediaJsonArrayBean> mediaJsonArrayBeans = selfMediaJsonBean.getMediaJsonArray();
        if (mediaJsonArrayBeans != null && mediaJsonArrayBeans.size() > 0) {

            //显示的位置
            int showPagePlace = selfMediaJsonBean.getShowPagePlace() - 1;//显示的栏目位置
            showPagePlace = Math.max(showPagePlace, 0);
            if (mediaJsonArrayBeans.size() >= 1) {
                boolean isHasOne = false;
                Content contentItem = new Content();
                contentItem.setContentType(41);
                contentItem.setSpecialType(41);
                contentItem.setStyleType(41);
                int fakeContentId = -39;
                contentItem.setId(fakeContentId);
                contentItem.setContentId(fakeContentId);
                contentItem.setTitle("关联多个自媒体");
                contentItem.setSelfMediaJsonBean(selfMediaJsonBean);//自媒体关联列表
                int listSize = mContentList.size();
                for (int k = 0; k < listSize; k++) {
                    int id = mContentList.get(k).getId();
                    int mediaId = -40;
                    if (id == mediaId) {
                        isHasOne = true;
                    }
                }
                if (!isHasOne) {
                    int showPageNo = selfMediaJsonBean.getShowPageNo() - 1;//页码数
                    if (showPageNo == page.getPageNo()) {
                        if (contents != null && contents.size() > showPagePlace) {

                            contents.add(showPagePlace, contentItem);
                        } else {
                            if (contents != null) {
                                contents.add(contentItem);//默认如果小于他的数量，就作为小于数量的最後一個显示
                            }

                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    //头条模板写死类型
    private void SetType_Style(ColumnTemplateStyleData templateStyleData) {
        templateStyleData.setLive("1_4_3");
        templateStyleData.setGallery("1_6_5");
        templateStyleData.setActivity("1_1_4");
        templateStyleData.setVideo("1_9_4");

    }

    public void initLiveShortStreamJson() {
    }

}
