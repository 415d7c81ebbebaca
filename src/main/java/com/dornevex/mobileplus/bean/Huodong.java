/*
 * Holds one page of activities: the item list plus count, page number and total, all set through
 * setters; getActivityList returns the same list reference the setter stored, so changes made
 * through either are visible to both.
 */
package com.dornevex.mobileplus.bean;

import java.util.List;

/**
 * A page of activities.
 */
public class Huodong {
    private List<HuodongListItem> activityList;
    private int count;
    private int pageNo;
    private int total;

    public List<HuodongListItem> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<HuodongListItem> activityList) {
        this.activityList = activityList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
