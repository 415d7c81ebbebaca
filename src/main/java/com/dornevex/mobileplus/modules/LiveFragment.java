/*
 * Shows a paged live-content list with an optional top focus-image header, a header bar with
 * search, hot and mini-program buttons, and a configurable floating button. onViewCreated sets up
 * the RecyclerView, whose adapter is the content adapter inside a HeaderAndFooterWrapper, and the
 * refresh layout, then starts the float-button request and the first list load. loadData picks one
 * of two near-identical requests by host activity. Both build params from the shared Page, fill
 * mContentList in place, show or drop the header, and switch between the list, no-data, loading
 * and reload views. Refresh and load-more listeners move the Page before calling loadData, and
 * every failure calls rollBackPage.
 */
package com.dornevex.mobileplus.modules;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.liveroom.adapter.LiveListAdapterTwo;
import com.dornevex.mobileplus.ui.liveroom.bean.LiveRoomFloatBean;
import com.dornevex.mobileplus.ui.news.HeaderAndFooterWrapper;
import com.dornevex.mobileplus.ui.search.activity.SearchActivity;
import com.dornevex.mobileplus.ui.user.HourHotActivity;
import com.dornevex.mobileplus.ui.viewholder.LiveTopViewHolder;
import com.dornevex.mobileplus.utils.GlideUtils;
import com.dornevex.mobileplus.utils.WXMiniProgramUtil;
import com.dornevex.mobileplus.view.CommonHeaderView;
import com.dornevex.mobileplus.view.LoadingView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is set through the xUtils ContentView annotation and the ViewInject fields below are
 * bound from it; onViewCreated uses them directly, so each id must exist in that layout.
 */
@ContentView(R.layout.fragment_main_live_list)
public class LiveFragment extends BaseFragment {

    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;

    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;

    @ViewInject(R.id.status_bar_view)
    private View mStatusBarView;
    @ViewInject(R.id.empty_loading)
    private LoadingView emptyLoading;
    @ViewInject(R.id.btn_reload)
    private TextView reload;
    @ViewInject(R.id.reload_layout)
    private LinearLayout reloadLayout;

    /**
     * Column id sent as the "column" param of the column-list request; the mall-list path does not
     * send it.
     */
    private int columnId = 22;

    private List<Content> contentType;

    /**
     * Shared paging cursor: given page size 20 in onViewCreated, reset by refresh and reload,
     * advanced by load-more, and read when each request builds its params.
     */
    private Page page = new Page();
    private LiveListAdapterTwo adapter;

    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;

    /**
     * headerView is inflated once and reused; holder binds focus items into it, and the list
     * requests add it to or remove it from headerAndFooterWrapper.
     */
    private LiveTopViewHolder holder;
    private View headerView = null;

    /**
     * This wrapper, not adapter, is set on the RecyclerView, so header changes need its own
     * notifyDataSetChanged.
     */
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;

    @ViewInject(R.id.float_button1)
    private LinearLayout float_button1;
    @ViewInject(R.id.float_image1)
    private JImageView mFloatImage1;

    private CommonHeaderView mHeaderView;
    private View mTopBgView;
    /**
     * 内容页的布局管理器
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * Read once in onViewCreated; when it is null the column request omits memberId.
     */
    private User user;
    boolean mFull = false;
    /**
     * Backing list handed to the adapter and to each list observer; it is only cleared and
     * appended, never reassigned, so all of them work on the same object.
     */
    List<Content> mContentList = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        user = new SharedUser(context).readUserId();
        // Every list request asks for 20 items per page.
        page.setPageSize(20);

        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        linearLayoutManager = new LinearLayoutManager(getContext());
        mHeaderView = view.findViewById(R.id.headerView);
        // Kept for initImmersionBar, which passes it to ImmersionBar as the title bar.
        mTopBgView = mHeaderView.getBgView();
        mHeaderView.setOnItemRightBtnClickListener(new CommonHeaderView.OnItemRightBtnClickListener() {
            @Override
            public void onClick(View view) {
                //小程序入口，写死
                WXMiniProgramUtil.goToWXMiniProgram(context, "YOUR_MINI_PROGRAM_ID", "", 0);
            }
        });

        mHeaderView.setOnItemHotBtnClickListener(new CommonHeaderView.OnItemHotBtnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getLifecycleActivity(), HourHotActivity.class);
                startActivity(intent);
            }
        });

        mHeaderView.setOnItemSearchBtnClickListener(new CommonHeaderView.OnItemSearchBtnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, SearchActivity.class));
            }
        });

        mRecyclerView.setLayoutManager(linearLayoutManager);

        // adapter draws the content rows and is wrapped so the recommend header can sit above
        // them.
        adapter = new LiveListAdapterTwo(getLifecycleActivity(), mContentList);
        headerView = LayoutInflater.from(context).inflate(R.layout.live_top_recommend_layout, null);
        headerAndFooterWrapper = new HeaderAndFooterWrapper<RecyclerView.Adapter>(adapter, context);
        mRecyclerView.setAdapter(headerAndFooterWrapper);
        // holder fills headerView with focus items whenever a list response contains any.
        holder = new LiveTopViewHolder(headerView, context);

        // Pull-to-refresh restarts from the first page and passes false, so the full-screen
        // loading view stays hidden while the refresh layout shows its own indicator.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData(false);
            }
        });
        // Load-more advances the page before loading; onError calls rollBackPage if the request
        // fails.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData(false);
            }
        });
        // Requests start only after the views, adapter and listeners are set up; the float-button
        // request runs apart from the list load.
        page.setFirstPage();
        requestXcyData();
        loadData(true);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Status-bar text is dark when isLightColor reports a light top bar, so it stays readable.
        ImmersionBar.with(this).statusBarDarkFont(isLightColor()).titleBar(mTopBgView).init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * isFirst only decides whether the full-screen loading view is shown; the caller must set the
     * page before calling.
     */
    private void loadData(boolean isFirst) {

        // Only a LiveListActivity host with liveType 3 loads the mall live list; any other host
        // (a home column or tab) or value, including the -1 default, loads the column list.
        if (getLifecycleActivity() instanceof LiveListActivity && ((LiveListActivity) getLifecycleActivity()).liveType == 3) {
            listMallLiveList(isFirst);
        } else {
            requestData(isFirst);
        }
    }

    /**
     * The reload button and the reload layout both restart from page one with the loading view,
     * going through loadData so the same host check applies.
     */
    @Event(R.id.btn_reload)
    private void onClickReload(View view){
        page.setFirstPage();
        loadData(true);
    }
    @Event(R.id.reload_layout)
    private void onClickReloads(View view){
        page.setFirstPage();
        loadData(true);
    }

    /**
     * Loads one page of the live column's content; it hides the reload and no-data views first and
     * shows the loading view only when isFirst is true.
     */
    private void requestData(boolean isFirst) {

        reloadLayout.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.GONE);

        emptyLoading.setVisibility(isFirst ? View.VISIBLE : View.GONE);

        // Params are built inside subscribe, so the page number is read when the chain is
        // subscribed; the subscription is added to getComPositeDisposable().
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                        Map<String, Object> params = new HashMap<>();
                        /**
                         * 直播模块Id
                         */
                        params.put("column", columnId);
                        params.put("focusNo", 5);
                        if (user != null) {
                            params.put("memberId", user.getUserId());
                        }
                        params.put("pageNo", page.getPageNo());
                        params.put("pageSize", page.getPageSize());
                        //发布标识
                        params.put("publishFlag", 1);

                        emitter.onNext(params);
                        emitter.onComplete();
                    }
                }).flatMap(new Function<Map<String, Object>, Observable<String>>() {
                    @Override
                    public Observable<String> apply(Map<String, Object> params) throws Exception {
                        // flatMap turns the params into the column-list network call, whose raw
                        // string body reaches onNext of the observer below, which also gets the
                        // refresh layout, list, no-data view, backing list and page.
                        return BaseModel.instance().getListContentByColumn(params);
                    }
                })
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
                    @Override
                    public void onNext(String data) {

                        // 顶部焦点图数据
                        List<Content> topContentList = JsonParser.getColumnHomePageDataForTop(data, "");
                        // The list rows come from the same response string as the focus items
                        // above.
                        List<Content> commonContents = JsonParser.getColumnHomePageData(data, "", true);

                        // The first page replaces the list; an empty first page clears
                        // mContentList.
                        if (page.isFirstPage()) {
                            // Clears any no-more-data state left by an earlier load-more, so
                            // paging works again after a refresh.
                            mRefreshLayout.setNoMoreData(false);

                            if (commonContents == null || commonContents.size() == 0) {
                                mContentList.clear();
                                layout_no_data.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            } else {
                                mContentList.clear();
                                mContentList.addAll(commonContents);
                            }
                        } else {
                            // On a later page an empty result ends paging: with page size 20, if
                            // page 3 comes back empty, load-more stays off until a refresh calls
                            // setNoMoreData(false).
                            if (commonContents != null && commonContents.size() != 0) {
                                mContentList.addAll(commonContents);
                            } else {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }

                        // Both adapter and wrapper are notified because the RecyclerView observes
                        // only the wrapper.
                        adapter.notifyDataSetChanged();

                        if (topContentList != null && topContentList.size() > 0) {
                            // Removing before adding keeps repeated loads from adding the header
                            // twice; with no focus items it is only removed.
                            headerAndFooterWrapper.removeHeaderView(headerView);
                            headerAndFooterWrapper.addHeaderView(headerView);
                            holder.setup(topContentList);
                        } else {
                            headerAndFooterWrapper.removeHeaderView(headerView);
                        }

                        headerAndFooterWrapper.notifyDataSetChanged();

                        // Final visibility follows the size of mContentList.
                        if (mContentList != null && mContentList.size() == 0) {
                            if (layout_no_data != null && mRecyclerView != null) {
                                layout_no_data.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            if (layout_no_data != null && mRecyclerView != null) {
                                layout_no_data.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);

                        // rollBackPage runs on any failure, whether the request came from refresh,
                        // load-more or reload.
                        if (page != null) {
                            page.rollBackPage();
                        }

                        // Both reload targets reset to the first page and call loadData(true).
                        emptyLoading.setVisibility(View.GONE);
                        // The loading view is hidden and the reload layout shown whatever isFirst
                        // was.
                        reloadLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onEmptyViewClick(View view) {
                        // The base class's empty-view click restarts this same request from page
                        // one with the loading view, skipping loadData's host check.
                        super.onEmptyViewClick(view);
                        page.setFirstPage();
                        requestData(true);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Only a first load turned the loading view on, so only it turns it off
                        // here.
                        if (isFirst) {
                            emptyLoading.setVisibility(View.GONE);
                        }

                        if (mRefreshLayout != null) {
                            // Both are finished because the same observer serves refresh and
                            // load-more.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }));
    }


    /**
     * 加载推荐商城直播列表
     */
    private void listMallLiveList(boolean isFirst) {

        // Same flow as requestData, but for the mall list: it hides the reload and no-data views
        // and shows the loading view only for first loads.
        reloadLayout.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.GONE);

        emptyLoading.setVisibility(isFirst ? View.VISIBLE : View.GONE);

        // Unlike the column request, params carry the host's liveType and a fixed nodeCode, with
        // no column, memberId or publishFlag.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                        Map<String, Object> params = new HashMap<>();
                        params.put("focusNo", 5);
                        // The cast relies on loadData routing here only for a LiveListActivity
                        // host; onEmptyViewClick re-enters from the same fragment.
                        params.put("liveType", ((LiveListActivity) getLifecycleActivity()).liveType);
                        params.put("pageNo", page.getPageNo());
                        params.put("pageSize", page.getPageSize());
                        params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                        emitter.onNext(params);
                        emitter.onComplete();
                    }
                }).flatMap(new Function<Map<String, Object>, Observable<String>>() {
                    @Override
                    public Observable<String> apply(Map<String, Object> params) throws Exception {
                        // Fetches the mall live list, whose response is parsed the same way as the
                        // column list.
                        return BaseModel.instance().listMallLiveList(params);
                    }
                })
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
                    @Override
                    public void onNext(String data) {

                        // 顶部焦点图数据
                        List<Content> topContentList = JsonParser.getColumnHomePageDataForTop(data, "");
                        List<Content> commonContents = JsonParser.getColumnHomePageData(data, "", true);

                        // First-page, later-page, header and visibility handling mirror
                        // requestData's onNext.
                        if (page.isFirstPage()) {
                            mRefreshLayout.setNoMoreData(false);

                            if (commonContents == null || commonContents.size() == 0) {
                                mContentList.clear();
                                layout_no_data.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            } else {
                                mContentList.clear();
                                mContentList.addAll(commonContents);
                            }
                        } else {
                            if (commonContents != null && commonContents.size() != 0) {
                                mContentList.addAll(commonContents);
                            } else {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }

                        adapter.notifyDataSetChanged();

                        if (topContentList != null && topContentList.size() > 0) {
                            headerAndFooterWrapper.removeHeaderView(headerView);
                            headerAndFooterWrapper.addHeaderView(headerView);
                            holder.setup(topContentList);
                        } else {
                            headerAndFooterWrapper.removeHeaderView(headerView);
                        }

                        headerAndFooterWrapper.notifyDataSetChanged();

                        // Example: a refresh that returns no rows leaves mContentList empty, so
                        // the no-data view replaces the list.
                        if (mContentList != null && mContentList.size() == 0) {
                            if (layout_no_data != null && mRecyclerView != null) {
                                layout_no_data.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            if (layout_no_data != null && mRecyclerView != null) {
                                layout_no_data.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);

                        // Failure handling matches requestData: page rolled back, loading view
                        // hidden, reload layout shown.
                        if (page != null) {
                            page.rollBackPage();
                        }

                        emptyLoading.setVisibility(View.GONE);
                        reloadLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onEmptyViewClick(View view) {
                        super.onEmptyViewClick(view);
                        page.setFirstPage();
                        // Retries this mall request directly rather than through loadData.
                        listMallLiveList(true);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (isFirst) {
                            emptyLoading.setVisibility(View.GONE);
                        }

                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }
                }));
    }

    /**
     * 设置配置直播间悬浮窗
     */
    private void requestXcyData() {
        // Requests the floating-button config once, from onViewCreated, with the same nodeCode as
        // the mall list.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                        Map<String, Object> params = new HashMap<>();
                        params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                        emitter.onNext(params);
                        emitter.onComplete();
                    }
                }).flatMap(new Function<Map<String, Object>, Observable<String>>() {
                    @Override
                    public Observable<String> apply(Map<String, Object> params) throws Exception {
                        return BaseModel.instance().getLiveRoomFloat(params);
                    }
                })
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String data) {
                        // The observer gets no list views, so a failure only reaches super and
                        // leaves the button's visibility as it was; a null bean or null data also
                        // leaves it untouched.
                        Gson gson = new Gson();
                        LiveRoomFloatBean liveRoomFloatBean = gson.fromJson(data, LiveRoomFloatBean.class);
                        if (liveRoomFloatBean != null) {
                            LiveRoomFloatBean.DataBean floatBean = liveRoomFloatBean.getData();
                            if (floatBean != null) {
                                String floatUrl = floatBean.getIconUrl();
                                String linkUrl = floatBean.getLinkUrl();
                                // The button is shown only when there is a link URL; the icon URL
                                // is loaded even if it is empty.
                                if (!StringUtil.isEmpty(linkUrl)) {
                                    float_button1.setVisibility(View.VISIBLE);
                                    GlideUtils.loaderImage(context, floatUrl, mFloatImage1);
                                    mFloatImage1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Title and share flag are read at click time from the
                                            // captured floatBean, and the title is passed as both
                                            // text arguments.
                                            String title = floatBean.getTitle();
                                            int isLinkShare = floatBean.getIsLinkShare();
                                            OpenHandler.openWebView(context, linkUrl, isLinkShare, title, title);
                                        }
                                    });
                                } else {
                                    float_button1.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }

                    @Override
                    public void onEmptyViewClick(View view) {
                        super.onEmptyViewClick(view);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    /**
     * Public trigger for a reload: autoRefresh fires the OnRefreshListener set in onViewCreated,
     * which reloads page one; while mRefreshLayout is still null nothing happens.
     */
    public void refresh() {
        if (mRefreshLayout != null)
            mRefreshLayout.autoRefresh();
    }

    /**
     * 是否是浅色
     */
    private boolean isLightColor() {
        // Reads the top-bar color from the app theme: an empty color string counts as white, and
        // an all-null theme leaves the value at 0.
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        int common_top_bg_color = 0;
        if (!ObjectUtils.allFieldIsNULL(appTheme)) {
            String topColorString = appTheme.getTopStyle().getStyleColor();//顶部背景色

            if (TextUtils.isEmpty(topColorString)) {
                common_top_bg_color = Color.WHITE;
            } else {
                common_top_bg_color = Color.parseColor(topColorString);
            }

        }

        // A value of 0, from no theme or a parsed fully transparent black, counts as light.
        if (common_top_bg_color == 0) {
            return true;
        }

        // Weighted brightness; example: #808080 gives 128*0.299 + 128*0.587 + 128*0.114 = 128,
        // below 204, so false, while white gives 255, so true.
        int colorRgb = (int) (Color.red(common_top_bg_color) * 0.299
                + Color.green(common_top_bg_color) * 0.587
                + Color.blue(common_top_bg_color) * 0.114);

        return colorRgb >= 204 ? true : false;
    }


}
