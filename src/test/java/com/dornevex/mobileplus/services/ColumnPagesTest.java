/*
 * Checks three kinds of column page hosted as fragments: the civilized-city tabs, the
 * central-media pages and the district tab. Each waits for the ViewPager's page count and then
 * asserts on page titles. The district test also feeds activity results back to the host, first
 * with a reordered column list and then with a different district, and checks that the pager
 * follows each result.
 */
package com.dornevex.mobileplus.services;

import static com.dornevex.mobileplus.services.ServicesTestSupport.host;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.modules.CivilizedLaibinFragment;
import com.dornevex.mobileplus.modules.DistrictFragment;
import com.dornevex.mobileplus.modules.DistrictSubscribeActivity;
import com.dornevex.mobileplus.modules.YangMeiFragment;
import com.dornevex.mobileplus.ui.weather.activity.SelectedCityActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Civilized-city channels, district columns, central-media pages. */
public class ColumnPagesTest extends AppTestCase {

    /**
     * Returns 0 while no adapter is set, so waitFor can poll before the pages load.
     */
    private static int pages(ViewPager pager) {
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Test
    public void civilizedTab_showsTheChannelsOfThePracticeColumn() {
        CivilizedLaibinFragment fragment = host(new CivilizedLaibinFragment());
        ViewPager pager = fragment.getView().findViewById(R.id.parent_civilized_view_pager);
        // Three channels must load, and the third is titled "文明风采".
        waitFor(() -> pages(pager) == 3);
        assertEquals("文明风采", pager.getAdapter().getPageTitle(2).toString());
    }

    @Test
    public void centralMedia_oneWebPagePerLink() {
        // Column 1781 must give one page per link, here two.
        YangMeiFragment fragment = host(YangMeiFragment.newInstance(1781));
        ViewPager pager = fragment.getView().findViewById(R.id.baoliao_column_viewpager);
        waitFor(() -> pages(pager) == 2);
    }

    @Test
    public void districtTab_choosesADistrict_andOrdersItsColumns() throws InterruptedException {
        DistrictFragment fragment = host(new DistrictFragment());
        Activity host = fragment.getActivity();
        ViewPager pager = fragment.getView().findViewById(R.id.column_view_pager);
        TextView title = fragment.getView().findViewById(R.id.title);
        // The default district has two columns, and its name is in the title.
        waitFor(() -> pages(pager) == 2);
        assertEquals("兴宾区", title.getText().toString());

        // the column editor answers the fragment itself (the result used to go to the host)
        fragment.getView().findViewById(R.id.district_subscribe).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(DistrictSubscribeActivity.class.getName(), editor.intent.getComponent().getClassName());
        // The editor gets the current columns as the "data" extra; the test returns a reversed
        // copy of them as the editor's answer.
        @SuppressWarnings("unchecked")
        List<Column> columns = new ArrayList<>((List<Column>) editor.intent.getSerializableExtra("data"));
        java.util.Collections.reverse(columns);
        shadowOf(host).receiveResult(editor.intent, Activity.RESULT_OK,
                new Intent().putExtra("intent.extra.RESULT", new ArrayList<>(columns)));
        // After the reversed list comes back, the column that was last is now the first page.
        assertEquals("兴宾政务", pager.getAdapter().getPageTitle(0).toString());

        Thread.sleep(400); // xUtils drops a second click within 300 ms
        fragment.getView().findViewById(R.id.title).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SelectedCityActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker answers with a district name and a parentId of 5002, and the pager must
        // reload to that district's single column.
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("title_name", "象州县").putExtra("parentId", 5002));
        waitFor(() -> pages(pager) == 1 && "象州新闻".equals(pager.getAdapter().getPageTitle(0).toString()));
        assertEquals("象州县", title.getText().toString());
    }
}
