/*
 * Groups a theme's settings into four sections plus a gray section. Each section is a nested
 * static bean with plain getters and setters and no logic of its own. A caller fills an AppTheme,
 * then reads basicStyle, topStyle, bottomStyle, basicInfo and gray independently. No section
 * refers to another, and nothing here checks that any section is set, so every getter may return
 * null. Every nested type implements Serializable, so a whole AppTheme graph can go through Java
 * serialization as one object. The toString methods nest: the outer one pulls in each section's
 * text through string concatenation.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an AppTheme follows every non-null section field, which is why each nested
 * bean implements Serializable; a section type without it would make writeObject throw
 * NotSerializableException.
 */
public class AppTheme implements Serializable {

    /**
     * Sections are held by reference: a getter returns the very instance that was set, so changing
     * a section object after handing it to a setter changes what this theme holds.
     */
    private BasicStyleBean basicStyle;
    private BottomStyleBean bottomStyle;
    private TopStyleBean topStyle;
    private BasicInfoBean basicInfo;



    /**
     * Holds only the isColorless flag as an int, which reads 0 until set; no range is checked, so
     * any int can be stored.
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
     * gray is separate from basicInfo's own isColorless field; nothing in this class copies one to
     * the other, so a caller reading the flag has to choose which section to read.
     */
    private GrayInfoBean gray;


    public GrayInfoBean getGray() {
        return gray;
    }

    public void setGray(GrayInfoBean gray) {
        this.gray = gray;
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

    /**
     * Keeps colors and three background picture URLs as raw strings exactly as set; nothing parses
     * or checks a color format, and the 1x, 2x and 3x URLs are independent fields, so any of them
     * may be null while the others are set.
     */
    public static class BasicStyleBean implements Serializable {

        private String textSelectColor;
        private String backgroundPicUrl1x;
        private String themeColor;
        private String backgroundPicUrl3x;
        private String backgroundPicUrl2x;
        /**
         * extId is an int, so a value that was never set reads as 0 and cannot be told apart from
         * a real 0.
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
         * Null strings print as the text null inside the quotes, for example themeColor='null',
         * because string concatenation turns a null reference into that text.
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
     * Pairs one StyleBean with a list of navigation entries; the setter stores the caller's list
     * itself rather than a copy, so later changes to that list show up through getNavList.
     */
    public static class BottomStyleBean implements Serializable {

        private StyleBean style;
        /**
         * navList may be null or empty; nothing here sorts it by each entry's sort value or
         * filters it by isShow, so a caller that needs that order or filtering must do it itself.
         */
        private List<NavListBean> navList;

        public StyleBean getStyle() {
            return style;
        }

        public void setStyle(StyleBean style) {
            this.style = style;
        }

        public List<NavListBean> getNavList() {
            return navList;
        }

        public void setNavList(List<NavListBean> navList) {
            this.navList = navList;
        }

        /**
         * navList prints through List.toString, which calls each NavListBean.toString in turn, so
         * one call can produce a long string for a large menu.
         */
        @Override
        public String toString() {
            return "BottomStyleBean{" +
                    "style=" + style +
                    ", navList=" + navList +
                    '}';
        }

        /**
         * All three fields read 0 or null until set; styleType and bottomId accept any int without
         * checks.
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
         * Flags such as isTopLevel and isShow are ints, not booleans, so any value may be stored;
         * no method here maps them to true or false.
         */
        public static class NavListBean implements Serializable {

            private int id;
            private int themeBottomId;
            /**
             * parentId and children both describe nesting but are kept apart; nothing ties the
             * children list to entries whose parentId equals this id.
             */
            private int parentId;
            private String navName;
            private int isTopLevel;
            private int navLinkType;
            private String navLinkValue;
            private int navIconId;
            private String navIconUrl;
            /**
             * Checked and unchecked icons each keep an id and a URL, and the four fields are set
             * independently of one another.
             */
            private int navIconIdChecked;
            private String navIconUrlChecked;
            private int isShow;
            private int sort;
            /**
             * children is typed List<?>, so its elements may be of any type; for Java
             * serialization to succeed every element must itself be Serializable, or writing the
             * theme throws NotSerializableException.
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
             * children prints through its own toString, so the element types decide how nested
             * entries appear.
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

    /**
     * Identifies the theme by name, id, type and two codes. themeId here is an int while
     * TopStyleBean.themeId is an Object, so matching the two needs a conversion;
     * Integer.valueOf(5).equals(5L) is false, for example.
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

    /**
     * Describes the top area's style and logo; logoPicWidth and logoPicHeight are plain ints with
     * no unit or bounds checked, and both read 0 when unset.
     */
    public static class TopStyleBean implements Serializable {

        private int logoStyleType;
        /**
         * themeId is an Object, so it accepts null, a number or a string alike; toString prints
         * whatever that object's own toString returns, or null.
         */
        private Object themeId;
        private int logoPicHeight;
        private int logoPicId;
        private String logoPicUrl;
        private int id;
        private int styleType;
        private String styleColor;
        private int logoPicWidth;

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

        /**
         * Fields print in a different order from their declarations, starting with id.
         */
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
     * Only the four style and info sections are printed; gray is not part of this string, so a
     * logged theme does not show the gray flag.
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
}
