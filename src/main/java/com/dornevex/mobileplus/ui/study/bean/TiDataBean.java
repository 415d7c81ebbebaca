package com.dornevex.mobileplus.ui.study.bean;

/**
 * Payload of getQuestionnaireSubjectss (the questions of a questionnaire). Callers that
 * need more parse the raw String twin themselves.
 */
public class TiDataBean {
}
