package com.dornevex.mobileplus.ui.survey.dialog;

/**
 * A submitted survey that won a raffle chance.
 */
public class DialogSurveyAwardActivity extends SurveyResultDialogActivity {

    @Override
    protected String heading() {
        return "恭喜您";
    }

    @Override
    protected boolean showsScore() {
        return false;
    }
}
