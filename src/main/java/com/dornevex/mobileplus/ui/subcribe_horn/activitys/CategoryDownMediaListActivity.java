/*
 * Lists one category's accounts page by page, using Page for the page number and SmartRefreshHelp
 * to merge each page into the adapter. initEventAndData reads the category, wires back, row taps,
 * the follow button, refresh, load-more and retry, subscribes to follow-state events, then loads
 * page one. loadMedias builds the request when its observable runs and hands each answer to
 * SmartRefreshHelp.showListData. A row's follow state changes from two sources: the follow button
 * through MediaSubHandler.isSubscribe, and LiveEventBus events sent from elsewhere.
 */
package com.dornevex.mobileplus.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.hepler.MediaSubHandler;
import com.dornevex.mobileplus.hepler.SmartRefreshHelp;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.subcribe_horn.adapters.MediaItemListAdapter;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MediaListDataBean;
import com.dornevex.mobileplus.ui.subcribe_horn.bean.MeidaListBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * The self-media accounts of one category (extras "category_name", "category_Id", as
 * OpenHandler.openCategoryDownMediaListActivity passes them), paged, each with a follow button.
 * A tap opens the account's page (MediaDetailActivity with "id" and "position").
 */
public class CategoryDownMediaListActivity extends JBaseActivity {

    private SmartRefreshView mRefreshView;
    private MediaItemListAdapter adapter;
    /**
     * Shared by refresh, load-more, retry and the error handler: nextPage advances before a
     * request, and rollBackPage undoes it when that request fails.
     */
    private final Page page = new Page();
    private String categoryId;

    @Override
    protected int getLayout() {
        return R.layout.activity_mysub_media;
    }

    @Override
    protected void initEventAndData() {
        // A string extra, sent as it is in every request.
        categoryId = getIntent().getStringExtra("category_Id");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("category_name"));
        findViewById(R.id.sub_more).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        mRefreshView = findViewById(R.id.smartRefreshView);
        mRefreshView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MediaItemListAdapter();
        mRefreshView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(mContext, MediaDetailActivity.class);
            // position indexes adapter.getData(), the same list the rows are drawn from.
            intent.putExtra("id", adapter.getData().get(position).getId());
            intent.putExtra("position", position);
            startActivity(intent);
        });
        adapter.setSubOnItemClickListener(bean -> {
            // A signed-out user gets the login screen and no request is made.
            if (!User.isAlreadyLogined()) {
                OpenHandler.openUserLoginActivity(mContext);
                return;
            }
            // Only a successful call changes the row; a returned state of 1 is stored as followed
            // and any other state as 0.
            MediaSubHandler.isSubscribe(getComPositeDisposable(), bean.getId(), (success, state) -> {
                if (success) {
                    bean.setIsSubscribe(state == 1 ? 1 : 0);
                    adapter.notifyDataSetChanged();
                }
            });
        });
        mRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadMedias();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadMedias();
            }
        });
        mRefreshView.setOnReTryListener(() -> {
            // Retry always restarts from page one, not from the page that failed.
            page.setFirstPage();
            loadMedias();
        });
        // A (un)follow made on an account page shows on its row here.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                .observe(this, event -> {
                    // Every row whose id matches the event is updated; observing with this
                    // activity as owner ties the subscription to its lifecycle.
                    for (MeidaListBean bean : adapter.getData()) {
                        // A null event changes no row.
                        if (event != null && bean.getId() == event.getSubId()) {
                            bean.setIsSubscribe(event.getSubState() == 1 ? 1 : 0);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
        // Only the first load shows the full loading view; later refreshes use the pull animation.
        mRefreshView.showLoading();
        page.setFirstPage();
        loadMedias();
    }

    private void loadMedias() {
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("categoryId", categoryId);
            map.put("userId", User.getInstance().getUserId());
            // A fixed node code for this request.
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            // pageNo is read when the observable runs, after refresh or load-more has already set
            // the page.
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().listSelfMediaFreChannelV2(map))
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>() {
                    @Override
                    public void onNext(MediaListDataBean data) {
                        SmartRefreshHelp.showListData(mRefreshView, page, adapter, data.getList(), adapter.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRefreshView.finishRefreshAndLoadMore();
                        // A failed first page shows the network error in place of the list; a
                        // failed later page keeps the rows and rolls back, so after page 3 fails
                        // the page is 2 again and the next load-more asks for 3.
                        if (page.isFirstPage()) {
                            mRefreshView.showNetError();
                        } else {
                            page.rollBackPage();
                        }
                    }
                }));
    }
}
