/*
 * Checks the tip screens against the server's data. The tip home lists approved tips across its
 * channels, including the newsroom's reply, and loads a row's picture from something other than a
 * resource. Tapping a row opens the app's tip detail. The same tip, id 30001, is also opened by id
 * and through the library's detail screen with a content object.
 */
package com.dornevex.mobileplus.baoliao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.baoliao.activity.NewBaoliaoDetailActivity;
import com.dornevex.mobileplus.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.dornevex.mobileplus.ui.baoliao.bean.BaoliaoContent;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.tj.baoliao.activity.BaoliaoDetailActivity;

import org.junit.Test;

/** Tip channels and lists, a tip's detail. */
public class BaoliaoTest extends BaoliaoTestSupport {

    @Test
    public void channelsAndLists_showApprovedTipsOnly() {
        Activity host = host();
        Column column = new Column();
        column.setId(5);
        OpenHandler.openHomeColumn(host, column);
        NewBaoliaoMainListActivity list = next(host, NewBaoliaoMainListActivity.class);
        waitFor(() -> shows(list, "交通出行") && shows(list, "江滨路小区门口的两盏路灯坏了一周"));
        assertTrue(shows(list, "东门菜市场今天新增了十个便民摊位"));
        // the reporter channel shows the newsroom's reply; a rejected tip is listed nowhere
        assertTrue(shows(list, "记者已联系公园管理处"));
        assertFalse(shows(list, "油烟直排"));
        // its one picture is loaded into the single picture view
        View row = shownWithText(list.getWindow().getDecorView(), "记者已联系公园管理处");
        while (row.findViewById(R.id.iv_single_pic) == null) row = (View) row.getParent();
        ImageView picture = row.findViewById(R.id.iv_single_pic);
        // A drawable not created from a resource id reports -1, so a placeholder resource never
        // ends this wait.
        waitFor(() -> picture.getDrawable() != null && shadowOf(picture.getDrawable()).getCreatedFromResId() == -1);

        // a tap anywhere on a tip's row, here on its title, opens the tip
        touch(shownWithText(list.getWindow().getDecorView(), "江滨路小区门口的两盏路灯坏了一周"));
        NewBaoliaoDetailActivity detail = next(list, NewBaoliaoDetailActivity.class);
        waitFor(() -> shows(detail, "希望尽快修复"));
    }

    @Test
    public void tipDetail_showsTextPicturesAndComments() {
        Activity host = host();
        // Opens the app's detail screen from the id alone, passed as a string.
        OpenHandler.openBaoliaoNewDetailActivity(host, "30001");
        NewBaoliaoDetailActivity detail = next(host, NewBaoliaoDetailActivity.class);
        waitFor(() -> shows(detail, "希望尽快修复"));
        assertTrue(shows(detail, "已转交市政部门"));

        BaoliaoContent content = new BaoliaoContent();
        content.setId(30001);
        // Only the id is set on the content, and that is enough for the library screen to show the
        // text and the comments.
        OpenHandler.openBaoliaoDetailActivity(host, content);
        BaoliaoDetailActivity tj = next(host, BaoliaoDetailActivity.class);
        waitFor(() -> shows(tj, "希望尽快修复"));
        assertTrue(shows(tj, "已经反映给物业了"));
    }
}
