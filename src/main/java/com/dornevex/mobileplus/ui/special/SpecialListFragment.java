/*
 * Shows a paged, pull-to-refresh list of special-topic contents for one content classify id, and
 * videos in the list are driven by a scroll listener. newInstance stores the classify id, count id
 * and special name in its arguments and in fields. onViewCreated builds the RecyclerView
 * and adapter around the shared mContentList. It then registers refresh, load-more and retry
 * listeners that reset or advance the shared Page before calling requestData. requestData sends
 * the page to the server, parses the reply with countId and specialName, and either replaces or
 * extends mContentList.
 */
package com.dornevex.mobileplus.ui.special;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseFragment;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.news.adapter.NewsListAdapter;
import com.dornevex.mobileplus.ui.video.AutoPlayVideoScrollListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.refresh_layout_loadmore_recyclerview)
public class SpecialListFragment extends BaseFragment  {
    @ViewInject(R.id.view_smart_refresh)
    private SmartRefreshView mRefreshLayout;
    /**
     * Shared paging state: each listener moves it before requestData, which reads the page number
     * only when the request is subscribed.
     */
    private Page page = new Page();
    /**
     * The adapter receives this same list instance, so it is only ever changed in place with clear
     * and addAll, followed by notifyDataSetChanged.
     */
    List<Content> mContentList = new ArrayList<>();
    private int contentClassifyId;
    public void setContentClassifyId(int contentClassifyId) {
        this.contentClassifyId = contentClassifyId;
    }

    /**
     * The three values go into the arguments, which a recreated fragment reads back in
     * onViewCreated, and into fields through setters; requestData reads the fields.
     */
    public static SpecialListFragment newInstance(int contentClassifyId,int countId,String specialName) {
        SpecialListFragment fragment = new SpecialListFragment();
        Bundle args = new Bundle();
        args.putInt("contentClassifyId", contentClassifyId);
        args.putInt("countId", countId);
        args.putString("specialName", specialName);
        fragment.setArguments(args);
        fragment.setContentClassifyId(contentClassifyId);
        fragment.setCountId(countId);
        fragment.setSpecialName(specialName);
        return fragment;
    }

    private NewsListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private int countId;
    private String specialName;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (savedInstanceState != null && args != null) {
            contentClassifyId = args.getInt("contentClassifyId", contentClassifyId);
            countId = args.getInt("countId", countId);
            specialName = args.getString("specialName", specialName);
        }
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        mRefreshLayout.getRecyclerView().setHasFixedSize(false);
        // The adapter shares mContentList by reference, and it receives the fragment's composite
        // disposable.
        adapter = new NewsListAdapter(getLifecycleActivity(), mContentList,getComPositeDisposable());
        mRefreshLayout.getRecyclerView().addOnScrollListener(
                new AutoPlayVideoScrollListener(linearLayoutManager,"123"));
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {

            @Override
            public void onClick(View view, int position) {
                // The position indexes mContentList directly, which is the same list the adapter
                // displays.
                Content content = mContentList.get(position);
                OpenHandler.openContent(view.getContext(), content);
            }
        });
        mRefreshLayout.setAdapter(adapter);
        // Must be reset before the first requestData so that the initial request asks for the
        // first page.
        page.setFirstPage();
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before the request, so the parameters built in requestData ask
                // for the next page.
                page.nextPage();
                requestData(false);
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                // Retry and the initial load pass true so the full loading view is shown.
                // Pull-to-refresh and load-more pass false and rely on the refresh layout's own
                // indicators.
                requestData(true);
            }
        });
        requestData(true);
    }



    private void requestData(boolean loading) {
        if(loading){
            mRefreshLayout.showLoading();
        }
        try {
            getComPositeDisposable().add(
                Observable.create(emitter -> {
                    User.getInstance();
                    Map<String, Object> map = new HashMap<>();

                    map.put("contentClassifyId", contentClassifyId);
                    map.put("currentPage", page.getPageNo());
                    map.put("pageSize", page.getPageSize());
                    emitter.onNext(map);
                    emitter.onComplete();
                })
                    .flatMap(params-> BaseModel.instance().listSpecialContentsByContentClassifyId((Map<String, Object>) params))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {

                    @Override
                    public void onNext(String result) {
                        // countId and specialName are passed to the parser together with the raw
                        // result string.
                        List<Content> contentList = JsonParser.listSpecialContentsByContentClassifyId(result,countId,specialName);

                        // On the first page an empty reply shows the no-data view and leaves
                        // mContentList as it was. A non-empty reply replaces the list. On later
                        // pages a non-empty reply is appended, and an empty one marks load-more as
                        // exhausted. For example, a third page with 0 items ends load-more.
                        if (page.isFirstPage()) {
                            if (contentList == null || contentList.size() == 0) {
                                mRefreshLayout.showNoData();
                            } else {
                                mRefreshLayout.hideLoading();
                                mContentList.clear();
                                mContentList.addAll(contentList);
                            }
                        } else {
                            if (contentList != null && contentList.size() != 0) {
                                mContentList.addAll(contentList);
                            } else {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // This runs in every branch, so the adapter redraws after both replacing
                        // and appending.
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the network-error view, whose retry listener restarts from the
                        // first page with the loading view.
                        mRefreshLayout.showNetError();
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Stops both indicators, whichever one started the request.
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }
                }));
        } catch (Exception e) {
        }

    }

    public void setCountId(int countId){
        this.countId = countId;
    }

    public void setSpecialName(String specialName){
        this.specialName = specialName;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases any players started while the list was scrolled, once the fragment is gone.
        GSYVideoManager.releaseAllVideos();
    }
}
