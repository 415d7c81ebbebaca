/*
 * Holds one points record as three strings: content, score and creation time. Because score is a
 * string, summing scores needs parsing first.
 */
package com.dornevex.mobileplus.bean;

/**
 * One points record.
 */
public class Integral {
    private String content;
    private String score;
    private String creation_time;

    public void setContent(String content) {
        this.content = content;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }
}
