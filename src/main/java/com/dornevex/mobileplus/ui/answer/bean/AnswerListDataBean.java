package com.dornevex.mobileplus.ui.answer.bean;

import java.util.List;

/**
 * Payload of listDiscloseChannelByCategoryCodes: the Q&A channels (one per department or expert
 * group).
 */
public class AnswerListDataBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
