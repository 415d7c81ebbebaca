/*
 * Holds the two lists shown on the practice activity home screen, activities and featured
 * articles, together with a marker saying which of them is currently selected, defaulting to the
 * activity list.
 */
package com.dornevex.mobileplus.ui.practice.bean;

import java.util.List;

/**
 * 实践活动首页列表
 */

public class PracticeActivityMainBean {

    //实践活动
    private List<PracticeActivityBean> actList;
    //精华文章
    private List<PracticeActivityElegantBean> articleList;
    //当前列表类型
    private int currentType = PracticeActivityMainBean.TYPE_ACTIVITY_LIST;

    //活动列表
    public static final int TYPE_ACTIVITY_LIST = 0x01;
    //文章列表
    public static final int TYPE_ARTICLE_LIST = 0x02;

    public List<PracticeActivityBean> getActList() {
        return actList;
    }

    public void setActList(List<PracticeActivityBean> actList) {
        this.actList = actList;
    }

    public List<PracticeActivityElegantBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<PracticeActivityElegantBean> articleList) {
        this.articleList = articleList;
    }

    /**
     * Starts as TYPE_ACTIVITY_LIST (0x01); the setter accepts any int, so values other than the
     * two constants are not rejected.
     */
    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }
}
