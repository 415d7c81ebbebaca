/*
 * Runs a two-level city picker that reuses one adapter and one list of names. loadData fetches
 * provinces through AppRetrofitProxy, and showProvinces puts their names in mNames. Tapping a
 * province swaps mNames to its cities; mProvince is null exactly while provinces are listed.
 * Tapping a city saves it, sets the result, broadcasts the change and finishes. Back from the city
 * level returns to the provinces instead of closing.
 */
package com.dornevex.mobileplus.ui.weather.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.AreaListBean;
import com.dornevex.mobileplus.bean.AreaListResponse;
import com.dornevex.mobileplus.net.AppRetrofitProxy;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the weather city: provinces first (getTotalAmcAreaList), then the province's cities. The
 * choice becomes the user's weather city (ConfigKeep "user_choose_weather_city" /
 * "user_choose_weather_province", which the weather screens read) and returns as "city_name" and
 * "province_name".
 */
public class ChooseCityActivity extends JBaseActivity {

    /**
     * Provinces from the last successful load; cleared at the start of each reply.
     */
    private final List<AreaListBean> mProvinces = new ArrayList<>();
    /**
     * The adapter's backing list. It holds province names or the chosen province's city names,
     * depending on mProvince.
     */
    private final List<String> mNames = new ArrayList<>();
    /**
     * Null at the province level. It is set by a province tap and cleared by showProvinces.
     */
    private AreaListBean mProvince;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    private EmptyLayout mEmptyLayout;
    /**
     * Shows the chosen province's name above its cities and is hidden at the province level.
     */
    private TextView mHint;

    @Override
    protected int getLayout() {
        return R.layout.activity_services_list;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("选择城市");
        // The toolbar's back arrow goes through onBackPressed, so from a city list it returns to
        // provinces like the system back key.
        toolbar.setLeftImgClickListenter(this::onBackPressed);
        mHint = findViewById(R.id.tv_hint);
        mEmptyLayout = findViewById(R.id.empty_layout);
        // Retry repeats the full province load.
        mEmptyLayout.setRetryListener(this::loadData);
        RecyclerView recycler = findViewById(R.id.recyclerview);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, mNames) {
            @Override
            protected void convert(BaseViewHolder holder, String name) {
                holder.setText(android.R.id.text1, name);
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> onPick(position));
        recycler.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        getComPositeDisposable().add(AppRetrofitProxy.getBaseHost().getTotalAmcAreaLists()
                .compose(RxSchedulers.applyObservableAsync())
                .subscribeWith(new CommonObserverSubscriber<AreaListResponse<AreaListBean>>() {
                    @Override
                    public void onNext(AreaListResponse<AreaListBean> response) {
                        mProvinces.clear();
                        // A null response or null data leaves the list empty, which leads to the
                        // no-data status.
                        if (response != null && response.getDatas() != null) {
                            mProvinces.addAll(response.getDatas());
                        }
                        if (mProvinces.isEmpty()) {
                            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
                        } else {
                            mEmptyLayout.hideAllView();
                        }
                        // Runs even when the list is empty, so the list clears and the picker
                        // returns to the province level.
                        showProvinces();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    }
                }));
    }

    private void showProvinces() {
        mProvince = null;
        mNames.clear();
        // Names are added in mProvinces order, so a position in mNames is also the index of that
        // province, which onPick relies on.
        for (AreaListBean p : mProvinces) {
            mNames.add(p.getName());
        }
        mHint.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    private void onPick(int position) {
        if (mProvince == null) {
            // At this level mNames mirrors mProvinces one to one, so position picks the tapped
            // province.
            mProvince = mProvinces.get(position);
            mNames.clear();
            // A province with a null city list shows an empty list. Nothing can be picked, and
            // back returns to the provinces.
            if (mProvince.getCity() != null) {
                for (AreaListBean.City c : mProvince.getCity()) {
                    mNames.add(c.getName());
                }
            }
            mHint.setText(mProvince.getName());
            mHint.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            return;
        }
        // At the city level the name comes straight from the list being shown.
        String city = mNames.get(position);
        ConfigKeep.putString("user_choose_weather_city", city);
        ConfigKeep.putString("user_choose_weather_province", mProvince.getName());
        Intent data = new Intent();
        data.putExtra("city_name", city);
        data.putExtra("province_name", mProvince.getName());
        // WeatherActivity reads "city_name" from this result and reloads its weather.
        setResult(RESULT_OK, data);
        // The home tab reloads its columns on this broadcast (CompositeFragment's receiver).
        sendBroadcast(new Intent("action.CITY_CHANGE").setPackage(getPackageName()));
        finish();
    }

    /** From a province's cities, back goes to the provinces first. */
    @Override
    public void onBackPressed() {
        // At the city level back only returns to the province list; from the provinces it closes
        // the screen.
        if (mProvince != null) {
            showProvinces();
        } else {
            super.onBackPressed();
        }
    }
}
