/*
 * Opens My study from MainUserActivity and checks its list of three entries and a score of 0. It
 * then marks content 104 finished through the server's HTTP API. After the screen goes through a
 * stop-and-restart round trip, it checks that the score line shows 3.
 */
package com.dornevex.mobileplus.user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.ui.study.activity.MineStudyActivity;
import com.dornevex.mobileplus.ui.user.MainUserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** My study list from the Mine page, and the score once a content is studied. */
public class StudyTest extends UserTestSupport {

    @Test
    public void studyList_showsScore_andFollowsFinishedStudy() {
        int id = signIn("13800000091").getUserId();
        MainUserActivity mine = Robolectric.buildActivity(MainUserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(mine.findViewById(R.id.rl_mine_study));
        // Builds the study screen from the intent that the Mine page actually started, so any
        // extras it passes are included.
        ActivityController<MineStudyActivity> study = Robolectric.buildActivity(MineStudyActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup();
        RecyclerView list = study.get().findViewById(R.id.user_list);
        TextView head = study.get().findViewById(R.id.user_list_head);
        waitFor(() -> list.getAdapter().getItemCount() == 3 && head.getText().toString().startsWith("学习积分：0"));

        http("POST", "member/anonymous/amc/finishStudy?contentId=104&memberId=" + id);
        // Going back through pause, stop, restart, start and resume is what makes the screen
        // refetch its score; without it the head would keep showing 0.
        study.pause().stop().restart().start().resume();
        waitFor(() -> head.getText().toString().startsWith("学习积分：3"));
    }
}
