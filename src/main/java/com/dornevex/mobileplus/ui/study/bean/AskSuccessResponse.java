package com.dornevex.mobileplus.ui.study.bean;

/**
 * Typed answer of addQuestionAnswers. No caller reads its members yet.
 */
public class AskSuccessResponse {
}
