/*
 * Holds the parsed home function-button configuration as nested data: the root's data object holds
 * a list of floating buttons, each with a code, name, icon url, link url, numeric type and show
 * flag. Only the button entries have setters. The data object and the floatBtn list can be read
 * but not replaced, and both stay null when never filled.
 */
package com.dornevex.mobileplus.bean;

import java.util.List;

/**
 * Home function-button configuration; data.floatBtn holds the floating buttons.
 */
public class AppFunButtinConfig {
    private DataBean data;

    public static class DataBean {
        private List<FloatBtnBean> floatBtn;

        public static class FloatBtnBean {
            private String code;
            private String name;
            private String iconUrl;
            private String linkUrl;
            private int type;
            /**
             * Read through isIsShow and written through setIsShow; it is false until set.
             */
            private boolean isShow;

            public boolean isIsShow() {
                return isShow;
            }

            public void setIsShow(boolean isShow) {
                this.isShow = isShow;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Returns the stored list itself, or null when it was never set.
         */
        public List<FloatBtnBean> getFloatBtn() {
            return floatBtn;
        }
    }

    /**
     * Null when data was never set, so callers must check it before calling getFloatBtn.
     */
    public DataBean getData() {
        return data;
    }
}
