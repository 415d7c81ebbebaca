/*
 * Gson model of the dates as three nested levels, each level a value plus a list of children. The
 * field names "data", "list", "value" and "children" must match the JSON keys. A key missing from
 * the response leaves its field null rather than an empty list, so callers must null-check each
 * level.
 */
package com.dornevex.mobileplus.ui.shiting.bean;

import java.util.List;

/**
 * Gson model of the programme dates (year / month / day tree) of a listening column.
 */
public class AllProgramVideoMaterialDateBean {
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
         * Top level of the tree. value is its label and children holds the next level down.
         */
        public static class ListBean {
            private String value;
            private List<ChildrenBeanX> children;

            public String getValue() {
                return value;
            }

            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            public static class ChildrenBeanX {
                private String value;
                private List<ChildrenBean> children;

                public String getValue() {
                    return value;
                }

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                /**
                 * The leaf level has only a value and no further children.
                 */
                public static class ChildrenBean {
                    private String value;

                    public String getValue() {
                        return value;
                    }
                }
            }
        }
    }
}
