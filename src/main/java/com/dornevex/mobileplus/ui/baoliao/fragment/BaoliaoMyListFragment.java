/*
 * Lists the current member's submissions page by page through an Rx pipeline. requestData checks
 * connectivity and builds the query map from the user and page. It calls the list API and parses
 * the JSON, then passes the page to SmartRefreshHelp together with contentListAll, the same list
 * the adapter was given. Refresh, retry and a bus event all reset to the first page, and load-more
 * advances the page before requesting. The shared page object drives every request.
 */
package com.dornevex.mobileplus.ui.baoliao.fragment;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.hepler.SmartRefreshHelp;
import com.dornevex.mobileplus.ui.baoliao.adapter.MyTabBaoliaoListAdapter;
import com.dornevex.mobileplus.ui.baoliao.bean.NewBaoLiaoContent;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.utils.NetUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.baoliao.event.BaoLiaoBusConstant;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaoliaoMyListFragment extends JBaseFragment {
    private MyTabBaoliaoListAdapter adapter;
    private SmartRefreshView smartRefreshView;
    /**
     * The adapter is built with this same list instance, and it is also passed to SmartRefreshHelp
     * with every response.
     */
    private List<NewBaoLiaoContent.DataBean.ListBean> contentListAll = new ArrayList<>();
    private Page page = new Page();
    @Override
    protected void initEventAndData() {
        smartRefreshView = findViewById(R.id.srv_refresh);
        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter must exist before initClick, which registers its item listener on it.
        adapter = new MyTabBaoliaoListAdapter(mContext, contentListAll, getComPositeDisposable());
        smartRefreshView.setAdapter(adapter);
        smartRefreshView.showLoading();
        page.setFirstPage();
        requestData();
        initClick();
        event();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initClick() {
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request, so the request sends the next page number.
                page.nextPage();
                requestData();
            }
        });
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                requestData();
            }
        });
        adapter.setOnItemClickListener(new MyTabBaoliaoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapter != null) {
                    NewBaoLiaoContent.DataBean.ListBean baoliaoContentListBean = adapter.getItem(position);
                    if (baoliaoContentListBean != null) {
                        // The id is turned into a string by concatenation before opening the
                        // detail screen.
                        OpenHandler.openBaoliaoNewDetailActivity(mContext, baoliaoContentListBean.getId() + "");
                    }
                }
            }
        });

    }

    private void requestData() {
        // When offline, the error view is shown and no request is made.
        if (!NetUtils.isNetworkConnected(mContext)) {
            smartRefreshView.showNetError();
            return;
        }
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            User user = User.getInstance();
            Map<String, Object> map = new HashMap<>();
            // Member fields are added only for a logged-in user. Otherwise the map holds just
            // pageNo and pageSize.
            if (user != null && user.isLogined()) {
                map.put("memberId", user.getUserId());
                map.put("memberNickname", user.getUsername());
            }
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());

            emitter.onNext(map);
            // Emits one map and completes, so flatMap makes exactly one API call.
            emitter.onComplete();
        }).flatMap((Map<String, Object> map) -> BaseModel.instance().listDiscloseMaterialByMemberId(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        super.onNext(json);
                        try {
                            // A response without data or list throws here. The catch only prints
                            // it, so the view is not updated.
                            List<NewBaoLiaoContent.DataBean.ListBean> contentList =
                                    JsonParser.parseListDiscloseMaterialByMemberId(json).getData().getList();
                            SmartRefreshHelp.showListData(smartRefreshView, page, adapter, contentList, contentListAll);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        smartRefreshView.showNetError();
                    }

                    // RxJava never calls onComplete after onError, so the refresh and load-more
                    // animations are finished here only on success.
                    @Override
                    public void onComplete() {
                        smartRefreshView.finishRefreshAndLoadMore();
                    }
                }));

    }
    private void event() {
        // Observed with this fragment as lifecycle owner. Any posted string reloads the list from
        // the first page with the loading view shown.
        LiveEventBus.get(BaoLiaoBusConstant.REFRESH_MINE_BAOLIAO_LIST, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                smartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mybaoliao_tablist;
    }
}
