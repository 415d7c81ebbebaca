/*
 * Shows media items filtered by category: top-level categories become tabs, a tab with children
 * shows a left list of subcategories, and a refreshable list pages in the matching media. Startup
 * reads an optional type, requests the top-level categories and builds the tabs when that request
 * completes. Selecting a tab either loads its subcategories, whose first entry becomes the filter,
 * or filters by the tab itself, and both paths end in reloadData. The fields categoryId, parenId
 * and mPage are shared state that each request reads when it runs. Subscription taps post change
 * events that this activity also observes to reload its list.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.event.MediaSubEvent;
import com.dornevex.mobileplus.hepler.MediaSubHandler;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.net.ComParamsHelper;
import com.dornevex.mobileplus.ui.base.CallbackInterface1;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.subcribe_horn.adapters.MediaItemListAdapter;
import com.dornevex.mobileplus.ui.subcribe_horn.adapters.MediaLeftCateListAdapter;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.CategoryTabBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaListDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MeidaListBean;
import com.dornevex.mobileplus.ui.user.UserLoginActivity;
import com.mvp.library.net.HttpResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.rxjava.http.BasePageResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MediaCateMoreActivity extends JBaseActivity {
    private static final String PARA_TYPE = "type";
    private TabLayout tabLayout;
    private RecyclerView LeftRecyclerView;
    private SmartRefreshView mRefreshLayout;
    private MediaLeftCateListAdapter mediaLeftCateAdapter;
    private MediaItemListAdapter itemListAdapter;
    /**
     * Parent id sent when fetching subcategories; reloadListTabData sets it from the selected tab
     * before getSelfMediaCategory runs.
     */
    int parenId = 0;
    /**
     * -1 means no type was passed, and both category requests then leave the type parameter out.
     */
    int type = -1;//媒体类型
    /**
     * Top-level categories in tab order, so a tab's position indexes this list.
     */
    private List<CategoryTabBean> myCategoryList = new ArrayList<>();
    /**
     * Paging cursor for the media list: reset on refresh, advanced on load-more and rolled back
     * when a load-more fails.
     */
    private Page mPage = new Page();
    /**
     * 0 means no category filter, and reloadData then leaves categoryId out of the request.
     */
    private int categoryId = 0;//分类Id
    /**
     * Backing list for the left subcategory adapter, cleared and refilled on each subcategory
     * response.
     */
    private List<CategoryTabBean> mediaLeftCateBeanList = new ArrayList<>();

    /**
     * Media items accumulated across pages; cleared on refresh and handed whole to the item
     * adapter after each non-empty page.
     */
    private List<MeidaListBean> mediaSubBeanList = new ArrayList<>();


    /**
     * Starts this screen with the media type stored under the type extra, which initView reads
     * back.
     */
    public static void newInstance(Context context, int type) {
        Intent intent = new Intent(context, MediaCateMoreActivity.class);
        intent.putExtra(PARA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_media_cate_more;
    }


    @Override
    protected void initEventAndData() {
        // initView must run before onClick, because the listeners set there need the adapters and
        // views it creates.
        initView();
        getSelfMediaCategoryTab();
        onClick();
        event();
    }

    protected void initView() {
        // Without the extra, type stays -1.
        if (getIntent() != null) {
            type = getIntent().getIntExtra(PARA_TYPE, -1);
        }
        tabLayout = findViewById(R.id.tab_layout);
        LeftRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refresh_view);

        LeftRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mediaLeftCateAdapter = new MediaLeftCateListAdapter();
        LeftRecyclerView.setAdapter(mediaLeftCateAdapter);

        // The SmartRefreshView holds the media item list, so it takes the layout manager and
        // adapter directly.
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        itemListAdapter = new MediaItemListAdapter();
        mRefreshLayout.setAdapter(itemListAdapter);

    }

    private void initBottomTab() {
        // With no categories, no tabs are made and categoryId stays 0.
        if (myCategoryList != null && !myCategoryList.isEmpty()) {
            for (int i = 0; i < myCategoryList.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(myCategoryList.get(i).getName());
                tabLayout.addTab(tab);
            }

            // Applies the first category's filter and left-list visibility; this only sets state
            // and starts no request.
            setViewLeftRecyclerView(myCategoryList.get(0));
        }
    }

    /**
     * 获取自媒体所有分类
     */
    public void getSelfMediaCategoryTab() {
        try {
            Map<String, Object> params = new HashMap<>();
            // parenId 0 asks for the top level, unlike getSelfMediaCategory, which sends the
            // parenId field.
            params.put("parenId", 0);
            if (type != -1)
                params.put("type", type);
            params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            getComPositeDisposable().add(BaseModel.instance().getSelfMediaCategoryListByParenId(params).subscribeWith(new CommonObserverSubscriber<HttpResponse<BasePageResponse<CategoryTabBean>>>() {

                @Override
                public void onNext(HttpResponse<BasePageResponse<CategoryTabBean>> baseResponse) {
                    if (baseResponse != null) {
                        // Only a response whose suc is "1" is used; any other is ignored, and
                        // onComplete still builds tabs from whatever myCategoryList holds.
                        if ("1".equals(baseResponse.getSuc())) {
                            if (baseResponse.getData() != null) {
                                List<CategoryTabBean> removeCacheProtoBeanList = baseResponse.getData().getList() == null ?
                                        new ArrayList<>() : baseResponse.getData().getList();
                                myCategoryList.addAll(removeCacheProtoBeanList);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onComplete() {
                    // Tabs are built only on completion; after onError RxJava does not call
                    // onComplete, so a failed request leaves the screen without tabs.
                    initBottomTab();
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据父分类获取子分类
     */
    public void getSelfMediaCategory() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("parenId", parenId);
            if (type != -1)
                params.put("type", type);
            params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            getComPositeDisposable().add(BaseModel.instance().getSelfMediaCategoryListByParenId(params).subscribeWith(new CommonObserverSubscriber<HttpResponse<BasePageResponse<CategoryTabBean>>>() {

                @Override
                public void onNext(HttpResponse<BasePageResponse<CategoryTabBean>> baseResponse) {
                    if (baseResponse != null) {
                        if ("1".equals(baseResponse.getSuc())) {
                            if (baseResponse.getData() != null) {
                                List<CategoryTabBean> removeCacheProtoBeanList = baseResponse.getData().getList() == null ?
                                        new ArrayList<>() : baseResponse.getData().getList();
                                // The left list is replaced, not appended, and its first entry is
                                // checked and becomes the filter: for a tab with id 12 whose first
                                // child has id 30, categoryId goes from 0 to 30 before the reload.
                                mediaLeftCateBeanList.clear();
                                if (removeCacheProtoBeanList != null && !removeCacheProtoBeanList.isEmpty()) {
                                    removeCacheProtoBeanList.get(0).setCheck(true);
                                    categoryId = removeCacheProtoBeanList.get(0).getId();
                                }
                                mediaLeftCateBeanList.addAll(removeCacheProtoBeanList);
                                mediaLeftCateAdapter.setList(mediaLeftCateBeanList);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onComplete() {
                    // The reload runs after the left list is set, so page one is fetched with the
                    // new categoryId; an empty child list leaves the 0 set by
                    // setViewLeftRecyclerView, and an error skips the reload.
                    reloadData(true, true);
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onClick() {
        // Subscribe button: a user who is not logged in is sent to the login screen instead.
        itemListAdapter.setSubOnItemClickListener(new MediaItemListAdapter.OnSubItemClickListener() {
            @Override
            public void onSubClick(MeidaListBean bean) {
                if (!User.isAlreadyLogined()) {
                    startActivity(new Intent(mContext, UserLoginActivity.class));
                    return;
                }
                // The callback reports the resulting state; 1 marks the item subscribed and any
                // other value marks it unsubscribed.
                if (bean != null) {
                    //关注
                    MediaSubHandler.isSubscribe(getComPositeDisposable(), bean.getId(),
                            new CallbackInterface1() {
                                @Override
                                public void onComplete(boolean isSuc, int isSubscribe) {
                                    if (isSuc) {
                                        if (isSubscribe == 1) {
                                            bean.setIsSubscribe(1);
                                        } else {
                                            bean.setIsSubscribe(0);
                                        }
                                        itemListAdapter.notifyDataSetChanged();
                                        // The change goes out on both EventBus and LiveEventBus;
                                        // the LiveEventBus post also reaches the observer in
                                        // event(), which reloads this list from page one.
                                        EventBus.getDefault().post(new MediaSubEvent(isSubscribe));
                                        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(isSubscribe));
                                    }
                                }
                            });
                }
            }
        });

        mediaLeftCateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Single selection: every entry is unchecked before the tapped one is checked,
                // then its id becomes the filter and page one is reloaded.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    CategoryTabBean bean = (CategoryTabBean) adapter.getData().get(i);
                    bean.setCheck(false);
                }
                CategoryTabBean bean = (CategoryTabBean) adapter.getData().get(position);
                if (bean != null) {
                    bean.setCheck(true);
                }
                mediaLeftCateAdapter.notifyDataSetChanged();
                categoryId = bean.getId();
                reloadData(true, true);
            }
        });

        itemListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MeidaListBean bean = (MeidaListBean) adapter.getData().get(position);
                if (bean != null) {
                    OpenHandler.openMediaDetail(mContext, bean.getId());
                }
            }
        });

        //刷新设置
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh and retry restart at page one with the loading view; load-more
                // asks for the next page without it.
                reloadData(true, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                reloadData(false, false);
            }
        });

        //重试设置
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                reloadData(true, true);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tab positions match myCategoryList because initBottomTab adds the tabs in list
                // order.
                if (myCategoryList == null || myCategoryList.isEmpty()) {
                    return;
                }
                CategoryTabBean categoryTabBean = myCategoryList.get(position);
                if (categoryTabBean != null) {
                    reloadListTabData(categoryTabBean);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Back and close both just finish the screen; search passes the current type on.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.search_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchSubMediaActivity.newInstance(mContext, type);
            }
        });
    }


    /**
     * A tab with isHasChild 1 needs its subcategories first, and the reload happens when they
     * arrive; otherwise the list reloads at once, filtered by the tab's own id set in
     * setViewLeftRecyclerView.
     */
    private void reloadListTabData(CategoryTabBean categoryTabBean) {
        if (categoryTabBean != null) {
            setViewLeftRecyclerView(categoryTabBean);
            if (categoryTabBean.getIsHasChild() == 1) {
                parenId = categoryTabBean.getId();
                getSelfMediaCategory();
            } else {
                reloadData(true, true);
            }
        }
    }

    private void setViewLeftRecyclerView(CategoryTabBean categoryTabBean) {
        if (categoryTabBean != null) {
            boolean hasChild = categoryTabBean.getIsHasChild() == 1;
            // A parent tab clears the filter to 0 until a child is chosen and shows the left list;
            // a leaf tab filters by its own id and hides the left list.
            categoryId = hasChild ? 0 : categoryTabBean.getId();
            LeftRecyclerView.setVisibility(hasChild ? View.VISIBLE : View.GONE);
        }
    }

    private void reloadData(boolean showLoading, boolean isRefresh) {
        if (showLoading) {
            mRefreshLayout.showLoading();
        }
        // A null page is recreated at page one, as on refresh; otherwise refresh resets the page
        // and drops the accumulated items, while load-more advances the page.
        if (mPage == null) {
            mPage = new Page();
            mPage.setFirstPage();
            mediaSubBeanList.clear();
        } else {
            if (isRefresh) {
                mPage.setFirstPage();
                mediaSubBeanList.clear();
            } else {
                mPage.nextPage();
            }
        }
        Map<String, Object> params = new HashMap<>();
        ComParamsHelper.setUserId(params);
        ComParamsHelper.setNodeCode(params);
        ComParamsHelper.setPage(params, mPage);

        // The request map is built when the chain is subscribed, so it reads categoryId and mPage
        // as they are at that moment; categoryId 0 is omitted and userId is added only when
        // User.getInstance() returns a user. flatMap sends the map to listSelfMediaFreChannelV2,
        // and the compose step turns the reply into a MediaListDataBean.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            User user = User.getInstance();
            Map<String, Object> mapParams = new HashMap<>();
            if (categoryId != 0) {
                mapParams.put("categoryId", categoryId);
            }
            if (user != null) {
                mapParams.put("userId", user.getUserId());
            }
            mapParams.put("nodeCode","ecdc5307-888e-4322-8817-f04bd81a7e82");
            mapParams.put("pageNo", mPage.getPageNo());
            mapParams.put("pageSize", mPage.getPageSize());
            emitter.onNext(mapParams);
            emitter.onComplete();
        }).flatMap(params1 ->
                BaseModel.instance().listSelfMediaFreChannelV2(params1)).
                compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>() {

                    @Override
                    public void onNext(MediaListDataBean listDataBean) {
                        if (listDataBean != null) {
                            // An empty first page shows the no-data view; an empty later page
                            // changes nothing, so the rows already shown stay.
                            if (mPage.isFirstPage() && (listDataBean.getList() == null || listDataBean.getList().size() == 0)) {
                                mRefreshLayout.showNoData();
                            }
                            List<MeidaListBean> removeCacheProtoBeanList = listDataBean.getList() == null ?
                                    new ArrayList<>() : listDataBean.getList();
                            // Each non-empty page is appended and the whole accumulated list is
                            // given to the adapter, so two pages of 10 leave 20 rows; the loading
                            // view is hidden only here.
                            if (removeCacheProtoBeanList != null && !removeCacheProtoBeanList.isEmpty()) {
                                mediaSubBeanList.addAll(removeCacheProtoBeanList);
                                itemListAdapter.setList(mediaSubBeanList);
                                mRefreshLayout.hideLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // The failure view replaces the list only when page one failed with
                        // nothing shown.
                        if (mPage.isFirstPage() && mediaSubBeanList.isEmpty()) {
                            mRefreshLayout.showDataFailed();
                        }
                        // A failed load-more steps the page back: after moving from page 2 to 3, a
                        // failure returns to 2, so the next load-more asks for page 3 again.
                        if (!isRefresh) {
                            mPage.rollBackPage();
                        }
                        // The error path and the completion path both end the refresh and
                        // load-more animations.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefreshAndLoadMore();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefreshAndLoadMore();
                        }
                    }
                }));
    }

    private void event() {
        // The observer is bound to this activity as lifecycle owner, so it goes away with the
        // activity.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(this, new Observer<MediaSubMessageEvent>() {
            @Override
            public void onChanged(MediaSubMessageEvent event) {
                // A subscription change from any screen triggers a reload from the first page
                // without the loading overlay.
                reloadData(false, true);
            }
        });
    }
}
