/*
 * Shows today's weather and a forecast list for a city name kept in mCity. The name comes from the
 * saved choice or, if there is none, from a one-time location fix. loadWeather sends mCity to
 * getTodayWeatherInfoByCityName, unwraps the reply with JsonParser.filterData, and show draws the
 * current conditions and one row per forecast day. A city returned from ChooseCityActivity
 * replaces mCity and reloads. The toolbar title always shows the city being loaded.
 */
package com.dornevex.mobileplus.ui.weather.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.location.LocationService;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.user.bean.HotWeatherBean;
import com.dornevex.mobileplus.utils.JSONArray;
import com.dornevex.mobileplus.utils.JSONObject;
import com.dornevex.mobileplus.utils.ToastUtils;
import com.dornevex.mobileplus.utils.Utils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.CommonObserverSubscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * Today's weather and the next days' forecast (getTodayWeatherInfoByCityName) for the user's
 * weather city: the one chosen before (ConfigKeep "user_choose_weather_city"), else the located
 * city. "切换城市" opens ChooseCityActivity. The launching "cityCode" extra is not used: weather is
 * looked up by city name.
 */
public class WeatherActivity extends JBaseActivity {

    /**
     * Marks the ChooseCityActivity request so onActivityResult handles only that result.
     */
    private static final int REQUEST_CHOOSE_CITY = 1;
    private WrapToolbar mToolbar;
    private EmptyLayout mEmptyLayout;
    /**
     * The city name sent in the request and shown as the title. It is null after a location fix
     * without a city.
     */
    private String mCity;

    @Override
    protected int getLayout() {
        return R.layout.activity_weather;
    }

    @Override
    protected void initEventAndData() {
        mToolbar = findViewById(R.id.wrapToolbar);
        mToolbar.setLeftImgClickListenter(this::finish);
        mToolbar.setRightText("切换城市");
        mToolbar.setRightTextClickListenter(() ->
                startActivityForResult(new Intent(this, ChooseCityActivity.class), REQUEST_CHOOSE_CITY));
        mEmptyLayout = findViewById(R.id.empty_layout);
        mEmptyLayout.setRetryListener(this::loadWeather);
        // An empty value means no city was ever chosen, so the device location is used instead.
        mCity = ConfigKeep.getString("user_choose_weather_city", "");
        if (TextUtils.isEmpty(mCity)) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
            LocationService.getInstance(this).requestLocation(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // The location service stops on the first callback, so it delivers one result.
                    LocationService.getInstance(WeatherActivity.this).stop();
                    mCity = location == null ? null : location.getCity();
                    if (TextUtils.isEmpty(mCity)) {
                        // Without a city there is nothing to ask for. The no-data view and a toast
                        // prompt the user to choose a city.
                        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
                        ToastUtils.showToast("定位失败，请选择城市");
                    } else {
                        loadWeather();
                    }
                }
            });
        } else {
            loadWeather();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent keeps the current city and weather.
        if (requestCode == REQUEST_CHOOSE_CITY && resultCode == RESULT_OK && data != null) {
            // ChooseCityActivity has already saved this city, so the next launch starts with it.
            mCity = data.getStringExtra("city_name");
            loadWeather();
        }
    }

    private void loadWeather() {
        // The title changes before the request, so it shows the new city even if the load fails.
        mToolbar.setMainTitle(mCity);
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        Map<String, Object> map = new HashMap<>();
        map.put("cityName", mCity);
        getComPositeDisposable().add(BaseModel.instance().getTodayWeatherInfoByCityName(map)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject data = JsonParser.filterData(s);
                            // A reply without "realtime" counts as no data. Any exception while
                            // parsing or drawing counts as failed data.
                            if (!data.has("realtime")) {
                                mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
                                return;
                            }
                            mEmptyLayout.hideAllView();
                            show(data);
                        } catch (Exception e) {
                            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_DATA_FAILED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                    }
                }));
    }

    private void show(JSONObject data) throws Exception {
        JSONObject now = data.getJSONObject("realtime");
        ((TextView) findViewById(R.id.tv_temperature)).setText(now.optString("temperature") + "℃");
        ((TextView) findViewById(R.id.tv_info)).setText(now.optString("info") + "  湿度" + now.optString("humidity")
                + "%  " + now.optString("direct") + now.optString("power"));
        LinearLayout future = findViewById(R.id.ll_future);
        // Old rows are removed, so a reload or a city change replaces the forecast instead of
        // adding to it.
        future.removeAllViews();
        JSONArray days = data.getJSONArray("future");
        // 12dp is converted to pixels once and used as the row padding and the gap between icon
        // and text.
        int pad = Utils.dip2px(this, 12);
        for (int i = 0; i < days.length(); i++) {
            JSONObject day = days.getJSONObject(i);
            TextView row = new TextView(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setTextSize(15);
            row.setText(day.optString("date") + "    " + day.optString("weather") + "    " + day.optString("temperature"));
            JSONObject wid = day.optJSONObject("wid");
            // A missing "wid" passes "" for the icon lookup. The icon sits left of the text, and
            // the three zeros mean no other drawables.
            row.setCompoundDrawablesWithIntrinsicBounds(HotWeatherBean.covertWidToIcon(wid == null ? "" : wid.optString("day")), 0, 0, 0);
            row.setCompoundDrawablePadding(pad);
            future.addView(row);
        }
    }
}
