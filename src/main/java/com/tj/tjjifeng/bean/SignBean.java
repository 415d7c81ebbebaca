package com.tj.tjjifeng.bean;

/**
 * A day of the sign-in row: label, points and whether it is signed.
 */
public class SignBean {
    private String title;
    private int score;
    private boolean signed;

    public SignBean(String title, int score, boolean signed) {
        this.title = title;
        this.score = score;
        this.signed = signed;
    }

    public String getTitle() {
        return title;
    }

    public int getScore() {
        return score;
    }

    public boolean isSigned() {
        return signed;
    }
}
