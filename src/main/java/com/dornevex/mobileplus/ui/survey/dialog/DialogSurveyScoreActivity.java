/*
 * Supplies the heading 答题完成 and switches on the score line of the shared survey result dialog.
 */
package com.dornevex.mobileplus.ui.survey.dialog;

/**
 * A graded survey's score.
 */
public class DialogSurveyScoreActivity extends SurveyResultDialogActivity {

    @Override
    protected String heading() {
        return "答题完成";
    }

    @Override
    protected boolean showsScore() {
        return true;
    }
}
