/*
 * Checks HourHotActivity, which shows a hot list under the weather for a city kept in ConfigKeep
 * or, when none is kept, the located one. Each test seeds ConfigKeep before the activity is built,
 * because the city is read during setup. The stub server has weather for some cities and none for
 * others. The first test also runs ChooseCityActivity for a result and hands that result back by
 * hand.
 */
package com.dornevex.mobileplus.news;

import static com.dornevex.mobileplus.news.NewsTestSupport.row;
import static com.dornevex.mobileplus.news.NewsTestSupport.signOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.user.HourHotActivity;
import com.dornevex.mobileplus.ui.weather.activity.ChooseCityActivity;
import com.tj.tjbase.common.ConfigKeep;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The 24-hour hot list under the weather of the chosen city, and choosing another city. */
public class HotListTest extends AppTestCase {

    /**
     * Reads a TextView's text by id; the view must exist in the layout.
     */
    private static String text(HourHotActivity hot, int id) {
        return ((TextView) hot.findViewById(id)).getText().toString();
    }

    @Test
    public void hotList_showsTheCitysWeather_andAnotherCityReplacesIt() {
        signOut();
        // Province and city are both kept; the header joins them with two spaces.
        ConfigKeep.putString("user_choose_weather_province", "广西壮族自治区");
        ConfigKeep.putString("user_choose_weather_city", "来宾市");
        HourHotActivity hot = Robolectric.buildActivity(HourHotActivity.class).setup().get();
        RecyclerView list = hot.findViewById(R.id.recyclerView);
        // The list and the weather load separately, so both are awaited in one condition.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && "33°C".equals(text(hot, R.id.today_temperature_high)));
        assertEquals("广西壮族自治区  来宾市", text(hot, R.id.userHeaderText));

        hot.findViewById(R.id.userAddressAdd).performClick();
        // The chooser's Intent comes from the for-result queue; the chooser is built from it and
        // driven directly.
        Intent started = shadowOf(hot).getNextStartedActivityForResult().intent;
        ChooseCityActivity chooser = Robolectric.buildActivity(ChooseCityActivity.class, started).setup().get();
        RecyclerView cities = chooser.findViewById(R.id.recyclerview);
        waitFor(() -> cities.getAdapter().getItemCount() == 2);
        row(cities, 0).performClick();          // 广西壮族自治区
        row(cities, 1).performClick();          // 南宁市
        // Picking the city finishes the chooser, and the first broadcast sent is the city change.
        assertTrue(chooser.isFinishing());
        assertEquals("action.CITY_CHANGE", shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents().get(0).getAction());

        // Handing the result back must keep the new city and replace the shown weather with its
        // own.
        shadowOf(hot).receiveResult(started, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("南宁市", ConfigKeep.getString("user_choose_weather_city", ""));
        waitFor(() -> "34°C".equals(text(hot, R.id.today_temperature_high)));
        assertEquals("广西壮族自治区  南宁市", text(hot, R.id.userHeaderText));
    }

    @Test
    public void locatedCity_showsItsWeather_andACityWithoutWeatherShowsNone() {
        // A kept city with no weather on the stub server; this screen is built first and checked
        // at the end.
        ConfigKeep.putString("user_choose_weather_city", "北京市");
        HourHotActivity none = Robolectric.buildActivity(HourHotActivity.class).setup().get();
        // The city is cleared and a request time of now is stored, so the next screen relies on
        // the granted location instead.
        ConfigKeep.putString("user_choose_weather_city", "");
        ConfigKeep.putString("permission_access_fine_location_request_time_news_integration",
                String.valueOf(System.currentTimeMillis()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HourHotActivity located = Robolectric.buildActivity(HourHotActivity.class).setup().get();   // 南宁市, asked as 南宁
        waitFor(() -> "34°C".equals(text(located, R.id.today_temperature_high)));
        // The first screen's list still fills, but its high temperature stays empty.
        RecyclerView list = none.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("", text(none, R.id.today_temperature_high));
    }

    @Test
    public void noCity_andNoLocationPermission_hidesOnlyTheWeather() {
        // No kept city and no granted permission: the weather block is hidden and a toast explains
        // why, while the list still loads.
        ConfigKeep.putString("user_choose_weather_city", "");
        ConfigKeep.putString("permission_access_fine_location_request_time_news_integration",
                String.valueOf(System.currentTimeMillis()));
        HourHotActivity hot = Robolectric.buildActivity(HourHotActivity.class).setup().get();
        assertEquals(View.GONE, hot.findViewById(R.id.ll_weather).getVisibility());
        assertEquals("定位权限未开启,无法获取当前城市天气", ShadowToast.getTextOfLatestToast());
        RecyclerView list = hot.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
    }
}
