/*
 * Loads the services when the page is set up and again each time the empty layout's retry is
 * pressed. Each load is a single request for page 0 with up to 100 items, filtered by node code
 * and, optionally, by a keyword. The reply either fills the grid or sets one of three empty-layout
 * states: loading, no data or no network. A subclass changes only the title and the keyword.
 */
package com.dornevex.mobileplus.ui.bianmin.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.FloorServiceBean;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.home.adapter.HomeFloorServiceAdapter;
import com.dornevex.mobileplus.ui.servicehall.helper.ServiceDetailHelper;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * 便民服务: the service hall's services (listServiceInfo) as a four-column grid; a tap opens the
 * service through ServiceDetailHelper. Subclasses narrow the list with a search word.
 */
public class BianMinMainActivity extends JBaseActivity {

    private HomeFloorServiceAdapter mAdapter;
    private EmptyLayout mEmptyLayout;

    /** The page title. */
    protected String getPageTitle() {
        return "便民服务";
    }

    /** Search word the services must match, or null for all of them. */
    protected String getKeywords() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_services_list;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle(getPageTitle());
        toolbar.setLeftImgClickListenter(this::finish);
        mEmptyLayout = findViewById(R.id.empty_layout);
        mEmptyLayout.setRetryListener(this::loadData);
        RecyclerView recycler = findViewById(R.id.recyclerview);
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new HomeFloorServiceAdapter(this);
        // The tapped service id goes to ServiceDetailHelper along with this screen's disposable
        // container, so its request is tied to the screen.
        mAdapter.setOnItemClickListener((position, bean) ->
                ServiceDetailHelper.dealServiceClick(this, getComPositeDisposable(), bean.getServiceId(), false));
        recycler.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        // The loading state is shown on every load, including a retry from the no-network state.
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        Map<String, Object> params = new HashMap<>();
        params.put("nodeCode", ConfigKeep.getNodeCode());
        // One request for page 0 of 100 items. This screen does not page further, so services past
        // the first 100 are not shown.
        params.put("currentPage", 0);
        params.put("pageSize", 100);
        // The keyword is sent only when it is non-null. getKeywords is called twice, so a subclass
        // must return the same value both times.
        if (getKeywords() != null) {
            params.put("keywords", getKeywords());
        }
        getComPositeDisposable().add(BaseModel.instance().listServiceInfo(params)
                .subscribeWith(new CommonObserverSubscriber<BaseResponse<FloorServiceBean>>() {
                    @Override
                    public void onNext(BaseResponse<FloorServiceBean> response) {
                        // The code is compared as the string "200". Any other code, a null body or
                        // an empty list shows the no-data state.
                        if (response == null || !"200".equals(response.getCode()) || response.getData() == null
                                || response.getData().getList() == null || response.getData().getList().isEmpty()) {
                            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
                            return;
                        }
                        // Hides the empty layout before the grid gets its content, so the loading
                        // view does not cover the services.
                        mEmptyLayout.hideAllView();
                        mAdapter.setContent(response.getData().getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Every request error shows the no-network state, whatever its cause.
                        // Retry calls loadData again.
                        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    }
                }));
    }
}
