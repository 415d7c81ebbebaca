package com.dornevex.mobileplus.ui.survey.bean;

/**
 * One blank of a fill-in answer, sent as {"answer": ...}.
 */
public class Value {
    private String answer;

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
