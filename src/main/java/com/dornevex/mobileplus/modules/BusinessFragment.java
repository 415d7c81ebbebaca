/*
 * Shows a paged, pull-to-refresh list in which each parsed response becomes news rows, with header
 * rows in front built from the same response. initEventAndData builds the views and requests the
 * first page; the refresh, retry and load-more listeners move the shared page counter and call
 * requestData again. requestData either replays the cached first-page response when offline or
 * fetches the mall index with the page number and size, caching first-page results.
 * parserDataToShow turns a response into Content rows and hands them to NewsListSmartRefreshHelp
 * together with mContentList, the list the adapter and the click handler also read. The status bar
 * font is chosen from the brightness of the theme's top color.
 */
package com.dornevex.mobileplus.modules;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.MallJsonBean;
import com.dornevex.mobileplus.bean.RecommendServiceData;
import com.dornevex.mobileplus.hepler.NewsListSmartRefreshHelp;
import com.dornevex.mobileplus.modules.adapter.BusinessProductAdapter;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.basic.MainActivity;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.news.adapter.NewsListAdapter;
import com.dornevex.mobileplus.ui.search.activity.SearchActivity;
import com.dornevex.mobileplus.ui.user.HourHotActivity;
import com.dornevex.mobileplus.utils.CacheUtils;
import com.dornevex.mobileplus.utils.L;
import com.dornevex.mobileplus.utils.LogUtil;
import com.dornevex.mobileplus.utils.NetworkUtils;
import com.dornevex.mobileplus.utils.WXMiniProgramUtil;
import com.dornevex.mobileplus.view.CommonHeaderView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.bean.Product;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessFragment extends JBaseFragment {

    private View mTopBgView;

    private CommonHeaderView mHeaderView;
    private SmartRefreshView mSmartRefreshView;
    private View mStatusBarView;

    private BusinessProductAdapter mProductAdapter;
    private static final String TAG = "TJLog";
    /**
     * Shared paging state: the refresh, load-more and retry listeners set it, requestData reads it
     * and rolls it back on failure, and showListData receives it.
     */
    private Page page = new Page();
    private List<Product> mProductList = new ArrayList<>();

    /**
     * Used as the cache key, the adapter's column id and in a log line; it is not part of the
     * request parameters.
     */
    private  int columnId = 1735;
    private  int showNum = 0;
    private NewsListAdapter adapter;
    private ItemDivider itemDivider;
    /**
     * Backing list that the adapter and the item click handler share; showListData fills it from
     * each parsed response.
     */
    List<Content> mContentList = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.fragment_business;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        // initView must run first, because requestData and parserDataToShow use mSmartRefreshView
        // and adapter. Starting on the first page also means the first response is cached.
        initView();
        page.setFirstPage();
        requestData();
    }



    LinearLayoutManager linearLayoutManager;

    private void initView() {
        mSmartRefreshView = (SmartRefreshView) findViewById(R.id.smartRefreshView);

        mHeaderView = (CommonHeaderView) findViewById(R.id.headerView);
        // Kept for initImmersionBar, which passes it to ImmersionBar's titleBar so the header sits
        // below the status bar.
        mTopBgView = mHeaderView.getBgView();

        mHeaderView.setOnItemSearchBtnClickListener(
                new CommonHeaderView.OnItemSearchBtnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, SearchActivity.class));
                    }
                });

        mHeaderView.setOnItemHotBtnClickListener(new CommonHeaderView.OnItemHotBtnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getLifecycleActivity(), HourHotActivity.class);
                startActivity(intent);
            }
        });

        mHeaderView.setOnItemRightBtnClickListener(new CommonHeaderView.OnItemRightBtnClickListener() {
            @Override
            public void onClick(View v) {
                WXMiniProgramUtil.goToWXMiniProgram(mContext, "gh_3d28c5cec888", "", 0);
            }
        });
        L.i(TAG, "onViewCreated columnId:" + columnId);

        // Every request sends this size as pageSize.
        page.setPageSize(20);

        mSmartRefreshView.setBackgroundColor(getResources().getColor(R.color.white));

        linearLayoutManager = new LinearLayoutManager(getContext());
        mSmartRefreshView.setLayoutManager(linearLayoutManager);
        // The adapter is given mContentList itself, so list updates and click positions refer to
        // the same rows.
        adapter = new NewsListAdapter(getContext(), mContentList, getComPositeDisposable(), false);
        adapter.setColumnId(columnId);
        mSmartRefreshView.setAdapter(adapter);

        // Attaches MainActivity's shared static scroll listener, so scrolling this list is
        // reported there too.
        mSmartRefreshView.getRecyclerView().addOnScrollListener(MainActivity.scrollListener);

        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {

            @Override
            public void onClick(View view, int position) {
                // position indexes mContentList directly, the same list the adapter displays.
                final Content itemData = mContentList.get(position);
                OpenHandler.openContent(getContext(), itemData);
            }
        });

        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again from the first page. A load-more moves forward one page
                // first, and requestData rolls it back if the load fails.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });

        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Shows the loading state before it re-requests the first page.
                mSmartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });
    }

    private void requestData() {

        // Offline, the cached string stored under the column id is shown, but only when the first
        // page is being asked for, and the page counter is rolled back. For example, a load-more
        // moves the page to 2, the cache is skipped, and the page is rolled back so the next try
        // asks for page 2 again. The toast appears and the spinner stops in every offline case.
        if (!NetworkUtils.isConnected(mContext)) {
            String content = CacheUtils.readList(mContext, columnId + "");
            if (!content.isEmpty() && page.isFirstPage()) {
                parserDataToShow(content);
            }
            ToastUtils.showLongToast("网络异常,请链接网络！");
            page.rollBackPage();
            if (mSmartRefreshView != null) {
                mSmartRefreshView.finishRefreshAndLoadMore();
            }
            return;
        }

        try {
            // The parameter map is built inside Observable.create, so the page number is read when
            // the request is subscribed, not when the chain is built. The map feeds mallIndex, and
            // the subscription is kept in getComPositeDisposable().
            getComPositeDisposable().add(Observable
                    .create((ObservableEmitter<Map<String, Object>> emitter) -> {
                        Map<String, Object> param = new HashMap<>();
                        param.put("pageNo", page.getPageNo());
                        param.put("pageSize", page.getPageSize());
                        emitter.onNext(param);
                        emitter.onComplete();
                    }).flatMap(param -> BaseModel.instance().mallIndex(param))
                    .compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String result) {
                            super.onNext(result);
                            LogUtil.i("AAA", result);
                            // Only the first-page response is written to the cache, replacing the
                            // old one, so the offline replay shows the most recent first page.
                            if (page.isFirstPage()) {
                                //保存到本地数据
                                CacheUtils.writeList(mContext, columnId + "", result);
                            }
                            // An empty body is only logged; onComplete still stops the refresh and
                            // load-more indicators.
                            if (!TextUtils.isEmpty(result)) {
                                parserDataToShow(result);
                            } else {
                                Log.d("栏目列表 ：", "返回结果为空");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Rolls the page back so that retrying a load-more asks for the same
                            // page again.
                            page.rollBackPage();
                            if (mSmartRefreshView != null) {
                                mSmartRefreshView.finishRefreshAndLoadMore();
                            }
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


    private void parserDataToShow(String result) {
        // An empty response leaves the current list as it is.
        if (StringUtil.isEmpty(result)) {
            return;
        }

        boolean hasException = false;
        String message = null;
        // Gson's JsonParser only reads the top-level "message" here. A parse error just prints a
        // stack trace, and the project's own JsonParser, called by full name below, still parses
        // the same string.
        try {
            JsonParser parser = new JsonParser();  //创建JSON解析器
            JsonObject object = parser.parse(result).getAsJsonObject();  //创建JsonObject对象
            if (object != null) {
                if (object.has("message")) {
                    message = object.get("message").getAsString();
                }
                if (!TextUtils.isEmpty(message)) {
                    if ("该栏目不存在".equals(message)) {
                        hasException = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // finalData holds the news rows. tempData collects the header rows in a fixed order:
        // banner, then service, then mall.
        List<Content> finalData = com.dornevex.mobileplus.api.JsonParser.getColumnHomePageData2(result, "");
        List<Content> tempData = new ArrayList<>();

        //添加顶部轮播图
        List<Content> banner = com.dornevex.mobileplus.api.JsonParser.getColumnHomePageDataForTop(result, "");
        // The whole banner list is wrapped in one Content row with type 30 and banner position 1.
        if (banner != null) {
            Content bannerItem = new Content();
            bannerItem.setContentType(30);
            bannerItem.setContentBanner(banner);
            bannerItem.setBannerPosition(1);
            tempData.add(bannerItem);
        }

        RecommendServiceData jsonServiceData = com.dornevex.mobileplus.api.JsonParser.parseRecommendService(result);
        if (jsonServiceData != null) {
            List<RecommendServiceData.ServiceJsonArrayBean> serviceJsonArrayList = jsonServiceData.getServiceJsonArray();
            // The service row is added only when the service array is non-empty. The two flags are
            // set on the parsed object before it is wrapped under the fixed id -51 with type 50.
            if (serviceJsonArrayList != null && serviceJsonArrayList.size() > 0) {
                jsonServiceData.setShowServiceTop(true);
                jsonServiceData.setHideMore(true);

                Content bannerItem = new Content();
                bannerItem.setContentId(-51);
                bannerItem.setContentType(50);
                bannerItem.setRecommendServiceData(jsonServiceData);
                tempData.add(bannerItem);
            }
        }

        //解析商品商业模式数据
        MallJsonBean bean = com.dornevex.mobileplus.api.JsonParser.parseBusinessModelData(result);
        // The mall row is added whenever parsing returns a bean, under id -50 with type 49.
        if (bean != null) {
            //添加商品商业模式
            Content content = new Content();
            content.setContentId(-50);
            content.setContentType(49);
            content.setMallJsonBean(bean);
            tempData.add(content);
        }

        if (mSmartRefreshView != null) {
            // The header rows are inserted at index 0 so they come before the news, and the size
            // passed on counts them too. For example, banner, service and mall rows plus 20 news
            // rows give 23.
            finalData.addAll(0, tempData);
            int newhotsetSize = finalData.size();
            NewsListSmartRefreshHelp.showListData(mSmartRefreshView, page, adapter, finalData, mContentList, newhotsetSize);
        }
    }

    /**
     * Returns true when the status bar needs dark text. A theme with all fields null counts as
     * transparent, which gives true. A theme with no top style or no style color counts as white;
     * otherwise the style color is parsed.
     */
    private boolean isLightColor() {
        int colorBg;
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        boolean allFieldIsNULL = ObjectUtils.allFieldIsNULL(appTheme);
        if (!allFieldIsNULL) {
            AppTheme.TopStyleBean topStyleBean = appTheme.getTopStyle();
            if (topStyleBean != null) {
                String styleColor = topStyleBean.getStyleColor();
                if (!TextUtils.isEmpty(styleColor)) {
                    //根据栏目配色设置状态栏文字颜色
                    colorBg = Color.parseColor(styleColor);
                } else {
                    //默认白色背景
                    colorBg = Color.WHITE;
                }
            } else {
                //默认白色背景
                colorBg = Color.WHITE;
            }
        } else {
            //无主题配置时视为透明背景
            colorBg = Color.TRANSPARENT;
        }
        if (colorBg == (Color.TRANSPARENT)) {
            return true;
        } else {
            // Perceived brightness with weights 0.299, 0.587 and 0.114, which sum to 1, so it runs
            // from 0 to 255. White scores 255, which is at least 204, so it gives true; grey
            // #808080 scores 128, so it gives false.
            return (Color.red(colorBg) * 0.299 + Color.green(colorBg) * 0.587 + Color.blue(colorBg) * 0.114) >= 204.0;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        // Dark status bar text is used over light backgrounds, and the header background view is
        // padded for the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(isLightColor())
                .titleBar(mTopBgView).init();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Page-view tracking starts here and is ended by the same name in onStop, so each visible
        // period is tracked once.
        SensorsUtilDataAPP.pageStartTrack(getString(R.string.track_businesshome));
    }

    @Override
    public void onStop() {
        super.onStop();
        SensorsUtilDataAPP.pageEndTrack(getString(R.string.track_businesshome));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
