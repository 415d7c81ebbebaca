/*
 * Lists the member's points history page by page in a SmartRefreshView with pull-to-refresh and
 * load-more. initEventAndData builds the list, registers listeners, shows the loading state and
 * fetches the first page. Refresh resets page to the first page and load-more advances it, and
 * both then call the same initData. Each response is parsed into ScoreListByMemberIdBean and
 * passed with the shared page and mContentList to SmartRefreshHelp.showListData. On error the page
 * is rolled back and the indicators stop.
 */
package com.tj.tjjifeng.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.MyIntegralListAdapter;
import com.tj.tjjifeng.bean.ScoreListByMemberIdBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的积分明细
 */
public class UserIntegralDetailActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout;
    private MyIntegralListAdapter adapter;
    private User user;
    /**
     * Given to the adapter and passed to SmartRefreshHelp.showListData with each page of results.
     */
    private List<ScoreListByMemberIdBean.DataBean.ListBean> mContentList = new ArrayList<>();
    /**
     * Shared paging cursor: read when each request is built, moved by the refresh and load-more
     * listeners, and rolled back in onError.
     */
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjjifen_activity_user_integral_detail;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        // The loading state appears before the first fetch; onError hides it if the request fails.
        mRefreshLayout.showLoading();
        initData();
    }

    private void initView() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyIntegralListAdapter(mContext, mContentList);
        mRefreshLayout.setAdapter(adapter);
    }

    private void initEvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets the cursor to the first page, then makes the same fetch used
                // for load-more.
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before the request is made. If the request fails,
                // onError moves it back.
                page.nextPage();
                initData();
            }
        });
    }

    private void initData() {
        user = User.getInstance();
        if (null != user) {
            try {
                getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, Object>> e) throws Exception {
                        // Page number and size are read only when the stream is subscribed, so
                        // they reflect the cursor after a listener has moved it.
                        Map<String, Object> param = new HashMap<>();
                        param.put("memberId", user.getUserId());
                        param.put("currentPage", page.getPageNo());
                        param.put("pageSize", page.getPageSize());
                        e.onNext(param);
                        e.onComplete();
                    }
                })
                        .flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                                return BaseModel.instance().getScoreListByMemberId(map);//查询积分明细列表
                            }
                        })
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                Gson gson = new Gson();
                                ScoreListByMemberIdBean bean = gson.fromJson(s, ScoreListByMemberIdBean.class);
                                // A null bean or null data leaves the list as it was; onComplete
                                // still stops the indicators.
                                if (bean != null) {
                                    ScoreListByMemberIdBean.DataBean data = bean.getData();
                                    if (data != null) {
                                        List<ScoreListByMemberIdBean.DataBean.ListBean> list = data.getList();
                                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, list, mContentList);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // RxJava calls either onError or onComplete, never both, so
                                // besides the rollback this path must hide loading and stop both
                                // indicators itself.
                                page.rollBackPage();
                                mRefreshLayout.hideLoading();
                                mRefreshLayout.finishRefreshAndLoadMore();
                            }

                            @Override
                            public void onComplete() {
                                // Stops the refresh and load-more indicators after a successful
                                // response.
                                mRefreshLayout.finishRefreshAndLoadMore();
                            }
                        })
                );
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initStatusBar() {
        //白色状态栏配深色字体
        ImmersionBar.with(this)
                .statusBarColorInt(getResources().getColor(R.color.white))  //状态栏颜色
                .statusBarDarkFont(true).init();
    }

}
