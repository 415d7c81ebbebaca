/*
 * Carries the two home screen lists as they are returned, activities and featured articles; its
 * article list field is named acticleList, not articleList as in PracticeActivityMainBean.
 */
package com.dornevex.mobileplus.ui.practice.bean;

import java.util.List;

/**
 * 实践活动首页列表
 */

public class PracticeActivityMainResult {

    //实践活动
    private List<PracticeActivityBean> actList;
    //精华文章
    private List<PracticeActivityElegantBean> acticleList;

    public List<PracticeActivityBean> getActList() {
        return actList;
    }

    public void setActList(List<PracticeActivityBean> actList) {
        this.actList = actList;
    }

    public List<PracticeActivityElegantBean> getActicleList() {
        return acticleList;
    }

    public void setActicleList(List<PracticeActivityElegantBean> acticleList) {
        this.acticleList = acticleList;
    }
}
