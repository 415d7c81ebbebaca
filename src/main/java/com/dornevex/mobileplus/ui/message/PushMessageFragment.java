/*
 * Shows a paged, pull-to-refresh list of push messages for the Android push target.
 * initEventAndData builds the views before calling loadData, because loadData needs page, adapter
 * and the refresh layout to be in place. Refresh resets the page to the first one and load-more
 * moves it to the next one, and both then call loadData again. On the first page the response
 * replaces mContentList, and on later pages it is appended. The adapter shares that same list, so
 * it is notified after each change.
 */
package com.dornevex.mobileplus.ui.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.HotBean;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.user.adapter.PushMessageAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushMessageFragment extends JBaseFragment {


    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private Page page;
    private User user;
    private PushMessageAdapter adapter;
    private LinearLayout layout_no_data;

    boolean isRefresh = false;
    /**
     * Handed by reference to PushMessageAdapter and to CommonObserverSubscriber, so it is cleared
     * and refilled in place and never replaced.
     */
    private List<HotBean.ListBean> mContentList = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.fragment_push_message;
    }

    @Override
    protected void initEventAndData() {
        initView();
        loadData();
    }

    private void loadData() {
        // The request map is built inside the Observable, so pageNo and pageSize are read only
        // when the stream is subscribed, after onLoadMore or onRefresh has already moved the page.
        // The map is then passed through flatMap to contentPushList.
        getComPositeDisposable().add(Observable.create(emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("pushObject","Android");
            map.put("nodeCode","ecdc5307-888e-4322-8817-f04bd81a7e82");
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map ->
                BaseModel.instance().contentPushList((Map<String, Object>) map)
        ).compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout, mRecyclerView,
                        layout_no_data, mContentList, page){
                    @Override
                    public void onNext(String s) {
                        HotBean bean = new Gson().fromJson(s, HotBean.class);
                        // A reply other than suc == 1, or one with a null list, is handled as the
                        // end of the data: the footer switches to no-more-data and the list on
                        // screen stays as it was.
                        if (bean.getSuc()==1){
                            if (null != bean.getList()){
                                List<HotBean.ListBean> list = bean.getList();
                                // On the first page an empty result keeps the old rows instead of
                                // clearing them. setNoMoreData(false) turns load-more back on
                                // after an earlier end-of-data state.
                                if (page.isFirstPage()){
                                    mRefreshLayout.setNoMoreData(false);
                                    if (list != null && list.size() != 0) {
                                        mContentList.clear();
                                        mContentList.addAll(list);
                                    }
                                } else {
                                    // On later pages an empty list ends paging, and a non-empty
                                    // one is appended. For example, 10 rows on screen plus 10
                                    // returned gives 20.
                                    if (list == null || list.size() == 0) {
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        mContentList.addAll(list);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }else {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }

                    }

                    @Override
                    public void onEmptyViewClick(View v) {
                        // Tapping the empty view sets the page number to 0 and sends the request
                        // again.
                        page.setPageNo(0);
                        loadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));

    }

    private void initView() {
        user = User.getInstance();
        page = new Page();
        layout_no_data = findViewById(R.id.layout_no_data);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before the request, so the map that loadData builds
                // carries the next page number.
                page.nextPage();
                loadData();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }
        });
        // The adapter gets mContentList itself, so new rows reach the screen only through
        // loadData's clear or addAll followed by notifyDataSetChanged.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PushMessageAdapter(mContext, mContentList);
        mRecyclerView.setAdapter(adapter);
    }

}
