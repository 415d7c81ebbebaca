/*
 * Opens home-column screens through the app's own column handler and checks their visible results.
 * openColumn turns a column id into the started screen, so each test goes through the same routing
 * as a tap on the home page. The weather test links three screens: the located city's weather, the
 * chooser whose pick is saved in ConfigKeep, and the weather screen again after the pick comes
 * back as an activity result. The payment test checks its prompts in order: login first, then the
 * account number.
 */
package com.dornevex.mobileplus.services;

import static com.dornevex.mobileplus.services.ServicesTestSupport.clickText;
import static com.dornevex.mobileplus.services.ServicesTestSupport.signIn;
import static com.dornevex.mobileplus.services.ServicesTestSupport.signOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.bianmin.activity.BianMinMainActivity;
import com.dornevex.mobileplus.ui.bus.BusMainActivity;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.payment.activity.PaymentMainActivity;
import com.dornevex.mobileplus.ui.weather.activity.ChooseCityActivity;
import com.dornevex.mobileplus.ui.weather.activity.WeatherActivity;
import com.tj.tjbase.common.ConfigKeep;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The home-column screens: weather with the city picker, convenience and bus services, bill payment. */
public class ConvenienceTest extends AppTestCase {

    /**
     * Only the column id is set, so the handler's routing depends on the id alone. The started
     * intent's class name is loaded by reflection and built with that intent.
     */
    private static Activity openColumn(int id) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Column column = new Column();
        column.setId(id);
        OpenHandler.openHomeColumn(from, column);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * measure(0, 0) measures with an unspecified size in both directions. The 1080 by 3000 layout
     * then gives the first rows view holders.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
    }

    @Test
    public void weather_ofTheLocatedCity_thenOfTheChosenOne() {
        // Clearing the saved city makes the weather screen show the located city.
        ConfigKeep.putString("user_choose_weather_city", "");
        WeatherActivity weather = (WeatherActivity) openColumn(10);
        TextView temperature = weather.findViewById(R.id.tv_temperature);
        waitFor(() -> "31℃".contentEquals(temperature.getText()));
        // The forecast shows two future days as two child views.
        assertEquals(2, ((LinearLayout) weather.findViewById(R.id.ll_future)).getChildCount());

        ChooseCityActivity chooser = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        RecyclerView list = chooser.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first click changes what position 0 shows, so the list is laid out again before the
        // second click reaches the new row.
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picked = shadowOf(chooser).getResultIntent();
        assertEquals("来宾市", picked.getStringExtra("city_name"));
        // The pick is returned as "city_name" in the result and also saved under
        // "user_choose_weather_city".
        assertEquals("来宾市", ConfigKeep.getString("user_choose_weather_city", ""));

        clickText(weather.findViewById(R.id.wrapToolbar), "切换城市");
        Intent asked = shadowOf(weather).getNextStartedActivityForResult().intent;
        assertEquals(ChooseCityActivity.class.getName(), asked.getComponent().getClassName());
        // The chooser's own result intent is handed back to the weather screen, which must then
        // show the chosen city's temperature.
        shadowOf(weather).receiveResult(asked, Activity.RESULT_OK, picked);
        waitFor(() -> "29℃".contentEquals(temperature.getText()));
    }

    @Test
    public void convenienceAndBusPages_listTheirServices() {
        BianMinMainActivity all = (BianMinMainActivity) openColumn(15);
        RecyclerView grid = all.findViewById(R.id.recyclerview);
        // Column 15 must list 11 services and column 26 two, with "公交查询" first.
        waitFor(() -> grid.getAdapter().getItemCount() == 11);

        BusMainActivity bus = (BusMainActivity) openColumn(26);
        RecyclerView busGrid = bus.findViewById(R.id.recyclerview);
        waitFor(() -> busGrid.getAdapter().getItemCount() == 2);
        layout(busGrid);
        assertEquals("公交查询", ((TextView) busGrid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_service_name)).getText().toString());
    }

    @Test
    public void payment_needsALogin_anAccount_andStaysUnpaid() {
        // Signing out first makes sure the first tap fails on the login check.
        signOut();
        PaymentMainActivity pay = (PaymentMainActivity) openColumn(9);
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        signIn(1);
        ((EditText) pay.findViewById(R.id.et_amount)).setText("50");
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("请输入缴费户号", ShadowToast.getTextOfLatestToast());

        ((EditText) pay.findViewById(R.id.et_account)).setText("0771-1234");
        pay.findViewById(R.id.btn_pay).performClick();
        TextView result = pay.findViewById(R.id.tv_result);
        // The payment attempt must end unpaid, shown both on the result text and in a toast.
        waitFor(() -> result.getText().toString().startsWith("支付未完成"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("支付未完成"));
    }
}
