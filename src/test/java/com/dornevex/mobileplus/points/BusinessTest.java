/*
 * Follows a member from the jump that opens the main screen on its mall tab, into that tab's list
 * and on into the points mall. A theme read from the store is installed, the intent captured by
 * started() builds MainActivity, and its BusinessFragment is picked out of the fragment manager.
 * The fragment's SmartRefreshView list is polled until the mall block, a promotion row and the
 * recommended services have all loaded. Subscribing a service is checked against member 1's stored
 * serviceIds, and the product strip's taps are checked by the screens they start.
 */
package com.dornevex.mobileplus.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static stubserver.Store.str;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.modules.BusinessFragment;
import com.dornevex.mobileplus.ui.basic.MainActivity;
import com.google.gson.Gson;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjjifeng.activity.IntegralMainActivity;
import com.tj.tjjifeng.activity.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The mall tab — banner, recommended services, the mall block's product strips and lists, the mall's articles. */
public class BusinessTest extends PointsTestSupport {

    @Test
    public void mallTabShowsTheMallBlockAndLeadsIntoTheMall() {
        // Member 1 is signed in because the stored serviceOptionals record checked below is keyed
        // by memberId 1.
        signIn(1);
        // Parses the JSON stored under appTheme with Gson and installs it before MainActivity is
        // built.
        AppThemeManager.getInstance().setAppTheme(new Gson().fromJson(store().object("appTheme"), AppTheme.class));
        // host() is the launching activity; started() then returns the intent it started for
        // MainActivity.
        TJAppProviderImplWrap.getInstance().launchMainActivityBusinessTab(host()); // the 看广告 task's jump
        Intent intent = started(MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Picks the tab fragment by type; an AssertionError is thrown if MainActivity added none.
        BusinessFragment tab = (BusinessFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BusinessFragment).findFirst().orElseThrow(AssertionError::new);
        // Accepts either sign that the jump selected this tab: the fragment reports itself
        // visible, or the current tab is the second from last.
        assertTrue(tab.getUserVisibleHint() || main.getCurrentTab() == main.getTabCount() - 2);

        RecyclerView list = ((SmartRefreshView) tab.getView().findViewById(R.id.smartRefreshView)).getRecyclerView();
        // The three texts come from separate blocks of the list, so all three must be present
        // before any row is used.
        waitFor(() -> rowWithText(list, "整点抢购") != null && rowWithText(list, "618特惠专区开启") != null
                && rowWithText(list, "不动产登记") != null);
        // Recommended services: subscribing one there puts it into the service hall's 我的 group
        User.getInstance().setPhone("13800000001"); // subscribing asks for a bound phone
        // The services row holds its own RecyclerView; the subscribe button is looked up inside
        // the service's row in it.
        RecyclerView services = rowWithText(list, "不动产登记").findViewById(R.id.recycleView);
        click(rowWithText(services, "不动产登记").findViewById(R.id.channel_sub));
        // The subscription is checked first in the store, where member 1's serviceIds must read
        // "1,4,7,3", then by the button's text in the row.
        waitFor(() -> "1,4,7,3".equals(str(store().find("serviceOptionals", "memberId", 1), "serviceIds")));
        waitFor(() -> withText(rowWithText(services, "不动产登记"), "已订阅") != null);
        View block = rowWithText(list, "整点抢购");
        assertNotNull(withText(block, "每日疯抢"));
        // 更多商品 must start the mall's main screen.
        click(withText(block, "更多商品"));
        assertNotNull(started(IntegralMainActivity.class));
        click(rowWithText(block.findViewById(R.id.middle_rcv_product), "洗衣液")); // the row takes the tap, not its name
        // The product's row, not its name view, takes the tap and passes the product id under
        // "commodityId".
        assertEquals(105, started(ProductDetailActivity.class).getIntExtra("commodityId", 0));
    }
}
