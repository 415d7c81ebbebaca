/*
 * Shows a paged, pull-to-refresh list of pushed content items. initEventAndData reads a user,
 * builds the views and the Page cursor in initView, and then calls loadData. Pull-to-refresh
 * resets the cursor to the first page and load-more advances it, and both then call loadData
 * again. loadData builds a request map, fetches the raw JSON through BaseModel.contentPushList,
 * applies the shared result transform and parses the response into HotBean. The rows live in
 * mContentList, which HotAdapter and the subscriber also hold, so the list is updated in place and
 * the adapter is then notified.
 */
package com.dornevex.mobileplus.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.HotBean;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.handler.RefreshCallbackHellper;
import com.dornevex.mobileplus.ui.user.adapter.HotAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotActivity extends BaseActivityByDust implements View.OnClickListener {

    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;
    private User user;
    private Page page;
    private RecyclerView mRecyclerView;
    private LinearLayout layout_no_data;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Never reassigned: the adapter and every subscriber keep this reference, so the list is only
     * cleared and refilled.
     */
    private List<HotBean.ListBean> mContentList = new ArrayList<>();

    private HotAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_hot;
    }

    @Override
    protected void initEventAndData() {
        // initView later assigns user again from User.getInstance(), and that later value is the
        // one loadData reads.
        user = new SharedUser(context).readUserId();
        // initView must run before loadData because it creates page, mRefreshLayout and the list
        // views that the request and its subscriber use.
        initView();
        loadData();
    }

    private void loadData() {

        // The parameters are built inside Observable.create, so page number and size are read when
        // the stream is subscribed, after any change made by refresh or load-more.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> params = new HashMap<>();
            params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            params.put("pushObject", "Android");
            // With no user, memberId is left out of the map rather than sent as null.
            if (user != null)
                params.put("memberId", user.getUserId());
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {

            @Override
            public ObservableSource<String> apply(Map<String, Object> mapObservable) throws Exception {
                // flatMap turns the single parameter map into the network observable that emits
                // the raw response string.
                return BaseModel.instance()
                        .contentPushList(mapObservable);
            }
        })
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
                    @Override
                    public void onNext(String result) {
                        HotBean hotBean = new Gson().fromJson(result, HotBean.class);
                        // Only a suc value of 1 with a non-null list counts as data; any other
                        // response ends load-more.
                        if (hotBean.getSuc() == 1 && hotBean.getList() != null) {
                            List<HotBean.ListBean> listBeans = hotBean.getList();
                            // A first page resets the no-more-data flag and replaces the rows. An
                            // empty first page leaves the old rows on screen.
                            if (page.isFirstPage()) {
                                mRefreshLayout.setNoMoreData(false);
                                if (listBeans != null && listBeans.size() != 0) {
                                    mContentList.clear();
                                    mContentList.addAll(listBeans);
                                }
                            } else {
                                // An empty later page marks the end of the list; otherwise the new
                                // rows are appended, so 20 existing rows plus 10 new ones gives
                                // 30.
                                if (listBeans == null || listBeans.size() == 0) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mContentList.addAll(listBeans);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
                            @Override
                            public void onRefreshSuccess(String result) {

                            }

                            @Override
                            public void onEmptyViewClick(View view) {

                            }
                        };

                    }
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onEmptyViewClick(View view) {
                        // Tapping the empty view sets the page number to 0 and fetches again.
                        page.setPageNo(0);
                        loadData();
                    }

                }));

    }

    private void initView() {
        user = User.getInstance();
        page = new Page();
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
        layout_no_data = findViewById(R.id.layout_no_data);
        userHeaderText.setText("热点");
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // Load-more must be enabled for a swipe up to reach onLoadMore.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The cursor is reset before the request, so the request asks for the first page
                // and the subscriber takes the replace branch.
                page.setFirstPage();
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The cursor is advanced before the request, so the request carries the next page
                // number and the subscriber appends the rows.
                page.nextPage();
                loadData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mContentList itself, which is why the subscriber changes that list
        // in place and then notifies the adapter.
        adapter = new HotAdapter(this, mContentList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
            default:
                break;
        }
    }
}
