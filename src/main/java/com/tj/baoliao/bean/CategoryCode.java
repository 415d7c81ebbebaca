/*
 * Gson model of the tip-channel list: data.list holds one entry per channel with its id, name and
 * flag. Each entry also carries a client-side selection flag that the publish screen sets and
 * FlowAdapter draws.
 */
package com.tj.baoliao.bean;

import java.util.List;

/**
 * Gson model of listDiscloseChannelByCategoryCode: the tip channels.
 */
public class CategoryCode {
    /**
     * Null when the answer has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String name;
            private int flag;
            // chosen in the publish screen (client only)
            private boolean aBoolean;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getFlag() {
                return flag;
            }

            public boolean isaBoolean() {
                return aBoolean;
            }

            /**
             * The publish screen sets this to mark the chosen channel; FlowAdapter reads it only
             * when it builds a label.
             */
            public void setaBoolean(boolean aBoolean) {
                this.aBoolean = aBoolean;
            }
        }
    }
}
