/*
 * Takes surveys from the list or a direct open through their questions to the score the server
 * stores. questions opens the question screen and waits until its answer area has the expected
 * number of children, since the questions are built after loading. The first test answers five
 * questions of different kinds: a list choice, a radio button and a text field. It then checks the
 * stored score of 10 and the result screen that is started with the score and raffle 933. The
 * second test opens survey 922, which asks the member to pick from a list and give their details,
 * checks the name and phone rules, and then finds the one required question unanswered.
 */
package com.dornevex.mobileplus.huodong;

import static com.dornevex.mobileplus.huodong.HuodongTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevex.mobileplus.AppTestCase;
import com.dornevex.mobileplus.R;
import com.dornevex.mobileplus.bean.Content;
import com.dornevex.mobileplus.ui.handler.OpenHandler;
import com.dornevex.mobileplus.ui.survey.QuestionSubjectsActivity;
import com.dornevex.mobileplus.ui.survey.SurveyDetailActivity;
import com.dornevex.mobileplus.ui.survey.SurveyListActivity;
import com.dornevex.mobileplus.ui.survey.dialog.DialogSurveyScoreAwardActivity;
import com.google.gson.JsonObject;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** A survey from the list, answered, scored by the server, with the result window it earns. */
public class SurveyTest extends AppTestCase {

    @After
    public void tearDown() {
        signOut();
    }

    private static QuestionSubjectsActivity questions(Intent intent, int count) {
        QuestionSubjectsActivity screen = open(QuestionSubjectsActivity.class, intent);
        View answers = screen.findViewById(R.id.layout_anwser);
        // The count is the number of direct children of the answer area, not of all the views
        // nested inside it.
        waitFor(() -> ((android.view.ViewGroup) answers).getChildCount() == count);
        return screen;
    }

    @Test
    public void answeredSurveyIsScoredAndOffersTheDraw() {
        Store store = server().store();
        signIn(1);
        FragmentActivity from = host();
        // Find item 9 opens the survey list, which should then show two surveys.
        OpenHandler.openFindItemActivity(from, 9);
        SurveyListActivity list = open(SurveyListActivity.class, started(SurveyListActivity.class));
        RecyclerView rows = ((SmartRefreshView) list.findViewById(R.id.refreshLayout)).getRecyclerView();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        rowWithText(rows, "市民阅读习惯调查").performClick();

        SurveyDetailActivity detail = open(SurveyDetailActivity.class, started(SurveyDetailActivity.class));
        TextView start = detail.findViewById(R.id.survey_detail_start);
        TextView count = detail.findViewById(R.id.survey_detail_count);
        waitFor(() -> count.length() > 0 && "开始答题".contentEquals(start.getText())); // the survey has come
        start.performClick();
        QuestionSubjectsActivity screen = questions(started(QuestionSubjectsActivity.class), 5);

        List<ListView> choices = new ArrayList<>();
        collect(screen.findViewById(R.id.layout_anwser), ListView.class, choices);
        ListView first = choices.get(0);
        // Uses a view the adapter built for position 1 and passes position 1 with id 1, so the
        // first list answer is its second option.
        first.performItemClick(first.getAdapter().getView(1, null, first), 1, 1);
        RadioButton no = screen.findViewById(R.id.layout_anwser).findViewById(0);
        no.setPressed(true);
        no.performClick();
        ((EditText) screen.findViewById(4 * 15000 + 100)).setText("朱槿");
        screen.findViewById(R.id.btn_submit).performClick();

        // The answer is written asynchronously after submit, so the test waits for it and then
        // reads it again for the score check.
        waitFor(() -> store.first("questionAnswers", a -> Store.num(a, "memberId") == 1) != null);
        JsonObject answer = store.first("questionAnswers", a -> Store.num(a, "memberId") == 1);
        assertEquals(10, Store.num(answer, "score"));
        Intent[] result = new Intent[1];
        // started consumes the intent it returns, so the lambda keeps it in result[0] for the
        // checks on its extras.
        waitFor(() -> (result[0] = started(DialogSurveyScoreAwardActivity.class)) != null);
        assertEquals(10, result[0].getIntExtra("score", 0));
        assertEquals(933, result[0].getIntExtra("raffleId", 0));
    }

    @Test
    public void surveyAsksForBodyAndDetailsAndRequiredAnswers() {
        signIn(3);
        FragmentActivity from = host();
        Content survey = new Content();
        survey.setId(922);
        // Only the id of the Content is set, and the detail screen loads the rest itself.
        OpenHandler.openSurveyDetailActivity(from, survey);
        SurveyDetailActivity detail = open(SurveyDetailActivity.class, started(SurveyDetailActivity.class));
        TextView start = detail.findViewById(R.id.survey_detail_start);
        TextView count = detail.findViewById(R.id.survey_detail_count);
        waitFor(() -> count.length() > 0 && "开始答题".contentEquals(start.getText())); // the survey has come
        start.performClick();

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog bodies = ShadowAlertDialog.getLatestAlertDialog();
        // The first dialog offers a list of choices, and its first item is picked; a second dialog
        // then opens to collect the member's details.
        shadowOf(bodies).clickOnItem(0);
        // The new dialog is told apart from the first by identity, and it must be showing before
        // its fields are read.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != bodies
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        List<EditText> fields = new ArrayList<>();
        collect(info.getWindow().getDecorView(), EditText.class, fields);
        // The positive button is pressed three times. With no name the name toast shows, with
        // "123" the phone-format toast shows, and with an eleven-digit number the details are
        // accepted.
        info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        fields.get(0).setText("李明");
        fields.get(1).setText("123");
        info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        fields.get(1).setText("13800000003");
        info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The question screen is started with qid 922, id 1, and the entered details in
        // memberInfo.
        Intent intent = started(QuestionSubjectsActivity.class);
        assertEquals(922, intent.getIntExtra("qid", 0));
        assertEquals(1, intent.getIntExtra("id", 0));
        assertTrue(intent.getStringExtra("memberInfo").contains("李明"));
        QuestionSubjectsActivity screen = questions(intent, 1);
        // Submitting with no answer is refused by a toast that names question 1 as required.
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("第1题为必答题", ShadowToast.getTextOfLatestToast());
    }
}
