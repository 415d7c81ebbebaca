/*
 * Exercises the volunteering and practice-activity screens against the stub server. List screens
 * are built with a type extra. The detail screen is reached by handing a Content of type
 * NEWHUODONG to OpenHandler.openContent. The rating tests sign a member in or out first and then
 * read the server's practiceEvaluations records to see what, if anything, was stored.
 */
package com.dornevex.mobileplus.services;

import static com.dornevex.mobileplus.services.ServicesTestSupport.signIn;
import static com.dornevex.mobileplus.services.ServicesTestSupport.signOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Store.num;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.civilized.VolunteerServiceActivity;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.practice.PracticeNewsDetailActivity;
import com.tj.tjbase.customview.ratingstar.AndRatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Volunteering ranking and activities, a practice activity's detail and its star rating. */
public class PracticeTest extends AppTestCase {

    /**
     * Returns null until the refresh container exists, so callers can poll it inside waitFor
     * without a NullPointerException. The RecyclerView is reached through the SmartRefreshView
     * rather than by an id of its own.
     */
    private static RecyclerView list(Activity activity) {
        View refresh = activity.findViewById(R.id.fragment_smart_refresh);
        return refresh == null ? null : ((com.tj.tjbase.customview.SmartRefreshView) refresh).getRecyclerView();
    }

    @Test
    public void volunteering_ranksVolunteersByHours_andListsActivities() {
        // A type of 0 opens the ranking view. The second screen below uses type 1, the activities
        // view.
        Intent ranking = new Intent(RuntimeEnvironment.getApplication(), VolunteerServiceActivity.class).putExtra("type", 0);
        Activity activity = Robolectric.buildActivity(VolunteerServiceActivity.class, ranking).setup().get();
        waitFor(() -> list(activity) != null && list(activity).getAdapter() != null
                && list(activity).getAdapter().getItemCount() == 3);
        RecyclerView ranks = list(activity);
        // Layout is needed so that position 0 has a view holder to read the name from.
        ranks.measure(0, 0);
        ranks.layout(0, 0, 1080, 2000);
        // Position 0 is the first row of the ranking as the screen orders it.
        assertEquals("张伟", ((TextView) ranks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rank_user_name)).getText().toString());

        Intent acts = new Intent(RuntimeEnvironment.getApplication(), VolunteerServiceActivity.class).putExtra("type", 1);
        Activity second = Robolectric.buildActivity(VolunteerServiceActivity.class, acts).setup().get();
        // This is checked right after setup, before any data wait, so with type 1 top_view is
        // hidden from creation on.
        assertEquals(View.GONE, second.findViewById(R.id.top_view).getVisibility());
        waitFor(() -> list(second) != null && list(second).getAdapter() != null
                && list(second).getAdapter().getItemCount() > 0);
    }

    /**
     * Opens the detail page by the same route a list row takes: a Content with contentId and id
     * both set to id is passed to openContent, and the started intent must exist. The expected
     * location text "活动位置：象州县敬老院" begins with a five-character prefix, so a length above five is
     * taken to mean the place has been filled in.
     */
    private PracticeNewsDetailActivity openDetail(int id) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Content content = new Content();
        content.setContentId(id);
        content.setId(id);
        content.setTitle("实践活动");
        content.setType(Content.Type.NEWHUODONG);
        OpenHandler.openContent(from, content);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        PracticeNewsDetailActivity detail = Robolectric.buildActivity(PracticeNewsDetailActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.practice_detail_location)).getText().length() > 5);
        return detail;
    }

    @Test
    public void practiceDetail_showsTheActivity_andAMemberRatesItOnce() {
        // Member 3 signs in so that the stored evaluation can be found by memberId 3.
        signIn(3);
        PracticeNewsDetailActivity detail = openDetail(2);
        assertEquals("活动位置：象州县敬老院", ((TextView) detail.findViewById(R.id.practice_detail_location)).getText().toString());
        ((AndRatingBar) detail.findViewById(R.id.rating_ratingbar)).setRating(4);
        detail.findViewById(R.id.practice_detail_btn_evaluate).performClick();
        // The button turning INVISIBLE marks the rating as accepted, and only then is the server
        // record read.
        waitFor(() -> detail.findViewById(R.id.practice_detail_btn_evaluate).getVisibility() == View.INVISIBLE);
        // The stored star must equal the 4 set on the bar, which shows the value travels unchanged
        // to the server.
        assertEquals(4, num(server().store().first("practiceEvaluations", e -> num(e, "memberId") == 3), "star"));
    }

    @Test
    public void guestRating_asksToLogIn() {
        // With no session, tapping rate must stop at the login toast.
        signOut();
        PracticeNewsDetailActivity detail = openDetail(1);
        detail.findViewById(R.id.practice_detail_btn_evaluate).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // A count of zero for actId 1 confirms that no evaluation reached the server.
        assertEquals(0, server().store().where("practiceEvaluations", e -> num(e, "actId") == 1).size());
    }
}
