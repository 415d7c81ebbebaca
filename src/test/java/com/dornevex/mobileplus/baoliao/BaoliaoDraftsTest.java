/*
 * Drives the older tip screens end to end against the test server: writing and submitting a tip,
 * saving and reopening a draft, and resuming queued uploads from the list. Each test signs in as
 * member 1, so posted tips are checked by their memberId and text through tips(). Activities are
 * reached by clicking the real buttons and taking the next started screen with next, and network
 * answers are awaited with waitFor.
 */
package com.dornevex.mobileplus.baoliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Column;
import com.dornevex.mobileplus.ui.baoliao.activity.BaoliaoActivity;
import com.dornevex.mobileplus.ui.baoliao.activity.DraftsActivity;
import com.dornevex.mobileplus.ui.baoliao.activity.MyBaoliaoActivity;
import com.dornevex.mobileplus.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.dornevex.mobileplus.ui.baoliao.bean.UploadFile;
import com.dornevex.mobileplus.ui.baoliao.bean.UploadTask;
import com.dornevex.mobileplus.ui.baoliao.db.UploadFileDao;
import com.dornevex.mobileplus.ui.baoliao.db.UploadTaskDao;
import com.dornevex.mobileplus.ui.baoliao.service.UploadService;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older publish screen with drafts, and the background upload list. */
public class BaoliaoDraftsTest extends BaoliaoTestSupport {

    /** The tip dialog's "write a tip" from the tip home's menu. */
    private BaoliaoActivity writeTip() {
        // Goes through the same path a member takes: opens home column 5, taps the menu, then the
        // dialog's publish item.
        Activity host = host();
        Column column = new Column();
        column.setId(5);
        OpenHandler.openHomeColumn(host, column);
        NewBaoliaoMainListActivity home = next(host, NewBaoliaoMainListActivity.class);
        home.findViewById(R.id.baoliao_main_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.baoliao_home_publish).performClick();
        return next(home, BaoliaoActivity.class);
    }

    @Test
    public void addressUntickedAndTickedAgain_isSubmitted() throws Exception {
        signIn(1);
        BaoliaoActivity writer = writeTip();
        TextView address = writer.findViewById(R.id.tv_address);
        // The address text is filled in after the screen opens; ticking before it arrives would
        // submit an empty address.
        waitFor(() -> address.getText().length() > 0);
        CheckBox box = writer.findViewById(R.id.cb_address);
        box.performClick(); // ticked
        box.performClick(); // unticked: the address is cleared
        box.performClick(); // ticked again
        assertTrue(box.isChecked());
        ((EditText) writer.findViewById(R.id.messageEdit)).setText("桥洞积水漫过路面");
        // Runs the pending main-thread work before the submit click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        writer.findViewById(R.id.baoliao_uploading_btn).performClick();
        // The writer finishes only after the server answers, so waitFor keeps idling the looper
        // until then.
        waitFor(writer::isFinishing);
        List<JsonObject> tips = tips("桥洞积水漫过路面");
        // Exactly one tip also proves the submit did not post twice.
        assertEquals(1, tips.size());
        assertEquals(address.getText().toString(), tips.get(0).get("address").getAsString());
    }

    @Test
    public void draftReopenedAndSubmitted() throws Exception {
        signIn(1);
        BaoliaoActivity writer = writeTip();
        writer.findViewById(R.id.baoliao_uplaoding_save_btn).performClick();
        // Saving with no text shows a toast and keeps the writer open, so no draft is made.
        assertEquals("请填写爆料文字", ShadowToast.getTextOfLatestToast());

        ((EditText) writer.findViewById(R.id.messageEdit)).setText("公交站台顶棚破损");
        Thread.sleep(400); // xUtils drops a second click on a view within 300 ms
        writer.findViewById(R.id.baoliao_uplaoding_save_btn).performClick();
        // A save with text closes the writer and opens the drafts list.
        assertTrue(writer.isFinishing());
        DraftsActivity drafts = next(writer, DraftsActivity.class);
        assertTrue(shows(drafts, "公交站台顶棚破损"));

        ListView list = drafts.findViewById(R.id.drafts_list);
        // Tapping the first row reopens that draft in a new writer with its text filled in.
        list.performItemClick(list.getChildAt(0), 0, 0);
        BaoliaoActivity reopened = next(drafts, BaoliaoActivity.class);
        assertEquals("公交站台顶棚破损", ((EditText) reopened.findViewById(R.id.messageEdit)).getText().toString());

        Thread.sleep(400); // the draft's save click was less than 300 ms ago
        reopened.findViewById(R.id.baoliao_uploading_btn).performClick();
        waitFor(reopened::isFinishing);
        assertEquals("上传成功!", ShadowToast.getTextOfLatestToast());
        List<JsonObject> tips = tips("公交站台顶棚破损");
        assertEquals(1, tips.size());
        // Member 1 is the member signed in at the start of the test.
        assertEquals(1, tips.get(0).get("memberId").getAsInt());
    }

    @Test
    public void pausedUploadResumedFromTheList_isPublished() throws Exception {
        signIn(1);
        queued("排队上传的爆料");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyBaoliaoActivity.class).putExtra("isUp", true);
        MyBaoliaoActivity mine = Robolectric.buildActivity(MyBaoliaoActivity.class, open).setup().get();
        waitFor(() -> shows(mine, "已暂停"));
        mine.findViewById(R.id.action).performClick();
        // Robolectric records a started service instead of running it, so the test builds
        // UploadService itself from the recorded intent.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<UploadService> service = Robolectric.buildService(UploadService.class, start).create().startCommand(0, 1);

        waitFor(() -> shows(mine, "爆料成功"));
        List<JsonObject> tips = tips("排队上传的爆料");
        assertEquals(1, tips.size());
        // One picture, matching the single file queued() stored for the task.
        assertEquals(1, tips.get(0).getAsJsonArray("pictures").size());
        assertEquals(0, tips.get(0).get("status").getAsInt());

        // a task deleted from the list while its picture goes up is not posted
        int deleted = queued("上传中删除的爆料");
        int kept = queued("留下的爆料");
        ListView list = mine.findViewById(R.id.upload_task_list);
        Observer<Integer> deleteWhileUploading = new Observer<Integer>() {
            @Override
            public void onChanged(Integer id) {   // after the list's own refresh: the task is uploading
                if (id != deleted) {
                    return;
                }
                // Removed first so the deletion runs only once for that task.
                LiveEventBus.get(UploadService.TASK_CHANGED, Integer.class).removeObserver(this);
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    if (((UploadTask) list.getAdapter().getItem(i)).getId() == deleted) {
                        // getView with a null convert view builds a row for that position, so its
                        // cancel button can be clicked whether or not the list has laid out that
                        // row.
                        list.getAdapter().getView(i, null, list).findViewById(R.id.cancel).performClick();
                        // Deleting needs the confirmation dialog's positive button.
                        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    }
                }
            }
        };
        // observeForever needs no lifecycle owner, and the observer stays until it removes itself.
        LiveEventBus.get(UploadService.TASK_CHANGED, Integer.class).observeForever(deleteWhileUploading);
        for (int id : new int[]{deleted, kept}) {
            // Both tasks go through the same service instance, with each task id used as the start
            // id.
            service.withIntent(new Intent(start).putExtra(UploadService.EXTRA_TASK_ID, id)).startCommand(0, id);
        }
        // The kept task being posted shows the service finished its run, so the deleted task's
        // absence is checked only after that.
        waitFor(() -> tips("留下的爆料").size() == 1);
        assertTrue(tips("上传中删除的爆料").isEmpty());
    }

    /** A task as the publish screen queues it: one picture, paused; its id. */
    private static int queued(String message) throws Exception {
        // The upload task is stored with status 2, and its row id is used as its id. Its one file
        // points at a picture written for the test, with totalBytes taken from that file's real
        // length.
        UploadTask task = new UploadTask(RuntimeEnvironment.getApplication());
        task.setMessage(message);
        task.setUserid("1");
        task.setStatus(2);
        task.setTime(String.valueOf(System.currentTimeMillis()));
        task.setId((int) new UploadTaskDao(RuntimeEnvironment.getApplication()).insert(task));
        UploadFile file = new UploadFile();
        file.setTaskId(task.getId());
        file.setFilePath(picture(message + ".png"));
        file.setTotalBytes(new File(file.getFilePath()).length());
        new UploadFileDao(RuntimeEnvironment.getApplication()).insert(file);
        return task.getId();
    }
}
