/*
 * Shows a paged two-column grid of points-mall products, loaded from listCommodity with the
 * fragment's current filters. initEventAndData builds the list and the refresh and load-more
 * callbacks, then either loads at once or waits. refresh, setMemberId and setCommodityName each
 * store one filter and call reload, which goes back to the first page, drops any request still
 * under way and calls loadData. loadData reads the fields into request parameters, and
 * SmartRefreshHelp.showListData puts each answer into the products list the adapter is built on.
 * Filters set before the view exists are kept and used when the view is created, because reload
 * turns autoLoad on.
 */
package com.tj.tjjifeng.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.ProductListAdapter;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A paged two-column grid of mall products (listCommodity). Filters: category (with or without
 * its sub categories), a member id (only what that member's points can pay for) and a name
 * keyword. A fragment made with auto-load off stays empty until a filter is given.
 */
public class ProductListFragment extends JBaseFragment {

    /**
     * The bundle key for the category id; newInstance and args both use it, and args is visible to
     * subclasses.
     */
    protected static final String ARG_CATE_ID = "cateId";

    private SmartRefreshView smartRefreshView;
    private ProductListAdapter adapter;
    /**
     * The adapter is built on this list, and showListData is handed the same list together with
     * the adapter on every answer.
     */
    private final List<Product> products = new ArrayList<>();
    /**
     * One paging state shared by refresh and load more: load more advances it before asking, and a
     * failed later page rolls it back.
     */
    private final Page page = new Page();
    private int cateId;
    /**
     * Sent with every request, even when no category is set; it starts at 1 until refresh passes
     * another flag.
     */
    private int isAllCommodity = 1;
    /**
     * 0 sends no memberId, so products are not limited by any member's points.
     */
    private int memberId;
    private String commodityName;
    /**
     * When false, initEventAndData shows no loading state and sends no request; any later reload
     * sets it back to true.
     */
    private boolean autoLoad = true;

    /** cateId 0 lists every category. */
    public static ProductListFragment newInstance(int cateId) {
        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(args(cateId));
        return fragment;
    }

    protected static Bundle args(int cateId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_CATE_ID, cateId);
        return bundle;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    @Override
    protected int getLayout() {
        return R.layout.jifen_fragment_product_list;
    }

    @Override
    protected void initEventAndData() {
        // Without arguments cateId stays 0, which lists every category.
        if (getArguments() != null) {
            cateId = getArguments().getInt(ARG_CATE_ID);
        }
        smartRefreshView = findViewById(R.id.tj_srv);
        adapter = new ProductListAdapter(products);
        smartRefreshView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // 8 px on each side of each card, so two cards next to each other end up 16 px apart.
        smartRefreshView.getRecyclerView().addItemDecoration(new SpacesItemDecoration(8));
        smartRefreshView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            Product product = adapter.getItem(position);
            if (product != null) {
                TJJiFengProviderImplWrap.getInstance().launchJiFengShopDetailActivity(mContext, product.getId());
            }
        });
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reload();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before loadData reads it, so the request asks for
                // the next page; onError steps it back if that page fails.
                page.nextPage();
                loadData();
            }
        });
        smartRefreshView.setOnReTryListener(this::reload);
        if (autoLoad) {
            smartRefreshView.showLoading();
            reload();
        } else {
            smartRefreshView.hideStatusView();
        }
    }

    /** flag 1 also lists the products of the category's sub categories. */
    public void refresh(int cateId, int flag) {
        this.cateId = cateId;
        this.isAllCommodity = flag;
        reload();
    }

    /** Only the products this member's points can pay for (0 = everyone's). */
    public void setMemberId(int memberId) {
        this.memberId = memberId;
        reload();
    }

    /** Searches by name. */
    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
        reload();
    }

    /** Loads the first page again with the current filters (later, once the view exists). */
    public void reload() {
        // This is set even when the view does not exist yet, so initEventAndData, when it runs
        // later, loads with the stored filters instead of staying empty.
        autoLoad = true;
        if (smartRefreshView == null) {
            return;
        }
        // The paging state goes back to page one, so the new filters are asked for from their
        // start.
        page.setFirstPage();
        // A request of the earlier filters still under way is dropped, so its answer can't
        // replace this one's.
        getComPositeDisposable().clear();
        loadData();
    }

    private void loadData() {
        // The parameters are built inside create, when the observable is subscribed, so they hold
        // the filter values of that moment.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("nodeCode", ConfigKeep.getNodeCode());
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            // With cateId 0 no cateId is sent, and the server gets no category filter.
            if (cateId > 0) {
                params.put("cateId", cateId);
            }
            params.put("isAllCommodity", isAllCommodity);
            if (memberId > 0) {
                params.put("memberId", memberId);
            }
            // A null or empty name sends no commodityName, which clears an earlier search.
            if (commodityName != null && !commodityName.isEmpty()) {
                params.put("commodityName", commodityName);
            }
            emitter.onNext(params);
            emitter.onComplete();
        })
                .flatMap(map -> BaseModel.instance().listCommodity(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // An answer without data.list is parsed into an empty list, and that list
                        // still goes to showListData.
                        SmartRefreshHelp.showListData(smartRefreshView, page, adapter, JifenParser.listCommodity(s), products);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Both the refresh and the load-more spinners are stopped before the
                        // failed page is handled.
                        smartRefreshView.finishRefreshAndLoadMore();
                        // A failed later page keeps the rows shown and is asked for again next time.
                        if (page.isFirstPage()) {
                            smartRefreshView.showDataFailed();
                        } else {
                            page.rollBackPage();
                        }
                    }
                }));
    }
}
