package com.dornevex.mobileplus.ui.survey.dialog;

/**
 * Thanks for a submitted survey that is neither graded nor has a raffle.
 */
public class DialogSurveyThanksActivity extends SurveyResultDialogActivity {

    @Override
    protected String heading() {
        return "感谢参与";
    }

    @Override
    protected boolean showsScore() {
        return false;
    }
}
