/*
 * Covers the service hall: the home fragment hosted alone, ServiceDetailHelper.dealServiceClick
 * routing a service code either to a screen or to the server's message, the classification and
 * category lists, search, and editing the member's own service list. Most screens load from the
 * stub server, so tests wait on adapter counts before asserting. The edit test also listens on the
 * default EventBus through Posted, and reads the saved order back from the server's
 * serviceOptionals records.
 */
package com.dornevex.mobileplus.services;

import static com.dornevex.mobileplus.services.ServicesTestSupport.clickText;
import static com.dornevex.mobileplus.services.ServicesTestSupport.host;
import static com.dornevex.mobileplus.services.ServicesTestSupport.signIn;
import static com.dornevex.mobileplus.services.ServicesTestSupport.signOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Store.num;
import static stubserver.Store.str;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.servicehall.AppFindServiceEditListActivity;
import com.dornevex.mobileplus.ui.servicehall.AppServiceListActivity;
import com.dornevex.mobileplus.ui.servicehall.AppServiceSearchActivity;
import com.dornevex.mobileplus.ui.servicehall.AppServiceHomeFragment;
import com.dornevex.mobileplus.ui.servicehall.ServiceOneWayListActivity;
import com.dornevex.mobileplus.ui.servicehall.bean.AppFindServiceEventMessage;
import com.dornevex.mobileplus.ui.servicehall.helper.ServiceDetailHelper;
import com.dornevex.mobileplus.ui.user.HourHotActivity;
import com.tj.tjbase.utils.even.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/** The service hall tab, opening a service by its code, and editing "my services". */
public class ServiceHallTest extends AppTestCase {

    @Test
    public void serviceHall_showsItsFloors_andATapOpensTheService() {
        // No session is active, so the hall loads as it does for a guest.
        signOut();
        AppServiceHomeFragment fragment = host(AppServiceHomeFragment.newInstance());
        View root = fragment.getView();
        // banner, categories, notices, featured services, self-media and recent use
        waitFor(() -> root.findViewById(R.id.rv_baozhang) != null);
        for (int id : new int[]{R.id.banner, R.id.service_tab_layout, R.id.marquee_layout, R.id.gv_media, R.id.tv_delete}) {
            assertNotNull(root.findViewById(id));
        }
        // The vp_service pager's first page holds a GridView. Calling getView(0, null, ...) builds
        // its first tile straight from the adapter, with no layout pass.
        GridView firstPage = root.findViewById(R.id.vp_service).findViewById(R.id.gridview);
        assertEquals("社保查询", ((android.widget.TextView) firstPage.getAdapter().getView(0, null, firstPage)
                .findViewById(R.id.tv_name)).getText().toString());
        // Service code 7 must lead to HourHotActivity. The start follows an asynchronous lookup,
        // so peekNextStartedActivity is polled without consuming the intent, and
        // getNextStartedActivity then takes it.
        ServiceDetailHelper.dealServiceClick(fragment.getActivity(), new CompositeDisposable(), 7, true);
        waitFor(() -> shadowOf(fragment.getActivity()).peekNextStartedActivity() != null);
        assertEquals(HourHotActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownService_showsTheServersText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Code 999 matches no service. The helper shows the server's text as a toast and starts
        // nothing.
        ServiceDetailHelper.dealServiceClick(activity, new CompositeDisposable(), 999, true);
        waitFor(() -> "服务不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
    }

    @Test
    public void safeguardMore_listsTheClassification() {
        // The classification id travels as a String extra, here "3".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceOneWayListActivity.class)
                .putExtra("serviceClassifyId", "3");
        ServiceOneWayListActivity activity = Robolectric.buildActivity(ServiceOneWayListActivity.class, intent).setup().get();
        // The list is found by type under app_service_refresh_view.
        RecyclerView list = find(activity.findViewById(R.id.app_service_refresh_view), RecyclerView.class);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void moreOfACategory_opensAllServicesAtThatCategory() {
        signOut();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent this launch starts is read back and used to build the list screen opened at
        // category 3.
        AppServiceListActivity.launchAppServiceListActivity(from, 3);
        AppServiceListActivity list = Robolectric.buildActivity(AppServiceListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        waitFor(() -> list.findViewById(R.id.tablayout_label) != null);
        TabLayout tabs = list.findViewById(R.id.tablayout_label);
        assertEquals(3, tabs.getTabCount());
        // the page only moves the indicator (setScrollPosition): tab 2 is shown selected, tab 0 stays "selected"
        waitFor(() -> tabs.getTabAt(2).view.isSelected());
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.my_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void serviceSearch_findsByWord_andRefusesAnEmptyOne() {
        AppServiceSearchActivity search = Robolectric.buildActivity(AppServiceSearchActivity.class).setup().get();
        EditText word = search.findViewById(R.id.et_search);
        // A word of only spaces is refused just like an empty one, with a toast and no search.
        word.setText("   ");
        search.findViewById(R.id.search_commit).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        word.setText("公交");
        search.findViewById(R.id.search_commit).performClick();
        RecyclerView results = find(search.findViewById(R.id.app_service_refresh_view), RecyclerView.class);
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        // Once results are shown, the search-history panel is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
    }

    public static class Posted {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            codes.add(message.getCode());
        }
    }

    @Test
    public void editMyServices_savesTheNewOrder_andTellsTheHall() {
        signIn(2);
        Posted posted = new Posted();
        // Registered before the screen is built so that events from setup onward are caught. It is
        // unregistered at the end of the test.
        EventBus.getDefault().register(posted);
        AppFindServiceEditListActivity activity = Robolectric.buildActivity(AppFindServiceEditListActivity.class).setup().get();
        RecyclerView mine = activity.findViewById(R.id.my_recyclerview);
        RecyclerView all = activity.findViewById(R.id.recyclerview);
        // Both the member's list and the full list must hold three items before any marker is
        // tapped.
        waitFor(() -> mine.getAdapter().getItemCount() == 3 && all.getAdapter().getItemCount() == 3);

        // the marker of 社保查询 (mine) takes it out; the marker of 公积金 in 政务服务 adds it
        layout(mine);
        // layout(mine) gives the list bounds so position 0 has a holder. Its view_status marker
        // removes that service from the member's list.
        mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_status).performClick();
        layout(all);
        // Each row of the full list holds a GridView for one category. Tile 1 of the first row is
        // built through the adapter so its marker can be tapped.
        GridView grid = find(all.findViewHolderForAdapterPosition(0).itemView, GridView.class);
        View tile = grid.getAdapter().getView(1, null, grid);
        tile.findViewById(R.id.view_status).performClick();
        // One service removed and one added leaves the count at 3 (3 - 1 + 1).
        assertEquals(3, mine.getAdapter().getItemCount());

        // The toolbar's text button is found by its text. Tapping it saves the list and finishes
        // the screen.
        clickText(activity.findViewById(R.id.wrapToolbar), "完成");
        waitFor(activity::isFinishing);
        // The stored serviceIds string must read "4,7,2". This checks both which ids remain and
        // their order after the removal and the addition.
        assertEquals("4,7,2", str(server().store().find("serviceOptionals", "memberId", 2), "serviceIds"));
        assertTrue(posted.codes.contains(AppFindServiceEventMessage.APP_FIND_SERVICE_EDIT_CODE));
        EventBus.getDefault().unregister(posted);
    }

    /**
     * EXACTLY specs fix the view at 1080 by 4000, tall enough that the rows being tapped are laid
     * out and get holders.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }
}
