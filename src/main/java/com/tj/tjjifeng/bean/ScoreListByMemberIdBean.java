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
         * A points record. No list in the tree reads its members yet.
         */
        public static class ListBean {
        }
    }
}
