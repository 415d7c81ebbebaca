/*
 * Checks how OpenHandler routes content to web screens. openContent builds a bare Content with one
 * id and one type, hands it to OpenHandler.openContent, waits for an intent to be started and
 * returns it; each test then builds the target screen from that intent. The list field keeps the
 * activity that started the last intent so later steps can build follow-up intents from it.
 * bridgeOf reaches the platform WebView beneath the com.tencent.smtt WebView to see whether a
 * JavaScript interface named "java" was added.
 */
package com.dornevex.mobileplus.news;

import static com.dornevex.mobileplus.news.NewsTestSupport.signOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.web.WebActivity;
import com.dornevex.mobileplus.ui.web.WebBoxActivity;
import com.dornevex.mobileplus.ui.web.WebLinkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Ads opened by their type, external links and web pages. */
public class WebPagesTest extends AppTestCase {

    /**
     * Replaced by every openContent call and by pageWithoutAddress; ads_openByTheirType uses the
     * latest one as the context of a hand-built WebBoxActivity intent.
     */
    private Activity list;

    private Intent openContent(int id, Content.Type type) {
        list = Robolectric.buildActivity(Activity.class).setup().get();
        Content item = new Content();
        item.setId(id);
        item.setContentId(id);
        item.setType(type);
        item.setContentType(type.value());
        OpenHandler.openContent(list, item);
        // The start is awaited rather than read at once; peekNextStartedActivity leaves the intent
        // queued for the get that returns it.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void ads_openByTheirType() {
        signOut();
        // Ad 108 opens WebActivity with the page address as the intent's data.
        Intent link = openContent(108, Content.Type.AD);          // a link ad from the news list
        assertEquals(WebActivity.class.getName(), link.getComponent().getClassName());
        assertTrue(link.getDataString().endsWith("/web/shop-festival.html"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, link).setup().get();
        // Reading the WebView's URL after setup shows the screen loads the address it was given.
        assertTrue(((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webview)).getUrl().endsWith("shop-festival.html"));

        // Ad 3 goes to WebBoxActivity instead, carrying its rich text in EXTRA_RICH_TEXT, with the
        // title shown in web_title.
        Intent box = openContent(3, Content.Type.AD);             // a rich-text ad
        assertEquals(WebBoxActivity.class.getName(), box.getComponent().getClassName());
        assertTrue(box.getStringExtra(WebBoxActivity.EXTRA_RICH_TEXT).contains("公益"));
        WebBoxActivity boxPage = Robolectric.buildActivity(WebBoxActivity.class, box).setup().get();
        assertEquals("夏日公益", ((TextView) boxPage.findViewById(R.id.web_title)).getText().toString());

        // the bridge stays with the box page: a link ad opened by its id loads without it
        assertNotNull(bridgeOf(boxPage));
        // Built by hand with only EXTRA_AD_ID, so WebBoxActivity must fetch ad 1 and load its link
        // itself; the URL is polled because it is set only after that fetch.
        Intent byId = new Intent(list, WebBoxActivity.class).putExtra(WebBoxActivity.EXTRA_AD_ID, 1);
        WebBoxActivity linkPage = Robolectric.buildActivity(WebBoxActivity.class, byId).setup().get();
        com.tencent.smtt.sdk.WebView linked = linkPage.findViewById(R.id.webview);
        waitFor(() -> linked.getUrl() != null && linked.getUrl().endsWith("shop-festival.html"));
        // A page that loaded a link must not carry the "java" bridge that the rich-text page has.
        assertNull(bridgeOf(linkPage));
    }

    /**
     * The smtt WebView's getView returns the platform android.webkit.WebView here, whose shadow
     * can look up registered JavaScript interfaces by name.
     */
    private static Object bridgeOf(Activity page) {
        View web = ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webview)).getView();
        return shadowOf((android.webkit.WebView) web).getJavascriptInterface("java");
    }

    @Test
    public void externalLink_showsTheLinkedPageUnderItsTitle() {
        // Content 107 opens WebLinkActivity; its title is polled because it is set only after the
        // screen starts.
        Intent intent = openContent(107, Content.Type.EXPLICIKLINK);
        assertEquals(WebLinkActivity.class.getName(), intent.getComponent().getClassName());
        WebLinkActivity page = Robolectric.buildActivity(WebLinkActivity.class, intent).setup().get();
        TextView title = page.findViewById(R.id.web_title);
        waitFor(() -> "市民服务热线上线网页版".equals(title.getText().toString()));
        assertTrue(((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webview)).getUrl().endsWith("/web/hotline.html"));
    }

    @Test
    public void pageWithoutAddress_isNotOpened() {
        list = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty address is refused with a toast before any screen starts.
        OpenHandler.openWebView(list, "", 1, "标题", "");
        assertEquals("没有可供打开的链接", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
        // A WebActivity started with no address finishes itself during setup.
        WebActivity empty = Robolectric.buildActivity(WebActivity.class, new Intent(list, WebActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
    }
}
