/*
 * Tests the share sheet, the news card opened from it and the score granted for sharing. A share
 * counts as earned when a "scoreLogs" row with code "fxcg" is added for the member. The system
 * property stub.share.installed limits which platforms count as installed. The @After method
 * clears it so one test's setting never leaks into the next.
 */
package com.dornevex.mobileplus.interact;

import static com.dornevex.mobileplus.interact.InteractTestSupport.count;
import static com.dornevex.mobileplus.interact.InteractTestSupport.field;
import static com.dornevex.mobileplus.interact.InteractTestSupport.news;
import static com.dornevex.mobileplus.interact.InteractTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Store.num;
import static stubserver.Store.str;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjshare.NewsCardActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The share sheet, the news card and the score for sharing. */
public class ShareTest extends AppTestCase {

    @After
    public void allPlatformsInstalled() {
        // Clearing the property returns every platform to installed for the following tests.
        System.clearProperty("stub.share.installed");
    }

    private int shareScores(int memberId) {
        return count(server().store(), "scoreLogs", l -> num(l, "memberId") == memberId && "fxcg".equals(str(l, "code")));
    }

    @Test
    public void shareSheet_toWeiboAndQQ_earnsShareScore() {
        signIn(2);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Content content = news(202);
        // Points the share picture at a file served by the stub server.
        content.setSharePictureUrl(server().url() + "files/share-202.png");
        // openShareDialog shows the sheet as a dialog, which is then read back through
        // ShadowDialog.
        OpenHandler.openShareDialog(activity, content, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        int before = shareScores(2);

        // Sharing to Weibo must show the success toast and add exactly one score row. Sharing to
        // QQ from a second sheet must add another.
        sheet.findViewById(R.id.share_sinaweibo).performClick();
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> shareScores(2) == before + 1);

        OpenHandler.openShareDialog(activity, content, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_qq).performClick();
        waitFor(() -> activity.getString(R.string.share_ok).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> shareScores(2) == before + 2);
    }

    @Test
    public void newsCard_opensFromTheSheet_andSharesThePoster() {
        signIn(3);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openShareDialog(activity, news(203), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_card).performClick();
        // The card button starts NewsCardActivity. Its ShareCardBean carries the title that
        // news(203) set.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsCardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("新闻203", ((ShareCardBean) started.getSerializableExtra(NewsCardActivity.INTENT_KEY_BEAN)).getShareTitle());

        NewsCardActivity card = Robolectric.buildActivity(NewsCardActivity.class, started).setup().get();
        int before = shareScores(3);
        // a platform whose app is missing is refused
        System.setProperty("stub.share.installed", "qq");
        card.findViewById(R.id.tv_share_image).performClick();
        // The platform buttons in the card's share dialog are found by their ShareEnum tag in the
        // dialog's decor view.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(ShareEnum.SINA).performClick();
        // With only qq installed, Sina is refused with a toast. The score is checked only after
        // the later QQ share.
        assertEquals("未安装新浪微博应用，无法使用该功能", ShadowToast.getTextOfLatestToast());

        card.findViewById(R.id.tv_share_image).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(ShareEnum.QQ).performClick();
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> shareScores(3) == before + 1);
    }
}
