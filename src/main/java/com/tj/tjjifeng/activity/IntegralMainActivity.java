/*
 * Runs a shop screen: a horizontal strip of categories above a two-column product grid that pages,
 * refreshes and retries. initEventAndData builds the views and registers for EventBus.
 * getCommodityCate fetches the categories, marks the first as chosen and only then calls
 * initProductList, which creates the Page and adapter and starts the first loadData. Category
 * taps, the all and convertible tabs, refresh, load more, retry and ProductNumberChangeEvent all
 * change the shared page, mCategoryId or isAll and then call loadData, which turns those fields
 * into request parameters. Product taps open the detail screen, while the search and order buttons
 * start other activities.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.ui.integral.activity.IntegralSearchActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.CategoryAdapter;
import com.tj.tjjifeng.adapter.ProductListAdapter;
import com.tj.tjjifeng.bean.Category;
import com.tj.tjjifeng.bean.ChooseCategoryBean;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.event.ProductNumberChangeEvent;
import com.tj.tjjifeng.fragment.ProductListFragment;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IntegralMainActivity extends JBaseActivity implements View.OnClickListener {

    public IntegralMainActivity() {

    }

    /**
     * Filled by MyAdapter.getItem, keyed by pager position.
     */
    public SparseArray<ProductListFragment> fragmentList = new SparseArray<ProductListFragment>();
    private ImageButton back;
    private MyAdapter adapter;

    private TextView my_integral_order;
    private ImageView integral_search;
    private TextView myConvertible;
    private TextView all;
    private ViewPager viewPager;
    private LinearLayout integral;
    private TextView title;
    private LinearLayout top_select;
    private RecyclerView mRecycleViewCate;
    private ProductListAdapter mProductListAdapter;
    private Page page;
    private Disposable listRequest;
    private List<Product> products = new ArrayList<>();
    private List<Category> fatlist;
    private ChooseCategoryBean chooseCategoryBean;
    private int mCategoryId = 0;//当前查询的分类ID
    /**
     * When false, loadData adds the user's id as memberId, provided that id is positive; when
     * true, memberId is never sent.
     */
    private boolean isAll=true;//是否查所有商品
    private int isAllCommodity;//都查就传1
    private SmartRefreshView smartRefreshView;

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_integral_main;
    }

    @Override
    protected void initEventAndData() {
        initView();
        // Registration comes after initView, so an event can't arrive before the views exist,
        // though refreshData still has to wait for page.
        EventBus.getDefault().register(this);
    }

    private CategoryAdapter mCategoryAdapter;
    /**
     * Shared by reference with mCategoryAdapter, so every change here is followed by
     * notifyDataSetChanged; index 0 is the default choice for both tabs.
     */
    private List<ChooseCategoryBean> mChooseCategoryBeans = new ArrayList<>();//分类
    private void initView() {
        mRecycleViewCate = (RecyclerView)findViewById(R.id.recycleView_cate);
        title = findViewById(R.id.title);
        integral = (LinearLayout) findViewById(R.id.integral);
        top_select = (LinearLayout) findViewById(R.id.top_select);
        back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(this);
        integral_search = (ImageView) findViewById(R.id.integral_search);
        integral_search.setOnClickListener(this);
        myConvertible = (TextView) findViewById(R.id.my_convertible);
        myConvertible.setOnClickListener(this);
        my_integral_order = (TextView) findViewById(R.id.my_integral_order);
        my_integral_order.setOnClickListener(this);
        all = (TextView) findViewById(R.id.all);
        all.setOnClickListener(this);
        title.setText("购物商城");
        integral.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        mCategoryAdapter = new CategoryAdapter(mChooseCategoryBeans);
        mRecycleViewCate.setLayoutManager(layoutManager);
        mRecycleViewCate.setAdapter(mCategoryAdapter);
        // Only the tapped entry stays chosen, and isAll is left as it is, so the active tab's
        // filter carries over to the new category while the list starts again from the first page.
        mCategoryAdapter.setOnItemClickListener((position)->{
            ChooseCategoryBean model = mChooseCategoryBeans.get(position);
            for (int i = 0;i<mChooseCategoryBeans.size();i++){
                mChooseCategoryBeans.get(i).setChoose(i==position);
            }
            mCategoryId = model.getCategory().getId();
            mCategoryAdapter.notifyDataSetChanged();

            page.setFirstPage();
            loadData();
        });

        // The product list is built only once categories arrive; if that request fails or yields
        // none, page stays null and no products are requested.
        getCommodityCate();
    }
    
    /**
     * Runs from the category callback and has to come before any loadData call, because it creates
     * page and mProductListAdapter, which loadData and its callbacks use.
     */
    private void initProductList() {
        smartRefreshView = findViewById(R.id.tj_srv);
        page = new Page();
        mProductListAdapter = new ProductListAdapter(products);
        smartRefreshView.getRecyclerView().setHasFixedSize(false);
        smartRefreshView.getRecyclerView().setLayoutManager(new GridLayoutManager(this,2));
        smartRefreshView.getRecyclerView().addItemDecoration(new SpacesItemDecoration(8));
        smartRefreshView.getRecyclerView().setAdapter(mProductListAdapter);
        // Refresh restarts at the first page, load more advances it, and retry shows the loading
        // state before restarting; all three reuse the current category and tab.
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                smartRefreshView.showLoading();
                page.setFirstPage();
                loadData();
            }
        });
        // A null item at the tapped position is ignored; otherwise the product id goes to the
        // detail screen.
        mProductListAdapter.setOnItemClickListener((view,position)->{
            Product model = mProductListAdapter.getItem(position);
            if (null == model) return;
            TJJiFengProviderImplWrap.getInstance().launchJiFengShopDetailActivity(mContext,model.getId());
        });
        // This first request uses the first category, set just before in getCommodityCate.
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.all) {
            // The list is non-empty only after getCommodityCate has also run initProductList, so
            // this guard also keeps page from being used while still null.
            if(null != mChooseCategoryBeans && mChooseCategoryBeans.size() > 0) {
                for (int i = 0;i<mChooseCategoryBeans.size();i++){
                    mChooseCategoryBeans.get(i).setChoose(i==0);
                }
                // Both tabs reset the strip to the first category; this one sets isAll, so no
                // memberId is sent.
                mCategoryId = mChooseCategoryBeans.get(0).getCategory().getId();
                this.isAll = true;
                myConvertible.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
                all.setTextColor(getResources().getColor(R.color.main_tab_text_color_checked));
                mCategoryAdapter.notifyDataSetChanged();

                page.setFirstPage();
                loadData();
            }
        }else if (v.getId() == R.id.my_convertible) {
            if(null != mChooseCategoryBeans && mChooseCategoryBeans.size() > 0){
                all.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
                myConvertible.setTextColor(getResources().getColor(R.color.main_tab_text_color_checked));
                for (int i = 0;i<mChooseCategoryBeans.size();i++){
                    mChooseCategoryBeans.get(i).setChoose(i==0);
                }
                mCategoryId = mChooseCategoryBeans.get(0).getCategory().getId();
                mCategoryAdapter.notifyDataSetChanged();
                // With isAll false, the next request carries the user's id as memberId.
                this.isAll = false;

                page.setFirstPage();
                loadData();
            }
        } else if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.integral_search) {
            startActivity(new Intent(this, IntegralSearchActivity.class));
        } else if (v.getId() == R.id.my_integral_order) {
            startActivity(new Intent(this, MyOrderListActivity.class));
        }
    }

    /**
     * Supplies two ProductListFragment pages, each made with newInstance(0); the second is told
     * not to load on its own, and each created page is recorded in fragmentList under its
     * position.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int i) {
            ProductListFragment fragment = ProductListFragment.newInstance(0);
            if(i == 1){
                fragment.setAutoLoad(false);
            }
            fragmentList.put(i, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * 查询商城分类节点列表
     */
    private void getCommodityCate(){
        // The node code is emitted inside create, so the category request is only made when the
        // chain is subscribed, and flatMap swaps the code for that request's result.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<String>) emitter -> {
            emitter.onNext("ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onComplete();
        }).flatMap(s -> BaseModel.instance().getCommodityCate(s))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // A null or empty result leaves the strip empty and skips initProductList,
                        // so no products are shown.
                        fatlist = JifenParser.getCommodityCate(s);
                        if (null != fatlist && fatlist.size() > 0){
                            for (int i = 0;i<fatlist.size();i++){
                                Category model = fatlist.get(i);
                                // Only index 0 starts as chosen, matching the tab handlers'
                                // default.
                                ChooseCategoryBean chooseCategoryBean = new ChooseCategoryBean(model,i==0?true:false);
                                mChooseCategoryBeans.add(chooseCategoryBean);
                                mCategoryAdapter.notifyDataSetChanged();
                            }
                            if(mChooseCategoryBeans.size() > 0) {
                                // The first category's id becomes the filter, e.g. an id of 12
                                // makes the first load send cateId 12.
                                mCategoryId = mChooseCategoryBeans.get(0).getCategory().getId();
                            }
                            initProductList();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * 根据商品节点和分类分页查询商品
     */
    public void loadData(){
        // The map is built when the chain is subscribed, so it reads the page, category and isAll
        // values current at that moment. A request of earlier filters still under way is dropped,
        // so its answer can't replace this one's.
        if (listRequest != null) getComPositeDisposable().remove(listRequest);
        listRequest = Observable.create((ObservableOnSubscribe<Map<String,Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());

            // The initial 0, or any non-positive id, sends no cateId at all.
            if (mCategoryId > 0){
                params.put("cateId",mCategoryId);
            }
            // For example, with isAll false and a user id of 57, memberId 57 is sent; with isAll
            // true, or an id of 0, the key is left out.
            int memberId = isAll?0: User.getInstance().getUserId();
            if (memberId > 0) {
                params.put("memberId", memberId);
            }
            params.put("isAllCommodity", 1);//都查就传1
            emitter.onNext(params);
            emitter.onComplete();
        })
                .flatMap(map -> BaseModel.instance().listCommodity(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        Log.e("TAG","result="+s);
                        List<Product> list = JifenParser.listCommodity(s);
                        SmartRefreshHelp.showListData(smartRefreshView, page, mProductListAdapter, list, products);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed later page keeps the rows shown and is asked for again next time.
                        if (page.isFirstPage()) {
                            smartRefreshView.showDataFailed();
                        } else {
                            page.rollBackPage();
                            smartRefreshView.finishRefreshAndLoadMore();
                        }
                    }

                    // RxJava does not call onComplete after onError, so a failed request ends in
                    // onError instead of this.
                    @Override
                    public void onComplete() {
                        SmartRefreshHelp.finishRefresh(smartRefreshView, products);
                    }
                });
        getComPositeDisposable().add(listRequest);
    }

    /**
     * Events arriving before initProductList find page null and are ignored; later ones reload the
     * first page with the current category and tab.
     */
    @Subscribe
    public void refreshData(ProductNumberChangeEvent event){
        if (page == null) return;
        page.setFirstPage();
        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onStop pass the same string resource, pairing each start of tracking with
        // its end.
        SensorsUtilDataAPP.pageStartTrack(getString(R.string.track_home_interalshop));
    }

    @Override
    protected void onStop() {
        super.onStop();
        SensorsUtilDataAPP.pageEndTrack(getString(R.string.track_home_interalshop));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initEventAndData; events posted after this no longer reach
        // refreshData.
        EventBus.getDefault().unregister(this);
    }
}
