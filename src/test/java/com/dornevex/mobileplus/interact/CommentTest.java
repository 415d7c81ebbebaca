/*
 * Exercises commenting against the stub server: publishing from the editor with and without a
 * picture, the guards for an empty text, a guest and a member without a phone, the tip dialog, the
 * native comment list with its like button, and the HTML comment and reply pages driven through
 * their JavaScript bridge. Each test signs a member in or out through InteractTestSupport and
 * builds the real activities with Robolectric. It then polls with waitFor until the asynchronous
 * requests land and checks the server's store with count and field. All tests share one store, so
 * the checks count matching rows or compare before-and-after values rather than assuming an empty
 * collection.
 */
package com.dornevex.mobileplus.interact;

import static com.dornevex.mobileplus.interact.InteractTestSupport.count;
import static com.dornevex.mobileplus.interact.InteractTestSupport.field;
import static com.dornevex.mobileplus.interact.InteractTestSupport.news;
import static com.dornevex.mobileplus.interact.InteractTestSupport.signIn;
import static com.dornevex.mobileplus.interact.InteractTestSupport.signOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Store.num;
import static stubserver.Store.str;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.event.CommentEvent;
import com.dornevex.mobileplus.ui.comment.CommentActivity;
import com.dornevex.mobileplus.ui.comment.CommentEditTextActivity;
import com.dornevex.mobileplus.ui.comment.HtmlCommentActivity;
import com.dornevex.mobileplus.ui.comment.HtmlCommentReplyActivity;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.news.NewsDetailTemplateActivity;
import com.google.gson.JsonObject;
import com.tj.tjbase.bean.User;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Writing a comment and reading / liking the comment list. */
public class CommentTest extends AppTestCase {

    /** The editor as the app's router opens it (OpenHandler.openCommentPublish from a detail page). */
    private CommentEditTextActivity openEditor(int contentId) {
        // A bare Activity is the host so that the intent the router starts can be read back from
        // its shadow. Robolectric records started activities instead of launching them, so the
        // editor is built explicitly from that intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openCommentPublish(host, news(contentId), false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CommentEditTextActivity.class, intent).setup().get();
    }

    /**
     * Counts the "comments" rows whose contentId and comment text both match. The callers expect
     * exactly 1, so reusing the same text on the same content in another test would break them.
     */
    private int commentsOf(int contentId, String text) {
        return count(server().store(), "comments", c -> num(c, "contentId") == contentId
                && text.equals(str(c, "comment")));
    }

    /** The editor as a news detail page opens it, once the page has its item from the server. */
    private CommentEditTextActivity openEditorFromDetail(int contentId) {
        // Follows the app's own path: a list host opens the content, the detail activity is built
        // from the recorded intent, and its publish button starts the editor.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openContent(list, news(contentId));
        NewsDetailTemplateActivity detail = Robolectric.buildActivity(NewsDetailTemplateActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The publish button is clicked only once loading_layout is GONE, which this test takes as
        // the sign that the detail page has its item.
        waitFor(() -> detail.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        detail.findViewById(R.id.btn_comment_publish).performClick();
        return Robolectric.buildActivity(CommentEditTextActivity.class, shadowOf(detail).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void publishComment_fromANewsDetail_isListedInItsComments() {
        // signIn sets a phone number. Without one the router does not open the editor at all (see
        // the third case of the guard test).
        signIn(1);
        List<Object> events = new ArrayList<>();
        // Collects every value posted on CommentEvent.Comment_EVENT. The test only checks that at
        // least one arrived after sending.
        LiveEventBus.get(CommentEvent.Comment_EVENT).observeForever(events::add);
        CommentEditTextActivity activity = openEditorFromDetail(102);
        ((EditText) activity.findViewById(R.id.et_emotion)).setText("丰收的季节");
        activity.findViewById(R.id.emotion_send).performClick();

        // The editor finishing is the signal that the publish request completed, so the store is
        // read only after it.
        waitFor(activity::isFinishing);
        assertEquals(1, commentsOf(102, "丰收的季节"));
        assertFalse(events.isEmpty());
        // A fresh CommentActivity for item 102 loads its list from the server. The new comment can
        // only appear if the server stored it against content 102.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra(CommentActivity.EXTRA_CONTENT, news(102));
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        RecyclerView list = comments.findViewById(R.id.loadmore_recycler_view);
        // Polls until the list has rows and one of them shows the published text.
        waitFor(() -> list.getChildCount() > 0 && withText(list, "丰收的季节") != null);
    }

    @Test
    public void emptyComment_guest_orNoPhone_isNotPublished() {
        signIn(1);
        CommentEditTextActivity activity = openEditor(103);
        // Sending with nothing typed must show the empty-content toast and leave the editor open.
        activity.findViewById(R.id.emotion_send).performClick();
        // Runs the main looper's pending work so the toast is recorded before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // As a guest, openCommentPublish shows the login toast. The next check needs some activity
        // to have been started, and it must not be the editor, otherwise getComponent would fail
        // on null.
        signOut();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openCommentPublish(host, news(103), false);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(CommentEditTextActivity.class.getName().equals(
                shadowOf(host).getNextStartedActivity().getComponent().getClassName()));

        // A signed-in member whose phone is empty. The host's earlier intent was already consumed
        // by getNextStartedActivity, so a null here means nothing new was started.
        signIn(2);
        User.getInstance().setPhone("");
        OpenHandler.openCommentPublish(host, news(103), false);
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void baoliaoCommentDialog_publishesToTheTip() throws Exception {
        signIn(3);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // For a tip (id 7) the router shows a dialog rather than starting an activity, so the
        // dialog is taken from ShadowDialog.
        OpenHandler.openBaoCommentPublish(host, 7);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Publishing with an empty edit field is refused with a toast and keeps the dialog open
        // for the second attempt.
        dialog.findViewById(R.id.comment_publish).performClick();
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.comment_edit)).setText("爆料属实");
        Thread.sleep(400); // xUtils @Event drops a second click within 300 ms
        dialog.findViewById(R.id.comment_publish).performClick();
        // The dialog closing is the success signal. The comment is stored in "mmsComments" with
        // the tip id as the string "7".
        waitFor(() -> !dialog.isShowing());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(server().store(), "mmsComments", c -> "7".equals(str(c, "target"))
                && "爆料属实".equals(str(c, "commentContent"))));
    }

    @Test
    public void commentList_showsTheCommentsAndLikesOne() {
        signIn(8); // a member no other test likes comments as (the stand-in takes one like per member or device)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra(CommentActivity.EXTRA_CONTENT, news(101));
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.loadmore_recycler_view);
        TextView count = activity.findViewById(R.id.comment_count);
        // Waits for both the total label and at least two rows, since the count and the list
        // arrive separately.
        waitFor(() -> count.getText().length() > 0 && list.getChildCount() >= 2);
        assertTrue(count.getText().toString().startsWith("共"));

        // Works on the first row. Its like counter and its text come from the same row view.
        TextView top = list.getChildAt(0).findViewById(R.id.top_count);
        TextView name = list.getChildAt(0).findViewById(R.id.comment_text);
        // the first row is the newest comment, maybe one that another test published
        String shown = name.getText().toString();
        // The row's text is used to find its id in the store. If two comments share that text, the
        // first match is taken.
        int id = num(server().store().first("comments", c -> shown.equals(str(c, "comment"))), "id");
        // Reads the like count before tapping, because other tests may already have liked this
        // comment.
        int likes = field(server().store(), "comments", id, "topCount");
        // Tapping the row's counter sends the like. The test then expects the success toast and
        // the stored topCount to be exactly one higher, e.g. 3 becomes 4.
        top.performClick();
        waitFor(() -> "点赞成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(likes + 1, field(server().store(), "comments", id, "topCount"));
        long at = System.currentTimeMillis() + 400;   // xUtils takes one tap per 300 ms
        waitFor(() -> System.currentTimeMillis() > at);
        // Pressing back must finish the activity right away, so the wait above keeps the tap from
        // being dropped.
        activity.findViewById(R.id.btn_back).performClick();   // @Event(2131362116): id kept by public.xml
        assertTrue(activity.isFinishing());
    }

    @Test
    public void publishWithPicture_uploadsThePictureFirst() throws Exception {
        signIn(1);
        // Writes a small 40x30 PNG into the cache dir to hand back as the picked picture.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Records the number of stored resources first, so the upload is checked as a difference.
        int uploads = count(server().store(), "resources", r -> true);
        CommentEditTextActivity activity = openEditor(201);
        // The picture button starts a GET_CONTENT pick for a result. The test answers it with the
        // file's URI as if the user had chosen it.
        activity.findViewById(R.id.emotion_pic).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // rl_image becoming visible shows that the editor accepted the picture before the text is
        // sent.
        waitFor(() -> activity.findViewById(R.id.rl_image).getVisibility() == View.VISIBLE);

        ((EditText) activity.findViewById(R.id.et_emotion)).setText("配图评论");
        activity.findViewById(R.id.emotion_send).performClick();
        waitFor(activity::isFinishing);
        // Sending must add exactly one resource and one comment on content 201.
        assertEquals(uploads + 1, count(server().store(), "resources", r -> true));
        assertEquals(1, commentsOf(201, "配图评论"));
        // the comment carries the uploaded picture
        List<JsonObject> resources = server().store().where("resources", r -> true);
        // Reads the resource at index uploads, the first past the earlier count, which is the one
        // this test added when rows come back in insertion order. Its id must equal the comment's
        // imageIds.
        assertEquals(str(resources.get(uploads), "id"),
                str(server().store().first("comments", c -> "配图评论".equals(str(c, "comment"))), "imageIds"));
    }

    @Test
    public void htmlCommentPage_getsCommentsAndLikesThroughTheBridge() throws Exception {
        // Runs as a guest. The HTML page loads and likes comments without a login here.
        signOut();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlCommentActivity.class)
                .putExtra(HtmlCommentActivity.EXTRA_CONTENT, news(101));
        HtmlCommentActivity activity = Robolectric.buildActivity(HtmlCommentActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webView));
        // The page's script reaches the app through the interface registered under the name
        // "java". The test calls its methods directly in place of the script.
        Object bridge = web.getJavascriptInterface("java");
        // what the page's script does after setBody()
        call(bridge, "getCommentRequest", 0, 10, "0");
        // The app loads javascript:renderComment() once the data is fetched. Only then does
        // getComments return the seeded comments.
        waitFor(() -> "javascript:renderComment()".equals(web.getLastLoadedUrl()));
        String data = (String) call(bridge, "getComments");
        assertTrue(data.contains("绿道太美了") && data.contains("希望多设几个停车点"));

        // Reads comment 2's like count first. The app answers a like by loading commentPraised
        // with the id and the new count, e.g. 4 becomes commentPraised('2',5).
        int likes = field(server().store(), "comments", 2, "topCount");
        call(bridge, "addCommentTop", "2");
        waitFor(() -> ("javascript:commentPraised('2'," + (likes + 1) + ")").equals(web.getLastLoadedUrl()));
    }

    @Test
    public void replyPage_recreated_showsOneReplyList_andLoadsMoreFromTheBridgeThread() throws Exception {
        signOut();
        // Adds 22 replies under comment 2 of item 101. Each is flagged with extraReply so the last
        // line can remove exactly these rows.
        for (int i = 0; i < 22; i++) {   // more replies than one page holds
            server().store().add("comments", stubserver.Env.obj("contentId", 101, "contentType", 5, "parentId", 2,
                    "memberId", 3, "comment", "第" + i + "条回复", "topCount", 0, "extraReply", true));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlCommentReplyActivity.class)
                .putExtra(HtmlCommentReplyActivity.EXTRA_CONTENT, news(101))
                .putExtra(HtmlCommentReplyActivity.EXTRA_ID, "2");
        ActivityController<HtmlCommentReplyActivity> page = Robolectric.buildActivity(HtmlCommentReplyActivity.class, intent).setup();
        // After recreation the container must hold exactly one child, so the reply fragment must
        // not be added a second time.
        page.recreate();
        ViewGroup container = page.get().findViewById(R.id.comment_fragment_container);
        assertEquals(1, container.getChildCount());

        // the page asks for more replies from the bridge's own thread
        WebView web = page.get().findViewById(R.id.webView);
        // The first page's render call ends in the argument true and the call after the last page
        // ends in false. The test uses these endings as its signals.
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith(",true)"));
        Object bridge = shadowOf(web).getJavascriptInterface("java");
        Throwable[] failed = new Throwable[1];
        // Calls addMoreReComment on a plain thread, the way the bridge is called from the page.
        // Any throwable is stored in failed, because an exception on another thread would not fail
        // the test by itself.
        Thread bridgeThread = new Thread(() -> {
            try {
                call(bridge, "addMoreReComment");
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        bridgeThread.start();
        // join guarantees that failed[0] is read only after the thread has ended.
        bridgeThread.join();
        assertNull(failed[0]);
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith(",false)"));
        // the header counts the replies of both pages
        assertEquals("22条回复", ((TextView) page.get().findViewById(R.id.userHeaderText)).getText().toString());
        // Removes the added replies so later reads of item 101's comments see the seeded rows
        // again.
        server().store().remove("comments", c -> c.has("extraReply"));
    }
}
