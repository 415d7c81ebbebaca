package com.tj.tjjifeng.bean;

import java.util.List;

/**
 * Data of the activity and ballot lists; only whether they are empty is read.
 */
public class CommonResultBean {
    private List<Object> activityList;
    private List<Object> list;

    public List<Object> getActivityList() {
        return activityList;
    }

    public List<Object> getList() {
        return list;
    }
}
