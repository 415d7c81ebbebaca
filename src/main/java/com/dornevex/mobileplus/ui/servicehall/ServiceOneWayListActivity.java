/*
 * Lists the services of one classify, whose id arrives as the "serviceClassifyId" string extra, in
 * a four-column grid inside a SmartRefreshView. onCreate sets up the header, grid, adapter and
 * retry hook, then loads the first page. searchServiceList posts the query through BaseModel and
 * maps the outcome to view states: no network or error shows the network error, and a bad or empty
 * reply shows no data. Otherwise the list goes to the adapter. Taps go to ServiceDetailHelper.
 */
package com.dornevex.mobileplus.ui.servicehall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.FloorServiceBean;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseActivity;
import com.dornevex.mobileplus.ui.servicehall.adapter.AppServiceSearchAdapter;
import com.dornevex.mobileplus.ui.servicehall.helper.ServiceDetailHelper;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class ServiceOneWayListActivity extends BaseActivity {
    /**
     * Holds the paging position sent with each request. Here it is only ever reset to the first
     * page, so each load asks for that page.
     */
    private Page page = new Page();
    private AppServiceSearchAdapter mAdapter;
    private String serviceClassifyId;
    private TextView userHeaderText;

    SmartRefreshView mSmartRefreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_one_way_list);
        userHeaderText= findViewById(R.id.userHeaderText);
        userHeaderText.setText("保险服务");
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
               finish();

            }
        });
        mSmartRefreshView = findViewById(R.id.app_service_refresh_view);

        // FourlyServiceSafeguardLayout supplies this as a String. It may be null if the activity
        // is started another way, and is then sent as is.
        serviceClassifyId = getIntent().getStringExtra("serviceClassifyId");

        // A grid of 4 columns means each row shows up to 4 services.
        GridLayoutManager wrapGridLayoutManager = new GridLayoutManager(getBaseContext(), 4);
        mSmartRefreshView.setLayoutManager(wrapGridLayoutManager);
        mAdapter = new AppServiceSearchAdapter();
        mAdapter.setOnItemClickListener(new AppServiceSearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, FloorServiceBean.ListData item) {
                // The activity's composite disposable is passed so that work started for the tap
                // is tracked with this screen's other subscriptions.
                ServiceDetailHelper.dealServiceClick(ServiceOneWayListActivity.this, getComPositeDisposable(), item.getServiceId(), true);
            }
        });
        mSmartRefreshView.setAdapter(mAdapter);
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // A retry starts over from the first page, then reloads.
                page.setFirstPage();
                searchServiceList();
            }
        });

        // The first load happens at the end of onCreate, after the adapter and the retry hook are
        // in place.
        page.setFirstPage();
        searchServiceList();
    }

    private void searchServiceList() {
        // When offline, no request is made and only the network error view is shown.
        if (!Utils.isNetworkConnected(this)) {
            mSmartRefreshView.showNetError();
            return;
        }
        mSmartRefreshView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
        // Page number and size come from the shared Page, so retries and the first load send the
        // same values.
        params.put("currentPage", page.getPageNo());
        params.put("pageSize", page.getPageSize());
        params.put("serviceClassifyId", serviceClassifyId);


        // The subscription is added to the composite disposable so it can be disposed with the
        // activity.
        getComPositeDisposable().add(BaseModel.instance().listServiceInfo(params)
                .subscribeWith(new CommonObserverSubscriber<BaseResponse<FloorServiceBean>>() {
                    @Override
                    public void onNext(BaseResponse<FloorServiceBean> t) {
                        // A null response, a code other than "200" or missing data all show the
                        // no-data state without touching the adapter.
                        if (t == null || !"200".equals(t.getCode()) ||
                                t.getData() == null) {
                            mSmartRefreshView.showNoData();
                            return;
                        }
                        // The adapter gets the page's list, and only then is loading hidden, so
                        // the grid is filled before it becomes visible.
                        mAdapter.setContent(t.getData().getList());

                        mSmartRefreshView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs first, then the view switches to the network error
                        // state.
                        mSmartRefreshView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        // Ends any pull-to-refresh or load-more animation once the stream
                        // completes.
                        mSmartRefreshView.finishRefreshAndLoadMore();
                    }
                }));
    }
}
