/*
 * Holds the score answer: the suc and message envelope plus a nested data block. MineStudyActivity
 * reads data only when suc is 1.
 */
package com.dornevex.mobileplus.ui.study.bean;

/**
 * Answer of getMineStudyScorelist: the member's study score and counts.
 */
public class StudyScoreDataBean {
    /**
     * 1 means success; the counts are read only then.
     */
    private int suc;
    private String message;
    /**
     * Can be null; callers check it before reading the counts.
     */
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int score;
        private int studyCount;
        private int unStudyCount;

        public int getScore() {
            return score;
        }

        public int getStudyCount() {
            return studyCount;
        }

        public int getUnStudyCount() {
            return unStudyCount;
        }
    }
}
