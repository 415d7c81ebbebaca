/*
 * Opens every listed route from a fresh blank activity and checks which screen it started. Routes
 * cover content of each type and flag through OpenHandler.openContent, the huodong, report and app
 * provider facades, and the service hall's codes through its click handler. A row pairs an
 * expected class name, minus its package prefix, with a route applied to the host. Rows run in
 * order and share the user and the theme, so a row that signs in or drops the theme changes what
 * every later row opens.
 */
package com.dornevex.mobileplus.basic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.bean.FloorServiceDetailBean;
import com.dornevex.mobileplus.bean.Content.Type;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Every route of OpenHandler.openContent, of the module providers' facades and of the service codes
 * starts its screen. Routes the area tests already open (ads and links: news.WebPagesTest, live
 * rooms: LiveTest, practice: PracticeTest, points and mall: PointsTest/MallTest, activities:
 * HuodongTest, self-media: SelfMediaTest, anchor: AnchorShowTest, news card: ShareTest) are left out.
 */
public class RoutesTest extends AppTestCase {

    /**
     * Builds content of one type and id, then lets the lambda set the fields that choose among
     * that type's screens, such as specialType, indexMode or whetherToLink.
     */
    private static Content c(Type type, int id, Consumer<Content> set) {
        Content content = new Content();
        content.setType(type);
        content.setId(id);
        set.accept(content);
        return content;
    }

    /**
     * A row whose route is openContent with the given content.
     */
    private static Object[] open(String screen, Content content) {
        return call(screen, a -> OpenHandler.openContent(a, content));
    }

    /**
     * Packs the expected screen and the route into an Object[], so one list can hold both kinds of
     * row.
     */
    private static Object[] call(String screen, Consumer<Activity> route) {
        return new Object[]{screen, route};
    }

    @Test
    public void everyRouteStartsItsScreen() {
        // Starts as a guest, so the first lottery 934 row expects the login screen; the
        // comment-publish row later signs member 1 in, and the last 934 row then expects the shake
        // screen.
        User.getInstance().clearUserInfo();
        TJAppProviderImplWrap app = TJAppProviderImplWrap.getInstance();
        TJHuodongProviderImplWrap huodong = TJHuodongProviderImplWrap.getInstance();
        TJJiFengProviderImplWrap jifeng = TJJiFengProviderImplWrap.getInstance();
        BaseContent news = new BaseContent();
        news.setId(101);
        // News with id 101 and content type 5; the comment bean below refers to the same id and
        // type.
        news.setContentType(5);
        CommentBean comment = new CommentBean(101, 101, 5, 0, 0, "新闻", "");
        // The SPECIAL rows differ only in their flags, and each flag set names a different screen:
        // specialType 2 or 4, indexMode 1 with or without classfyStyleMode 2, or indexMode 2.
        for (Object[] row : Arrays.asList(
                open("ui.news.NewsDetailTemplateActivity", c(Type.NEWS, 101, x -> { })),
                open("ui.gallery.activity.GalleryDetailActivity", c(Type.GALLERY, 6, x -> { })),
                open("ui.video.activity.NewsVideoDetailUpDownActivity", c(Type.VIDEO, 9, x -> { })),
                open("ui.special.SpecialColumnDetailsActivity", c(Type.SPECIAL, 7, x -> x.setSpecialType(2))),
                open("ui.shiting.ShiTingDetailActivity", c(Type.SPECIAL, 7, x -> x.setSpecialType(4))),
                open("ui.special.SpecialActivity", c(Type.SPECIAL, 7, x -> { x.setIndexMode(1); x.setClassfyStyleMode(2); })),
                open("ui.special.SpecialTabActivity", c(Type.SPECIAL, 7, x -> x.setIndexMode(1))),
                open("ui.special.SpecialFlyCardActivity", c(Type.SPECIAL, 7, x -> x.setIndexMode(2))),
                open("ui.vote.VoteDetailActivity", c(Type.VOTE, 3, x -> { })),
                open("tj.huodong.activity.HuodongWebLinkActivity", c(Type.VOTE, 3, x -> x.setWhetherToLink(1))),
                open("ui.survey.SurveyDetailActivity", c(Type.SURVEY, 10, x -> { })),
                open("ui.audio.AudioDetailVerticalActivity", c(Type.AUDIO, 11, x -> { })),
                open("tj.huodong.activity.HuodongDetailActivity", c(Type.ACTIVITY, 1, x -> { })),
                open("tj.huodong.activity.HuodongWebLinkActivity", c(Type.ACTIVITY, 1, x -> x.setWhetherToLink(1))),
                open("ui.user.UserLoginActivity", c(Type.LOTTERY, 934, x -> { })),
                open("ui.baoliao.activity.NewBaoliaoDetailActivity", c(Type.BAO_LIAO, 0, x -> x.setContentId(57))),
                open("modules.SpecialHomeActivity", c(Type.LIANG_HUI, 44, x -> x.setLongPicUrlDirectFlag(1))),
                open("modules.SpecialHomeActivity", c(Type.LIANG_HUI_LONG, 45, x -> { })),
                call("tj.huodong.activity.HuodongDetailActivity", a -> huodong.launchHuodongDetailActivity(a, 1, 1)),
                call("tj.huodong.activity.HuodongWebLinkActivity", a -> huodong.launchHuodongWebLinkActivity(a, "https://a.example/", "", "t", "d")),
                call("ui.user.UserFeedbackActivity", a -> TJReportProviderImplWrap.getInstance().launchReportActivity(a, "短视频", 9, 9)),
                call("ui.news.NewsDetailTemplateActivity", a -> app.handleOpenContent(a, news)),
                call("ui.gallery.activity.ImagesActivity", a -> app.handleImagesActivity(a, new ArrayList<>(Arrays.asList("u1", "u2")), "1")),
                call("ui.player.VideoPlayerActivity", a -> app.handleVideoPlayer(a, "https://v.example/1.mp4", "v")),
                call("ui.comment.CommentActivity", a -> app.handleOpenCommentActivity(a, comment)),
                call("ui.yuedu.activity.YueDuMainActivity", a -> app.lanuchHomeColumnActivity(a, 8, "")),
                call("ui.weibo.SinaWeiboActivity", a -> app.lanuchHomeColumnActivity(a, 11, "")),
                call("ui.integral.activity.IntegralMainActivity", a -> app.lanuchHomeColumnActivity(a, 17, "")),
                call("ui.web.WebActivity", a -> app.lanuchHomeColumnActivity(a, 13, "")), // its address from getOtherUrl
                call("ui.web.WebActivity", a -> app.lanuchHomeColumnActivity(a, 23, "")),
                call("ui.user.UserLoginActivity", a -> app.launchUserLogin(a)),
                call("ui.web.WebActivity", a -> app.handleOpenWebView(a, "https://a.example/", 0, "积分规则", "")),
                call("ui.web.WebBoxActivity", a -> app.handleOpenWebBox(a, "t", "<p>x</p>")),
                call("ui.vote.VoteDetailActivity", a -> app.launchVoteDetailFromHuodong(a, 3, 1)),
                call("ui.basic.MainActivity", a -> app.launchNewMineTab(a)),
                call("ui.basic.MainActivity", a -> app.launchMainActivityNewTab(a)),
                call("ui.shortVideo.VideoListContainerActivity", a -> { // no theme loaded: no video tab
                    // The theme stays null for every later row, because nothing here restores it.
                    com.tj.tjbase.config.apptheme.AppThemeManager.getInstance().setAppTheme(null);
                    app.launchMainActivityShortVideo(a); }),
                call("ui.basic.MainActivity", a -> app.launchMainActivityShiZhi(null, a)),
                call("ui.basic.MainActivity", a -> app.launchMainActivityShiTing(null, a)),
                call("ui.user.IWantContributeActivity", a -> app.launchIWantContributeActivity(a)),
                call("modules.LiveListActivity", a -> app.launchLiveActivity(a)),
                call("ui.user.InviteFriendsActivity", a -> app.launchInviteFriendsNewActivity(a)),
                call("ui.vote.VoteListActivity", a -> app.launchMainWithVote(a)),
                call("ui.comment.CommentEditTextActivity", a -> { signIn(); app.handleOpenCommentPublish(a, comment); }),
                call("tj.huodong.activity.MyHuodongListActivity", a -> app.lanuchHomeColumnActivity(a, 6, "")),
                open("ui.shake.ShakeActivity", c(Type.LOTTERY, 934, x -> { })),
                open("ui.shake.WebShakeActivity", c(Type.LOTTERY, 931, x -> { })))) {
            // Each row gets a fresh host, so the started activity read afterwards belongs to this
            // row alone.
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            ((Consumer<Activity>) row[1]).accept(host);
            assertStarted(host, (String) row[0]);
        }
    }

    @Test
    public void everyServiceCodeOpensItsScreen() throws Exception {
        // Signs in once, and the member stays signed in for every code.
        signIn();
        // Reached by reflection; the invoke below passes a null target, which works only because
        // the method is static.
        java.lang.reflect.Method click = com.dornevex.mobileplus.ui.servicehall.helper.ServiceDetailHelper.class.getDeclaredMethod(
                "handleServiceDetailClick", android.content.Context.class, FloorServiceDetailBean.class, boolean.class);
        click.setAccessible(true);
        // Each row is enctype, channelIds and the expected screen; 0202 opens the service
        // container for channel 1709 but the main screen for channel 2.
        for (String[] row : new String[][]{{"0101", "", "ui.web.WebActivity"}, {"020101", "", "ui.basic.MainActivity"},
                {"020104", "", "modules.LiveListActivity"}, {"020106", "", "ui.basic.MainActivity"},
                {"020108", "", "tj.tjjifeng.activity.IntegralMainActivity"},
                {"020109", "", "ui.subcribe_horn.activitys.MediaCategoryActivity"},
                {"020110", "", "ui.shortVideo.VideoListContainerActivity"}, {"020111", "", "modules.LiveListActivity"},
                {"0202", "1709", "ui.servicehall.ServiceContainerActivity"}, {"0202", "2", "ui.basic.MainActivity"},
                {"0203", "", "ui.news.NewsDetailTemplateActivity"}, {"0204", "2", "ui.news.NewsListContainerActivity"}}) {
            FloorServiceDetailBean bean = new FloorServiceDetailBean();
            bean.setEnctype(row[0]);
            bean.setChannelIds(row[1]);
            // URL, content id and type are the same for every code, so only the enctype and
            // channel ids decide the screen.
            bean.setUrl("https://service.example/");
            bean.setContentId(101);
            bean.setContentType(5);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            click.invoke(null, host, bean, true);
            assertStarted(host, row[2]);
        }
    }

    /**
     * Waits until the host has started something and keeps that intent; a timeout is rethrown
     * naming the expected screen.
     */
    private static void assertStarted(Activity host, String screen) {
        Intent[] next = new Intent[1];
        try {
            waitFor(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        } catch (AssertionError e) {
            throw new AssertionError("nothing started, expected " + screen, e);
        }
        String name = next[0].getComponent().getClassName();
        // Drops the package prefix. Library classes lose 4 characters, so
        // com.tj.huodong.activity.HuodongDetailActivity becomes
        // tj.huodong.activity.HuodongDetailActivity. The app's own classes lose 24, so
        // com.dornevex.mobileplus.ui.web.WebActivity becomes ui.web.WebActivity.
        assertEquals(screen, name.substring(name.startsWith("com.tj.") ? 4 : 24));
    }

    /**
     * Sets only id, phone and the login flag, without clearing what an earlier row left.
     */
    private static void signIn() {
        User user = User.getInstance();
        user.setUserId(1);
        user.setPhone("13800000001");
        user.setIsLogined(true);
    }
}
