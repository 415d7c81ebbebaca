/*
 * Shows a paged list of hot content under a header that carries a two-day weather strip and a
 * province/city title. loadData reads the stored province and city from ConfigKeep. With no stored
 * city it goes through the permission check and a one-shot location fix before asking for weather;
 * otherwise it asks for the stored city's weather directly. In both cases it then requests one
 * page of content. Pull-to-refresh, load-more and the empty view all drive the shared Page and
 * mContentList back through loadData. Weather replies pass through a request sequence number, so
 * only the newest request updates the strip.
 */
package com.dornevex.mobileplus.ui.user;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.api.JsonParser;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.hepler.SmartRefreshHelp;
import com.dornevex.mobileplus.listener.EmptyViewClickListener;
import com.dornevex.mobileplus.net.BaseModel;
import com.dornevex.mobileplus.ui.base.BaseActivityByDust;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.news.adapter.NewsListAdapter;
import com.dornevex.mobileplus.ui.user.bean.HotWeatherBean;
import com.dornevex.mobileplus.ui.user.bean.WeatherResultBean;
import com.dornevex.mobileplus.ui.weather.activity.ChooseCityActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.liblocation.service.LocationServiceHelp;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.newpermission.BPermissionCallBack;
import com.tj.tjbase.utils.newpermission.BPermissionLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HourHotActivity extends BaseActivityByDust implements View.OnClickListener {

    private ImageView userHeaderBackIcon;
    private TextView mTitle;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout layout_no_data;
    private NewsListAdapter adapter;
    /**
     * This same list instance is handed to the adapter in initView, so SmartRefreshHelp's changes
     * to it are what the RecyclerView shows and what item clicks index into.
     */
    private List<Content> mContentList = new ArrayList<Content>();
    /**
     * Paging state is created in initView. Refresh and the empty view reset it to the first page,
     * load-more advances it, and a failed request rolls it back.
     */
    private Page page;
    private User user;

    private LinearLayout ll_weather;
    private TextView mTodayDes;
    private TextView mTodayHigh;
    private TextView mTodayLow;
    private ImageView mTodayWeather;

    private TextView mTomorrowDes;
    private TextView mTomorrowHigh;
    private TextView mTomorrowLow;
    private ImageView mTomorrowWeather;
    private String mCity = "";
    private TextView userAddressAdd;

    /**
     * Request code for ChooseCityActivity, matched again in onActivityResult.
     */
    private static final int REQUEST_CHOOSE_CITY = 1221;

    @Override
    protected int getLayout() {
        return R.layout.activity_hour_hot_layout;
    }

    @Override
    protected void initEventAndData() {
        // initView must run first, because loadData uses page, mTitle and mRefreshLayout, which
        // are only assigned there.
        initView();
        showDialog("");
        loadData();
    }

    private void loadData() {
        // Both values default to an empty string, so a first launch with nothing stored takes the
        // location path below.
        String cityProvince = ConfigKeep.getString("user_choose_weather_province", "");
        mCity = ConfigKeep.getString("user_choose_weather_city", "");
        if(StringUtil.isEmpty(mCity)) {
            locationPermissionCheck();
        }else {
            loadWeatherByCityName(mCity);
        }
        // When province and city differ, for example province "A" and city "B", the title reads "A
        // B" with two spaces; when they are equal, only the city is shown once.
        if(!TextUtils.equals(cityProvince, mCity)) {
            mTitle.setText(cityProvince + "  " + mCity);
        }else {
            mTitle.setText(mCity);
        }

        // memberId is sent only when User.getInstance() returned an object, and the page number
        // and size come from the current Page state.
        Map<String, Object> mMap = new HashMap<String, Object>();
        mMap.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
        mMap.put("pageNo", page.getPageNo());
        mMap.put("pageSize", page.getPageSize());
        if(user !=null){
            mMap.put("memberId",user.getUserId());
        }
        // The subscription is added to the activity's composite disposable. Each call adds a new
        // one, so refresh, load-more and city changes each start their own request.
        getComPositeDisposable().add(BaseModel.instance().getHotContentList(mMap).subscribeWith(new
                CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        dismissDialog();
                        // The second argument is passed as an empty string; SmartRefreshHelp then
                        // merges the parsed list into mContentList according to the page state and
                        // ends the refresh indicators.
                        List<Content> mList = JsonParser.getColumnHomePageData2(json, "");
                        SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, adapter, mList, mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Under the Rx contract onComplete does not follow onError, so a failed
                        // request closes the dialog and indicators, steps the page back, and never
                        // switches to the empty view.
                        dismissDialog();
                        page.rollBackPage();
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The empty view is decided only after a successful stream completes. Its
                        // click handler restarts from the first page, just as pull-to-refresh
                        // does.
                        SmartRefreshHelp.showEmptyView(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, new EmptyViewClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                page.setFirstPage();
                                loadData();
                            }
                        });
                    }
                }));
    }

    /**
     * 权限判断是否要去请求定位
     */
    private void locationPermissionCheck() {
        // The last request time is stored as a millisecond string defaulting to "0", and the null
        // guard keeps Long.parseLong from failing when nothing is stored.
        String lastRequestTime = ConfigKeep.getString("permission_access_fine_location_request_time_news_integration", "0");
        long leftRequestTime = Long.parseLong(lastRequestTime == null ? "0" : lastRequestTime);
        // 48*60*60*1000 = 172,800,000 ms (two days), which still fits in an int. If the last ask
        // was three days ago the dialog is shown again; if it was one day ago, only the current
        // grant is checked.
        if (System.currentTimeMillis() - leftRequestTime > 48 * 60 * 60 * 1000) {
            // 保持请求时间
            ConfigKeep.putString("permission_access_fine_location_request_time_news_integration", String.valueOf(System.currentTimeMillis()));
            // 超过两天请求定位权限
            List<String> list = new ArrayList<String>();
            // Every API level asks for ACCESS_FINE_LOCATION. The else branch builds the same list,
            // so its granted check matches what was requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // The timestamp was saved before the dialog was shown, so a denied request also starts
            // the two-day wait before the user is asked again.
            BPermissionLayer
                    .Builder(this)
                    .permission(list)
                    .request(new BPermissionCallBack() {

                                 @Override
                                 public void onGranted(List<String> permissions, boolean isAll) {
                                     // Location starts on any grant callback, whatever the value
                                     // of isAll.
                                     location();
                                 }

                                 @Override
                                 public void onDenied(List<String> permissions, boolean isNever) {
                                     BPermissionCallBack.super.onDenied(permissions, isNever);
                                     Toast.makeText(context, "定位权限未开启,无法获取当前城市天气", Toast.LENGTH_SHORT).show();
                                     // Without location there is no city to show weather for, so
                                     // the whole weather strip is hidden.
                                     ll_weather.setVisibility(View.GONE);
                                 }
                             }
                    );

        } else {
            //如果两天之内已经请求过,判断是否已经有权限了,有就直接定位
            List<String> list = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                list.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // Inside the two-day window no dialog is shown; only the existing grant state decides
            // whether location runs.
            if (BPermissionLayer
                    .isGranted(context, list)) {
                location();
            } else {
                Toast.makeText(context, "定位权限未开启,无法获取当前城市天气", Toast.LENGTH_SHORT).show();
                ll_weather.setVisibility(View.GONE);
            }
        }
    }

    /** 百度定位 **/
    private BDAbstractLocationListener locationListener;
    private LocationServiceHelp locationService;
    private String city;
    /**
     * Incremented by every weather request. A reply is applied only if it belongs to the latest
     * request. Example: the fallback 北京 request gets 1 and the located city's request gets 2, so
     * if reply 1 arrives after reply 2, 1 != 2 and reply 1 is dropped.
     */
    private int mWeatherRequestSeq;

    private void location() {
        locationService = LocationServiceHelp.getInstance(context, false, true);
        // The listener handles one fix and then calls stopLocation, so each call to location()
        // yields at most one city update.
        locationListener = new BDAbstractLocationListener() {
            @Override
            /**
             * 定位请求回调函数
             * @param location 定位结果
             */
            public void onReceiveLocation(BDLocation location) {
                location.getLatitude();
                location.getLongitude();
                location.getAddrStr(); //获取位置描述信息
                // An empty city leaves the title and weather as they are, but location still stops
                // after this first result.
                city = location.getCity();
                if (!TextUtils.isEmpty(city)) {
                    // A trailing 市 is dropped before the weather lookup, so "XX市" is sent as "XX".
                    if (city.endsWith("市")) {
                        city = city.substring(0, city.length() - 1);
                    }
                    loadWeatherByCityName(city);
                    mTitle.setText(location.getProvince() + "  " + city);
                }
                stopLocation();
            }
        };
        // city stays null until a fix has arrived, so the first call shows 北京 weather at once. The
        // located city's later request supersedes it through the sequence number.
        if (city == null) {
            loadWeatherByCityName("北京");
        }
        locationService.registerListener(locationListener);
        locationService.start();
    }

    /**
     * 请求天气信息详情
     */
    private void loadWeatherByCityName(String cityName) {
        // The sequence value is captured before the request is sent, so the callback can compare
        // it with whatever the field holds when the reply arrives.
        final int requestSeq = ++mWeatherRequestSeq;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cityName", cityName);

        getComPositeDisposable().add(BaseModel.instance().getTodayWeatherInfoByCityName(map)
                .subscribeWith(new CommonObserverSubscriber<String>() {

                    @Override
                    public void onNext(String json) {
                        if (requestSeq != mWeatherRequestSeq) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            WeatherResultBean weatherBean = gson.fromJson(json, WeatherResultBean.class);
                            // Only suc == 1 with a data object updates the strip; any other reply
                            // leaves the last shown weather in place.
                            if (weatherBean.getSuc() == 1 && weatherBean.getData() != null) {
                                parseTopWeatherData(weatherBean.getData().getRealtime(), weatherBean.getData().getFuture());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    /**
     * Null-guarded because location() may never have run, for example when a stored city exists or
     * permission was denied. The listener is unregistered before the service is stopped.
     */
    private void stopLocation() {
        if (locationService != null) {
            if (locationListener != null) {
                locationService.unregisterListener(locationListener);
            }
            locationService.stop();
        }
    }

    private void initView() {
        ll_weather = findViewById(R.id.ll_weather);
        mTodayDes = findViewById(R.id.today_des);
        mTodayLow = findViewById(R.id.today_temperature_low);
        mTodayHigh = findViewById(R.id.today_temperature_high);
        mTodayWeather = findViewById(R.id.today_weather_icon);

        mTomorrowDes = findViewById(R.id.tomorrow_weather_des);
        mTomorrowLow = findViewById(R.id.tomorrow_temperature_low);
        mTomorrowHigh = findViewById(R.id.tomorrow_temperature_high);
        mTomorrowWeather = findViewById(R.id.tomorrow_weather_icon);
        // user and page are created here, before loadData first reads them.
        user = User.getInstance();
        page = new Page();
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);
        mTitle = findViewById(R.id.userHeaderText);
        userAddressAdd = findViewById(R.id.userAddressAdd);
        layout_no_data = findViewById(R.id.layout_no_data);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the activity's composite disposable, so any subscriptions it adds share
        // the activity's container.
        adapter = new NewsListAdapter(this, mContentList, getComPositeDisposable());
        mRecyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes mContentList directly, which relies on the adapter showing
                // that list one-to-one.
                Content item = mContentList.get(position);
                OpenHandler.openContent(getContext(), item);
            }
        });

        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page one, then reloads both the weather and the list.
                page.setFirstPage();
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If this request fails, onError calls rollBackPage, so the next load-more asks
                // for the same page again.
                page.nextPage();
                loadData();
            }
        });

        userAddressAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back through onActivityResult with REQUEST_CHOOSE_CITY.
                startActivityForResult(new Intent(context, ChooseCityActivity.class), REQUEST_CHOOSE_CITY);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userHeaderBackIcon:
                // Videos are released before finishing, so playback does not outlive the screen.
                GSYVideoManager.releaseAllVideos();
                this.finish();
                break;
        }
    }

    /**
     * 解析顶部天气数据
     */
    private void parseTopWeatherData(WeatherResultBean.RealTimeBean todayTemp, List<WeatherResultBean.FutureBean> futureBeans) {
        // Without realtime data nothing is updated, even if forecast entries exist.
        if (todayTemp == null) {
            return;
        }
        // "0°" is the shown value when realtime carries no temperature; otherwise the temperature
        // gets a "°", for example "18" becomes "18°".
        String todayTempData = "0°";
        String todayHigh = null;
        String todayLow = null;
        String todayWeatherCode = null;

        String tomorrowHigh = null;
        String tomorrowLow = null;
        String tomorrowWeatherCode = null;

        if (!TextUtils.isEmpty(todayTemp.getTemperature())) {
            todayTempData = todayTemp.getTemperature() + "°";
        }
        // Both dates use yyyy-MM-dd, and tomorrow is now plus 86,400,000 ms. The forecast entries
        // are matched by exact date string, and a later duplicate date overwrites an earlier one.
        String todayDateStr = Utils.getDateByTimeMillis(System.currentTimeMillis(), "yyyy-MM-dd");
        String tomorrowDateStr = Utils.getDateByTimeMillis(System.currentTimeMillis() + 24 * 60 * 60 * 1000, "yyyy-MM-dd");

        WeatherResultBean.FutureBean todayFutureBean = null;
        WeatherResultBean.FutureBean tomorrowFutureBean = null;
        if (futureBeans != null && futureBeans.size() > 0) {
            for (int i = 0; i < futureBeans.size(); i++) {
                if (todayDateStr.equals(futureBeans.get(i).getDate())) {
                    todayFutureBean = futureBeans.get(i);
                }
                if (tomorrowDateStr.equals(futureBeans.get(i).getDate())) {
                    tomorrowFutureBean = futureBeans.get(i);
                }
            }
        }
        if (todayFutureBean != null) {
            if (!TextUtils.isEmpty(todayFutureBean.getTemperature())) {
                // For example, "10/18℃" loses ℃ to become "10/18" and splits into low "10" and
                // high "18". Any text that does not split into exactly two parts leaves both
                // values null.
                String temp = todayFutureBean.getTemperature().replace("℃", "");
                String[] arr = temp.split("/");
                if (arr != null && arr.length == 2) {
                    todayHigh = arr[1];
                    todayLow = arr[0];
                }
            }
            if (todayFutureBean.getWid() != null) {
                // The daytime weather code is turned into an icon resource by covertWidToIcon
                // below.
                todayWeatherCode = todayFutureBean.getWid().getDay();
            }
        }
        if (tomorrowFutureBean != null) {
            if (!TextUtils.isEmpty(tomorrowFutureBean.getTemperature())) {
                String temp = tomorrowFutureBean.getTemperature().replace("℃", "");
                String[] arr = temp.split("/");
                if (arr != null && arr.length == 2) {
                    tomorrowHigh = arr[1];
                    tomorrowLow = arr[0];
                }
            }
            if (tomorrowFutureBean.getWid() != null) {
                tomorrowWeatherCode = tomorrowFutureBean.getWid().getDay();
            }
        }

        // Today's description slot holds the current temperature, while tomorrow's holds the fixed
        // label 明天.
        HotWeatherBean todayBean = new HotWeatherBean(todayTempData, todayLow, todayHigh,
                HotWeatherBean.covertWidToIcon(todayWeatherCode));

        HotWeatherBean tomorrowBean = new HotWeatherBean("明天", tomorrowLow, tomorrowHigh,
                HotWeatherBean.covertWidToIcon(tomorrowWeatherCode));
        updateTopWeatherInfo(todayBean, tomorrowBean);
    }

    private void updateTopWeatherInfo(HotWeatherBean todayWeatherBean, HotWeatherBean tomorrowWeatherBean) {
        if (todayWeatherBean != null) {
            // Today's description already ends in "°", so adding "C" turns "18°" into "18°C".
            // Tomorrow's label is shown without a suffix, and any empty value shows "0°C".
            mTodayDes.setText(TextUtils.isEmpty(todayWeatherBean.getDes()) ? "0°C" : todayWeatherBean.getDes() + "C");
            mTodayLow.setText(TextUtils.isEmpty(todayWeatherBean.getLowTemperature()) ? "0°C" : todayWeatherBean.getLowTemperature() + "°C");
            mTodayHigh.setText(TextUtils.isEmpty(todayWeatherBean.getHighTemperature()) ? "0°C" : todayWeatherBean.getHighTemperature() + "°C");
            // The icon is set only for a positive resource id; otherwise the previous image stays.
            if (todayWeatherBean.getWeatherIcon() > 0) {
                mTodayWeather.setImageResource(todayWeatherBean.getWeatherIcon());
            }
        }
        if (tomorrowWeatherBean != null) {
            mTomorrowDes.setText(TextUtils.isEmpty(tomorrowWeatherBean.getDes()) ? "0°C" : tomorrowWeatherBean.getDes());
            mTomorrowLow.setText(TextUtils.isEmpty(tomorrowWeatherBean.getLowTemperature()) ? "0°C" : tomorrowWeatherBean.getLowTemperature() + "°C");
            mTomorrowHigh.setText(TextUtils.isEmpty(tomorrowWeatherBean.getHighTemperature()) ? "0°C" : tomorrowWeatherBean.getHighTemperature() + "°C");
            if (tomorrowWeatherBean.getWeatherIcon() > 0) {
                mTomorrowWeather.setImageResource(tomorrowWeatherBean.getWeatherIcon());
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop stops the service but keeps the listener registered; unregistering happens in
        // stopLocation from onDestroy or after a fix.
        if (locationService != null) {
            locationService.stop();
        }
        GSYVideoManager.onPause();
    }

    @Override
    public void onBackPressed() {
        // When the video manager consumes back, for example to leave full-screen playback, the
        // activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        stopLocation();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to the city picker that carries an Intent is handled here; resultCode is
        // not checked.
        if (requestCode == REQUEST_CHOOSE_CITY && data != null) {
            String cityName = data.getStringExtra("city_name");
            mCity = cityName;
            String cityProvince = data.getStringExtra("province_name");
            mTitle.setText(cityProvince + "  " + mCity);
            showDialog("");
            // loadData reads mCity and the title from ConfigKeep again, so the stored values
            // decide which weather and title are shown after this call.
            loadData();
        }
    }
}
