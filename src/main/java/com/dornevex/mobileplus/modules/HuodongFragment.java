/*
 * Shows a paged, pull-to-refresh news list for one fixed column, under a header whose buttons open
 * search, a hot list and a user screen. initEventAndData builds the views and then calls
 * requestData. requestData either falls back to a cached first-page response when offline, or asks
 * BaseModel for one page of column content and caches the first page. Each response string goes to
 * parserDataToShow, which parses it into Content items, inserts extra rows such as scroll text,
 * banner, long picture, service, related media and short video at computed positions, and passes
 * the list to NewsListSmartRefreshHelp. The Page object and mContentList are shared across these
 * steps, and the adapter reads mContentList directly. isLightColor and initImmersionBar choose the
 * status bar font shade from the app theme's top color.
 */
package com.dornevex.mobileplus.modules;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.ColumnTheme;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.RecommendServiceData;
import com.dornevex.mobileplus.bean.SelfMediaJsonBean;
import com.dornevex.mobileplus.bean.TopScrollTextBean;
import com.dornevex.mobileplus.hepler.NewsListSmartRefreshHelp;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.news.adapter.NewsListAdapter;
import com.dornevex.mobileplus.ui.search.activity.SearchActivity;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.dornevex.mobileplus.ui.subcribe_horn.http.MediaSubJsonParser;
import com.dornevex.mobileplus.ui.user.HourHotActivity;
import com.dornevex.mobileplus.ui.user.MainUserActivity;
import com.dornevex.mobileplus.utils.CacheUtils;
import com.dornevex.mobileplus.utils.NetworkUtils;
import com.dornevex.mobileplus.view.CommonHeaderView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class HuodongFragment extends JBaseFragment {
    private static final String TAG = "TJLog";
    private CommonHeaderView mHeaderView;
    private View mTopBgView, mStatusBarView;
    private SmartRefreshView mRefreshLayout;
    /**
     * Current page cursor: refresh resets it, load-more advances it, and failures or offline
     * load-more roll it back, so it always names the page being shown or requested.
     */
    private Page page = new Page();
    /**
     * The same list instance is handed to the adapter and to NewsListSmartRefreshHelp, so it must
     * be changed in place rather than replaced, or the adapter would keep showing the old list.
     */
    private List<Content> mContentList = new ArrayList<>();
    private NewsListAdapter adapter;
    /**
     * Used both as the request's column parameter and, as a string, as the cache key, so cached
     * and fetched data always refer to the same column.
     */
    private int columnId = 1735;
    private ItemDivider itemDivider;
    /**
     * Page size from the column theme; 0 means the theme gave none and the request falls back to
     * page.getPageSize().
     */
    private int showNum = 0;
    ColumnNoExitListener mColumnNoExitListener;
    List<MediaSubChannelBean> listRelatedMedia;

    /**
     * Callback for hosts that need to react when the server reports this column as missing;
     * parserDataToShow fires it.
     */
    public interface ColumnNoExitListener {
        public void noColumnException();
    }

    public void setmColumnNoExitListener(ColumnNoExitListener mColumnNoExitListener) {
        this.mColumnNoExitListener = mColumnNoExitListener;
    }

    @Override
    protected void initEventAndData() {
        // initView must run first because requestData and its callbacks use mRefreshLayout and
        // adapter.
        initView();
        mRefreshLayout.showLoading();
        page.setFirstPage();
        requestData();
    }

    private void initView() {

        mStatusBarView = findViewById(R.id.status_bar_view);
        mHeaderView = (CommonHeaderView) findViewById(R.id.headerView);
        mTopBgView = mHeaderView.getBgView();
        int width = mTopBgView.getWidth();
        int height = mTopBgView.getHeight();
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.refreshLayout);
        mHeaderView.setOnItemSearchBtnClickListener(new CommonHeaderView.OnItemSearchBtnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
            }
        });
        mHeaderView.setOnItemHotBtnClickListener(new CommonHeaderView.OnItemHotBtnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getLifecycleActivity(), HourHotActivity.class);
                startActivity(intent);
            }
        });
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.refreshLayout);
        itemDivider = new ItemDivider(mContext, R.drawable.item_divider);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives mContentList itself, so item clicks below index straight into that
        // list.
        adapter = new NewsListAdapter(getContext(), mContentList, getComPositeDisposable());
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int i) {
                // i is the adapter position, which matches mContentList because the adapter was
                // built on that list.
                Content content = mContentList.get(i);
                OpenHandler.openContent(getContext(), content);
            }
        });
        mRefreshLayout.setAdapter(adapter);
        mHeaderView.setOnItemRightBtnClickListener(new CommonHeaderView.OnItemRightBtnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getLifecycleActivity(), MainUserActivity.class);
                startActivity(intent);
            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page; the first-page response is what
                // gets cached in requestData.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page before requesting; if the request fails or the
                // device is offline, requestData rolls it back.
                page.nextPage();
                requestData();
            }
        });
        // Retry from the error view shows the loader again and reloads the first page, the same
        // way the initial load does.
        mRefreshLayout.setOnReTryListener(() -> {
            mRefreshLayout.showLoading();
            page.setFirstPage();
            requestData();
        });
    }

    private void requestData() {
        // Offline path: no request is made. On load-more the page advance is undone and the
        // loading state ends; on the first page the cached response is shown if there is one,
        // otherwise a network error view. The toast appears in every offline case.
        if (!NetworkUtils.isConnected(mContext)) {
            // Reads the response last cached under this column's key by onNext.
            String listStr = CacheUtils.readList(mContext, columnId + "");
            if (!page.isFirstPage()) {
                page.rollBackPage();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshAndLoadMore();
                }
            } else if (!listStr.isEmpty()) {
                parserDataToShow(listStr);
            } else {
                mRefreshLayout.hideLoading();
                if (mRefreshLayout != null) {
                    mRefreshLayout.showNetError();
                }
            }
            ToastUtils.showLongToast("网络异常,请链接网络！");
            return;
        }
        try {
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);

            if (columnTheme != null && columnTheme.getModInfoStyle() != null && columnTheme.getModInfoStyle().getModInfoListStyle() != null) {
                // A nonzero theme show count overrides the page's default size in the request map
                // below.
                showNum = columnTheme.getModInfoStyle().getModInfoListStyle().getShowNum();
            }

            // The parameter map is built inside the Observable so that page.getPageNo() and
            // showNum are read when the subscription runs. The disposable is added to the
            // fragment's composite so it can be disposed with it.
            getComPositeDisposable().add(Observable.create(e -> {
                Map<String, Object> map = new HashMap<>();
                map.put("column", columnId);
                map.put("focusNo", 5);
                map.put("memberId", User.getInstance().getUserId());
                map.put("pageNo", page.getPageNo());
                map.put("pageSize", showNum == 0 ? page.getPageSize() : showNum);
                map.put("publishFlag", 1);
                e.onNext(map);
                e.onComplete();
            }).flatMap(o -> BaseModel.instance().getListContentByColumn((Map<String, Object>) o))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String jsonStr) {
                            super.onNext(jsonStr);
                            // Only the first page is cached, so the offline fallback always shows
                            // page one and never a later page.
                            if (page.isFirstPage()) {
                                CacheUtils.writeList(mContext, columnId + "", jsonStr);
                            }
                            if (!TextUtils.isEmpty(jsonStr)) {
                                parserDataToShow(jsonStr);
                            } else {
                                Log.d("栏目列表 ：", "返回结果为空");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mRefreshLayout.hideLoading();
                            if (page != null) {
                                // Undoes the page advance made by load-more. If the page is the
                                // first page after the rollback, the list is emptied so stale rows
                                // do not stay above the failure view.
                                page.rollBackPage();
                                if (page.isFirstPage()) {
                                    mContentList.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefreshAndLoadMore();
                            }

                            mRefreshLayout.showDataFailed();
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();

                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefreshAndLoadMore();
                            }
                        }
                    }));
        } catch (Exception e) {
            // Any exception while setting up the request is only logged, and the loading state is
            // left unchanged.
            e.printStackTrace();
        }
    }

    private void parserDataToShow(String jsonStr) {
        if (StringUtil.isEmpty(jsonStr)) {
            return;
        }
        // These parses work on the raw response string and are independent of each other; any of
        // them may return null, and null results are skipped when rows are inserted further down.
        List<Content> topDataList = JsonParser.getColumnHomePageDataForTop(jsonStr, "");
        List<TopScrollTextBean> listTopText = JsonParser.getColumnPageDataForTopScroll(jsonStr, "");
        Content contentLongPicJson = JsonParser.getTwoSessionLongPicJsonHuoDong(jsonStr);

        try {
            // Separate Gson parse used only to read the top-level message. A non-object or
            // malformed response throws here, is caught below, and parsing of the rows still
            // continues.
            JsonObject gitJsonObject = new com.google.gson.JsonParser().parse(jsonStr).getAsJsonObject();
            if (null != gitJsonObject) {
                String message = null;
                if (gitJsonObject.has("message")) {
                    message = gitJsonObject.get("message").getAsString();
                }

                if (!TextUtils.isEmpty(message) && "该栏目不存在".equals(message) && mColumnNoExitListener != null) {
                    mColumnNoExitListener.noColumnException();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Core rows of the page. The extra rows built below are all inserted into this list, so
        // its final order is decided by the sequence of add(0, …) calls.
        List<Content> columnPageData = JsonParser.getColumnHomePageData2(jsonStr, "");
        boolean isShowTop = false;
        if (columnPageData != null && columnPageData.size() > 0) {
            for (int i = 0; i < columnPageData.size(); i++) {
                Content content = columnPageData.get(i);
                int contentType = content.getContentType();
                int style = content.getStyleType();
                // Rows with content type 7 and style 6 are moved to the front, and isShowTop
                // records this so the short-video offset further down can account for them.
                if (contentType == 7 && style == 6) {
                    isShowTop = true;
                    columnPageData.remove(content);
                    columnPageData.add(0, content);
                }
            }
        }
        RecommendServiceData recommendServiceData = JsonParser.parseRecommendService(jsonStr);
        if (recommendServiceData != null) {
            int showPageNo = recommendServiceData.getServicePageNo();
            int showPagePlace = recommendServiceData.getServicePagePlace();
            int displayed = recommendServiceData.getServiceShowDisplayed();
            // The service row appears only on the page where getServicePageNo() minus one equals
            // page.getPageNo(). For example, a service page of 2 matches pageNo 1. It is inserted
            // at servicePagePlace, or appended when the list is not that long.
            if (displayed == 1 && (showPageNo - 1) == page.getPageNo() && columnPageData != null) {
                Content serviveCon = new Content();
                serviveCon.setContentId(-49);
                serviveCon.setContentType(39);
                serviveCon.setRecommendServiceData(recommendServiceData);
                if (columnPageData.size() > showPagePlace) {
                    columnPageData.add(showPagePlace, serviveCon);
                } else {
                    if (columnPageData != null) {
                        columnPageData.add(serviveCon);
                    }
                }
            }
        }
        // Related self-media rows are inserted by initRelatedMedia into columnPageData before the
        // header rows are stacked above them.
        Content mediaContent = JsonParser.getRelatedMediaJson(jsonStr);
        if (mediaContent != null) {
            initRelatedMedia(columnPageData, mediaContent, jsonStr);
        }
        Content scrollContent = JsonParser.getHomeSrollSpecial(jsonStr, "");
        ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);
        boolean isSwiperAdd = false;
        if (columnTheme != null) {
            int topPlace = 0;
            int swiperPlace = 0;
            if (columnTheme.getModTopStyle() != null) {
                topPlace = columnTheme.getModTopStyle().getSort();
            }
            if (columnTheme.getModRecStyle() != null) {
                swiperPlace = columnTheme.getModRecStyle().getSort();
            }
            Log.e("轮播图和置顶排序 ", "置顶：" + topPlace + "---轮播：" + swiperPlace);

            // Each add(0, …) pushes earlier inserts down, so the last insert ends on top. In this
            // branch the final order is scroll text, long picture, banner, then content. With no
            // theme, or with the banner sort at 1, the order is long picture, banner, scroll text.
            // If a theme exists but neither sort value is 1, none of these three rows is added.
            if (topPlace == 1) {
                if (topDataList != null) {
                    Content topContent = new Content();
                    topContent.setContentType(30);
                    topContent.setContentBanner(topDataList);
                    columnPageData.add(0, topContent);
                    isSwiperAdd = true;
                }
                // The long picture row is shown only on the first page and only when its URL is
                // non-empty.
                if (contentLongPicJson != null && page.isFirstPage() && !TextUtils.isEmpty(contentLongPicJson.getTwoSessionLongPicUrl())) {
                    columnPageData.add(0, contentLongPicJson);
                }
                if (listTopText != null) {
                    Content topContent = new Content();
                    topContent.setContentType(38);
                    topContent.setTopScrollText(listTopText);
                    columnPageData.add(0, topContent);
                }
            } else if (swiperPlace == 1) {
                if (listTopText != null) {
                    Content topContent = new Content();
                    topContent.setContentType(38);
                    topContent.setTopScrollText(listTopText);
                    columnPageData.add(0, topContent);
                }
                if (topDataList != null) {
                    Content topContent = new Content();
                    topContent.setContentType(30);
                    topContent.setContentBanner(topDataList);
                    columnPageData.add(0, topContent);
                    isSwiperAdd = true;
                }
                if (contentLongPicJson != null && page.isFirstPage() && !TextUtils.isEmpty(contentLongPicJson.getTwoSessionLongPicUrl())) {
                    columnPageData.add(0, contentLongPicJson);
                }
            }
        } else {
            if (listTopText != null) {
                Content topContent = new Content();
                topContent.setContentType(38);
                topContent.setTopScrollText(listTopText);
                columnPageData.add(0, topContent);
            }
            if (topDataList != null) {
                Content topContent = new Content();
                topContent.setContentType(30);
                topContent.setContentBanner(topDataList);
                columnPageData.add(0, topContent);
                isSwiperAdd = true;
            }
            if (contentLongPicJson != null && page.isFirstPage() && !TextUtils.isEmpty(contentLongPicJson.getTwoSessionLongPicUrl())) {
                columnPageData.add(0, contentLongPicJson);
            }
        }
        boolean isScrollAdd = false;
        // The scroll special row goes above everything else, and only on the first page.
        if ((columnPageData != null) && (scrollContent != null) && page.isFirstPage()) {
            columnPageData.add(0, scrollContent);
            isScrollAdd = true;
        }
        int shortStreamShowDisplayed = 0;
        Content shortVideoContent = JsonParser.getHomeShortVideoData(jsonStr);
        if (shortVideoContent != null) {
            Content shortVideoContentInsert = new Content();
            shortVideoContentInsert.setContentType(32);
            shortVideoContentInsert.setShortVideoBeans(shortVideoContent.getShortVideoBeans());
            // shortStreamShowDisplayed is the target index counted among rows below the items
            // already placed on top.
            shortStreamShowDisplayed = shortVideoContent.getShortStreamShowDisplayed();
            shortVideoContentInsert.setShortStreamShowDisplayed(shortStreamShowDisplayed);

            // The offset equals the number of flags set among isSwiperAdd, isShowTop and
            // isScrollAdd. For example, with a banner and a scroll row, a display value of 3
            // becomes index 5, and the row is added only if the list has more than 5 items. If the
            // list is shorter, the short-video row is left out, not appended.
            if (shortVideoContent.isEnableShortStream()) {
                // 插入位置按已插在顶部的项数后移
                if (!isSwiperAdd && !isShowTop && !isScrollAdd) {
                    if (columnPageData.size() > shortStreamShowDisplayed) {
                        columnPageData.add(shortStreamShowDisplayed, shortVideoContentInsert);
                    }
                } else if (isSwiperAdd && !isShowTop && isScrollAdd) {
                    if (columnPageData.size() > shortStreamShowDisplayed + 2) {
                        columnPageData.add(shortStreamShowDisplayed + 2, shortVideoContentInsert);
                    }
                } else if (isSwiperAdd && isShowTop && !isScrollAdd) {
                    if (columnPageData.size() > shortStreamShowDisplayed + 2) {
                        columnPageData.add(shortStreamShowDisplayed + 2, shortVideoContentInsert);
                    }
                } else if (!isSwiperAdd && isShowTop && isScrollAdd) {
                    if (columnPageData.size() > shortStreamShowDisplayed + 2) {
                        columnPageData.add(shortStreamShowDisplayed + 2, shortVideoContentInsert);
                    }
                } else if (!isSwiperAdd && !isShowTop && isScrollAdd) {
                    if (columnPageData.size() > shortStreamShowDisplayed + 1) {
                        columnPageData.add(shortStreamShowDisplayed + 1, shortVideoContentInsert);
                    }
                } else if (!isSwiperAdd && isShowTop && !isScrollAdd) {
                    if (columnPageData.size() > shortStreamShowDisplayed + 1) {
                        columnPageData.add(shortStreamShowDisplayed + 1, shortVideoContentInsert);
                    }
                } else if (isSwiperAdd && !isShowTop && !isScrollAdd) {
                    if (columnPageData.size() > shortStreamShowDisplayed + 1) {
                        columnPageData.add(shortStreamShowDisplayed + 1, shortVideoContentInsert);
                    }
                } else if (isSwiperAdd && isShowTop && isScrollAdd) {
                    if (columnPageData.size() > shortStreamShowDisplayed + 3) {
                        columnPageData.add(shortStreamShowDisplayed + 3, shortVideoContentInsert);
                    }
                }
            }
        }

        if (mRefreshLayout != null) {
            try {
                // A JSONException from filterData skips showing this page entirely, so the list is
                // not updated.
                JsonParser.filterData(jsonStr);
                int total = columnPageData.size();
                // total is the size of the assembled list, including the inserted extra rows.
                NewsListSmartRefreshHelp.showListData(mRefreshLayout, page, adapter, columnPageData, mContentList, total);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one self-media row from the parsed media bean and inserts it into data when the
     * bean's page matches the current page. The insert goes at its configured place, or at the end
     * if data is shorter.
     */
    public void initRelatedMedia(List<Content> data, Content contentparsemedia, String contentjson) {
        listRelatedMedia = new ArrayList<>();
        // The new ArrayList above is replaced at once by the parser's result.
        listRelatedMedia = MediaSubJsonParser.listRelatedSelfMedia(contentjson);
        SelfMediaJsonBean getselfmediajsonbean = contentparsemedia.getSelfMediaJsonBean();
        List<SelfMediaJsonBean.MediaJsonArrayBean> getMediaJsonArray = getselfmediajsonbean.getMediaJsonArray();
        if (getMediaJsonArray != null && getMediaJsonArray.size() > 0) {
            int pagePlace = getselfmediajsonbean.getShowPagePlace();
            if (getMediaJsonArray.size() >= 1) {
                Content selfmedia_content_intent = new Content();
                selfmedia_content_intent.setContentType(41);
                selfmedia_content_intent.setSpecialType(41);  //专属样式
                selfmedia_content_intent.setStyleType(41);
                selfmedia_content_intent.setId(-39);
                selfmedia_content_intent.setContentId(-39);
                selfmedia_content_intent.setTitle("关联多个自媒体");   // 标题
                selfmedia_content_intent.setSelfMediaJsonBean(getselfmediajsonbean);
                boolean isExist = false;
                // Scans the rows already shown for id -40; if any is found, no row is inserted and
                // the adapter is not notified.
                for (int k = 0; k < mContentList.size(); k++) {
                    if (mContentList.get(k).getId() == -40) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    // Same page rule as the service row: the bean's page number minus one must
                    // equal page.getPageNo().
                    if (getselfmediajsonbean.getShowPageNo() - 1 == page.getPageNo()) {
                        if ((data != null) && (data.size() > pagePlace)) {
                            data.add(pagePlace, selfmedia_content_intent);
                        } else {
                            if (data != null) {
                                data.add(selfmedia_content_intent);
                            }
                        }
                    }
                    // Notifies the adapter even when the page did not match and nothing was
                    // inserted.
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_hot_active;
    }

    /**
     * Returns true when the theme's top color counts as light, so the status bar uses dark text.
     */
    private boolean isLightColor() {
        // Stays 0 (fully transparent) when every field of the theme is null, which makes the
        // method return true.
        int textColor = 0x00000000;
        AppTheme mAppTheme = AppThemeManager.getInstance().getAppTheme();
        if (!ObjectUtils.allFieldIsNULL(mAppTheme)) {
            String color = mAppTheme.getTopStyle().getStyleColor();
            if (TextUtils.isEmpty(color)) {
                // An empty style color is treated as opaque white.
                textColor = 0xffffffff;
            } else {
                textColor = Color.parseColor(color);
            }
        }
        // Only the fully transparent value 0 takes this branch; opaque black is nonzero and goes
        // through the luminance check, where it gives 0 and returns false.
        if (textColor == 0) {
            return true;
        } else {
            // Weighted luminance of the color's channels. White gives 255 and returns true. A
            // color with channels 51, 102 and 153 gives 15.249 + 59.874 + 17.442 ≈ 92, which is
            // below the 204 threshold and returns false.
            int darkness = (int) (0.299 * Color.red(textColor) + 0.587 * Color.green(textColor) + 0.114 * Color.blue(textColor));
            return darkness >= 204;
        }

    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar font is used when the header color is light, and the header background
        // view from initView is registered as the title bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(isLightColor())
                .titleBar(mTopBgView).init();
    }
}
