package com.tj.tjjifeng.bean;

import java.util.List;

/**
 * Gson model of the member's points records.
 */
public class ScoreListByMemberIdBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A points record: what it was for, the points (negative when spent) and when.
         */
        public static class ListBean {
            private String name;
            private int score;
            private String creationTime;

            public String getName() {
                return name;
            }

            public int getScore() {
                return score;
            }

            public String getCreationTime() {
                return creationTime;
            }
        }
    }
}
