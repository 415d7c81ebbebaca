package com.dornevex.mobileplus.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.modules.BusinessFragment;
import com.dornevex.mobileplus.ui.basic.MainActivity;
import com.google.gson.Gson;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjjifeng.activity.IntegralMainActivity;
import com.tj.tjjifeng.activity.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J22: the mall tab — banner, the mall block's product strips and lists, the mall's articles. */
public class BusinessTest extends PointsTestSupport {

    @Test
    public void mallTabShowsTheMallBlockAndLeadsIntoTheMall() {
        signIn(1);
        AppThemeManager.getInstance().setAppTheme(new Gson().fromJson(store().object("appTheme"), AppTheme.class));
        TJAppProviderImplWrap.getInstance().launchMainActivityBusinessTab(host()); // the 看广告 task's jump
        Intent intent = started(MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        BusinessFragment tab = (BusinessFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BusinessFragment).findFirst().orElseThrow(AssertionError::new);
        assertTrue(tab.getUserVisibleHint() || main.getCurrentTab() == main.getTabCount() - 2);

        RecyclerView list = ((SmartRefreshView) tab.getView().findViewById(R.id.smartRefreshView)).getRecyclerView();
        waitFor(() -> rowWithText(list, "整点抢购") != null && rowWithText(list, "618特惠专区开启") != null);
        View block = rowWithText(list, "整点抢购");
        assertNotNull(withText(block, "每日疯抢"));
        click(withText(block, "更多商品"));
        assertNotNull(started(IntegralMainActivity.class));
        click(rowWithText(block.findViewById(R.id.middle_rcv_product), "洗衣液")); // the row takes the tap, not its name
        assertEquals(105, started(ProductDetailActivity.class).getIntExtra("commodityId", 0));
    }
}
