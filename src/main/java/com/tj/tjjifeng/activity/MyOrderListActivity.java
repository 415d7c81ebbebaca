/*
 * Lists the logged-in member's orders in a paged, pull-to-refresh list and opens an order's
 * details when tapped. initEventAndData sets up the views and Page, shows the loading state, asks
 * for the first page, and then starts observing a LiveEventBus refresh key. Refresh, retry and
 * that key's events go back to the first page, while load more advances it. All of them call
 * listOrderFormByMerchantId, which reads page only when its chain is subscribed.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.MyOrderListAdapter;
import com.tj.tjjifeng.bean.IntegralOrderListBean;
import com.tj.tjjifeng.event.IntegralShopEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderListActivity extends JBaseActivity {

    private SmartRefreshView smartRefreshView;
    private TextView title;
    private Page page;
    private MyOrderListAdapter adapter;
    private List<IntegralOrderListBean.DataBean.Order> orderList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_integral_orderlist;
    }

    @Override
    protected void initEventAndData() {
        init();
        // init has to run first, since it creates page and the adapter that the request reads and
        // fills.
        smartRefreshView.showLoading();
        listOrderFormByMerchantId();
        eventBus();
    }

    private void init() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = findViewById(R.id.title);
        smartRefreshView = findViewById(R.id.smartRefreshView);

        title.setText("我的订单");

        page = new Page();
        adapter = new MyOrderListAdapter(orderList);

        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                listOrderFormByMerchantId();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                listOrderFormByMerchantId();
            }
        });
        smartRefreshView.setOnReTryListener(()->{
            smartRefreshView.showLoading();
            page.setFirstPage();
            listOrderFormByMerchantId();
        });

        smartRefreshView.getRecyclerView().setHasFixedSize(true);
        smartRefreshView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        smartRefreshView.getRecyclerView().addItemDecoration(new ItemDivider(mContext, R.drawable.jifen_item_divider));
        smartRefreshView.getRecyclerView().setAdapter(adapter);

        // A null item is ignored; otherwise its id goes to OrderDetailActivity under the
        // "orderFormId" extra.
        adapter.setOnItemClickListener((position)->{
            IntegralOrderListBean.DataBean.Order order = adapter.getItem(position);
            if (null == order) return;
            Intent intent = new Intent(this,OrderDetailActivity.class);
            intent.putExtra("orderFormId",order.getId());
            startActivity(intent);
        });
    }

    /**
     * 根据会员id分页查询订单
     */
    private void listOrderFormByMerchantId(){
        // The map is built at subscription, so it carries the page number current when the call is
        // made.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String,Object>>) emitter -> {
            Map<String,Object> map = new HashMap();
            map.put("memberId", User.getInstance().getUserId());
            map.put("nodeCode","ecdc5307-888e-4322-8817-f04bd81a7e82");
            map.put("pageNo", page.getPageNo());
            map.put("pageSize",page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        })
                .flatMap(map -> BaseModel.instance().listOrderFormByMemberId(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The refresh and load-more indicators are stopped before parsing, so they
                        // end even when the body has no data or no list.
                        SmartRefreshHelp.finishRefresh(smartRefreshView);
                        IntegralOrderListBean.DataBean bean = new Gson().fromJson(s, IntegralOrderListBean.class).getData();
                        // A missing data object or list returns without touching the shown rows or
                        // the page counter.
                        if (null == bean) return;
                        // This local list shadows the field; the field itself is reached through
                        // MyOrderListActivity.this and passed as the list that is kept.
                        List<IntegralOrderListBean.DataBean.Order> orderList = bean.getList();
                        if (null == orderList) return;
                        SmartRefreshHelp.showListData(smartRefreshView, page, adapter, orderList, MyOrderListActivity.this.orderList);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed later page is asked for again next time.
                        page.rollBackPage();
                        // The indicators stop here too, since a failed request ends in onError
                        // rather than onNext.
                        SmartRefreshHelp.finishRefresh(smartRefreshView);
                    }
                }));
    }

    private void eventBus(){
        // The activity is passed as lifecycle owner, so delivery follows its lifecycle; the posted
        // string is ignored and any event reloads the first page.
        LiveEventBus.get(IntegralShopEvent.REFRESH_MY_ORDER_LIST,String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String str) {
                page.setFirstPage();
                listOrderFormByMerchantId();
            }
        });
    }
}
