/*
 * A mutable holder for one answer, with a getter and setter per field and no logic of its own;
 * callers fill and read every field directly.
 */
package com.dornevex.mobileplus.ui.survey.bean;

/**
 * The answer to one questionnaire question.
 */
public class SubjectValue {
    /**
     * subtopic_id is an Integer, so it is null until set. The int and boolean fields start at 0
     * and false instead.
     */
    private Integer subtopic_id;
    private String value;
    private int anwserNum;
    // required question
    private boolean isAnswer;
    // 0 = no upper limit
    private int mostOptions;
    // options chosen
    private int num0ptions;
    // value holds a JSON array
    private boolean valueFageIsArray;

    public Integer getSubtopic_id() {
        return subtopic_id;
    }

    public void setSubtopic_id(Integer subtopic_id) {
        this.subtopic_id = subtopic_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getAnwserNum() {
        return anwserNum;
    }

    public void setAnwserNum(int anwserNum) {
        this.anwserNum = anwserNum;
    }

    /**
     * The getter is isAnswer while the setter is setIsAnswer, so a call site must use both names
     * as written.
     */
    public boolean isAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

    public int getMostOptions() {
        return mostOptions;
    }

    public void setMostOptions(int mostOptions) {
        this.mostOptions = mostOptions;
    }

    public int getNum0ptions() {
        return num0ptions;
    }

    public void setNum0ptions(int num0ptions) {
        this.num0ptions = num0ptions;
    }

    public boolean isValueFageIsArray() {
        return valueFageIsArray;
    }

    public void setValueFageIsArray(boolean valueFageIsArray) {
        this.valueFageIsArray = valueFageIsArray;
    }
}
