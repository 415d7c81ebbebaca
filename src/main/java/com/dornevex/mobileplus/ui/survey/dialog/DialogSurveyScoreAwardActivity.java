package com.dornevex.mobileplus.ui.survey.dialog;

/**
 * A graded survey's score together with the raffle chance it won.
 */
public class DialogSurveyScoreAwardActivity extends SurveyResultDialogActivity {

    @Override
    protected String heading() {
        return "答题完成";
    }

    @Override
    protected boolean showsScore() {
        return true;
    }
}
