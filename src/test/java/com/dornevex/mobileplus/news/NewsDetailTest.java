/*
 * Checks the image-text news detail, which loads an H5 template from assets into a ScaleWebView
 * and talks to it through a JavaScript interface named java. The main test drives that interface
 * by reflection through call. It reads the body and related content, likes, shares to WeChat,
 * votes offline and plays audio, and checks the javascript: URLs the screen loads back. Another
 * test reads the template file and checks that each function the screen calls is defined. Items
 * are opened through OpenHandler, as a list would open them.
 */
package com.dornevex.mobileplus.news;

import static com.dornevex.mobileplus.news.NewsTestSupport.signIn;
import static com.dornevex.mobileplus.news.NewsTestSupport.signOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Store.str;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.news.NewsDetailTemplateActivity;
import com.dornevex.mobileplus.view.ScaleWebView;
import com.google.gson.JsonObject;
import com.lzx.starrysky.StarrySky;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** An image-text news detail in its H5 template, and the template's bridge contract. */
public class NewsDetailTest extends AppTestCase {

    /**
     * Returns the set-up detail activity for news item id.
     */
    private static NewsDetailTemplateActivity open(int id) {
        return detailPage(id).get();
    }

    /**
     * Routes a bare news Content through OpenHandler from a blank activity, then builds the
     * started detail; the controller is returned so a test can pause, stop and destroy it.
     */
    private static ActivityController<NewsDetailTemplateActivity> detailPage(int id) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        Content item = new Content();
        item.setId(id);
        item.setContentType(Content.Type.NEWS.value());
        OpenHandler.openContent(list, item);
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(NewsDetailTemplateActivity.class, intent).setup();
    }

    @Test
    public void newsDetail_loadsTheTemplate_andTheBridgeServesTheArticle() throws Exception {
        signOut();
        ActivityController<NewsDetailTemplateActivity> page = detailPage(102);
        NewsDetailTemplateActivity detail = page.get();
        // The web view appears in the layout later, so it is searched for until found.
        waitFor(() -> find(detail.findViewById(R.id.lin_webView), ScaleWebView.class) != null);
        ScaleWebView web = find(detail.findViewById(R.id.lin_webView), ScaleWebView.class);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("file:///android_asset/detail_news/001.html", shadow.getLastLoadedUrl());
        // The object registered under the name java; its methods are called by reflection.
        Object bridge = shadow.getJavascriptInterface("java");
        // Finishing the page load makes the screen push the article into the template through
        // setBody.
        shadow.getWebViewClient().onPageFinished(web, "file:///android_asset/detail_news/001.html");
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:setBody("));
        assertTrue(((String) call(bridge, "getBody")).contains("夏粮收购有序推进"));
        TextView comments = detail.findViewById(R.id.comment_number);
        waitFor(() -> comments.getVisibility() == android.view.View.VISIBLE);
        // Once the comment count shows, the related content must be available from the bridge.
        assertTrue(((String) call(bridge, "getTextContentOthers")).contains("relatedContentList"));

        call(bridge, "onClickTop");   // a guest may like: the count goes up
        waitFor(() -> shadow.getLastLoadedUrl().startsWith("javascript:setTop("));

        // the page's WeChat button shares to a chat
        shadowOf(detail.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        // The share events before the tap are the base; flush sends the new event to the stub
        // receiver.
        int before = shares().size();
        call(bridge, "onClickShareToWeiXin");
        SensorsDataAPI.sharedInstance().flush();
        waitFor(() -> shares().size() == before + 1);
        assertEquals("微信", str(shares().get(before).getAsJsonObject("properties"), "platform"));

        // a vote that cannot reach the server closes its progress dialog
        signIn(1);
        offline(() -> {
            try {
                call(bridge, "submitVote", "1", "1", "");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            waitFor(() -> "投票失败".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // reading the article aloud: the screen's player listener leaves with the screen
        detail.findViewById(R.id.play_audio).performClick();
        // Playing adds an observer to the StarrySky playback state; destroying the screen must
        // remove it.
        assertTrue(StarrySky.Companion.with().playbackState().hasObservers());
        page.pause().stop().destroy();
        assertFalse(StarrySky.Companion.with().playbackState().hasObservers());
    }

    /** The share events that the analytics receiver got for this article, in order. */
    private static List<JsonObject> shares() {
        // Matches analytics events with a platform property whose name starts with the article
        // title.
        return server().store().where("analyticsEvents", e -> e.has("properties")
                && e.getAsJsonObject("properties").has("platform")
                && str(e.getAsJsonObject("properties"), "name").startsWith("夏粮收购有序推进"));
    }

    @Test
    public void template_definesEveryFunctionTheScreenCalls() throws Exception {
        // Reads the template from the app's assets as UTF-8.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("detail_news/001.html")) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String f : List.of("setBody", "changedToTop", "unChangedToTop", "setTop", "unSetTop",
                    "setTextContentOthers", "renderComment", "renderCommentReply", "commentPraised", "setCommentTop",
                    "setMoreCommentReply", "toLocationComment", "toLocationTitle", "stopMedia", "changeStudyStatus",
                    "setVoteResult", "changeWeMediaStatus", "showOpenSubscribeTip", "hideOpenSubscribeTip")) {
                // Each name is searched as the literal text "function name(", so a function
                // defined in any other form fails the check.
                assertTrue(f, page.contains("function " + f + "("));
            }
            // The template must also fetch its body through the bridge.
            assertTrue(page.contains("java.getBody()"));
        }
    }

    @Test
    public void unknownArticle_showsTheServersMessage_andNoPage() {
        // Item 99999 is absent on the stub server: a toast appears and no web view is added.
        NewsDetailTemplateActivity detail = open(99999);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(find(detail.findViewById(R.id.lin_webView), ScaleWebView.class));
    }
}
