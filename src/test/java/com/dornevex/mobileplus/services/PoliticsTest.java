/*
 * Drives the politics and expert-answer screens under Robolectric. Each test starts a screen
 * through OpenHandler or builds it directly, then asserts on its views once the awaited data has
 * arrived. The follow helper links the steps: it reads the intent the previous activity started,
 * checks its target class and builds that activity from it. This way the page-to-page path is
 * tested as the app wires it.
 */
package com.dornevex.mobileplus.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.answer.AnswerDetialActivity;
import com.dornevex.mobileplus.ui.answer.OnlineAnswerListActivity;
import com.dornevex.mobileplus.ui.answer.ProfessorDetialActivity;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.politics.activity.PoliticsDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A politics topic with its record and related content; an expert channel's questions and an answer. */
public class PoliticsTest extends AppTestCase {

    /**
     * Takes the next started intent of from, which consumes it so a later call sees the following
     * one. It fails if the intent targets another class. It then builds the target from that
     * intent so its extras reach the new activity. If nothing was started, the intent is null and
     * getComponent throws.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void politicsTopic_showsItsRecord_andTheRelatedContent() {
        // A bare Activity serves only as the launcher whose started intents are read back.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openPoliticsDetailsActivity(from, 7001);
        PoliticsDetailsActivity activity = follow(from, PoliticsDetailsActivity.class);
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_content)).getText().toString().contains("老旧小区"));
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The related list is looked up only after the pager has moved to page 1. The wait then
        // expects exactly three related items.
        RecyclerView related = activity.findViewById(R.id.recyclerView);
        waitFor(() -> related.getAdapter() != null && related.getAdapter().getItemCount() == 3);
    }

    @Test
    public void onlineAnswers_oneTabPerChannel() {
        OnlineAnswerListActivity activity = Robolectric.buildActivity(OnlineAnswerListActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The tab count depends on data that arrives later, so the wait comes before reading title
        // 3, which is the fourth and last tab.
        waitFor(() -> pager.getAdapter().getCount() == 4);
        assertEquals("问政", pager.getAdapter().getPageTitle(3).toString());
    }

    @Test
    public void expertChannel_listsQuestions_andARowOpensTheAnswer() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openProfessorDetail(from, 1790);
        ProfessorDetialActivity expert = follow(from, ProfessorDetialActivity.class);
        RecyclerView list = expert.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list gives it bounds. Without this,
        // findViewHolderForAdapterPosition returns null because an unlaid RecyclerView has no
        // bound holders.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        // newest first: the school question has no answer yet, the lift question has one
        assertEquals("待答复", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reply)).getText().toString());
        // Row 1 is the answered question. Clicking it starts the answer screen, which follow picks
        // up next.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        AnswerDetialActivity answer = follow(expert, AnswerDetialActivity.class);
        // The title is filled in asynchronously, so the test waits for any text before comparing
        // it.
        waitFor(() -> ((TextView) answer.findViewById(R.id.tv_title)).getText().length() > 0);
        assertEquals("老旧小区能否加装电梯？", ((TextView) answer.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) answer.findViewById(R.id.tv_reply)).getText().toString().startsWith("市住建局"));
        // The reply label is visible only when the question has an answer, and this question has
        // one.
        assertEquals(View.VISIBLE, answer.findViewById(R.id.tv_reply_label).getVisibility());
    }
}
