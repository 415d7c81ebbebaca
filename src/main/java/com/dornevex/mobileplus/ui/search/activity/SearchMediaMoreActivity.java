/*
 * Loads a paged list of media channels that match a name passed in the intent and shows it in a
 * pull-to-refresh list. initEventAndData reads the name, builds the views and adapter, registers
 * refresh, retry and event listeners, and then sends the first request. Each request is built from
 * the shared page object: refresh and events reset it to the first page, and load-more moves it
 * forward before loadData runs. The JSON reply is parsed with Gson and, with page and mList,
 * handed to SmartRefreshHelp.showListData. On an empty first result the no-data view is shown
 * instead.
 */
package com.dornevex.mobileplus.ui.search.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.search.adapter.SearchMediaMoreResultAdapter;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.SearchSelfMediaPersonBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMediaMoreActivity extends JBaseActivity {
    /**
     * Keyword read from the "name" extra; when it is null or empty no "name" parameter is sent, so
     * the request is filtered by category alone.
     */
    private String name;


    private SearchMediaMoreResultAdapter mAdapter;
    /**
     * Passed to both the adapter and showListData; whether it is empty decides between the list
     * and the no-data view.
     */
    private List<MediaSubChannelBean> mList = new ArrayList<>();

    /**
     * Paging state with a page size of 10, sent as pageNo and pageSize on each request.
     */
    private Page page = new Page(10);

    private SmartRefreshView srvRefresh;

    private JTextView title;


    /**
     * Sent as categoryId on every request.
     */
    private final int CATEGORY_ID = 0;


    @Override
    protected int getLayout() {
        return R.layout.activity_search_media_more_list;
    }

    @Override
    protected void initEventAndData() {
        // Must be read before loadData, because the request reads name.
        name = getIntent().getStringExtra("name");
        // initView must run before initRefresh, since it assigns srvRefresh.
        initView();
        initRefresh();
        event();
        loadData();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title = findViewById(R.id.title);
        title.setText("检索结果");
        srvRefresh = findViewById(R.id.srv_refresh);
        mAdapter = new SearchMediaMoreResultAdapter(this, mList, getComPositeDisposable());

        srvRefresh.setLayoutManager(new LinearLayoutManager(mContext));
        srvRefresh.setAdapter(mAdapter);
        // The cast expects the RecyclerView's default animator; turning off change animations
        // makes changed rows redraw in place instead of cross-fading.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) srvRefresh.getRecyclerView().getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
    }

    public void loadData() {
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                    User user = User.getInstance();
                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("categoryId", CATEGORY_ID);
                    if(!TextUtils.isEmpty(name)){
                        paramsMap.put("name", name);
                    }
                    // userId is added only when a User instance exists.
                    if (user != null) {
                        paramsMap.put("userId", user.getUserId());
                    }
                    paramsMap.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    paramsMap.put("pageNo", page.getPageNo());
                    paramsMap.put("pageSize", page.getPageSize());
                    emitter.onNext(paramsMap);
                    emitter.onComplete();
                })
                        .flatMap(map -> BaseModel.instance().listSelfMediaFreChannel1(map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {

                    @Override
                    public void onNext(String t) {
                        super.onNext(t);
                        // A null parse result or a null data block leaves the list as it is, but
                        // onComplete still stops the spinners.
                        SearchSelfMediaPersonBean data = new Gson().fromJson(t, SearchSelfMediaPersonBean.class);
                        if (data != null) {
                            SearchSelfMediaPersonBean.DataBean dataBean = data.getData();
                            if (dataBean != null) {
                                List<MediaSubChannelBean> list = dataBean.getList();
                                // Example: load-more on page 2 returns an empty list while mList
                                // already holds 10 rows, so showListData still runs.
                                if (list != null && (list.size() > 0 || !mList.isEmpty())) {
                                    SmartRefreshHelp.showListData(srvRefresh, page, mAdapter, list, mList);
                                } else {
                                    // An empty result while nothing is listed yet goes to
                                    // showNoData instead of showListData.
                                    srvRefresh.showNoData();
                                }
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After onError RxJava does not call onComplete, so the spinners must be
                        // stopped here as well.
                        srvRefresh.showDataFailed();
                        srvRefresh.finishRefreshAndLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        srvRefresh.finishRefreshAndLoadMore();
                    }
                })
        );
    }


    private void initRefresh() {
        srvRefresh.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page must change before loadData, because the parameters read it when the
                // request is subscribed.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page.nextPage();
                loadData();
            }
        });
        // Retry keeps the current page and shows the loading view before requesting again.
        srvRefresh.setOnReTryListener(() -> {
            srvRefresh.showLoading();
            loadData();
        });
    }

    private void event() {
        // The observer is tied to this activity's lifecycle, and every REFRESH_MEDIA_SUB_STATE
        // event reloads from the first page.
        LiveEventBus
                .get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                .observe(this, new Observer<MediaSubMessageEvent>() {
                    @Override
                    public void onChanged(MediaSubMessageEvent response) {
                        page.setFirstPage();
                        loadData();
                    }
                });
    }
}
