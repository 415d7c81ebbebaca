/*
 * Checks screens that load a web page or a partner feed. Each test builds the screen, waits for
 * the WebView to report a URL or for the list to fill, then checks the address or the item count.
 * The newspaper page is reached by passing column 8 to OpenHandler.openHomeColumn and building
 * YueDuMainActivity from the intent it starts.
 */
package com.dornevex.mobileplus.services;

import static com.dornevex.mobileplus.services.ServicesTestSupport.host;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.cts.CTSFeedsFragment;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.kefu.IntelligenceActivity;
import com.dornevex.mobileplus.ui.yuedu.activity.YueDuMainActivity;
import com.tencent.smtt.sdk.WebView;
import com.tj.tjbase.customview.SmartRefreshView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Customer service page, partner feeds, the e-newspaper page. */
public class WebPagesTest extends AppTestCase {

    @Test
    public void customerService_opensTheServicePage() {
        IntelligenceActivity activity = Robolectric.buildActivity(IntelligenceActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        // getUrl stays null until a load begins, so the wait has to come before the URL is
        // inspected.
        waitFor(() -> web.getUrl() != null);
        assertTrue(web.getUrl().contains("VISIT_PAGE_ID"));
    }

    @Test
    public void newspaper_loadsTheAddressTheServerKeeps() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Column column = new Column();
        // Only the id is set on the column. The intent openHomeColumn starts is passed to
        // YueDuMainActivity so that its extras reach the page.
        column.setId(8);
        OpenHandler.openHomeColumn(from, column);
        Intent intent = shadowOf(from).getNextStartedActivity();
        YueDuMainActivity paper = Robolectric.buildActivity(YueDuMainActivity.class, intent).setup().get();
        WebView web = paper.findViewById(R.id.webview);
        waitFor(() -> web.getUrl() != null);
        // The address comes from the server, so only its ending is checked.
        assertTrue(web.getUrl().endsWith("web/epaper.html"));
    }

    @Test
    public void partnerFeeds_listTheChannelsItems() {
        CTSFeedsFragment fragment = host(CTSFeedsFragment.newsInstance("智荐广西"));
        RecyclerView list = ((SmartRefreshView) fragment.getView().findViewById(R.id.refresh_view)).getRecyclerView();
        // The wait requires more than one item, not just any item.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
    }
}
