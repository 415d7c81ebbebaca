/*
 * Read-only holder for the points home response. Data carries the totals, today's sign-in flag and
 * streak figures, a per-day sign-in score table, and the point rules with their limits. Every
 * nested class exposes getters only, so callers get the parsed values unchanged.
 */
package com.tj.tjjifeng.bean;

import java.util.List;

/**
 * Gson model of the member's points home: totals, sign-in state and tasks.
 */
public class UserIntegralHomeBean {
    /**
     * Null when the response has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalScore;
        private int todayTotalScore;
        // 1 = signed today
        private int signToday;
        private int signContinueDay;
        private int signContinueScore;
        private int singEndDayScore;
        private String scoreRuleCode;
        /**
         * Both lists stay null when omitted; no empty-list default is set.
         */
        private List<DaySignScoreBean> daySignScore;
        private List<ScoreRuleListBean> scoreRuleList;

        public int getTotalScore() {
            return totalScore;
        }

        public int getTodayTotalScore() {
            return todayTotalScore;
        }

        public int getSignToday() {
            return signToday;
        }

        public int getSignContinueDay() {
            return signContinueDay;
        }

        public int getSignContinueScore() {
            return signContinueScore;
        }

        public int getSingEndDayScore() {
            return singEndDayScore;
        }

        public String getScoreRuleCode() {
            return scoreRuleCode;
        }

        public List<DaySignScoreBean> getDaySignScore() {
            return daySignScore;
        }

        public List<ScoreRuleListBean> getScoreRuleList() {
            return scoreRuleList;
        }

        public static class DaySignScoreBean {
            /**
             * Each entry pairs a day key with its points; the list keeps the order it was received
             * in and is not sorted here.
             */
            private int dayKey;
            private int dayScorePer;

            public int getDayKey() {
                return dayKey;
            }

            public int getDayScorePer() {
                return dayScorePer;
            }
        }

        public static class ScoreRuleListBean {
            private String scoreRuleCode;
            private String description;
            private int score;
            private int dayCount;
            /**
             * Kept as raw numbers beside dayCount; nothing in this class checks or combines them.
             */
            private int availableTimesPerDay;

            public String getScoreRuleCode() {
                return scoreRuleCode;
            }

            public String getDescription() {
                return description;
            }

            public int getScore() {
                return score;
            }

            public int getDayCount() {
                return dayCount;
            }

            public int getAvailableTimesPerDay() {
                return availableTimesPerDay;
            }
        }
    }
}
