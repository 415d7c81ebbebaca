/*
 * Holds data.activityList of a listActivity answer, as filled by Gson.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * The hot activities.
 */
public class Huodong {
    private List<HuodongListItem> activityList;

    public List<HuodongListItem> getActivityList() {
        return activityList;
    }
}
