/*
 * Models a 栏目 theme as three module beans, modRecStyle, modTopStyle and modInfoStyle, each holding
 * a moduleCode, a sort value and nested style data. The information module splits further into a
 * detail style and a list style, and each of those holds a list of entries tagged by contentType.
 * Every nested type is a static Serializable class, so the tree can be built piece by piece
 * without an enclosing instance and passed whole through Java serialization. The types hold data
 * only, and each toString calls its children's toString, so printing a ColumnTheme prints the full
 * tree.
 */
package com.dornevex.mobileplus.bean;

import java.io.Serializable;
import java.util.List;

public class ColumnTheme implements Serializable{

    /**
     * Any of the three modules may be null when not set. toString then prints null for it, and
     * reading a nested style through a null module throws NullPointerException.
     */
    private ModRecStyleBean modRecStyle;
    private ModTopStyleBean modTopStyle;
    private ModInfoStyleBean modInfoStyle;

    public ModRecStyleBean getModRecStyle() {
        return modRecStyle;
    }

    public void setModRecStyle(ModRecStyleBean modRecStyle) {
        this.modRecStyle = modRecStyle;
    }

    public ModTopStyleBean getModTopStyle() {
        return modTopStyle;
    }

    public void setModTopStyle(ModTopStyleBean modTopStyle) {
        this.modTopStyle = modTopStyle;
    }

    public ModInfoStyleBean getModInfoStyle() {
        return modInfoStyle;
    }

    public void setModInfoStyle(ModInfoStyleBean modInfoStyle) {
        this.modInfoStyle = modInfoStyle;
    }

    /**
     * For example, with only modTopStyle set, this prints ColumnTheme{modRecStyle=null,
     * modTopStyle=ModTopStyleBean{...}, modInfoStyle=null}, and the middle part comes from
     * ModTopStyleBean.toString.
     */
    @Override
    public String toString() {
        return "ColumnTheme{" +
                "modRecStyle=" + modRecStyle +
                ", modTopStyle=" + modTopStyle +
                ", modInfoStyle=" + modInfoStyle +
                '}';
    }

    /**
     * Holds the recommendation module's values. moduleCode and sort are plain values, and no
     * ordering by sort is applied here. modStyle holds the display settings.
     */
    public static class ModRecStyleBean implements Serializable{

        private String moduleCode;
        /**
         * sort defaults to 0 when never set, which cannot be told apart from an explicit 0.
         */
        private int sort;
        /**
         * modStyle may be null; nothing here creates a default style.
         */
        private ModStyleBean modStyle;

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public ModStyleBean getModStyle() {
            return modStyle;
        }

        public void setModStyle(ModStyleBean modStyle) {
            this.modStyle = modStyle;
        }

        /**
         * moduleCode is wrapped in single quotes, so a null code prints as 'null', while a null
         * modStyle prints bare null. For example, code rec with sort 1 and no style gives
         * ModRecStyleBean{moduleCode='rec', sort=1, modStyle=null}.
         */
        @Override
        public String toString() {
            return "ModRecStyleBean{" +
                    "moduleCode='" + moduleCode + '\'' +
                    ", sort=" + sort +
                    ", modStyle=" + modStyle +
                    '}';
        }

        /**
         * Holds the display settings for the recommendation module: a title with a hide flag,
         * three rotation values and an isMoreHide flag. Every int defaults to 0 and every boolean
         * to false when unset.
         */
        public static class ModStyleBean implements Serializable{

            private int id;
            private int themeModuleId;
            private String title;
            /**
             * Boolean fields start with is, so the accessors are isTitleHide() and setTitleHide
             * rather than isIsTitleHide. A field-based mapper still sees the name isTitleHide.
             */
            private boolean isTitleHide;
            /**
             * rotationType, rotationPicNum and rotationInterval are raw ints with no range check
             * or unit fixed here, and 0 is also what an unset field reads.
             */
            private int rotationType;
            private int rotationPicNum;
            private int rotationInterval;
            private boolean isMoreHide;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getThemeModuleId() {
                return themeModuleId;
            }

            public void setThemeModuleId(int themeModuleId) {
                this.themeModuleId = themeModuleId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isTitleHide() {
                return isTitleHide;
            }

            public void setTitleHide(boolean isTitleHide) {
                this.isTitleHide = isTitleHide;
            }

            public int getRotationType() {
                return rotationType;
            }

            public void setRotationType(int rotationType) {
                this.rotationType = rotationType;
            }

            public int getRotationPicNum() {
                return rotationPicNum;
            }

            public void setRotationPicNum(int rotationPicNum) {
                this.rotationPicNum = rotationPicNum;
            }

            public int getRotationInterval() {
                return rotationInterval;
            }

            public void setRotationInterval(int rotationInterval) {
                this.rotationInterval = rotationInterval;
            }

            public boolean isMoreHide() {
                return isMoreHide;
            }

            public void setMoreHide(boolean isMoreHide) {
                this.isMoreHide = isMoreHide;
            }

            /**
             * title is quoted like moduleCode; the ints and booleans print as plain values, e.g.
             * isTitleHide=false, rotationType=0.
             */
            @Override
            public String toString() {
                return "ModStyleBean{" +
                        "id=" + id +
                        ", themeModuleId=" + themeModuleId +
                        ", title='" + title + '\'' +
                        ", isTitleHide=" + isTitleHide +
                        ", rotationType=" + rotationType +
                        ", rotationPicNum=" + rotationPicNum +
                        ", rotationInterval=" + rotationInterval +
                        ", isMoreHide=" + isMoreHide +
                        '}';
            }
        }
    }

    /**
     * Uses the same moduleCode, sort and modStyle layout as ModRecStyleBean. Its modStyle is the
     * separate ModStyleBeanX type, however, so the two style kinds cannot be swapped.
     */
    public static class ModTopStyleBean implements Serializable{

        private String moduleCode;
        private int sort;
        private ModStyleBeanX modStyle;

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public ModStyleBeanX getModStyle() {
            return modStyle;
        }

        public void setModStyle(ModStyleBeanX modStyle) {
            this.modStyle = modStyle;
        }

        /**
         * Prints in the same form as ModRecStyleBean.toString and delegates the style part to
         * ModStyleBeanX.toString.
         */
        @Override
        public String toString() {
            return "ModTopStyleBean{" +
                    "moduleCode='" + moduleCode + '\'' +
                    ", sort=" + sort +
                    ", modStyle=" + modStyle +
                    '}';
        }

        /**
         * Shares id, themeModuleId, title, isTitleHide and isMoreHide with ModStyleBean but
         * replaces the rotation values with roll values. No common supertype links the two
         * classes.
         */
        public static class ModStyleBeanX implements Serializable{

            private int id;
            private int themeModuleId;
            private String title;
            private boolean isTitleHide;
            /**
             * rollType, showNum, rollNum and rollInterval are raw ints. Nothing here ties showNum
             * to rollNum or checks that any of them is positive.
             */
            private int rollType;
            private int showNum;
            private int rollNum;
            private int rollInterval;
            private boolean isMoreHide;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getThemeModuleId() {
                return themeModuleId;
            }

            public void setThemeModuleId(int themeModuleId) {
                this.themeModuleId = themeModuleId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isTitleHide() {
                return isTitleHide;
            }

            public void setTitleHide(boolean isTitleHide) {
                this.isTitleHide = isTitleHide;
            }

            public int getRollType() {
                return rollType;
            }

            public void setRollType(int rollType) {
                this.rollType = rollType;
            }

            public int getShowNum() {
                return showNum;
            }

            public void setShowNum(int showNum) {
                this.showNum = showNum;
            }

            public int getRollNum() {
                return rollNum;
            }

            public void setRollNum(int rollNum) {
                this.rollNum = rollNum;
            }

            public int getRollInterval() {
                return rollInterval;
            }

            public void setRollInterval(int rollInterval) {
                this.rollInterval = rollInterval;
            }

            public boolean isMoreHide() {
                return isMoreHide;
            }

            public void setMoreHide(boolean isMoreHide) {
                this.isMoreHide = isMoreHide;
            }

            /**
             * Lists all nine fields in declaration order, with only title quoted.
             */
            @Override
            public String toString() {
                return "ModStyleBeanX{" +
                        "id=" + id +
                        ", themeModuleId=" + themeModuleId +
                        ", title='" + title + '\'' +
                        ", isTitleHide=" + isTitleHide +
                        ", rollType=" + rollType +
                        ", showNum=" + showNum +
                        ", rollNum=" + rollNum +
                        ", rollInterval=" + rollInterval +
                        ", isMoreHide=" + isMoreHide +
                        '}';
            }
        }
    }

    /**
     * Besides moduleCode and sort, the information module carries two styles, one for detail and
     * one for list, and either may be null on its own.
     */
    public static class ModInfoStyleBean implements Serializable{

        /**
         * Declared before moduleCode, which is why toString prints modInfoDtlStyle first.
         */
        private ModInfoDtlStyleBean modInfoDtlStyle;
        private String moduleCode;
        private int sort;
        private ModInfoListStyleBean modInfoListStyle;

        public ModInfoDtlStyleBean getModInfoDtlStyle() {
            return modInfoDtlStyle;
        }

        public void setModInfoDtlStyle(ModInfoDtlStyleBean modInfoDtlStyle) {
            this.modInfoDtlStyle = modInfoDtlStyle;
        }

        public String getModuleCode() {
            return moduleCode;
        }

        public void setModuleCode(String moduleCode) {
            this.moduleCode = moduleCode;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public ModInfoListStyleBean getModInfoListStyle() {
            return modInfoListStyle;
        }

        public void setModInfoListStyle(ModInfoListStyleBean modInfoListStyle) {
            this.modInfoListStyle = modInfoListStyle;
        }

        /**
         * Field order follows the declarations, with modInfoDtlStyle first and modInfoListStyle
         * last, and each style is printed through its own toString.
         */
        @Override
        public String toString() {
            return "ModInfoStyleBean{" +
                    "modInfoDtlStyle=" + modInfoDtlStyle +
                    ", moduleCode='" + moduleCode + '\'' +
                    ", sort=" + sort +
                    ", modInfoListStyle=" + modInfoListStyle +
                    '}';
        }

        /**
         * Holds the detail style: an id, a themeModuleId and a list of ContentStylesBean entries,
         * each tagged with a contentType.
         */
        public static class ModInfoDtlStyleBean implements Serializable{

            private int id;
            private int themeModuleId;
            /**
             * The list may be null or empty, and nothing here keeps contentType unique within it.
             */
            private List<ContentStylesBean> contentStyles;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getThemeModuleId() {
                return themeModuleId;
            }

            public void setThemeModuleId(int themeModuleId) {
                this.themeModuleId = themeModuleId;
            }

            public List<ContentStylesBean> getContentStyles() {
                return contentStyles;
            }

            public void setContentStyles(List<ContentStylesBean> contentStyles) {
                this.contentStyles = contentStyles;
            }

            /**
             * contentStyles prints through List.toString, which puts each entry's own toString
             * inside square brackets, e.g. contentStyles=[ContentStylesBean{...}], or
             * contentStyles=null when unset.
             */
            @Override
            public String toString() {
                return "ModInfoDtlStyleBean{" +
                        "id=" + id +
                        ", themeModuleId=" + themeModuleId +
                        ", contentStyles=" + contentStyles +
                        '}';
            }

            /**
             * Holds one detail-style entry: a contentType, two show flags each paired with a
             * count, and a styleType.
             */
            public static class ContentStylesBean implements Serializable{

                private int contentType;
                /**
                 * Each count sits next to its show flag but is stored separately. Nothing here
                 * clears relateNewsNum or lastCommentNum when its flag is false.
                 */
                private boolean isShowRelateNews;
                private int relateNewsNum;
                private boolean isShowLastComment;
                private int lastCommentNum;
                private int styleType;

                public int getContentType() {
                    return contentType;
                }

                public void setContentType(int contentType) {
                    this.contentType = contentType;
                }

                public boolean isShowRelateNews() {
                    return isShowRelateNews;
                }

                public void setShowRelateNews(boolean isShowRelateNews) {
                    this.isShowRelateNews = isShowRelateNews;
                }

                public int getRelateNewsNum() {
                    return relateNewsNum;
                }

                public void setRelateNewsNum(int relateNewsNum) {
                    this.relateNewsNum = relateNewsNum;
                }

                public boolean isShowLastComment() {
                    return isShowLastComment;
                }

                public void setShowLastComment(boolean isShowLastComment) {
                    this.isShowLastComment = isShowLastComment;
                }

                public int getLastCommentNum() {
                    return lastCommentNum;
                }

                public void setLastCommentNum(int lastCommentNum) {
                    this.lastCommentNum = lastCommentNum;
                }

                public int getStyleType() {
                    return styleType;
                }

                public void setStyleType(int styleType) {
                    this.styleType = styleType;
                }

                /**
                 * Prints all six fields unquoted, e.g. ContentStylesBean{contentType=1,
                 * isShowRelateNews=true, relateNewsNum=3, isShowLastComment=false,
                 * lastCommentNum=0, styleType=2}.
                 */
                @Override
                public String toString() {
                    return "ContentStylesBean{" +
                            "contentType=" + contentType +
                            ", isShowRelateNews=" + isShowRelateNews +
                            ", relateNewsNum=" + relateNewsNum +
                            ", isShowLastComment=" + isShowLastComment +
                            ", lastCommentNum=" + lastCommentNum +
                            ", styleType=" + styleType +
                            '}';
                }
            }
        }

        /**
         * Holds the list style: id and themeModuleId as in the detail style, plus a showNum, three
         * hide flags, a stickLogoType and a list of ContentStylesBeanX entries.
         */
        public static class ModInfoListStyleBean implements Serializable{

            private int id;
            private int themeModuleId;
            /**
             * showNum is a raw int with no bound enforced, and 0 is both its default and a
             * possible explicit value.
             */
            private int showNum;
            private boolean isCommentNumHide;
            private boolean isPraiseNumHide;
            private boolean isStickLogoHide;
            /**
             * stickLogoType is kept even when isStickLogoHide is true, since the two are stored
             * independently.
             */
            private int stickLogoType;
            /**
             * The entries here are ContentStylesBeanX, not the detail entries. The list may be
             * null, and duplicate contentType values are not prevented.
             */
            private List<ContentStylesBeanX> contentStyles;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getThemeModuleId() {
                return themeModuleId;
            }

            public void setThemeModuleId(int themeModuleId) {
                this.themeModuleId = themeModuleId;
            }

            public int getShowNum() {
                return showNum;
            }

            public void setShowNum(int showNum) {
                this.showNum = showNum;
            }

            public boolean isCommentNumHide() {
                return isCommentNumHide;
            }

            public void setCommentNumHide(boolean isCommentNumHide) {
                this.isCommentNumHide = isCommentNumHide;
            }

            public boolean isPraiseNumHide() {
                return isPraiseNumHide;
            }

            public void setPraiseNumHide(boolean isPraiseNumHide) {
                this.isPraiseNumHide = isPraiseNumHide;
            }

            public boolean isStickLogoHide() {
                return isStickLogoHide;
            }

            public void setStickLogoHide(boolean isStickLogoHide) {
                this.isStickLogoHide = isStickLogoHide;
            }

            public int getStickLogoType() {
                return stickLogoType;
            }

            public void setStickLogoType(int stickLogoType) {
                this.stickLogoType = stickLogoType;
            }

            public List<ContentStylesBeanX> getContentStyles() {
                return contentStyles;
            }

            public void setContentStyles(List<ContentStylesBeanX> contentStyles) {
                this.contentStyles = contentStyles;
            }

            /**
             * Prints all eight fields in declaration order and ends with the contentStyles list
             * rendered by List.toString.
             */
            @Override
            public String toString() {
                return "ModInfoListStyleBean{" +
                        "id=" + id +
                        ", themeModuleId=" + themeModuleId +
                        ", showNum=" + showNum +
                        ", isCommentNumHide=" + isCommentNumHide +
                        ", isPraiseNumHide=" + isPraiseNumHide +
                        ", isStickLogoHide=" + isStickLogoHide +
                        ", stickLogoType=" + stickLogoType +
                        ", contentStyles=" + contentStyles +
                        '}';
            }

            /**
             * Holds one list-style entry: a contentType with its contentStyleType and
             * contentImgLocation, all plain ints that default to 0.
             */
            public static class ContentStylesBeanX implements Serializable{

                private int contentType;
                private int contentStyleType;
                private int contentImgLocation;

                public int getContentType() {
                    return contentType;
                }

                public void setContentType(int contentType) {
                    this.contentType = contentType;
                }

                public int getContentStyleType() {
                    return contentStyleType;
                }

                public void setContentStyleType(int contentStyleType) {
                    this.contentStyleType = contentStyleType;
                }

                public int getContentImgLocation() {
                    return contentImgLocation;
                }

                public void setContentImgLocation(int contentImgLocation) {
                    this.contentImgLocation = contentImgLocation;
                }

                /**
                 * For example, contentType 1, contentStyleType 2 and contentImgLocation 0 print as
                 * ContentStylesBeanX{contentType=1, contentStyleType=2, contentImgLocation=0}.
                 */
                @Override
                public String toString() {
                    return "ContentStylesBeanX{" +
                            "contentType=" + contentType +
                            ", contentStyleType=" + contentStyleType +
                            ", contentImgLocation=" + contentImgLocation +
                            '}';
                }
            }
        }
    }
}
