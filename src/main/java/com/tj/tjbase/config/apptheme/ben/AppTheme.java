/*
 * Holds a theme configuration as a tree of plain serializable beans. The top-level object groups a
 * basic style, a bottom style with its navigation list, a top style, basic info and a gray-info
 * bean, plus two int flags. Nothing here fetches, validates or applies the values: each class
 * stores what a setter was given and returns it from the matching getter. Every nested class is
 * static and implements Serializable, so the whole tree can go through Java serialization as long
 * as the runtime objects placed in the untyped fields are serializable too. No class declares
 * serialVersionUID, so adding, removing or retyping a field changes the computed default, and data
 * written before such a change then fails to deserialize with InvalidClassException. Unset ints
 * read as 0 and unset references as null.
 */
package com.tj.tjbase.config.apptheme.ben;

import java.io.Serializable;
import java.util.List;

/**
 * @description：包含实体类
 */
public class AppTheme implements Serializable {

    /**
     * Prints only the four nested style and info beans, each through its own toString, and prints
     * a null bean as the text null. activityDirectFlag, showPlayCountGlobalFlag and gray are not
     * part of the output.
     */
    @Override
    public String toString() {
        return "AppTheme{" +
                "basicStyle=" + basicStyle +
                ", bottomStyle=" + bottomStyle +
                ", topStyle=" + topStyle +
                ", basicInfo=" + basicInfo +
                '}';
    }

    /**
     * No constructor sets these, so a new AppTheme has all four beans null until their setters
     * run. Callers must check for null before reading nested values.
     */
    private BasicStyleBean basicStyle;
    private BottomStyleBean bottomStyle;
    private TopStyleBean topStyle;
    private BasicInfoBean basicInfo;
    /**
     * Both int flags are stored as given with no range check. Since they default to 0, a reader
     * cannot tell an explicit 0 from a value that was never set.
     */
    private int activityDirectFlag;

    private int showPlayCountGlobalFlag;

    /**
     * This is separate from BasicInfoBean.isColorless: the two int fields are stored independently
     * and nothing here keeps them in step.
     */
    private GrayInfoBean gray;

    public int getShowPlayCountGlobalFlag() {
        return showPlayCountGlobalFlag;
    }

    public void setShowPlayCountGlobalFlag(int showPlayCountGlobalFlag) {
        this.showPlayCountGlobalFlag = showPlayCountGlobalFlag;
    }

    public BasicStyleBean getBasicStyle() {
        return basicStyle;
    }

    public void setBasicStyle(BasicStyleBean basicStyle) {
        this.basicStyle = basicStyle;
    }

    public BottomStyleBean getBottomStyle() {
        return bottomStyle;
    }

    public void setBottomStyle(BottomStyleBean bottomStyle) {
        this.bottomStyle = bottomStyle;
    }

    public TopStyleBean getTopStyle() {
        return topStyle;
    }

    public void setTopStyle(TopStyleBean topStyle) {
        this.topStyle = topStyle;
    }

    public BasicInfoBean getBasicInfo() {
        return basicInfo;
    }

    public void setBasicInfo(BasicInfoBean basicInfo) {
        this.basicInfo = basicInfo;
    }

    public GrayInfoBean getGray() {
        return gray;
    }

    public void setGray(GrayInfoBean gray) {
        this.gray = gray;
    }

    /**
     * A single-field bean behind the gray property; isColorless is an int kept as is, reading 0
     * when unset.
     */
    public static class GrayInfoBean implements Serializable {

        private int isColorless;

        public int getIsColorless() {
            return isColorless;
        }

        public void setIsColorless(int isColorless) {
            this.isColorless = isColorless;
        }
    }

    /**
     * Colours are held as strings exactly as supplied, with no format parsing, so a malformed
     * colour only shows up where another part of the program reads it. The three background
     * picture URLs are independent fields; nothing here picks among them or falls back from one to
     * another.
     */
    public static class BasicStyleBean implements Serializable {

        private String textSelectColor;
        private String backgroundPicUrl1x;
        private String themeColor;
        private String backgroundPicUrl3x;
        private String backgroundPicUrl2x;
        /**
         * This is the only non-string field in the bean and defaults to 0.
         */
        private int extId;
        private String textColor;

        public String getTextSelectColor() {
            return textSelectColor;
        }

        public void setTextSelectColor(String textSelectColor) {
            this.textSelectColor = textSelectColor;
        }

        public String getBackgroundPicUrl1x() {
            return backgroundPicUrl1x;
        }

        public void setBackgroundPicUrl1x(String backgroundPicUrl1x) {
            this.backgroundPicUrl1x = backgroundPicUrl1x;
        }

        public String getThemeColor() {
            return themeColor;
        }

        public void setThemeColor(String themeColor) {
            this.themeColor = themeColor;
        }

        public String getBackgroundPicUrl3x() {
            return backgroundPicUrl3x;
        }

        public void setBackgroundPicUrl3x(String backgroundPicUrl3x) {
            this.backgroundPicUrl3x = backgroundPicUrl3x;
        }

        public String getBackgroundPicUrl2x() {
            return backgroundPicUrl2x;
        }

        public void setBackgroundPicUrl2x(String backgroundPicUrl2x) {
            this.backgroundPicUrl2x = backgroundPicUrl2x;
        }

        public int getExtId() {
            return extId;
        }

        public void setExtId(int extId) {
            this.extId = extId;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        /**
         * Wraps each string value in single quotes, so an empty string shows as two quotes while
         * null shows as null without quotes. extId is printed bare.
         */
        @Override
        public String toString() {
            return "BasicStyleBean{" +
                    "textSelectColor='" + textSelectColor + '\'' +
                    ", backgroundPicUrl1x='" + backgroundPicUrl1x + '\'' +
                    ", themeColor='" + themeColor + '\'' +
                    ", backgroundPicUrl3x='" + backgroundPicUrl3x + '\'' +
                    ", backgroundPicUrl2x='" + backgroundPicUrl2x + '\'' +
                    ", extId=" + extId +
                    ", textColor='" + textColor + '\'' +
                    '}';
        }
    }

    /**
     * Pairs one StyleBean with a navigation list. The fields are declared below the accessors,
     * which does not change their behaviour.
     */
    public static class BottomStyleBean implements Serializable {
        public StyleBean getStyle() {
            return style;
        }

        public void setStyle(StyleBean style) {
            this.style = style;
        }

        public List<NavListBean> getNavList() {
            return navList;
        }

        /**
         * Keeps the caller's list reference itself. Later changes the caller makes to that list
         * show through getNavList, and changes made through the returned list reach the caller
         * too.
         */
        public void setNavList(List<NavListBean> navList) {
            this.navList = navList;
        }

        @Override
        public String toString() {
            return "BottomStyleBean{" +
                    "style=" + style +
                    ", navList=" + navList +
                    '}';
        }

        private StyleBean style;
        private List<NavListBean> navList;

        /**
         * Holds styleType, bottomId and styleColor exactly as given; none of them is checked
         * against the others or against NavListBean.themeBottomId.
         */
        public static class StyleBean implements Serializable {

            private int styleType;
            private int bottomId;
            private String styleColor;

            public int getStyleType() {
                return styleType;
            }

            public void setStyleType(int styleType) {
                this.styleType = styleType;
            }

            public int getBottomId() {
                return bottomId;
            }

            public void setBottomId(int bottomId) {
                this.bottomId = bottomId;
            }

            public String getStyleColor() {
                return styleColor;
            }

            public void setStyleColor(String styleColor) {
                this.styleColor = styleColor;
            }

            @Override
            public String toString() {
                return "StyleBean{" +
                        "styleType=" + styleType +
                        ", bottomId=" + bottomId +
                        ", styleColor='" + styleColor + '\'' +
                        '}';
            }
        }

        /**
         * One navigation entry. parentId, isTopLevel, isShow and sort are raw ints, and this class
         * does no sorting, filtering or tree building, so any logic relying on them lives where
         * the list is consumed.
         */
        public static class NavListBean implements Serializable {

            private int id;
            private int themeBottomId;
            private int parentId;
            private String navName;
            private int isTopLevel;
            private int navLinkType;
            private String navLinkValue;
            /**
             * Each icon state has both a numeric id and a URL, set independently for the normal
             * and the Checked variant. Nothing ties an id to its URL.
             */
            private int navIconId;
            private String navIconUrl;
            private int navIconIdChecked;
            private String navIconUrlChecked;
            private int isShow;
            private int sort;
            /**
             * An untyped list, so readers must cast its elements. Java serialization of this bean
             * only works if the list and every element in it are serializable.
             */
            private List<?> children;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getThemeBottomId() {
                return themeBottomId;
            }

            public void setThemeBottomId(int themeBottomId) {
                this.themeBottomId = themeBottomId;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public String getNavName() {
                return navName;
            }

            public void setNavName(String navName) {
                this.navName = navName;
            }

            public int getIsTopLevel() {
                return isTopLevel;
            }

            public void setIsTopLevel(int isTopLevel) {
                this.isTopLevel = isTopLevel;
            }

            public int getNavLinkType() {
                return navLinkType;
            }

            public void setNavLinkType(int navLinkType) {
                this.navLinkType = navLinkType;
            }

            public String getNavLinkValue() {
                return navLinkValue;
            }

            public void setNavLinkValue(String navLinkValue) {
                this.navLinkValue = navLinkValue;
            }

            public int getNavIconId() {
                return navIconId;
            }

            public void setNavIconId(int navIconId) {
                this.navIconId = navIconId;
            }

            public String getNavIconUrl() {
                return navIconUrl;
            }

            public void setNavIconUrl(String navIconUrl) {
                this.navIconUrl = navIconUrl;
            }

            public int getNavIconIdChecked() {
                return navIconIdChecked;
            }

            public void setNavIconIdChecked(int navIconIdChecked) {
                this.navIconIdChecked = navIconIdChecked;
            }

            public String getNavIconUrlChecked() {
                return navIconUrlChecked;
            }

            public void setNavIconUrlChecked(String navIconUrlChecked) {
                this.navIconUrlChecked = navIconUrlChecked;
            }

            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public List<?> getChildren() {
                return children;
            }

            public void setChildren(List<?> children) {
                this.children = children;
            }

            /**
             * Appends children through the list's own toString, which prints each element's
             * toString inline; a null list prints as null.
             */
            @Override
            public String toString() {
                return "NavListBean{" +
                        "id=" + id +
                        ", themeBottomId=" + themeBottomId +
                        ", parentId=" + parentId +
                        ", navName='" + navName + '\'' +
                        ", isTopLevel=" + isTopLevel +
                        ", navLinkType=" + navLinkType +
                        ", navLinkValue='" + navLinkValue + '\'' +
                        ", navIconId=" + navIconId +
                        ", navIconUrl='" + navIconUrl + '\'' +
                        ", navIconIdChecked=" + navIconIdChecked +
                        ", navIconUrlChecked='" + navIconUrlChecked + '\'' +
                        ", isShow=" + isShow +
                        ", sort=" + sort +
                        ", children=" + children +
                        '}';
            }
        }
    }

    public int getActivityDirectFlag() {
        return activityDirectFlag;
    }

    public void setActivityDirectFlag(int activityDirectFlag) {
        this.activityDirectFlag = activityDirectFlag;
    }

    /**
     * Mixes int ids and logo sizes with string colour and URL fields. Width and height are plain
     * ints with no unit or bound checked here.
     */
    public static class TopStyleBean implements Serializable {

        private int id;
        /**
         * Declared as Object, unlike the int themeId in BasicInfoBean, so it can hold any type or
         * null. toString prints it through string concatenation, which turns null into the text
         * null.
         */
        private Object themeId;
        private int styleType;
        private String styleColor;
        private int logoPicId;
        private String logoPicUrl;
        private int logoPicWidth;
        private int logoPicHeight;
        private int logoStyleType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getThemeId() {
            return themeId;
        }

        public void setThemeId(Object themeId) {
            this.themeId = themeId;
        }

        public int getStyleType() {
            return styleType;
        }

        public void setStyleType(int styleType) {
            this.styleType = styleType;
        }

        public String getStyleColor() {
            return styleColor;
        }

        public void setStyleColor(String styleColor) {
            this.styleColor = styleColor;
        }

        public int getLogoPicId() {
            return logoPicId;
        }

        public void setLogoPicId(int logoPicId) {
            this.logoPicId = logoPicId;
        }

        public String getLogoPicUrl() {
            return logoPicUrl;
        }

        public void setLogoPicUrl(String logoPicUrl) {
            this.logoPicUrl = logoPicUrl;
        }

        public int getLogoPicWidth() {
            return logoPicWidth;
        }

        public void setLogoPicWidth(int logoPicWidth) {
            this.logoPicWidth = logoPicWidth;
        }

        public int getLogoPicHeight() {
            return logoPicHeight;
        }

        public void setLogoPicHeight(int logoPicHeight) {
            this.logoPicHeight = logoPicHeight;
        }

        public int getLogoStyleType() {
            return logoStyleType;
        }

        public void setLogoStyleType(int logoStyleType) {
            this.logoStyleType = logoStyleType;
        }

        @Override
        public String toString() {
            return "TopStyleBean{" +
                    "id=" + id +
                    ", themeId=" + themeId +
                    ", styleType=" + styleType +
                    ", styleColor='" + styleColor + '\'' +
                    ", logoPicId=" + logoPicId +
                    ", logoPicUrl='" + logoPicUrl + '\'' +
                    ", logoPicWidth=" + logoPicWidth +
                    ", logoPicHeight=" + logoPicHeight +
                    ", logoStyleType=" + logoStyleType +
                    '}';
        }
    }

    /**
     * Describes the theme itself. themeName, nodeCode and appCode are free strings, while
     * isColorless, themeId and themeType are ints that default to 0.
     */
    public static class BasicInfoBean implements Serializable {

        private String themeName;
        private String nodeCode;
        private int isColorless;
        private int themeId;
        private int themeType;
        private String appCode;

        public String getThemeName() {
            return themeName;
        }

        public void setThemeName(String themeName) {
            this.themeName = themeName;
        }

        public String getNodeCode() {
            return nodeCode;
        }

        public void setNodeCode(String nodeCode) {
            this.nodeCode = nodeCode;
        }

        public int getIsColorless() {
            return isColorless;
        }

        public void setIsColorless(int isColorless) {
            this.isColorless = isColorless;
        }

        public int getThemeId() {
            return themeId;
        }

        public void setThemeId(int themeId) {
            this.themeId = themeId;
        }

        public int getThemeType() {
            return themeType;
        }

        public void setThemeType(int themeType) {
            this.themeType = themeType;
        }

        public String getAppCode() {
            return appCode;
        }

        public void setAppCode(String appCode) {
            this.appCode = appCode;
        }

        @Override
        public String toString() {
            return "BasicInfoBean{" +
                    "themeName='" + themeName + '\'' +
                    ", nodeCode='" + nodeCode + '\'' +
                    ", isColorless=" + isColorless +
                    ", themeId=" + themeId +
                    ", themeType=" + themeType +
                    ", appCode='" + appCode + '\'' +
                    '}';
        }
    }
}
