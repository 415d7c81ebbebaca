/*
 * Read-only holder for one practice activity, with getters only. Apart from the int id, every
 * field is a String, including applyNum and the apply start and end times, so callers must parse
 * them before counting or comparing. applyStatus is compared as text, e.g. "1", not as a number.
 */
package com.dornevex.mobileplus.ui.practice.bean;

/**
 * A practice activity in the activity lists.
 */
public class PracticeActivityBean {
    private int id;
    private String name;
    private String picUrl;
    // "0" not started, "1" open, "2" closed
    private String applyStatus;
    private String applyStartTime;
    private String applyEndTime;
    private String applyEntity;
    private String applyNum;
    private String actLocation;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getApplyStartTime() {
        return applyStartTime;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public String getApplyEntity() {
        return applyEntity;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public String getActLocation() {
        return actLocation;
    }
}
